/*
 * Shows the usage scope of a coupon (which goods and which stores), either as a finished range or
 * as an editable choice. It reads a CreateTicketVO from the intent, and fillView picks the mode: a
 * non-empty usingRange only displays counts, otherwise the title gets a "完成" confirm action. Two
 * flags record whether the goods scope and the store scope have been chosen. They are set by a
 * type "1" coupon, an earlier saved flag, the scope dialog's "all" callback, or ids returned in
 * onActivityResult. Confirming needs both flags and returns the ids, the remark and the counts to
 * the caller with result code 2029.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.CreateTicketVO;
import com.renbetix.stewardguide.ticket.listener.TicketScopeListener;

public class TicketScopeActivity extends BaseActivity implements View.OnClickListener, TicketScopeListener {
    private TextView tv_title, tv_title_left, tv_title_right, tv_goods_content, tv_store_content;
    private EditText et_remark;
    /**
     * fillView checks this for null, but confirm, onActivityResult and allGoods use it directly,
     * so the caller must pass a "createTicketVO" extra.
     */
    private CreateTicketVO createTicketVO;
    private Button bt_bg;
    /**
     * Each dialog is built on its first tap and kept; later taps show the same instance again.
     */
    private Dialog goodsDialog, storeDialog;
    /**
     * flag covers goods and storeFlag covers stores; both must be true before confirm returns a
     * result.
     */
    private boolean flag = false, storeFlag = false;
    /**
     * Null until chosen; an empty string is set when "all" is picked.
     */
    private String goodsIds, storeIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_scope);
        init();
        fillView();
        setListener();
    }

    private void init() {
        createTicketVO = (CreateTicketVO) getIntent().getSerializableExtra("createTicketVO");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_goods_content = (TextView) findViewById(R.id.tv_goods_content);
        tv_store_content = (TextView) findViewById(R.id.tv_store_content);
        et_remark = (EditText) findViewById(R.id.et_remark);
        bt_bg = (Button) findViewById(R.id.bt_bg);
    }

    private void fillView() {
        tv_title.setText("使用范围");
        if (createTicketVO != null) {
            // A set usingRange means display mode: "1" shows all goods, "2" shows the goods count,
            // any other value leaves the goods text as it was, and the store count is always
            // shown.
            if (!Utility.isEmpty(createTicketVO.getUsingRange())) {
                bt_bg.setVisibility(View.VISIBLE);
                switch (createTicketVO.getUsingRange()) {
                    case "1":
                        tv_goods_content.setText("全部商品");
                        break;
                    case "2":
                        tv_goods_content.setText("已选 " + createTicketVO.getGoodsCount() + " 件");
                        break;
                }
                tv_store_content.setText("已选 " + createTicketVO.getStoreCount() + " 家店铺");
                et_remark.setCursorVisible(false);
            } else {
                tv_title_right.setText("完成");
                // A type "1" coupon presets both scopes to all and sets both flags, so it can be
                // confirmed at once; getType must not be null here.
                if (createTicketVO.getType().equals("1")) {
                    tv_goods_content.setText("全部商品");
                    tv_store_content.setText("全部店铺");
                    flag = true;
                    storeFlag = true;
                } else {
                    // A non-empty saved flag means a scope was chosen before: both flags are
                    // restored, and an empty count is shown as "all".
                    if (!Utility.isEmpty(createTicketVO.getFlag())) {
                        flag = true;
                        storeFlag = true;
                        if (!Utility.isEmpty(createTicketVO.getGoodsCount())) {
                            tv_goods_content.setText("已选 " + createTicketVO.getGoodsCount() + " 件");
                        } else {
                            tv_goods_content.setText("全部商品");
                        }
                        if (!Utility.isEmpty(createTicketVO.getStoreCount())) {
                            tv_store_content.setText("已选 " + createTicketVO.getStoreCount() + " 家店铺");
                        } else {
                            tv_store_content.setText("全部店铺");
                        }
                    }
                }
            }
            // The remark is restored in both modes; a null or empty remark becomes "".
            et_remark.setText(!Utility.isEmpty(createTicketVO.getRemark()) ? createTicketVO.getRemark() : "");
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_goods_content.setOnClickListener(this);
        tv_store_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // Goods are checked before stores, so only one toast shows per tap.
                if (!flag) {
                    showToast("请选择可使用的商品");
                } else if (!storeFlag) {
                    showToast("请选择可使用的店铺");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("goodsIds", goodsIds);
                    intent.putExtra("storeIds", storeIds);
                    intent.putExtra("remark", et_remark.getText().toString().trim());
                    // Counts are read from createTicketVO, which onActivityResult and allGoods
                    // keep current; an empty count stands for all.
                    intent.putExtra("goodsCount", createTicketVO.getGoodsCount());
                    intent.putExtra("storeCount", createTicketVO.getStoreCount());
                    setResult(2029, intent);
                    closeActivity();
                }
                break;
            case R.id.tv_goods_content:
                if (goodsDialog == null) {
                    goodsDialog = DialogUtils.ticketScopeDialog(this, this, "1");
                } else {
                    goodsDialog.show();
                }
                break;
            case R.id.tv_store_content:
                if (storeDialog == null) {
                    storeDialog = DialogUtils.ticketScopeDialog(this, this, "2");
                } else {
                    storeDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 2028://选择商品
                if (data != null) {
                    String ids = data.getStringExtra("ids");
                    String number = data.getStringExtra("number");
                    if (!Utility.isEmpty(ids)) {
                        goodsIds = ids;
                        flag = true;
                    }
                    tv_goods_content.setText("已选 " + number + " 件");
                    createTicketVO.setGoodsCount(number);
                }
                break;
            case 2029://选择店铺
                if (data != null) {
                    String ids = data.getStringExtra("storeIds");
                    String number = data.getStringExtra("number");
                    if (!Utility.isEmpty(ids)) {
                        storeFlag = true;
                        storeIds = ids;
                    }
                    tv_store_content.setText("已选 " + number + " 家店铺");
                    createTicketVO.setStoreCount(number);
                }
                break;
        }
    }

    @Override
    public void allGoods(String type) {
        switch (type) {
            case "1":
                flag = true;
                goodsIds = "";
                tv_goods_content.setText("全部商品");
                createTicketVO.setGoodsCount("");
                break;
            case "2":
                storeFlag = true;
                storeIds = "";
                tv_store_content.setText("全部店铺");
                createTicketVO.setStoreCount("");
                break;
        }
    }
}
