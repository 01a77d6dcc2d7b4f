/*
 * Shows the user's proxy-purchase cart as a paged, swipe-to-delete list loaded from the server,
 * and lets the user act on the rows they select. Pull-to-refresh and load-more share the page
 * counter, and both go through addCart, which fills the list that the adapter also holds. The
 * selection lives in the adapter's choose_map and drives three actions: returning it to the caller
 * with a result code chosen by the type extra, fetching an order number to open
 * CreateBeforehandOrderActivity, or pushing it as a recommendation. Deleting a row removes it
 * locally and sends a separate server request.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.easemob.chat.EMChatManager;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.ReplaceBuyAdapter;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenu;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenuCreator;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenuItem;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenuListView;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.utils.ChatPushUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 代购车页面
 *
 */
public class ReplaceBuyActivity extends BaseActivity implements AdapterView.OnItemClickListener,OnRefreshListener,OnLoadMoreListener,View.OnClickListener{

	private ImageView back;
	private TextView  titile,history,affirm;//标题,推送记录,确认
	private SwipeMenuListView listview;
	private Button recommend_order,recommend_commodity;//推荐订单，推荐商品
	private ReplaceBuyAdapter adapter;
	/**
	 * The adapter receives this same list instance, so clearing it, parsing into it or removing
	 * from it changes what the adapter shows after notifyDataSetChanged.
	 */
	private List<TGoodsCartEntity> list =new ArrayList<TGoodsCartEntity>();
	public SwipeToLoadLayout swipeToLoadLayout;
	/**
	 * page is the 1-based page sent as curPage. size is the total count reported by the server and
	 * shown in the title.
	 */
	private int page = 1,size = 0;
	/**
	 * type comes from the launching intent and picks both the visible controls and the result
	 * code. personType decides whether recommending an order is allowed.
	 */
	private String type,personType;
	private LinearLayout ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replace_buy);
		ActivityTaskManager.putActivity("ReplaceBuyActivity", this);
		init();
		setAdapter();
		setListener();
		// This runs last so that the refresh listener set in setListener is already registered
		// when the layout enters its refreshing state.
		swipeToLoadLayout.setRefreshing(true);
	}


	private void init() {
		type = getIntent().getStringExtra("type");
		personType = getIntent().getStringExtra("personType");
		titile = (TextView) findViewById(R.id.title);
		history = (TextView) findViewById(R.id.compile);
		affirm = (TextView) findViewById(R.id.affirm);
		recommend_order = (Button) findViewById(R.id.recommend_order);
		recommend_commodity = (Button) findViewById(R.id.recommend_commodity);
		back = (ImageView) findViewById(R.id.back);
		listview = (SwipeMenuListView) findViewById(R.id.swipe_target);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		ll = (LinearLayout) findViewById(R.id.ll);

		history.setText("推送记录");

		// There are three layouts. The exact value "type" hides history and affirm and shows the
		// button bar. Any other non-empty value hides history, makes the bar INVISIBLE so it keeps
		// its space, and shows affirm. With no type, history and the bar are shown and affirm is
		// hidden.
		if(!Utility.isEmpty(type)){
			if(type.equals("type")){
				setVisibility(View.GONE, View.VISIBLE, View.GONE);
			}else{
				setVisibility(View.GONE,View.INVISIBLE,View.VISIBLE);
			}
		}else{
			setVisibility(View.VISIBLE,View.VISIBLE,View.GONE);
		}

		// Recommend order is enabled when personType is absent or "4", and disabled for any other
		// value.
		if(!Utility.isEmpty(personType)){
			if(personType.equals("4")){
				recommend_order.setEnabled(true);
			}else{
				recommend_order.setEnabled(false);
			}
		}else{
			recommend_order.setEnabled(true);
		}

	}

	/**
	 * The arguments apply in order to history, the button bar ll and affirm.
	 */
	private void setVisibility(int one,int two,int three){
		history.setVisibility(one);
		ll.setVisibility(two);
		affirm.setVisibility(three);
	}


	/**
	 * For example, size 3 gives "代购车(3)", while zero shows the bare title.
	 */
	private void setTitileNum() {
		if(size == 0){
			titile.setText("代购车");
		}else{
			titile.setText("代购车(" + size + ")");
		}
	}
	
	private void setListener() {
		back.setOnClickListener(this);
		affirm.setOnClickListener(this);
		recommend_order.setOnClickListener(this);
		recommend_commodity.setOnClickListener(this);
		history.setOnClickListener(this);

		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);

		listview.setOnItemClickListener(this);


		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xDA, 0x4B, 0x4C)));
				// The 38 is converted to pixels through dp2px, so the button keeps its physical
				// width across screen densities.
				deleteItem.setWidth(dp2px(38));
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(13);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		listview.setMenuCreator(creator);

		// step 2. listener item click event
		listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {


				// Index 0 is the only case, because the creator adds a single delete item.
				switch (index) {
					case 0:
						// The server delete is sent before the row is removed locally. Its
						// callback only shows a toast, so the row is gone from the screen whatever
						// the request returns.
						delete(list.get(position).getId());
						if(list.size() > 0){
							list.remove(position);
						}

						// Both selection maps are cleared at the same position index as the
						// removed row.
						adapter.choose_map.remove(position);
						adapter.map.remove(position);
						// The guard keeps size from going negative when the server count was never
						// set.
						if(size != 0){
							size -= 1;
							setTitileNum();
						}

						adapter.notifyDataSetChanged();
						break;
				}
			}
		});

	}

	private void setAdapter() {
		adapter = new ReplaceBuyAdapter(this,list,R.layout.item_replace_buy_listview);
		listview.setAdapter(adapter);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request. If the request fails, onFailure steps it back.
		page++;
		addCart();
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from the first page.
		page = 1;
		addCart();
	}

	@Override
	public int dp2px(int dp) {
		// For example, 38 dp at density 2.0 gives 76 px. The cast to int drops any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap opens a detail screen only in plain cart mode (no type) and only when the item's
		// isInvalid is "N". Goods type "1" opens the single-item screen and "2" opens the
		// combination screen. Any other value does nothing.
		if(Utility.isEmpty(type)){
			if(!Utility.isEmpty(list.get(position).getIsInvalid()) && list.get(position).getIsInvalid().equals("N")){
				if(!Utility.isEmpty(list.get(position).getGoodsType())){
					switch (list.get(position).getGoodsType()) {
						case "1":
							//单品
							Intent intent = new Intent(this,NewAloneCommodityDetailActivity.class);
							intent.putExtra("commodityId",list.get(position).getGoodsId());
							startActivity(intent,this);
							break;
						case "2":
							//组合
							Intent intentYouhui = new Intent(this,CombinationActivity.class);
							intentYouhui.putExtra("commodityId",list.get(position).getGoodsId());
							startActivity(intentYouhui,this);
							break;
					}
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.affirm:
				if(adapter.choose_map.size() > 0){
					// The selected entries are copied into a new list and passed as a Serializable
					// under "list".
					List<TGoodsCartEntity> list = new ArrayList<TGoodsCartEntity>(adapter.choose_map.values());
					Intent intent = new Intent();
					intent.putExtra("list", (Serializable)list);

					// The result code depends on which of four Urls constants type equals. A type
					// that matches none of them leaves this screen open with no result set. The
					// order case also passes type and builds its data intent aimed at
					// CreateBeforehandOrderActivity, but uses it only as result data.
					if(Urls.DONATION_ADD_COMMODITY.equals(type)){
						setResult(Urls.DONATION_BUY_COMMODITY_RESULT,intent);
						closeActivity();
					}else if(Urls.SPACE_ADD_COMMODITY.equals(type)){
						setResult(Urls.SPACE_BUY_COMMODITY_RESULT,intent);
						closeActivity();
					} else if (Urls.NEWSPACE_ADD_COMMODITY.equals(type)) {
						setResult(Urls.NEWSPACE_BUY_COMMODITY_RESULT,intent);
						closeActivity();
					} else if(Urls.ORDER_ADD_COMMODITY.equals(type)){
						Intent inten = new Intent(this,CreateBeforehandOrderActivity.class);
						inten.putExtra("list", (Serializable)list);
						inten.putExtra("type",type);
						setResult(Urls.ORDER_ADD_COMMODITY_RESULT,inten);
						closeActivity();
					}
				}else{
					showToast("添加的商品数量不能为空喔");
				}

				break;
			case R.id.back:
				closeActivity();
				break;
			case R.id.compile:
				//推送记录
				Intent in = new Intent(this,QueryPushActivity.class);
				startActivity(in, this);
				break;
			case R.id.recommend_order:
				//推荐订单
				if(adapter.choose_map.size() > 0){
					List<TGoodsCartEntity> list = new ArrayList<TGoodsCartEntity>(adapter.choose_map.values());
					getOrderNumberOrTime(list);
				}else{
					Toast.makeText(this, "选择的商品数量不能为空喔", Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.recommend_commodity:
				//推荐商品
				if(adapter.choose_map.size() > 0){
					 // This local type hides the field but reads the same intent extra.
					 String type = getIntent().getStringExtra("type");

					// The selection is appended to the shared SaveList push list before either
					// branch runs, so both paths see it.
					SaveList.getPushCommodity().addAll(adapter.choose_map.values());
					// When a type is present, the recommendation goes straight into the
					// conversation for the stored imUserName, and the method returns. Otherwise
					// ContactsActivity opens with type "order" so a recipient can be picked.
					if (!TextUtils.isEmpty(type)){
						ChatPushUtils.sendTRecommendMassage(EMChatManager.getInstance().getConversation(PreferenceUtils.getPrefString(this,"imUserName","")),this,new ArrayList<TGoodsCartEntity>(adapter.choose_map.values()));
						return;
					}

					Intent intent = new Intent(this, ContactsActivity.class);
					intent.putExtra("type", "order");
					startActivity(intent, this);
				}else{
					showToast("推荐的商品数量不能为空喔");
				}
				
				break;
		default:
			break;
		}
	}

	/**
	 * Clears both selection maps and redraws the rows. It is called once order info comes back.
	 */
	public void clentMap(){
		adapter.choose_map.clear();
		adapter.map.clear();
		adapter.notifyDataSetChanged();
	}

	private void addCart() {
		// The base parameters come from HttpUtils, with curPage added on top.
		RequestParams params = HttpUtils.getInstances(this);
		params.put("curPage",page);
		onPost("http://api.example:8889/tGoodsController.do?viewCart1", params, new JsonResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Both spinners are stopped first, whatever the status turns out to be.
				swipeToLoadLayout.setRefreshing(false);
				swipeToLoadLayout.setLoadingMore(false);
				if(statusCode == 200) {
					if(response != null){

						String loginStaus = response.optString("loginStaus");
                        // A loginStaus of "204" shows the account-removed dialog, but handling of
                        // the response still continues.
                        if(!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")){
                            showAccountRemovedDialog();
                        }

						if(swipeToLoadLayout.isRefreshing()){
							swipeToLoadLayout.setLoadMoreEnabled(true);
							list.clear();
							if(footer != null){
								listview.removeFooterView(footer);
							}
						}

						String num = response.optString("size");
						// JsonParse.car parses the response into the shared list. It also receives
						// the list view and the swipe layout.
						JsonParse.car(list, response,ReplaceBuyActivity.this,listview,swipeToLoadLayout);

						// The title count is updated only when "size" is non-empty and the list
						// has entries. A value that is not numeric would make parseInt throw.
						if(!Utility.isEmpty(num) && list != null && list.size() > 0){
							size = Integer.parseInt(num);
							setTitileNum();
						}
						adapter.notifyDataSetChanged();
					}


				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				swipeToLoadLayout.setRefreshing(false);
				swipeToLoadLayout.setLoadingMore(false);
				// Undoing the increment from onLoadMore lets the next load-more retry the same
				// page. The check keeps page at 1 or above.
				if(page > 1){
					page--;
				}
				showToast(getResources().getString(R.string.network));
			}
		});
	}


	private void delete(String id) {
		// The progress indicator is closed in both the success and failure callbacks.
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("cartId",id);
		onPost("http://api.example:8889/tGoodsController.do?delCart", params, new JsonResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if(statusCode == 200) {
					if(response != null){

						String loginStaus = response.optString("loginStaus");
						if(!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")){
							showAccountRemovedDialog();
						}

						// optString returns an empty string for a missing key, so the equals call
						// cannot hit null. Any value other than "1" shows the network error text.
						String result = response.optString("result");
                        if(result.equals("1")){
                            showToast("删除成功");
                        }else{
                            showToast(getResources().getString(R.string.network));
                        }

					}


				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	/**
	 * The request sends only the base parameters. The selected list is captured as final so the
	 * callback can forward it to the order screen.
	 */
	private void getOrderNumberOrTime(final List<TGoodsCartEntity> list){
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		onPost("http://api.example:8889/tOrderInfoController.do?getOrderDetail1", params, new JsonResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if(statusCode == 200) {
					if(response != null){


						String loginStaus = response.optString("loginStaus");
						if(!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")){
							showAccountRemovedDialog();
						}


						// The selection is cleared as soon as a 200 response is parsed, even when
						// orderNo or orderTime is missing and no screen opens.
						clentMap();
						//下订单
						String orderNo = response.optString("orderNo");
						String orderTime = response.optString("orderTime");
						// The order screen opens only when both orderNo and orderTime are present.
						if(!Utility.isEmpty(orderNo) && !Utility.isEmpty(orderTime)){
							Intent intent = new Intent(ReplaceBuyActivity.this,CreateBeforehandOrderActivity.class);
							intent.putExtra("orderNumber",orderNo);
							intent.putExtra("creatTime",orderTime);
							intent.putExtra("list", (Serializable)list);
							intent.putExtra("type",ReplaceBuyActivity.this.type);
							startActivity(intent,ReplaceBuyActivity.this);
						}

					}


				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}
}
