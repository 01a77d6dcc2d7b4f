/*
 * Shows the signed-in user's profile screen: on creation it finds the views, fetches the person
 * record from the server and fills in the name, fan figures and income or sales totals, then sends
 * taps on each row to the matching screen. Name and avatar come from the preferences "name1" and
 * "user_icon" when they are present, so stored values override the server's name and are applied
 * again both in onStart and after every fetch. Logging out posts to the server and, only on a 200
 * reply with a body, deletes the WebView databases, clears preferences, image caches and ACache,
 * logs out of the chat service and opens the login screen. Scanning first asks for the camera
 * permission and falls back to the app's system settings page when it is refused.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.my.activity.HelpActivity;

import com.renbetix.stewardguide.order.activity.CaptureActivity;

import com.renbetix.stewardguide.my.activity.MySetActivity;

import com.renbetix.stewardguide.my.activity.UserInformationH5Activity;

import com.renbetix.stewardguide.my.activity.TwoDimensionCodeActivity;

import com.renbetix.stewardguide.my.activity.MyCollectActivity;

import com.renbetix.stewardguide.login.activity.LoginActivity;

import com.renbetix.stewardguide.ticket.activity.DiscountCouponActivity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.system.utils.ACache;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 
 * 我的
 */
public class MyMainActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back;
	private TextView quit, oneself_fans, fans_ranking;
	private RelativeLayout rl01, rl04, rl05, rl06, rl07, rl08, rl09, rl10, rl11;
	private View line03;

	private TextView month_incomes;// 当月收入

	private TextView accumulative_incomes;// 累计收入

	/**
	 * Raw strings copied from the person response in myInfo; fillView reads them, and an empty
	 * value leaves the matching view's current text untouched.
	 */
	private String name, photo, num, fanCount, mounthAmount, totalAmount, flag;

	private TextView myName, title;// 昵称

	private TextView tv01, tv03;

	private CircleImageView head_photo;

	/**
	 * Created in init and emptied by closeData on logout, so init must have run before any logout
	 * reply arrives.
	 */
	private ACache aCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_main);
		MyApplication.activityTaskManager.putActivity("MyMainActivity", this);
		// init must come before myInfo because the response callback writes into the views found
		// there, and before setListener because that method needs the same views.
		init();
		myInfo();
		setListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible, so the avatar and name are read from
		// preferences again; an empty avatar URL falls back to the bundled head image.
		if (!Utility.isEmpty(PreferenceUtils.getPrefString(this, "user_icon", ""))) {
			ImageLoader.getInstance().displayImage(PreferenceUtils.getPrefString(this, "user_icon", ""), head_photo);
		} else {
			head_photo.setImageResource(R.mipmap.head);
		}
		if (!Utility.isEmpty(PreferenceUtils.getPrefString(this, "name1", ""))) {
			myName.setText(PreferenceUtils.getPrefString(this, "name1", ""));
		}
	}

	private void init() {
		aCache = ACache.get(this);
		back = (ImageView) findViewById(R.id.back);
		tv01 = (TextView) findViewById(R.id.tv01);
		tv03 = (TextView) findViewById(R.id.tv03);
		rl01 = (RelativeLayout) findViewById(R.id.rl01);
		rl04 = (RelativeLayout) findViewById(R.id.rl04);
		rl05 = (RelativeLayout) findViewById(R.id.rl05);
		quit = (TextView) findViewById(R.id.quit);
		line03 = findViewById(R.id.line03);
		// The points-mall row and its divider are hidden here, so the rl05 case in onClick is
		// reached only if the row is shown again.
		rl05.setVisibility(View.GONE);
		line03.setVisibility(View.GONE);
		rl06 = (RelativeLayout) findViewById(R.id.rl06);
		rl07 = (RelativeLayout) findViewById(R.id.rl07);
		rl08 = (RelativeLayout) findViewById(R.id.rl08);
		rl09 = (RelativeLayout) findViewById(R.id.rl09);
		rl10 = (RelativeLayout) findViewById(R.id.rl10);
		rl11 = (RelativeLayout) findViewById(R.id.rl11);
		month_incomes = (TextView) findViewById(R.id.month_incomes);
		oneself_fans = (TextView) findViewById(R.id.oneself_fans);
		accumulative_incomes = (TextView) findViewById(R.id.accumulative_incomes);
		fans_ranking = (TextView) findViewById(R.id.fans_ranking);
		myName = (TextView) findViewById(R.id.name);
		title = (TextView) findViewById(R.id.title);
		head_photo = (CircleImageView) findViewById(R.id.head_photo);
		title.setText("我的");
	}

	private void setListener() {
		back.setOnClickListener(this);
		rl01.setOnClickListener(this);
		rl04.setOnClickListener(this);
		rl05.setOnClickListener(this);
		rl06.setOnClickListener(this);
		rl07.setOnClickListener(this);
		rl08.setOnClickListener(this);
		rl09.setOnClickListener(this);
		rl10.setOnClickListener(this);
		rl11.setOnClickListener(this);
		quit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only views registered in setListener arrive here; each row id opens one screen, and the
		// income and fan views have no case.
		switch (v.getId()) {
		case R.id.quit:
			backLogin();
			break;
		case R.id.rl01:
			Intent intent1 = new Intent(this, UserInformationH5Activity.class);
			this.startActivity(intent1, this);
			break;
		case R.id.rl04:
			Intent intent5 = new Intent(this, MySpaceActivity.class);
			this.startActivity(intent5, this);
			break;
		case R.id.back:
			this.closeActivity();
			break;
		case R.id.rl05:// 积分商城
			Intent intent2 = new Intent(this, UserintegralActivity.class);
			this.startActivity(intent2, this);
			break;
		case R.id.rl06:
			Intent intent3 = new Intent(this, MyCollectActivity.class);
			this.startActivity(intent3, this);
			break;
		case R.id.rl07:
			Intent intent4 = new Intent(this, MySetActivity.class);
			this.startActivity(intent4, this);
			break;
		case R.id.rl10:// 二维码
			Intent intent6 = new Intent(this, TwoDimensionCodeActivity.class);
			// Passes the stored avatar URL, or an empty string when none is stored.
			intent6.putExtra("headPhoto", PreferenceUtils.getPrefString(MyMainActivity.this, "user_icon", ""));
			this.startActivity(intent6, this);
			break;
		case R.id.rl09:// 优惠卷
			Intent intent7 = new Intent(this, DiscountCouponActivity.class);
			this.startActivity(intent7, this);
			break;
		case R.id.rl11:// 扫码
			CallPhoto();
			break;
		case R.id.rl08:// 帮助
			Intent intent8 = new Intent(this, HelpActivity.class);
			this.startActivity(intent8, this);
			break;
		}

	}

	/**
	 * 取个人信息
	 */
	private void myInfo() {
		// The progress shown here is closed in both callbacks, so every outcome of the request
		// dismisses it.
		this.showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		onPost("http://app-server.example:8889/tFinBillController.do?getPerson", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				// A non-200 status or a missing body leaves the views at their layout defaults and
				// shows no message.
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					// The "204" check only opens the dialog; processing continues and the views
					// are still filled.
					if (!TextUtils.isEmpty(loginStaus)) {
						if (loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
					}
					// The stored name wins over the server's: with "name1" set to "A" and a
					// response name of "B", name becomes "A".
					if (!Utility.isEmpty(PreferenceUtils.getPrefString(MyMainActivity.this, "name1", ""))) {
						name = PreferenceUtils.getPrefString(MyMainActivity.this, "name1", "");
					} else {
						name = response.optString("name");
					}
					photo = response.optString("photo");
					num = response.optString("num");
					fanCount = response.optString("fanCount");
					mounthAmount = response.optString("mounthAmount");
					totalAmount = response.optString("totalAmount");
					flag = response.optString("flag");
					fillView();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				// On failure only a network toast is shown, and the fields keep their previous
				// values.
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	private void fillView() {
		if (!Utility.isEmpty(name)) {
			myName.setText(name);
		}
		if (!Utility.isEmpty(num)) {
			fans_ranking.setText(num);
		}
		if (!Utility.isEmpty(fanCount)) {
			oneself_fans.setText(fanCount);
		}
		if (!Utility.isEmpty(mounthAmount)) {
			month_incomes.setText(mounthAmount);
		}
		if (!Utility.isEmpty(totalAmount)) {
			accumulative_incomes.setText(totalAmount);
		}
		// Only a flag of exactly "1" switches the labels to sales; anything else, including an
		// absent flag (optString gives ""), keeps the income labels.
		if (!Utility.isEmpty(flag) && flag.equals("1")) {
			tv01.setText("当月销售额：");
			tv03.setText("累计销售额：");
		} else {
			tv01.setText("当月收入：");
			tv03.setText("累计收入：");
		}
		// Same avatar and name logic as onStart, so the stored values are applied last after each
		// fetch.
		if (!Utility.isEmpty(PreferenceUtils.getPrefString(this, "user_icon", ""))) {
			ImageLoader.getInstance().displayImage(PreferenceUtils.getPrefString(this, "user_icon", ""), head_photo);
		} else {
			head_photo.setImageResource(R.mipmap.head);
		}
		if (!Utility.isEmpty(PreferenceUtils.getPrefString(this, "name1", ""))) {
			myName.setText(PreferenceUtils.getPrefString(this, "name1", ""));
		}
	}

	/**
	 * 退出登录
	 */
	private void backLogin() {
		this.showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		// Sends the device identifier from getMacAddress under the key "IMEI" along with the
		// common request params.
		params.put("IMEI", this.getMacAddress());
		onPost("http://app-server.example:8889/loginController.do?logout", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus)) {
						if (loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
					}
					// Local data is cleared only after a successful reply; a failed request leaves
					// everything stored and shows only the toast.
					closeWebView();
					closeData();
					// The login screen starts after the clearing, so it finds empty preferences
					// and caches.
					Intent intent = new Intent(MyMainActivity.this, LoginActivity.class);
					startActivity(intent, MyMainActivity.this);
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
	 * 删除webView缓存数据
	 */
	private void closeWebView() {
		try {
			// Each database is deleted on its own; an exception is printed and swallowed so the
			// rest of logout still runs.
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出登录时清除登录信息
	 */
	private void closeData() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		PreferenceUtils.clearPreference(this, settings);// 清除缓存
		ImageLoader.getInstance().getMemoryCache().clear();// 清除进入内存里图片
		ImageLoader.getInstance().clearDiskCache();// 清除进入硬盘图片
		aCache.clear();// 清除ACache缓存
		// Drops every pending callback and message on the handler that getHandler returns for this
		// activity, so queued work does not run after logout.
		getHandler(this).removeCallbacksAndMessages(null);
		// The chat logout runs asynchronously and its outcome is only logged on success; errors
		// and progress are ignored, so local logout goes ahead either way.
		EMChatManager.getInstance().logout(new EMCallBack() {
			@Override
			public void onSuccess() {
				Log.i("TAG", "退出登录");
			}

			@Override
			public void onError(int i, String s) {
			}

			@Override
			public void onProgress(int i, String s) {
			}
		});
	}

	public void CallPhoto() {
		// requestPermission from the base class reports back through one of the two handler
		// methods.
		this.requestPermission(new String[] { Manifest.permission.CAMERA }, new PermissionHandler() {

			@Override
			public void onGranted() {
				Intent intent = new Intent(MyMainActivity.this, CaptureActivity.class);
				startActivity(intent, MyMainActivity.this);
			}

			@Override
			public void onDenied() {
				MyMainActivity.this.showToast("开启该权限才能正常使用APP");
				// On refusal, opens this app's system details page so the camera permission can be
				// granted by hand; the scanner is not started.
				Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", MyMainActivity.this.getPackageName(), null);
				intent.setData(uri);
				// Uses the platform's one-argument startActivity, not the two-argument overload
				// used elsewhere in this class.
				MyMainActivity.this.startActivity(intent);
			}
		});
	}
}
