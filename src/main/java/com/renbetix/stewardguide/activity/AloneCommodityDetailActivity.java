/*
 * Shows the detail screen for one product whose id comes from the launching intent. Empty adapters
 * are bound first, then a description page loads in the WebView and a detail request fills the
 * attribute list, the recommendation lists, the header fields and the picture pager. Three tab
 * texts switch between the description, the attribute grid and the recommendation block, and
 * scrolling moves the tab bar between two containers so it sticks near the top. Tapping the
 * specification row fetches the option lists and opens a dialog whose choices go into the shared
 * fields map, numList and vo. Once every shown header has a choice, it asks for the stock of that
 * combination; other buttons add to the cart, share, open the brand list or push the product into
 * a chat.
 */
package com.renbetix.stewardguide.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.views.NoScrollGridView;
import com.renbetix.stewardguide.adapter.ShoppingAdapter;
import com.renbetix.stewardguide.adapter.ShoppingAdapter1;
import com.renbetix.stewardguide.adapter.ShoppingAdapter2;
import com.renbetix.stewardguide.adapter.StoreViewPagerAdapter;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.bean.SizeNumVO;
import com.renbetix.stewardguide.bean.TGoodsAttrVO;
import com.renbetix.stewardguide.bean.TGuideRecmdVO;
import com.renbetix.stewardguide.bean.TSpecHeadersEntity;
import com.renbetix.stewardguide.bean.TSysRecmdVO;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.utils.ChatPushUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.views.MyScrollView;
import com.renbetix.stewardguide.views.MyScrollView.OnScrollListener;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.utils.StandardUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The activity is its own click, pager and scroll listener, so one onClick switch serves every
 * view registered in setListener, and onPageSelected drives the dot indicators.
 */
public class AloneCommodityDetailActivity extends BaseActivity implements OnClickListener,
		OnPageChangeListener, OnScrollListener {

	private ImageView iv_share, back, store, xiaohei04, xiaohei09;
	private TextView agency_buy, add_agency_buy, commodity_name,
			commodity_money, like_number, standard, inventory, text, number,
			text_02, affirm,tv1, tv2, tv3, tv,text_01,text_03;
	private RatingBar ratingbar;
	private WebView webview;
	private ViewPager viewpager;
	private LinearLayout ll, search01, search02, mLinearLayout,button;
	private NoScrollGridView GridView_01,GridView_02,mGridView;
	private RelativeLayout mRelativeLayout,mRelativeLayout_color, rl03;
	private FrameLayout rlayout;
	/**
	 * The three lists are created once and only appended to by the detail response, so the
	 * adapters bound in onCreate keep pointing at the same instances and only need
	 * notifyDataSetChanged.
	 */
	private List<TGoodsAttrVO> mGoodsAttrVO = new ArrayList<TGoodsAttrVO>();// 属性
	private List<TSysRecmdVO> mTSysRecmdVO = new ArrayList<TSysRecmdVO>();// 系统推荐
	private List<TGuideRecmdVO> mTGuideRecmdVO = new ArrayList<TGuideRecmdVO>(); // 买手推荐
	private MyScrollView myScrollView;
	private LinearLayout mLinearLayout_03;
	/**
	 * Picture URLs of the first detail item; this stays null until the detail request succeeds,
	 * which is why setNavigation checks it.
	 */
	private List<String> picList;
	/**
	 * goodsId comes from the "commodityId" extra. url is the share link built in fillData. isAdd
	 * is null or "0" while the product is not yet in the cart, and addCart sets it to "1" after a
	 * successful add.
	 */
	private String goodsId, url,isAdd;
	/**
	 * Only index 0 of the parsed detail list is used, copied into goodVo; goodVo stays null until
	 * the request succeeds, hence the null guards in onClick.
	 */
	private List<GoodsDetailVO> list;
	private GoodsDetailVO goodVo;
	private StoreViewPagerAdapter sadapter;
	/**
	 * One dot view per picture, rebuilt by setNavigation; the array index equals the pager page.
	 */
	private ImageView[] imageViews;
	private TextView btn_push;// 发送聊吧
	/**
	 * Option values for the first, second and third spec header; list2 and list3 are parsed only
	 * when getStandard finds those headers non-empty.
	 */
	List<SizeNumVO> list1, list2, list3;
	/**
	 * Scroll offset, the bottom of rl03, at which onScroll moves the tab bar; it is set in
	 * onWindowFocusChanged, so it keeps its default of 0 until the window first gains focus.
	 */
	private int searchLayoutTop;
	/**
	 * Stock count as text from the server, shown as "库存" + sum + "件".
	 */
	String sum;
	/**
	 * Spec headers parsed by getStandard; their names serve as the keys of map and as the
	 * parameter names sent by queryCommoditySum.
	 */
	TSpecHeadersEntity vo;
	/**
	 * Maps a header name to the chosen option text. put replaces an earlier choice for the same
	 * header, so the size counts headers chosen, not taps.
	 */
	private Map<String, String> map;
	/**
	 * Holds one entry per header shown in the dialog; only its size is read, to tell when every
	 * header has a choice.
	 */
	private List<Boolean> numList;
	private ShoppingAdapter adapter;
	private ShoppingAdapter1 adapter1;
	private ShoppingAdapter2 adapter2;

	/**
	 * The adapters must be bound before getCommodityDetails, because its callback calls
	 * notifyDataSetChanged on those adapter fields. The request is asynchronous, so listeners set
	 * afterwards are still in place before any response arrives.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alone_commodity_detail);
		// Registers under a fixed name so other screens can remove this one through the task
		// manager, the same way the affirm case removes the browsing screens.
		MyApplication.activityTaskManager.putActivity(
				"AloneCommodityDetailActivity", this);
		init();
		setData();
		setTSysRecmdVO();
		setmTGuideRecmdVO();
		initWeb();
		getCommodityDetails();
		setListener();
	}

	private void init() {
		// May be null when the extra is missing; initWeb then loads no page.
		goodsId = getIntent().getStringExtra("commodityId");
		 mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
		 btn_push=(TextView)findViewById(R.id.btn_push);
		back = (ImageView) findViewById(R.id.back);
		store = (ImageView) findViewById(R.id.store);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		text = (TextView) findViewById(R.id.title);
		agency_buy = (TextView) findViewById(R.id.compile);
		agency_buy.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.mipmap.agency_buy, 0);
		agency_buy.setText("");
		xiaohei04 = (ImageView) findViewById(R.id.xiaohei04);
		xiaohei09 = (ImageView) findViewById(R.id.xiaohei09);
		commodity_name = (TextView) findViewById(R.id.commodity_name);
		commodity_money = (TextView) findViewById(R.id.commodity_money);
		like_number = (TextView) findViewById(R.id.like_number);
		ratingbar = (RatingBar) findViewById(R.id.ratingbar);
		add_agency_buy = (TextView) findViewById(R.id.add_agency_buy);
		webview = (WebView) findViewById(R.id.mWebView);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		ll = (LinearLayout) findViewById(R.id.ll00);
		number = (TextView) findViewById(R.id.number);
		mRelativeLayout_color = (RelativeLayout) findViewById(R.id.mRelativeLayout_color);
		rl03 = (RelativeLayout) findViewById(R.id.rl03);
		standard = (TextView) findViewById(R.id.standard);
		GridView_02= (NoScrollGridView) findViewById(R.id.GridView_02);
		GridView_01= (NoScrollGridView) findViewById(R.id.GridView_01);
		mGridView= (NoScrollGridView) findViewById(R.id.mGridView);
		mLinearLayout_03 = (LinearLayout) findViewById(R.id.mLinearLayout_03);
		text_01 = (TextView) findViewById(R.id.text_01);
		text_02 = (TextView) findViewById(R.id.text_02);
		text_03 = (TextView) findViewById(R.id.text_03);
		myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
		search01 = (LinearLayout) findViewById(R.id.search01);
		search02 = (LinearLayout) findViewById(R.id.search02);
		mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
		rlayout = (FrameLayout) findViewById(R.id.rlayout);
		button = (LinearLayout)findViewById(R.id.ll);
		affirm=(TextView)findViewById(R.id.affirm);
		iv_share.setVisibility(View.VISIBLE);
		mLinearLayout_03.setVisibility(View.GONE);
		mGridView.setVisibility(View.GONE);
		text_01.setBackgroundColor(Color.parseColor("#CBCACA"));
		// Makes the pager a square of the measured width until pictures arrive; setAdapter later
		// switches the width to MATCH_PARENT and keeps the same height.
		viewpager.setLayoutParams(new FrameLayout.LayoutParams(MeasureWidthUtils
				.measure(this), MeasureWidthUtils.measure(this)));
		myScrollView.fullScroll(View.FOCUS_UP);
		// When either application flag is set, the cart and chat bar is hidden with INVISIBLE,
		// which keeps its space, and the affirm button replaces the buy and share actions.
		if (MyApplication.isFlag() || MyApplication.isLine()) {
			button.setVisibility(View.INVISIBLE);
			affirm.setVisibility(View.VISIBLE);
			agency_buy.setVisibility(View.GONE);
			iv_share.setVisibility(View.GONE);
		} else {
			button.setVisibility(View.VISIBLE);
			affirm.setVisibility(View.GONE);
			agency_buy.setVisibility(View.VISIBLE);
			iv_share.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called only after fillData has set picList from a non-empty detail list.
	 */
	private void setAdapter() {
		viewpager.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, MeasureWidthUtils.measure(this)));
		sadapter = new StoreViewPagerAdapter(picList);
		viewpager.setAdapter(sadapter);
		setNavigation();
	}

	/**
	 * Precondition: list is non-null and non-empty, which the detail callback checks before
	 * calling.
	 */
	private void fillData() {
		goodVo = list.get(0);
		// The share link carries the product id, the stored user_id (an empty string if none is
		// saved) and goodsType=1; onClick passes it to the share popup.
		url = "http://mall.example:8889/tGoodsController.do"
				+ "?viewGoodsShare&goodsId="
				+ goodVo.getId()
				+ "&guideId="
				+ PreferenceUtils.getPrefString(MyApplication.getContext(),
						"user_id", "") + "&goodsType=1";
		isAdd = goodVo.getIsAdd();
		picList = goodVo.getPicList();
		text.setText(goodVo.getGoodsName());
		commodity_name.setText("" + goodVo.getGoodsName());
		commodity_money.setText("" + goodVo.getCurrentPrice());
		if (!Utility.isEmpty(goodVo.getGoodsCollect())) {
			like_number.setText("人气值：" + goodVo.getGoodsCollect());
		} else {
			like_number.setText("人气值：0");
		}

		// A star value of 4.5 sets the rating to 4.5 and the label to "4.5". A null, zero or
		// negative value falls to the else branch, which shows 5 stars and "5.0".
		if (goodVo.getGoodsStar() != null
				&& goodVo.getGoodsStar().compareTo(BigDecimal.ZERO) > 0) {
			ratingbar.setNumStars(5);
			ratingbar.setRating(Float
					.parseFloat(String.valueOf(goodVo.getGoodsStar())));
			number.setText("" + Float.parseFloat(String.valueOf(goodVo.getGoodsStar())));
		} else {
			ratingbar.setRating(Float.parseFloat("5"));
			number.setText("5.0");
		}
	}

	/**
	 * 添加监听
	 */
	private void setListener() {
		back.setOnClickListener(this);
		store.setOnClickListener(this);
		affirm.setOnClickListener(this);
		agency_buy.setOnClickListener(this);
		add_agency_buy.setOnClickListener(this);
		xiaohei04.setOnClickListener(this);
		btn_push.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		viewpager.addOnPageChangeListener(this);
		text_01.setOnClickListener(this);
		text_02.setOnClickListener(this);
		text_03.setOnClickListener(this);
		myScrollView.setOnScrollListener(this);
		mRelativeLayout_color.setOnClickListener(this);
		// A system recommendation of type "1" opens another instance of this screen and closes the
		// current one. Any other non-empty type opens CombinationActivity, and a missing type does
		// nothing.
		GridView_01.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				TSysRecmdVO vo=mTSysRecmdVO.get(position);
				if(!Utility.isEmpty(vo.getGoodsType())){
					Intent intent = null;
					if(vo.getGoodsType().equals("1")){
						intent=new Intent(AloneCommodityDetailActivity.this, AloneCommodityDetailActivity.class);
						intent.putExtra("commodityId", vo.getRecmdGoodsId());
						// closeActivity runs before startActivity, so the new detail screen
						// replaces this one rather than stacking on it.
						closeActivity();
					}else{
						intent=new Intent(AloneCommodityDetailActivity.this, CombinationActivity.class);
						intent.putExtra("commodityId", vo.getRecmdGoodsId());
					}
					startActivity(intent, AloneCommodityDetailActivity.this);
				}
			}
		});
		// The clicked position is ignored; every guide recommendation picture is passed to
		// PhotoActivity as one string array.
		GridView_02.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				List<String>    sList=new ArrayList<String>();
				for (int i = 0; i < mTGuideRecmdVO.size(); i++) {
					sList.add(mTGuideRecmdVO.get(i).getPicUrl());
				}
				String[] array = new String[sList.size()];
				sList.toArray(array);
				Intent intent=new Intent(AloneCommodityDetailActivity.this, PhotoActivity.class);
				intent.putExtra("array",array);
				startActivity(intent, AloneCommodityDetailActivity.this);
			}
		});

	}

	private void setNavigation() {
		// A zero-length array when there are no pictures keeps the loop in onPageSelected empty.
		imageViews = new ImageView[picList == null ? 0 : picList.size()];
		if (picList != null && picList.size() > 0) {
			for (int i = 0; i < picList.size(); i++) {
				ImageView iv = new ImageView(this);
				iv.setImageResource(R.drawable.navigation_selector1);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Puts a 10-pixel gap to the right of each dot.
				params.setMargins(0, 0, 10, 0);
				iv.setLayoutParams(params);
				imageViews[i] = iv;
				// Every dot starts disabled and only the first is enabled afterwards, so the
				// enabled state marks the current page.
				imageViews[i].setEnabled(false);
				ll.addView(iv);
			}
			imageViews[0].setEnabled(true);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// With 3 pictures and page 1 selected, the dots end up disabled, enabled, disabled.
		for (int i = 0; i < imageViews.length; i++) {
			if (i == arg0) {
				imageViews[i].setEnabled(true);
			} else {
				imageViews[i].setEnabled(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Reads the saved preference under key "1". When it is empty, the push button opens the
		// contacts picker; otherwise the product goes straight into the saved chat conversation.
		String choose=PreferenceUtils.getPrefString(this, "1", "");
		switch (v.getId()) {
		// Stores the product through SaveList, removes the listed browsing screens from the task
		// manager, then closes this screen.
		case R.id.affirm:        //添加该商品
			SaveList.setAddCommodity(goodVo);
			MyApplication.activityTaskManager.removeActivity("StoreActivity");
			MyApplication.activityTaskManager.removeActivity("FiltrateCommodityActivity");
			MyApplication.activityTaskManager.removeActivity("BrandListActivity");
			MyApplication.activityTaskManager.removeActivity("BrandCommodityListActivity");
			MyApplication.activityTaskManager.removeActivity("SearchActivity");
			closeActivity();
			break;
		case R.id.mRelativeLayout_color:
			getStandard();
			break;
		// Each tab resets all three backgrounds through clearView, darkens the tapped one and
		// shows exactly one of the description, attribute grid or recommendation block.
		case R.id.text_01:
			clearView();
			text_01.setBackgroundColor(Color.parseColor("#CBCACA"));
			mLinearLayout_03.setVisibility(View.GONE);
			mGridView.setVisibility(View.GONE);
			webview.setVisibility(View.VISIBLE);
			break;
		case R.id.text_02:
			clearView();
			text_02.setBackgroundColor(Color.parseColor("#CBCACA"));
			mLinearLayout_03.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
			webview.setVisibility(View.GONE);
			break;
		case R.id.text_03:
			clearView();
			text_03.setBackgroundColor(Color.parseColor("#CBCACA"));
			mLinearLayout_03.setVisibility(View.VISIBLE);
			mGridView.setVisibility(View.GONE);
			webview.setVisibility(View.GONE);
			break;
		case R.id.store: // 商店点击事件
			// goodVo is null until the detail request succeeds, so taps before then are ignored.
			if (goodVo == null) break;
			Intent intent = new Intent(AloneCommodityDetailActivity.this,
					BrandCommodityListActivity.class);
			intent.putExtra("brandId", goodVo.getBrandId());
			intent.putExtra("brandName", goodVo.getBrandName());
			startActivity(intent, AloneCommodityDetailActivity.this);
			break;
		case R.id.btn_push:
			if (goodVo == null) break;
			if(TextUtils.isEmpty(choose)){
				sendOrderMassage();
			}else{
				ChatPushUtils.sendMassageChoose(EMChatManager.getInstance()
						.getConversation(
								PreferenceUtils.getPrefString(this,
										"imUserName", "")), goodVo, this);
			}
			break;
		case R.id.add_agency_buy: // 加入代购车
			// A non-null isAdd other than "0" means the product is already in the cart, so a
			// repeat tap shows a toast instead of sending another request.
			if(isAdd!=null && !isAdd.equals("0")){
				showToast("已添加代购车");
			}else{
				addCart();
			}
			break;
		case R.id.back: // 返回
			closeActivity();
			break;
		case R.id.compile: // 代购
			Intent intent1 = new Intent(AloneCommodityDetailActivity.this,
					ReplaceBuyActivity.class);
			startActivity(intent1, AloneCommodityDetailActivity.this);
			break;
		case R.id.iv_share: // 分享
			if (goodVo == null) break;
			popuWindonShow(mRelativeLayout, goodVo.getGoodsName(),url, goodVo.getPicOne(),
					goodVo.getBrandName() + " ¥" + goodVo.getCurrentPrice());
			break;
		default:
			break;
		}
	}

	public void clearView() {
		text_01.setBackgroundColor(Color.parseColor("#e7e7e7"));
		text_02.setBackgroundColor(Color.parseColor("#e7e7e7"));
		text_03.setBackgroundColor(Color.parseColor("#e7e7e7"));
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Read here because view positions are only known after layout, and the window gaining
			// focus comes after it.
			searchLayoutTop = rl03.getBottom();
		}
	}

	@Override
	public void onScroll(int scrollY) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (scrollY >= searchLayoutTop) {
			if (mLinearLayout.getParent() != search01) {
				// The view must be removed from its old parent first, because Android rejects
				// adding a view that already has a parent.
				search02.removeView(mLinearLayout);
				search01.addView(mLinearLayout);
				layoutParams.setMargins(0, dp2px(100), dp2px(10), 0);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				store.setLayoutParams(layoutParams);
			}
		} else {
			if (mLinearLayout.getParent() != search02) {
				search01.removeView(mLinearLayout);
				search02.addView(mLinearLayout);
				layoutParams.setMargins(0, dp2px(55), dp2px(10), 0);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				store.setLayoutParams(layoutParams);
			}
		}
	}

	private void initWeb() {
		if (!(TextUtils.isEmpty(goodsId))) {
			webview.getSettings().setUseWideViewPort(true);
			webview.getSettings().setAppCacheEnabled(true);
			webview.getSettings().setBuiltInZoomControls(false); // 不显示放大缩小
			// Serves a cached copy of the page whenever one exists, even a stale one, and uses the
			// network only otherwise.
			webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webview.getSettings().setDatabaseEnabled(true);
			webview.getSettings().setDomStorageEnabled(true);
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setLoadsImagesAutomatically(true);
			webview.getSettings().setAllowFileAccess(true); // 允许访问文件
			String appCacheDir = getApplicationContext()
					.getDir("cache", Context.MODE_PRIVATE).getPath();
			webview.getSettings().setAppCachePath(appCacheDir);
			webview.loadUrl("http://mall.example:8889/tGoodsController.do"
					+ "?viewDesc&goodsId=" + goodsId);
			// Exposes DemoJavaScriptInterface to page scripts under the name "demo", so the page
			// can call getImgSrc.
			webview.addJavascriptInterface(new DemoJavaScriptInterface(),"demo");
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					showProgress();
				}
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
					// Any non-zero error code hides the WebView and shows a network dialog in its
					// place.
					if (errorCode != 0) {
						webview.setVisibility(View.GONE);
						showdDialog("亲，网络走丢了喔，请检查网络");
					}
				}
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					closeProgress();
				}
			});
		}
	}

	private void setData() {
		adapter = new ShoppingAdapter(this, mGoodsAttrVO);
		mGridView.setAdapter(adapter);
		mGridView.setFocusable(false);
	}

	private void setTSysRecmdVO() {
		adapter1 = new ShoppingAdapter1(this, mTSysRecmdVO);
		GridView_01.setAdapter(adapter1);
		GridView_01.setFocusable(false);
	}

	private void setmTGuideRecmdVO() {
		adapter2 = new ShoppingAdapter2(this, mTGuideRecmdVO);
		GridView_02.setAdapter(adapter2);
		GridView_02.setFocusable(false);
	}

	private void getCommodityDetails() { // 商品详情
		// The progress indicator is closed in both callbacks, success and failure.
		showProgress();// 显示进度条
		RequestParams params = HttpUtils.getInstances(this);
		params.put("goodsId", goodsId);
		onPost("http://mall.example:8889/tGoodsController.do"
				+ "?viewGoodsDetail", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200) {
					if (response == null) {
						return; // 为空,return
					}
					// A loginStaus of "204" shows the account-removed dialog, but parsing still
					// continues below.
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus)
							&& loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					boolean flag = true;
					// A flag of "0" shows the off-shelf dialog and fills nothing. "1", a missing
					// flag or any other value lets the lists and header fill.
					String flags = response.optString("flag");
					if (!Utility.isEmpty(flags)) {
						if (flags.equals("0")) {
							flag = false;
							showdDialog("抱歉，该件商品已下架，请重新选择");
						} else if (flags.equals("1")) {
							flag = true;
						}
					} else {
						flag = true;
					}
					if (flag) {
						list = JsonParse.getCommodityDetail(response); // 商品信息
						mGoodsAttrVO.addAll(JsonParse.getGoodsDetail(response)); // 商品属性
						mTSysRecmdVO.addAll(JsonParse.getmTSysRecmdVO(response)); // 系统推荐
						mTGuideRecmdVO
								.addAll(JsonParse.geTGuideRecmdVO(response)); // 买手推荐

						// The lists were created at field declaration and are never null here;
						// each adapter is refreshed only when its list gained items.
						if (mTSysRecmdVO != null && mTSysRecmdVO.size() > 0) {
							adapter1.notifyDataSetChanged();
						}
						if (mGoodsAttrVO != null && mGoodsAttrVO.size() > 0) {
							adapter.notifyDataSetChanged();
						}
						if (mTGuideRecmdVO != null && mTGuideRecmdVO.size() > 0) {
							adapter2.notifyDataSetChanged();
						}

						// fillData sets picList, which setAdapter needs, so the order of the two
						// calls matters.
						if (list != null && list.size() > 0) {
							fillData();
							setAdapter();
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	private void addCart() { // 加入代购车
		showProgress();// 显示进度条
		RequestParams params = HttpUtils.getInstances(this);
		// This request names the product with "goodsIdStr", unlike the "goodsId" used by the other
		// requests.
		params.put("goodsIdStr", goodsId);
		onPost("http://mall.example:8889/tGoodsController.do"
				+ "?addCart", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				String result;
				if (statusCode == 200) {
					if (response == null) {
						return; // 为空,return
					}
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus)
							&& loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					try {
						result = response.optString("result");
						// Only a result of "1" counts as success: xiaohei04 shows for 1000 ms and
						// isAdd becomes "1", so later taps only show a toast. Other results give
						// no feedback.
						if (result.equals("1")) {
							xiaohei04.setVisibility(View.VISIBLE);
							xiaohei04.postDelayed(new Runnable() {
								public void run() {
									xiaohei04.setVisibility(View.GONE);
								}
							}, 1000);
							isAdd = "1";
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}
    //商品属性
	public void getStandard() {
		showProgress();// 显示进度条
		RequestParams params = HttpUtils.getInstances(this);
		params.put("goodsId", goodsId);
		onPost("http://mall.example:8889/tOrderInfoController.do"
				+ "?getGoodsSize", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200) {
					if (response == null) {
						return; // 为空,return
					}
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus)
							&& loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					// sum is kept in the field because attribute() reads it when it builds the
					// dialog.
					sum = response.optString("sum");
					vo = JsonParse.getAttributeName(response);
					list1 = JsonParse.getAttribute(response
							.optJSONArray("oneVoList"));
					// list2 and list3 are reparsed only when their header is present; otherwise
					// they keep any values from an earlier call.
					if (vo != null && !Utility.isEmpty(vo.getHeaderTwo())) {
						list2 = JsonParse.getAttribute(response
								.optJSONArray("twoVoList"));

					}
					if (vo != null && !Utility.isEmpty(vo.getHeaderThree())) {
						list3 = JsonParse.getAttribute(response
								.optJSONArray("threevoList"));
					}
					// The dialog opens only when the headers and the first option list both
					// parsed.
					if (vo != null && list1 != null) {
						attribute();
					}
					// inventory is null until a dialog has been built; after attribute() runs, it
					// points at the new dialog's stock text.
					if (!Utility.isEmpty(sum) && inventory != null) {
						inventory.setText("库存" + sum + "件");
					}
				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	/**
	 * Precondition: vo and map come from the open dialog. Click calls this only when every shown
	 * header has a choice.
	 */
	public void queryCommoditySum() { // 查询所选规格的库存
		RequestParams params = HttpUtils.getInstances(this);
		params.put("goodsId", goodsId);
		params.put(vo.getHeaderOne(), map.get(vo.getHeaderOne()));
		params.put(vo.getHeaderTwo(), map.get(vo.getHeaderTwo()));
		params.put(vo.getHeaderThree(), map.get(vo.getHeaderThree()));
		onPost("http://mall.example:8889/tOrderInfoController.do" + "?getGoodsSum",
				params, new JsonResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						if (statusCode == 200) {
							if (response == null) {
								return; // 为空,return
							}
							String loginStaus = response.optString("loginStaus");
							if (!TextUtils.isEmpty(loginStaus)
									&& loginStaus.equals("204")) {
								showAccountRemovedDialog();
							}
							sum = response.optString("sum");
							// Updates the stock text in the currently open dialog; a value of "0"
							// also shows a toast asking for another choice.
							inventory.setText("库存" + sum + "件");
							if (sum != null && sum.equals("0")) {
								showToast("您选择的商品库存为0,请重新选择");
							}
						} else {
							showToast(getResources()
									.getString(R.string.network));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						showToast(getResources().getString(R.string.network));
					}
				});
	}

	public void attribute() {
		// A fresh map and numList for each dialog, so choices made in an earlier dialog do not
		// count toward the query trigger.
		map= new HashMap<String, String>();
		numList = new ArrayList<Boolean>();
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.dialog_choose_standard, null);
		// The custom layout is set after show(), so it replaces the content the AlertDialog
		// installs when shown.
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(layout);
		ImageView  back, commodity;
		TextView  attribute01, attribute02, attribute03,commodity_name, commodity_money, affirm;
		RelativeLayout rl05, rl06;
		FlowLayout flowLayout01, flowLayout02, flowLayout03;
		back = (ImageView) layout.findViewById(R.id.back);
		commodity = (ImageView) layout.findViewById(R.id.commodity);
		commodity_name = (TextView) layout.findViewById(R.id.commodity_name);
		commodity_money = (TextView) layout.findViewById(R.id.commodity_money);
		// Stored in the field so the getStandard and queryCommoditySum callbacks update this
		// dialog's stock label.
		inventory = (TextView) layout.findViewById(R.id.inventory);
		tv=(TextView)layout.findViewById(R.id.tv);
		affirm=(TextView)layout.findViewById(R.id.affirm);
		attribute01 = (TextView) layout.findViewById(R.id.attribute01);
		attribute02 = (TextView) layout.findViewById(R.id.attribute02);
		attribute03 = (TextView) layout.findViewById(R.id.attribute03);
		rl05 = (RelativeLayout) layout.findViewById(R.id.rl05);
		rl06 = (RelativeLayout) layout.findViewById(R.id.rl06);
		flowLayout01 = (FlowLayout) layout.findViewById(R.id.flowLayout01);
		flowLayout02 = (FlowLayout) layout.findViewById(R.id.flowLayout02);
		flowLayout03 = (FlowLayout) layout.findViewById(R.id.flowLayout03);
		commodity_name.setText(goodVo.getGoodsName());
		commodity_money.setText("" + goodVo.getCurrentPrice());
		inventory.setText("库存" + sum + "件");

		ImageLoader.getInstance().displayImage(goodVo.getPicOne(), commodity);

		attribute01.setText(vo.getHeaderOne());
		StandardUtils.LayoutStandardView(this, list1, flowLayout01);
		Click(flowLayout01);
		// Header one always counts. Example: headers one and two present gives numList size 2, so
		// the stock query fires after two choices.
		numList.add(true);
		if (!TextUtils.isEmpty(vo.getHeaderTwo())) {
			rl05.setVisibility(View.VISIBLE);
			attribute02.setText(vo.getHeaderTwo());
			StandardUtils.LayoutStandardView(this, list2, flowLayout02);
			Click(flowLayout02);
			numList.add(true);
		}else {
			rl05.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(vo.getHeaderThree())) {
			rl06.setVisibility(View.VISIBLE);
			attribute03.setText(vo.getHeaderThree());
			StandardUtils.LayoutStandardView(this, list3, flowLayout03);
			Click(flowLayout03);
			numList.add(true);
		}else {
			rl06.setVisibility(View.GONE);
		}
		
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		// Confirming only closes the dialog; the chosen values stay in map for the next stock
		// query.
		affirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

	}

	/**
	 * Each child of the flow layout is cast to TextView, and each gets its own listener that
	 * records its text under the header for that layout.
	 */
	private void Click(final FlowLayout flowLayout) {
		for (int i = 0; i < flowLayout.getChildCount(); i++) {
			final TextView text = (TextView) flowLayout.getChildAt(i);
			text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setVisibility(View.VISIBLE);
					switch (flowLayout.getId()) {
					case R.id.flowLayout01:
						map.put(vo.getHeaderOne(), text.getText().toString().trim());
						// Restores the previously selected option of this header to the unselected
						// look before highlighting the new one.
						if (tv1 != null) {
							tv1.setBackgroundResource(R.drawable.standard_selector2);
							tv1.setTextColor(Color.rgb(61, 58, 57));
						}
						tv1 = text;
						text.setBackgroundResource(R.drawable.frame_standard_c6);
						text.setTextColor(Color.rgb(255, 255, 255));
						pinJieText(tv);
						break;
					case R.id.flowLayout02:
						map.put(vo.getHeaderTwo(), text.getText().toString().trim());
						if (tv2 != null) {
							tv2.setBackgroundResource(R.drawable.standard_selector2);
							tv2.setTextColor(Color.rgb(61, 58, 57));
						}
						tv2 = text;
						text.setBackgroundResource(R.drawable.frame_standard_c6);
						text.setTextColor(Color.rgb(255, 255, 255));
						pinJieText(tv);
						break;
					case R.id.flowLayout03:
						map.put(vo.getHeaderThree(), text.getText().toString().trim());
						if (tv3 != null) {
							tv3.setBackgroundResource(R.drawable.standard_selector2);
							tv3.setTextColor(Color.rgb(61, 58, 57));
						}
						tv3 = text;
						text.setBackgroundResource(R.drawable.frame_standard_c6);
						text.setTextColor(Color.rgb(255, 255, 255));
						pinJieText(tv);
						break;
					default:
						break;
					}
					// Example with two headers: picking a color gives size 1 and no query, then
					// picking a size gives 2 and a query. Any later change keeps the size at 2 and
					// queries again.
					if (map.size()==numList.size()) {
						queryCommoditySum();
					}
				}
			});
		}
	}

	// 拼接字段
	private void pinJieText(TextView tv) {
		// Joins the chosen values in HashMap iteration order, not header order. Example: values
		// "红" and "M" build ",红,M", and dropping the first character gives "红,M".
		StringBuilder str = new StringBuilder();
		tv.setVisibility(View.VISIBLE);
		List<String> list = new ArrayList<String>(map.values());
		for (int i = 0; i < list.size(); i++) {
			str.append("," + list.get(i));
		}
		// With no choices yet, the text is left unchanged.
		if (str.length() > 0) {
			str.deleteCharAt(0);
			tv.setText(str);
		}
	}

	/**
	 * Hands the product and the ALONE_COMMODITY type to the contacts screen, which handles the
	 * sending.
	 */
	public void sendOrderMassage() {
		Intent intent = new Intent(this, ContactsActivity.class);
		intent.putExtra("goodsDetailVO", goodVo);
		intent.putExtra("type", Urls.ALONE_COMMODITY);
		startActivity(intent, this);
	}
	@SuppressLint("SetJavaScriptEnabled")
	public void onResume(){
		super.onResume();
		// JavaScript is turned on each time the screen resumes and off in onStop, so page scripts
		// run only while the screen is in the foreground.
		webview.getSettings().setJavaScriptEnabled(true);
	}
	protected void onStop() {
		super.onStop();
		webview.getSettings().setJavaScriptEnabled(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(webview!=null){
			// The WebView's children are removed before it is destroyed, and the field is nulled
			// so no later call reaches the destroyed view.
			webview.removeAllViews();
			webview.destroy();
			webview=null;
		}
	}
	final class DemoJavaScriptInterface {

		/**
		 * The WebView calls this on a background thread, so starting the activity is posted to the
		 * UI thread; an empty image URL is ignored.
		 */
		@JavascriptInterface
		public void getImgSrc(final String str) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(!Utility.isEmpty(str)){
						Intent intent = new Intent(AloneCommodityDetailActivity.this, PhotoActivity.class);
						intent.putExtra("url", str);
						startActivity(intent, AloneCommodityDetailActivity.this);
					}
				}
			});

		}
	}
}
