/*
 * Handles a tap on a push notification by reading its JSON extras and opening the screen for its
 * bizType. onNotifyMessageOpened marks the message read, sends users without a stored token to
 * login, and hands the biz fields to WelcomeActivity when the app is not alive. Otherwise it
 * builds the intent itself, except for order and invite notifications, whose request replies
 * arrive in onSucceed. The context and orderId fields carry state from the tap to that reply, so
 * onSucceed depends on onNotifyMessageOpened having run first on this receiver.
 */
package com.renbetix.stewardguide.system.JPush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.activity.AllCustomerListActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerSuccessActivity;
import com.renbetix.stewardguide.customer.entity.InviteCustomerHistoryEntity;
import com.renbetix.stewardguide.goods.activity.GoodsListActivity;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.activity.LoginHomePageActivity;
import com.renbetix.stewardguide.login.activity.WelcomeActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.activity.BirthdayCustomerListActivity;
import com.renbetix.stewardguide.notification.activity.CompanyNotificationDetailActivity;
import com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.RefundOrderDetailActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.TicketDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.notification.entity.NotificationEntity;

/*
 * 极光推送
 *
 * CUSTOMER 客户，DAY_COUNT 客户生日，JOB 商品，NEWS 文章，NOTICE 通知，ORDER 移动
 * 商城订单，TICKET 工单，INVITE 邀请客户
 *
 */

public class MyJPushReceiver extends JPushMessageReceiver implements NetWorkListener{

    private static final String TAG = "JPush";
    /**
     * Stored on each tap so the asynchronous onSucceed can build and start intents.
     */
    private Context context;
    /**
     * The id from an order notification, kept until onSucceed learns the order type and passes it
     * to the detail screen.
     */
    private String orderId;

    /**
     * 自定义消息：不会有通知栏提示
     * 作用：普通消息收到之后会有通知栏提示（根据通知内容），自定义消息不会有任何提示，只能由客户端自己处理
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Only the superclass handling runs; a custom message opens no screen here.
        super.onMessage(context, customMessage);
    }

    /**
     * 点击通知栏
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        this.context = context;
        Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
        //打开自定义的Activity
        String json = message.notificationExtras;
        Intent intent = null;
        // Absent or empty extras skip all handling, including the read mark.
        if (Utility.isNotEmpty(json)){
            try {
                JSONObject object = new JSONObject(json);
                // optString yields an empty string for absent keys, so a missing bizType opens
                // nothing and a missing id is passed on as an empty string.
                final String bizType = object.optString("bizType");
                String id = object.optString("id");
                String bizTitle = object.optString("bizTitle");

                //消息已读
                String msgId = message.msgId;
                // Sent before the login check, so the message is marked read even when the user is
                // sent to login.
                Api.notificationReadToMessageId(context,null,msgId);
                // An empty or absent "token" preference counts as logged out.
                if (Utility.isEmpty(PreferenceUtils.getPrefString(context, "token", ""))) {
                    //没有登录跳转到登录页面
                    intent = new Intent(context, LoginHomePageActivity.class);
                }else {
                    if (MyApplication.activityTaskManager.isAppaLive(context)){
                        // An empty or unrecognised bizType leaves intent null, so nothing opens.
                        if (Utility.isNotEmpty(bizType)){
                            switch (bizType){
                                case NotificationEntity.NOTIFICATION_TYPE_CUSTOMER:  //客户
                                    intent = new Intent(context, AllCustomerListActivity.class);
                                    intent.putExtra("regimentStatus","C");
                                    break;
                                case NotificationEntity.NOTIFICATION_TYPE_DAY_COUNT://客户生日
                                    intent = new Intent(context, BirthdayCustomerListActivity.class);
                                    break;
                                case NotificationEntity.NOTIFICATION_TYPE_JOB://商品
                                    intent = new Intent(context, GoodsListActivity.class);
                                    StartGoodsListEntity goodsEntity = new StartGoodsListEntity();
                                    goodsEntity.setUrl(Urls.TYPE_TO_GOODS);
                                    goodsEntity.setGoodsModelCode("OFF_PUB");
                                    goodsEntity.setName("上架商品");
                                    intent.putExtra("params",goodsEntity);
                                    break;
                                case NotificationEntity.NOTIFICATION_TYPE_NEWS://文章
                                    intent = new Intent(context, InformationDetailActivity.class);
                                    intent.putExtra("nid",id);
                                    break;
                                case NotificationEntity.NOTIFICATION_TYPE_NOTICE://公司通知
                                    intent = new Intent(context, CompanyNotificationDetailActivity.class);
                                    intent.putExtra("title",bizTitle);
                                    intent.putExtra("noticeId",id);
                                    break;
                                case NotificationEntity.NOTIFICATION_TYPE_ORDER://订单
                                    // Saved before the request because onSucceed reads only the
                                    // type from the reply and takes the id from this field.
                                    orderId = id;
                                    // No intent is built here; the detail screen opens from
                                    // onSucceed once the order type arrives.
                                    Api.getOrderType(context, this,id);
                                    break;
                                case NotificationEntity.NOTIFICATION_TYPE_TICKET://工单
                                    intent = new Intent(context, TicketDetailActivity.class);
                                    intent.putExtra("ticketId",id);
                                    break;
                                case NotificationEntity.NOTIFICATION_TYPE_INVITE:// 邀请客户
                                    // Also asynchronous: the success screen opens from onSucceed
                                    // under MEMBER_AFFIRM_STATUS_ID, and this id is not kept.
                                    Api.getMemberAffirmStatus(context,this,id);
                                    break;
                            }
                        }
                    }else {
                        intent = new Intent(context, WelcomeActivity.class);
                        intent.putExtra("bizType", bizType);
                        intent.putExtra("bizTitle", bizTitle);
                        intent.putExtra("bizId", id);
                    }
                }

                if (intent != null){
                    // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK;
                    // CLEAR_TOP removes activities above an existing instance of the target.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                // Malformed extras JSON or any other failure while routing is only logged, and no
                // screen opens.
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes the routing started for order and invite notifications; the request id in what
     * selects the branch, and any other id opens nothing.
     */
    @Override
    public void onSucceed(JSONObject result, String what) {
        Intent intent = null;
        switch (what){
            case Urls.MEMBER_AFFIRM_STATUS_ID: // 邀请客户
                String mag = result.optString("mag");
                // The screen opens only when mag equals MAG_SUCCESS and the body parses into a
                // BaseObjectBean whose obj is present.
                if (Utility.isNotEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)){
                    BaseObjectBean<InviteCustomerHistoryEntity> jObject = (BaseObjectBean<InviteCustomerHistoryEntity>) JsonUtilComm
                            .jsonToObject(result.toString(), new TypeToken<BaseObjectBean<InviteCustomerHistoryEntity>>() {
                            }.getType());
                    if (jObject != null && jObject.getObj() != null){
                        intent = new Intent(context, InviteCustomerSuccessActivity.class);
                        intent.putExtra("entity",(Serializable) jObject.getObj());
                    }
                }
                break;
            case Urls.GET_ORDER_TYPE_ID: //订单类型
                String obj = result.optString("obj");
                if (Utility.isNotEmpty(obj)){
                    // Maps the order type to a screen: "1" goods, "2" gift package, "3" and "4"
                    // both offline, "6" refund; any other value keeps -1 and opens nothing.
                    int flag = -1;
                    switch (obj) {
                        case "1":
                            flag = 0;
                            break;
                        case "2":
                            flag = 1;
                            break;
                        case "3":
                            flag = 2;
                            break;
                        case "4":
                            flag = 2;
                            break;
                        case "6":
                            flag = 3;
                            break;
                    }
                    switch (flag){
                        case 0: //商品
                            intent = new Intent(context, GoodsOrderDetailActivity.class);
                            intent.putExtra("orderId",orderId);
                            break;
                        case 1: //礼包
                            intent = new Intent(context, GiftPackageOrderDetailActivity.class);
                            intent.putExtra("orderId",orderId);
                            break;
                        case 2: //线下订单
                            intent = new Intent(context, OfflineOrderDetailActivity.class);
                            // Offline orders get the id through an event with code "047" sent by
                            // sendStickyEvent, not through an intent extra.
                            Map map = HttpUtils.getNewMap();
                            map.put("orderId",orderId);
                            EventBusUtil.sendStickyEvent(new Event("047",map));
                            break;
                        case 3: //退单
                            intent = new Intent(context, RefundOrderDetailActivity.class);
                            // Refund details take the same stored id under the key refundId.
                            intent.putExtra("refundId",orderId);
                            break;
                    }
                }
                break;
        }

        if (intent != null){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * A failed or erroring order or invite request opens no screen.
     */
    @Override
    public void onFail() {

    }

    @Override
    public void onError(Exception e) {

    }
}
