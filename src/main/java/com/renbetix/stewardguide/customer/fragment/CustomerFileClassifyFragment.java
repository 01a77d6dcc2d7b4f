/*
 * Shows one customer's file as a RecyclerView of category rows, with a basics list that collapses
 * to a fixed number of rows and several tag groups. onCreateView reads customerId and cid from the
 * arguments, builds the maps and lists through InitCustomerDataUtils, attaches the adapter and
 * then requests the values. onSucceed routes each reply by its request code into the matching map
 * or list and refreshes the adapter. EventBus events reload a single category the same way. The
 * lists are cleared and refilled in place rather than replaced, so they remain the same objects
 * that were passed to the adapter's constructor.
 */
package com.renbetix.stewardguide.customer.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.customer.adapter.CustomerFileClassifyAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerFileClassifyEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.listener.CustomerFileExpandListener;
import com.renbetix.stewardguide.customer.utils.InitCustomerDataUtils;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CustomerFileClassifyFragment extends LazyLoadFragment implements NetWorkListener, CustomerFileExpandListener {
    private String customerId;
    private String cid;
    private CustomerFileClassifyAdapter adapter;
    private InitCustomerDataUtils dataUtils;


    /**
     * list holds every basics entry. changeList holds the subset currently shown and is rebuilt
     * from list by basicsDateChange.
     */
    private List<CustomerFileNameOrValueEntity> list = new LinkedList<>();
    private List<CustomerFileNameOrValueEntity> changeList = new LinkedList<>();
    private List<CustomerFileClassifyEntity> classifyList = new LinkedList<>();
    private Map<String, CustomerFileNameOrValueEntity> map;
    private Map<String, CustomerFileNameOrValueEntity> personalMap;
    private Map<String, CustomerFileNameOrValueEntity> bodyFigureMap;
    private Map<String, CustomerFileNameOrValueEntity> consumptionHabitMap;
    private Map<String, CustomerFileNameOrValueEntity> interestMap;

    /**
     * The number of basics rows shown while collapsed. It is also the index below which empty
     * basics entries are kept.
     */
    private int defaultSize = 6;
    private boolean isExpand = false;
    private RecyclerView mRecyclerView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, String>> event) {//监听事件
        if (event != null) {
            switch (event.getCode()) {
                case "039":
                    Api.getCustomerFileEntityAndUpdateTime(this, this, customerId, cid, Urls.CUSTOMER_FILE_BASICS_GET, Urls.CUSTOMER_FILE_BASICS_GET_ID);
                    break;
                case "040":
                    Api.getCustomerFileEntityAndUpdateTime(this, this, customerId, cid, Urls.CUSTOMER_FILE_PERSONAL_GET_T, Urls.CUSTOMER_FILE_PERSONAL_GET_T_ID);
                    break;
                case "041":
                    Api.getCustomerFileEntityAndUpdateTime(this, this, customerId, cid, Urls.CUSTOMER_FILE_FIGURE_GET_T, Urls.CUSTOMER_FILE_FIGURE_GET_T_ID);
                    break;
                case "042":
                    Api.getCustomerFileEntityAndUpdateTime(this, this, customerId, cid, Urls.CUSTOMER_FILE_PROFILE_GET_T, Urls.CUSTOMER_FILE_PROFILE_GET_T_ID);
                    break;
                case "043":
                    Api.getCustomerFileEntityAndUpdateTime(this, this, customerId, cid, Urls.CUSTOMER_FILE_INTEREST_GET_T, Urls.CUSTOMER_FILE_INTEREST_GET_T_ID);
                    break;
                case "049":
                    Api.getCustomerFileEntityAndUpdateTime(this, this, customerId, cid, Urls.CUSTOMER_FILE_CUSTOM, Urls.CUSTOMER_FILE_CUSTOM_ID);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_customer_file_classify, container, false);
        // init must run first because setAdapter uses dataUtils and mRecyclerView. The request
        // goes out only after the adapter exists, because most onSucceed branches call
        // adapter.notifyDataSetChanged without a null check.
        init();
        setAdapter();
        Api.getFileClassifyValue(this, this, customerId, cid);
        return mView;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void init() {
        Bundle args = getArguments();
        // With no arguments, customerId and cid stay null and are still sent in every request.
        if (args != null) {
            customerId = args.getString("customerId");
            cid = args.getString("cid");
        }
        dataUtils = new InitCustomerDataUtils(getActivity());
        // Each tag map is built once here; later replies parse into these same map objects rather
        // than new ones.
        personalMap = dataUtils.getCustomerFilePersonalList(null);
        bodyFigureMap = dataUtils.getCustomerFileList(getActivity(), "bodyFigure");
        consumptionHabitMap = dataUtils.getCustomerFileList(getActivity(), "consumptionHabitArray");
        interestMap = dataUtils.getCustomerFileList(getActivity(), "interestArray");
        mRecyclerView = (RecyclerView) $(R.id.mRecyclerView);
    }

    private void setAdapter() {
        classifyList = dataUtils.getCustomerFileClassifyList(classifyList);
        // map is the keyed source for the basics. Replies write values into it, and addListToMap
        // rebuilds list from it.
        map = dataUtils.getCustomerFileBasicsSList(list, defaultSize);
        adapter = new CustomerFileClassifyAdapter(this, classifyList, list, changeList, customerId, cid, defaultSize);
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(getActivity(), R.color.white, R.dimen.customer_file_classify_divider));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        customerFileBasics();
    }

    @Override
    public void upDataExpand(boolean isExpand) {
        this.isExpand = isExpand;
        basicsDateChange();
    }

    private void basicsDateChange() {
        // Keeps the first defaultSize entries always and every entry when expanded. With 10
        // entries and defaultSize 6, collapsed shows indices 0 to 5 (6 rows) and expanded shows
        // all 10.
        changeList.clear();
        for (int i = 0; i < list.size(); i++) {
            CustomerFileNameOrValueEntity entity = list.get(i);
            if (i < defaultSize || isExpand) {
                changeList.add(entity);
            }
        }
        // There is nothing to refresh before setAdapter has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    private void customerFileBasics() {
        // Drops empty entries past the first defaultSize. The i-- is needed because remove shifts
        // the later items down by one. Example: with 9 entries where indices 6 and 7 are empty,
        // index 6 is removed, the old 7 moves to 6 and is checked again, and 7 entries remain.
        for (int i = 0; i < list.size(); i++) {
            CustomerFileNameOrValueEntity entity = list.get(i);
            if (i > defaultSize - 1 && Utility.isEmpty(entity.getValue())) {
                list.remove(i);
                i--;
            }
        }
        basicsDateChange();
    }

    private void addListToMap() {
        // Rebuilds list in whatever order map's key set iterates. Because the same entity object
        // is added to list, setting "-" also changes the entity stored in map.
        Set<String> set = map.keySet();
        list.clear();
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            CustomerFileNameOrValueEntity entity = map.get(key);
            list.add(entity);
            // After the add, size ≤ defaultSize means the entry sits at index 0 to 5. Those empty
            // entries show "-" instead of blank, while later empty entries are removed by
            // customerFileBasics.
            if (list.size() <= defaultSize) {
                if (Utility.isEmpty(entity.getValue())) entity.setValue("-");
            }
        }
        customerFileBasics();
    }


    // 实现网络接口监听器中的方法刷新adapter
    @Override
    public void onSucceed(JSONObject rootjs, String code) {
        // The progress indicator is closed before the switch, so it is cleared on every reply,
        // including codes that no case matches.
        closeProgress();
        switch (code) {
            case Urls.CUSTOMER_FILE_BASICS_GET_ID:
                JsonParse.getCustomerFileBasicsEntity(map, rootjs);
                addListToMap();
                break;
            case Urls.CUSTOMER_FILE_PERSONAL_GET_T_ID:
                // Assumes classifyList has at least six entries, with the categories at indices 1
                // to 5 in this order; a shorter list would throw IndexOutOfBoundsException.
                JsonParse.getCustomerFileTagList(classifyList.get(1).getTagName(), rootjs, personalMap);
                adapter.notifyDataSetChanged();
                break;
            case Urls.CUSTOMER_FILE_FIGURE_GET_T_ID:
                JsonParse.getCustomerFileTagList(classifyList.get(2).getTagName(), rootjs, bodyFigureMap);
                adapter.notifyDataSetChanged();
                break;
            case Urls.CUSTOMER_FILE_PROFILE_GET_T_ID:
                JsonParse.getCustomerFileTagList(classifyList.get(3).getTagName(), rootjs, consumptionHabitMap);
                adapter.notifyDataSetChanged();
                break;
            case Urls.CUSTOMER_FILE_INTEREST_GET_T_ID:
                JsonParse.getCustomerFileTagList(classifyList.get(4).getTagName(), rootjs, interestMap);
                adapter.notifyDataSetChanged();
                break;
            case Urls.CUSTOMER_FILE_CUSTOM_ID:
                JsonParse.getCustomerFileCustomTag(classifyList.get(5).getTagName(), rootjs);
                adapter.notifyDataSetChanged();
                break;
            case Urls.CUSTOMER_FILE_UPDATE_TIME_ID:
                JSONObject obj = rootjs.optJSONObject("obj");
                if (Utility.isNotEmpty(obj)) {
                    long longTime = obj.optLong("lastUpdateTime");
                    // Only the entry at index 5 receives an update time. A missing or zero
                    // lastUpdateTime leaves the earlier value in place.
                    if (longTime != 0) classifyList.get(5).setLastUpdateTime(longTime);
                }
                adapter.notifyDataSetChanged();
                break;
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
