/*
 * Shows one customer's profile screen. The header holds the avatar, status badge, guide, and the
 * counts of stored-value cards, tickets and member cards. Below it sit a deal summary list and
 * four tabbed fragments. onCreate reads customerId and cid from the intent, wires the views and
 * fires three requests. Their responses arrive in onSucceed, which switches on the request id,
 * caches the parsed entity in a field and calls the matching update method to redraw. Header
 * clicks and the action dialog either start another screen directly or first issue a request whose
 * response, handled in onSucceed, picks the target; several targets get their data as sticky
 * EventBus events posted just before startActivity.
 */
package com.renbetix.stewardguide.customer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.activity.CustomerCardDetailActivity;
import com.renbetix.stewardguide.card.activity.CustomerMemberDetailActivity;
import com.renbetix.stewardguide.card.activity.MyCardListActivity;
import com.renbetix.stewardguide.card.activity.MyMemberListActivity;
import com.renbetix.stewardguide.customer.adapter.CustomerDealAdapter;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerCardEntity;
import com.renbetix.stewardguide.customer.entity.CustomerDealEntity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.customer.entity.MemberEntity;
import com.renbetix.stewardguide.customer.entity.MyCardListEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.fragment.CustomerFileClassifyFragment;
import com.renbetix.stewardguide.customer.fragment.CustomerMemoFragment;
import com.renbetix.stewardguide.customer.listener.OnCustomerMakeBtnListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.fragment.MaintainRecordFragment;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity;
import com.renbetix.stewardguide.order.activity.CustomerOrderListActivity;
import com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.CustomerTicketListActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketListActivity;
import com.renbetix.stewardguide.ticket.entity.CustomerTicketCount;
import com.renbetix.stewardguide.ticket.entity.TicketWeChatVO;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxDialog;
import com.renbetix.stewardguide.views.NiceImageView;
import com.renbetix.stewardguide.weChatCard.activity.RelevanceWeChatListActivity;
import com.renbetix.stewardguide.weChatCard.fragment.WeChatDynamicFragment;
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
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 新版客户档案
 */
public class NewCustomerInfoActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener,NetWorkListener, OnCustomerMakeBtnListener {
    private LinearLayout mLinearLayout_title;
    private ImageView iv_customer_img_title;
    private TextView tv_customer_name_title;
    private TextView tv_title_right;
    private TextView tv_title_left;

   private ViewPager mViewPager;
   private TabLayout tabLayout;
   private RelativeLayout mRelativeLayout_name_info;
   private RelativeLayout mRelativeLayout_centurie;
   private NiceImageView iv_customer_img;
   private ImageView iv_sex_icon;
   private TextView tv_customer_name;
   private TextView tv_exclusive_guide;
   private TextView tv_centurie_status;
   private TextView tv_card_number;
   private TextView tv_ticket_number;
   private QMUILinearLayout mRelativeLayout_card;
   private LinearLayout mLinearLayout_ticket_item;
   private LinearLayout mLinearLayout_card_item;
   private LinearLayout mLinearLayout_member_item;
   private TextView tv_member_number;
   private RecyclerView mRecyclerView;
   private RelativeLayout mRelativeLayout_none;
   private TextView tv_offline_order_number;

   private CustomerDealAdapter adapter;//核心数据
   private Dialog dialog;
   private String customerId;
   private String cid;
   private String orderId;//订单id
   private String memberTotal;//会员卡数量

    /**
     * Tab titles are paired by index with fList, so their order must match the order in which
     * setViewPager adds the four fragments.
     */
    private String[] tabTitleArray = {"档案", "足迹","备忘","维护记录"};

   private List<Fragment> fList = new ArrayList<>();
   private CustomerMemoFragment customerMemoFragment;
   private WeChatDynamicFragment weChatDynamicFragment;
   /**
    * The three entities start as empty instances rather than null, so click handlers and updates
    * can read them before the first response arrives; onSucceed only replaces them with non-null
    * parsed objects.
    */
   private CustomerDealEntity entity = new CustomerDealEntity();
   private CustomerInfoEntity infoEntity = new CustomerInfoEntity();
   private CustomerCardEntity cardEntity = new CustomerCardEntity();
    private List<String> imgList = new ArrayList<>();

    /**
     * Built in animation(), not here; the show set fades the collapsed title bar in and the hidden
     * set fades it out.
     */
    private AnimationSet mShowActionSet;
    private AnimationSet mHiddenActionSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer_info);
        init();//初始化
        setAdapter();//设置适配器
        setViewPager();

        setTabLayout();
        setListener();

        // The three requests are independent and may answer in any order; each onSucceed branch
        // touches only its own cached field and view group.
        Api.getCardListByCustomer(this, this, customerId, cid);//获取卡券
        Api.getCustomerDealMoney(this, this, customerId, cid);//客户成交额度
        Api.getCustomerInfo(this, this, customerId, cid);//获取客户信息
    }

    @Override
    protected boolean isRegisterEventBus() {
        // animation() is the only place mShowActionSet and mHiddenActionSet are assigned, and
        // init() calls setDuration on mHiddenActionSet, so this hook must already have run when
        // init() executes or init() throws a NullPointerException.
        animation();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Integer> event) {
        // Events can arrive after the screen starts closing; the isFinishing check stops
        // animations and requests being started on a dying activity.
        if (null != event && !isFinishing()) {
            switch (event.getCode()) {
                case "034"://客户档案滚动
                    // A positive scroll value fades the title bar in; zero or any negative value
                    // fades it out.
                    if (event.getData() > 0) {//滑动到一定距离触发展示标题
                        mLinearLayout_title.startAnimation(mShowActionSet);
                    } else {
                        // The hidden set still carries the 0 ms duration given in init(), so it is
                        // reset to 300 ms here to make hiding fade at the same speed as showing.
                        mHiddenActionSet.setDuration(300);
                        mLinearLayout_title.startAnimation(mHiddenActionSet);
                    }
                    break;
                case "039":
                    // Re-requesting customer info also repeats the member-total request chained in
                    // the CUSTOMER_INFO_ID branch.
                    Api.getCustomerInfo(this, this, customerId, cid);
                    break;
                default:
                    break;
            }
        }
    }

    private void init() {
        // Either extra may be null; both are passed unchanged to every request, fragment and
        // started screen.
        customerId = getIntent().getStringExtra("customerId");
        cid = getIntent().getStringExtra("cid");

        mLinearLayout_title = $(R.id.mLinearLayout_title);
        iv_customer_img_title = $(R.id.iv_customer_img_title);
        tv_customer_name_title = $(R.id.tv_customer_name_title);
        tv_title_right = $(R.id.tv_title_right);
        tv_title_left = $(R.id.tv_title_left);

        mViewPager = $(R.id.mViewPager);
        tabLayout = $(R.id.tabLayout);
        mRelativeLayout_name_info = $(R.id.mRelativeLayout_name_info);
        mRelativeLayout_centurie = $(R.id.mRelativeLayout_centurie);
        iv_customer_img = $(R.id.iv_customer_img);
        iv_sex_icon = $(R.id.iv_sex_icon);
        tv_customer_name = $(R.id.tv_customer_name);
        tv_exclusive_guide = $(R.id.tv_exclusive_guide);
        tv_centurie_status = $(R.id.tv_centurie_status);
        tv_card_number = $(R.id.tv_card_number);
        tv_ticket_number = $(R.id.tv_ticket_number);
        mRelativeLayout_card = $(R.id.mRelativeLayout_card);
        mLinearLayout_ticket_item = $(R.id.mLinearLayout_ticket_item);
        mLinearLayout_card_item = $(R.id.mLinearLayout_card_item);
        mLinearLayout_member_item = $(R.id.mLinearLayout_member_item);
        tv_member_number = $(R.id.tv_member_number);
        mRecyclerView = $(R.id.mRecyclerView);
        mRelativeLayout_none = $(R.id.mRelativeLayout_none);
        tv_offline_order_number = $(R.id.tv_offline_order_number);

        // With a zero duration and fillAfter set, the title bar jumps straight to alpha 0, so it
        // starts hidden until the first scroll event shows it.
        mHiddenActionSet.setDuration(0);
        mLinearLayout_title.setAnimation(mHiddenActionSet);

        // QMUI rounding for the card panel: an 8 dp corner radius, a 10 dp shadow elevation and a
        // shadow alpha of 0.2.
        mRelativeLayout_card.setRadiusAndShadow(dp2px(8),dp2px(10),0.2f);
    }

    private void setAdapter() {
        // The adapter keeps references to entity and imgList. imgList is later refilled in place,
        // so the adapter sees the new pictures. entity, however, is replaced by each deal
        // response, so updateDeal must hand the new object over through setEntity.
        adapter = new CustomerDealAdapter(this,entity,imgList, customerId, cid);
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this, R.color.white,R.dimen.customer_deal));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

   //更新成交数据
    private void updateDeal() {
        // Refreshes the picture list and the adapter, then decides whether the deal list or the
        // empty placeholder is shown.
        if (entity != null) {
            imgList.clear();
            imgList.addAll(entity.getPics());
            adapter.setEntity(entity);
            adapter.notifyDataSetChanged();
            // Example: consumptionTimes "0" with numberOrdersPlaced "3" hides the list and sets
            // the placeholder to "3笔线下补录订单" with an arrow. Tapping the placeholder then opens the
            // order list on tab 1, because onClick checks the same condition.
            if (Utility.isEmpty(entity.getConsumptionTimes()) || entity.getConsumptionTimes().equals("0")) {//如果成交笔数没有显示线下订单
                mRecyclerView.setVisibility(View.GONE);
                mRelativeLayout_none.setVisibility(View.VISIBLE);

                // When numberOrdersPlaced is empty or "0", the placeholder keeps its layout text,
                // and a tap on it does nothing.
                if (Utility.isNotEmpty(entity.getNumberOrdersPlaced()) && !entity.getNumberOrdersPlaced().equals("0")) {
                    tv_offline_order_number.setText(entity.getNumberOrdersPlaced() + "笔线下补录订单");
                    tv_offline_order_number.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.my_next, 0);
                    tv_offline_order_number.setTextColor(ContextCompat.getColor(this, R.color.color66));
                }
            }
        }
    }

    //更新客户信息
    private void updateInfoEntity() {
        //头像
        ImageUtils.setImageUrl(infoEntity!=null?infoEntity.getHeadimgurl():"", iv_customer_img, R.mipmap.customer_default_avatar);
        // The title-bar copy of the avatar uses the rounded loader. Like the header avatar above
        // it, it receives an empty URL when infoEntity is null.
        ImageUtils.setImageUrlCir(this,infoEntity!=null?infoEntity.getHeadimgurl():"", iv_customer_img_title,0,4);
        if (infoEntity!=null) {
            //性别
            if (Utility.isNotEmpty(infoEntity.getSex())) {
                iv_sex_icon.setVisibility(View.VISIBLE);
                // "1" selects the female icon and "0" the male icon; any other non-empty code
                // makes the icon visible but leaves its existing image.
                switch (infoEntity.getSex()) {
                    case "1":
                        iv_sex_icon.setImageResource(R.mipmap.customer_wuman);
                        break;
                    case "0":
                        iv_sex_icon.setImageResource(R.mipmap.customer_man);
                        break;
                }
            }

            tv_customer_name_title.setText(infoEntity.getName());
            tv_customer_name.setText(infoEntity.getName());
            if (Utility.isNotEmpty(infoEntity.getRegimentStatus())) {//建档状态
                // Each known status code maps to a badge label and shows the badge; an unknown
                // code leaves the badge text and visibility as they were.
                switch (infoEntity.getRegimentStatus()) {
                    case "N":
                        setCenturieStatus("首购",View.VISIBLE);
                        break;
                    case "R":
                        setCenturieStatus("低额复购",View.VISIBLE);
                        break;
                    case "F":
                        setCenturieStatus("高复购",View.VISIBLE);
                        break;
                    case "P":
                        setCenturieStatus("建档未交易",View.VISIBLE);
                        break;
                    case "C"://待加微
                        setCenturieStatus("待加微",View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            //是否有导购
            if (Utility.isNotEmpty(infoEntity.getGuideName())) {
                // An empty guide name falls back to the "暂无" label instead of showing a blank.
                tv_exclusive_guide.setText("专属导购：" + infoEntity.getGuideName());
            } else {
                tv_exclusive_guide.setText("专属导购：暂无");
            }
        }
    }

  //更新卡券信息
    private void updateCardEntity() {
        if (cardEntity != null) {
            // Appending "" turns each count into text for the two header counters.
            tv_card_number.setText(cardEntity.getCardQuantity() + "");//储值卡
            tv_ticket_number.setText(cardEntity.getTicketNum() + "");//卡券
        }
    }

    //更新会员卡数据
    private void updateMemberEntity() {
        // Example: before the member-total response, memberTotal is null, so the counter reads
        // "0"; after a response of "2" it reads "2".
        tv_member_number.setText((Utility.isNotEmpty(memberTotal) ? memberTotal : 0) + "");
    }

    /**
     * Sets the status badge text and visibility together, so a label is never shown on a hidden
     * badge or the reverse.
     */
    private void setCenturieStatus(String content,int visibility){
        tv_centurie_status.setText(content);
        mRelativeLayout_centurie.setVisibility(visibility);
    }

    private void animation() {
        // The show set fades alpha from 0 to 1 over 300 ms. fillAfter keeps the title bar opaque
        // once the fade ends.
        AlphaAnimation mShowAction = new AlphaAnimation(0.0f, 1.0f);
        mShowAction.setDuration(300);

        mShowActionSet = new AnimationSet(true);
        mShowActionSet.addAnimation(mShowAction);
        mShowActionSet.setFillAfter(true); // 动画执行完后是否停留在执行完的状态

        // No duration is set on the hidden fade here; callers set it just before use, 0 ms in
        // init() and 300 ms on scroll back.
        AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.0f);

        mHiddenActionSet = new AnimationSet(true);
        mHiddenActionSet.addAnimation(mHiddenAction);
        mHiddenActionSet.setFillAfter(true);
    }

    private void setViewPager() {
        // 1.添加fragment
        customerFileClassifyFr();
        weChatBrowseFr();
        customerMemoFr();
        customerMaintainRecordFr();

        // 2.打开fragmentitem适配器
        StoreFragmentPageAdapter storeFragmentPageadapter = new StoreFragmentPageAdapter(getSupportFragmentManager(), tabTitleArray, fList);
        //设置
        mViewPager.setAdapter(storeFragmentPageadapter);
        // Opens on the archive tab.
        mViewPager.setCurrentItem(0);
    }

    /**
     * 客户档案
     */
    private void customerFileClassifyFr() {
       // The archive fragment gets both customerId and cid; the footprint and maintenance tabs
       // below receive no cid.
       CustomerFileClassifyFragment customerFileClassifyFragment = new CustomerFileClassifyFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("customerId", customerId);
        mBundle.putString("cid", cid);
        customerFileClassifyFragment.setArguments(mBundle);
        fList.add(customerFileClassifyFragment);
    }

    /**
     * 足迹
     */
    private void weChatBrowseFr() {
        weChatDynamicFragment = new WeChatDynamicFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("customerId", customerId);
        // The footprint fragment gets customerId plus the constant Urls.CUSTOMER_INFO_BROWSE as
        // pageStatus.
        mBundle.putInt("pageStatus", Urls.CUSTOMER_INFO_BROWSE);
        weChatDynamicFragment.setArguments(mBundle);
        fList.add(weChatDynamicFragment);
    }

    /**
     * 备忘
     */
    private void customerMemoFr() {
        customerMemoFragment = new CustomerMemoFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("customerId", customerId);
        mBundle.putString("cid", cid);
        mBundle.putString("userid", "");
        customerMemoFragment.setArguments(mBundle);
        fList.add(customerMemoFragment);
    }

    /**
     * 维护记录
     */
    private void customerMaintainRecordFr() {
        MaintainRecordFragment customerMaintainRecordFragment = new MaintainRecordFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("customerId", customerId);
        customerMaintainRecordFragment.setArguments(mBundle);
        fList.add(customerMaintainRecordFragment);
    }

    /**
     * Must run after setViewPager, so the pager already has its adapter when the tabs are built
     * from its titles; MODE_FIXED spreads the four tabs across the full width.
     */
    private void setTabLayout() {
        // 设置TabLayout的模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//MODE_FIXED
        // 将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Must run after setAdapter, because it dereferences adapter to attach the row callback.
     */
    private void setListener() {
        mRelativeLayout_name_info.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
        mRelativeLayout_none.setOnClickListener(this);

        mLinearLayout_ticket_item.setOnClickListener(this);
        mLinearLayout_card_item.setOnClickListener(this);
        mLinearLayout_member_item.setOnClickListener(this);

        // The position passed here identifies the kind of summary row (total, a consumption entry,
        // average), not an index into a data list.
        adapter.setOnItemClickListener(new CustomerDealAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, CustomerDealEntity entity) {
                switch (postion) {
                    case 0://全额标签
                        startCustomerOrderList(0);
                        break;
                    case 1://客户消费
                        // orderId is kept in a field because the order-type response does not
                        // carry it back. The GET_ORDER_TYPE_ID branch reads it, so a second tap
                        // before the first answer arrives makes that answer open the newer order.
                        orderId = entity.getOrderId();
                        Api.getOrderType(NewCustomerInfoActivity.this, null, NewCustomerInfoActivity.this, entity.getOrderId());
                        break;
                    case 2://平均成交额度
                        // The average-deal row opens the analysis screen for the same customerId
                        // and cid.
                        startActivity(new Intent(NewCustomerInfoActivity.this, CustomerAnalyzeActivity.class).putExtra("customerId", customerId).putExtra("cid", cid), NewCustomerInfoActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelativeLayout_name_info://基础档案
                Intent intent = new Intent(this, CustomerFileBasicsActivity.class);
                intent.putExtra("customerId",customerId);
                intent.putExtra("cid",cid);
                startActivity(intent,this);
                break;
            case R.id.mRelativeLayout_none://展示更多订单
                // Repeats the check from updateDeal, so only a placeholder showing a non-zero
                // offline order count leads to the order list on tab 1.
                if(Utility.isNotEmpty(entity.getNumberOrdersPlaced()) && !entity.getNumberOrdersPlaced().equals("0")){
                    startCustomerOrderList(1);
                }
                break;
            case R.id.mLinearLayout_ticket_item://卡券
                // With a cid, the ticket counts are fetched first and the screen opens from the
                // CUSTOMER_TICKET_COUNT_ID branch. Without one, the ticket list opens at once with
                // available, expired and used all set to 0.
                if (Utility.isNotEmpty(infoEntity!=null?infoEntity.getCid():"")) {
                    Api.getCustomerTicketCount(this, this,infoEntity!=null?infoEntity.getCid():"");
                } else {
                    CustomerTicketCount data = new CustomerTicketCount();
                    data.setAvailable(0);
                    data.setExpired(0);
                    data.setUsed(0);
                    startCustomerListAct(data);
                }
                break;
            case R.id.mLinearLayout_card_item://储值卡
                // The card list response decides between the list screen, the detail screen and a
                // toast.
                Api.getCustomerCardList(this, this, customerId, cid);
                break;
            case R.id.mLinearLayout_member_item://会员卡
                // memberTotal stays null until the chained member-total request answers, so an
                // early tap, or a total of "0", shows the toast instead of requesting the list.
                if (Utility.isNotEmpty(memberTotal) && !memberTotal.equals("0") && Utility.isNotEmpty(infoEntity.getCid())) {
                    Api.getCustomerMemberList(this, this, customerId, infoEntity.getCid());
                } else {
                    showToast( "暂无会员卡");
                }
                break;
            case R.id.tv_title_right:
                // Opens the action sheet for this customer (order, offline order, call, and so
                // on).
                createDialog(0);
                break;
            case R.id.tv_title_left:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, Object data) {
       // The base adapter's item callback ignores position and data and always opens the order
       // list on its first tab.
       startCustomerOrderList(0);
    }

    /**
     * index picks the starting tab of the order list: 0 from the deal summary, 1 from the
     * offline-order placeholder.
     */
    private void startCustomerOrderList(int index){
        Intent intent=new Intent(NewCustomerInfoActivity.this,CustomerOrderListActivity.class);
        intent.putExtra("customerId",customerId);
        intent.putExtra("cid",cid);
        intent.putExtra("tabSelector",index);
        startActivity(intent,NewCustomerInfoActivity.this);
    }

    /**
     * Labels actually shown in the dialog. Built once in createDialog, and read by customerMakeBtn
     * to turn the tapped index back into a label.
     */
    private List<String> btnTextList;
    /**
     * Master label set. Because some labels may be left out of btnTextList, customerMakeBtn
     * matches the tapped label by text against these entries rather than by position.
     */
    private String[] stringsText = {"开单", "录线下单", "核销卡券", "拨打电话", "发短信", "撩客", "更新卡片"};
    @Override
    public void createDialog(int type) {
        // The list is built only on the first call, so later refreshes of infoEntity never change
        // the buttons. Example: status "C" with bizType "C" yields five buttons: 开单, 录线下单, 拨打电话,
        // 发短信, 撩客.
        if (btnTextList == null) {
            btnTextList = new ArrayList<>();
            btnTextList.add(stringsText[0]);
            btnTextList.add(stringsText[1]);
            // The ticket write-off button is added only when the status is known and is not "C".
            if (Utility.isNotEmpty(infoEntity.getRegimentStatus()) && !infoEntity.getRegimentStatus().equals("C")) {
                btnTextList.add(stringsText[2]);
            }
            btnTextList.add(stringsText[3]);
            btnTextList.add(stringsText[4]);
            btnTextList.add(stringsText[5]);

            String bizType = "";
            if (infoEntity != null) {
                bizType = infoEntity.getBizType();
            }
            // The update-card button appears whenever bizType is empty or anything other than "C".
            if (Utility.isEmpty(bizType) || !bizType.equals("C")) {//非成长型门店
                btnTextList.add(stringsText[6]);
            }
        }
        // The dialog is created once from the cached labels; later calls only show it again.
        if (dialog == null)
            dialog = DialogUtils.customerMakeBtnDialog(this, btnTextList, this);
        else {
            dialog.show();
        }
    }

    @Override
    public void getDialogAdapter(Object obj) {

    }

    @Override
    public void customerMakeBtn(int index) {
        // Dismisses the sheet before acting, so it is not left open over the next screen or
        // dialog.
        if (dialog != null)
            dialog.dismiss();
        Intent intent = null;
        // Converts the tapped position into its label, which then selects the branch below.
        String value = btnTextList.get(index);

        if (value.equals(stringsText[0])) {
            intent = new Intent(this, CreateOrderActivity.class);
            intent.putExtra("customer", createCustomerInfo());
        } else if (value.equals(stringsText[1])) {//线下订单
            intent = new Intent(this, RecordOfflineOrderActivity.class);
            // The offline-order screen gets its customer and orderType 2 through a sticky event
            // posted before startActivity, so the data is still available once that screen
            // subscribes.
            Map map = HttpUtils.getNewMap();
            map.put("tFocusCustomerVO", createCustomerInfo());
            map.put("orderType", 2);
            EventBusUtil.sendStickyEvent(new Event<>("046", map));
        } else if (value.equals(stringsText[2])) {//核销卡券
            // No screen opens yet; the CUSTOMER_BY_CID_ID branch of onSucceed builds the data and
            // starts the write-off list.
            Api.getCustomerByCid(this, this, infoEntity.getCid(), infoEntity.getWxUserId());
        } else if (value.equals(stringsText[3])) {//拨打电话
            // With no phone number, the dial intent carries just "tel:", so the dialer opens
            // without a number.
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + ((infoEntity != null && !Utility.isEmpty(infoEntity.getPhoneNo())) ? infoEntity.getPhoneNo() : "")));
        } else if (value.equals(stringsText[4])) {//发信息
            OrderUtils.sendSMS(this, infoEntity != null && !Utility.isEmpty(infoEntity.getPhoneNo()) ? infoEntity.getPhoneNo() : "", null, "");
        } else if (value.equals(stringsText[5])) {//撩客
            startToolBox();
        } else if (value.equals(stringsText[6])) {//关联微信
            intent = new Intent(this, RelevanceWeChatListActivity.class);
            // infoEntity itself is stamped with customerId and passed whole as the extra.
            infoEntity.setCustomerId(customerId);
            intent.putExtra("customerEntity", infoEntity);
        }
        // Only the order, offline-order, dial and update-card branches set an intent. SMS, the
        // tool box and the ticket write-off handle their own navigation.
        if (intent != null) {
            startActivity(intent, this);
        }
    }

    /**
     * Copies the customer's identity into the value object used by the order screens. cid comes
     * from infoEntity, which onSucceed overwrites with the intent cid when one was given.
     */
    private TFocusCustomerVO createCustomerInfo() {
        TFocusCustomerVO customerVO = new TFocusCustomerVO();
        customerVO.setCid(infoEntity.getCid());
        customerVO.setCustomerId(Utility.isNotEmpty(customerId) ? customerId : "");
        customerVO.setName(infoEntity.getName());
        customerVO.setPhoneNo(infoEntity.getPhoneNo());
        customerVO.setPhoto(infoEntity.getHeadimgurl());
        return customerVO;
    }

    private void startToolBox() {
        ToolBoxEntity entity = new ToolBoxEntity();
        // Maintain type 4 and the customer's phone number, or "" without one, are the only
        // parameters passed to the tool box dialog.
        entity.setToolBoxMaintainType(4);
        entity.setPhoneNo(infoEntity != null && !Utility.isEmpty(infoEntity.getPhoneNo()) ? infoEntity.getPhoneNo() : "");

        ToolBoxDialog toolBoxDialog = new ToolBoxDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paramsEntity", entity);
        toolBoxDialog.setArguments(bundle);
        toolBoxDialog.showDialog(toolBoxDialog, getSupportFragmentManager());
    }

    @Override
    public void onSucceed(JSONObject response, String what) {
        // The progress indicator is closed before any branch runs, including for request ids no
        // branch handles.
        closeProgress();
        BaseObjectBean baseObjectBean;
        switch (what) {
            case Urls.CUSTOMER_DEAL_MONEY_ID://成交统计
                // A parsed object replaces the cached deal data only when it is non-null.
                // updateDeal runs either way, so a bad response just redraws the previous data.
                baseObjectBean = (BaseObjectBean)JsonUtilComm.jsonToObject(response.toString(),new TypeToken<BaseObjectBean<CustomerDealEntity>>() {}.getType());
                if(baseObjectBean!=null && baseObjectBean.getObj()!=null){
                    entity =(CustomerDealEntity) baseObjectBean.getObj();
                }
                updateDeal();
                break;
            case Urls.CUSTOMER_INFO_ID://客户数据
                baseObjectBean = (BaseObjectBean)JsonUtilComm.jsonToObject(response.toString(),new TypeToken<BaseObjectBean<CustomerInfoEntity>>() {}.getType());
                if(baseObjectBean!=null && baseObjectBean.getObj()!=null){
                    infoEntity = (CustomerInfoEntity) baseObjectBean.getObj();
                    // A cid from the intent takes priority over the one in the server response.
                    if (Utility.isNotEmpty(cid) && infoEntity != null) {
                        infoEntity.setCid(cid);
                    }
                    // Chains the member-total request. It is the only place this request is made,
                    // so the member counter refreshes only after customer info has loaded.
                    if (Utility.isNotEmpty(infoEntity.getCid())) {
                        Api.getCustomerMemberTotalByCid(this, this, infoEntity.getCid());
                    }
                }
                updateInfoEntity();
                break;
            case Urls.CARD_LIST_BY_CUSTOMER_ID://卡券
                baseObjectBean = (BaseObjectBean)JsonUtilComm.jsonToObject(response.toString(),new TypeToken<BaseObjectBean<CustomerCardEntity>>() {}.getType());
                if(baseObjectBean!=null && baseObjectBean.getObj()!=null){
                    cardEntity =(CustomerCardEntity) baseObjectBean.getObj();
                }
                updateCardEntity();
                break;
            case Urls.GET_MEMBER_TOTAL_BY_CID_ID://会员卡总数
                // optString returns "" when obj is missing, which updateMemberEntity shows as 0.
                memberTotal = response.optString("obj");
                updateMemberEntity();
                break;
            case Urls.GET_CUSTOMER_CARD_LIST_ID:
                BaseArrayBean baseArrayBean = (BaseArrayBean) JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseArrayBean<MyCardListEntity>>() {}.getType());
                if (baseArrayBean != null) {
                    List<MyCardListEntity> list = baseArrayBean.getList();
                    if (list != null && list.size() > 0) {
                        Intent intent;
                        // More than one card: the list goes to MyCardListActivity in sticky event
                        // "053", flagged as a customer view. Exactly one card: its detail opens
                        // directly by cardId.
                        if (list.size() > 1) {
                            Map map = new HashMap<>();
                            map.put("list", baseArrayBean.getList());
                            map.put("isCustomer", "Y");
                            map.put("cid", infoEntity!=null?infoEntity.getCid():"");
                            EventBusUtil.sendStickyEvent(new Event<>("053", map));
                            intent = new Intent(this, MyCardListActivity.class);
                        } else {
                            MyCardListEntity entity = list.get(0);
                            intent = new Intent(this, CustomerCardDetailActivity.class);
                            intent.putExtra("cardId", entity.getCardId());
                            intent.putExtra("cid", infoEntity!=null?infoEntity.getCid():"");
                        }
                        startActivity(intent, this);
                    } else {
                        // An empty or missing list gives a toast. A null parse result does nothing
                        // at all.
                        showToast( "暂无可用储值卡");
                    }
                }
                break;
            case Urls.GET_MEMBER_LIST_ID://客户会员卡
                baseArrayBean = (BaseArrayBean) JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseArrayBean<MemberEntity>>() {}.getType());
                if (baseArrayBean != null) {
                    List<MemberEntity> list = baseArrayBean.getList();
                    if (list != null && list.size() > 0) {
                        Intent intent;
                        if (list.size() > 1) {
                            intent = new Intent(this, MyMemberListActivity.class);
                            // Unlike the card list, the member list travels as a Serializable
                            // intent extra rather than a sticky event.
                            intent.putExtra("list", (Serializable) baseArrayBean.getList());
                            intent.putExtra("cid", infoEntity!=null?infoEntity.getCid():"");
                        } else {
                            MemberEntity entity = list.get(0);
                            intent = new Intent(this, CustomerMemberDetailActivity.class);
                            intent.putExtra("memberId", entity.getVipCardId());
                            intent.putExtra("cid", infoEntity!=null?infoEntity.getCid():"");
                        }
                        startActivity(intent, this);
                    } else {
                        showToast( "暂无会员卡");
                    }
                }
                break;
            case Urls.CUSTOMER_TICKET_COUNT_ID://卡券个数
                // The parsed counts go straight to the ticket list screen.
                CustomerTicketCount ticketCount = JsonUtilComm.jsonToBean(response.toString(), CustomerTicketCount.class);
                startCustomerListAct(ticketCount);
                break;
            case Urls.CUSTOMER_BY_CID_ID://客户信息
                // The customer parsed from the response and a WeChat object built from
                // infoEntity's cid and wxUserId are sent together in sticky event "009" before the
                // write-off list opens.
                TFocusCustomerVO customerVO = JsonParse.getCustomerByVerificationTicket(response);
                Intent intent = new Intent(this, VerificationTicketListActivity.class);
                Map map = HttpUtils.getNewMap();
                map.put("customer", customerVO);
                TicketWeChatVO weChatVO = new TicketWeChatVO();
                weChatVO.setCid(infoEntity.getCid());
                weChatVO.setId(infoEntity.getWxUserId());
                map.put("weChatCard", weChatVO);
                EventBusUtil.sendStickyEvent(new Event<>("009", map));
                startActivity(intent, this);
                break;
            case Urls.GET_ORDER_TYPE_ID:
                // Order type mapping: "1" opens the goods order detail and "2" the gift package
                // detail, both with orderId as an extra. "3", "4" and "5" open the offline detail,
                // which receives orderId through sticky event "047" instead.
                String orderType = response.optString("obj");
                Intent orderListIntent = null;
                if (Utility.isNotEmpty(orderType)) {
                    switch (orderType) {
                        case "1"://小程序订单
                            orderListIntent = new Intent(this, GoodsOrderDetailActivity.class);
                            orderListIntent.putExtra("orderId", orderId);
                            break;
                        case "2":// 直购套餐
                            orderListIntent = new Intent(this, GiftPackageOrderDetailActivity.class);
                            orderListIntent.putExtra("orderId", orderId);
                            break;
                        case "3"://第三方订单
                        case "4":
                        case "5":
                            orderListIntent = new Intent(this, OfflineOrderDetailActivity.class);
                            Map mapOrder = HttpUtils.getNewMap();
                            mapOrder.put("orderId", orderId);
                            EventBusUtil.sendStickyEvent(new Event<>("047", mapOrder));
                            break;
                        default:
                            break;
                    }
                    // An empty or unknown order type opens nothing.
                    if (orderListIntent != null) {
                        startActivity(orderListIntent, this);
                    }
                }
                break;
        }
    }

    /**
     * Opens the customer's ticket list with the given counts and infoEntity's cid, or "" when
     * there is none.
     */
    private void startCustomerListAct(CustomerTicketCount data) {
        Intent intent = new Intent(this, CustomerTicketListActivity.class);
        intent.putExtra("ticketCount", data);
        intent.putExtra("cid", infoEntity!=null?infoEntity.getCid():"");
        startActivity(intent, this);
    }

    @Override
    public void onFail() {
        // On failure only the progress indicator closes; every view keeps whatever data it showed
        // before the request.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
       // Same as onFail: the progress indicator closes and cached entities and views stay
       // unchanged.
       closeProgress();
    }
}
