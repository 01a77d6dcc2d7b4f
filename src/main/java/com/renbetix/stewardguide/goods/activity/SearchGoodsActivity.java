/*
 * Searches goods and pages through the results using one of three queries: goods tied to a
 * ticketId extra, goods tied to a cardId extra, or a free-text search. ticketId wins when both
 * extras are present. No request is made until the keyboard search action, which stores the text
 * and reloads page 1; pull-up then loads further pages with the same text. Replies for search,
 * follow, order creation and listing approval all arrive in onSucceed keyed by action id, and the
 * adapter reports the tapped row through selectPosition so the follow reply can mark that row.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsListAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.PutawayGoodsVO;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.SelectGoodsListener;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, OnRefreshListener,
		OnLoadMoreListener, TextView.OnEditorActionListener
		, NetWorkListener, CleanListListener
		, SelectGoodsListener {
	private TextView tv_cancel;
	private ListView mListView;
	private GoodsListAdapter adapter;
	private SwipeToLoadLayout swipeToLoadLayout;
	private List<GoodsVO> list = new ArrayList<>();
	private EditText et_search;
	StartGoodsListEntity params;
	private String ticketId, cardId, searchText;
	/**
	 * Row index last reported by the adapter through SelectGoodsListener; it is read when the
	 * COMMODITY_ADDCART_ID reply arrives.
	 */
	private int selectPosition;//选择的位置
	/**
	 * Order entities gathered from CREATE_ORDER_GOODS_LIST_ID replies; cleanMap empties it after
	 * each hand-off to OrderUtils.
	 */
	private List<CreateOrderEntity> chooseList = new ArrayList<>();
	/**
	 * 1-based page of the last request, shared by all three query kinds.
	 */
	private int cruPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_goods);
		init();
		setAdapter();
		setListener();
	}

	private void init() {
		ticketId = getIntent().getStringExtra("ticketId");
		cardId = getIntent().getStringExtra("cardId");
		et_search = (EditText) findViewById(R.id.et_search);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		mListView = (ListView) findViewById(R.id.swipe_target);
	}

	private void setListener() {
		tv_cancel.setOnClickListener(this);
		et_search.setOnEditorActionListener(this);
		mListView.setOnItemClickListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
	}

	private void setAdapter() {
		params = new StartGoodsListEntity();
		params.setGoodsModelCode("ALL");
		params.setUrl(Urls.TYPE_TO_GOODS);
		adapter = new GoodsListAdapter(this,
				this, list, this, "", null, null);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				closeActivity();
				break;
		}
	}

	@Override
	public void selectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// The text is read on every editor action, but only IME_ACTION_SEARCH starts a new query;
		// returning false leaves the keyboard's default handling in place.
		searchText = et_search.getText().toString();
		switch (actionId) {
			case EditorInfo.IME_ACTION_SEARCH:
				onRefresh();
				break;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
		// Ignores positions past the last row, such as a footer view.
		if (pos <= list.size() - 1) {
			GoodsVO goodsVO = list.get(pos);
			// Status "3" blocks opening the item. Otherwise the item opens only when isInvalid is
			// exactly "N"; any other or empty value is reported as sold out.
			if (!Utility.isEmpty(goodsVO.getGoodsStatus())&&goodsVO.getGoodsStatus().equals("3")) {
				showToast("商品待上架");
			}else {
				if (goodsVO!=null&&!Utility.isEmpty(goodsVO.getIsInvalid())&& goodsVO.getIsInvalid().equals("N")) {
					startNewAloneAct(this,goodsVO.getId());
				} else {
					showToast("商品已售罄");
				}
			}
		}
	}

	/*******************
	 * 加载更多
	 ****************/
	@Override
	public void onLoadMore() {
		cruPage++;
		// Uses the same branch order as onRefresh, so every page of a result set comes from the
		// same query.
		if (Utility.isNotEmpty(ticketId)) {
			Api.getTicketIdByGoodsList(this, this, ticketId, cruPage, searchText);
		} else if (Utility.isNotEmpty(cardId)) {
			Api.getCardIdByGoodsList(this, this, cardId, cruPage, searchText);
		} else {
			Api.searchGoods(this, this, searchText, cruPage);
		}
	}

	@Override
	public void onRefresh() {
		cruPage = 1;
		if (Utility.isNotEmpty(ticketId)) {
			Api.getTicketIdByGoodsList(this, this, ticketId, cruPage, searchText);
		} else if (Utility.isNotEmpty(cardId)) {
			Api.getCardIdByGoodsList(this, this, cardId, cruPage, searchText);
		} else {
			Api.searchGoods(this, this, searchText, cruPage);
		}
	}

	/*********************************
	 * 网络请求成功
	 *************************************/
	@Override
	public void onSucceed(JSONObject response, String action) {
		closeProgress();
		switch (action) {
			case Urls.SEARCH_GOODS_ID:
			case Urls.TICKET_GOODS_LIST_ID:
			case Urls.MY_CARD_GOODS_LIST_ID:
				// Stops the indicators, passing the page number and this activity as
				// CleanListListener, before the parser appends rows to list.
				CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, footer, this, cruPage);
				JsonParse.getGoodsList(list, null, response, this, mListView, swipeToLoadLayout);
				adapter.notifyDataSetChanged();
				if (list.size() == 0) {
					showToast("暂未搜索到商品信息");
				}
				break;
			case Urls.COMMODITY_ADDCART_ID://关注返回
				// The bounds check stops a selectPosition left over from a longer list from
				// throwing; the "025" event then tells other subscribers that a follow was added.
				if (list.size() > selectPosition) {
					list.get(selectPosition).setIsMyself("Y");
					adapter.notifyDataSetChanged();
				}
				showToast("添加成功");
				EventBusUtil.sendEvent(new Event<String>("025"));
				break;
			case Urls.CREATE_ORDER_GOODS_LIST_ID://创建订单任务返回
				// Appends the parsed entity and passes the whole chooseList to
				// OrderUtils.toCreateOrder; cleanMap then resets it so the next order starts
				// empty.
				CreateOrderEntity orderGoodsBean = JsonParse.getCreateOrderGoodsBean(null, response);
				chooseList.add(orderGoodsBean);
				if (chooseList.size() > 0) {
					OrderUtils.toCreateOrder(SearchGoodsActivity.this, null, null, chooseList);
					cleanMap();
				} else {
					showToast("网络不太好，请稍后尝试");
				}
				break;
			case Urls.COMPILE_GOODS_ENTITY_ID://商品上架准入
				PutawayGoodsVO putawayGoodsEntity = JsonParse.getCompileGoodsEntity(response);
				// Nothing opens when the reply cannot be parsed into a PutawayGoodsVO.
				if (putawayGoodsEntity != null) {
					Intent intent = new Intent(this, AddGoodsActivity.class);
					intent.putExtra("entity", putawayGoodsEntity);
					startActivity(intent, this);
				}
				break;
		}
	}

	@Override
	public void onFail() {
		closeProgress();
		// A failed load-more undoes the page advance; for example, a failure on page 2 returns
		// cruPage to 1. Both indicators are then stopped directly.
		if (swipeToLoadLayout.isLoadingMore() && cruPage > 1) cruPage--;
		swipeToLoadLayout.setRefreshing(false);
		swipeToLoadLayout.setLoadingMore(false);
	}

	@Override
	public void onError(Exception e) {
		onFail();
	}

	public void cleanMap() {
		if (adapter != null) {
			// Clears the adapter's shared selection together with chooseList, then redraws so no
			// row still looks selected.
			adapter.shareEntity = null;
			chooseList.clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void clientList() {
		list.clear();
	}
}
