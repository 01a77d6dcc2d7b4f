/*
 * Shows a pending request to join a store, with its apply time, and lets the user refresh its
 * state, cancel it or leave the page. The store id and apply time arrive as intent extras and are
 * read once in init. Refresh and cancel each send a request through Api with this activity as the
 * network listener, and onSucceed branches on the result code. A store record reply either opens
 * MainActivity or reports that approval is still pending, and a successful cancel reply closes the
 * page. Leaving by the title button or the back key first removes four named activities from
 * MyApplication.activityTaskManager.
 */
package com.renbetix.stewardguide.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.entity.ApplyStoreRecordVO;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * des:申请状态(通知已经申请入驻店铺哪个店铺的信息)
 **/
public class ApplyStoreStatusActivity extends BaseActivity implements View.OnClickListener, OnAffirmOrCancelListener, NetWorkListener {

    //申请入驻店铺id
    private String storeId;
    //申请时间
    private String applyTime;

    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_refresh;
    private TextView tv_cancel;
    private TextView tv_apply_time;

    /**
     * Confirmation dialog for cancelling, built on the first cancel tap and kept so later taps
     * re-show the same instance.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_store_status);

        init();
        setListener();
    }

    /**
     * 控件初始化
     */
    private void init() {
        storeId = getIntent().getStringExtra("storeId");
        applyTime = getIntent().getStringExtra("applyTime");

        tv_title = findViewById(R.id.tv_title);
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_apply_time = findViewById(R.id.tv_apply_time);

        tv_title.setText("申请列表");

        tv_apply_time.setText(applyTime);
    }

    /**
     * 设置控件点击事件
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeAct();
                break;
            case R.id.tv_refresh:
                // Sends storeId with the literal "1"; every outcome lands in onSucceed, onFail or
                // onError, and each of them closes the progress indicator.
                Api.inviteJoinStore(this, this, "1", storeId);
                break;
            case R.id.tv_cancel:
                // The first tap builds the dialog through DialogUtils.hintCancel with this
                // activity as its button listener; later taps only call show on the stored dialog.
                if (dialog == null) {
                    String content1 = "取消申请";
                    String content2 = "取消申请申请后，将删除该申请记录";
                    dialog = DialogUtils.hintCancel(this, content1, content2, "取消", "确定", "", this);
                } else {
                    dialog.show();
                }
                break;
        }
    }

    /**
     * The first dialog button needs no action here.
     */
    @Override
    public void onDialogButton1(String tag) {

    }

    @Override
    public void onDialogButton2(String tag) {
        // The second dialog button asks the server to drop the application for storeId; the page
        // closes only once the reply reports success.
        Api.refuseJoinStore(this, this, storeId);
    }

    /**
     * 关闭页面
     */
    private void closeAct() {
        // Drops these four named entries from the shared activity task manager before finishing
        // this page.
        MyApplication.activityTaskManager.removeActivity("StoreInfoActivity");
        MyApplication.activityTaskManager.removeActivity("SearchStoreActivity");
        MyApplication.activityTaskManager.removeActivity("SearchStoreListActivity");
        MyApplication.activityTaskManager.removeActivity("MobilePhoneContentActivity");
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the title button, so both remove the same task-manager
        // entries.
        closeAct();
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String resultCode) {
        closeProgress();
        switch (resultCode) {
            case Urls.APPLY_JOIN_STORE_RECORD_ID:
                // Capacity 1 is only an initial size; JsonParse fills the list and only the first
                // record is read.
                List<ApplyStoreRecordVO> recordVOS = new ArrayList<>(1);
                JsonParse.applyStoreRecord(jsonObject, recordVOS);
                // A non-empty list means a record came back, and its retailer id and store id are
                // saved as the shopkeeper and store_id preferences before MainActivity opens; an
                // empty list only shows the waiting message.
                if (recordVOS.size() > 0) {
                    PreferenceUtils.setPrefString(this, "is_json", "N");
                    PreferenceUtils.setPrefString(ApplyStoreStatusActivity.this, "shopkeeper", recordVOS.get(0).getRetailerId());
                    PreferenceUtils.setPrefString(ApplyStoreStatusActivity.this, "store_id", recordVOS.get(0).getStoreId());
                    startActivity(new Intent(ApplyStoreStatusActivity.this, MainActivity.class), ApplyStoreStatusActivity.this);
                } else {
                    showToast("等待审批");
                }
                break;
            case Urls.REFUSE_JOIN_STORE_ID:
                String mag = jsonObject.optString("mag");
                // Closes only when mag equals Urls.MAG_SUCCESS; an empty or different mag leaves
                // the page open with no message.
                if (!Utility.isEmpty(mag)) {
                    if (mag.equals(Urls.MAG_SUCCESS)) {
                        showToast("取消成功");
                        // Uses closeActivity rather than closeAct, so the four task-manager
                        // entries are not removed on this path.
                        closeActivity();
                    }
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only hide the progress indicator; no message is shown and no state changes.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
