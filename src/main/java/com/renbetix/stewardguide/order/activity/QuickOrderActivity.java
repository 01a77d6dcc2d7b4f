/*
 * Creates a quick order from just a paid amount and a quantity. The create button is enabled only
 * while both fields parse as non-zero numbers. When tapped, it checks the amount's decimal places
 * and calls Api.saveQuickOrder with the card flag. The response's url and orderId are posted with
 * the amount as sticky event "048" before the receiving-money-code screen opens. On creation the
 * screen also asks whether a member card may be used, which reveals the card checkbox row. Each
 * time it resumes, it fetches how many quick orders still need details and shows a banner linking
 * to that list. A one-time hint dialog is shown on first use, tracked by a local cache file.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonSaveFile;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 极速开单
 */
public class QuickOrderActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, CompoundButton.OnCheckedChangeListener {

    private TextView tv_title_left,tv_title_right, tv_title, tv_replenish_order_info, tv_pay_amount, tv_create_order;
    private EditText et_pay_amount, et_quantity;
    private ImageView iv_close;
    private RelativeLayout mRl_replenish_order_info,mRelativeLayout_use_card;
    private CheckBox cb_order_use_card_status;

    /**
     * payAmount and quantity are refreshed only by checkParams. useCard starts as "N", follows the
     * checkbox, and is also overwritten by the card-count response.
     */
    private String payAmount, quantity, useCard = "N",quickOrderCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_order);
        init();
        fillView();
        setListener();
        // Card availability is asked once per creation, while the pending-order count is refreshed
        // in onResume.
        Api.getCompanyCardCount(this, this);
    }

    @Override
    public void onResume() {
        // The count is re-queried on every resume, so it reflects orders completed on the
        // replenish list.
        super.onResume();
        //查询补充订单数量
        Api.quickOrderCount(this, null, this);
    }

    /**
     * 初始化控件
     */
    private void init() {
        tv_title_left = $(R.id.tv_title_left);
        tv_title_right = $(R.id.tv_title_right);
        tv_title = $(R.id.tv_title);
        iv_close = $(R.id.iv_close);
        tv_replenish_order_info = $(R.id.tv_replenish_order_info);
        et_pay_amount = $(R.id.et_pay_amount);
        et_quantity = $(R.id.et_quantity);
        tv_pay_amount = $(R.id.tv_pay_amount);
        cb_order_use_card_status = $(R.id.cb_order_use_card_status);
        tv_create_order = $(R.id.tv_create_order);
        mRl_replenish_order_info = $(R.id.mRl_replenish_order_info);
        mRelativeLayout_use_card = $(R.id.mRelativeLayout_use_card);
    }

    /**
     * 填充视图
     */
    private void fillView() {
        tv_title.setText("极速开单");

        try {
            // An empty cache means first use. The dialog is shown and "Y" is written so later
            // launches skip it. Any exception is printed and only skips the dialog logic.
            JsonSaveFile jsonSaveFile = new JsonSaveFile(MyApplication.getContext(), "quickOrderFlag.text");
            //如果本地没有缓存记录,则弹出提示
            if(Utility.isEmpty(jsonSaveFile.readCache())){
                DialogUtils.centurieInfoDialog(this, "2").show();
                jsonSaveFile.writeCache("Y");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void upDateCount() {
        // An empty or "0" count hides the banner. For example, "3" shows "你有3笔订单待补充信息".
        if(Utility.isNotEmpty(quickOrderCount) && !quickOrderCount.equals("0")){
            mRl_replenish_order_info.setVisibility(View.VISIBLE);
            tv_replenish_order_info.setText("你有"+quickOrderCount+"笔订单待补充信息");
        } else {
            mRl_replenish_order_info.setVisibility(View.GONE);
        }
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_create_order.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        mRl_replenish_order_info.setOnClickListener(this);
        cb_order_use_card_status.setOnCheckedChangeListener(this);

        et_pay_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                // The amount preview mirrors the input and falls back to "0.00" when the field is
                // empty.
                tv_pay_amount.setText(Utility.isNotEmpty(input) ? input : "0.00");
                checkParams();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        et_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Quantity edits only re-run the enable check.
                checkParams();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the banner tap sets an Intent, and it is started after the switch.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.iv_close:
                mRl_replenish_order_info.setVisibility(View.GONE);
                break;
            case R.id.mRl_replenish_order_info:
                intent = new Intent(this, ReplenishOrderListActivity.class);
                // The list opens with completeFlag "0".
                intent.putExtra("completeFlag", "0");
                break;
            case R.id.tv_create_order:
                // payAmount holds the value from the last checkParams run. isPrice rejecting it
                // stops the save, with a toast about more than two decimals.
                if (!StringUtils.isPrice(payAmount)){
                    showToast("实付金额不能超过2位小数");
                    return;
                } else {
                    Api.saveQuickOrder(this, this, payAmount, quantity,useCard);
                }
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent, this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // useCard is sent as "Y" or "N" with the order.
        if (isChecked) {
            useCard = "Y";
        } else {
            useCard = "N";
        }
    }

    private void checkParams() {
        payAmount = et_pay_amount.getText().toString().trim();
        quantity = et_quantity.getText().toString().trim();
        try {
            // Both values must be non-empty and compare unequal to zero. For example, "0.00"
            // disables the button, while "12.5" with "2" enables it. An input such as "." throws
            // NumberFormatException and is handled below.
            if(!Utility.isEmpty(payAmount) && BigDecimal.valueOf(Double.parseDouble(payAmount)).compareTo(BigDecimal.ZERO) != 0
                    && !Utility.isEmpty(quantity) && BigDecimal.valueOf(Double.parseDouble(quantity)).compareTo(BigDecimal.ZERO) != 0){
                tv_create_order.setEnabled(true);
            } else {
                tv_create_order.setEnabled(false);
            }
        } catch (NumberFormatException e) {
            //输入不是合法数字(如只有".")时不可开单
            tv_create_order.setEnabled(false);
        }
    }

    @Override
    public void onSucceed(JSONObject reqResult, String requestCode) {
        closeProgress();
        switch (requestCode){
            //待补充订单数量
            case Urls.QUICK_ORDER_COUNT_ID: {
                // "obj" is the pending count as a string, which upDateCount compares with "0".
                quickOrderCount = reqResult.optString("obj");
                upDateCount();
                break;
            }
            //保存极速订单
            case Urls.QUICK_ORDER_ID: {
                String url =  reqResult.optString("url");
                String orderId =  reqResult.optString("orderId");
                Map<String, Object> map = HttpUtils.getNewMap();
                map.put("url", url);
                map.put("orderId", orderId);
                map.put("payAmount", payAmount);
                map.put("orderType", "2");
                // The event is sticky so the receiving-money-code screen can still read the url,
                // orderId and amount after it starts. orderType is fixed to "2".
                EventBusUtil.sendStickyEvent(new Event<>("048",map));
                Intent  intent = new Intent(this, ReceivingMoneyCodeActivity.class);
                startActivity(intent, this);
                break;
            }
            //是否可使用会员卡
            case Urls.COMPANY_CARD_COUNT_ID: {
                // Only "Y" reveals the card row. The server value also replaces useCard.
                useCard = reqResult.optString("obj");
                if (Utility.isNotEmpty(useCard) && useCard.equals("Y")){
                    mRelativeLayout_use_card.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void onFail() {
        // Failures only close the progress indicator.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        // Errors only close the progress indicator, like onFail.
        closeProgress();
    }
}
