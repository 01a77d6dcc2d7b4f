/*
 * Registers a new account by phone: the user types a number, requests an SMS code and taps next,
 * which checks the number format and that a code was typed before asking the server whether the
 * number is already registered. Status S03 moves on to BindingPhoneCodeActivity with the number,
 * while S01 and S02 report it as taken. onSucceed also handles a chain of later replies: a login
 * reply saves the user and token and, on success, requests push settings. The push-settings reply
 * stores the news switch, sets the JPush tag and then either opens MainActivity or asks for the
 * store join record, which LoginInfoSaveUtils handles. A separate link opens
 * ExperienceAccountActivity.
 */
package com.renbetix.stewardguide.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.entity.PersonDetailInfoVO;
import com.renbetix.stewardguide.login.listener.OnCodeSuccessListener;
import com.renbetix.stewardguide.my.entity.PushSetEntity;
import com.renbetix.stewardguide.system.JPush.MyJPushUtils;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.InitMobSdkUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.TimerCount;
import com.renbetix.stewardguide.system.utils.Utility;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 绑定手机号
 */
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener, OnCodeSuccessListener, NetWorkListener {

    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_next;
    private EditText et_phone;
    private EditText et_code;
    private TextView obtain_code;//获取验证码
    private LinearLayout mLinearLayout_experience;//登录游客账号
    /**
     * Created on the first valid code request and reused; each later request calls start on the
     * same instance again.
     */
    private TimerCount timer;//倒计时

    private String phoneNumber;//手机号
    private String code;//验证码
    /**
     * User parsed from the last login reply; the push-settings branch reads it to decide where to
     * go next, so a LOGIN_ID reply must have set it first.
     */
    private PersonDetailInfoVO vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);

        init();
        setListener();
    }

    private void init() {
        tv_title = findViewById(R.id.tv_title);
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_next = findViewById(R.id.tv_next);
        et_phone = findViewById(R.id.et_phone);
        obtain_code = findViewById(R.id.obtain_code);
        et_code = findViewById(R.id.et_code);
        mLinearLayout_experience = findViewById(R.id.mLinearLayout_experience);

        tv_title.setText("手机号注册");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        obtain_code.setOnClickListener(this);
        mLinearLayout_experience.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so both the code request and the next step use the number as
        // currently typed.
        phoneNumber = et_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_next:
                code = et_code.getText().toString().trim();
                // Format is checked first, so an invalid number reports only that error even when
                // the code is also empty.
                if (!StringUtils.isMobileNO(phoneNumber)) {
                    showToast("手机号码错误，请重新输入");
                } else if (Utility.isEmpty(code)) {
                    showToast("请输入验证码");
                } else {
                    Api.getMobileIsRegister(BindingPhoneActivity.this, BindingPhoneActivity.this, phoneNumber, code);
                }
                break;
            case R.id.obtain_code://获取验证码
                if (!StringUtils.isMobileNO(phoneNumber)) {
                    showToast("手机号码错误，请重新输入");
                } else {
                    if (timer == null) {
                        // 60000 ms in total with a 1000 ms tick; the button and this listener are
                        // handed over so onFinish can relabel it.
                        timer = new TimerCount(60000, 1000, obtain_code, this);//60秒,间隔1秒
                    }
                    // The countdown starts before the request is sent, so it runs even if the
                    // request then fails.
                    timer.start();
                    Api.getRegisterCode(this, this, phoneNumber);
                }
                break;
            case R.id.mLinearLayout_experience:
                startActivity(new Intent(BindingPhoneActivity.this, ExperienceAccountActivity.class), BindingPhoneActivity.this);
                break;
        }
    }

    @Override
    public void onFinish() {
        // Relabels the button as resend once the countdown ends.
        obtain_code.setText("再次发送");
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String resultCode) {
        closeProgress();
        // mag is read for every reply but only the registration check uses it; the code reply
        // reads status and msg instead.
        String mag = jsonObject.optString("mag");
        String status;
        switch (resultCode) {
            case Urls.REGISTER_MSG_ID:
                status = jsonObject.optString("status");
                // Statuses 0, 1 and 2 show the server's msg text; any other status, or none at
                // all, shows nothing.
                if (!Utility.isEmpty(status)) {
                    switch (status) {
                        case "0":
                        case "1":
                        case "2":
                            showToast(jsonObject.optString("msg"));
                            break;
                    }
                }
                break;
            case Urls.MOBILE_IS_REGISTER_ID:
                if (!Utility.isEmpty(mag)) {
                    // Status is looked at only when mag equals MAG_SUCCESS; any other reply is
                    // ignored.
                    if (mag.equals(Urls.MAG_SUCCESS)) {
                        status = jsonObject.optString("status");
                        if (!Utility.isEmpty(status)) {
                            switch (status) {
                                case "S01":
                                case "S02":
                                    showToast("该手机号码已注册");
                                    break;
                                // S03 continues registration carrying only the number; the typed
                                // code is not passed on.
                                case "S03":
                                    Intent intent = new Intent(BindingPhoneActivity.this, BindingPhoneCodeActivity.class);
                                    intent.putExtra("phoneNumber", phoneNumber + "");
                                    startActivity(intent, BindingPhoneActivity.this);
                                    break;
                            }
                        }
                    }
                }
                break;
            case Urls.LOGIN_ID:
                vo = JsonParse.getUserInformation(jsonObject);
                //token
                String token = jsonObject.optString("token");
                //保存信息
                LoginInfoSaveUtils.saveLoginInfo(BindingPhoneActivity.this, vo, token);
                // saveLoginInfo has already run before this check, so it is called even when
                // parsing returns null.
                if (vo != null) {
                    // Status 1 continues the flow; 0, 2, 3 and 206 show the server's message; 205
                    // shows DialogUtils.hintUserExprice with false; any other value does nothing.
                    switch (vo.getLoginStaus()) {
                        case "1":
                            showToast(vo.getLoginMsg());
                            //登录获取小程序配置信息
                            InitMobSdkUtils.saveMiniProgramAppId(BindingPhoneActivity.this, JsonParse.getShareEntity(jsonObject));
                            // Push settings are fetched next, and that reply carries on in the
                            // PUSH_SET_LIST_ID branch.
                            Api.pushSetList(this, null, this);
                            break;
                        case "0":
                        case "2":
                        case "3":
                        case "206":
                            showToast(vo.getLoginMsg());
                            break;
                        case "205":
                            DialogUtils.hintUserExprice(this, false);
                            break;
                    }
                } else {
                    showToast(jsonObject.optString("msg"));
                }
                break;
            case Urls.PUSH_SET_LIST_ID:
                // This local vo shadows the field, so the logged-in user is reached as this.vo
                // below.
                PushSetEntity vo = JsonParse.getPushSetList(jsonObject);
                // A null parse stores an empty string for news_push.
                PreferenceUtils.setPrefString(this, "news_push", vo != null ? vo.getNewsSwitch() : "");
                MyJPushUtils.setJPushTag(this);
                // IsJoin "N" goes straight to MainActivity; any other value asks for the store
                // join record with the literal "5" and an empty store id.
                if (this.vo.getIsJoin().equals("N")) {
                    startActivity(new Intent(this, MainActivity.class), BindingPhoneActivity.this);
                } else {
                    Api.inviteJoinStore(this, this, "5", "");
                }
                break;
            case Urls.APPLY_JOIN_STORE_RECORD_ID:
                // Hands the record reply to LoginInfoSaveUtils.startJoinStoreModeAct, which
                // decides what follows.
                LoginInfoSaveUtils.startJoinStoreModeAct(this, jsonObject);
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures and errors only close the progress indicator.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
