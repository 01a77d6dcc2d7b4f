/*
 * Shows one WeChat user's browse history as a paged list and sends taps on its entries to the
 * matching detail screens. On creation it reads customerId, pageStatus and wxUserId from the
 * arguments, builds the list and then calls queryBrowseRecord. If only a customerId is known, the
 * card reply supplies wxUserId before the first page is fetched; if a wxUserId is known, the
 * linked customer record is loaded first. Every network reply returns through onSucceed, which
 * branches on the request code, so several taps first request data and open a screen only when the
 * reply arrives. Fields such as orderId and rechargeDetailEntity carry values from a request to
 * its reply, and EventBus codes tie this fragment to other screens for refreshing and deleting.
 */
package com.renbetix.stewardguide.weChatCard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.card.activity.ChooseCardMoneyActivity;
import com.renbetix.stewardguide.card.activity.MyCardRechargeDetailActivity;
import com.renbetix.stewardguide.card.entity.MyCardRechargeDetailEntity;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerSuccessActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.adapter.WeChatBrowseAdapter;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.InviteCustomerHistoryEntity;
import com.renbetix.stewardguide.customer.entity.MyCardMoneyListEntity;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.activity.MakeGreetingCardActivity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.promotion.activity.PromotionDetailActivity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.TicketDetailActivity;
import com.renbetix.stewardguide.ticket.activity.TicketGiftDetailActivity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatBrowseEntity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatRelevanceRecordEntity;
import com.renbetix.stewardguide.weChatCard.listener.CustomerFillingListener;
import com.renbetix.stewardguide.weChatCard.listener.DeleteWeChatCardListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 个人微信名片———动态
 */
public class WeChatDynamicFragment extends LazyLoadFragment implements View.OnClickListener, NetWorkListener, OnLoadMoreListener, OnRefreshListener, CleanListListener, WeChatBrowseAdapter.OnItemClickListener, CustomerFillingListener, DeleteWeChatCardListener {

    /**
     * Root view inflated in onCreateView; init finds the child views through it, so it must be set
     * before init runs.
     */
    private View view;

    private RecyclerView mRecyclerView;

    private SwipeToLoadLayout swipeToLoadLayout;
    private TextView tv_hint;

    private WeChatBrowseAdapter adapter;

    /**
     * Card returned for a customerId; only its wxUserId is used here, to start loading the browse
     * list.
     */
    private WeChatInfoEntity wxEntity;
    /**
     * Linked customer record from the relevance reply; deletion, filing and the customer row all
     * read it, and deletion and the customer row do nothing while it is null.
     */
    private WeChatRelevanceRecordEntity bindEntity;

    private String customerId;
    /**
     * Mode read from the arguments and compared with Urls.CUSTOMER_INFO_BROWSE and
     * Urls.NO_CUSTOMER_INFO_BROWSE. It chooses the adapter flag, how the loading indicators stop
     * and whether event 021 reloads.
     */
    private int pageStatus;
    /**
     * May be missing from the arguments and filled in later from the card reply; every browse
     * request sends it.
     */
    private String wxUserId;
    /**
     * Holds the tapped order's id while its type is requested, because the type reply carries only
     * the type and the detail screen needs the id.
     */
    private String orderId;

    /**
     * The same list instance goes to the adapter and is filled in place by the parser, so it is
     * cleared rather than replaced; a new list would leave the adapter showing the old one.
     */
    private List<WeChatBrowseEntity> list=new ArrayList<>();

    /**
     * One-based page of the last browse request; refresh resets it to 1, load-more raises it, and
     * a failed load-more lowers it again.
     */
    private int page=1;
    /**
     * Both calendars are created together in initData and passed to the browse record parser with
     * each reply.
     */
    private Calendar calendar;
    private Calendar todayCalendar;

    /**
     * Set after a successful delete, so the refresh event this fragment posts to itself does not
     * query the removed card again.
     */
    private boolean deleteWeChat=false;

    /**
     * 注册EventBus以接收事件
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_we_chat_dynamic,container,false);
        // Order matters: init reads the arguments and views, setAdapter needs mRecyclerView and
        // list, and queryBrowseRecord needs swipeToLoadLayout and the ids, so the first request
        // goes out only after all of them exist.
        init();
        initData();
        setAdapter();
        setListener();
        queryBrowseRecord();
        return view;
    }

    private void init(){
        // Without arguments, customerId and wxUserId stay null and pageStatus stays 0, which
        // queryBrowseRecord treats as having nothing to load.
        Bundle bundle=getArguments();
        if(bundle!=null){
            customerId=bundle.getString("customerId");
            pageStatus = bundle.getInt("pageStatus");
            wxUserId=bundle.getString("wxUserId");
        }
        //findViewById
        mRecyclerView = view.findViewById(R.id.swipe_target);
        swipeToLoadLayout =view.findViewById(R.id.swipeToLoadLayout);
        tv_hint=view.findViewById(R.id.tv_hint);
    }

    private void initData(){
        calendar=Calendar.getInstance();
        todayCalendar=Calendar.getInstance();
    }

    /**
     * Picks the first request from the known ids. A wxUserId asks for the linked customer, and
     * that reply loads page 1. Without it, pull-to-refresh is turned off, and a customerId asks
     * for the card, whose reply supplies wxUserId and loads page 1. With neither id, load-more is
     * turned off as well and the list stays empty.
     */
    private void queryBrowseRecord() {
        if (Utility.isEmpty(wxUserId)){//微信ID为空时，
            swipeToLoadLayout.setRefreshEnabled(false);

            if (Utility.isNotEmpty(customerId)) {//“我的函客”：个人微信名片
                Api.getWeChatCard(this, null, this, customerId);
            }else {//参数都没有时，禁用加载更多
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }else {
            Api.getWeChatRelevanceCustomer(this,null,this,wxUserId);
        }
    }

    /**
     * 回调建档
     */
    @Override
    public void filling(String bindId) {
        // The reply comes back as WE_CHAT_BIND_CUSTOMER_ID in onSucceed, which opens the filing
        // screen.
        Api.getBindCustomer(this,null,this,bindId);
    }

    /**
     * 回调删除微信名片
     */
    @Override
    public void deleteWeChatCard() {
        // Needs the linked record, so the call does nothing before the relevance reply arrives. A
        // fileStatus of "1" blocks the delete with a toast; any other value, or none, sends the
        // delete request, which is answered as DELETE_WE_CHAT_CARD_ID.
        if (bindEntity!=null&&bindEntity.getWxUserVo()!=null) {
            WeChatInfoEntity entity=bindEntity.getWxUserVo();
            if (Utility.isNotEmpty(entity.getFileStatus())&&entity.getFileStatus().equals("1")){
                showToast("顾客已建档，无法删除");
            }else
                Api.deleteWeChatCard(this,null,this,entity.getId(),entity.getWxUserId(),null);
        }
    }

    /**
     * 浏览记录adapter
     */
    private void setAdapter(){
        // The last argument is true in every mode except CUSTOMER_INFO_BROWSE.
        adapter=new WeChatBrowseAdapter(getContext(),this,list,pageStatus!=Urls.CUSTOMER_INFO_BROWSE);
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(getContext(), null, R.color.colorE8, R.dimen.divider_0_3, R.dimen.divider_19, R.dimen.divider_19, false, true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        // bindEntity is usually still null here, because the relevance request is sent after
        // setAdapter; the relevance reply passes it to the adapter again.
        adapter.updateFileStatus(bindEntity);
    }

    private void setListener(){
        // Pull and load-more gestures reach onRefresh and onLoadMore, which send the browse
        // request for the right page.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 动态item点击
     * @param position
     * @param entity
     */
    @Override
    public void onItemClick(int position, WeChatBrowseEntity entity) {
        // Each traceType either builds an intent that is opened at the end, or sends a request
        // whose reply opens the screen in onSucceed. A type or subType that is not listed leaves
        // intent null, and the tap does nothing. For example, type "5" stores the content id in
        // orderId and asks for the order type; a reply with obj "2" then opens the gift package
        // order detail with that id.
        Intent intent=null;
        switch (entity.getTraceType()){
            case "1"://单品，Dgoods
                intent=new Intent(getActivity(),NewAloneCommodityDetailActivity.class);
                intent.putExtra("commodityId",entity.getContentId());
                break;
            case "2"://促销品
                Api.getPromotionDetail(this,this,entity.getContentId());
                break;
            case "3"://资讯，dinformation
                intent=new Intent(getActivity(),InformationDetailActivity.class);
                intent.putExtra("nid",entity.getContentId());
                break;
            case "4"://电子券
                intent=new Intent(getActivity(), TicketDetailActivity.class);
                intent.putExtra("ticketId",entity.getContentId());
                break;
            case "5"://线上订单
            case "6":
                //通过订单id获取订单类型
                orderId=entity.getContentId();
                Api.getOrderType(null,this,this,orderId);
                break;
            case "7"://电子券赠送
                intent=new Intent(getActivity(),TicketGiftDetailActivity.class);
                intent.putExtra("id",entity.getContentId());
                break;
            case "8"://发送贺卡
                Api.greetingCardDetail(this,this,entity.getContentId());
                break;
            case "9"://线下订单
                intent=new Intent(getActivity(), OfflineOrderDetailActivity.class);
                // Type "9" passes the order id through sticky event 047 posted before the screen
                // starts, so the new screen can still receive it once it subscribes.
                Map<String,Object> map = HttpUtils.getNewMap();
                map.put("orderId",entity.getContentId());
                EventBusUtil.sendStickyEvent(new Event<>("047",map));
                break;
            case "10"://购物卡
                if (Utility.isNotEmpty(entity.getSubType())){
                    switch (entity.getSubType()){
                        case "1":
                            // Sub type "1" chains two requests, recharge detail and then the
                            // card's money list, before the choose-amount screen opens.
                            Api.getMyCodeRechargeDetail(this,null,this,entity.getContentId());
                            break;
                        case "2":
                            intent=new Intent(getActivity(), MyCardRechargeDetailActivity.class);
                            intent.putExtra("cardOrderId",entity.getContentId());
                            break;
                    }
                }
                break;
            case "11"://分享函邀
                if (Utility.isNotEmpty(entity.getSubType())){
                    switch (entity.getSubType()){
                        case "1"://分享函邀广告
                            intent=new Intent(getActivity(), InviteCustomerActivity.class);
                            break;
                        case "2"://分享成功
                            Api.getMemberAffirmStatus(null,this,this,entity.getContentId());
                            break;
                    }
                }
                break;

        }
        if (intent!=null){
            startActivity(intent,getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mRelativeLayout_customer://顾客信息
                // Opens customer info only when the relevance record links a customer; otherwise
                // the click is ignored.
                if (bindEntity!=null&&bindEntity.getCustVo()!=null){
                    Intent intent=new Intent(getActivity(), NewCustomerInfoActivity.class);
                    intent.putExtra("customerId",bindEntity.getCustVo().getCustomerId());
                    startActivity(intent,getActivity());
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String httpCode) {
        // The progress indicator is closed for every reply before the code branches on httpCode;
        // mag is the success marker that several branches compare with Urls.MAG_SUCCESS.
        closeProgress();
        Intent intent=null;
        String mag=jsonObject.optString("mag");

        switch (httpCode){
            case Urls.WE_CHAT_BROWSE_RECORD_ID://获取微信浏览记录
                if (Utility.isEmpty(mag)||!mag.equals(Urls.MAG_SUCCESS)){
                    showToast(jsonObject.optString("msg"));
                    break;
                }

                // In CUSTOMER_INFO_BROWSE mode both indicators are simply stopped; other modes
                // pass the page, the footer and this fragment as CleanListListener to
                // CloseRefreshingUtils.
                if (pageStatus== Urls.CUSTOMER_INFO_BROWSE) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }else {
                    CloseRefreshingUtils.closeRefr(swipeToLoadLayout,null,this,footer,this,page);
                }
                // The parser adds the reply's records into list in place and also receives this
                // fragment as CleanListListener; the adapter is then told the whole data set
                // changed.
                JsonParse.weChatBrowseRecordList(list, jsonObject, swipeToLoadLayout, this, calendar, todayCalendar);

                adapter.notifyDataSetChanged();

                // If the list is empty after the reply, the hint is shown instead of rows.
                if (list.size() == 0) {
                    tv_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_hint.setVisibility(View.GONE);
                }
                break;
            case Urls.CUSTOMER_ID_TO_WE_CHAT_CARD_ID://获取微信名片信息（顾客动态）
                if (Utility.isEmpty(mag)||!mag.equals(Urls.MAG_SUCCESS)){
                    showToast(jsonObject.optString("msg"));
                    break;
                }
                // A null card stops here, so no browse request is sent and wxUserId stays empty.
                wxEntity=JsonParse.getWeChatCardEntity(jsonObject);
                if (wxEntity!=null){
                    //初始化数据
                    wxUserId=wxEntity.getWxUserId();
                    onRefresh();
                }
                break;
            case Urls.WE_CHAT_RELEVANCE_CUSTOMER_ID://根据微信id获取关联顾客
                if (!Utility.isEmpty(mag)&&mag.equals(Urls.MAG_SUCCESS)){
                    // The record is stored and passed to the adapter even when it is null, and the
                    // browse list then reloads from page 1 either way.
                    bindEntity=JsonParse.getRelevanceRecord(jsonObject);
                    adapter.updateFileStatus(bindEntity);
                    onRefresh();//根据最新的数据刷新浏览记录
                    // Event 058 tells other screens whether a customer is linked: false when the
                    // record has a non-empty customerId, and true otherwise, including when the
                    // record is null.
                    if (bindEntity != null && bindEntity.getCustVo() != null && Utility.isNotEmpty(bindEntity.getCustVo().getCustomerId()) ) {
                        //已建档,给我的函客发送通知
                        EventBusUtil.sendEvent(new Event<>("058", false));
                    } else {
                        //未建档
                        EventBusUtil.sendEvent(new Event<>("058", true));
                    }
                }
                break;
            case Urls.GET_ORDER_TYPE_ID://通过订单id获取订单类型
                // obj "1" opens the normal order detail and "2" opens the gift package order
                // detail, both with the orderId saved at tap time; any other value opens nothing.
                String obj=jsonObject.optString("obj");
                if (Utility.isNotEmpty(obj)){
                    switch (obj){
                        case "1"://普通订单
                            intent=new Intent(getActivity(),GoodsOrderDetailActivity.class);
                            break;
                        case "2"://口袋卡订单
                            intent=new Intent(getActivity(),GiftPackageOrderDetailActivity.class);
                            break;
                    }
                    if (intent!=null){
                        intent.putExtra("orderId",orderId);
                        startActivity(intent,getActivity());
                    }
                }
                break;
            case Urls.DELETE_WE_CHAT_CARD_ID://删除微信名片
                // On success the flag is set before event 021 is posted, so this fragment's own
                // handler skips the reload; the hosting screen is then closed.
                if (HttpUtils.checkHttpRequestStatus(jsonObject)){
                    deleteWeChat=true;
                    EventBusUtil.sendEvent(new Event<>("021"));//移出页面
                    showToast("删除成功");
                    closeActivity();
                }else showToast(jsonObject.optString("msg"));
                break;
            case Urls.GET_PROMOTION_DETAIL_ID://促销品详情
                PromotionEntity promotionEntity = JsonParse.getPromotionDetails(jsonObject);

                // A null promotion returns from onSucceed at once, so no screen opens.
                if (promotionEntity==null)return;
                intent=new Intent(getActivity(), PromotionDetailActivity.class);
                intent.putExtra("entity",promotionEntity);
                intent.putExtra("goodsModelCode", "PRO");
                startActivity(intent,getActivity());
                break;
            case Urls.GET_GREETING_CARD_DETAIL_ID://贺卡详情
                GreetingCardEntity card = JsonParse.getGreetingCardHistoryDetail(jsonObject);

                // A null card returns at once. Otherwise the entity goes out as sticky event 005
                // before MakeGreetingCardActivity starts, so the new screen can read it after it
                // subscribes.
                if(card == null)return;

                intent = new Intent(getActivity(), MakeGreetingCardActivity.class);

                Map<String,Object> map = HttpUtils.getNewMap();
                map.put("entity",card);
                EventBusUtil.sendStickyEvent(new Event<>("005",map));

                startActivity(intent,getActivity());
                break;
            case Urls.CARD_RECHARGE_DETAIL_ID://获取充值卡信息
                BaseObjectBean<MyCardRechargeDetailEntity> cardEntity = JsonUtilComm.jsonToObject(jsonObject.toString(),
                        new TypeToken<BaseObjectBean<MyCardRechargeDetailEntity>>() {
                        }.getType());
                if (cardEntity != null) {
                    // Kept in a field because the money list reply that follows needs its cardId;
                    // without a cardId the chain stops here.
                    rechargeDetailEntity = cardEntity.getObj();
                    if (rechargeDetailEntity != null && Utility.isNotEmpty(rechargeDetailEntity.getCardId())) {
                        Api.getMyCodeMoneyList(this, null, this, rechargeDetailEntity.getCardId());
                    }
                }
                break;
            case Urls.GET_MY_CARD_MONEY_LIST_ID://获取充值卡可用金额
                BaseArrayBean<MyCardMoneyListEntity> moneyListBean = JsonUtilComm.jsonToObject(jsonObject.toString(),
                        new TypeToken<BaseArrayBean<MyCardMoneyListEntity>>() {
                        }.getType());
                if (moneyListBean != null) {
                    // The money list and the cardId go out as sticky event 054, and then the
                    // choose-amount screen opens to read them.
                    Map<String, Object> newMap = HttpUtils.getNewMap();
                    newMap.put("list", moneyListBean.getList());
                    newMap.put("cardId", rechargeDetailEntity.getCardId());
                    EventBusUtil.sendStickyEvent(new Event<>("054", newMap));
                    intent = new Intent(getActivity(), ChooseCardMoneyActivity.class);
                    startActivity(intent, getActivity());
                }
                break;
            case Urls.MEMBER_AFFIRM_STATUS_ID://获取海报分享历史详情
                // Only a successful reply with a non-null entity opens the share success screen.
                if (Utility.isNotEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    BaseObjectBean<InviteCustomerHistoryEntity>  inviteHistoryBean= JsonUtilComm.jsonToObject(jsonObject.toString(),
                            new TypeToken<BaseObjectBean<InviteCustomerHistoryEntity>>(){}.getType());
                    if (inviteHistoryBean != null && inviteHistoryBean.getObj() != null) {
                        intent = new Intent(getActivity(), InviteCustomerSuccessActivity.class);
                        intent.putExtra("entity", inviteHistoryBean.getObj());
                        startActivity(intent, getActivity());
                    }
                }
                break;
            case Urls.WE_CHAT_BIND_CUSTOMER_ID://获取绑定顾客id
                BaseObjectBean<CenturieCustomerEntity> baseObjectBean=JsonParse.getWeChatBindCustomer(jsonObject);
                // In every case the filing screen gets the bind id and wxUserId from the linked
                // record; it gets the customerId only when the reply holds a non-empty one.
                intent=new Intent(getActivity(),CustomerFilingActivity.class);
                intent.putExtra("wxUserBindId",bindEntity.getWxUserVo().getId());
                intent.putExtra("wxUserId",bindEntity.getWxUserVo().getWxUserId());
                if (baseObjectBean.getObj()!=null&& Utility.isNotEmpty(baseObjectBean.getObj().getCustomerId())){
                    intent.putExtra("customerId",baseObjectBean.getObj().getCustomerId());
                }
                startActivity(intent,getActivity());
                break;
        }
    }

    @Override
    public void onFail() {
        // Stops both indicators. If a load-more was running, page is lowered so the next load-more
        // asks for the same page again; for example, a failed request for page 3 leaves page at 2,
        // and the next attempt requests 3.
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore()) {
            page--;
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        // Same recovery as onFail, applied when the request throws an exception.
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore()) {
            page--;
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and requests it with the current wxUserId; the reply is handled
        // under WE_CHAT_BROWSE_RECORD_ID in onSucceed.
        page=1;
        Api.getWeChatBrowseReadRecord(this,null,this,wxUserId,page+"");
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so that it asks for the next page; onFail and
        // onError undo the raise if the request fails.
        page++;
        Api.getWeChatBrowseReadRecord(this,null,this,wxUserId,page+"");
    }

    @Override
    public void clientList() {
        // Empties the shared list in place so the adapter keeps its reference; this fragment is
        // passed as CleanListListener to the refresh helper and to the parser.
        if (list!=null)list.clear();
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String,Object>> event){
        // Code 021 reloads only in NO_CUSTOMER_INFO_BROWSE mode, and only while this card has not
        // been deleted. Code 055 opens the delete dialog with this fragment as its
        // DeleteWeChatCardListener.
        if(event == null) return;
        switch(event.getCode()){
            case "021"://刷新页面
                if (pageStatus== Urls.NO_CUSTOMER_INFO_BROWSE&&!deleteWeChat)
                queryBrowseRecord();
                break;
            case "055"://从fragment中删除微信名片
                DialogUtils.deleteWeChatCard(getActivity(),this);
                break;
        }
    }

    /**
     * Recharge detail kept from the CARD_RECHARGE_DETAIL_ID reply until the money list reply that
     * follows, which reads its cardId for sticky event 054.
     */
    private MyCardRechargeDetailEntity rechargeDetailEntity;
}
