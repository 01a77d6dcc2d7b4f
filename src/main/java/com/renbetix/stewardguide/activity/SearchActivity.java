/*
 * Searches the server for goods (商品), information (资讯) or people (人物) and keeps a local history of
 * search terms. onCreate prepares the history table, reads the mode and an optional brand from the
 * Intent, binds the adapter for that mode and shows the history list. Submitting a term sets the
 * SwipeToLoadLayout refreshing, and its refresh callback, onRefresh, resets the page and calls
 * doQuery, while onLoadMore advances the page instead. Each reply is parsed into one of three
 * result lists, chosen by the type the server echoes back, and the result view replaces the
 * history view once that list holds rows.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.adapter.FiltrateCommodityAdapter;
import com.renbetix.stewardguide.adapter.NewPrudectAdapter;
import com.renbetix.stewardguide.invalid.SpecialistAdapter;
import com.renbetix.stewardguide.info.adapter.Web1Adapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.bean.PersonHelperVO;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.system.db.DbHelper;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 搜索界面（商品、资讯、人物）
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
	private RelativeLayout history;
	private ImageView delete, search;
	private ListView listView;
	private ClearEditText mClearEditText;
	private ListView mListView;
	private SwipeToLoadLayout swipeToLoadLayout1;
	private Web1Adapter web1Adapter;
	private FiltrateCommodityAdapter adapter1;
	private NewPrudectAdapter adapter2;
	private SpecialistAdapter adapter3;
	/**
	 * Last trimmed text of the search box, re-read on every click and editor action.
	 */
	String content;
	/**
	 * History terms from findContent, also the list handed to Web1Adapter; the delete button
	 * clears it in place.
	 */
	List<String> data1;
	private DbHelper dbHelper;
	/**
	 * Search mode "0", "1" or "2"; overwritten in init from the Intent and by the popup choices,
	 * and it picks both the adapter and the detail screen.
	 */
	private String type = "0";  //默认是 0商品
	/**
	 * When non-empty, the mode switcher is hidden and this id is sent with every query.
	 */
	private String brandId;
	/**
	 * One-based page number: reset to 1 by onRefresh and by a mode switch, raised by onLoadMore,
	 * and lowered again when a load-more request fails.
	 */
	private int curPage = 1;
	/**
	 * Built by showWindow the first time the mode label is tapped.
	 */
	private PopupWindow popupWindow = null;
	private TextView title_right_btn, title_text_type;

	/**
	 * One result list per mode, owned here and shared with the matching adapter; they are emptied
	 * only when a refresh reply arrives.
	 */
	List<GoodsVO> list1 = new ArrayList<GoodsVO>();
	List<TNewsEntity> list2 = new ArrayList<TNewsEntity>();
	List<PersonHelperVO> list3 = new ArrayList<PersonHelperVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition);
		ActivityTaskManager.putActivity("SearchActivity", this);
		dbHelper = DbHelper.getInstance(this);
		// Runs the SQL that initSearchContent returns before init and initCreate, because
		// initCreate reads the history through findContent.
		dbHelper.getWritableDatabase().execSQL(dbHelper.initSearchContent());
		init();
		// setData has to follow init, since it switches on the type that init reads from the
		// Intent.
		setData();
		initCreate();
		setListener();
	}

	private void init() {
		type = getIntent().getStringExtra("type");
		brandId = getIntent().getStringExtra("brandId");
		history = (RelativeLayout) findViewById(R.id.history);
		delete = (ImageView) findViewById(R.id.delete);
		search = (ImageView) findViewById(R.id.search);
		mListView = (ListView) findViewById(R.id.mListView);
		listView = (ListView) findViewById(R.id.swipe_target);
		swipeToLoadLayout1 = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		mClearEditText = (ClearEditText) findViewById(R.id.mClearEditText);
		title_right_btn = (TextView) findViewById(R.id.title_right_btn);
		title_text_type = (TextView) findViewById(R.id.title_text_type);
		// 软键盘回车键改为搜索
		mClearEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// With a brand filter the mode cannot be changed, so the mode label is hidden.
		if (!Utility.isEmpty(brandId)) {
			title_text_type.setVisibility(View.GONE);
		} else {
			title_text_type.setVisibility(View.VISIBLE);
			switch (type) {
				case "0":
					title_text_type.setText("商品");
					break;
				case "1":
					title_text_type.setText("资讯");
					break;
				case "2":
					title_text_type.setText("人物");
					break;
			}
		}
	}

	/**
	 * Deleting any row with the same content before saving keeps each term once; searching "tea"
	 * twice leaves a single "tea" row.
	 */
	public void initData(String content) {
		//先删除对应的数据 再增加
		dbHelper.DeletesQuery("" + content);
		Map<String, Object> paramsH = new LinkedHashMap<String, Object>();
		paramsH.put("content", "" + content);
		dbHelper.saveTableData("CHAT_NAME_CHAT", paramsH);
	}


	/**
	 * Switches to the history view and re-reads the history on each call, including every tap on
	 * the search box. The item listener and web1Adapter are only set when history has rows, so
	 * web1Adapter stays null while it is empty.
	 */
	private void initCreate() {
		visibility(View.VISIBLE, View.GONE, View.VISIBLE);
		data1 = dbHelper.findContent();
		if (data1 != null && data1.size() > 0) {
			web1Adapter = new Web1Adapter(SearchActivity.this, data1);
			mListView.setAdapter(web1Adapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Tapping a history term only fills the box and moves the cursor to its end;
					// it does not start a search.
					SearchActivity.this.content = data1.get(position);
					SearchActivity.this.mClearEditText.setText(SearchActivity.this.content);
					SearchActivity.this.mClearEditText.setSelection(SearchActivity.this.mClearEditText.getText().length());
				}
			});
		}
	}

	/**
	 * Arguments are the history ListView, the result layout and the history header: (VISIBLE,
	 * GONE, VISIBLE) shows history, (GONE, VISIBLE, GONE) shows results.
	 */
	private void visibility(int listVisibility, int swipeVisibility, int historyVisibility) {
		mListView.setVisibility(listVisibility);
		swipeToLoadLayout1.setVisibility(swipeVisibility);
		history.setVisibility(historyVisibility);
	}

	private void setListener() {
		delete.setOnClickListener(this);
		search.setOnClickListener(this);
		mClearEditText.setOnClickListener(this);
		title_text_type.setOnClickListener(this);
		title_right_btn.setOnClickListener(this);
		swipeToLoadLayout1.setOnRefreshListener(this);
		swipeToLoadLayout1.setOnLoadMoreListener(this);
		// 跳转到搜索结果的详情页
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = null;
				if (Utility.isEmpty(SearchActivity.this.type)) {
					return;
				}
				switch (SearchActivity.this.type) {
					case "0":
						GoodsVO entity = list1.get(position);
						// 商品的类型（1单品、2组合）
						if (TextUtils.isEmpty(entity.getGoodsType()) || entity.getGoodsType().equals("1")) {
							intent = new Intent(SearchActivity.this, NewAloneCommodityDetailActivity.class);
							intent.putExtra("commodityId", entity.getId());
							startActivity(intent);
						} else if (entity.getGoodsType().equals("2")) {
							intent = new Intent(SearchActivity.this, CombinationActivity.class);
							intent.putExtra("commodityId", entity.getId());
							startActivity(intent);
						}
						break;
					case "1":
						TNewsEntity entity1 = list2.get(position);
						if (!Utility.isEmpty(entity1)) {
							intent = new Intent(SearchActivity.this, InformationDeilActivity.class);
							intent.putExtra("nid", entity1.getId());
							startActivity(intent, SearchActivity.this);
						}
						break;
					case "2":
						PersonHelperVO vo = list3.get(position);
						if (!Utility.isEmpty(vo.getType())) {
							// Person types "1" to "3" open the same specialist screen with
							// helper_type one lower (for example "3" sends "2"); "4" opens the
							// client details screen.
							switch (vo.getType()) {
								case "1":
									intent = new Intent(SearchActivity.this, SpecialistDetailsActivity.class);
									intent.putExtra("userid", vo.getUserId());
									intent.putExtra("helper_type", "0");
									break;
								case "2":
									intent = new Intent(SearchActivity.this, SpecialistDetailsActivity.class);
									intent.putExtra("userid", vo.getUserId());
									intent.putExtra("helper_type", "1");
									break;
								case "3":
									intent = new Intent(SearchActivity.this, SpecialistDetailsActivity.class);
									intent.putExtra("userid", vo.getUserId());
									intent.putExtra("helper_type", "2");
									break;
								case "4":
									intent = new Intent(SearchActivity.this, ClinetDetailsActivity.class);
									intent.putExtra("userid", vo.getUserId());
									break;

							}
							startActivity(intent, SearchActivity.this);
						}
						break;
				}


			}
		});
		mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Unlike the search icon, this keyboard path does not save the term to history.
				SearchActivity.this.content = mClearEditText.getText().toString().trim();
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (TextUtils.isEmpty(SearchActivity.this.content)) {
						showToast("请输入您要搜索的内容");
					} else {
						closeInput();
						swipeToLoadLayout1.setRefreshing(true);
					}
					return false;
				}
				return false;
			}
		});
	}

	@Override
	public void onLoadMore() {
		// For example, page 2 becomes 3 before the query; onFailure undoes the step if that
		// request fails.
		curPage++;
		doQuery();
	}

	@Override
	public void onRefresh() {
		curPage = 1;
		doQuery();
	}

	public void setData() {
		adapter1 = new FiltrateCommodityAdapter(this, list1);
		adapter2 = new NewPrudectAdapter(this, list2);
		adapter3 = new SpecialistAdapter(this, list3);
		switch (type) {
			case "0":
				listView.setAdapter(adapter1);
				break;
			case "1":
				listView.setAdapter(adapter2);
				break;
			case "2":
				listView.setAdapter(adapter3);
				break;
		}
	}

	/**
	 * Province and city come from the "pic" and "cid" preferences, or empty strings when unset.
	 * The name is read from the box at call time, not from the content field.
	 */
	public void doQuery() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("provinceId", PreferenceUtils.getPrefString(this, "pic", ""));
		params.put("cityId", PreferenceUtils.getPrefString(this, "cid", ""));
		params.put("type", type);
		params.put("curPage", curPage);
		params.put("name", mClearEditText.getText().toString().trim());
		params.put("brandId", brandId);
		HttpUtils.post("http://api.example:8889/tPersonController.do?getLikeList", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				// Both loading indicators are stopped before the reply is handled.
				swipeToLoadLayout1.setRefreshing(false);
				swipeToLoadLayout1.setLoadingMore(false);
				if (statusCode == 200) {
					String loginStaus = response.optString("loginStaus");
					// The account-removed dialog is shown, but the reply is still parsed.
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					// On a refresh, all three lists are emptied, load-more is re-enabled and any
					// footer view is removed, so page 1 replaces earlier results; load-more
					// replies are appended instead.
					if (swipeToLoadLayout1.isRefreshing()) {
						list1.clear();
						list2.clear();
						list3.clear();
						swipeToLoadLayout1.setLoadMoreEnabled(true);
						if (footer != null) {
							listView.removeFooterView(footer);
						}
					}
					// This local type comes from the reply and hides the field of the same name;
					// it decides which list is filled.
					String type = response.optString("type");
					if (!Utility.isEmpty(type)) {
						switch (type) {
							case "0":
								JsonParse.getLikeList(list1, response, SearchActivity.this, listView, swipeToLoadLayout1);
								// The result view only replaces history when rows exist; otherwise
								// a toast is shown and the history view stays.
								if (list1 != null && list1.size() > 0) {
									visibility(View.GONE, View.VISIBLE, View.GONE);
								} else {
									showToast("您搜索的商品不存在!");
								}
								// Goods rows get a 1dp divider; the other modes get none.
								listView.setDividerHeight(dp2px(1));
								adapter1.notifyDataSetChanged();
								break;
							case "1":
								JsonParse.getLikeLists(list2, response, SearchActivity.this, listView, swipeToLoadLayout1);
								if (list2 != null && list2.size() > 0) {
									visibility(View.GONE, View.VISIBLE, View.GONE);
								} else {
									showToast("您搜索的资讯不存在!");
								}
								listView.setDividerHeight(dp2px(0));
								adapter2.notifyDataSetChanged();
								break;
							case "2":
								JsonParse.getLikeLists1(list3, response, SearchActivity.this, listView, swipeToLoadLayout1);
								if (list3 != null && list3.size() > 0) {
									visibility(View.GONE, View.VISIBLE, View.GONE);
								} else {
									showToast("您搜索的人物不存在!");
								}
								listView.setDividerHeight(dp2px(0));

								adapter3.notifyDataSetChanged();
								break;
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				// Checked before setLoadingMore(false) clears the flag. If loading page 3 fails,
				// curPage goes back to 2, so the next load-more asks for page 3 again.
				if (swipeToLoadLayout1.isLoadingMore() && curPage > 1) curPage--;
				swipeToLoadLayout1.setRefreshing(false);
				swipeToLoadLayout1.setLoadingMore(false);
			}
		});

	}


	@Override
	public void onClick(View v) {
		// The trimmed text is captured for every click, whichever view was tapped.
		content = mClearEditText.getText().toString().trim();
		switch (v.getId()) {
			// Tapping the search box returns to the history view.
			case R.id.mClearEditText:
				initCreate();
				break;
			case R.id.search:
				if (TextUtils.isEmpty(content)) {
					showToast("请输入您要搜索的内容");
					return;
				}
				//关闭软键盘
				closeInput();
				// A term is saved to history only after the empty check has passed.
				initData(content);
				swipeToLoadLayout1.setRefreshing(true);
				break;
			case R.id.title_text_type:
				// A new popup is built whenever none exists or one is currently showing; otherwise
				// the existing popup is shown again.
				if (popupWindow == null || popupWindow.isShowing() == true) {
					showWindow();
					popupWindow.showAsDropDown(v);
				} else {
					popupWindow.showAsDropDown(v, 0, 0);
				}
				break;
			case R.id.title_right_btn:
				//关闭软键盘
				closeInput();
				closeActivity();
				break;
			case R.id.delete:
				// web1Adapter exists only if history had rows at some initCreate; both the table
				// and the shared list are cleared before the adapter is told.
				if (web1Adapter != null) {
					dbHelper.deleteAllRow("CHAT_NAME_CHAT");
					data1.clear();
					web1Adapter.notifyDataSetChanged();
				}
				break;
		}
	}


	/**
	 * 关闭软键盘
	 */
	private void closeInput() {
		// peekDecorView returns null when the window's decor view is not created yet, and the
		// keyboard step is then skipped.
		View view = getWindow().peekDecorView();
		if (view != null)
		{
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 箭头所在的popu显示
	 */
	private void showWindow() {
		View mAvatarView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.popu_bottom, null);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		popupWindow = new PopupWindow(mAvatarView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus, outside touches and a background drawable let touches outside close the popup;
		// the interceptor also dismisses on ACTION_OUTSIDE and consumes that event.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		TextView title_right_sp = (TextView) mAvatarView.findViewById(R.id.title_right_sp);
		TextView title_right_zx = (TextView) mAvatarView.findViewById(R.id.title_right_zx);
		TextView title_right_rw = (TextView) mAvatarView.findViewById(R.id.title_right_rw);
		title_right_sp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing a mode resets the page and rebinds that mode's adapter; no query runs,
				// so the list shows whatever it last held.
				type = "0";
				title_text_type.setText("商品");
				curPage = 1;
				setData();
				popupWindow.dismiss();
			}
		});
		title_right_zx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = "1";
				title_text_type.setText("资讯");
				curPage = 1;
				setData();
				popupWindow.dismiss();
			}
		});
		title_right_rw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = "2";
				title_text_type.setText("人物");
				curPage = 1;
				setData();
				popupWindow.dismiss();
			}
		});
	}

}
