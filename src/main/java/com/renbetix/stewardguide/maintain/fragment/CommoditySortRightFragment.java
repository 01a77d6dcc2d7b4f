/*
 * Fills a drawer list with commodity sort rules fetched from the server and applies the chosen
 * rule to the hosting CommodityStatisticsActivity. The sort-rule request goes out from
 * onCreateView. Its response is appended to list, which the adapter shares, and the adapter is
 * then refreshed. A tap stores that rule's type code in the activity's sortRule, requests
 * commodity data again with the activity's own listener and dateType, and closes the drawer.
 */
package com.renbetix.stewardguide.maintain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.statistics.activity.CommodityStatisticsActivity;
import com.renbetix.stewardguide.statistics.adapter.StatisticsStoreMenuAdapter;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommoditySortRightFragment extends BaseFragment implements AdapterView.OnItemClickListener, NetWorkListener {

    private ListView listview;

    private CommodityStatisticsActivity aty;
    /**
     * Shared by reference with StatisticsStoreMenuAdapter, so changes here show after
     * notifyDataSetChanged.
     */
    private List<TSTypeVO> list = new ArrayList<>();
    private StatisticsStoreMenuAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commodity_sort_right, container, false);
        // The hosting activity must be a CommodityStatisticsActivity, or this cast throws
        // ClassCastException.
        aty = (CommodityStatisticsActivity) getActivity();
        init(view);
        Api.commoditySort(this, this);
        setAdapter();
        setListener();
        return view;

    }

    private void init(View view) {
        listview = (ListView) view.findViewById(R.id.listview);
    }

    private void setListener() {
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (aty != null) {
            // The ListView has no header, so the clicked position indexes list directly.
            aty.sortRule = list.get(position).getTypecode();
            Api.commodity(aty, aty.getListener(), aty.sortRule, aty.dateType);
            aty.mDrawerLayout.closeDrawers();
        }
    }

    private void setAdapter() {
        adapter = new StatisticsStoreMenuAdapter(getActivity(), list);
        listview.setAdapter(adapter);
    }


    @Override
    public void onSucceed(JSONObject jObject, String jsonName) {
        closeProgress();
        // Rules are appended without clearing first, so a second successful response adds its
        // entries after the existing ones.
        list.addAll(JsonParse.getCommodityRule(jObject));
        if (list != null && list.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail() {
        // On failure the list keeps whatever it already held; only the progress indicator is
        // closed.
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }
}
