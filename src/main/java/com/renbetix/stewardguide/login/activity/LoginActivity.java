/*
 * Drives the phone-and-password sign-in screen: a login click validates both fields, asks for
 * storage write permission, clears the default shared preferences, stores the version and cover
 * flags, then sends the login request. Replies come back through onSucceed, keyed by request id,
 * as a chain. A status "1" login starts the push-settings request, and that reply decides whether
 * to force a password change, open the main screen or request store-invitation data. The fields
 * vo, phoneNumber and passwordNumber carry state between these callbacks, and a timestamp
 * preference tracks repeated wrong-password replies within one hour.
 */
package com.renbetix.stewardguide.login.activity;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.entity.CoverBean;
import com.renbetix.stewardguide.login.entity.PersonDetailInfoVO;
import com.renbetix.stewardguide.my.entity.PushSetEntity;
import com.renbetix.stewardguide.system.JPush.MyJPushUtils;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.InitMobSdkUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonSaveFile;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.ClearEditText;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 账号密码登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, OnAffirmOrCancelListener {
    private TextView tv_title, tv_title_left, forget_password;
    private ClearEditText phone, password;
    private Button login;
    /**
     * Trimmed input captured by getCheckMassage. passwordNumber is read again in the later
     * push-settings reply, so it must still hold the typed value when that callback arrives.
     */
    private String phoneNumber;
    private String passwordNumber;

    /**
     * Parsed user from the login reply. It is set in the LOGIN_ID branch and used again in the
     * PUSH_SET_LIST_ID branch, so that branch relies on an earlier successful login reply.
     */
    PersonDetailInfoVO vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
        setListener();
        // The notification style is registered each time this screen is created, before any login
        // happens.
        setStyleBasic();
    }

    /**
     * 控件初始化
     */
    public void init() {
        tv_title = findViewById(R.id.tv_title);
        tv_title_left = findViewById(R.id.tv_title_left);
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        forget_password = findViewById(R.id.forget_password);
        tv_title.setText("账号密码登录");
    }

    /**
     * 设置监听
     */
    public void setListener() {
        login.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
    }

    //初始化默认布局
    private void setStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声（ Notification.DEFAULT_SOUND）或者震动（ Notification.DEFAULT_VIBRATE）
        // Builder id 1 is the key this auto-cancelling, sound-playing style is stored under, so
        // JPush notifications that ask for builder 1 use it.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:    //登录
                // The network check only shows a toast. Execution goes on to the preference clear
                // and validation either way.
                if (!StringUtils.isNetworkConnected(this)){
                    showToast("网络不可用,请检查网络设置");
                }
                // The clear runs before validation, so stored values are wiped even when the form
                // is then rejected.
                PreferenceUtils.clearPreference(this,
                        PreferenceManager.getDefaultSharedPreferences(this));
                login();
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        getCheckMassage();
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. For example, an empty phone
     * with an empty password reports only the phone, and a 7-character phone with a 4-character
     * password reports only the phone length.
     */
    private void getCheckMassage() {
        phoneNumber = phone.getText().toString().trim();
        passwordNumber = password.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
        } else if (Utility.isEmpty(passwordNumber)) {
            showToast("请输入密码");
        } else if (phoneNumber.length() < 11) {
            showToast("手机号码不能少于11位");
        } else if (passwordNumber.length()<6){
            showToast("密码长度不能少于6位");
        }else {
            // Only input that passes all four checks reaches the permission request, and a grant
            // is what starts the network call.
            applyPermission();
        }
    }

    public void applyPermission() {
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHandler() {
            @Override
            public void onGranted() {
                doQuery();
            }

            @Override
            public void onDenied() {
                ///应用的详情面板
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                showToast("开启该权限才能正常使用APP");
            }
        });
    }

    /**
     * 保存版本号和开关
     */
    private void saveParams() {
        // replace removes every lowercase "v", so a version name such as "v2.3" is stored as
        // "2.3".
        PreferenceUtils.setPrefString(this, "versionNumber", getVersionName(LoginActivity.this).replace("v",""));
        try {
            // The flags come from a cached cover.text file. A read or JSON failure is only
            // printed, and a null parse result writes nothing, so the flags are left unset in both
            // cases.
            CoverBean cover = JsonParse.getCover(new JsonSaveFile(MyApplication.getContext(), "cover.text").readCache());
            if (cover != null ){
                // The keys are stored exactly as spelled here, including cocerClientFlag and
                // cocerTaskFlag, so any reader must use identical strings.
                PreferenceUtils.setPrefString(this, "coverMainFlag", cover.getCoverMainFlag()+"");
                PreferenceUtils.setPrefString(this, "cocerClientFlag", cover.getCoverClientFLag()+"");
                PreferenceUtils.setPrefString(this, "coverWorkFlag",cover.getCoverWorkFLag()+"");
                PreferenceUtils.setPrefString(this, "coverGoodsFlag",cover.getCoverGoodsFLag()+"");
                PreferenceUtils.setPrefString(this, "cocerTaskFlag",cover.getCoverTaskFLag()+"");
                PreferenceUtils.setPrefString(this, "coverInfoFLag",cover.getCoverInfoFLag()+"");
                PreferenceUtils.setPrefString(this, "coverBoutiqueFlag",cover.getCoverBoutiqueFLag()+"");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void doQuery(){
        // The clear has to come before saveParams. Swapping the two would erase the version and
        // cover values just written.
        PreferenceUtils.clearPreference(this,
                PreferenceManager.getDefaultSharedPreferences(this));
        saveParams();
        Api.login(this, this, null,
                phoneNumber, passwordNumber, "", "", "");
    }

    @Override
    public void onSucceed(JSONObject result, String requestId) {
        // The progress indicator is closed first on every reply, whichever request it answers.
        closeProgress();
        switch (requestId) {
            case Urls.LOGIN_ID:
                vo = JsonParse.getUserInformation(result);
                String accountToken = result.optString("token");
                // Login info is saved before vo is checked, so when parsing yields null, the null
                // vo is passed along with the token.
                LoginInfoSaveUtils.saveLoginInfo(this, vo, accountToken);
                if (vo != null) {
                    // Statuses "0", "2" and "206" only show the server message, and any status not
                    // listed here is ignored.
                    switch (vo.getLoginStaus()) {
                        case "0":
                        case "2":
                        case "206":
                            showToast(vo.getLoginMsg());
                            break;
                        case "3":   //账号密码错误
                            setPasswordFailTime();
                            break;
                        case "1":   //有效
                            // A valid login resets the wrong-password timestamp, so the next
                            // failure starts a new one-hour window.
                            PreferenceUtils.setSettingLong(this, "pfTime", 0L);
                            showToast(vo.getLoginMsg());
                            // 保存小程序中原始ID
                            InitMobSdkUtils.saveMiniProgramAppId(this, JsonParse.getShareEntity(result));
                            // Navigation waits for this push-settings reply, which is handled in
                            // the PUSH_SET_LIST_ID branch.
                            Api.pushSetList(this, null, this);
                            break;
                        case "205": //该账号已过期
                            DialogUtils.hintUserExprice(LoginActivity.this, false);
                            break;
                    }
                } else {
                    // A reply that cannot be parsed into a user is counted like a wrong-password
                    // attempt.
                    setPasswordFailTime();
                }
                break;
            case Urls.APPLY_JOIN_STORE_RECORD_ID:
                LoginInfoSaveUtils.startJoinStoreModeAct(this, result);
                break;
            case Urls.PUSH_SET_LIST_ID:
                PushSetEntity entity = JsonParse.getPushSetList(result);
                // When the entity is missing, an empty news_push value is written instead of
                // skipping the key.
                PreferenceUtils.setPrefString(this, "news_push", (entity != null) ? entity.getNewsSwitch() : "");
                MyJPushUtils.setJPushTag(this);
                // The password check is tested before the join flag. A user whose typed password
                // equals "123456" goes to ForgetPasswordActivity with changePassword "Y" and the
                // parsed vo, whatever the join flag says.
                if (passwordNumber.equals("123456")) {
                    Intent intent = new Intent(this, ForgetPasswordActivity.class);
                    intent.putExtra("changePassword", "Y");
                    intent.putExtra("vo", vo);
                    startActivity(intent, this);
                } else if (vo.getIsJoin().equals("N")) {    //登录用户手机号无关联任何门店，跳转到主页让其选择门店
                    startActivity(new Intent(LoginActivity.this, MainActivity.class), this);
                } else {//登录用户手机号已关联门店，请求邀请加入门店信息
                    Api.inviteJoinStore(this, this, "5", "");
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    /**
     * 设置密码错误最近一次的出错时间，如果1小时内 2次以上
     */
    private void setPasswordFailTime() {
        // Worked example: with no stored time (0), a first failure at time T stores T. A second
        // failure at T+30 min is within 3,600,000 ms and shows the recovery dialog. A failure at
        // T+90 min instead stores that new time.
        long pfTime = PreferenceUtils.getPrefLong(this, "pfTime", 0L);
        if (pfTime > 0L) {
            if (System.currentTimeMillis() - pfTime <= 60 * 60 * 1000L) {
                // The dialog path leaves pfTime unchanged, so the hour is measured from the first
                // recorded failure, not the latest. Every further failure before T+60 min shows
                // the dialog again.
                DialogUtils.hintCancel(LoginActivity.this, "提示", "密码错误，是否找回密码？", "取消", "找回密码", "", LoginActivity.this);
            } else {
                PreferenceUtils.setSettingLong(this, "pfTime", System.currentTimeMillis());
            }
        } else {
            PreferenceUtils.setSettingLong(this, "pfTime", System.currentTimeMillis());
        }
    }

    @Override
    public void onDialogButton1(String type) {

    }

    @Override
    public void onDialogButton2(String type) {
        // Opens password recovery whatever type value the dialog passes.
        startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
    }
}
