/*
 * Creates and signs in to a trial account from a nickname, phone number and SMS code. Text
 * watchers on all three fields call checkParams, which copies the trimmed text into fields and
 * enables the confirm button once none of them is empty. The code button sends a code request and
 * starts a 60-second countdown, and confirm asks the server for a trial account using the phone
 * and code. When that reply carries a phoneNo and password, they are used to log in together with
 * the nickname and typed phone. A successful login requests push settings, and that reply stores
 * the news switch, sets the JPush tag and opens MainActivity.
 */
package com.renbetix.stewardguide.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
 * 体验账号
 */
public class ExperienceAccountActivity extends BaseActivity implements View.OnClickListener, OnCodeSuccessListener, NetWorkListener {

    private TextView tv_title_left;
    private TextView tv_title;
    private TextView affirm;
    private EditText et_nick_name;//昵称
    private EditText et_phone;//手机号
    private EditText et_code;//验证码
    private TextView obtain_code;//获取验证码
    /**
     * A new timer is made on every valid code tap, unlike the register screen, which reuses one.
     */
    private TimerCount timer;//倒计时

    /**
     * Copies of the field text, refreshed by checkParams on every edit; the confirm request and
     * the later login read these rather than the views.
     */
    private String nickName;
    private String phoneNumber;
    private String validation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_account);

        init();
        setListener();
    }

    private void init() {
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        affirm = findViewById(R.id.affirm);
        et_nick_name = findViewById(R.id.et_nick_name);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        obtain_code = findViewById(R.id.obtain_code);
        affirm = findViewById(R.id.affirm);

        tv_title.setText("游客试用");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        obtain_code.setOnClickListener(this);
        affirm.setOnClickListener(this);

        // Each watcher reacts in onTextChanged, so the button state is rechecked after every edit
        // in any of the three fields.
        et_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkParams();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkParams();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkParams();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Phone is read afresh on every click; the confirm branch pairs it with validation, which
        // checkParams stored last.
        String phone = et_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.obtain_code:
                // An invalid number shows an error and starts neither the countdown nor the
                // request.
                if (StringUtils.isMobileNO(phone)) {
                    timer = new TimerCount(60000, 1000, obtain_code, this);//60秒,间隔1秒
                    timer.start();
                    Api.getExperienceAccountCode(this, this, phone);
                } else {
                    showToast("手机号码错误，请重新输入");
                }
                break;
            case R.id.affirm:
                // Sends the typed phone and the stored code without checking them again here.
                Api.getExperienceAccount(this, this, phone, validation);
                break;
        }
    }

    @Override
    public void onFinish() {
        // Restores the original label when the countdown ends.
        obtain_code.setText("获取验证码");
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String resultCode) {
        closeProgress();
        // mag is used only by the code-request reply.
        String mag = jsonObject.optString("mag");
        switch (resultCode) {
            case Urls.EXPERIENCE_ACCOUNT_CODE_ID:
                if (Utility.isNotEmpty(mag)) {
                    if (mag.equals(Urls.MAG_SUCCESS)) {
                        showToast("发送成功");
                    } else if (mag.equals("202")) {
                        DialogUtils.experienceAccountHint(this);
                    }
                }
                break;
            case Urls.EXPERIENCE_ACCOUNT_ID:
                String phoneNo = jsonObject.optString("phoneNo");
                String password = jsonObject.optString("password");
                // Both credentials must be non-empty; otherwise the reply is dropped and no login
                // happens.
                if (Utility.isNotEmpty(phoneNo) && Utility.isNotEmpty(password)) {
                    // Logs in with the server-issued credentials, passing along the nickname and
                    // typed phone that checkParams last stored.
                    Api.login(this, this, null, phoneNo, password, "", nickName, phoneNumber);
                }
                break;
            case Urls.PUSH_SET_LIST_ID:
                PushSetEntity vo = JsonParse.getPushSetList(jsonObject);
                PreferenceUtils.setPrefString(this, "news_push", vo != null ? vo.getNewsSwitch() : "");
                MyJPushUtils.setJPushTag(this);
                // Unlike the register screen there is no store-join check; this branch opens
                // MainActivity right after the tag is set.
                startActivity(new Intent(ExperienceAccountActivity.this, MainActivity.class), ExperienceAccountActivity.this);
                break;
            case Urls.LOGIN_ID:
                PersonDetailInfoVO vo1 = JsonParse.getUserInformation(jsonObject);
                //token
                String token = jsonObject.optString("token");
                //保存信息
                LoginInfoSaveUtils.saveLoginInfo(ExperienceAccountActivity.this, vo1, token);
                // saveLoginInfo has already run with whatever was parsed, including null.
                if (vo1 != null) {
                    // Same status handling as the register screen: 1 continues to push settings,
                    // 0, 2, 3 and 206 show the server message, 205 shows hintUserExprice, any
                    // other value does nothing.
                    switch (vo1.getLoginStaus()) {
                        case "1":
                            showToast(vo1.getLoginMsg());
                            //登录获取小程序配置信息
                            InitMobSdkUtils.saveMiniProgramAppId(ExperienceAccountActivity.this, JsonParse.getShareEntity(jsonObject));
                            Api.pushSetList(ExperienceAccountActivity.this, null, ExperienceAccountActivity.this);
                            break;
                        case "0":
                        case "2":
                        case "3":
                        case "206":
                            showToast(vo1.getLoginMsg());
                            break;
                        case "205":
                            DialogUtils.hintUserExprice(this, false);
                            break;
                    }
                } else {
                    showToast(jsonObject.optString("msg"));
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only hide the progress indicator; a running countdown keeps going.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }


    /**
     * Called from the three watchers; it refreshes the stored text and enables affirm when
     * nickname, phone and code are all non-empty after trimming, without checking the phone
     * format.
     */
    private void checkParams() {
        nickName = et_nick_name.getText().toString().trim();
        phoneNumber = et_phone.getText().toString().trim();
        validation = et_code.getText().toString().trim();

        if (Utility.isNotEmpty(nickName) && Utility.isNotEmpty(phoneNumber) && Utility.isNotEmpty(validation)) {
            affirm.setEnabled(true);
        }
    }
}
