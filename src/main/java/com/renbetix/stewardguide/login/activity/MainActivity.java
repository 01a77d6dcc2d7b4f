/*
 * Hosts the four main tabs in a pager, handles notification extras, and runs app-wide background
 * work while it is alive. onCreate finishes every other tracked activity and sends the start-up
 * requests: task setup, WeChat share parameters when none are stored, and app permissions when the
 * shared set is empty. It then builds the fragment list before passing it to the adapter, starts a
 * repeating alarm, and registers the alarm and network receivers that onDestroy unregisters. A
 * notification extra either opens a detail screen directly or triggers a request whose reply in
 * onSucceed picks the screen. The home and order fragments report counts back through mainRed to
 * toggle the red dots.
 */
package com.renbetix.stewardguide.login.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.activity.AllCustomerListActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerSuccessActivity;
import com.renbetix.stewardguide.customer.entity.InviteCustomerHistoryEntity;
import com.renbetix.stewardguide.customer.fragment.CustomerMainFragment;
import com.renbetix.stewardguide.goods.activity.GoodsListActivity;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.adapter.MainAdapter;
import com.renbetix.stewardguide.login.entity.AppPermissionVO;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.login.entity.MainDateVO;
import com.renbetix.stewardguide.login.entity.WeChatShareEntity;
import com.renbetix.stewardguide.login.fragment.MainPageFragment;
import com.renbetix.stewardguide.login.listener.OnUpdateMainRedListener;
import com.renbetix.stewardguide.maintain.activity.BirthdayCustomerListActivity;
import com.renbetix.stewardguide.my.fragment.MyMainFragment;
import com.renbetix.stewardguide.notification.activity.CompanyNotificationDetailActivity;
import com.renbetix.stewardguide.notification.utils.NotificationsUtils;
import com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.RefundOrderDetailActivity;
import com.renbetix.stewardguide.order.fragment.OrderMainFragment;
import com.renbetix.stewardguide.system.reciver.AlarmReceiver;
import com.renbetix.stewardguide.system.reciver.NetWorkStateReceiver;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.InitMobSdkUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StatisticsDataUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.TicketDetailActivity;
import com.renbetix.stewardguide.views.MyViewPager;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import com.renbetix.stewardguide.notification.entity.NotificationEntity;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnUpdateMainRedListener, NetWorkListener {

    private RelativeLayout mRelativeLayout_parent;
    private MyViewPager myViewPager;
    private RadioGroup mRadioGroup;
    private TextView tv_customer_red;
    private TextView tv_order_red;
    private RadioButton rb_order;
    /**
     * Order matters: indexes 0 to 3 are home, customer, order and my, the same indexes
     * setViewPager receives from the radio buttons.
     */
    private List<Fragment> fList = new ArrayList<>();
    /**
     * Read from the launching intent in getData. bizId is kept because the order-type reply
     * arrives later and still needs it.
     */
    private String bizType;
    private String bizTitle;
    private String bizId;
    /**
     * Both are kept so onDestroy can cancel the same repeating alarm that startAlarm scheduled.
     */
    private PendingIntent operation;
    private AlarmManager alarmManager;
    private AlarmReceiver alarmReceiver;
    /**
     * Tab request from onNewIntent. Any value above zero selects the order tab, not the tab at
     * that index.
     */
    private int position = 0;
    /**
     * Created together with the activity, registered in netWorkReceiver, and dropped in onDestroy.
     */
    private NetWorkStateReceiver netWorkStateReceiver = new NetWorkStateReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Makes this activity the only one left in the application's task manager.
        MyApplication.activityTaskManager.closeAllActivityExceptOne("MainActivity");
        init();
        Api.initializeTask(this, this);
        //获取微信分享相关参数
        getWeChatParams();

        // Permissions are fetched only while the shared set is empty. The APP_PERMISSION_ID reply
        // fills it, so later creations in the same process skip the request.
        if (MyApplication.getPermissionSet().size() == 0) {
            Api.getAppPermission(this, null, this);
        }

        setRedLocation();

        // Must run before setAdapter, because the adapter is built from fList.
        initData();
        getPushSetTime();
        // May start a detail activity on top right away, or send a request whose reply opens one.
        getData();
        setAdapter();
        setListener();
        startAlarm();
        netWorkReceiver();
        AlarmRec();
    }

    private void getWeChatParams() {
        //本地没有微信分享参数时重新获取
        if (Utility.isEmpty(PreferenceUtils.getPrefString(this, "miniProgramOriginalId", ""))) {
            Api.getWeChatParams(this, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so onStop acts only on a push type that was set while this
        // activity was in front.
        Urls.pushType = "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        position = intent.getIntExtra("position", 0);
        // Toggling the radio button fires onCheckedChanged, which switches the pager to index 2.
        if (position > 0) {
            rb_order.toggle();
        }
    }

    private void init() {
        mRelativeLayout_parent = (RelativeLayout) findViewById(R.id.mRelativeLayout_parent);
        myViewPager = (MyViewPager) findViewById(R.id.myViewPager);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        tv_customer_red = (TextView) findViewById(R.id.tv_customer_red);
        tv_order_red = (TextView) findViewById(R.id.tv_order_red);
        rb_order = (RadioButton) findViewById(R.id.rb_order);
    }

    /**
     * 获取从通知到过来的数据
     */
    private void getData() {

        bizType = getIntent().getStringExtra("bizType");
        bizTitle = getIntent().getStringExtra("bizTitle");
        bizId = getIntent().getStringExtra("bizId");
        notificationToAct();
    }

    /**
     * 通知转向哪个实体的判断
     */
    private void notificationToAct() {
        // With no bizType, as on an ordinary launch, nothing opens. An unknown type is ignored as
        // well.
        if (Utility.isNotEmpty(bizType)) {
            Intent intent = null;
            switch (bizType) {
                case NotificationEntity.NOTIFICATION_TYPE_NOTICE:
                    intent = new Intent(this, CompanyNotificationDetailActivity.class);
                    intent.putExtra("title", bizTitle);
                    intent.putExtra("noticeId", bizId);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_ORDER:
                    // The order kind is not known yet, so no intent is built here. The
                    // GET_ORDER_TYPE_ID reply in onSucceed picks the detail screen for bizId.
                    Api.getOrderType(this, null, this, bizId);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_TICKET:
                    intent = new Intent(this, TicketDetailActivity.class);
                    intent.putExtra("ticketId", bizId);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_NEWS:
                    intent = new Intent(this, InformationDetailActivity.class);
                    intent.putExtra("nid", bizId);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_CUSTOMER:
                    intent = new Intent(this, AllCustomerListActivity.class);
                    intent.putExtra("regimentStatus", "C");
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_JOB:
                    intent = new Intent(this, GoodsListActivity.class);
                    StartGoodsListEntity entity = new StartGoodsListEntity();
                    entity.setUrl(Urls.TYPE_TO_GOODS);
                    entity.setGoodsModelCode("OFF_PUB");
                    entity.setName("上架商品");
                    intent.putExtra("params", entity);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_INVITE:
                    // The reply is handled under MEMBER_AFFIRM_STATUS_ID, which may open the
                    // invite-success screen.
                    Api.getMemberAffirmStatus(this, null, this, bizId);
                    break;
                case NotificationEntity.NOTIFICATION_TYPE_DAY_COUNT:
                    intent = new Intent(this, BirthdayCustomerListActivity.class);
                    break;
                default:
                    break;
            }
            // Stays null for the ORDER and INVITE cases, because their screens are started from
            // onSucceed.
            if (intent != null) {
                startActivity(intent, this);
            }
        }
    }

    /**
     * 设置红点的位置
     */
    private void setRedLocation() {
        // Both dots are 10dp squares sitting 42dp above the bottom. Their left margin is a
        // fraction of MeasureWidthUtils.measure minus 35dp. For example, with a value of 1080 the
        // customer dot starts at 540 - dp2px(35) and the order dot at 810 - dp2px(35).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp2px(10), dp2px(10));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Multiplying before dividing keeps integer precision: 1080 * 1 / 2 = 540.
        params.setMargins(MeasureWidthUtils.measure(this) * 1 / 2 - dp2px(35), 0, 0, dp2px(42));
        tv_customer_red.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dp2px(10), dp2px(10));
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.setMargins(MeasureWidthUtils.measure(this) * 3 / 4 - dp2px(35), 0, 0, dp2px(42));
        tv_order_red.setLayoutParams(params1);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Only the home and order fragments get the listener, so only they can update the red dots
        // through mainRed.
        MainPageFragment mainPageFragment = new MainPageFragment();
        mainPageFragment.setUpDataRedListener(this);
        fList.add(mainPageFragment);
        fList.add(new CustomerMainFragment());
        OrderMainFragment orderMainFragment = new OrderMainFragment();
        orderMainFragment.setUpDataRedListener(this);
        fList.add(orderMainFragment);
        fList.add(new MyMainFragment());
    }

    /**
     * 未开启通知显示窗口的时间
     */
    private void getPushSetTime() {
        // The prompt appears when notifications are off and either no "pushSetTime" is stored or
        // more than seven days have passed since it. Seven days is 1000*60*60*24*7 = 604,800,000
        // ms, which still fits in an int. For example, a time stored eight days ago shows the
        // dialog, and one stored six days ago does not.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            String time = PreferenceUtils.getPrefString(this, "pushSetTime", "");
            if (Utility.isNotEmpty(time)) {
                long pushTime = Long.parseLong(time);
                long systemTime = System.currentTimeMillis();
                if (systemTime - pushTime > 1000 * 60 * 60 * 24 * 7) {
                    DialogUtils.showPushPermission(this, this);
                }
            } else {
                DialogUtils.showPushPermission(this, this);
            }
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager(), fList);
        myViewPager.setAdapter(adapter);
        myViewPager.setScanScroll(false);
    }

    @Override
    public void mainRed(MainDateVO main) {
        // A zero or negative count hides the dot with GONE.
        if (main.getWxUserCount() > 0) {
            tv_customer_red.setVisibility(View.VISIBLE);
        } else {
            tv_customer_red.setVisibility(View.GONE);
        }

        if (main.getOrderCount() > 0) {
            tv_order_red.setVisibility(View.VISIBLE);
        } else {
            tv_order_red.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each radio button maps to a fixed pager index that matches the order of fList.
        switch (i) {
            case R.id.rb_homePager://首页
                setViewPager(0);
                break;
            case R.id.rb_client://客户
                setViewPager(1);
                break;
            case R.id.rb_order://订单
                setViewPager(2);
                break;
            case R.id.rb_my://我的
                setViewPager(3);
                break;
            default:
                break;
        }
    }

    /**
     * 切换界面
     *
     * @param position
     */
    private void setViewPager(int position) {
        // Only the home tab uses the main_bg background. The other tabs share the white shape.
        if (position == 0) {
            mRelativeLayout_parent.setBackgroundResource(R.drawable.main_bg);
        } else {
            mRelativeLayout_parent.setBackgroundResource(R.drawable.frame_shape_white_radius0);
        }
        // false switches pages without the smooth-scroll animation.
        myViewPager.setCurrentItem(position, false);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 定时广播接收器注册
     */
    private void AlarmRec() {
        alarmReceiver = new AlarmReceiver();
        // Uses the same action string as the broadcast startAlarm schedules, so AlarmReceiver gets
        // each repeat while this activity is alive.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.ALARM_RECEIVER");
        registerReceiver(alarmReceiver, intentFilter);
    }

    /**
     * 网络监听注册
     */
    private void netWorkReceiver() {
        // Listens for general connectivity changes and for Wi-Fi state and Wi-Fi network changes,
        // all delivered to netWorkStateReceiver.
        IntentFilter intentFilter = new IntentFilter("");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netWorkStateReceiver, intentFilter);
    }

    /**
     * 启动重复的定时广播
     */
    public void startAlarm() {
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent("android.intent.action.ALARM_RECEIVER");
        // Request code 0 and no flags. The same PendingIntent is passed to cancel in onDestroy.
        operation = PendingIntent.getBroadcast(this, 0, intent, 0);
        // The first trigger time is now, so the first broadcast fires almost at once. After that
        // it repeats every Urls.intervalMillis and can wake the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), Urls.intervalMillis, operation);
    }

    @Override
    public void onSucceed(JSONObject obj, String code) {
        closeProgress();

        switch (code) {
            case Urls.MEMBER_AFFIRM_STATUS_ID:
                // The success check reads the "mag" key and compares it with Urls.MAG_SUCCESS.
                // Nothing opens unless both match and the parsed object is present.
                String msg = obj.optString("mag");
                if (Utility.isNotEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    BaseObjectBean<InviteCustomerHistoryEntity> baseObjectBean = (BaseObjectBean<InviteCustomerHistoryEntity>) JsonUtilComm.jsonToObject(obj.toString(), new TypeToken<BaseObjectBean<InviteCustomerHistoryEntity>>() {
                    }.getType());
                    if (baseObjectBean != null && baseObjectBean.getObj() != null) {
                        Intent intent = new Intent(this, InviteCustomerSuccessActivity.class);
                        intent.putExtra("entity", (Serializable) baseObjectBean.getObj());
                        startActivity(intent, this);
                    }
                }
                break;
            case Urls.GET_WE_CHAT_PARAMS_ID:
                BaseObjectBean<WeChatShareEntity> bean = (BaseObjectBean<WeChatShareEntity>) JsonUtilComm.jsonToObject(obj.toString(), new TypeToken<BaseObjectBean<WeChatShareEntity>>() {
                }.getType());
                // Stores the share parameters when they parse. Otherwise it shows a dialog that
                // removes the login, with a message telling the user to sign in again.
                if (bean != null && bean.getData() != null) {
                    InitMobSdkUtils.saveMiniProgramAppId(this, bean.getData());
                } else {
                    DialogUtils.removeLoginDialog(this, "微信分享功能注册失败，请重新登录");
                }
                break;
            case Urls.APP_PERMISSION_ID:
                List<AppPermissionVO> permissionVOList = JsonParse.getAppPermission(obj);
                if (permissionVOList != null) {
                    // Function codes are added to the application-wide set, which also stops
                    // onCreate from asking again.
                    for (AppPermissionVO vo : permissionVOList) {
                        MyApplication.getPermissionSet().add(vo.getFunctionCode());
                    }
                }
                break;
            case Urls.GET_ORDER_TYPE_ID:
                // The order kind comes back as a string in "obj". Types 1, 2 and 6 pass the id as
                // an intent extra, 3 and 4 share one screen, and any other value opens nothing.
                String type = obj.optString("obj");
                if (Utility.isNotEmpty(type)) {
                    Intent intent = null;
                    switch (type) {
                        case "1":
                            intent = new Intent(this, GoodsOrderDetailActivity.class);
                            intent.putExtra("orderId", bizId);
                            break;
                        case "2":
                            intent = new Intent(this, GiftPackageOrderDetailActivity.class);
                            intent.putExtra("orderId", bizId);
                            break;
                        case "3":
                        case "4":
                            intent = new Intent(this, OfflineOrderDetailActivity.class);
                            // For types 3 and 4 the order id travels as a sticky event "047"
                            // instead of an extra. It is posted before the activity starts so that
                            // activity can still receive it when it subscribes.
                            Map map = HttpUtils.getNewMap();
                            map.put("orderId",bizId);
                            Event<Map> event = new Event<>("047",map);
                            EventBusUtil.sendStickyEvent(event);
                            break;
                        case "6":
                            intent = new Intent(this, RefundOrderDetailActivity.class);
                            intent.putExtra("refundId", bizId);
                            break;
                        default:
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onError(Exception ex) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // "5" records a member-invite share and "7" records a birthday-care share. An empty or
        // other value does nothing, because onResume clears the field.
        if (!Utility.isEmpty(Urls.pushType)) {
            if (Urls.pushType.equals("5")) {
                //会员邀请
                OrderUtils.shareRecord();
            } else if (Urls.pushType.equals("7")) {
                //生日关怀
                OrderUtils.shareRecordToMaintain(this, null, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in onCreate, so each is unregistered exactly once here.
        unregisterReceiver(alarmReceiver);
        unregisterReceiver(netWorkStateReceiver);
        netWorkStateReceiver = null;
        alarmReceiver = null;
        if (alarmManager != null && operation != null) {
            alarmManager.cancel(operation);
        }

        // Sends the collected click statistics with the application context, since this activity
        // is going away.
        StatisticsDataUtils.getInstance().submitClickData(null, MyApplication.getContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Glide needs clearMemory on the main thread and clearDiskCache off it, so the disk clear
        // and the closing of all tracked activities run on a new single-thread executor.
        Glide.get(MyApplication.getContext()).clearMemory();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(MyApplication.getContext()).clearDiskCache();
                MyApplication.activityTaskManager.closeAllActivity();
            }
        });
    }
}
