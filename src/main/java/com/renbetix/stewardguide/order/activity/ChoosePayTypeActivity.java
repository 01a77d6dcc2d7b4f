/*
 * Lets the user pick online or offline payment and reports the choice through an event before
 * closing. The payType extra pre-checks the current choice, and a supportPay extra of "1" relabels
 * the online option. Tapping a row or a box checks it. The checked listener then stores "1" or "2"
 * in payType and unchecks the other box, and closeAct posts the value in an event with id "059"
 * and finishes the page.
 */
package com.renbetix.stewardguide.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.Map;

/**
 * 描述：选择支付方式页面
 */
public class ChoosePayTypeActivity extends BaseActivity implements View.OnClickListener {
    //支付方式（1：在线支付2：线下支付）
    private String payType;
    //支持的支付方式(1:微信或储值支付)
    private String supportPay;
    //在线支付
    private CheckBox mCheckBox_online;
    private RelativeLayout mRelativeLayout_online;
    private TextView tv_paytype;
    //线下支付
    private CheckBox mCheckBox_offline;
    private RelativeLayout mRelativeLayout_offline;
    private TextView tv_paytype_desc;

    private TextView tv_title;
    private TextView tv_title_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pay_type);
        init();
        // fillView runs before setListener, so pre-checking the saved choice fires no listener and
        // does not close the page.
        fillView();
        setListener();
    }

    private void init() {
        payType = getIntent().getStringExtra("payType");
        supportPay = getIntent().getStringExtra("supportPay");
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_paytype = (TextView) $(R.id.tv_paytype);
        tv_paytype_desc = (TextView) $(R.id.tv_paytype_desc);
        mCheckBox_online = (CheckBox) $(R.id.mCheckBox_online);
        mCheckBox_offline = (CheckBox) $(R.id.mCheckBox_offline);
        mRelativeLayout_online = (RelativeLayout) $(R.id.mRelativeLayout_online);
        mRelativeLayout_offline = (RelativeLayout) $(R.id.mRelativeLayout_offline);
    }

    private void fillView() {
        tv_title.setText("选择支付方式");
        tv_title_left.setText("取消");
        // Removes the left title view's drawables so that it shows only the cancel text.
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (Utility.isNotEmpty(payType)) {
            switch (payType) {
                case "1":
                    mCheckBox_online.setChecked(true);
                    break;
                case "2":
                    mCheckBox_offline.setChecked(true);
                    break;
            }
        }
        // Only supportPay "1" changes the labels; any other value keeps the layout's texts.
        if ("1".equals(supportPay)) {
            tv_paytype.setText("微信或储值支付");
            tv_paytype_desc.setText("顾客可以通过微信扫描二维码完成支付,或通过微信发送订单网页给顾客完成支付");
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mRelativeLayout_online.setOnClickListener(this);
        mRelativeLayout_offline.setOnClickListener(this);
        mCheckBox_online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = "1";
                    mCheckBox_offline.setChecked(false);
                } else {
                    if (payType.equals("1")){
                        mCheckBox_online.setChecked(true);
                    }
                }
                // closeAct runs on every checked change, so any change of either box sends payType
                // and closes the page.
                closeAct();
            }
        });
        mCheckBox_offline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = "2";
                    mCheckBox_online.setChecked(false);
                } else {
                    if (payType.equals("2")) {
                        mCheckBox_offline.setChecked(true);
                    }
                }
                closeAct();
            }
        });
    }

    private void closeAct() {
        // The event carries a map holding payType under the key "payType", sent with the id "059".
        Map map = HttpUtils.getNewMap();
        map.put("payType", payType);
        EventBusUtil.sendEvent(new Event<>("059",map));
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.mRelativeLayout_online:
                payType = "1";
                // setChecked only notifies listeners when the state changes, so tapping the row of
                // the already checked option leaves the page open.
                mCheckBox_online.setChecked(true);
                break;
            case R.id.mRelativeLayout_offline:
                payType = "2";
                mCheckBox_offline.setChecked(true);
                break;
        }
    }
}
