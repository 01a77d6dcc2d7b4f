/*
 * Fills a side-drawer category menu for SpecialistActivity and turns a tapped category into a new
 * query on that activity. The helper_type intent extra picks the mode. "0" or "1" loads two-level
 * categories into the expandable list, "2" loads a flat list with its title bar, and each mode
 * shows only its own views. specialistSort posts to the endpoint chosen in init, and the handler
 * picks the parser by comparing url with that same endpoint.
 */
package com.renbetix.stewardguide.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.SpecialistActivity;
import com.renbetix.stewardguide.adapter.SpecialistSortAdapter;
import com.renbetix.stewardguide.statistics.adapter.StatisticsStoreMenuAdapter;
import com.renbetix.stewardguide.bean.HelperScreenVO;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 侧滑分类菜单
 */
public class SpecialistMenuRightFragment extends Fragment {
    private ExpandableListView listView;
    private SpecialistSortAdapter adapter;
    /**
     * Flat categories for helper_type "2", shown in mListView.
     */
    private List<TSTypeVO> list1 = new ArrayList<>();
    /**
     * Top-level categories for helper_type "0" or "1". childList holds each group's sub-items at
     * the same index.
     */
    private List<HelperScreenVO> list = new ArrayList<>();
    private List<List<HelperScreenVO>> childList = new ArrayList<>();
    private SpecialistActivity activity;
    private StatisticsStoreMenuAdapter adapter1;
    private ListView mListView;
    private RelativeLayout mRelativeLayout;
    /**
     * Set in init from helper_type. It stays empty when the extra is missing or has another value,
     * in which case neither parse branch in specialistSort matches.
     */
    private String url = "";
    private String helper_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_specialist_menu_right, container, false);
        // Assigned before init, because init reads the launching intent through activity.
        activity = (SpecialistActivity) getActivity();
        init(view);
        specialistSort();
        setListener();
        return view;
    }

    private void init(View view) {
        helper_type = activity.getIntent().getStringExtra("helper_type");
        listView = (ExpandableListView) view.findViewById(R.id.listView);
        mListView = (ListView) view.findViewById(R.id.mListView);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.title);
        listView.setGroupIndicator(null);
        // Each known mode shows its own list and hides the other. For a missing or unknown type,
        // visibility is left as the layout defines it.
        if (!Utility.isEmpty(helper_type)) {
            switch (helper_type) {
                case "0":
                case "1":
                    url = "http://api.example:8889/tPersonController.do?getRule3";
                    mListView.setVisibility(View.GONE);
                    mRelativeLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    url = "http://api.example:8889/tPersonController.do?getRule2";
                    mListView.setVisibility(View.VISIBLE);
                    mRelativeLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void setListener() {
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Restarts the activity's paging at page 1 and filters by the tapped sub-item's
                // professional code before rerunning its query, then closes the drawer and clears
                // the activity's list.
                activity.page = 1;
                activity.rule = childList.get(groupPosition).get(childPosition).getProfessionalCode();
                activity.specialistDate();
                activity.mDrawerLayout.closeDrawers();
                activity.list.clear();
                return false;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activity.page = 1;
                // Flat mode filters by the row's type code rather than a professional code.
                activity.rule = list1.get(position).getTypecode();
                activity.specialistDate();
                activity.mDrawerLayout.closeDrawers();
                activity.list.clear();
            }
        });
    }

    private void setAdapter() {
        adapter = new SpecialistSortAdapter(getActivity(), list, childList);
        listView.setAdapter(adapter);
        // Only the first group is opened. This needs at least one group, which the size check
        // before setAdapter guarantees.
        listView.expandGroup(0);
    }

    private void setAdapter1() {
        adapter1 = new StatisticsStoreMenuAdapter(getActivity(), list1);
        mListView.setAdapter(adapter1);
    }

    /**
     * 请求侧滑分类
     */
    private void specialistSort() {
        activity.showProgress();
        RequestParams params = HttpUtils.getInstances(activity);
        if (!Utility.isEmpty(helper_type)) {
            // The server type is one more than helper_type: "0" sends 1, "1" sends 2 and "2" sends
            // 3. helper_type must parse as an integer here.
            params.put("type", Integer.parseInt(helper_type) + 1);
        }
        activity.onPost(url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The progress shown at the start of specialistSort is closed on both success and
                // failure.
                activity.closeProgress();
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        activity.showAccountRemovedDialog();
                    }
                    if (url.equals("http://api.example:8889/tPersonController.do?getRule3")) {
                        // Results are appended to list, not swapped in.
                        list.addAll(JsonParse.getStatisticsRule(response));
                        if (list != null && list.size() > 0) {
                            // childList is built before setAdapter, so the adapter sees each
                            // group's children at the matching index.
                            addChildList();
                            setAdapter();
                        }
                    }
                    if (url.equals("http://api.example:8889/tPersonController.do?getRule2")) {
                        list1.addAll(JsonParse.getCommodityRule(response));
                        if (list1 != null && list1.size() > 0) {
                            setAdapter1();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                activity.closeProgress();
                activity.showToast(activity.getResources().getString(R.string.network));
            }
        });
    }

    /**
     * 二级数据加到childList上
     */
    private void addChildList() {
        for (int i = 0; i < list.size(); i++) {
            // Index i of childList holds the sub-items of group i. For example, the third group's
            // children are childList.get(2).
            childList.add(list.get(i).getVolist());
        }
    }

}
