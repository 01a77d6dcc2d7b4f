/*
 * Asks the user to confirm a maintenance task for maintain types 1 and 2 (return visit, birthday
 * wishes). When the user confirms, it saves the records and reports send statistics.
 * showRecordDialog stores the activity, fragment and entity that the dialog and network callbacks
 * later read, so it has to run first. The class serves as the dialog listener and as the network
 * listener for its own requests. A successful send-status reply posts event "070".
 */
package com.renbetix.stewardguide.toolBox.utils;

import android.content.Context;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class ToolBoxUtils implements OnAffirmOrCancelListener, NetWorkListener {

    private BaseActivity activity;
    private BaseFragment fragment;
    private ToolBoxEntity paramsEntity;

    /**
     * Returns false on every path; the dialog is shown only when the entity is non-null, isDialog
     * is true and the maintain type is 1 or 2.
     */
    public boolean showRecordDialog(BaseActivity activity,BaseFragment fragment,ToolBoxEntity paramsEntity,boolean isDialog) {
        this.activity = activity;
        this.fragment = fragment;
        this.paramsEntity = paramsEntity;
        if (paramsEntity != null && isDialog) {
            if (paramsEntity.getToolBoxMaintainType() == 1
                    || paramsEntity.getToolBoxMaintainType() == 2) {
                String message = "";
                switch (paramsEntity.getToolBoxMaintainType()) {
                    case 1://回访

                        message = "请确认是否成功完成回访";
                        break;
                    case 2://生日祝福

                        message = "请确认是否成功发送祝福";
                        break;
                }
                // Passing this routes the button presses to onDialogButton1 and onDialogButton2.
                DialogUtils.hintCancel(getContext(), "提示", message, "未完成", "已完成", "", this);
                return false;
            } else {
                return false;
            }
        }else{
            return false;
        }
    }

    private Context getContext(){
        // The given activity is preferred; otherwise the fragment's host activity is used.
        return activity == null ? fragment.getActivity() : activity;
    }

    /**
     * The first button only dismisses; nothing is recorded.
     */
    @Override
    public void onDialogButton1(String message) {

    }

    @Override
    public void onDialogButton2(String message) {
        if (paramsEntity.getToolBoxMaintainType() == 1
                || paramsEntity.getToolBoxMaintainType() == 2) {
            // Content types 1 and 4 also save a maintain record built from the string cached under
            // "temporary_share_data", which is empty if nothing was cached.
            if (paramsEntity.getToolBoxContentType() == 1 || paramsEntity.getToolBoxContentType() == 4) {
                String tempShare = PreferenceUtils.getPrefString(getContext(), "temporary_share_data", "");
                Api.saveMaintainRecord(activity,fragment,tempShare,this);
            }
            // The stats request is sent for both maintain types; visitStatus is turned into a
            // string by the + "".
            Api.saveToolBoxSendStats(activity,fragment, this, paramsEntity.getCid(), paramsEntity.getCustomerId(),
                    paramsEntity.getToolBoxContentType(), paramsEntity.getSendId(), paramsEntity.getToolBoxMaintainType(), paramsEntity.getBizId(), paramsEntity.getVisitStatus() + "");
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String urlCode) {
        closeProgress();
        switch (urlCode) {
            case Urls.RECOMDER_RETURN_ID:
                break;
            case Urls.TOOL_BOX_SEND_STATUS_ID:
                // Event "070" is posted only when the response status check passes.
                if (HttpUtils.checkHttpRequestStatus(jsonObject)){
                    EventBusUtil.sendEvent(new Event("070"));
                }
                break;
        }
    }

    private void closeProgress(){
        // The same host order as getContext is used: activity first, then fragment.
        if (activity != null){
            activity.closeProgress();
        }else{
            fragment.closeProgress();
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
}
