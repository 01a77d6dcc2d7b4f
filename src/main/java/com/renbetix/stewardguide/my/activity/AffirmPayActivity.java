/*
 * Runs the payment confirmation screen, where two check boxes choose WeChat or Alipay and the
 * choice is stored in payType as "1" or "2". Checking one box unchecks the other and disables the
 * checked one, so tapping it again cannot clear it. The left title text closes the screen, and the
 * network failure callbacks only close the progress display. mHandler turns a PayResult string
 * carried by message 1 into a success, pending or failure toast.
 */
package com.renbetix.stewardguide.my.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.wxapi.PayResult;

import org.json.JSONObject;

public class AffirmPayActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {


    private TextView tv_title, tv_title_left;
    private TextView tv_pay_amount;
    private CheckBox cb_we_chat_pay, cb_alipay_pay;
    /**
     * Defaults to "1", the same value the WeChat box sets, until either box is checked.
     */
    private String payType = "1";
    private TextView tv_affirm_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_pay);
        init();
        setListener();
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
        cb_we_chat_pay = (CheckBox) findViewById(R.id.cb_we_chat_pay);
        cb_alipay_pay = (CheckBox) findViewById(R.id.cb_alipay_pay);
        tv_affirm_pay = (TextView) findViewById(R.id.tv_affirm_pay);

        tv_title.setText("确认付款");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_affirm_pay.setOnClickListener(this);
        cb_we_chat_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecked events are ignored, and the other box's listener gets false when
                // setChecked(false) runs below, so the two listeners do not set each other off in
                // a loop.
                if (b) {
                    setEnabled(false, true);
                    cb_alipay_pay.setChecked(false);
                    payType = "1";
                }
            }
        });
        cb_alipay_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setEnabled(true, false);
                    cb_we_chat_pay.setChecked(false);
                    payType = "2";
                }
            }
        });
    }

    /**
     * The first argument sets the WeChat box and the second the Alipay box; for example, checking
     * Alipay calls setEnabled(true, false), which re-enables WeChat and locks Alipay in its
     * checked state.
     */
    private void setEnabled(boolean enabledTrue, boolean enabledFalse) {
        cb_we_chat_pay.setEnabled(enabledTrue);
        cb_alipay_pay.setEnabled(enabledFalse);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }


    @Override
    public void onSucceed(JSONObject json, String TAG) {

    }


    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }


    /**
     * Only what 1 is handled, and msg.obj must be the String that a PayResult is built from, or
     * the cast fails.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    PayResult resultObj = new PayResult((String) msg.obj);
                    resultObj.getResult();
                    String resultStatus = resultObj.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("付款成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中");
                    } else {
                        showToast("支付失败");
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set to null after the removal call, so any code that runs later must check
        // it for null before using it.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler = null;
        }
    }
}
