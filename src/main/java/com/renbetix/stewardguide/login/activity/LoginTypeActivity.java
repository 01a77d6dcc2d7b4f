/*
 * Lets the user sign in with WeChat or go to phone login, then runs a chain of network steps until
 * the main screen opens. authorize starts WeChat authorization. onComplete keeps the openid and
 * asks the server which user it belongs to. Each server reply comes back through onSucceed, keyed
 * by its request code, and that reply starts the next request: login, then push settings, then the
 * join-store check. The openId and vo fields carry data between these callbacks, so each step
 * relies on an earlier one having filled them.
 */
package com.renbetix.stewardguide.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.entity.PersonDetailInfoVO;
import com.renbetix.stewardguide.my.entity.PushSetEntity;
import com.renbetix.stewardguide.system.JPush.MyJPushUtils;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.InitMobSdkUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.HashMap;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class LoginTypeActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, NetWorkListener {

    private TextView tv_close;
    private RelativeLayout mRelativeLayout_wx;
    private RelativeLayout mRelativeLayout_phone;
    /**
     * Set in onComplete and reused by the later login request and by the phone-binding screen, so
     * it has to stay unchanged until those steps finish.
     */
    private String openId;
    /**
     * Filled from the login reply and read again when the push-settings reply arrives, so the
     * LOGIN_ID step must run before PUSH_SET_LIST_ID is handled.
     */
    PersonDetailInfoVO vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_type);
        init();
        setListener();
    }

    private void init() {
        tv_close = (TextView) findViewById(R.id.tv_close);
        mRelativeLayout_wx = (RelativeLayout) findViewById(R.id.mRelativeLayout_wx);
        mRelativeLayout_phone = (RelativeLayout) findViewById(R.id.mRelativeLayout_phone);
    }

    private void setListener() {
        tv_close.setOnClickListener(this);
        mRelativeLayout_wx.setOnClickListener(this);
        mRelativeLayout_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                closeActivity();
                break;
            case R.id.mRelativeLayout_wx:
                authorize();
                break;
            case R.id.mRelativeLayout_phone:
                startActivity(new Intent(this,LoginActivity.class),this);
                break;
        }
    }

    /**
     * The progress indicator shown here is closed by whichever callback ends the flow: onError,
     * onCancel, or a server reply.
     */
    private void authorize() {
        showProgress();
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        // A still-valid earlier authorization is dropped first, so each tap asks WeChat again.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        // Results come through the PlatformActionListener callbacks below, which is why they hand
        // UI work to runOnUiThread.
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        // Stores the whole user map as JSON under "weChat" before the openid is taken out of it.
        PreferenceUtils.setPrefString(this, "weChat", JsonUtilComm.objectToJson(hashMap));
        // String concatenation turns a missing "openid" key into the text "null" instead of
        // throwing.
        openId = hashMap.get("openid") + "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Api.openIdToUserId(LoginTypeActivity.this, LoginTypeActivity.this, "", openId);
            }
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        closeProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("授权失败");
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int i) {
        closeProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("取消授权");
            }
        });
    }

    @Override
    public void onSucceed(JSONObject obj, String code) {
        closeProgress();

        // Request codes arrive in this order: OPEN_ID_TO_USER_ID, LOGIN_ID, PUSH_SET_LIST_ID, and
        // APPLY_JOIN_STORE_RECORD_ID only if the user has joined.
        switch (code) {
            case Urls.OPEN_ID_TO_USER_ID:
                String status = obj.optString("status");
                if (!Utility.isEmpty(status)) {
                    switch (status) {
                        // S01 logs in straight away with the openid. S02 and S03 send the user to
                        // bind a phone number and pass the openid along. Any other status, or an
                        // empty one, leaves the user on this screen.
                        case "S01":
                            Api.login(this, this, null, "", "", openId, "", "");
                            break;
                        case "S02":
                        case "S03":
                            Intent intent = null;
                            intent = new Intent(this, BindingPhoneActivity.class);
                            intent.putExtra("openId", openId);
                            startActivity(intent,this);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case Urls.LOGIN_ID:
                vo = JsonParse.getUserInformation(obj);
                String token = obj.optString("token");
                LoginInfoSaveUtils.saveLoginInfo(this, vo, token);
                // Login info is saved before this null check. When parsing gives null, the
                // server's "msg" is shown instead.
                if (vo != null) {
                    // Only status "1" continues the chain. Statuses 0, 2, 3 and 206 show the
                    // server message, and 205 shows the expiry dialog.
                    switch (vo.getLoginStaus()) {
                        case "0":
                        case "2":
                        case "3":
                        case "206":
                            showToast(vo.getLoginMsg());
                            break;
                        case "205":
                            DialogUtils.hintUserExprice(this, false);
                            break;
                        case "1":

                            showToast(vo.getLoginMsg());
                            //微信分享相关字段
                            InitMobSdkUtils.saveMiniProgramAppId(this, JsonParse.getShareEntity(obj));

                            // The push-settings reply decides where to go next, based on vo.
                            Api.pushSetList(this, null, this);
                            break;
                        default:
                            break;
                    }

                } else {
                    showToast(obj.optString("msg"));
                }
                break;
            case Urls.PUSH_SET_LIST_ID:
                PushSetEntity entity = JsonParse.getPushSetList(obj);
                // A missing push entity stores an empty switch value, and the JPush tag is still
                // set.
                PreferenceUtils.setPrefString(this, "news_push", entity != null ? entity.getNewsSwitch() : "");
                MyJPushUtils.setJPushTag(this);

                // "N" goes straight to the main screen. Any other value first asks the server
                // about the store-join record.
                if (vo.getIsJoin().equals("N")) {
                    startActivity(new Intent(this, MainActivity.class), this);
                } else {
                    Api.inviteJoinStore(this, this, "5", "");
                }

                break;
            case Urls.APPLY_JOIN_STORE_RECORD_ID:
                LoginInfoSaveUtils.startJoinStoreModeAct(this, obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }

}
