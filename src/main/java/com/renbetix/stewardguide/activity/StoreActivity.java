/*
 * Builds the store screen: a top image gallery, a brand banner and four category tiles, filled
 * from one POST request made on creation. init finds the views and setWidth sizes them from the
 * measured screen width. getData then fills list1 for the gallery and list3 for the tiles. onClick
 * maps each tile's position to the matching list3 entry before opening the filtered commodity
 * screen. A right-hand drawer stays locked closed until the menu icon opens it, and the gallery
 * timer is stopped in onStop and restarted in onRestart only when gallery data exists.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.notification.activity.NotificationActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.MyPagerGalleryView;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.bean.TSCategoryVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 
 * @ClassName: StoreActivity
 * @package com.renbetix.stewardguide.activity 
 * @Description: 门店
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener {
	/**抽屉布局*/
	public DrawerLayout mDrawerLayout;
	
	/**
	 * Public flags reset to false on every onStop; nothing in this class reads them.
	 */
	public boolean secondMenu = false;
	public boolean threeMenu = false;

	private ImageView back, menus, search, xiaohei;
	private ImageView img01, img02, img03, img04, brand;
	private MyPagerGalleryView mSwipeView;
	private LinearLayout ovalLayout;
	
	/**
	 * Gallery items from the response; setVpAdapter and onRestart touch the gallery only when this
	 * list is non-empty.
	 */
	private List<TNewsEntity> list1 = new ArrayList<>();
	/**
	 * Category entries for the four tiles in tile order: index 0 goes to img01 through index 3 to
	 * img04, both in fillView and in onClick.
	 */
	private List<TSCategoryVO> list3 = new ArrayList<>();
	
	private Intent intent;
	/**
	 * Sent as curPage; it stays 1 because nothing here changes it.
	 */
	private int pager = 1;
	
	/**
	 * Set from the response's code and name fields and sent with every gallery item click; both
	 * are null until the request succeeds.
	 */
	public String code;
	public String name;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		// Registers this screen with the application's activity task manager under a fixed key.
		MyApplication.activityTaskManager.putActivity("StoreActivity", this);
		// Order matters: init must find the views before setListener attaches to them and before
		// getData's callback fills them, and mDrawerLayout is only assigned inside setWidth, so
		// initEvents must come last.
		init();
		getData();
		setListener();
		initEvents(mDrawerLayout);
	}
    
    private void init() {
		back = (ImageView) findViewById(R.id.back);
		menus = (ImageView) findViewById(R.id.menu);
		search = (ImageView) findViewById(R.id.search);
		xiaohei = (ImageView) findViewById(R.id.xiaohei);
		
		img01 = (ImageView) findViewById(R.id.img01);
		img02 = (ImageView) findViewById(R.id.img02);
		img03 = (ImageView) findViewById(R.id.img03);
		img04 = (ImageView) findViewById(R.id.img04);
		
		brand = (ImageView) findViewById(R.id.brand);
		mSwipeView = (MyPagerGalleryView) findViewById(R.id.swip_viewpage);
		ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout);
		
		setWidth();
	}

	private void setWidth() {
		// Example with a 750 px wide screen: size1 = 750*446/750 = 446 for the banner and gallery
		// height, body_width becomes 375 per tile column, and size2 = 375*234/180 = 487 after
		// integer division.
		int body_width = MeasureWidthUtils.measure(this);
		int size1 = body_width * 446 / 750;
		body_width /= 2;
		int size2 = body_width * 234 / 180;
		
		brand.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, size1));
		mSwipeView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, size1));
		
		// The drawer is looked up here rather than in init; it starts locked closed on the right
		// so it cannot be swiped open until the menu icon unlocks it.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
		mDrawerLayout.setDrawerLockMode(
				DrawerLayout.LOCK_MODE_LOCKED_CLOSED,               // 这个方向      抽屉不能拉开了
				Gravity.RIGHT);        
		
		// The tiles form a staggered two-column grid: img01 tall on the left, img02 square on the
		// right, img03 square under img01 and img04 tall under img02, so both columns end at the
		// same height (487+375 each).
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(body_width, size2);
		layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(body_width, body_width);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(body_width, body_width);
		layoutParams3.addRule(RelativeLayout.BELOW, R.id.img01);
		
		RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(body_width, size2);
		layoutParams4.addRule(RelativeLayout.BELOW, R.id.img02);
		layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		img01.setLayoutParams(layoutParams1);
		img02.setLayoutParams(layoutParams2);
		img03.setLayoutParams(layoutParams3);
		img04.setLayoutParams(layoutParams4);
	}

	private void setListener() {
		back.setOnClickListener(this);
		menus.setOnClickListener(this);
		search.setOnClickListener(this);
		xiaohei.setOnClickListener(this);
		img01.setOnClickListener(this);
		img02.setOnClickListener(this);
		img03.setOnClickListener(this);
		img04.setOnClickListener(this);
		brand.setOnClickListener(this);
		
		mSwipeView.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
			
			@Override
			public void onItemClick(int curIndex) {
				// Every gallery item opens the same screen with code and name; curIndex is not
				// used.
				Intent intent = new Intent(StoreActivity.this, NewPrudectActivity.class);
				intent.putExtra("type", code);
				intent.putExtra("title", name);
				startActivity(intent, StoreActivity.this);
			}
		});
	}
	
	/**
	 * 
	 * @Title getData
	 * @Description 获取数据
	 */
	private void getData() {
		// The progress indicator is closed in both the success and failure callbacks.
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("curPage", pager);
		params.put("newsType", "2");
		onPost("http://api.shop.example:8889/tGoodsController.do?getNews", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if(statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					// A loginStaus of "204" shows the account-removed dialog, but the rest of the
					// response is still processed.
					if(!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					
					name = response.optString("name");
					code = response.optString("code");
					// Stores versionNum under a key taken from the response's versionNo value,
					// then stores versionNo again under storeID.
					PreferenceUtils.setPrefString(StoreActivity.this, response.optString("versionNo"), response.optString("versionNum"));
					PreferenceUtils.setPrefString(StoreActivity.this, "storeID", response.optString("versionNo"));
					
					// addAll appends to the lists; they hold only this response's data because
					// getData runs once per creation.
					list1.addAll(JsonParse.getStoreData1(response));
					list3.addAll(JsonParse.getStoreActivity(response));
					
					if(list1 != null && list1.size() > 0) {
						setVpAdapter();
					}
					if(list3 != null && list3.size() > 0) {
						fillView();
					}
					
				}else {
					// A non-200 status or a null body gets the same message as a network failure.
					showToast(getResources().getString(R.string.network));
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

	private void setVpAdapter() {
		if(list1 != null && list1.size() > 0) {
			// Hands list1, 5000, ovalLayout and the focused and normal dot drawables to the
			// gallery.
			mSwipeView.start(getApplicationContext(), list1, null, 5000, ovalLayout, 
					R.drawable.dot_focused, R.drawable.dot_normal, null, null);
		}
	}

	private void fillView() {
		String url = null;
		ImageView iv[] = {img01, img02, img03, img04};
		// Stops at whichever is shorter, list3 or the four tiles. Backslashes in each URL become
		// forward slashes, and an entry with no URL reuses url from the previous entry, or null
		// for the first.
		for (int i = 0; i < list3.size() && i < iv.length; i++) {
			TSCategoryVO entity = list3.get(i);
			if(!TextUtils.isEmpty(entity.getImgUrl())) {
				url = entity.getImgUrl().replace("\\", "/");
			}
			ImageLoader.getInstance().displayImage(url, iv[i]);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		case R.id.search:
			Intent intents = new Intent(this, SearchActivity.class);
			intents.putExtra("type", "0");
			startActivity(intents, StoreActivity.this);
			break;
		case R.id.menu:  // 开抽屉
			// Opens the right drawer and unlocks it so it can then be swiped; it stays unlocked
			// afterwards.
			mDrawerLayout.openDrawer(Gravity.RIGHT);
			mDrawerLayout.setDrawerLockMode(
					mDrawerLayout.LOCK_MODE_UNLOCKED ,               // 这个方向  允许抽屉的拉开
					Gravity.RIGHT);   
			break;
		case R.id.xiaohei:// 消息
			intent = new Intent(this, NotificationActivity.class);
			startActivity(intent, StoreActivity.this);
			break;
		case R.id.brand:
			intent = new Intent(this, BrandListActivity.class);
			startActivity(intent, StoreActivity.this);
			break;
		case R.id.img01:
			// Each tile first checks that list3 reaches its index, so taps before the data arrives
			// do nothing.
			if(list3 != null && list3.size() > 0) {
				start(list3.get(0).getId(), list3.get(0).getType());
			}
			break;
		case R.id.img03:
			if(list3 != null && list3.size() > 2) {
				start(list3.get(2).getId(), list3.get(2).getType());
			}
			break;
		case R.id.img02:
			if(list3 != null && list3.size() > 1) {
				start(list3.get(1).getId(), list3.get(1).getType());
			}
			break;
		case R.id.img04:
			if(list3 != null && list3.size() > 3) {
				start(list3.get(3).getId(), list3.get(3).getType());
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The first argument is the entry's id, sent as the activity extra.
	 */
	private void start(String activity, String type) {
		Intent intent = new Intent(this, FiltrateCommodityActivity.class);
		intent.putExtra("activity", activity);
		intent.putExtra("type", type);
		startActivity(intent, this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts only if the gallery was started, since setVpAdapter runs only with data.
		if(list1 != null && list1.size() > 0) {
			mSwipeView.startTimer();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		secondMenu = false;
		threeMenu = false;
		mSwipeView.stopTimer();
	}

}
