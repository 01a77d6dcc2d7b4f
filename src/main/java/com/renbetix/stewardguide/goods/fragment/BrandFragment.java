/*
 * Shows a paged brand list in a swipe-to-load ListView and opens AddBrandActivity from a tapped
 * row or the add button. Every page request goes through Api.brandList with this fragment as the
 * network listener. The reply comes back to onSucceed, which parses it into the shared list and
 * redraws the adapter, or to onFail, which stops both spinners. curPage is the only page state:
 * refresh sets it to 1, load more raises it by one, and a failed load more lowers it again.
 */
package com.renbetix.stewardguide.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.goods.activity.AddBrandActivity;
import com.renbetix.stewardguide.goods.adapter.BrandListAdapter;
import com.renbetix.stewardguide.goods.entity.BrandListVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * Brand list loaded page by page. The first request waits until the fragment is first shown, and
 * later resumes reload from the first page only while it is visible.
 */
public class BrandFragment extends LazyLoadFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        NetWorkListener, OnLoadMoreListener, OnRefreshListener, CleanListListener {

    /**
     * Used by the adapter, onItemClick and JsonParse.brandList; it is filled and cleared in place
     * and never reassigned, so the adapter keeps seeing the same object.
     */
    private List<BrandListVO> list = new ArrayList<>();

    private View view;
    private TextView tv_add_brand;
    private BrandListAdapter adapter;
    private int curPage = 1;
    private ListView mListView;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Mirrors the last value given to onFragmentVisibleChange; it starts false, so a resume before
     * the fragment is first shown sends no request.
     */
    private boolean isVisible =false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_brand, container, false);
        init();
        fillView();
        setListener();
        setAdapter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this fragment while it is shown, for example after AddBrandActivity
        // closes, reloads from page 1 through onRefresh.
        if(isVisible){
            onRefresh();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.isVisible=isVisible;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Api.brandList(this, null, this, curPage + "");
    }

    public void fillView() {

    }

    public void init() {
        mListView = (ListView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        tv_add_brand = (TextView) view.findViewById(R.id.tv_add_brand);
    }

    public void setListener() {
        tv_add_brand.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    public void setAdapter() {
        adapter = new BrandListAdapter(getActivity(), list);
        mListView.setAdapter(adapter);
        adapter.setSelectPosition(-2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, so list must match what the adapter shows; the tapped
        // entry goes as the brandVO extra, while the add button opens the same activity with no
        // extra.
        BrandListVO entity = list.get(position);
        Intent intent = new Intent(getActivity(), AddBrandActivity.class);
        intent.putExtra("brandVO", entity);
        startActivity(intent, getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_brand:
                startActivity(new Intent(getActivity(), AddBrandActivity.class), getActivity());
                break;
        }

    }

    @Override
    public void onSucceed(JSONObject jsonObject, String interfaceName) {
        closeProgress();
        String code = jsonObject.optString("mag");
        // Only the 000180 response with "mag" equal to "200" updates the list. Any other response
        // is handled as a failure.
        if (interfaceName.equals(Urls.GOODS_BRAND_LIST_ID) && !Utility.isEmpty(code) && code.equals(Urls.MAG_SUCCESS)) {
            // Gets the layout, the list view, footer and curPage, with this fragment as both
            // listeners; the CleanListListener one is clientList, which empties list. It runs
            // before the new page is parsed into list.
            CloseRefreshingUtils.closeRefr(swipeToLoadLayout, mListView, this, footer, this, curPage);
            JsonParse.brandList(list, jsonObject);
            adapter.notifyDataSetChanged();
        } else {
            onFail();
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        if (swipeToLoadLayout.isLoadingMore()) {
            // Only a failed load more rolls the page back: with curPage at 3, load more asks for
            // 4, and if that fails curPage returns to 3, so the next load more asks for 4 again. A
            // failed refresh leaves it at 1.
            curPage--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions take the same path as a rejected response.
        onFail();
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes the next load more ask for page 2.
        curPage = 1;
        Api.brandList(this, null, this, curPage + "");
    }

    @Override
    public void onLoadMore() {
        // curPage is the last page requested; a resume starts again from page 1.
        curPage++;
        Api.brandList(this, null, this, curPage + "");
    }

    @Override
    public void clientList() {
        // Reached through the CleanListListener given to CloseRefreshingUtils.closeRefr; it only
        // empties list and leaves the redraw to onSucceed.
        list.clear();
    }
}
