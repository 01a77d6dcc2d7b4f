/*
 * Shows a three-column grid of greeting cards fetched from the server and lets the user open one
 * in MakeGreetingCardActivity. onCreateView reads the arguments, builds the grid around the shared
 * list, and starts a request through Api with this fragment as the NetWorkListener. The
 * pull-to-refresh layout and first visibility trigger the same request. onSucceed refills the list
 * in place, and every result path ends the refresh indicator. A tapped card is handed to the next
 * screen as a sticky event rather than through the Intent.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.activity.MakeGreetingCardActivity;
import com.renbetix.stewardguide.maintain.adapter.GreetingCardAdapter;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 贺卡列表
 */

public class GreetingCardListFragment extends LazyLoadFragment implements OnRefreshListener, AdapterView.OnItemClickListener, NetWorkListener {

    @BindView(R.id.swipe_target)
    GridView mGridView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The adapter receives this same instance, so the list must be cleared and refilled in place,
     * never replaced, for notifyDataSetChanged to show new data.
     */
    private List<GreetingCardEntity> list = new ArrayList<>();
    private GreetingCardAdapter adapter;
    private View layout;
    private Unbinder unBinder;
    /**
     * Sent as the card-category filter in every list request. It keeps "0" only when the fragment
     * has no arguments at all.
     */
    private String type = "0";
    private int width;
    private ToolBoxEntity paramsEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_greeting_card_list, container, false);
        unBinder = ButterKnife.bind(this, layout);
        // initData must run before onRefresh because the request reads type. setAdapter must also
        // run first, because onSucceed calls adapter.notifyDataSetChanged.
        initData();
        setAdapter();
        onRefresh();
        setListener();
        return layout;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Issues the list request again when the lazy-load base reports first visibility, on top
        // of the request made in onCreateView.
        onRefresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
            paramsEntity = (ToolBoxEntity) arguments.getSerializable("paramsEntity");
        }

        if (paramsEntity == null) {
            paramsEntity = new ToolBoxEntity();
        }
        // Set on every path, whether the entity came from arguments or was created here, so
        // MakeGreetingCardActivity always sees content type 1.
        paramsEntity.setToolBoxContentType(1);
    }

    private void setAdapter() {
        mGridView.setPadding(dp2px(19), dp2px(19), dp2px(19), 0);
        mGridView.setNumColumns(3);
        mGridView.setHorizontalSpacing(dp2px(19));
        mGridView.setVerticalSpacing(dp2px(27));
        // 76 dp is the 19 dp left and right padding plus two 19 dp gaps between three columns. For
        // example, on a 1080 px screen where dp2px(76) is 228, each column is (1080 - 228) / 3 =
        // 284 px, and the adapter receives that size.
        width = (MeasureWidthUtils.measure(getActivity()) - dp2px(76)) / 3;
        mGridView.setColumnWidth(width);
        adapter = new GreetingCardAdapter(getActivity(), list, width);
        mGridView.setAdapter(adapter);
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; the whole list arrives in one response.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        Api.getGreetingCardList(this, null, this, type);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes the same list the adapter displays, so it maps directly to the
        // tapped card.
        GreetingCardEntity entity = list.get(position);
        Intent intent = new Intent(getActivity(), MakeGreetingCardActivity.class);
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("entity", entity);
        map.put("customerId", paramsEntity.getCustomerId());
        map.put("paramsEntity", paramsEntity);
        // Posted sticky before startActivity so the activity can still receive the card, customer
        // id and params after it starts. Only the class is set on the Intent.
        EventBusUtil.sendStickyEvent(new Event<Map<String, Object>>("005", map));
        startActivity(intent, getActivity());
    }

    @Override
    public void onSucceed(JSONObject json, String tag) {
        closeProgress();
        switch (tag) {
            case Urls.GGREETING_CARD_LIST_ID://获取贺卡列表
                // Cleared first so a refresh replaces the cards instead of appending duplicates to
                // them.
                list.clear();
                JsonParse.getGreetingCardList(list, json, true);
                adapter.notifyDataSetChanged();
                setRefreshEnd(swipeToLoadLayout);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Failure and error both stop the refresh spinner and progress, leaving the previous cards
        // on screen.
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Nothing may touch mGridView or swipeToLoadLayout after this until
        // onCreateView binds again.
        unBinder.unbind();
    }
}
