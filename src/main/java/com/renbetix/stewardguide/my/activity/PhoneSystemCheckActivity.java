/*
 * Shows a phone self-check screen. On creation it reads an intent flag and checks the Android API
 * level, the measured width and that flag. Each failing row gets warning text and is disabled;
 * passing rows keep what the layout shows. Every time the screen resumes it sends a GET request
 * with itself as listener, and the success, fail and error callbacks rewrite the network row. An
 * EventBus event with code "033" can also overwrite that row's text on the main thread. init must
 * run first, because fillView and setListener use the views it binds.
 */
package com.renbetix.stewardguide.my.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PhoneSystemCheckActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView
            tv_title,//标题
            tv_title_left,//返回
            tv_system_version,//系统版本
            tv_phone_model,//手机型号
            tv_app_version,//app版本
            tv_netWork//网络状态
    ;
    /**
     * Read from the "isNewVersion" intent extra, defaulting to false; when true the app-version
     * row is marked as outdated.
     */
    private boolean isNewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_system_check);
        init();
        fillView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts as a reachability probe on every resume, so returning to the screen re-checks the
        // network. onSucceed ignores the response body; only which callback fires matters.
        HttpUtils.baseGet("https://www.baidu.com", null, "", this, this);
    }

    /**
     * EventBus接收处理
     * //在ui线程执行
     *
     * @param event 接收到的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<String> event) {
        // The isFinishing check skips UI updates once the activity is closing; events with any
        // code other than "033" are ignored.
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                case "033"://网络状态
                    String netWorkStr = event.getData();
                    tv_netWork.setText(netWorkStr);
                    break;
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        isNewVersion = getIntent().getBooleanExtra("isNewVersion", false);
        tv_title = $(R.id.tv_title);
        tv_title_left = $(R.id.tv_title_left);
        tv_system_version = $(R.id.tv_system_version);
        tv_phone_model = $(R.id.tv_phone_model);
        tv_app_version = $(R.id.tv_app_version);
        tv_netWork = $(R.id.tv_netWork);
    }

    /**
     * 填充界面视图
     */
    private void fillView() {
        tv_title.setText("手机系统自助检测");
        //系统版本
        if (Build.VERSION.SDK_INT < 19) {
            tv_system_version.setText("系统版本偏低");
            tv_system_version.setEnabled(false);
        }

        //手机型号(宽度
        if (MeasureWidthUtils.measure(PhoneSystemCheckActivity.this) <= 720) {
            tv_phone_model.setText("型号偏低");
            tv_phone_model.setEnabled(false);
        }

        //APP版本
        if (isNewVersion) {
            tv_app_version.setText("版本较低，请及时更新");
            tv_app_version.setEnabled(false);
        }

    }

    /**
     * 设置监听(点击事件)
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left://返回
                closeActivity();
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String code) {
        setNetWorkStatus(true);
    }

    @Override
    public void onFail() {
        setNetWorkStatus(false);
    }

    @Override
    public void onError(Exception e) {
        setNetWorkStatus(false);
    }


    /**
     * 设置网络状态
     */
    private void setNetWorkStatus(boolean netWorkIsSuccess) {
        // Both branches set the enabled state, so a success after an earlier failure on a later
        // resume re-enables the row.
        if (netWorkIsSuccess) {
            tv_netWork.setText("正常");
            tv_netWork.setEnabled(true);
        } else {
            tv_netWork.setText("网络连接异常");
            tv_netWork.setEnabled(false);
        }
    }

    /**
     * 是否注册 EventBus 事件
     *
     * @return true 是，false 否
     */
    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen in to EventBus registration, which onEventReceived relies on to receive
        // anything.
        return true;
    }
}
