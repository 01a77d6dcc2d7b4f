/*
 * Shows one combination of goods. onCreate binds the views, requests the detail for the
 * commodityId intent extra, then wires the listeners. The parsed response is a list: its first
 * element describes the combination itself (title, price, praise state, attribute tags, picture
 * pager), and the remaining elements fill the grid and are passed on to
 * CombinationDetailsActivity. The fields vo, list, xList and isThank are only filled after the
 * request succeeds, so several click handlers check them before use. Praising posts a separate
 * request and sets isThank, so later taps are refused with a toast.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CustomGridView;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.views.MyScrollView;
import com.renbetix.stewardguide.adapter.StoreGridViewAdapter;
import com.renbetix.stewardguide.adapter.StoreViewPagerAdapter;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.utils.ChatPushUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CombinationActivity extends BaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	private RelativeLayout mRelativeLayout;
	
	/**
	 * Goods id from the intent; it is sent with the detail request and the praise request, and is
	 * part of the share url.
	 */
	private String commodityId;

	private ImageView back;
	private ImageView store;
	private ImageView iv_share;

	private TextView title;
	private TextView agency_buy;

	private ViewPager viewpager;
	private LinearLayout ll;
	private TextView commodity_name;
	private TextView money;
	private TextView popularity;
	private CustomGridView gridview;
	private Button praise;
	private Button add_agency_buy;
	private TextView describe;

	private StoreViewPagerAdapter adapter;
	private StoreGridViewAdapter gAdapter;

	private List<GoodsDetailVO> list;
	/**
	 * Created up front so the grid click handler and the add button can read it before data
	 * arrives; it holds every list element after the first and backs the grid, so grid positions
	 * index into it.
	 */
	private List<GoodsDetailVO> xList = new ArrayList<GoodsDetailVO>();
	private List<String> picList;

	/**
	 * One page indicator per picture; it stays null until setNavigation runs, which only happens
	 * when the response carries pictures.
	 */
	private ImageView[] imageViews;

	private FlowLayout flowLayout;

	private GoodsDetailVO vo;
	private String url;
	/**
	 * "1" means the combination was already praised; it is read from the first list element and
	 * set to "1" after a successful praise request.
	 */
	private String isThank;
	
	/**
	 * Set just before like() is called and sent as its feel parameter.
	 */
	private String feel;
	
	private MyScrollView myScrollView;
	private ImageView wutu;
	private LinearLayout button;
	
	private TextView text_push;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_combination);
		MyApplication.activityTaskManager.putActivity("CombinationActivity",
				this);
		// init must run before the request because the response callback writes into the views it
		// binds; listeners are attached last.
		init();
		getCommodityDetails();
		setListener();
	}

	private void init() {
		text_push = (TextView) findViewById(R.id.text_push);
		commodityId = getIntent().getStringExtra("commodityId");
		mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
		back = (ImageView) findViewById(R.id.back);
		store = (ImageView) findViewById(R.id.store);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		title = (TextView) findViewById(R.id.title);
		// The view with id compile is reused as an icon-only button, so its clicks arrive under
		// case R.id.compile in onClick.
		agency_buy = (TextView) findViewById(R.id.compile);

		iv_share.setVisibility(View.VISIBLE);
		agency_buy.setVisibility(View.VISIBLE);
		agency_buy.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.mipmap.agency_buy, 0);
		agency_buy.setText("");

		viewpager = (ViewPager) findViewById(R.id.viewpager);
		ll = (LinearLayout) findViewById(R.id.ll);
		commodity_name = (TextView) findViewById(R.id.commodity_name);
		money = (TextView) findViewById(R.id.money);
		popularity = (TextView) findViewById(R.id.popularity);
		gridview = (CustomGridView) findViewById(R.id.gridview);
		praise = (Button) findViewById(R.id.praise);
		add_agency_buy = (Button) findViewById(R.id.add_agency_buy);

		myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
		wutu = (ImageView) findViewById(R.id.wutu);
		button = (LinearLayout) findViewById(R.id.buttons);
		describe = (TextView) findViewById(R.id.describe);
		
		text_push.setOnClickListener(this);
		
		flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
		// Width and height both come from MeasureWidthUtils.measure, so the pager is always
		// square.
		viewpager.setLayoutParams(new FrameLayout.LayoutParams(MeasureWidthUtils
				.measure(this), MeasureWidthUtils.measure(this)));
	}

	private void fillView() {
		// Share link sent by the iv_share handler; it embeds commodityId and the stored user_id,
		// which becomes an empty string when no user_id is saved.
		url = "http://api.shop-guide.example:8889/tGoodsController.do?viewGoodsShare&goodsId="
				+ commodityId + "&goodsType=2&guideId="
				+ PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "");
		// Precondition: list is non-empty, which the response callback checks before calling this
		// method.
		vo = list.get(0);
		isThank = vo.getIsThank();
		// Both an empty value and any value other than "1" fall through to the not-praised icon.
		if (Utility.isEmpty(isThank)) {
			praise.setCompoundDrawablesWithIntrinsicBounds(0,
					R.mipmap.nopraise, 0, 0);
		} else {
			if (isThank.equals("1")) {
				praise.setCompoundDrawablesWithIntrinsicBounds(0,
						R.mipmap.praise, 0, 0);
			} else {
				praise.setCompoundDrawablesWithIntrinsicBounds(0,
						R.mipmap.nopraise, 0, 0);
			}
		}
		title.setText(vo.getGoodsName());
		commodity_name.setText(vo.getGoodsName());
		// Shows the group price; the share text built in onClick uses the current price instead.
		money.setText("¥" + vo.getGroupPrice());
		if (!Utility.isEmpty(vo.getDescription())) {
			describe.setText(vo.getDescription());
		}
		// The attribute string is split on commas into one tag per part; for example "Red,XL"
		// yields two tags, "Red" and "XL".
		if(!Utility.isEmpty(vo.gettGoodsAttrDetails())){
			String[] str = vo.gettGoodsAttrDetails().split(",");
			addTextView(str);
		}
	}

	private void getCommodityDetails() {
		// The progress indicator is closed in both onSuccess and onFailure, so it never stays up
		// after the request ends.
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("goodsId", commodityId);
		onPost("http://api.shop-guide.example:8889/tGoodsController.do?viewGoodsDetail", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200) {
					if (response != null) {
		                String loginStaus = response.optString("loginStaus");
		                // The account-removed dialog is shown but processing of the response
		                // continues.
		                if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
		                    showAccountRemovedDialog();
		                }
		                // open defaults to true; only flag "0" turns it off, so a missing flag or
		                // any other value keeps the content visible.
		                boolean open = true;
		                String flag = response.optString("flag");
		                if (!Utility.isEmpty(flag)) {
		                    if (flag.equals("0")) {
		                        open = false;
		                        showToast("该件商品已失效");
		                        myScrollView.setVisibility(View.GONE);
		                        button.setVisibility(View.GONE);
		                        wutu.setVisibility(View.VISIBLE);
		                    } else if (flag.equals("1")) {
		                        open = true;
		                    }
		                }
		                if (open) {
		                    myScrollView.setVisibility(View.VISIBLE);
		                    button.setVisibility(View.VISIBLE);
		                    wutu.setVisibility(View.GONE);
							list = JsonParse.getCommodityDetail(response);
							// A null or empty list shows the network toast and leaves the views
							// unfilled.
							if (list != null && list.size() > 0) {
								fillView();
								setAdapter();
								// Scrolls back to the top after 200 ms, giving the grid and the
								// tags just added time to lay out first.
								getHandler(CombinationActivity.this).postDelayed(
										new Runnable() {
											@Override
											public void run() {
												myScrollView.fullScroll(View.FOCUS_UP);
											}
										}, 200);
							} else {
								showToast(getResources().getString(
										R.string.network));
							}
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

	private void setNavigation() {
		// One indicator per picture; for 3 pictures the loop adds 3 disabled dots with a 10 px
		// right margin.
		imageViews = new ImageView[picList.size()];

		for (int i = 0; i < picList.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(R.drawable.navigation_selector1);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 10, 0);
			iv.setLayoutParams(params);
			imageViews[i] = iv;
			imageViews[i].setEnabled(false);
			imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			ll.addView(iv);
		}
		// Matches the pager's initial page 0; picList is non-empty here because setAdapter only
		// calls this inside its size check.
		imageViews[0].setEnabled(true);
	}

	private void setAdapter() {
		picList = list.get(0).getPicList();
		// Without pictures neither the pager adapter nor the indicators are created.
		if (picList != null && picList.size() > 0) {
			adapter = new StoreViewPagerAdapter(picList);
			viewpager.setAdapter(adapter);
			setNavigation();
		}
		// Index 0 is skipped because it is the combination itself; for a list of 4 elements, xList
		// receives elements 1 to 3.
		for (int i = 0; i < list.size(); i++) {
			if (i != 0) {
				xList.add(list.get(i));
			}
		}
		gAdapter = new StoreGridViewAdapter(this, xList,
				R.layout.item_referrals_gridview);
		gridview.setAdapter(gAdapter);
	}

	private void setListener() {
		back.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		store.setOnClickListener(this);
		viewpager.addOnPageChangeListener(this);
		praise.setOnClickListener(this);
		add_agency_buy.setOnClickListener(this);
		agency_buy.setOnClickListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CombinationActivity.this,
						NewAloneCommodityDetailActivity.class);
				// The grid adapter is built on xList, so position indexes xList directly.
				intent.putExtra("commodityId", xList.get(position).getId());
				startActivity(intent, CombinationActivity.this);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only the dot at the selected page is enabled; for 3 dots and position 1, only
		// imageViews[1] is on.
		for (int i = 0; i < imageViews.length; i++) {
			if (i == position) {
				imageViews[i].setEnabled(true);
			} else {
				imageViews[i].setEnabled(false);
			}

		}
	}

	@Override
	public void onClick(View v) {
		// This preference, stored under key "1", chooses between the two text_push branches
		// further down.
		String choose = PreferenceUtils.getPrefString(CombinationActivity.this,
                "1", "");
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		case R.id.store:
			// vo is null until the detail request succeeds, so the tap is ignored before then.
			if (vo == null) break;
			Intent intent = new Intent(this, BrandCommodityListActivity.class);
			intent.putExtra("brandId", vo.getBrandId());
			intent.putExtra("brandName", vo.getBrandName());
			startActivity(intent, this);
			break;
		case R.id.praise:
			// Once isThank is "1", whether from the server or from an earlier successful praise,
			// the tap only shows a toast.
			if (!Utility.isEmpty(isThank) && isThank.equals("1")) {
				showToast("已评价");
			} else {
				// The praised icon is shown right away, before like() gets a response.
				praise
						.setCompoundDrawablesWithIntrinsicBounds(0,
								R.mipmap.praise, 0, 0);
				feel = Urls.FEEL_GOOD;
				like();
			}
			break;
		case R.id.add_agency_buy:
			if (vo == null) break;
			Intent intent7 = new Intent(CombinationActivity.this,
					CombinationDetailsActivity.class);
			intent7.putExtra("combinationId", vo.getId());
			intent7.putExtra("commodity_name", vo.getGoodsName());
			// xList is passed as a Serializable extra; CombinationDetailsActivity reads it back
			// under the same "list" key.
			intent7.putExtra("list", (Serializable) xList);
			startActivity(intent7, this);
			break;
		case R.id.compile:
			Intent intent6 = new Intent(this, ReplaceBuyActivity.class);
			startActivity(intent6, this);
			// ReplaceBuyActivity is started and this screen is then closed.
			closeActivity();
			break;
		case R.id.iv_share:
			if (list != null && list.size() > 0) {
				// This local vo shadows the field but is the same first element of list.
				GoodsDetailVO vo = list.get(0);
				popuWindonShow(mRelativeLayout, vo.getGoodsName(), url,
						vo.getPicOne(), vo.getBrandName() + "\n "
								+ vo.getCurrentPrice());
			}
			break;
			
		case R.id.text_push:
			// With no stored choice, a contacts screen is opened with the goods; otherwise the
			// first element is sent straight into the chat conversation of the stored imUserName.
			if (Utility.isEmpty(choose)) {
				if(list != null && list.size() > 0){
					Intent intent10 = new Intent(CombinationActivity.this, ContactsActivity.class);
					intent10.putExtra("GoodsDetailVO", vo);
					intent10.putExtra("type", Urls.COMBINATION_COMMODIYT);
					startActivity(intent10, CombinationActivity.this);
				}
			} else {
				if (list!=null&&list.size()>0) {
					ChatPushUtils.sendMassageChoose(
							list.get(0),
							EMChatManager.getInstance()
									.getConversationByType(
											PreferenceUtils.getPrefString(
													CombinationActivity.this,
													"imUserName", ""),
													EMConversation.EMConversationType.Chat),
							CombinationActivity.this);
				}
			}
			break;
		}
	}

	private void like() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("goodsId", commodityId);
		params.put("feel", feel);
		onPost("http://api.shop-guide.example:8889/tGoodsController.do?count", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200) {
					if (response != null) {
						String loginStaus = response.optString("loginStaus");
						if (!TextUtils.isEmpty(loginStaus)
								&& loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
						try {
							String result = response.optString("result");
							// Only result "1" marks the goods as praised; any other result leaves
							// isThank unchanged.
							if (result.equals("1")) {
								showToast("评价成功");
								isThank = "1";
							}
						} catch (Exception e) {
							e.printStackTrace();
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

	private void addTextView(String[] str) {
		// Tags are added only while the layout is empty, so calling fillView again does not
		// duplicate them.
		if (flowLayout.getChildCount() == 0) {
			for (int i = 0; i < str.length; i++) {
				TextView tv = new TextView(this);
				tv.setBackgroundResource(R.drawable.standard_selector);
				tv.setTextSize(11);
				tv.setTextColor(Color.rgb(255, 255, 255));
				tv.setText(str[i]);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Margins, padding and text size are raw numbers applied directly, so the spacing
				// is in pixels.
				params.setMargins(0, 20, 20, 20);
				tv.setLayoutParams(params);
				tv.setPadding(15, 10, 15, 10);
				flowLayout.addView(tv);
			}
		}
	}
}
