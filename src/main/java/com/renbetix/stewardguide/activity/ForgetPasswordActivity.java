/*
 * Resets a forgotten password in two server calls. Tapping obtain_code checks the phone number,
 * starts a TimerCount on that view and posts a send-code request. Tapping affirm validates all
 * four fields and, if they pass, posts the phone, new password and code to the modify endpoint.
 * The string fields are shared state: getCheckMassage fills them and amendPassword reads them, so
 * amendPassword must only run after a passing check. Both responses first look for loginStaus
 * "204" to show the account-removed dialog, then map a result code to a toast.
 */
package com.renbetix.stewardguide.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.TimerCount;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

//忘记密码
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These input views are found once in init, and their text is read again on every tap.
     */
    private ClearEditText et_phone, et_code, et_password1, et_password2;
    private TextView obtain_code;
    private Button affirm;
    /**
     * Trimmed snapshots taken by getCheckMassage and sent unchanged by amendPassword.
     */
    private String phoneNumber, passwordNumber1, passwordNumber2;
    private String validation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        MyApplication.activityTaskManager.putActivity("ForgetPasswordActivity", ForgetPasswordActivity.this);
        // init must run before setListener, because setListener calls setOnClickListener on the
        // views that init looks up.
        init();
        setListener();
    }

    private void init() {
        et_phone = (ClearEditText) findViewById(R.id.et_phone);
        et_code = (ClearEditText) findViewById(R.id.et_code);
        et_password1 = (ClearEditText) findViewById(R.id.et_password1);
        et_password2 = (ClearEditText) findViewById(R.id.et_password2);
        obtain_code = (TextView) findViewById(R.id.obtain_code);
        affirm = (Button) findViewById(R.id.affirm);
    }
    private void setListener() {
        obtain_code.setOnClickListener(this);
        affirm.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.obtain_code:
                // The phone number is checked here untrimmed with StringUtils.isMobileNO, while
                // getCode sends the trimmed text. A failed check shows a toast and neither starts
                // the timer nor sends a request.
                if (StringUtils.isMobileNO(et_phone.getText().toString())) {
                    // A new TimerCount is built on every valid tap with 60000, 1000 and the
                    // obtain_code view. It is started before getCode, so it runs even when the
                    // request later fails.
                    TimerCount timer=new TimerCount(60000,1000,obtain_code);
                    timer.start();
                    getCode();
                } else {
                    showToast("输入手机号码错误，请重新输入");
                }
                break;
            case R.id.affirm:
                getCheckMassage();
                break;
        }
    }
    private void getCheckMassage() {
            phoneNumber = et_phone.getText().toString().trim();
            passwordNumber1 = et_password1.getText().toString().trim();
            passwordNumber2 = et_password2.getText().toString().trim();
            validation = et_code.getText().toString().trim();
            // Only the first failing rule shows a toast, in this order: empty fields, phone
            // shorter than 11 characters, password shorter than 4, then mismatch. For example,
            // filled fields with phone "1380000" (7 chars) stop at the invalid-username toast and
            // never compare the passwords.
            if (TextUtils.isEmpty(phoneNumber)) {
                showToast("请输入手机号码");
            } else if (TextUtils.isEmpty(validation)) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(passwordNumber1)) {
                showToast("请输入密码");
            } else if (TextUtils.isEmpty(passwordNumber2)) {
                showToast("请确认密码");
            } else if (phoneNumber.length() < 11) {
                showToast("用户名不合法，请重新输入");
            } else if (passwordNumber1.length() < 4) {
                showToast("密码长度不能少于4位");
            } else if (!(passwordNumber1.equals(passwordNumber2))) {
                showToast("两次密码输入不一致,请重新输入密码");
            } else {
                amendPassword();
            }
        }
    private void getCode() {
        // The progress shown here is closed in both onSuccess and onFailure.
        showProgress();
        RequestParams params= HttpUtils.getInstances(ForgetPasswordActivity.this);
        params.put("username", et_phone.getText().toString().trim());
        params.put("userType", "03");
        onPost("http://api.service.example:8889/loginController.do?sendMsg", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
                super.onSuccess(statusCode, headers, obj);
                closeProgress();
                if(statusCode==200&&!TextUtils.isEmpty(obj.toString())){
                    try {
                        // A loginStaus of "204" opens the account-removed dialog but does not end
                        // the handler, so the status switch below still runs.
                        String loginStaus = obj.optString("loginStaus");
                        if(!TextUtils.isEmpty(loginStaus)&&loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                            // The response is parsed again from its string form. Status values 0,
                            // 1 and 2 each toast the server's msg, and any other value shows
                            // nothing. A parse error is only printed.
                            JSONObject object=new JSONObject(obj.toString());
                            switch (object.optString("status")){
                                case "0":
                                    showToast(object.optString("msg"));
                                    break;

                                case "1":
                                    showToast(object.optString("msg"));
                                    break;

                                case "2":
                                    showToast(object.optString("msg"));
                                    break;
                            }
                    } catch (Exception e) {
                            e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }
    /**
     * Sends the snapshot fields filled by getCheckMassage, and no progress indicator is shown for
     * this call.
     */
    private void amendPassword(){
        RequestParams params= HttpUtils.getInstances(ForgetPasswordActivity.this);
        params.put("username",phoneNumber);
        params.put("password",passwordNumber1);
        params.put("validation",validation);
        params.put("userType", "03");
        onPost("http://api.service.example:8889/loginController.do?modifyPassword", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
                super.onSuccess(statusCode, headers, obj);
                if(statusCode==200&&!TextUtils.isEmpty(obj.toString())){
                    try {
                        String loginStaus = obj.optString("loginStaus");
                        if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")){
                            showAccountRemovedDialog();
                        }
                        JSONObject object=new JSONObject(obj.toString());
                        // The result code is read from loginStaus here, not status. A value of 0
                        // or 2 toasts an invalid code, and 1 toasts success and closes the screen.
                        // A "204" reply shows the dialog above and matches no case, so no toast
                        // follows.
                        switch (object.optString("loginStaus")){
                            case "0"://验证码无效
                                showToast("验证码无效");
                                break;

                            case "1"://密码修改成功
                                showToast("修改成功");
                                closeActivity();
                                break;

                            case "2":
                                showToast("验证码无效");
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure here only reaches the superclass handler, and no toast is
                // shown.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }
}
