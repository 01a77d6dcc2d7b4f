/*
 * Keeps the state of a platform-wide goods search in a QueryGoodsListParams holding the model code
 * "PUB", the typed text and the current page as a string. The keyboard search action and the "027"
 * event both go through onRefresh, which resets to page 1, while pull-up advances the page.
 * Replies with action TYPE_TO_GOODS_ID are parsed with Gson into a BaseArrayBean and appended to
 * the list the adapter shares. Tapping a row opens ReleasePrudectActivity with the goods id, code
 * and name.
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
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.goods.adapter.NewGoodsPutawayAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class SearchNewGoodsPutawayActivity extends BaseActivity implements
		View.OnClickListener, TextView.OnEditorActionListener
		, OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener, NetWorkListener,
		CleanListListener {
	private TextView tv_cancel;
	private ListView mListView;
	private NewGoodsPutawayAdapter adapter;
	private SwipeToLoadLayout swipeToLoadLayout;
	private List<GoodsVO> list = new ArrayList<>();
	private EditText et_search;
	/**
	 * The search text and the page number are both written into this one object, so the text stays
	 * set while paging.
	 */
	private QueryGoodsListParams goodsListParams = new QueryGoodsListParams();
	private String searchText;
	/**
	 * Kept as an int and copied into the params as a string on each change; for example, the
	 * second load-more after a refresh sets curPage to "3".
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_new_goods_putaway);
		init();
		setAdapter();
		setListener();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventReceived(Event<Map<String, Object>> event) {
		if (null != event) {
			// Skips the refresh once the screen is closing, so no work starts for a finished
			// activity.
			if (isFinishing()) return;
			switch (event.getCode()) {
				case "027":
					onRefresh();
					break;
			}
		}
	}
	@Override
	protected boolean isRegisterEventBus() {
		// Opts this activity into EventBus registration so the "027" handler above receives
		// events.
		return true;
	}

	private void init() {
		goodsListParams.setGoodsModelCode("PUB");//查询码值 全平台
		et_search = (EditText) $(R.id.et_search);
		tv_cancel = (TextView) $(R.id.tv_cancel);
		swipeToLoadLayout = (SwipeToLoadLayout) $(R.id.swipeToLoadLayout);
		mListView = (ListView) $(R.id.swipe_target);
	}

	private void setAdapter() {
		adapter = new NewGoodsPutawayAdapter(this, list);
		mListView.setAdapter(adapter);
	}

	private void setListener() {
		tv_cancel.setOnClickListener(this);
		et_search.setOnEditorActionListener(this);
		mListView.setOnItemClickListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		searchText = et_search.getText().toString();
		switch (actionId) {
			case EditorInfo.IME_ACTION_SEARCH:
				goodsListParams.setSearchText(searchText);
				onRefresh();
				break;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
		if (pos < list.size()) {
			GoodsVO goodsVO = list.get(pos);
			startActivity(new Intent(this, ReleasePrudectActivity.class)
					.putExtra("goodsId", goodsVO.getId())
					.putExtra("code", goodsVO.getGoodsCode())
					.putExtra("name", goodsVO.getGoodsName())
					,this);

		}
	}

	/*******************
	 * 加载更多
	 ****************/
	@Override
	public void onLoadMore() {
		page++;
		// Only the params change here; page 1 is restored only by onRefresh.
		goodsListParams.setCurPage(page+"");
	}

	@Override
	public void onRefresh() {
		page = 1;
		goodsListParams.setCurPage(page+"");
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				closeActivity();
				break;
		}
	}

	/*********************************
	 * 网络请求成功
	 *************************************/
	@Override
	public void onSucceed(JSONObject response, String action) {
		closeProgress();
		switch (action) {
			case Urls.TYPE_TO_GOODS_ID://商品搜索列表
				CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, null, this, page);
				// The anonymous TypeToken keeps the GoodsVO type argument so Gson builds GoodsVO
				// elements; a null result leaves the list as it was.
				BaseArrayBean<GoodsVO> data = (BaseArrayBean<GoodsVO>) JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseArrayBean<GoodsVO>>() {
				}.getType());
				if (data != null) {
					list.addAll(data.getList());
				}
				// When the combined list is empty, only the toast appears and the adapter is not
				// notified.
				if (list.size() == 0) {
					showToast("暂无搜索结果");
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}

	@Override
	public void onFail() {
		closeProgress();
		// Stops whichever indicator is running; page is left unchanged.
		setRefreshEnd(swipeToLoadLayout);
	}

	@Override
	public void onError(Exception e) {
		closeProgress();
		setRefreshEnd(swipeToLoadLayout);
	}

	@Override
	public void clientList() {
		// Clears in place so the adapter keeps its reference; the activity passes itself to
		// closeRefrAc as the CleanListListener.
		list.clear();
	}
}
