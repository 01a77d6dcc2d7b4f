/*
 * Persists a logged-in user's profile into string preferences, opens the join-store screen with an
 * optional invite record parsed from JSON, and gates actions on the application's permission set.
 * Other code reads these values back through PreferenceUtils, so the key names act as a shared
 * contract.
 */
package com.renbetix.stewardguide.login.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.login.activity.JoinStoreModeActivity;
import com.renbetix.stewardguide.login.entity.ApplyStoreRecordVO;
import com.renbetix.stewardguide.login.entity.PersonDetailInfoVO;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginInfoSaveUtils {

    /**     登录后保存信息         */
    public static void saveLoginInfo(Context context, PersonDetailInfoVO personDetailInfoVO, String token) {
        // A null profile writes nothing at all, so the token is left unchanged in that case as
        // well.
        if(null != personDetailInfoVO){
            PreferenceUtils.setPrefString(context, "token", token);
            PreferenceUtils.setPrefString(context, "user_id", personDetailInfoVO.getUserId());
            // Keys are kept as they stand even where they differ from the getter: "pic" holds the
            // province id and "cid" holds the city id.
            PreferenceUtils.setPrefString(context, "pic", personDetailInfoVO.getProvinceNameId());
            PreferenceUtils.setPrefString(context, "cid", personDetailInfoVO.getCityNameId());
            PreferenceUtils.setPrefString(context, "phone", personDetailInfoVO.getMobile());
            PreferenceUtils.setPrefString(context, "pass", personDetailInfoVO.getPassword());
            PreferenceUtils.setPrefString(context, "user_name", personDetailInfoVO.getUsername());
            PreferenceUtils.setPrefString(context, "user_icon", personDetailInfoVO.getPhoto());
            PreferenceUtils.setPrefString(context, "name1", personDetailInfoVO.getName());
            PreferenceUtils.setPrefString(context, "sex", personDetailInfoVO.getSex());
            PreferenceUtils.setPrefString(context, "city", personDetailInfoVO.getArea());
            PreferenceUtils.setPrefString(context, "shopkeeper", personDetailInfoVO.getRetailerId());
            PreferenceUtils.setPrefString(context, "type", personDetailInfoVO.getType());
            PreferenceUtils.setPrefString(context, "museum", personDetailInfoVO.getMuseum());
            PreferenceUtils.setPrefString(context, "store_id", personDetailInfoVO.getStoreId());
            PreferenceUtils.setPrefString(context, "retailer_code", personDetailInfoVO.getRetailerCode());
            // Stores the save moment as epoch milliseconds turned into a decimal string, since
            // every value here goes through the string setter.
            PreferenceUtils.setPrefString(context, "send_msg_time", System.currentTimeMillis() + "");
            PreferenceUtils.setPrefString(context, "is_json", personDetailInfoVO.getIsJoin());
        }
    }

    /**
     * Parses the JSON into a list and forwards only the first record. An object that yields no
     * records still opens the screen, just without the "inviteBean" extra.
     */
    public static void startJoinStoreModeAct(Context context, JSONObject object){
        List<ApplyStoreRecordVO> inviteList = new ArrayList<>(1);
        JsonParse.applyStoreRecord(object, inviteList);
        Intent intent = new Intent(context, JoinStoreModeActivity.class);
        if(inviteList.size() > 0) intent.putExtra("inviteBean", inviteList.get(0));
        context.startActivity(intent);
        // The slide transition can only be overridden on an Activity, so any other context starts
        // the screen with the default animation.
        if(context instanceof Activity) ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    public static boolean checkMakePermission(Context context, String permission) {
        // Returns true when the permission string is in the application-wide set. Otherwise it
        // shows the permission hint dialog and returns false, so callers should stop when they get
        // false.
        if(MyApplication.getPermissionSet().contains(permission)) return true;
        DialogUtils.newCommodityHint(context, context.getResources().getString(R.string.permission_hint));
        return false;
    }
}
