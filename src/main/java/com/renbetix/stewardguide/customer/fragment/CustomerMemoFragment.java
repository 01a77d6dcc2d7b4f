/*
 * Shows a customer's memo page as a RecyclerView with two fixed sections, customer descriptions
 * and important days, and keeps both filled from the server. onCreateView reads the customerId and
 * cid arguments, builds the two section entities around describeList and portList, and hands those
 * same lists to CustomerMemoClassifyAdapter. Both lists are requested on every visibility change,
 * and again on resume while the fragment is visible. onSucceed picks the list by response tag,
 * refills it in place and notifies the adapter. An EventBus event can replace customerId for later
 * requests, and the two add actions open editor activities with both ids.
 */
package com.renbetix.stewardguide.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.customer.activity.AddCustomerDescribeActivity;
import com.renbetix.stewardguide.customer.activity.AddPortActivity;
import com.renbetix.stewardguide.customer.adapter.CustomerMemoClassifyAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerDescribeEntity;
import com.renbetix.stewardguide.customer.entity.CustomerMemoClassifyEntity;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.customer.listener.CustomerMemoListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class CustomerMemoFragment extends LazyLoadFragment implements NetWorkListener, CustomerMemoListener {
    private View view;
    private RecyclerView mRecyclerView;
    private CustomerMemoClassifyAdapter adapter;

    /**
     * Section headers: exactly two entries, added once by setList.
     */
    private List<CustomerMemoClassifyEntity> list = new ArrayList<>();
    /**
     * Shared by reference with the first section entity and the adapter, so it is only cleared and
     * refilled, never reassigned; a new list object would not reach the adapter.
     */
    private List<CustomerDescribeEntity> describeList = new ArrayList<>();
    /**
     * Same sharing rule as describeList, for the important-days section.
     */
    private List<TSpecialDayVO> portList = new ArrayList<>();

    private String customerId, cid;
    /**
     * Last value passed to onFragmentVisibleChange; it decides whether onResume refreshes.
     */
    private boolean isVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customer_memo, container, false);

        // Order matters: init must find mRecyclerView and read the ids before setAdapter uses
        // them, and setList must fill list before it is handed to the adapter.
        init();
        setList();
        setAdapter();

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<String> event) {
        if (event != null) {
            switch (event.getCode()) {
                // Code "064" carries a new customer id, used by every request sent after this;
                // other codes are ignored.
                case "064":
                    customerId = event.getData();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes both sections when the fragment comes back while shown, for example on return
        // from one of the editor activities started below.
        if (isVisible) {
            Api.getCustomerDescList(this, this, customerId);
            Api.listTSpecialDay(null, this, this, cid, customerId);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Stores visibility for onResume. Customer descriptions and important days are requested
        // on every visibility change, both show and hide.
        this.isVisible = isVisible;
        Api.getCustomerDescList(this, this, customerId);
        Api.listTSpecialDay(null, this, this, cid, customerId);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    /**
     * 初始化
     */
    private void init() {
        // Without arguments both ids stay null, and the requests are still sent with them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getString("customerId");
            cid = bundle.getString("cid");
        }

        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
    }

    /**
     * 设置List
     */
    private void setList() {
        CustomerMemoClassifyEntity customerDescribe = new CustomerMemoClassifyEntity();
        customerDescribe.setTitle("顾客描述");
        customerDescribe.setDescribeList(describeList);
        list.add(customerDescribe);

        CustomerMemoClassifyEntity importDate = new CustomerMemoClassifyEntity();
        importDate.setTitle("重要日子");
        importDate.settSpecialDayVOList(portList);
        list.add(importDate);
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CustomerMemoClassifyAdapter(this, describeList, portList, customerId, cid);
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 新增重要日子
     */
    @Override
    public void startImportDateAct() {
        // The progress shown here is closed by the next onSucceed, onFail or onError, such as
        // those from the refresh in onResume on return.
        showProgress();
        Intent intent = new Intent(getActivity(), AddPortActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("customerId", customerId);
        startActivity(intent);
    }

    /**
     * 添加顾客描述
     */
    @Override
    public void startCustomerDescAct() {
        Intent intent = new Intent(getActivity(), AddCustomerDescribeActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("cid", cid);
        startActivity(intent, getActivity());
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String tag) {
        closeProgress();
        // The tag tells which request answered, so each response touches only its own list; an
        // unknown tag changes nothing beyond closing the progress above.
        switch (tag) {
            // 重要日子
            case Urls.QUERY_RED_ID:
                // Cleared first, so a response that parses to null leaves the section empty
                // instead of keeping the previous rows.
                portList.clear();
                BaseArrayBean<TSpecialDayVO> tSpecialDayVOS = (BaseArrayBean<TSpecialDayVO>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseArrayBean<TSpecialDayVO>>() {
                }.getType());
                if (tSpecialDayVOS != null)
                    portList.addAll(tSpecialDayVOS.getList());
                // Both sections live in one adapter, so the whole list is rebound.
                adapter.notifyDataSetChanged();
                break;

            // 顾客描述
            case Urls.CUSTOMER_DESC_LIST_ID:
                // Same clear, parse, refill and notify sequence as the important-days branch,
                // applied to describeList.
                describeList.clear();
                BaseArrayBean<CustomerDescribeEntity> descByCustomerId = (BaseArrayBean<CustomerDescribeEntity>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseArrayBean<CustomerDescribeEntity>>() {
                }.getType());
                if (descByCustomerId != null)
                    describeList.addAll(descByCustomerId.getList());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only close the progress; both lists keep their last contents.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true tells LazyLoadFragment that this fragment subscribes to EventBus;
        // onEventReceived relies on it.
        return true;
    }
}
