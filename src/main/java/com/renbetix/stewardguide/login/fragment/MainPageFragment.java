/*
 * Builds the home screen as one pull-to-refresh list of information articles, with a header view
 * that holds search, notifications, five shortcut buttons, a to-do list, rotating system messages
 * and greeting-card categories. Data comes from Api calls that pass this fragment as the
 * NetWorkListener. Each reply returns to onSucceed under its request code and fills a list that an
 * adapter also holds, followed by a notify call. Several taps work in two steps: the tap sends a
 * request, and the reply opens the next screen, often handing data over in a sticky EventBus
 * event. The system-message rotation timer runs between onResume, or a message reply, and onStop.
 */
package com.renbetix.stewardguide.login.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.activity.MyCardListActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerActivity;
import com.renbetix.stewardguide.customer.entity.MyCardListEntity;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.goods.activity.SearchGoodsActivity;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.info.activity.InfoActivity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.info.activity.MaterialListActivity;
import com.renbetix.stewardguide.info.adapter.MainPageInformationAdapter;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.info.entity.TNewsTypeEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.ShareTopicListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.Utils.SystemMessageUtils;
import com.renbetix.stewardguide.login.activity.TaskActivity;
import com.renbetix.stewardguide.login.adapter.MainPageAgencyAdapter;
import com.renbetix.stewardguide.login.adapter.MainPageContentAdapter;
import com.renbetix.stewardguide.login.entity.AppPermissionVO;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.login.entity.MainDateVO;
import com.renbetix.stewardguide.login.entity.MainPageContentEntity;
import com.renbetix.stewardguide.login.entity.SystemMessageEntity;
import com.renbetix.stewardguide.login.entity.ToDoEntity;
import com.renbetix.stewardguide.login.listener.OnUpdateMainRedListener;
import com.renbetix.stewardguide.maintain.activity.GreetingCardActivity;
import com.renbetix.stewardguide.maintain.activity.GreetingCardClassifyActivity;
import com.renbetix.stewardguide.maintain.activity.OrderVisitActivity;
import com.renbetix.stewardguide.maintain.adapter.MainGreetingCardAdapter;
import com.renbetix.stewardguide.maintain.entity.GreetingCardClassifyEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.maintain.utils.MaintainSimpleDividerDecoration;
import com.renbetix.stewardguide.notification.activity.NotificationActivity;
import com.renbetix.stewardguide.order.activity.AllOrderActivity;
import com.renbetix.stewardguide.order.activity.CaptureActivity;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity;
import com.renbetix.stewardguide.order.activity.QuickOrderActivity;
import com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity;
import com.renbetix.stewardguide.order.activity.ReplenishOrderListActivity;
import com.renbetix.stewardguide.order.entity.VisitCountEntity;
import com.renbetix.stewardguide.promotion.activity.PromotionListActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.AppPermission;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.activtiy.ProjectDetailActivity;
import com.renbetix.stewardguide.ticket.activity.TicketCenterActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketActivity;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @Description:首页
 */

public class MainPageFragment extends BaseFragment implements
        View.OnClickListener, NetWorkListener,
        OnRefreshListener, OnLoadMoreListener,
        CleanListListener, BaseRecyclerAdapter.OnItemClickListener, ShareTopicListener {

    private TextView tvRefresh;//下拉刷新文字
    private TextView tv_create_order;//创建订单
    private TextView tv_add_customer;//新增客户
    private TextView tv_maintain_icon;//维护
    private TextView tv_search_goods;//搜索商品框
    private TextView tv_info_hint;//没有资讯的提示

    private RelativeLayout mRelativeLayout_my_card;//我的名片
    private RelativeLayout mRelativeLayout_offline_order;//线下订单
    private RelativeLayout mRelativeLayout_wallet;//电子钱包

    private MainPageInformationAdapter adapter;
    private MainPageContentAdapter contentAdapter;
    private RecyclerView mRecyclerView_btn;

    private ImageView iv_notif_icon;//通知图标
    private TextView tv_notification_number;//通知条数
    private ViewAnimator mViewAnimator;
    private QMUILinearLayout mQMUILinearLayout;
    private TextView tv_more_greeting_card;//更多贺卡
    private RecyclerView mRecyclerView;
    private MainGreetingCardAdapter greetingCardAdapter;

    //代办
    private LinearLayout mLinearLayout_agency;
    private RecyclerView mRecyclerView_agency;
    private MainPageAgencyAdapter agencyAdapter;

    private List<TNewsEntity> list = new ArrayList<>();
    private List<GreetingCardClassifyEntity> classifyEntityList = new ArrayList<>();
    private List<TNewsTypeEntity> infoTypeList = new ArrayList<>();
    private List<SystemMessageEntity> systemMessageList = new ArrayList<>();
    private List<ToDoEntity> toDoList = new ArrayList<>();

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView topicRecyclerView;
    private RelativeLayout mRelativeLayout_head;
    private TextView tv_more_info;
    private View view;
    /**
     * One-based page number of the information feed; refresh resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int curPage = 1;
    /**
     * Latest main-page data; fillView and upDataApp read it and run only after the null check in
     * onSucceed.
     */
    private MainDateVO bean;
    private OnUpdateMainRedListener listener;
    /**
     * Raw "obj" string from the quick-order count reply, passed unchanged to QuickOrderActivity;
     * it stays null until that reply arrives.
     */
    private String quickOrderCount;//快捷下单可执行的订单数量

    private SystemMessageUtils systemMessageUtils;//系统消息

    /**
     * Runs on the main thread because showNext animates views; only event code "000" is handled
     * and every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null) {
            String code = event.getCode();
            switch (code) {
                case "000":
                    showNext();
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedParam) {
        // The views must exist before the calls below: init finds the list and refresh header, and
        // setAdapter builds the header view whose widgets setListener then wires, so changing this
        // order leaves header fields null.
        view = inflater.inflate(R.layout.fragment_main_page, container, false);
        init();//初始化
        setRefreshHeadStyle();//设置刷新的头的样式
        setAdapter();
        setListener();
        //代办
        Api.getToDoList(this, this);
        //系统消息
        Api.getSystemMessageList(this, this);
        //发现
        Api.allInfo(this, this, curPage, "");
        //贺卡分类
        Api.getGreetingCardClassify(this, null, this, false, "1");
        // These four requests run once per view creation; to-do, main data and the quick-order
        // count are requested again in onResume on every return to the screen.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Api.main(this, this);
        Api.quickOrderCount(this, this, null);
        Api.getToDoList(this, this);
        // The rotation timer restarts only when messages are already loaded; on first display the
        // list is empty and the message reply starts it instead.
        if (systemMessageList.size() > 0) {
            systemMessageUtils.startTimer();
        }
    }

    private void init() {
        this.systemMessageUtils = new SystemMessageUtils();
        this.swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        this.topicRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        this.mRelativeLayout_head = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_head);
        this.tvRefresh = (TextView) view.findViewById(R.id.tvRefresh);
    }

    /**
     * 设置刷新的头的样式
     */
    private void setRefreshHeadStyle() {
        // The refresh header is coloured to match the home background, so its text is set to white
        // to stay readable.
        this.mRelativeLayout_head.setBackgroundResource(R.drawable.main_bg);
        this.tvRefresh.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    public void showNext() {
        // Messages leave upward and the next one slides in from above; the ViewAnimator's children
        // come from SystemMessageUtils.addView.
        mViewAnimator.setOutAnimation(getActivity(), R.anim.slide_out_up);
        mViewAnimator.setInAnimation(getActivity(), R.anim.slide_in_down);
        mViewAnimator.showNext();
    }

    private View createHead() {
        // Inflated without a parent because the adapter takes it as a header row; every header
        // widget field is set from this view, not from the fragment's root view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.head_main,
                null);
        mViewAnimator = (ViewAnimator) view.findViewById(R.id.mViewAnimator);
        mQMUILinearLayout = (QMUILinearLayout) view.findViewById(R.id.mQMUILinearLayout);
        tv_search_goods = (TextView) view.findViewById(R.id.tv_search_goods);
        tv_notification_number = (TextView) view.findViewById(R.id.tv_notification_number);
        iv_notif_icon = (ImageView) view.findViewById(R.id.iv_notif_icon);
        tv_create_order = (TextView) view.findViewById(R.id.tv_create_order);
        tv_add_customer = (TextView) view.findViewById(R.id.tv_add_customer);
        tv_maintain_icon = (TextView) view.findViewById(R.id.tv_maintain_icon);

        mRelativeLayout_my_card = (RelativeLayout) view
                .findViewById(R.id.mRelativeLayout_my_card);
        mRelativeLayout_offline_order = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_offline_order);
        mRelativeLayout_wallet = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_wallet);

        tv_more_info = (TextView) view.findViewById(R.id.tv_more_info);
        tv_info_hint = (TextView) view.findViewById(R.id.tv_info_hint);

        mLinearLayout_agency = view.findViewById(R.id.mLinearLayout_agency);
        mRecyclerView_agency = (RecyclerView) view.findViewById(R.id.mRecyclerView_agency);
        mRecyclerView_btn = view.findViewById(R.id.mRecyclerView_btn);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        tv_more_greeting_card = view.findViewById(R.id.tv_more_greeting_card);


        // Rounds the system-message bar's corners to 4 dp.
        mQMUILinearLayout.setRadiusAndShadow(dp2px(4), 0, 1);

        // The three header lists are set up here because their RecyclerViews exist only once the
        // header is inflated.
        setContentIconAdapter();
        setAgencyAdapter();
        setGreetingCardAdapter();

        return view;
    }

    /**
     * The host registers here to receive each main-page bean through mainRed, for example to
     * update red-dot counts outside this fragment.
     */
    public void setUpDataRedListener(OnUpdateMainRedListener listener) {
        this.listener = listener;
    }

    private void setAdapter() {
        topicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(
                getActivity(), null, R.color.colorE8,
                R.dimen.divider_0_3, R.dimen.divider_23, R.dimen.divider_23, false, true));
        // The adapter keeps the same list instance as this fragment, so the info reply's changes
        // to list show after notifyDataSetChanged without another setList.
        adapter = new MainPageInformationAdapter(this);
        adapter.setList(list);
        adapter.setHeaderView(createHead());
        topicRecyclerView.setAdapter(adapter);
    }

    /**
     * 首页里的五个模块
     */
    private void setContentIconAdapter() {
        // Titles and icons are parallel arrays matched by index; the loop runs over titles.length,
        // so a title added without its icon throws an out-of-bounds error.
        List<MainPageContentEntity> list = new ArrayList<>();
        String[] titles = {"全部商品", "优惠券", "活动中心", "任务中心", "素材中心"};
        Integer[] icons = {R.mipmap.tv_all_goods, R.mipmap.tv_ticket,
                R.mipmap.tv_promotion, R.mipmap.tv_task, R.mipmap.tv_material};
        for (int i = 0; i < titles.length; i++) {
            MainPageContentEntity entity = new MainPageContentEntity();
            entity.setTitle(titles[i]);
            entity.setResourceIcon(icons[i]);
            list.add(entity);
        }
        //按屏幕宽度平分五个板块
        contentAdapter = new MainPageContentAdapter(getActivity(), (MeasureWidthUtils.measure(getActivity()) - dp2px(20)) / 5);
        // One span in the horizontal direction gives a single scrolling row of buttons.
        mRecyclerView_btn.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        contentAdapter.setList(list);
        mRecyclerView_btn.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                Intent intent = null;
                // Positions follow the title array order; case 0 starts its screen itself, and the
                // other cases leave an intent for the shared start call below.
                switch (position) {
                    case 0:
                        StartGoodsListEntity entity = new StartGoodsListEntity();
                        entity.setGoodsModelCode("ALL");
                        entity.setName("全部商品");
                        entity.setUrl(Urls.TYPE_TO_GOODS);
                        StartActivity.startGoodsList(getActivity(), entity);
                        break;
                    case 1:
                        // Without the coupon permission the intent stays null, so the tap does
                        // nothing.
                        if (LoginInfoSaveUtils.checkMakePermission(getActivity(), AppPermission.CKYHQ
                                .toString())) {
                            intent = new Intent(getActivity(), TicketCenterActivity.class);
                        }
                        break;
                    case 2:
                        intent = new Intent(getActivity(), PromotionListActivity.class);
                        intent.putExtra("name", "活动中心");
                        intent.putExtra("goodsModelCode", "PRO");
                        break;
                    case 3:
                        intent = new Intent(getActivity(), TaskActivity.class);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), MaterialListActivity.class);
                        break;
                }

                if (intent != null) {
                    startActivity(intent, getActivity());
                }
            }
        });
    }

    /**
     * 代办
     */
    private void setAgencyAdapter() {
        mRecyclerView_agency.addItemDecoration(new SimpleDividerDecoration(getActivity(), R.color.colorE8, R.dimen.divider_0_3));
        mRecyclerView_agency.setLayoutManager(new LinearLayoutManager(getActivity()));
        agencyAdapter = new MainPageAgencyAdapter();
        agencyAdapter.setList(toDoList);
        mRecyclerView_agency.setAdapter(agencyAdapter);
        agencyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                if (o instanceof ToDoEntity) {
                    ToDoEntity entity = (ToDoEntity) o;
                    Intent intent = null;
                    // Business types 1 to 3 open the project detail, 4 and 5 open the order list
                    // on tabs 1 and 2, and 7 opens the replenishment list; any other value leaves
                    // the intent null and nothing opens.
                    switch (entity.getBizType()) {
                        case "1"://项目
                        case "2":
                        case "3":
                            intent = new Intent(getActivity(), ProjectDetailActivity.class);
                            break;
                        case "4":
                            intent = new Intent(getActivity(), AllOrderActivity.class);
                            intent.putExtra("position", 1);
                            break;
                        case "5":
                            intent = new Intent(getActivity(), AllOrderActivity.class);
                            intent.putExtra("position", 2);
                            break;
                        case "6"://拜访
                            // Type 6 opens nothing yet: it requests the visit count, and the
                            // ORDER_VISIT_COUNT_ID reply opens the visit screen.
                            Api.getVisitCount(MainPageFragment.this, MainPageFragment.this);
                            break;
                        case "7":
                            intent = new Intent(getActivity(), ReplenishOrderListActivity.class);
                            intent.putExtra("completeFlag", "0");
                            break;
                    }
                    if (intent != null) {
                        // The business id goes out as "projectId" on every intent built above, the
                        // order lists included.
                        intent.putExtra("projectId", entity.getBizId());
                        startActivity(intent, getContext());
                    }
                }
            }
        });
    }

    /**
     * 贺卡
     */
    private void setGreetingCardAdapter() {
        mRecyclerView.addItemDecoration(new MaintainSimpleDividerDecoration(getActivity(), R.color.white, R.dimen.divider_10));
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // The adapter gets a fixed 94 dp item size, and the list it shares is filled by the
        // greeting-card category reply.
        greetingCardAdapter = new MainGreetingCardAdapter(dp2px(94));
        greetingCardAdapter.setList(classifyEntityList);
        mRecyclerView.setAdapter(greetingCardAdapter);
        greetingCardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                // The click position indexes classifyEntityList directly, which is the list this
                // adapter shows.
                GreetingCardClassifyEntity entity = classifyEntityList.get(i);
                Intent intent = new Intent(getActivity(), GreetingCardActivity.class);
                Map map = HttpUtils.getNewMap();
                map.put("type", entity.getType());
                map.put("titleText", entity.getTypeName());
                // Sent as a sticky event before the activity starts, so GreetingCardActivity can
                // read type and title when it subscribes later.
                EventBusUtil.sendStickyEvent(new Event<Map<String, Object>>("004", map));
                startActivity(intent, getActivity());
            }
        });
    }

    private void setListener() {
        // Valid only after createHead has run, because every header field wired here is null until
        // then.
        mQMUILinearLayout.setOnClickListener(this);
        tv_search_goods.setOnClickListener(this);
        tv_create_order.setOnClickListener(this);
        tv_add_customer.setOnClickListener(this);
        tv_maintain_icon.setOnClickListener(this);
        mRelativeLayout_my_card.setOnClickListener(this);
        mRelativeLayout_offline_order.setOnClickListener(this);
        mRelativeLayout_wallet.setOnClickListener(this);

        // The same fragment handles pull-down refresh and pull-up load-more of the information
        // feed.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        tv_more_info.setOnClickListener(this);
        tv_more_greeting_card.setOnClickListener(this);

        iv_notif_icon.setOnClickListener(this);

        adapter.setOnItemClickListener(this);
    }

    private void fillView() {
        // A count over 99 is capped in the badge: 150 shows "99", 5 shows "5", and 0 or less hides
        // the badge.
        if (bean.getStoreMsgCount() > 0) {
            tv_notification_number.setVisibility(View.VISIBLE);
            tv_notification_number
                    .setText(bean.getStoreMsgCount() <= 99 ? ""
                            + bean.getStoreMsgCount() : "99");
        } else {
            tv_notification_number.setVisibility(View.GONE);
        }
    }

    private void upDataApp() {
        int currentVersionCode = getVersionCode(getActivity());
        // Any difference between the server's version number and the installed version code brings
        // up the dialog, whether the server's number is higher or lower, as long as an APK URL is
        // present.
        if (!Utility.isEmpty(bean.getVersionNumberA())
                && Integer.parseInt(bean.getVersionNumberA()) != currentVersionCode
                && !Utility.isEmpty(bean.getApkUrl())) {
            // The dialog is built once with the first reply's text and URL and then only shown
            // again; later replies do not change its content.
            if (dialog == null) {
                dialog = DialogUtils.appUpgrade(getActivity(),
                        getActivity(), bean.getVersionContent(),
                        bean.getApkUrl());
            }
            dialog.show();
        }
    }

    /**
     * Cached upgrade dialog, kept across main-page replies so the same instance is reshown.
     */
    private Dialog dialog;

    @Override
    public void onRefresh() {
        // Reset before allInfo below so the request asks for the first page.
        curPage = 1;
        Api.getSystemMessageList(this, this);
        Api.queryFourMaterial(this, this);
        Api.getGreetingCardClassify(this, null, this, false, "1");
        Api.allInfo(this, this, curPage, "");
        Api.getToDoList(this, this);
        // The shared permission set is loaded only while it is empty; the reply adds each function
        // code to it.
        if (MyApplication.getPermissionSet().size() == 0) {
            Api.getAppPermission(null, this, this);
        }

    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request; if the request fails, onFail moves it back.
        curPage++;
        Api.allInfo(this, this, curPage, "");
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.mQMUILinearLayout:
                // The message bar opens a dialog over the current messages instead of a new
                // screen.
                this.systemMessageUtils.systemMessageDialog(getActivity(), systemMessageList);
                break;
            case R.id.tv_search_goods:
                intent = new Intent(getActivity(), SearchGoodsActivity.class);
                break;
            case R.id.iv_notif_icon:
                intent = new Intent(getActivity(), NotificationActivity.class);// 跳转至通知界面
                break;
            case R.id.tv_create_order:
                intent = new Intent(getActivity(), CreateOrderActivity.class);
                break;
            case R.id.tv_add_customer://新增客户
                // This button opens quick ordering and passes the last count from the quick-order
                // reply, which may still be null.
                intent = new Intent(getActivity(), QuickOrderActivity.class);
                intent.putExtra("quickOrderCount", this.quickOrderCount);
                break;
            case R.id.tv_maintain_icon:
                intent = new Intent(getActivity(), InviteCustomerActivity.class);
                break;
            case R.id.mRelativeLayout_my_card:
                // Opens nothing yet: the card list request's reply sends the cards in sticky event
                // "053" and then opens the card list.
                Api.getMyCodeList(this, null, this);//我的名片
                break;
            case R.id.tv_more_info:
                // The topic centre opens from the classify reply, and only when that reply holds
                // at least one category.
                Api.infoClassify(null, this, this);
                break;
            case R.id.tv_more_greeting_card:
                intent = new Intent(getActivity(), GreetingCardClassifyActivity.class);
                break;
            case R.id.mRelativeLayout_offline_order:
                intent = new Intent(getActivity(), RecordOfflineOrderActivity.class);
                // The order type goes out as sticky event "046" before the offline-order screen
                // starts, so that screen can read it when it registers.
                Map map = HttpUtils.getNewMap();
                map.put("orderType", 2);
                EventBusUtil.sendStickyEvent(new Event<Map>("046", map));
                break;
            case R.id.mRelativeLayout_wallet:
                intent = new Intent(getActivity(), VerificationTicketActivity.class);
                break;
        }

        // Cases that only send a request or open a dialog leave intent null and start nothing
        // here.
        if (intent != null) {
            startActivity(intent, getActivity());
        }
    }

    @Override
    public void onItemClick(int i, Object o) {
        // Opens the article at position i in list, passing its id under the "nid" key.
        Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
        intent.putExtra("nid", list.get(i).getId());
        startActivity(intent, getActivity());
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on EventBus registration in BaseFragment, which onEventReceived needs to receive
        // the "000" events.
        return true;
    }

    //权限请求
    public void CallPhoto() {
        // If camera permission is granted the scanner opens; if it is refused, a toast shows and
        // the app's system details page opens so the user can grant it there.
        requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionHandler() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent, getActivity());
            }

            @Override
            public void onDenied() {
                showToast("开启该权限才能正常使用APP");
                // 跳入应用详情
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with this app's package name points the settings screen at this
                // app.
                Uri uri = Uri.fromParts("package",
                        getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent, getActivity());
            }
        });
    }

    @Override
    public void onSucceed(JSONObject response, String requestCode) {
        // Every reply first dismisses the progress dialog, whichever request it belongs to.
        closeProgress();
        BaseArrayBean baseArrayBean;
        BaseObjectBean baseObjectBean;
        switch (requestCode) {
            //代办
            case Urls.GET_TO_DO_LIST_ID:
                // Cleared before parsing, so a reply that does not parse leaves the to-do list
                // empty and the section hidden.
                toDoList.clear();
                baseArrayBean = (BaseArrayBean)
                        JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseArrayBean<ToDoEntity>>() {
                        }.getType());
                if (baseArrayBean != null) {
                    toDoList.addAll(baseArrayBean.getList());
                }
                this.mLinearLayout_agency.setVisibility(toDoList.size() > 0 ? View.VISIBLE : View.GONE);
                agencyAdapter.notifyDataSetChanged();
                break;
            case Urls.SYSTEM_MESSAGE_LIST_ID://系统消息
                baseArrayBean = (BaseArrayBean) JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseArrayBean<SystemMessageEntity>>() {
                }.getType());
                if (baseArrayBean != null) {
                    // Unlike the to-do list, old messages are dropped only when the reply parses;
                    // a reply that does not parse keeps the previous messages on screen.
                    this.systemMessageList.clear();
                    if (baseArrayBean.getObj() != null) {
                        this.systemMessageList.addAll(baseArrayBean.getObj());
                    }
                }
                this.mQMUILinearLayout.setVisibility(this.systemMessageList.size() > 0 ? View.VISIBLE : View.GONE);
                if (this.systemMessageList.size() > 0) {
                    // The timer stops before the views are rebuilt and starts again after, so
                    // rotation restarts over the new message views.
                    this.systemMessageUtils.stopTimer();
                    this.systemMessageUtils.addView(this.mViewAnimator, getLayoutInflater(), this.systemMessageList);
                    this.systemMessageUtils.startTimer();
                    String system_message_create_time = PreferenceUtils.getPrefString(getActivity(), "N", "");
                    // The message dialog opens by itself when the stored preference under "N" is
                    // empty or equals "N".
                    if (Utility.isEmpty(system_message_create_time) || system_message_create_time.equals("N")) {
                        this.systemMessageUtils.systemMessageDialog(getActivity(), this.systemMessageList);
                    }
                }
                break;
            case Urls.MAIN_TASK_ACT_NUMBER_ID:
                bean = JsonParse.getMainDate(response);
                if (bean != null) {
                    // A join-success dialog appears only when isShow is exactly "Y".
                    if (!Utility.isEmpty(bean.getIsShow())
                            && bean.getIsShow().equals("Y")) {
                        DialogUtils.joinSuccess(getActivity(), bean.getStoreName(), bean.getStoreImg());
                    }
                    fillView();
                    upDataApp();
                    if (listener != null)
                        listener.mainRed(bean);
                }
                break;
            case Urls.ALL_INFO_LIST_ID:
                // Ends the refresh or load-more indicator for the current page; this fragment goes
                // in as the CleanListListener whose clientList empties the feed.
                CloseRefreshingUtils.closeRefr(swipeToLoadLayout, null, this, footer, this, curPage);
                // The parser fills the shared list in place, so the adapter sees the new articles
                // after the notify below.
                JsonParse.getSingleInformation1(list, response, swipeToLoadLayout);
                adapter.notifyDataSetChanged();
                // The no-information hint shows whenever the feed ends up empty after parsing.
                if (list != null && list.size() > 0) {
                    tv_info_hint.setVisibility(View.GONE);
                } else {
                    tv_info_hint.setVisibility(View.VISIBLE);
                }
                break;
            case Urls.GET_MY_CARD_LIST_ID://我的名片
                baseArrayBean = (BaseArrayBean) JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseArrayBean<MyCardListEntity>>() {
                }.getType());
                if (baseArrayBean != null) {
                    Map map = new HashMap<>();
                    map.put("list", baseArrayBean.getList());
                    map.put("isCustomer", "N");
                    EventBusUtil.sendStickyEvent(new Event<Map>("053", map));
                    startActivity(new Intent(getActivity(), MyCardListActivity.class), getActivity());//我的名片列表
                }
                break;
            case Urls.GREETING_CARD_CLASSIFY_ID://贺卡分类
                baseArrayBean = (BaseArrayBean) JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseArrayBean<GreetingCardClassifyEntity>>() {
                }.getType());
                if (baseArrayBean != null && baseArrayBean.getList() != null) {
                    // The reply's categories replace the adapter's list. Each category that has
                    // cards then takes its cover from its first card.
                    this.classifyEntityList.clear();
                    this.classifyEntityList.addAll(baseArrayBean.getList());
                    for (GreetingCardClassifyEntity e : this.classifyEntityList) {
                        if (e.getCardList() != null && e.getCardList().size() >= 1) {
                            GreetingCardEntity entity = e.getCardList().get(0);
                            e.setCoverPic(entity.getCoverPic());
                        }
                    }
                }
                // Runs even when the reply does not parse, in which case the categories already
                // shown stay as they are.
                this.greetingCardAdapter.notifyDataSetChanged();
                break;
            case Urls.INFO_CLASSIFY_ID:
                // Cleared before parsing so that categories from an earlier tap are not carried
                // into the new list.
                this.infoTypeList.clear();
                JsonParse.infoClassify(this.infoTypeList, response);
                if (this.infoTypeList != null && this.infoTypeList.size() > 0) {
                    Intent intent = new Intent(getActivity(), InfoActivity.class);
                    intent.putExtra("title", "话题中心");
                    intent.putExtra("position", 0);
                    // The cast to Serializable is needed for putExtra; the topic centre receives
                    // the whole category list and opens at position 0.
                    intent.putExtra("list", (Serializable) this.infoTypeList);
                    startActivity(intent, getActivity());
                }
                break;
            case Urls.APP_PERMISSION_ID:
                List<AppPermissionVO> listAppPermission = JsonParse.getAppPermission(response);
                if (listAppPermission != null) {
                    for (AppPermissionVO entity : listAppPermission) {
                        // Codes are added to the application-wide set, so they stay after this
                        // fragment is destroyed and make onRefresh skip the permission request.
                        MyApplication.getPermissionSet().add(entity.getFunctionCode());
                    }
                }
                break;
            case Urls.QUICK_ORDER_COUNT_ID://快捷下单数量
                // optString returns an empty string when "obj" is missing, so the stored count is
                // never null after a reply.
                this.quickOrderCount = response.optString("obj");
                break;
            case Urls.ORDER_VISIT_COUNT_ID://获取可执行的拜访数
                // The screen opens only when the reply passes the status check and parses;
                // otherwise tapping a type-6 to-do does nothing visible.
                if (HttpUtils.checkHttpRequestStatus(response)) {
                    baseObjectBean = (BaseObjectBean) JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseObjectBean<VisitCountEntity>>() {
                    }.getType());
                    if (baseObjectBean != null) {
                        Intent intent = new Intent(getActivity(), OrderVisitActivity.class);
                        Map map1 = HttpUtils.getNewMap();
                        map1.put("bean", baseObjectBean.getObj());
                        // The visit count goes out as sticky event "079" before the visit screen
                        // starts.
                        EventBusUtil.sendStickyEvent(new Event<Map>("079", map1));
                        startActivity(intent, getActivity());
                    }
                }
                break;
        }
    }


    @Override
    public void onFail() {
        // Failures dismiss the progress and swipe indicators, and a failed load-more gives its
        // page back. The lists keep their current contents.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception exception) {
        // Exceptions go through the same path as failures, so the page rollback and indicator
        // cleanup are the same in both cases.
        onFail();
    }

    @Override
    public void clientList() {
        // Empties only the backing list; the caller is left to update the adapter.
        list.clear();
    }

    @Override
    public void shareTopic(TNewsEntity entity) {
        ShareDialogEntity dialogEntity = new ShareDialogEntity();
        // Content type "7" marks the share as a news article, and the entity goes along with it.
        dialogEntity.setContentType("7");
        dialogEntity.setNewsEntity(entity);
        ShareDialogUtils.startShareDialog(null, this, dialogEntity);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops rotation while the screen is not visible; onResume starts it again if messages are
        // loaded.
        this.systemMessageUtils.stopTimer();
    }

}
