/*
 * Shows the order home screen: a header with order totals and a status grid, above a paged list of
 * after-sale visits that can be refreshed and extended. onRefresh starts three requests: order
 * money, main counts and page 1 of the visit list. onLoadMore asks for the next page. Every
 * response comes back through onSucceed, which tells them apart by request code and updates the
 * header, the list or the parent listener. The visit list object is shared with the visit adapter,
 * so rows appended here show after notifyDataSetChanged. The visit tile first fetches counts, then
 * posts them as a sticky event and opens the visit screen.
 */
package com.renbetix.stewardguide.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.login.entity.MainDateVO;
import com.renbetix.stewardguide.login.listener.OnUpdateMainRedListener;
import com.renbetix.stewardguide.maintain.activity.OrderVisitActivity;
import com.renbetix.stewardguide.maintain.adapter.OrderVisitListAdapter;
import com.renbetix.stewardguide.maintain.listener.OrderVisitStartToolBoxListener;
import com.renbetix.stewardguide.maintain.utils.VisitUtils;
import com.renbetix.stewardguide.order.activity.AllOrderActivity;
import com.renbetix.stewardguide.order.activity.OrderSearchActivity;
import com.renbetix.stewardguide.order.activity.RefundOrderListActivity;
import com.renbetix.stewardguide.order.adapter.OrderMainStatusListAdapter;
import com.renbetix.stewardguide.order.entity.OrderMainVO;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.order.entity.VisitCountEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 订单-主页面
 */
public class OrderMainFragment extends LazyLoadFragment implements NetWorkListener
        ,View.OnClickListener, OnLoadMoreListener, OnRefreshListener,CleanListListener
        , BaseRecyclerAdapter.OnItemClickListener,OrderVisitStartToolBoxListener{

    /**
     * Root layout inflated in onCreateView; init reads its child views from it.
     */
    private View                        view;

    /**
     * Latest main-count result, passed on to listener when it is not null.
     */
    private MainDateVO orderCount;

    private TextView                    tv_title_right;
    private OrderMainStatusListAdapter  adapter;
    private QMUILinearLayout            mLinearLayout_head;
    private TextView                    tv_money;
    private TextView                    tv_singular;
    private TextView                    tv_quantity;
    private GridView                    mGridView_order_status;
    private RelativeLayout              mRelativeLayout_all_order,mRelativeLayout_visit,mRelativeLayout_hint;

    /**
     * Status codes sent to AllOrderActivity for grid positions 0 to 2; position 3 opens the refund
     * list instead and does not read this array.
     */
    private String []                   order_status =new String[]{"1","2","3","2"};

    private SwipeToLoadLayout           swipeToLoadLayout;
    private View                        swipe_refresh_header;
    private RecyclerView                mRecyclerView;
    private View                        swipe_load_more_footer;
    private OrderVisitListAdapter       visitAdapter;

    /**
     * The same list object is handed to visitAdapter, and responses append to it. clientList is
     * the only method here that empties it.
     */
    private List<OrderVisitVO>          list                    =new ArrayList<>();
    /**
     * Page of the visit list last requested: reset to 1 by onRefresh, raised by onLoadMore, and
     * lowered again by onFail when a load-more fails.
     */
    private int                         curPage                 =1;
    /**
     * Visit filter sent with every visit-list request.
     */
    private String                      visitFlag               ="1";
    private String                      visitStatusTitle        ="当日致谢";

    /**
     * Last parsed order-money result. onResume only refreshes once this is non-null, that is,
     * after a money response has arrived.
     */
    private OrderMainVO                 orderMainEntity;


    private OnUpdateMainRedListener     listener;

    /**
     * Last visibility reported by onFragmentVisibleChange; onResume reads it.
     */
    private boolean                     isVisible;

    /**
     * Runs on the main thread because it triggers requests and view updates. Code "070" reloads
     * everything; all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String,Object>> event) {
        if (event!=null){
            switch (event.getCode()) {
                case "070":
                    onRefresh();
                    break;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view                    =inflater.inflate(R.layout.fragment_order_main,container,false);

        // Order matters: init must run first, because setVisitAdapter uses mRecyclerView.
        // setListener must run last, because it needs the header views and visitAdapter created by
        // setVisitAdapter.
        init();
        //设置回访列表Adapter
        setVisitAdapter();
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return to the screen only when the fragment is visible and one money response
        // has already loaded.
        if (isVisible) {
            if (orderMainEntity != null) {
                onRefresh();//刷新-回访列表
                Api.orderMoney(this,this,Urls.ORDER_MONEY,Urls.ORDER_MONEY_ID);//订单金额
                Api.main(this,this);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Stored so onResume can tell whether the fragment is showing.
        this.isVisible          =isVisible;
        if (isVisible) {
            onRefresh();//刷新-回访列表
            Api.orderMoney(this,this,Urls.ORDER_MONEY,Urls.ORDER_MONEY_ID);//订单金额
        }
    }

    private void init() {
        tv_title_right          =view.findViewById(R.id.tv_title_right);
        swipeToLoadLayout       =(SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView           =(RecyclerView) view.findViewById(R.id.swipe_target);
        swipe_refresh_header    =view.findViewById(R.id.swipe_refresh_header);
        swipe_load_more_footer  =view.findViewById(R.id.swipe_load_more_footer);
    }

    /**
     * Builds the list header and stores its views in fields. It must run before setAdapter and
     * setListener, which use mGridView_order_status and the tiles.
     */
    private View createHead(){
        View                    view_head   =getActivity().getLayoutInflater().inflate(R.layout.head_order,null);

        mLinearLayout_head      =(QMUILinearLayout) view_head.findViewById(R.id.mLinearLayout_head);
        tv_money                =(TextView) view_head.findViewById(R.id.tv_money);
        tv_singular             =(TextView) view_head.findViewById(R.id.tv_singular);
        tv_quantity             =(TextView) view_head.findViewById(R.id.tv_quantity);
        mGridView_order_status  =(GridView) view_head.findViewById(R.id.mGridView_order_status);
        mRelativeLayout_all_order   =(RelativeLayout) view_head.findViewById(R.id.mRelativeLayout_all_order);
        mRelativeLayout_visit       =(RelativeLayout) view_head.findViewById(R.id.mRelativeLayout_visit);
        mRelativeLayout_hint        =(RelativeLayout) view_head.findViewById(R.id.mRelativeLayout_hint);

        // Rounded corner of 8dp and 12dp shadow elevation with 0.2 shadow alpha.
        mLinearLayout_head.setRadiusAndShadow(dp2px(8),dp2px(12),0.2f);
        return view_head;
    }

    /**
     * The listener may stay unset; onSucceed checks for null before calling it.
     */
    public void setUpDataRedListener(OnUpdateMainRedListener listener){
        this.listener           =listener;
    }
    //设置全部订单item
    private void setAdapter(){
        adapter                 =new OrderMainStatusListAdapter(getActivity());
        mGridView_order_status.setAdapter(adapter);
    }
    //回访列表Adapter
    private void setVisitAdapter() {
        mRecyclerView.addItemDecoration(
                new CustomerFileDividerDecoration(getContext(),
                        null,R.color.colorF5F5F9,
                        R.dimen.divider_10,0,0,false,true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header is set after the adapter is attached; setAdapter runs next because the grid
        // only exists once createHead has run.
        visitAdapter            =new OrderVisitListAdapter(getActivity(),null,list
                ,"1",this);
        visitAdapter.setList(list);
        mRecyclerView.setAdapter(visitAdapter);
        //添加头布局
        visitAdapter.setHeaderView(createHead());
        this.setAdapter();
    }

    private void fillView(OrderMainVO entity){
        if (entity != null){
            // Each total falls back to "0" when empty. For example, a deal number "5" shows as
            // "5单" and an empty one as "0单"; sale numbers get the "件" suffix.
            tv_money        .setText(Utility.isNotEmpty(entity.getTotalMoney())?entity.getTotalMoney()+"":"0");
            tv_singular     .setText((Utility.isNotEmpty(entity.getTotalDealNum())?entity.getTotalDealNum():"0")+"单");
            tv_quantity     .setText((Utility.isNotEmpty(entity.getTotalSaleNum())?entity.getTotalSaleNum():"0")+"件");
        }
    }

    private void setListener() {
        tv_title_right          .setOnClickListener(this);
        mRelativeLayout_visit   .setOnClickListener(this);
        mRelativeLayout_all_order.setOnClickListener(this);

        mGridView_order_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent                  intent              =null;
                switch (position){
                    case 0:
                    case 1:
                    case 2:
                        intent          =new Intent(getActivity(),AllOrderActivity.class);
                        intent.putExtra("orderStatus", order_status[position]);
                        // The position extra is one-based: grid position 0 sends 1.
                        intent.putExtra("position",position+1);
                        break;
                    case 3:
                        intent          =new Intent(getActivity(),RefundOrderListActivity.class);
                        break;
                }
                // For positions outside 0 to 3, intent stays null and is passed on as is.
                startActivity(intent,getActivity());
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        visitAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position, Object o) {
        // Items are read from the shared list by the position the adapter reports.
        OrderVisitVO            entity          =list.get(position);
        // Only flags "0" and "1" fall through to open the visit detail. "2" (not yet due) and "4"
        // (expired) show a toast, and any other flag does nothing.
        switch (entity.getDealFlag()){
            case "0":
                break;
            case "1":
                break;
            case "2":
                showToast("还没有到售后回访到时间");
                return;
            case "4":     //回访失效
                showToast("售后回访已失效");
                return;
            default:
                return;
        }

        VisitUtils.startOrderVisitDetailAct(null,this,entity);
    }

    @Override
    public void startToolBox(OrderVisitVO orderVisitVO, String customerObjCode) {
        VisitUtils.startToolBox(orderVisitVO,customerObjCode,getFragmentManager());
    }

    @Override
    public void onSucceed(JSONObject result, String code) {
        // All responses share this callback, so the progress dialog is closed before dispatching
        // on the request code.
        closeProgress();
        switch (code){
            case Urls.ORDER_MONEY_ID:
                orderMainEntity=JsonParse.getOrderMoney(result);
                if (orderMainEntity != null){
                    // The grid is redrawn even when parsing fails; fillView then leaves the header
                    // texts as they were.
                    adapter .setOrderMain(orderMainEntity);
                }
                adapter .notifyDataSetChanged();
                fillView    (orderMainEntity);
                break;
            case Urls.ORDER_VISIT_LIST_ID:
                // Stops the refresh or load-more animation for the current page before the rows
                // are appended.
                CloseRefreshingUtils.closeRefr(swipeToLoadLayout,null,this,null,this,curPage);
                BaseArrayBean<OrderVisitVO> arrayBean      =(BaseArrayBean<OrderVisitVO>) JsonUtilComm.jsonToObject(result.toString(), new TypeToken<BaseArrayBean<OrderVisitVO>>(){}.getType());
                if (arrayBean != null && arrayBean.getList() != null) {
                    List<OrderVisitVO> serverList = arrayBean.getList();
                    List<OrderVisitVO> orderPic = JsonParse.getOrderPic(serverList);
                    // Rows are appended, not replaced, so page 2 follows page 1. Starting again
                    // from page 1 relies on clientList having emptied the list.
                    list.addAll(orderPic);
                }

                // The empty hint shows only when no rows are loaded at all, across all pages.
                if (list != null && list.size() == 0) {
                    mRelativeLayout_hint.setVisibility(View.VISIBLE);
                } else {
                    mRelativeLayout_hint.setVisibility(View.GONE);
                }

                visitAdapter.notifyDataSetChanged();
                break;
            case Urls.MAIN_TASK_ACT_NUMBER_ID:
                orderCount      = JsonParse.getMainDate(result);
                if (orderCount != null){
                    if (listener != null){
                        listener.mainRed(orderCount);
                    }
                }
                break;
            case Urls.ORDER_VISIT_COUNT_ID:
                // Opens the visit screen only when the request status check passes and the body
                // parses.
                if (HttpUtils.checkHttpRequestStatus(result)) {
                    BaseObjectBean<VisitCountEntity> bean =(BaseObjectBean<VisitCountEntity>) JsonUtilComm.jsonToObject(result.toString(),new TypeToken<BaseObjectBean<VisitCountEntity>>(){}.getType());
                    if (bean != null){
                        Intent intent =new Intent(getActivity(), OrderVisitActivity.class);
                        Map<String, Object> map =HttpUtils.getNewMap();
                        map.put("bean",bean.getObj());
                        // Posted as a sticky event so OrderVisitActivity can still receive the
                        // counts when it subscribes after being started on the next line.
                        EventBusUtil.sendStickyEvent(new Event<Map<String, Object>>("079",map));
                        startActivity(intent,getActivity());
                    }
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Undoes the page increment from a failed load-more, so the next pull asks for the same
        // page. For example, curPage 3 fails, goes back to 2, and the next onLoadMore requests 3
        // again. A failed refresh keeps page 1.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) {
            curPage             -=1;
        }
        setRefreshEnd(swipeToLoadLayout);

    }

    @Override
    public void onError(Exception e) {
        // Exceptions are handled the same way as a failed request.
        onFail();
    }

    @Override
    public void onClick(View v) {
        Intent                  intent              =null;
        switch (v.getId()){
            case R.id.tv_title_right:
                intent              =new Intent(getActivity(), OrderSearchActivity.class);
                break;
            case R.id.mRelativeLayout_visit:
                // No intent here: the visit screen opens from onSucceed once the counts arrive.
                Api.getVisitCount(this,this);
                break;
            case R.id.mRelativeLayout_all_order:
                intent              =new Intent(getActivity(),AllOrderActivity.class);
                break;
        }
        if (intent != null){startActivity(intent,getActivity());}
    }

    @Override
    public void onRefresh() {
        // Resets paging so the list request below asks for the first page.
        curPage                 =1;
        Api.orderMoney(this,this,Urls.ORDER_MONEY,Urls.ORDER_MONEY_ID);//订单金额
        Api.main(this,this);
        //获取回访列表
        Api.getOrderVisitList(this,null,this,"","",visitFlag,curPage);
    }

    @Override
    public void onLoadMore() {

        // Raised before the request; onFail lowers it again if the request fails.
        curPage                 +=1;
        Api.getOrderVisitList(this,null,this,"","",visitFlag,curPage);
    }

    @Override
    public void clientList() {
        // Empties the shared visit list so that a following page-1 response replaces the rows
        // instead of adding to them.
        list.clear();
    }
}
