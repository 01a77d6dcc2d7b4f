/*
 * Shows a paged list of goods that can be used with a coupon, or with a card when no coupon id is
 * given, and lets the user pick items to share or to order. onCreate wires views, listeners and
 * the adapter, then calls onRefresh, so the first request only starts after the adapter exists.
 * Requests are sent with this activity as the network listener, and onSucceed sorts the responses
 * by tag. The share and order paths both read the current selection through isChoose. The page
 * counter is shared by requests and responses, and onFail rolls it back when a load-more fails.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.goods.activity.SearchGoodsActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.MoreGoodsShareEntity;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 可使用的商品管理
 */
public class TicketGoodsManageActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, NetWorkListener, CleanListListener, GoodsListManageAdapter.OnItemClickListener {
    private TextView tv_title, tv_title_left, tv_title_right;
    /**
     * One-based page index: onRefresh resets it to 1, onLoadMore raises it before the request, and
     * onFail lowers it again if the failed call was a load-more.
     */
    private int page = 1;
    /**
     * The adapter is given this exact list instance, so it must be changed in place (cleared,
     * filled) and never replaced, or the adapter would keep showing the old list.
     */
    private List<GoodsVO> list = new ArrayList<>();
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private GoodsListManageAdapter adapter;
    private RelativeLayout rl_batch_share, rl_batch_order;
    /**
     * Reused buffer for the comma-joined ids sent by queryGoodsVO; it is emptied at the start of
     * each call.
     */
    private StringBuilder goodsIdStr = new StringBuilder();
    /**
     * Filled from the create-order response and cleared by isChoose before each new request, so
     * stale entries never reach order creation.
     */
    private List<CreateOrderEntity> chooseList = new ArrayList<>();//购商品信息

    private String ticketId, cardId;
    /**
     * First selected item, used as the goods shown in the share dialog and checked by getGoodsIds.
     */
    private GoodsVO shareEntity;
    /**
     * Snapshot of the adapter's selected values, rebuilt by every successful isChoose call.
     */
    private List<GoodsVO> adapterChooseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_goods_manage);
        init();
        setListener();
        setAdapter();
        onRefresh();
    }

    private void init() {
        // A non-empty ticketId takes precedence: list requests go to the ticket endpoint, and only
        // otherwise to the card endpoint with cardId.
        ticketId = getIntent().getStringExtra("ticketId");
        cardId = getIntent().getStringExtra("cardId");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        rl_batch_share = (RelativeLayout) findViewById(R.id.rl_batch_share);
        rl_batch_order = (RelativeLayout) findViewById(R.id.rl_batch_order);

        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.title_search_2_5_0,0);
        tv_title.setText("可使用的商品");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        rl_batch_share.setOnClickListener(this);
        rl_batch_order.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorE8, R.dimen.divider_0_3, R.dimen.divider_10));
        adapter = new GoodsListManageAdapter(this, list, "ALL", new StartGoodsListEntity(), null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            // Opens the search screen and forwards both ids unchanged.
            case R.id.tv_title_right:
                Intent intent = new Intent(this, SearchGoodsActivity.class);
                intent.putExtra("ticketId", ticketId);
                intent.putExtra("cardId", cardId);
                startActivity(intent, this);
                break;
            case R.id.rl_batch_share:
                // isChoose must run first because it rebuilds adapterChooseList, which goodsPub
                // then checks; the share dialog only opens when at least one item is chosen and
                // none has status "3".
                if (isChoose() && goodsPub()) {
                    shareEntity = adapterChooseList.get(0);
                    ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                    // Example: with two items chosen the dialog gets content type "3", ids "a,b",
                    // count 2 and the first item as the shown goods; with one item it gets type
                    // "1" and just that item.
                    if (adapterChooseList.size() > 1) {
                        shareDialogEntity.setContentType("3");
                        MoreGoodsShareEntity moreGoodsShareEntity = new MoreGoodsShareEntity();
                        moreGoodsShareEntity.setGoodsIds(getGoodsIds());
                        moreGoodsShareEntity.setNumber(adapterChooseList.size());
                        moreGoodsShareEntity.setGoodsVO(shareEntity);
                        moreGoodsShareEntity.setGoodsList(adapterChooseList);
                        shareDialogEntity.setMoreGoodsShareEntity(moreGoodsShareEntity);
                    } else {
                        shareDialogEntity.setContentType("1");
                        shareDialogEntity.setGoodsVO(shareEntity);
                    }
                    ShareDialogUtils.startShareDialog(this, null, shareDialogEntity);
                }
                break;
            case R.id.rl_batch_order:
                if (goodsToast()) {
                    queryGoodsVO();
                }
                break;
        }
    }

    /**
     * Returns true only when the adapter's chooseMap holds at least one entry, after clearing
     * chooseList and copying the map values into adapterChooseList; on an empty selection it shows
     * a toast and leaves both lists as they were.
     */
    private boolean isChoose() {
        if (adapter != null && adapter.chooseMap.size() > 0) {
            chooseList.clear();
            adapterChooseList.clear();
            adapterChooseList.addAll(adapter.chooseMap.values());
            return true;
        } else {
            showToast("最少选择一件商品");
        }
        return false;
    }

    /**
     * Stops at the first item whose goods status is "3" and shows one toast; an empty or null
     * status passes.
     */
    private boolean goodsPub() {
        for (GoodsVO vo : adapterChooseList) {
            if (!Utility.isEmpty(vo.getGoodsStatus()) && vo.getGoodsStatus().equals("3")) {
                showToast("您选择的商品中包含待上架商品");
                return false;
            }
        }
        return true;
    }

    /**
     * Any chosen item whose isInvalid is "Y" makes the result false; the loop checks every item.
     * With no selection the result stays true, and queryGoodsVO's own isChoose check then stops
     * the request.
     */
    private boolean goodsToast() {
        boolean flag = true;
        if (isChoose()) {
            for (GoodsVO vo : adapterChooseList) {
                if (!Utility.isEmpty(vo.getIsInvalid()) && vo.getIsInvalid().equals("Y")) {
                    flag = false;
                    showToast("您选择的商品中包含已售罄商品");
                }
            }
        }
        return flag;
    }

    @Override
    public void onItemClick(int position, Object object) {

    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if the request fails while loading more, onFail
        // restores it.
        page++;
        if (Utility.isNotEmpty(ticketId)) {
            Api.getTicketIdByGoodsList(this, this, ticketId, page, "");
        } else {
            Api.getCardIdByGoodsList(this, this, cardId, page, "");
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (Utility.isNotEmpty(ticketId)) {
            Api.getTicketIdByGoodsList(this, this, ticketId, page, "");
        } else {
            Api.getCardIdByGoodsList(this, this, cardId, page, "");
        }
    }

    /**
     * Joins the chosen ids by putting a comma before each one and then dropping the first
     * character. Example: ids 11 and 12 give ",11,12" and then "11,12". The length check keeps
     * deleteCharAt off an empty buffer.
     */
    private void queryGoodsVO() {
        if (isChoose()) {
            goodsIdStr.delete(0, goodsIdStr.length());
            for (GoodsVO vo : adapterChooseList) {
                goodsIdStr.append("," + vo.getId());
            }
            if (goodsIdStr.length() > 0) {
                goodsIdStr.deleteCharAt(0);
            }
            //查询商品信息（购商品页面所需接口）
            Api.createOrderGoodsList(this, null, this, goodsIdStr.toString(), "", "");
        }
    }

    @Override
    public void onSucceed(JSONObject result, String tag) {
        closeProgress();
        switch (tag) {
            case Urls.TICKET_GOODS_LIST_ID://商品列表
            case Urls.MY_CARD_GOODS_LIST_ID:
                // Ends the refresh or load-more state, passing the current page, before the
                // response is parsed.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, footer, this, page);
                JsonParse.getGoodsList(list, null, result, this, null, swipeToLoadLayout);
                // The loop marks every item in the shared list with canPublish "Y", including
                // items kept from earlier pages.
                for (GoodsVO goodsVO : list) {
                    goodsVO.setCanPublish("Y");
                }
                adapter.notifyDataSetChanged();
                break;
            case Urls.CREATE_ORDER_GOODS_LIST_ID://获取购商品信息
                JsonParse.getCreateOrderGoodsBean(chooseList, result);
                // An empty parse result is treated as a failure: a toast is shown and no order
                // screen opens.
                if (chooseList.size() > 0) {
                    OrderUtils.toCreateOrder(this, null, null, chooseList);
                } else {
                    showToast("网络不太好，请稍后尝试");
                }
                break;
        }
    }

    /**
     * Only a failed load-more rolls the page back, so a failed refresh keeps page 1. Example: if
     * page 2 fails, page becomes 1 and the next load-more asks for page 2 again.
     */
    @Override
    public void onFail() {
        closeProgress();
        if (swipeToLoadLayout.isLoadingMore()) {
            page--;
        }
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception error) {
        // Exceptions take the same path as failures: progress closes, the page may roll back and
        // refreshing ends.
        onFail();
    }

    @Override
    public void clientList() {
        list.clear();
    }

    /**
     * Returns the comma-joined ids only when shareEntity is set and more than one item is chosen;
     * otherwise it returns an empty string. It is called from the multi-item share branch, after
     * shareEntity has been assigned.
     */
    private String getGoodsIds() {
        StringBuilder goodsIds = new StringBuilder();
        if (shareEntity != null && adapterChooseList.size() > 1) {
            for (GoodsVO vo : adapterChooseList) {
                goodsIds.append("," + vo.getId());
            }
            if (goodsIds.length() > 0) {
                goodsIds.deleteCharAt(0);
            }
        }
        return goodsIds.toString();
    }
}
