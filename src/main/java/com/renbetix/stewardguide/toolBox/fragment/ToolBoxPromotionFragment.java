/*
 * Shows promotions in a paged, pull-to-refresh list; each one can be opened or shared. A sticky
 * event with code 078 stores the ToolBoxEntity parameters, the first display loads page 1, and
 * swipes reload or fetch further pages. Successful replies are status-checked, parsed into the
 * list and passed to the adapter along with the server time. Sharing builds a ShareDialogEntity
 * and opens the share dialog. When the dialog reports a tap, a flag is set that onResume later
 * hands to ToolBoxUtils together with the parameters.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.promotion.activity.PromotionDetailActivity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.toolBox.adapter.ToolBoxPromotionAdapter;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.listener.ToolBoxPromotionShareListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 工具模块：工具模块-促销
 */

public class ToolBoxPromotionFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener, NetWorkListener,
        CleanListListener, ToolBoxPromotionShareListener, ShareDialogListener{

    private View layout;
    private ToolBoxPromotionAdapter adapter;
    private List<PromotionEntity> list = new ArrayList<>();
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    /**
     * The page requested, sent as a string. It is raised before a load-more and lowered when that
     * request fails.
     */
    private int page=1;
    private Unbinder unbinder;
    /**
     * The server time from the latest good reply, given to the adapter with the list.
     */
    private String serverTime;
    private ToolBoxEntity paramsEntity;
    //分享商品
    private PromotionEntity shareEntity;
    private ToolBoxUtils toolBoxUtils;
    //是否点击分享弹窗
    private boolean clickShareDialog = false;
    /**
     * Eventbus接收事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event){
        if (event!= null) {
            String code = event.getCode();
            // Only code 078 sets the parameters; any other code falls through and has no effect.
            switch (code) {
                case "078":
                    paramsEntity = (ToolBoxEntity) event.getData();
                    if (null == paramsEntity) paramsEntity = new ToolBoxEntity();
                    // Overwrites the sender's content type on the same object.
                    paramsEntity.setToolBoxContentType(8);
                    break;
            }
        }
    }
    /**
     * 当前页面可视化状态发生变化时调用
     *
     * @param isVisibleToUser 是否可视
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
    }

    /**
     * 第一次显示
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits until the page is first shown.
        onRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_tool_box_promotion, container, false);
        unbinder = ButterKnife.bind(this, layout);
        // Created here because onResume, which runs after the view is created, calls it.
        toolBoxUtils = new ToolBoxUtils();
        setAdapter();
        setListener();
        return layout;
    }

    /**
     * 显示分享后记录
     */
    @Override
    public void onResume() {
        super.onResume();
        // The returned value replaces the flag, so the next resume sees whatever showRecordDialog
        // handed back.
        clickShareDialog = toolBoxUtils.showRecordDialog(null,this, paramsEntity, clickShareDialog);
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(getActivity(), R.color.colorF5F5F9,R.dimen.divider_0_3,R.dimen.divider_10));
        adapter = new ToolBoxPromotionAdapter(this);
        // This list is the same object that JsonParse fills and clientList clears.
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置监听
     */
    private void setListener(){
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                PromotionEntity entity = list.get(position);
                Intent intent = new Intent(getActivity(), PromotionDetailActivity.class);
                intent.putExtra("entity", entity);
                // Uses the same goods module code, PRO, as the share path.
                intent.putExtra("goodsModelCode", "PRO");
                intent.putExtra("paramsEntity", paramsEntity);
                startActivity(intent, getActivity());
            }
        });
    }

    /**
     * 分享商品
     * @param position
     */
    @Override
    public void promotionShare(int position) {
        // Position indexes list, so it must point at a row that is currently loaded. The
        // promotion's id goes into the parameters before the dialog opens.
        shareEntity = list.get(position);
        if (null != paramsEntity)paramsEntity.setSendId(shareEntity.getId());
        ShareDialogEntity entity = new ShareDialogEntity();
        //促销分享（12：直播  13：立即购买）
        entity.setContentType(shareEntity.getActType().equals("ZB") ? "12" : "13");
        entity.setPromotionEntity(shareEntity);
        //商品模块分类
        entity.setGoodsModelCode("PRO");
        ShareDialogUtils.startShareDialog(null,this,  entity, paramsEntity);
    }

    /**
     * 促销列表接口
     */
    @Override
    public void onRefresh() {
        page = 1;
        // Starts over at page 1, sent as the string "1".
        Api.promotionList(this, null, this, page + "", "4");
    }

    /**
     * 促销列表接口
     */
    @Override
    public void onLoadMore() {
        // Raised first so the request asks for the next page, for example "2" after the first
        // load.
        page++;
        Api.promotionList(this, null, this, page + "", "4");
    }

    /**
     * 返回的数据获取
     * @param jsonObject
     * @param response
     */
    @Override
    public void onSucceed(JSONObject jsonObject, String response) {
        closeProgress();
        switch (response) {
            case Urls.PROMOTION_ACT_LIST_ID:
                // An unsuccessful status is handled as a failure and stops here, leaving the list
                // and the server time as they were.
                if (!HttpUtils.checkHttpRequestStatus(jsonObject)) {
                    onFail();
                    return;
                }
                // Reached only after the status check passes, so a bad status ends the swipe state
                // through onFail instead.
                CloseRefreshingUtils.closeRefr(swipeToLoadLayout, null, this, footer, this, page);
                JsonParse.promotionList(list, jsonObject, swipeToLoadLayout, null);
                // Read from the same reply as the list, so the adapter gets a time matching the
                // rows it is about to draw.
                serverTime = jsonObject.optString("serverTime");
                adapter.setServerTime(serverTime);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 返回接口异常
     */
    @Override
    public void onFail() {
        closeProgress();
        // Undoes a failed load-more; for example, page 3 falls back to 2, and page 1 stays.
        // onSucceed also reaches this path on a bad status.
        if (page > 1) page--;
        setRefreshEnd(swipeToLoadLayout);
    }

    /**
     * 接口异常
     * @param e
     */
    @Override
    public void onError(Exception e) {
        closeProgress();
        if (page > 1) page--;
        setRefreshEnd(swipeToLoadLayout);
    }

    /**
     * 清空实体
     */
    @Override
    public void clientList() {
        // Empties the list in place without redrawing the adapter.
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 点击了分享dialog的监听
     */
    @Override
    public void clickShareModeListener() {
        // Only records the tap; onResume acts on it when the fragment comes back.
        clickShareDialog = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
