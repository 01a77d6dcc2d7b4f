/*
 * Builds a store home screen whose sections are chosen by the server. doQuery posts a paged
 * request. On page one, onSucceed reads the module type codes, gives each code an empty item list
 * in infoMap and calls addModule to append one section per code. StoreLayoutUtils builds most
 * sections and hands back their pager or adapter through the getViewPager, getRecyclerView and
 * getActivityAdapter callbacks, which keep them in adapterMap. JsonParse.getStoreInfoOne then
 * receives infoMap and adapterMap on every page, pages are chained up to five, and a pull-down
 * starts again from page one.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;

import com.renbetix.stewardguide.goods.activity.StoreCommodityListActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.MyPagerGalleryView1;
import com.renbetix.stewardguide.adapter.BrandCommodityAdapter;
import com.renbetix.stewardguide.my.adapter.StoreActivityAdapter;
import com.renbetix.stewardguide.my.adapter.StoreClassifyAdapter;
import com.renbetix.stewardguide.my.adapter.StoreExpertAdapter;
import com.renbetix.stewardguide.my.adapter.StoreMoodsAdapter;
import com.renbetix.stewardguide.my.adapter.StoreStewardAdapter;
import com.renbetix.stewardguide.bean.TNewsDetailVO;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnGeActivityAdapterListener;
import com.renbetix.stewardguide.listener.OnGetRecyclerViewListener;
import com.renbetix.stewardguide.listener.OnGetViewPagerListener;
import com.renbetix.stewardguide.system.utils.HourOrMinuteSecondCount;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.StoreLayoutUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own click, refresh, network and section-callback listener, which is why it passes
 * itself to views, HttpUtils and StoreLayoutUtils.
 */
public class StoreActivity2 extends BaseActivity implements OnClickListener, OnRefreshListener2<ScrollView>, NetWorkListener, OnGetViewPagerListener, OnGetRecyclerViewListener, OnGeActivityAdapterListener {

	private ImageView back;
	private TextView title, compile;
	private PullToRefreshScrollView myScrollView;
	private LinearLayout addLinearLayout;
	private LayoutInflater mInflater;

	/**
	 * Widgets handed back by the section builders, one per type code whose last two digits match
	 * the field suffix, for example viewPager01 for 101101101; each is also put into adapterMap.
	 */
	private MyPagerGalleryView1 viewPager01, viewPager05, viewPager08, viewPager10, viewPager14;
	private StoreMoodsAdapter smAdapter03, smAdapter09;
	StoreActivityAdapter saAdapter04, saAdapter07;
	private StoreClassifyAdapter scAdapter06;
	private StoreStewardAdapter ssAdapter12;
	private StoreExpertAdapter seAdapter11;
	private BrandCommodityAdapter bcAdapter13;

	private Context context;
	/**
	 * Each layoutNN stays null until its section is added; the addLayout methods check this so a
	 * refresh does not append the same section twice.
	 */
	private View footer, 
	layout01, layout02, layout03, layout04, layout05, layout06, layout07, layout08, layout09, layout10, layout11, layout12, layout13, layout14;
	private TextView tv_new_commodity, tv_fluent_commodity, tv_combination_commodity, tv_brand_store, tv_entity_store;

	/**
	 * Maps a module type code to its item list; fresh empty lists are created on page one and
	 * filled by JsonParse.getStoreInfoOne on each page.
	 */
	private Map<String, List<Object>> infoMap = new HashMap<String, List<Object>>();
	/**
	 * Code and title of the module being added; addModule sets both before dispatching, because
	 * several addLayout methods read them instead of taking parameters.
	 */
	private String type;
	private String titleStr;

	/**
	 * Number of the next page to request, starting at 1; onSucceed stops chaining requests once it
	 * passes 5.
	 */
	private int curPage = 1;

	/**
	 * Ordered module codes and names from the first page; addModule runs in this order, which
	 * fixes the order of the sections on screen.
	 */
	private List<TSTypeVO> locationList = new ArrayList<TSTypeVO>();
	private Map<String, Object> adapterMap = new HashMap<String,Object>();//储存模块内部的Adapter
	public DrawerLayout mDrawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store2);
		MyApplication.activityTaskManager.putActivity("StoreActivity2", this);
		init();
		setListener();
		// doQuery must follow init and setListener, because onSucceed uses myScrollView,
		// addLinearLayout and footer, which init creates.
		doQuery();
		initEvents(mDrawerLayout);
	}

	private void init() {
		context = MyApplication.getContext();
		mInflater = getLayoutInflater();

		myScrollView = (PullToRefreshScrollView) findViewById(R.id.myScrollView);
		addLinearLayout = (LinearLayout) findViewById(R.id.addLinearLayout);

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		compile = (TextView) findViewById(R.id.compile);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
		// Keeps the right drawer closed and blocks swiping it open; only the compile button opens
		// it.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

		compile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu, 0);
		compile.setText("");
		compile.setVisibility(View.VISIBLE);
		title.setText("生活馆");

		// Inflated once and appended after all sections when page one arrives.
		footer = LayoutInflater.from(this).inflate(R.layout.add_footer, null);
	}

	private void setListener() {
		// Only pulling down from the top starts a refresh, and the emptied labels leave the
		// loading indicator without text.
		myScrollView.setMode(Mode.PULL_FROM_START);
		myScrollView.getLoadingLayoutProxy().setPullLabel("");
		myScrollView.getLoadingLayoutProxy().setLastUpdatedLabel("");
		myScrollView.getLoadingLayoutProxy().setReleaseLabel("");
		myScrollView.getLoadingLayoutProxy().setRefreshingLabel("");
		myScrollView.setOnRefreshListener(this);
		back.setOnClickListener(this);
		compile.setOnClickListener(this);
	}
	private void doQuery() {
		Map<String, String> mapParams = HttpUtils.getParams(context);
		mapParams.put("curPage", curPage + "");
		// The key tags this request, and onSucceed handles the same key under case 000003.
		HttpUtils.post("http://api.steward.example:8889/tMainPageController.do?getHomePage", mapParams, "000003", this, this);
	}

	@Override
	public void onSucceed(JSONObject jsonObject, String key) {
		// Every successful response ends the pull-to-refresh animation, whichever request it
		// answers.
		myScrollView.onRefreshComplete();
		switch (key) {
		case "000003":
			// Only page one rebuilds the section list; later pages just add data to the existing
			// lists.
			if (curPage == 1) {
				// Stores versionNum under a preference key named by the versionNo value, and also
				// stores versionNo as storeID.
				PreferenceUtils.setPrefString(this, jsonObject.optString("versionNo"), jsonObject.optString("versionNum"));
				PreferenceUtils.setPrefString(this, "storeID", jsonObject.optString("versionNo"));
				infoMap.clear();
				JsonParse.getStoreModuleLocation(locationList, jsonObject);
				if (locationList != null && locationList.size() > 0) {
					for (TSTypeVO code : locationList) {
						// Empty entries are skipped, so they get neither an item list nor a
						// section.
						if (!Utility.isEmpty(code)) {
							infoMap.put(code.getTypecode(), new ArrayList<Object>());
							addModule(code.getTypecode(), code.getTypename());
						}
					}
					// getParent is null only before the first add, so repeated page-one loads keep
					// a single footer.
					if (footer.getParent() == null) {
						addLinearLayout.addView(footer);//添加底部底线
					}
				}
			}
			// Runs for every page, page one included, filling infoMap and the pagers and adapters
			// registered in adapterMap.
			JsonParse.getStoreInfoOne(this, infoMap,adapterMap, jsonObject);

			// Chains the pages: after page 1 curPage becomes 2 and page 2 is requested, and after
			// page 5 it becomes 6 and no further request is sent, so one refresh makes five
			// requests.
			curPage++;
			if (curPage <= 5) {
				doQuery();
			}
			break;
		case "000005":
			closeProgress();
			// A comma-separated list of picture URLs; "a,b" becomes a two-element array for
			// PhotoActivity, and an empty value opens nothing.
			String picUrlStr = jsonObject.optString("picUrlStr");
			if (!Utility.isEmpty(picUrlStr)) {
				String[] str = picUrlStr.split(",");
				Intent intent =new Intent(this, PhotoActivity.class);
				intent.putExtra("titleStr","实体店");
				intent.putExtra("array", str);
				startActivity(intent, this);
			}
			break;
		}

	}

	@Override
	public void onFail() {
		// Clears both the progress dialog of the store-picture request and the refresh indicator,
		// since the failing request may be either one.
		closeProgress();
		myScrollView.onRefreshComplete();
	}

	@Override
	public void onError(Exception e) {
		closeProgress();
		myScrollView.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Resetting to page one makes onSucceed rebuild the section list and start the five-page
		// chain again.
		curPage = 1;
		doQuery();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		doQuery();
	}

	/**
	 * 根据不同的模块类型添加栏目
	 * 
	 * @param type
	 * @param title
	 */
	private void addModule(String type, String title) {
		// Sets these fields first, because the addLayout methods below read type and titleStr
		// instead of taking arguments.
		this.type = type;
		this.titleStr = title;
		switch (type) {
		case "101101101":
			addLayout01();
			break;
		case "101101102":
			addLayout02();
			break;
		case "101101103":
			addLayout03();
			break;
		case "101101104":
			addLayout04();
			break;
		case "101101105":
			addLayout05();
			break;
		case "101101106":
			addLayout06();
			break;
		case "101101107":
			addLayout07();
			break;
		case "101101108":
			addLayout08();
			break;
		case "101101109":
			addLayout09();
			break;
		case "101101110":
			addLayout10();
			break;
		case "101101111":
			addLayout11();
			break;
		case "101101112":
			addLayout12();
			break;
		case "101101113":
			addLayout13();
			break;
		case "101101114":
			addLayout14();
			break;
		}
	}

	private void addLayout14() {
		if (layout14 == null) {
			// Sections 01, 05, 08, 10 and 14 are built as pagers; the builder later reports the
			// pager back through getViewPager with this type.
			layout14 = StoreLayoutUtils.creatViewPager(mInflater, this, infoMap.get("101101114"), type, this);
			addLinearLayout.addView(layout14);
		}
	}

	private void addLayout01() {
		if (layout01 == null) {
			layout01 = StoreLayoutUtils.creatViewPager(mInflater, this, infoMap.get("101101101"), type, this);
			addLinearLayout.addView(layout01);
		}
	}

	private void addLayout05() {
		if (layout05 == null) {
			layout05 = StoreLayoutUtils.creatViewPager(mInflater, this, infoMap.get("101101105"), type, this);
			addLinearLayout.addView(layout05);
		}

	}

	private void addLayout08() {
		if (layout08 == null) {
			layout08 = StoreLayoutUtils.creatViewPager(mInflater, this, infoMap.get("101101108"), type, this);
			addLinearLayout.addView(layout08);
		}
	}

	private void addLayout10() {
		if (layout10 == null) {
			layout10 = StoreLayoutUtils.creatViewPager(mInflater, this, infoMap.get("101101110"), type, this);
			addLinearLayout.addView(layout10);
		}
	}

	@Override
	public void getViewPager(MyPagerGalleryView1 viewPager, String type) {
		switch (type) {
		case "101101101":
			viewPager01 = viewPager;
			adapterMap.put("101101101", viewPager01);
			break;
		case "101101105":
			viewPager05 = viewPager;
			adapterMap.put("101101105", viewPager05);
			break;
		case "101101108":
			viewPager08 = viewPager;
			adapterMap.put("101101108", viewPager08);
			break;
		case "101101110":
			viewPager10 = viewPager;
			adapterMap.put("101101110", viewPager10);
			break;
		case "101101114":
			viewPager14 = viewPager;
			adapterMap.put("101101114", viewPager14);
			break;
		}
	}

	private void addLayout03() {
		if (layout03 == null) {
			// List sections also get the module title, and their adapters come back through
			// getRecyclerView.
			layout03 = StoreLayoutUtils.creatList(mInflater, this, infoMap.get("101101103"), type, titleStr, this);
			addLinearLayout.addView(layout03);
		}
	}

	private void addLayout09() {
		if (layout09 == null) {
			layout09 = StoreLayoutUtils.creatList(mInflater, this, infoMap.get("101101109"), type, titleStr, this);
			addLinearLayout.addView(layout09);
		}

	}

	private void addLayout11() {
		if (layout11 == null) {
			layout11 = StoreLayoutUtils.creatList(mInflater, this, infoMap.get("101101111"), type, titleStr, this);
			addLinearLayout.addView(layout11);
		}

	}
	private void addLayout12() {
		if (layout12 == null) {
			layout12 = StoreLayoutUtils.creatList(mInflater, this, infoMap.get("101101112"), type, titleStr, this);
			addLinearLayout.addView(layout12);
		}
	}

	@Override
	public void getRecyclerView(Object adapter, String type) {
		switch (type) {
		case "101101103":
			smAdapter03 = (StoreMoodsAdapter) adapter;
			adapterMap.put(type, smAdapter03);
			break;
		case "101101109":
			smAdapter09 = (StoreMoodsAdapter) adapter;
			adapterMap.put(type, smAdapter09);
			break;
		case "101101111":
			seAdapter11 = (StoreExpertAdapter) adapter;
			adapterMap.put(type, seAdapter11);
			break;
		case "101101112":
			ssAdapter12 = (StoreStewardAdapter) adapter;
			adapterMap.put(type, ssAdapter12);
			break;
		case "101101113":
			bcAdapter13 = (BrandCommodityAdapter) adapter;
			adapterMap.put(type, bcAdapter13);
			break;
		case "101101106":
			scAdapter06 = (StoreClassifyAdapter) adapter;
			adapterMap.put(type, scAdapter06);
			break;
		}
	}

	private void addLayout04() {
		if (layout04 == null) {
			// infoMap.get(type) works only because addModule has just set type to 101101104 or
			// 101101107.
			layout04 = StoreLayoutUtils.creatActivtiyList(mInflater, this, infoMap.get(type), type, this);
			addLinearLayout.addView(layout04);
		}

	}
	private void addLayout07() {
		if (layout07 == null) {
			layout07 = StoreLayoutUtils.creatActivtiyList(mInflater, this, infoMap.get(type), type, this);
			addLinearLayout.addView(layout07);
		}
	}

	@Override
	public void getActivityAdapter(StoreActivityAdapter smAdapter, String type) {
		if(type.equals("101101104")){
			saAdapter04 = smAdapter;
			adapterMap.put(type, saAdapter04);
		}else if(type.equals("101101107")){
			saAdapter07 = smAdapter;
			adapterMap.put(type, saAdapter07);
		}
	}

	private void addLayout06() {//商品分类
		if (layout06 == null) {
			// Builds the category grid; its adapter comes back through getRecyclerView under
			// 101101106.
			layout06 = StoreLayoutUtils.creatClassifyGridView(mInflater, this, infoMap.get(type), type, this);
			addLinearLayout.addView(layout06);
		}
	}

	private void addLayout13() {
		if (layout13 == null) {
			layout13 = StoreLayoutUtils.creatGridView(mInflater, this, infoMap.get(type), type, titleStr, this);
			addLinearLayout.addView(layout13);
		}
	}

	private void addLayout02() {
		if (layout02 == null) {
			// This column row is inflated here rather than by StoreLayoutUtils, so it registers no
			// widget in adapterMap and takes no data from infoMap.
			layout02 = mInflater.inflate(R.layout.store_column_layout, null);
			tv_new_commodity = (TextView) layout02.findViewById(R.id.tv_new_commodity);// 新品
			tv_fluent_commodity = (TextView) layout02.findViewById(R.id.tv_fluent_commodity);// 畅品
			tv_combination_commodity = (TextView) layout02.findViewById(R.id.tv_combination_commodity);// 组合
			tv_brand_store = (TextView) layout02.findViewById(R.id.tv_brand_store);// 品牌店
			tv_entity_store = (TextView) layout02.findViewById(R.id.tv_entity_store);// 实体店
			setLayout02Listener();
			addLinearLayout.addView(layout02);
		}
	}

	private void setLayout02Listener() {
		tv_new_commodity.setOnClickListener(this);
		tv_fluent_commodity.setOnClickListener(this);
		tv_combination_commodity.setOnClickListener(this);
		tv_brand_store.setOnClickListener(this);
		tv_entity_store.setOnClickListener(this);
	}
	
	String titleName;
	@Override
	public void onClick(View v) {
		Intent intent;
		// The brand entry is handled before the switch, which has no case for it; every other view
		// gets a commodity-list intent that only some cases use.
		if(v.getId()== R.id.tv_brand_store){
			intent = new Intent(this, BrandListActivity.class);
			intent.putExtra("titleName", "品牌");
			startActivity(intent, this);
		}else {
			intent = new Intent(this, StoreCommodityListActivity.class);
		}
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		case R.id.compile:
			// Opening the drawer also unlocks it, reversing the locked-closed mode set in init.
			mDrawerLayout.openDrawer(Gravity.RIGHT);
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
			break;
		case R.id.tv_new_commodity:
			titleName = "新品";
			// The type extra 1, 2 or 3 tells StoreCommodityListActivity which list to load, and
			// titleName gives its title.
			intent.putExtra("type", "1");
			intent.putExtra("titleName", titleName);
			startActivity(intent, this);
			break;
		case R.id.tv_fluent_commodity:
			titleName = "畅品";
			intent.putExtra("type", "2");
			intent.putExtra("titleName", titleName);
			startActivity(intent, this);
			break;
		case R.id.tv_combination_commodity:
			titleName = "组合";
			intent.putExtra("type", "3");
			intent.putExtra("titleName", titleName);
			startActivity(intent, this);
			break;
		case R.id.tv_entity_store:
			doQueryEntityStore();
			break;
		}
	}

	private void doQueryEntityStore() {
		// The progress dialog stays up until onSucceed, onFail or onError closes it.
		showProgress();
		Map<String, String> mapParams = HttpUtils.getParams(context);
		// Tagged 000005, so the reply is handled by the picture branch of onSucceed.
		HttpUtils.post("http://api.steward.example:8889/tMainPageController.do?getStores", mapParams, "000005", this, this);
	}

	private void CommodityClassify(Intent intent, int position) {
		List<Object> list = infoMap.get("101101106");
		TNewsDetailVO vo = (TNewsDetailVO) list.get(position);
		titleName = vo.getTitle();
		intent.putExtra("activityId", vo.getNewsId());
		intent.putExtra("source", "2");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts the timer of pager 01 when the screen returns from the background; it is the
		// only pager whose timer is paused and resumed here.
		startOrStop(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		startOrStop(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each countdown adapter may still be null if its section was never created, and
		// closeCount allows for that.
		closeCount(saAdapter04);
		closeCount(saAdapter07);
	}
	/**
	 * Cancels every countdown timer in the adapter's countList; a null adapter, a null or empty
	 * list, or null entries are skipped.
	 */
	private void closeCount(StoreActivityAdapter adapter) {
		if (adapter != null) {
			List<HourOrMinuteSecondCount> countList = adapter.countList;
			if (countList != null && countList.size() > 0) {
				for (HourOrMinuteSecondCount count : countList) {
					if (count != null) {
						count.cancel();
					}
				}
			}
		}
	}

	/**
	 * Passing true starts the timer of pager 01 and false stops it; nothing happens until that
	 * pager has been reported through getViewPager.
	 */
	private void startOrStop(boolean flag) {
		if (viewPager01 != null) {
			if (flag) {
				viewPager01.startTimer();
			} else {
				viewPager01.stopTimer();
			}
		}
	}

}
