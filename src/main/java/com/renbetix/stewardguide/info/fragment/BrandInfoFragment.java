/*
 * Shows a paged, pull-to-refresh list of news items for an optional type taken from the fragment
 * arguments, and opens detail, topic-category or share screens from it. The first Api.allInfo
 * request runs when the fragment first becomes visible. Refresh resets page to 1 and load-more
 * increments it. onSucceed hands each list response to JsonParse, which fills the list the adapter
 * displays. A sticky "072" event supplies paramsEntity, which is passed along to the detail, topic
 * and share screens. onFail takes page back after a failed load-more.
 */
package com.renbetix.stewardguide.info.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.info.activity.InfoActivity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.info.adapter.InformationAdapter;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.info.entity.TNewsTypeEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.ShareTopicListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 类描述：品牌资讯
 **/

public class BrandInfoFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener, NetWorkListener,
        CleanListListener, ShareTopicListener, BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener, ShareDialogListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private String type = "";
    private InformationAdapter adapter;
    /**
     * JsonParse fills this list in place, and onItemClick reads it by the clicked position, so it
     * must match what the adapter shows.
     */
    private List<TNewsEntity> list = new ArrayList<>();
    private List<TNewsTypeEntity> infoTypeList = new ArrayList<>();
    private Unbinder unbinder;
    private View view;
    /**
     * Page numbers start at 1: onRefresh sets 1, onLoadMore adds 1, and onFail takes 1 back after
     * a failed load-more.
     */
    private int page = 1;
    private ToolBoxEntity paramsEntity;
    private ToolBoxUtils toolBoxUtils;
    /**
     * Set by clickShareModeListener, then handed to showRecordDialog on the next onResume and
     * replaced by its result.
     */
    private boolean clickShareDialog = false;

    /**
     * As a sticky subscriber, this still receives an event that was posted before the fragment
     * registered, and it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event) {
        if (event != null) {
            switch (event.getCode()) {
                case "072":
                    paramsEntity = (ToolBoxEntity) event.getData();
                    // A "072" event without data still yields an entity, so once the event has
                    // arrived, paramsEntity is non-null and has content type 2.
                    if (paramsEntity == null) {
                        paramsEntity = new ToolBoxEntity();
                    }
                    paramsEntity.setToolBoxContentType(2);
                    break;
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_brand_info, container, false);
        // initData, setAdapter and setListener all touch bound views, so they must run after bind.
        // setListener also needs the adapter that setAdapter creates.
        unbinder = ButterKnife.bind(this, view);

        initData();
        setAdapter();
        setListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // toolBoxUtils is created in initData, which onCreateView runs before onResume can be
        // called.
        clickShareDialog = toolBoxUtils.showRecordDialog(null, this, paramsEntity, clickShareDialog);
    }

    private void initData() {
        toolBoxUtils = new ToolBoxUtils();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        // A missing or empty type shows mLinearLayout, and a non-empty type hides it.
        mLinearLayout.setVisibility(Utility.isNotEmpty(type)?View.GONE:View.VISIBLE);
    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(getActivity(),
                R.color.colorDE, R.dimen.divider_0_3, R.dimen.divider_10, R.dimen.divider_15));
        adapter = new InformationAdapter(this);
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);

    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        tv_next.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                Api.infoClassify(null, this, this);
                break;
        }
    }

    @Override
    public void onItemClick(int position, Object viewType) {
        // position indexes the fragment's own list directly, so the list must still hold the
        // entries on screen.
        TNewsEntity entity = list.get(position);
        if (paramsEntity != null) {
            // The clicked item's id is written into paramsEntity before paramsEntity is put into
            // the intent, so the detail screen receives it.
            paramsEntity.setSendId(entity.getId());
        }
        Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
        intent.putExtra("coverPic", entity.getCoverPic());
        intent.putExtra("nid", entity.getId());
        intent.putExtra("paramsEntity", paramsEntity);
        startActivity(intent, getActivity());
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request is sent, and onFail undoes this if the load
        // fails.
        page++;
        Api.allInfo(BrandInfoFragment.this, this, page, type);

    }

    @Override
    public void onRefresh() {
        page = 1;
        Api.allInfo(BrandInfoFragment.this, this, page, type);
    }

    @Override
    public void onSucceed(JSONObject t, String tag) {
        closeProgress();
        switch (tag) {
            // 资讯列表
            case Urls.ALL_INFO_LIST_ID:
                CloseRefreshingUtils.closeRefr(swipeToLoadLayout, null, this, footer, this, page);
                JsonParse.getSingleInformation1(list, t, swipeToLoadLayout);
                if (list!=null&&list.size()>=0)
                    adapter.notifyDataSetChanged();
                break;
            // 资讯分类
            case Urls.INFO_CLASSIFY_ID:
                // The list is cleared before parsing, so a repeated tap does not add the
                // categories twice. The topic screen opens only when parsing produced at least one
                // category.
                infoTypeList.clear();
                JsonParse.infoClassify(infoTypeList, t);
                if (infoTypeList != null && infoTypeList.size() > 0) {
                    Intent intent = new Intent(getActivity(), InfoActivity.class);
                    intent.putExtra("title", "话题中心");
                    intent.putExtra("position", 0);
                    intent.putExtra("list", (Serializable) infoTypeList);
                    intent.putExtra("paramsEntity", paramsEntity);
                    startActivity(intent, getActivity());
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        if (swipeToLoadLayout!=null){
            // Only a failed load-more rolls page back, and never below 1. For example, if the load
            // for page 3 fails, page returns to 2, and the next load-more asks for 3 again.
            if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onError(Exception exception) {
        // Errors are handled exactly like failures: progress closes and both swipe states stop.
        onFail();
    }

    @Override
    public void clientList() {
        // Empties the list in place without notifying the adapter.
        list.clear();
    }

    @Override
    public void shareTopic(TNewsEntity entity) {
        // As in onItemClick, the shared item's id is written into paramsEntity before paramsEntity
        // goes to the share dialog.
        if (paramsEntity != null) {
            paramsEntity.setSendId(entity.getId());
        }
        ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
        shareDialogEntity.setContentType("7");
        shareDialogEntity.setNewsEntity(entity);
        ShareDialogUtils.startShareDialog(null, this, shareDialogEntity, paramsEntity);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load uses the current value of page, which is 1 unless a refresh or load-more
        // has already changed it.
        Api.allInfo(BrandInfoFragment.this, this, page, type);
    }

    @Override
    public void clickShareModeListener() {
        this.clickShareDialog = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }
}
