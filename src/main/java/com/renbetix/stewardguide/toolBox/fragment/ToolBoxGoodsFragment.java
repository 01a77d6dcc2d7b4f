/*
 * Shows a paged, pull-to-refresh list of hot-selling goods inside the tool box and lets the user
 * pick goods to share or open one item's detail. The parameters arrive as a sticky "075" event and
 * are tagged with content type 5. They then travel on to the share dialog, the goods list and the
 * detail screen. Pages load on first visibility and on load-more, and each response is appended to
 * the list the adapter shares. curPage is rolled back when a request fails. Sharing snapshots the
 * adapter's chosen goods and picks a single-goods or multi-goods share by their count.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.MoreGoodsShareEntity;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.OrderSearchGoodsListener;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.toolBox.adapter.ToolBoxGoodsListAdapter;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 热销商品
 */
public class ToolBoxGoodsFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener, NetWorkListener,
        View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, OrderSearchGoodsListener, CleanListListener, ShareDialogListener {

    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView mRecyclerView;
    TextView tv_next, tv_share, tv_goods_number;

    private View layout;
    private ToolBoxGoodsListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Same list instance the adapter displays; responses are appended here and the adapter is then
     * notified.
     */
    private List<GoodsVO> list = new ArrayList<>();
    /**
     * Snapshot of the adapter's chosen goods, rebuilt by isChoose on each share tap.
     */
    private List<GoodsVO> adapterChooseList = new ArrayList<>();
    /**
     * Page requested last; starts at 1.
     */
    private int curPage = 1;
    /**
     * Set by clickShareModeListener and passed through showRecordDialog on each resume, which
     * returns the new value.
     */
    private boolean clickShareDialog = false;

    /**
     * First chosen goods of the latest share; getGoodsIds leaves the ids empty while this is null.
     */
    private GoodsVO shareEntity;
    private ToolBoxEntity paramsEntity;
    private ToolBoxUtils toolBoxUtils;

    /*（1）.接收分配的对象*/
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Object> getEvent) {
        // Runs on the main thread. Because it is sticky, it also receives a "075" event sent
        // before this fragment registered; other codes are ignored. Null data becomes an empty
        // entity so the content type can still be set.
        if (getEvent != null) {
            switch (getEvent.getCode()) {
                case "075":
                    paramsEntity = (ToolBoxEntity) getEvent.getData();
                    if (paramsEntity == null) {
                        paramsEntity = new ToolBoxEntity();
                    }
                    // Content type 5 matches the hot-goods entry built in ToolBoxDialog.
                    paramsEntity.setToolBoxContentType(5);//初始化标签
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // toolBoxUtils is created in onCreateView, which runs before onResume. paramsEntity is
        // still null here if no "075" event has arrived.
        clickShareDialog = toolBoxUtils.showRecordDialog(null, this, paramsEntity, clickShareDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_tool_box_goods, container, false);
        // Views must be bound before setAdapter and setListener, which use them.
        unbinder = ButterKnife.bind(this, layout);
        toolBoxUtils = new ToolBoxUtils();
        setAdapter();
        setListener();
        return layout;
    }

    /*第一次可见*/
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits until the page is first visible rather than running when its view
        // is created.
        onRefresh();
    }

    /*设置适配器*/
    private void setAdapter() {
        // The adapter gets the shared list and this fragment as its callback.
        adapter = new ToolBoxGoodsListAdapter(list, this);
        adapter.setList(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(getActivity(),
                R.color.colorF5F5F9, R.dimen.divider_10, R.dimen.divider_10));
        mRecyclerView.setAdapter(adapter);
    }

    /*监听*/
    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        tv_next.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    /*事件*/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                //先选择再分享
                if (isChoose()) {
                    ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                    // The first value the chosen map yields represents the share. It must be set
                    // before getGoodsIds, which checks it.
                    shareEntity = adapterChooseList.get(0);
                    // Two or more chosen goods share as content type "3" with their joined ids,
                    // count and full list; exactly one shares as type "1" with that goods alone.
                    if (adapterChooseList.size() > 1) {
                        shareDialogEntity.setContentType("3");
                        //更多商品分享，生成数据
                        MoreGoodsShareEntity moreGoodsShareEntity = new MoreGoodsShareEntity();
                        // getGoodsIds also writes the joined ids into paramsEntity as its send id.
                        moreGoodsShareEntity.setGoodsIds(getGoodsIds());
                        moreGoodsShareEntity.setNumber(adapterChooseList.size());
                        moreGoodsShareEntity.setGoodsVO(shareEntity);
                        moreGoodsShareEntity.setGoodsList(adapterChooseList);
                        shareDialogEntity.setMoreGoodsShareEntity(moreGoodsShareEntity);
                    } else {
                        shareDialogEntity.setContentType("1");
                        shareDialogEntity.setGoodsVO(shareEntity);
                    }
                    ShareDialogUtils.startShareDialog(null, this, shareDialogEntity, paramsEntity);
                }
                break;
            case R.id.tv_next:
                StartGoodsListEntity entity = new StartGoodsListEntity();
                // Opens the full goods list under code "ALL" and carries the parameters along.
                entity.setGoodsModelCode("ALL");
                entity.setName("全部商品");
                entity.setUrl(Urls.TYPE_TO_GOODS);
                entity.setToolBoxEntity(paramsEntity);
                StartActivity.startGoodsList(getActivity(), entity);
                break;
        }
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Looks the goods up by position in the shared list and passes its id and the parameters
        // to the detail screen.
        GoodsVO entity = list.get(position);
        Intent intent = new Intent(getActivity(), NewAloneCommodityDetailActivity.class);
        intent.putExtra("commodityId", entity.getId());
        intent.putExtra("paramsEntity", paramsEntity);
        startActivity(intent, getActivity());
    }

    private boolean isChoose() {
        //获取（适配器）选择集合
        if (adapter != null && adapter.chooseMap.size() > 0) {
            adapterChooseList.clear();
            adapterChooseList.addAll(adapter.chooseMap.values());
            return true;
        } else {
            showToast("最少选择一件商品");
            return false;
        }
    }

    /*更新数量*/
    @Override
    public void updateChooseNumber(int number) {
        // For example, 3 shows "已选3件"; zero clears the label.
        if (number > 0) {
            tv_goods_number.setText("已选" + number + "件");
        } else {
            tv_goods_number.setText("");
        }
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting. onFail and onError step it back, so after a failed page 3
        // the next load-more asks for page 3 again.
        curPage++;
        Api.getToolBoxHotGoods(this, this, curPage);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1; the list itself is emptied through clientList, not here.
        curPage = 1;
        Api.getToolBoxHotGoods(this, this, curPage);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String code) {
        switch (code) {
            case Urls.TOOL_BOX_HOT_GOODS_ID://热销商品列表
                // closeRefr receives the current page and this fragment as the list-clearing
                // listener, and it runs before the new page is appended.
                CloseRefreshingUtils.closeRefr(swipeToLoadLayout, null, this, footer, this, curPage);
                // A TypeToken is used so Gson keeps the GoodsVO element type of the generic bean.
                BaseArrayBean<GoodsVO> bean = (BaseArrayBean<GoodsVO>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseArrayBean<GoodsVO>>() {}.getType());
                // A null bean appends nothing, but the adapter is still notified.
                if (bean != null) {
                    list.addAll(bean.getList());
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Only pages above 1 are rolled back, so a failed refresh stays at page 1.
        if (curPage > 1) curPage--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        if (curPage > 1) curPage--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void clientList() {
        // Empties the list shared with the adapter; no notify is sent here.
        list.clear();
    }

    /*获取分享的商品id*/
    private String getGoodsIds() {
        // With ids a, b and c chosen, the loop builds ",a,b,c" and then drops the leading comma,
        // giving "a,b,c". With one chosen, the result stays empty and the send id becomes that
        // goods' own id.
        StringBuilder goodsIds = new StringBuilder();
        if (shareEntity != null) {
            int count = adapterChooseList.size();
            if (count > 1) {
                for (GoodsVO vo : adapterChooseList) {
                    goodsIds.append("," + vo.getId());
                }
                if (goodsIds.length() > 0) {
                    goodsIds.deleteCharAt(0);
                }
            }
            //处理多商品id
            if (paramsEntity != null) {
                paramsEntity.setSendId(count > 1 ? goodsIds.toString() : shareEntity.getId());
            }
        }
        return goodsIds.toString();
    }

    @Override
    public void clickShareModeListener() {
        // Records that a share mode was picked, so the next onResume passes true to
        // showRecordDialog.
        clickShareDialog = true;
    }

    /*销毁*/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second call throws.
        unbinder.unbind();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Answers the base class's registration check; onEventReceived only gets events while this
        // fragment is registered.
        return true;
    }
}
