/*
 * Drives the settings screen: version status, about, phone check, push settings and logout. init
 * reads isNewVersion and version from the launching intent, and fillView shows either the new
 * version or the installed one. onClick either builds an intent to open or sends an Api request,
 * whose reply onSucceed turns into the upgrade dialog or the push settings screen. Logout is
 * confirmed in a dialog; then onDialogButton2 clears local state and opens the login screen.
 */
package com.renbetix.stewardguide.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.activity.LoginHomePageActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonSaveFile;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StatisticsDataUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.io.File;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class MySetActivity extends BaseActivity implements View.OnClickListener, OnAffirmOrCancelListener,NetWorkListener {
    private RelativeLayout mRelativeLayout_version;
    private TextView tv_title_left, tv_title, tv_version, tv_phone_check, tv_about;
    private TextView tv_login_out; // 退出登录
    private boolean isNewVersion; // 是否是新版本
    private String version;
    private Dialog dialog; // 版本更新的dialog
    private TextView tv_notification; // 推送消息设置
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set);
        init();
        fillView();
        setListener();
    }

    private void init() {
        // Both extras come from the screen that started this one. Without them the screen reports
        // the installed version and disables the version text.
        isNewVersion = getIntent().getBooleanExtra("isNewVersion", false);
        version = getIntent().getStringExtra("version");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_phone_check = $(R.id.tv_phone_check);
        mRelativeLayout_version = $(R.id.mRelativeLayout_version);
        tv_version = $(R.id.tv_version);
        tv_about = (TextView) findViewById(R.id.tv_about);
        tv_login_out = (TextView) findViewById(R.id.tv_login_out);
        tv_notification = findViewById(R.id.tv_notification);
        tv_title.setText("设置");
    }

    private void fillView() {
        // tv_version is enabled only when an update exists. The click handler on the surrounding
        // layout repeats the isNewVersion check.
        if (isNewVersion) {
            tv_version.setText("有新版本更新 " + version);
            tv_version.setEnabled(true);
        } else {
            tv_version.setText("版本 " + getVersionName(this));
            tv_version.setEnabled(false);
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mRelativeLayout_version.setOnClickListener(this);
        tv_about.setOnClickListener(this);
        tv_phone_check.setOnClickListener(this);
        tv_login_out.setOnClickListener(this);
        tv_notification.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Cases that start nothing set intent to null, so the single startActivity call at the end
        // runs only for about and phone check.
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_title_left:
                intent = null;
                closeActivity();
                break;
            case R.id.tv_login_out: // 退出登录
                intent = null;
                // This activity is passed as the OnAffirmOrCancelListener, so the confirm button
                // lands in onDialogButton2.
                DialogUtils.hintCancel(this,"确定退出吗？","","取消","确认","",this);
                break;
            case R.id.tv_about: // 关于
                intent = new Intent(this, AboutActivity.class);
                break;
            case R.id.tv_phone_check:  // 手机系统检测
                intent = new Intent(this, PhoneSystemCheckActivity.class);
                // The update flag is passed on to the phone check screen.
                intent.putExtra("isNewVersion", isNewVersion);
                break;
            case R.id.mRelativeLayout_version: //版本更新
                if (isNewVersion) {
                    // The download link is not in the intent; it is fetched here and handled in
                    // onSucceed.
                    Api.getAndroidApkUrl(this,this);
                } else {
                    showToast("暂无版本更新");
                }
                intent = null;
                break;
            case R.id.tv_notification: // 推送消息设置
                intent = null;
                // The push settings are fetched first; the screen opens only when the reply
                // arrives in onSucceed.
                Api.pushSetList(this,null,this);

                break;
            default:
                intent = null;
                break;
        }
        if (intent != null) {
            startActivity(intent,this);
        }
    }

    @Override
    public void onDialogButton1(String tag) {

    }

    /**
     * The logout steps run in this order: submit click statistics, rewrite the "cover.text" cache
     * with its own JSON object, notify the server and drop the permission flags. It then removes
     * web caches and stored data and finally shows the login screen.
     */
    @Override
    public void onDialogButton2(String tag) {
        //退出登录
        StatisticsDataUtils.getInstance().submitClickData(null,MyApplication.getContext());
        JsonSaveFile jsonSaveFile = new JsonSaveFile(MyApplication.getContext(), "cover.text");
        jsonSaveFile.writeCache(jsonSaveFile.getJsonObject());
        Api.backLogin(this);
        MyApplication.getPermissionSet().clear(); // 清空所有权限标识
        closeWebView();
        closeData();
        startActivity(new Intent(this,LoginHomePageActivity.class),this);

    }
    // 清除web所有缓存
    private void closeWebView() {
        try {
            // Failures of deleteDatabase are only printed and do not stop the rest of the cleanup.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Web cache folders under the internal files and cache directories; each is passed to
        // deleteFile by name only if it exists.
        File fileDir = new File(MySetActivity.this.getFilesDir().getAbsolutePath() + "/webcache");
        File fileWebviewCacheDir = new File(MySetActivity.this.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (fileWebviewCacheDir.exists()) {
            MySetActivity.this.deleteFile(fileWebviewCacheDir.getName());
        }
        if (fileDir.exists()) {
            MySetActivity.this.deleteFile(fileDir.getName());
        }
    }
    // 清除所有数据
    private void closeData() {
        // The default shared preferences are cleared synchronously, before the image caches.
        PreferenceUtils.clearPreference(MySetActivity.this,PreferenceManager.getDefaultSharedPreferences(MySetActivity.this));
        // Glide requires its disk cache to be cleared off the main thread, so it and the external
        // photoCache folder are removed on a new single-thread executor. clearMemory below must
        // run on the main thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(MyApplication.getContext()).clearDiskCache();
                ImageUtils.deleteFile(new File(Environment.getExternalStorageDirectory(),"photoCache"));

            }
        });
        Glide.get(MyApplication.getContext()).clearMemory();
    }
    // 成功就执行
    @Override
    public void onSucceed(JSONObject response, String type) {
        closeProgress();
        switch (type) {
            case Urls.ANDROID_APK_URL_ID:
                String url = response.optString("apkUrl");
                String versionContent = response.optString("versionContent");
                if (Utility.isNotEmpty(url)) {
                    // The upgrade dialog is built from the first reply and reused, so later
                    // replies show it with the first reply's text and link. Nothing opens when
                    // apkUrl is empty.
                    if (dialog == null) {
                        dialog = DialogUtils.appUpgrade(this,this,versionContent,url);
                    }
                    dialog.show();
                }
                break;
            case Urls.PUSH_SET_LIST_ID:
                Intent intent = new Intent(this,PushSetActivity.class);
                // The parsed push settings travel to PushSetActivity as the "entity" extra.
                intent.putExtra("entity",JsonParse.getPushSetList(response));
                startActivity(intent,this);
                break;
        }

    }

    @Override
    public void onFail() {
        // A failure only closes the progress indicator; no message is shown.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
