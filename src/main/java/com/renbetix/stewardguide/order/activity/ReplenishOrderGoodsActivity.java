/*
 * Form that collects a goods description (style number, size or colour) and a quantity, checks
 * them, and broadcasts them. The upper limit on quantity comes from the Intent extra "quantity",
 * with 0 meaning no limit. On confirm, checkParams runs its checks in order; when all pass it
 * posts an EventBus event with code "020" carrying goodsDesc and goodsNum, then closes the screen.
 */
package com.renbetix.stewardguide.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.Map;

/*****
 * 补充商品信息
 */
public class ReplenishOrderGoodsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_left, tv_title, tv_affirm;
    private EditText et_goods_detail;
    private EditText et_goods_quantity;
    /**
     * Upper limit for the entered quantity; a missing extra gives 0, which turns the limit check
     * off.
     */
    private int quantity;
    /**
     * Both are kept as trimmed text, and goodsNum is sent as a String, not a number.
     */
    private String goodsDesc, goodsNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenish_order_goods);
        init();
        setListener();
    }

    private void init() {
        quantity = getIntent().getIntExtra("quantity", 0);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        et_goods_detail = (EditText) findViewById(R.id.et_goods_detail);
        et_goods_quantity = (EditText) findViewById(R.id.et_goods_quantity);
        tv_affirm = (TextView) findViewById(R.id.tv_affirm);

        tv_title.setText("补充商品信息");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_affirm:
                checkParams();
                break;
        }
    }

    /**
     * Checks run in order and the first failing one shows its toast and stops, so only one message
     * appears per tap.
     */
    private void checkParams() {
        //款号、尺码或者颜色
        goodsDesc = et_goods_detail.getText().toString().trim();
        //数量
        goodsNum = et_goods_quantity.getText().toString().trim();
        if (Utility.isEmpty(goodsDesc)) {
            showToast("填写款号、尺码或者颜色");
        } else if (Utility.isEmpty(goodsNum)) {
            showToast("填写数量");
        } else if (BigDecimal.valueOf(Double.parseDouble(goodsNum)).compareTo(BigDecimal.ZERO) == 0) {
            showToast("数量不能为0");
        } else if (quantity != 0 && new BigDecimal(goodsNum).compareTo(new BigDecimal(quantity)) > 0) {
            showToast("不能超过" + quantity + "件");
        } else {
            Map<String, Object> map = HttpUtils.getNewMap();
            map.put("goodsDesc", goodsDesc);
            map.put("goodsNum", goodsNum);
            EventBusUtil.sendEvent(new Event<Map<String, Object>>("020", map));
            // The screen closes only after the event is posted, so the receiver already has the
            // values.
            closeActivity();
        }
    }
}
