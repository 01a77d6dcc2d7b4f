/*
 * Shows the user's collected commodities in a pull-to-refresh, load-more list inside
 * ClientCollectActivity. onCreateView finds the views, binds the adapter to the shared list,
 * registers this fragment as refresh, load-more and item-click listener, then starts a refresh.
 * onRefresh and onLoadMore set the page and call collectCommodity, which posts a paged request
 * through the host. The response handler fills the list through JsonParse and notifies the
 * adapter. The host supplies the user id, the footer view, dialogs, toasts and the start of detail
 * screens.
 */
package com.renbetix.stewardguide.fragment;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.ClientCollectActivity;
import com.renbetix.stewardguide.activity.CombinationActivity;
import com.renbetix.stewardguide.adapter.ClientCollectCommodityAdapter;
import com.renbetix.stewardguide.bean.CollectGoodsVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 收藏页面的商品列表碎片
 */
public class CollectCommodityFragment extends Fragment implements
		OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {

	/**
	 * Host activity, cast in init; any host that is not a ClientCollectActivity fails that cast.
	 */
	private ClientCollectActivity activity;

	private SwipeToLoadLayout swipeToLoadLayout;
	private ListView listview;
	
	/**
	 * Copied from the host only when non-empty; otherwise it stays null and is still sent as
	 * otheruserid.
	 */
	private String userid;
	
	public ClientCollectCommodityAdapter adapter;

	/**
	 * Same instance the adapter reads, so it is cleared and filled in place and then followed by
	 * notifyDataSetChanged, never replaced.
	 */
	public List<CollectGoodsVO> list = new ArrayList<CollectGoodsVO>();

	/**
	 * One-based page number sent as curPage; refresh resets it to 1, load more raises it, a failed
	 * request lowers it again.
	 */
	int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_collect_commodity,
				container, false);
		init(v);
		setAdapter();
		setListener();
		// Listeners are registered just before this, so the refresh started here reaches onRefresh
		// and loads page 1.
		swipeToLoadLayout.setRefreshing(true);
		return v;
	}

	private void init(View v) {
		activity = (ClientCollectActivity) getActivity();
		swipeToLoadLayout = (SwipeToLoadLayout) v
				.findViewById(R.id.swipeToLoadLayout);
		listview = (ListView) v.findViewById(R.id.swipe_target);
		if(!Utility.isEmpty(activity.userid)){
			userid = activity.userid;
		}
	}

	private void setListener() {
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		listview.setOnItemClickListener(this);
	}

	private void setAdapter() {
		adapter = new ClientCollectCommodityAdapter(getActivity(), list,
				R.layout.item_collect_commodity_listview);
		listview.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		page = 1;
		collectCommodity();
	}

	@Override
	public void onLoadMore() {
		// Raised before the request is sent, e.g. 2 becomes 3; if page 3 fails, onFailure returns
		// it to 2 and the next load more asks for page 3 again.
		page++;
		collectCommodity();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CollectGoodsVO vo = list.get(position);
		
		// A row opens only when isInvalid is exactly "N" and goodsType is non-empty; any other row
		// ignores the click. goodsType "1" opens the single-commodity detail and any other value
		// opens the combination screen, both passing the goods id as commodityId.
		if(!Utility.isEmpty(vo.getIsInvalid())){
			if(vo.getIsInvalid().equals("N")){
				if(!Utility.isEmpty(vo.getGoodsType())){
					Intent intent=null;
					if(vo.getGoodsType().equals("1")){
						intent = new Intent(getActivity(),
								NewAloneCommodityDetailActivity.class);
						intent.putExtra("commodityId", vo.getGoodsId());
					}else{
						intent = new Intent(getActivity(),
								CombinationActivity.class);
						intent.putExtra("commodityId", vo.getGoodsId());
					}
					activity.startActivity(intent, getActivity());
				}
			}
		}
	}
	
	
	private void collectCommodity(){
		RequestParams params = HttpUtils.getInstances(activity);
		// Picks the commodity collection; the information fragment posts to the same address with
		// a different position value.
		params.put("position", Urls.COLLECTION_COMMMODITY);
		params.put("curPage", page);
		params.put("pageSize", 10);
		params.put("otheruserid", userid);
		activity.onPost("http://steward.example:8889/tNewsController.do?myCollection", params,
				new JsonResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						// Both indicators are stopped on every success callback, before the status
						// is checked, so neither stays visible after a response.
						swipeToLoadLayout.setRefreshing(false);
						swipeToLoadLayout.setLoadingMore(false);
						if(statusCode==200 && response!=null){
							String loginStaus = response
									.optString("loginStaus");
							if (!TextUtils.isEmpty(loginStaus)
									&& loginStaus.equals("204")) {
								activity.showAccountRemovedDialog();// 有地方重新登录了
							}
							// Only a refresh empties the list, re-enables load more and removes
							// the host footer, so page 1 replaces the old rows while later pages
							// are added to them by the parser.
							if(swipeToLoadLayout.isRefreshing()){
								swipeToLoadLayout.setLoadMoreEnabled(true);
								list.clear();
								if (activity.footer != null) {
									listview.removeFooterView(activity.footer);
								}
							}
							JsonParse.collectCommodity(list, response, activity, listview, swipeToLoadLayout);
							if(list!=null && list.size()>0){
								adapter.notifyDataSetChanged();
							}
						}else{
							activity.showToast(activity.getResources().getString(R.string.network));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						// Undoes the load-more increment; page 1 is never lowered, so a failed
						// refresh still asks for page 1 next time.
						if (page > 1) page--;
						swipeToLoadLayout.setRefreshing(false);
						swipeToLoadLayout.setLoadingMore(false);
						activity.showToast(activity.getResources().getString(R.string.network));
					}
					
				});
	}

}
