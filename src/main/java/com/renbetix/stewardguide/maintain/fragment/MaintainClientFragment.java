/*
 * Drives the customer-maintenance home screen: a ListView whose only content is an inflated
 * header. The header holds shortcut tiles, a horizontal strip of birthday customers and a list of
 * holiday greeting-card categories. onCreateView must run initView, addHead, fillView, setAdapter
 * and setListener in that order, because each step uses views or adapters that an earlier step
 * created. onRefresh sends two requests, and the shared onSucceed callback tells their responses
 * apart by jsonName, each refilling its own list and adapter. Taps hand their parameters to the
 * next activity as sticky EventBus events posted just before startActivity, and an incoming event
 * with code "070" triggers a reload.
 */
package com.renbetix.stewardguide.maintain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.customer.activity.PortDetailActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.activity.BirthdayCustomerListActivity;
import com.renbetix.stewardguide.maintain.activity.GreetingCardActivity;
import com.renbetix.stewardguide.maintain.activity.SellVisitActivity;
import com.renbetix.stewardguide.maintain.adapter.GreetingCardClassifyAdapter;
import com.renbetix.stewardguide.maintain.adapter.McAdapter;
import com.renbetix.stewardguide.maintain.entity.BirthdayCustomerEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardClassifyEntity;
import com.renbetix.stewardguide.maintain.utils.MaintainSimpleDividerDecoration;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 维护顾客首页
 */
public class MaintainClientFragment extends BaseFragment
        implements NetWorkListener, View.OnClickListener, OnRefreshListener {


    /**
     * Root view kept in a field so initView can look up the title bar and list after inflation.
     */
    private View view;
    private TextView tv_title_left, tv_title;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView mListView;
    /**
     * These tiles live in the header layout, so addHead assigns them rather than initView.
     */
    private RelativeLayout mRelativeLayout_activation, mRelativeLayout_birthday,
            mRelativeLayout_festival, mRelativeLayout_hold, mRelativeLayout_more;
    private RecyclerView mRecyclerView, mRecyclerView_holidays;

    /**
     * Shared by reference with McAdapter and refilled in place on each response, so the adapter
     * never needs a new list.
     */
    private List<BirthdayCustomerEntity> list = new ArrayList<>();
    private List<GreetingCardClassifyEntity> greetingList = new ArrayList<>();

    private McAdapter mcAdapter;
    private GreetingCardClassifyAdapter holidaysAdapter;

    /**
     * Sent under the key "mainType" to SellVisitActivity in the "003" event.
     */
    private String mainType = "2";
    private TextView tv_hint;
    /**
     * Filled in place by TimeUtil in getMonth and read back by getDate.
     */
    private String[] timeStr = new String[3];//获取最近三个月

    /**
     * Sent as the page number of the birthday-customer request; nothing in this fragment changes
     * it, so each refresh asks for page 1.
     */
    private int curPage = 1; //页码


    @Override
    protected boolean isRegisterEventBus() {
        // Opts this fragment into EventBus, which the onEventReceived subscription relies on.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored before initView runs, because initView reads the field.
        view = inflater.inflate(R.layout.fragment_mtclient, container, false);

        initView();
        addHead();
        fillView();
        setAdapter();
        setListener();
        getMonth();
        // Calls the refresh handler directly, so the first load sends the same two requests as a
        // pull-to-refresh.
        onRefresh();//加载数据
        return view;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, String>> event) {
        // A null event is ignored, and so is any code other than "070".
        if (null == event) {
            return;
        }
        String code = event.getCode();
        switch (code) {
            case "070": //通知刷新列表
                onRefresh();
                break;

            default:
                break;
        }
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // mListView must exist before addHead, which attaches the header to it.
        tv_title_left = (TextView) view.findViewById(R.id.tv_title_left);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mListView = (ListView) view.findViewById(R.id.swipe_target);
    }

    /*==========================控件初始化等操作= start ========================*/
    private void fillView() {
        // Relies on addHead having run, since this method also wires mRelativeLayout_more, which
        // addHead assigns; setListener later sets the same listener again.
        tv_title.setText("维护顾客");

        //右侧更多
        mRelativeLayout_more.setOnClickListener(this);
    }

    /**
     * 获取最近三个月
     */
    private void getMonth() {
        // Writes the three month strings into timeStr rather than returning them.
        TimeUtil.getLatelyThreeMonth1(timeStr);
    }

    private String getDate(int i) {
        // Turns the i-th entry from the 年/月 form into a dash form: "YYYY年MM月" becomes "YYYY-MM". i
        // must be 0 to 2 given the array's length of 3.
        return timeStr[i].replace("年", "-").replace("月", "");
    }

    private void addHead() {
        // This local view shadows the field and is inflated with a null parent; all header widgets
        // are found in it before it becomes the list header.
        View view = getActivity().getLayoutInflater().inflate(R.layout.include_maintain_customer, null);
        mRelativeLayout_activation = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_activation);
        mRelativeLayout_birthday = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_birthday);
        mRelativeLayout_festival = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_festival);
        mRelativeLayout_hold = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_hold);
        mRelativeLayout_more = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_more);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);//无生日顾客

        mRecyclerView_holidays = (RecyclerView) view.findViewById(R.id.mRecyclerView_holidays);

        mListView.addHeaderView(view);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);//返回
        mRelativeLayout_activation.setOnClickListener(this);//休眠激活
        mRelativeLayout_birthday.setOnClickListener(this);//维护顾客 生日祝福
        mRelativeLayout_festival.setOnClickListener(this);//节假日祝福
        mRelativeLayout_hold.setOnClickListener(this);//工具箱
        mRelativeLayout_more.setOnClickListener(this);//更多

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // holidaysAdapter and mcAdapter are created in setAdapter, so this method must run after
        // it or these calls hit null.
        holidaysAdapter.setOnItemClickListener(new GreetingCardClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) { //节假日贺卡分类

                // Position indexes greetingList directly, which holidaysAdapter shares.
                GreetingCardClassifyEntity entity = greetingList.get(position);

                Intent intent = new Intent(getActivity(), GreetingCardActivity.class);
                Map<String, Object> map = HttpUtils.getNewMap();
                map.put("type", entity.getType());
                map.put("titleText", entity.getTypeName());
                // Uses the same "004" code as the birthday and festival tiles, but passes this
                // category's own type and name in place of their fixed "0" and "1".
                EventBusUtil.sendStickyEvent(new Event<>("004", map));
                startActivity(intent, getActivity());
            }
        });

        mcAdapter.setOnItemClickListener(new McAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mcAdapter shares list, so position maps straight to the tapped customer.
                BirthdayCustomerEntity entity = list.get(position);
                Intent intent = new Intent(getContext(), PortDetailActivity.class);

                Map<String, String> map = HttpUtils.getMap();
                map.put("id", entity.getId());//口岸id
                map.put("customerId", entity.getCustomerId());//顾客id
                map.put("cid", entity.getCid());//云店id
                // The id, customerId and cid travel to PortDetailActivity as a sticky "067" event
                // posted before the activity starts.
                EventBusUtil.sendStickyEvent(new Event<>("067", map));
                startActivity(intent, getContext());
            }
        });

    }

    /**
     * 给recy设置适配器
     */
    private void setAdapter() {
        // A staggered grid with one span and horizontal orientation gives a single row of birthday
        // customers that scrolls sideways.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mRecyclerView.addItemDecoration(new MaintainSimpleDividerDecoration(getActivity(), R.color.white, R.dimen.maintain_divider));

        mcAdapter = new McAdapter(this, getActivity().getLayoutInflater(), list);
        mRecyclerView.setAdapter(mcAdapter);

        // Screen width minus 80dp, split three ways. For example, with a measured width of 1080
        // and 80dp equal to 240px, w = (1080 - 240) / 3 = 280.
        int width = MeasureWidthUtils.measure(getActivity()) - dp2px(80);
        int w = width / 3;

        mRecyclerView_holidays.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_holidays.addItemDecoration(new SimpleDividerDecoration
                (getActivity(), R.color.white, R.dimen.greeting_classify_divider));

        holidaysAdapter = new GreetingCardClassifyAdapter(getActivity(),
                getActivity().getLayoutInflater(), greetingList,w);
        mRecyclerView_holidays.setAdapter(holidaysAdapter);

        //设置空适配器以显示头部
        mListView.setAdapter(null);
    }

    /**
     * 刷新顾客列表
     */
    @Override
    public void onRefresh() {
        // Both requests report to this fragment's callbacks, and each response calls setRefreshEnd
        // on its own.
        Api.getBirthdayCustomerList(this, null, this, curPage, null);
        Api.getGreetingCardClassify(this, null, this, true, "3");
    }

    /*==========================控件初始化等操作= over ========================*/

    /*=========================添加网络回调 start =======================*/
    @Override
    public void onSucceed(JSONObject jObject, String jsonName) {
        closeProgress();

        switch (jsonName) {
            case Urls.BIRTHDAY_CUSTOMER_LIST_ID: //根据参数获得维护顾客列表

                // Cleared before parsing, so repeated refreshes replace the customers instead of
                // appending to them.
                list.clear();
                JsonParse.getBirthdayCustomerList(list, jObject, null);
                mcAdapter.notifyDataSetChanged();

                // tv_hint shows only when the response produced no customers.
                if (list.size() == 0) {
                    tv_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_hint.setVisibility(View.GONE);
                }

                break;
            case Urls.GREETING_CARD_CLASSIFY_ID://获取节假日贺卡分类

                greetingList.clear();
                // The anonymous TypeToken subclass keeps the generic element type so Gson can
                // build GreetingCardClassifyEntity items.
                Type type = new TypeToken<BaseArrayBean<GreetingCardClassifyEntity>>() {
                }.getType();
                BaseArrayBean<GreetingCardClassifyEntity> baseArrayBean =
                        (BaseArrayBean<GreetingCardClassifyEntity>) JsonUtilComm.jsonToObject(jObject.toString(), type);
                // If parsing yields null, the list stays empty but the adapter is still notified,
                // so old categories disappear.
                if (baseArrayBean != null) {
                    greetingList.addAll(baseArrayBean.getList());
                }
                holidaysAdapter.notifyDataSetChanged();
                break;
        }
        // Runs for either response, and also for an unmatched jsonName, so the refresh indicator
        // always stops on success.
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onFail() {
        closeProgress();
        // Failure leaves both lists as they were and only stops the progress and refresh
        // indicators.
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
    }

    /*=========================添加网络回调 over =======================*/

    @Override
    public void onClick(View v) {
        // Stays null for the back and toolbox cases, so the check at the end starts an activity
        // only for the other tiles.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_title_left://返回

                this.closeActivity();
                break;
            case R.id.mRelativeLayout_activation://休眠激活

                intent = new Intent(getActivity(), SellVisitActivity.class);
                Map<String, Object> map1 = HttpUtils.getNewMap();
                map1.put("mainType", mainType);
                map1.put("titleText", "休眠激活");
                // Posted as sticky before startActivity below, so EventBus still holds the data
                // when the started activity subscribes.
                EventBusUtil.sendStickyEvent(new Event<>("003", map1));

                break;
            case R.id.mRelativeLayout_birthday://维护顾客--生日祝福

                intent = new Intent(getActivity(), GreetingCardActivity.class);
                Map<String, Object> map2 = HttpUtils.getNewMap();
                map2.put("type", "0");
                map2.put("titleText", "生日祝福");
                EventBusUtil.sendStickyEvent(new Event<>("004", map2));

                break;
            case R.id.mRelativeLayout_festival://节假日祝福

                intent = new Intent(getActivity(), GreetingCardActivity.class);
                Map<String, Object> map3 = HttpUtils.getNewMap();
                map3.put("type", "1");
                map3.put("titleText", "节假日祝福");
                EventBusUtil.sendStickyEvent(new Event<>("004", map3));
                break;
            case R.id.mRelativeLayout_hold://工具箱

                // Opens a dialog instead of an activity, so intent stays null.
                startToolBox();

                break;
            case R.id.mRelativeLayout_more://更多--生日顾客列表

                intent = new Intent(getActivity(), BirthdayCustomerListActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent, getActivity());
        }

    }


    /**
     * 工具箱
     */
    private void startToolBox() {

        ToolBoxEntity tbe = new ToolBoxEntity();
        // The type is passed inside the entity, which the dialog receives as a Serializable
        // argument under "paramsEntity".
        tbe.setToolBoxMaintainType(4);

        ToolBoxDialog dialog = new ToolBoxDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paramsEntity", tbe);
        dialog.setArguments(bundle);
        dialog.showDialog(dialog, getFragmentManager());
    }


}
