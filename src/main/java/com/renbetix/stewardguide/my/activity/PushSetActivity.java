/*
 * Lets the user view and change per-category push notification settings. init reads a settings
 * entity from the intent and checks whether system notifications are enabled for the app. If they
 * are off, it hides the category list and enables the row that opens system settings; if on, it
 * shows the list and disables that row. fillView ticks each category box unless its entity field
 * is exactly "N". Each box's listener writes "Y" or "N" back into the entity and sends only that
 * field to the server through Api.pushSet; the reply comes back through this activity's
 * NetWorkListener callbacks. In onCreate fillView sets checked states before setListener attaches
 * listeners, so the initial fill sends no server updates.
 */
package com.renbetix.stewardguide.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.my.entity.PushSetEntity;
import com.renbetix.stewardguide.notification.utils.NotificationsUtils;
import com.renbetix.stewardguide.system.JPush.MyJPushUtils;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 个人中心-工作-设置 - 消息通知
 */
public class PushSetActivity extends BaseActivity implements View.OnClickListener ,NetWorkListener {

    private TextView
            tv_title,//标题
            tv_title_left,//返回
            tv_push_status, //开启or=关闭

            tv_push_info//说明
    ;

    private CheckBox
            order_checkbox,//订单提醒
            ticket_checkbox,//话题提醒
            news_checkbox,//新闻推送
            customer_checkbox,//顾客分配通知
            invite_checkbox,//行会(侠行)动态通知
            port_checkbox//重要节日提醒
    ;
    private  LinearLayout mLinearLayout_push_function;
    private RelativeLayout mRelativeLayout_push_switch;
    /**
     * Settings passed in the intent; when null, the boxes keep their layout state and toggling
     * them sends nothing to the server.
     */
    private PushSetEntity entity;
    /**
     * Scratch value shared by all six listeners, each writing "Y" or "N" just before using it.
     */
    private String isSwitch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_set);
        init();
        fillView();
        setListener();
    }

    /**
     * 初始化
     */
    private void init() {
        entity = (PushSetEntity) getIntent().getSerializableExtra("entity");
        tv_title = $(R.id.tv_title);
        tv_title_left = $(R.id.tv_title_left);
        order_checkbox = $(R.id.order_checkbox);
        ticket_checkbox = $(R.id.ticket_checkbox);
        news_checkbox = $(R.id.news_checkbox);
        customer_checkbox = $(R.id.customer_checkbox);
        invite_checkbox = $(R.id.invite_checkbox);
        port_checkbox = $(R.id.port_checkbox);
        mLinearLayout_push_function = $(R.id.mLinearLayout_push_function);
        tv_push_info = $(R.id.tv_push_info);
        tv_push_status = $(R.id.tv_push_status);
        mRelativeLayout_push_switch = $(R.id.mRelativeLayout_push_switch);

        tv_title.setText("消息通知");
        // Notification permission is read only here, in onCreate, so coming back from system
        // settings does not refresh this block.
        if (!NotificationsUtils.isNotificationEnabled(PushSetActivity.this)) {
            // A disabled view does not fire its click listener, so the row opens system settings
            // only while notifications are off.
            mRelativeLayout_push_switch.setEnabled(true);
            mLinearLayout_push_function.setVisibility(View.GONE);
            tv_push_status.setText("已关闭");
            tv_push_info.setText("您将无法收到订单变动、话题更新、顾客分配等重要推送通知，可在系统的“设置”打开通知");
        } else {
            mRelativeLayout_push_switch.setEnabled(false);
            mLinearLayout_push_function.setVisibility(View.VISIBLE);
            tv_push_status.setText("已开启");
            tv_push_info.setText("您可以在系统的“设置”进行更改");
        }
    }

    /**
     * 填充界面视图
     */
    private void fillView() {
        if (entity !=null){
            //订单提醒
            if (Utility.isNotEmpty(entity.getOrderSwitch()) && entity.getOrderSwitch().equals("N")){
                order_checkbox.setChecked(false);
            }else{
                order_checkbox.setChecked(true);
            }
            //话题提醒
            if (Utility.isNotEmpty(entity.getTicketSwitch()) && entity.getTicketSwitch().equals("N")){
                ticket_checkbox.setChecked(false);
            }else{
                ticket_checkbox.setChecked(true);
            }
            //新闻推送
            if (Utility.isNotEmpty(entity.getNewsSwitch()) && entity.getNewsSwitch().equals("N")){
                news_checkbox.setChecked(false);
            }else{
                news_checkbox.setChecked(true);
            }
            //顾客分配通知
            if (Utility.isNotEmpty(entity.getCustomerSwitch()) && entity.getCustomerSwitch().equals("N")){
                customer_checkbox.setChecked(false);
            }else{
                customer_checkbox.setChecked(true);
            }
            //行会(侠行)动态通知
            if (Utility.isNotEmpty(entity.getInviteSwitch()) && entity.getInviteSwitch().equals("N")){
                invite_checkbox.setChecked(false);
            }else{
                invite_checkbox.setChecked(true);
            }
            //重要节日提醒
            if (Utility.isNotEmpty(entity.getImportantDaySwitch()) && entity.getImportantDaySwitch().equals("N")){
                port_checkbox.setChecked(false);
            }else{
                port_checkbox.setChecked(true);
            }
        }

    }

    /**
     * 设置监听(点击事件)
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mRelativeLayout_push_switch.setOnClickListener(this);
        //订单提醒
        order_checkbox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isSwitch = "Y";
                }else{
                    isSwitch = "N";
                }
                if (entity !=null){
                    entity.setOrderSwitch(isSwitch);
                    Api.pushSet(PushSetActivity.this,PushSetActivity.this, entity.getId(), "orderSwitch",entity.getOrderSwitch());
                }
            }
        });
        //话题提醒
        ticket_checkbox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    isSwitch = "Y";
                }else{
                    isSwitch = "N";
                }
                if (entity !=null){
                    entity.setTicketSwitch(isSwitch);
                    Api.pushSet(PushSetActivity.this,PushSetActivity.this, entity.getId(), "ticketSwitch",entity.getTicketSwitch());
                }

            }
        });
        //新闻推送
        news_checkbox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The JPush tag is added or removed before the entity null check, so the device's
                // tag changes even when no settings entity was passed in.
                if (isChecked){
                    isSwitch = "Y";
                    //添加极光推送的tag
                    MyJPushUtils.addJPushTag(PushSetActivity.this);
                }else{
                    isSwitch = "N";
                    //删除极光推送的tag
                    MyJPushUtils.deleteJPushTag(PushSetActivity.this);
                }

                if (entity !=null){
                    entity.setNewsSwitch(isSwitch);
                    Api.pushSet(PushSetActivity.this,PushSetActivity.this, entity.getId(), "newsSwitch",entity.getNewsSwitch());
                }
            }
        });
        //顾客分配通知
        customer_checkbox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isSwitch = "Y";
                }else{
                    isSwitch = "N";
                }
                if (entity !=null){
                    entity.setCustomerSwitch(isSwitch);
                    Api.pushSet(PushSetActivity.this,PushSetActivity.this, entity.getId(), "customerSwitch",entity.getCustomerSwitch());
                }
            }
        });
        //行会(侠行)动态通知
        invite_checkbox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isSwitch = "Y";
                }else{
                    isSwitch = "N";
                }
                if (entity !=null){
                    entity.setInviteSwitch(isSwitch);
                    Api.pushSet(PushSetActivity.this,PushSetActivity.this, entity.getId(), "inviteSwitch",entity.getInviteSwitch());
                }
            }
        });
        //	重要节日提醒
        port_checkbox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isSwitch = "Y";
                }else{
                    isSwitch = "N";
                }
                if (entity !=null){
                    entity.setImportantDaySwitch(isSwitch);
                    Api.pushSet(PushSetActivity.this,PushSetActivity.this, entity.getId(), "importantDaySwitch",entity.getImportantDaySwitch());
                }
            }
        });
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
            case R.id.mRelativeLayout_push_switch://开启系统通知
                DialogUtils.startSet(PushSetActivity.this);
                break;
        }
    }


    @Override
    public void onSucceed(JSONObject jsonObject, String tag) {
        // All three callbacks close the progress indicator first, whatever the outcome.
        closeProgress();
        switch (tag) {
            case Urls.PUSH_SET_ID://修改推送设置
                // Reads the "mag" key and shows a toast only when it equals Urls.MAG_SUCCESS;
                // otherwise nothing is shown. The checkbox and entity keep the toggled value
                // either way.
                String codeStr = jsonObject.optString("mag");
                if (Utility.isNotEmpty(codeStr) && codeStr.equals(Urls.MAG_SUCCESS)){
                    showToast("修改成功");
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // On failure only the progress indicator closes; the checkbox and entity are left as the
        // user toggled them.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

}
