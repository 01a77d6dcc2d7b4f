/*
 * Lists shared materials in a paged, pull-to-refresh list. A sticky event with code 073 stores the
 * ToolBoxEntity parameters. The first time the page is shown it loads page 1, and swipe gestures
 * reload or fetch the next page. A successful reply ends the swipe state, is parsed into the
 * shared list and redraws the adapter, while a failure rolls the page counter back. Tapping a row
 * opens its detail with the parameters, and the more button opens the full list.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.info.activity.MaterialDetailActivity;
import com.renbetix.stewardguide.info.activity.MaterialListActivity;
import com.renbetix.stewardguide.info.adapter.MaterialListAdapter;
import com.renbetix.stewardguide.info.entity.MaterialEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 工具模块：资料分享页面
 */

public class ToolBoxMaterialFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener, NetWorkListener,
                                                                         CleanListListener, View.OnClickListener {

    private View layout;
    private MaterialListAdapter adapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private List<MaterialEntity> list = new ArrayList<>();
    private Unbinder unBinder;
    /**
     * The page last requested. It starts at 1, is raised before a load-more request and is lowered
     * again if that request fails.
     */
    private int curPage = 1;
    private ToolBoxEntity paramsEntity;
    /**
     * Eventbus接收事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event){
        // Only code 073 is taken. Because the subscription is sticky, an earlier post still
        // arrives once the fragment registers.
        if (event!= null && event.getCode().equals("073")){
            paramsEntity = (ToolBoxEntity) event.getData();
            if (null == paramsEntity) paramsEntity = new ToolBoxEntity();
            // Overwrites the sender's content type on the same object.
            paramsEntity.setToolBoxContentType(3);
            Log.i("TAG","Material");
        }
    }

    /**
     * 第一次显示
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits until the page is first shown rather than running in onCreateView.
        onRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout=inflater.inflate(R.layout.fragment_tool_box_material,container,false);
        unBinder=ButterKnife.bind(this,layout);
        setAdapter();
        setListener();
        return layout;
    }
    /**
     * 设置adapter
     */
    private void setAdapter() {
        // Takes the measured width minus 6*9 = 54 dp converted to pixels, and splits the rest
        // three ways. For example, a width of 1080 with 54 dp at 162 px gives (1080 - 162) / 3 =
        // 306.
        int imgWidth = (MeasureWidthUtils.measure(getActivity())-dp2px(6*9)) / 3;//图片的宽度
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(getActivity(), R.color.colorF5F5F9, R.dimen.divider_10, R.dimen.divider_10));
        // This list is the same object that JsonParse fills and clientList clears, so a
        // notifyDataSetChanged after each fill redraws it.
        adapter= new MaterialListAdapter(getActivity(),list, imgWidth, R.layout.item_main_materia_tool_box);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        tv_next.setOnClickListener(this);
        adapter.setOnItemClickListener(new MaterialListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MaterialEntity entity = list.get(position);
                // The row id goes into the parameters before they are put in the intent, so the
                // detail screen receives both. If no event has arrived yet, null parameters are
                // passed.
                if (null != paramsEntity)paramsEntity.setSendId(entity.getId());
                Intent intent = new Intent(getActivity(), MaterialDetailActivity.class);
                intent.putExtra("id",entity.getId());
                intent.putExtra("paramsEntity", paramsEntity);
                startActivity(intent, getActivity());
            }
        });
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Raised before the request so it asks for the next page. For example, after pages 1 and 2
        // it becomes 3.
        curPage++;
        Api.queryMaterialList(null,this, this, curPage);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Starts over at page 1 on a pull-down.
        curPage = 1;
        Api.queryMaterialList(null,this, this, curPage);
    }

    /**
     * 按钮点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                //点击more跳转到资料分享页面
                Intent intent = new Intent(getActivity(), MaterialListActivity.class);
                startActivity(intent, getActivity());
                break;
        }
    }


    @Override
    public void onSucceed(JSONObject jsonObject, String tag) {
        closeProgress();
        switch (tag){
            case Urls.MATERIAL_LIST_ID:
                //结束刷新/加载状态
                CloseRefreshingUtils.closeRefr(swipeToLoadLayout, null, this, footer, this, curPage);
                //资料列表
                JsonParse.getMaterialList(jsonObject, list, swipeToLoadLayout);
                // The reply is parsed into list in place, so only a redraw is needed.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Undoes the load-more increment so the same page is requested again. For example, a
        // failed fetch of page 3 leaves curPage at 2. Page 1 is never lowered.
        if (curPage > 1) curPage--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        if (curPage > 1) curPage--;
        // Same rollback as onFail.
        setRefreshEnd(swipeToLoadLayout);
    }
    @Override
    public void clientList() {
        // Empties the list shared with the adapter without triggering a redraw.
        list.clear();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so this must run only once per bind.
        unBinder.unbind();
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
