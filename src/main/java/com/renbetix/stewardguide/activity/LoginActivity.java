/*
 * Handles the login screen: it validates the phone number and password, asks for storage
 * permission, and posts the hashed credentials to the login endpoint. On a successful reply it
 * saves the user's profile, token and chat credentials in preferences, registers push alias and
 * tags, and opens the next screen based on the user status. It then signs in to the chat service
 * with the credentials it just stored. The phone and password fields are shared between validation
 * and the request, so each attempt re-reads them from the input boxes.
 */
package com.renbetix.stewardguide.activity;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.bean.PersonDetailInfoVO;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.utils.MD5;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private ClearEditText phone, password;// 获取短信手机号
	private Button login;// 登陆按钮
	private TextView forget_password;// 忘记密码

	private String phoneNumber, passwordNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Registers this screen first and then closes every other tracked activity, so the login
		// screen is left as the only one open.
		MyApplication.activityTaskManager.putActivity("LoginActivity", this);
		MyApplication.activityTaskManager.closeAllActivityExceptOne("LoginActivity");

		// Sets the "firsts" preference to "1" every time this screen is created.
		PreferenceUtils.setPrefString(this, "firsts", "1");
		init();
		setListener();
		setStyleBasic();
	}

	/**
	 * 推送通知设置
	 */
	private void setStyleBasic() {
		// Sets up push notification style 1 with the launcher icon. Notifications clear themselves
		// when tapped and play the default sound.
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
		builder.statusBarDrawable = R.drawable.ic_launcher;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为自动消失
		builder.notificationDefaults = Notification.DEFAULT_SOUND; // 设置为铃声
		JPushInterface.setPushNotificationBuilder(1, builder);
	}

	/**
	 * 实例化控件
	 */
	private void init() {
		// Clears both the memory and the disk image caches every time the screen is created.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		phone = (ClearEditText) findViewById(R.id.phone);
		password = (ClearEditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		forget_password = (TextView) findViewById(R.id.forget_password);
	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		login.setOnClickListener(this);
		forget_password.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login:
				// Wipes the default shared preferences before validation starts. This happens even
				// if validation later fails.
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
				PreferenceUtils.clearPreference(LoginActivity.this, settings);
				login();
				break;
			case R.id.forget_password:
				startActivity(new Intent(this, ForgetPasswordActivity.class));
				break;
		}
	}

	/**
	 * 登陆
	 */
	private void login(){
		getCheckMassage();
	}

	/**
	 * 检测验证的信息
	 */
	private void getCheckMassage() {
		// Values are trimmed before the checks run, so a password of "  12345 " counts as length 5
		// and is rejected.
		phoneNumber = phone.getText().toString().trim();
		passwordNumber = password.getText().toString().trim();

		// The checks run in this order: empty phone, empty password, invalid mobile format, then
		// password shorter than 6 characters. Only the first failing check shows its toast.
		if (TextUtils.isEmpty(phoneNumber)) {
			showToast("请输入手机号码");
			return;
		}else if(Utility.isEmpty(passwordNumber)){
			showToast("请输入密码");
			return;
		}else if (!StringUtils.isMobileNO(phoneNumber)) {
			showToast("用户名不合法，请重新输入");
			return;
		}else if(passwordNumber.length()<6){
			showToast("密码长度不能少于6位");
			return;
		}

		//申请存储权限
		applyPermission();
	}

	public void applyPermission() {
		requestPermission(new String[]{
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		}, new PermissionHandler() {
			@Override
			public void onGranted() {
				doQuery();
			}

			@Override
			public void onDenied() {
				// When permission is denied, opens this app's system settings page so the user can
				// grant it by hand. No request is sent.
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

				Uri uri = Uri.fromParts("package", getPackageName(), null);

				intent.setData(uri);

				startActivity(intent);

				showToast("开启该权限才能正常使用APP");
			}
		});
	}

	/**
	 * 做登陆查询
	 */
	private void doQuery() {
		showProgress();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
		// Clears the preferences again just before the request, so nothing from an earlier session
		// is left once the new values are written.
		PreferenceUtils.clearPreference(LoginActivity.this, settings);
		// Replaces the field with the upper-case MD5 digest. A hash is applied only once per
		// attempt, because the next attempt re-reads the plain text from the input box first. This
		// hashed value is also what gets stored under "pass".
		passwordNumber = MD5.getMessageDigest(passwordNumber.getBytes()).toUpperCase();
		RequestParams params = new RequestParams();
		params.put("username", phoneNumber);
		params.put("password", passwordNumber);
		params.put("IMEI", getMacAddress());
		params.put("userType","03");
		onPost("http://api.backend.example:8889/loginController.do?login", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				// Only a 200 status with a non-empty body is handled. Any other successful status
				// leaves the progress closed and does nothing else.
				if (200 == statusCode) {
					if (!TextUtils.isEmpty(response.toString())) {
						PersonDetailInfoVO personDetailInfoVO = JsonParse.getUserInformation(response.toString());
						String token = response.optString("token");

						if (null != personDetailInfoVO) {
							String loginStaus = personDetailInfoVO.getLoginStaus();

							// Only status "1" is treated as a login. The values "0", "2" and "3"
							// just show the server's message, and any other value is ignored.
							switch (loginStaus) {
								case "0":
									showToast(personDetailInfoVO.getLoginMsg());
									break;
								case "1":
									PreferenceUtils.setPrefString(LoginActivity.this, "pic", personDetailInfoVO.getProvinceNameId());
									PreferenceUtils.setPrefString(LoginActivity.this, "cid", personDetailInfoVO.getCityNameId());
									PreferenceUtils.setPrefString(LoginActivity.this, "phone", phoneNumber);
									PreferenceUtils.setPrefString(LoginActivity.this, "pass", passwordNumber);
									PreferenceUtils.setPrefString(LoginActivity.this, "user_name", personDetailInfoVO.getUsername());
									PreferenceUtils.setPrefString(LoginActivity.this, "user_icon", personDetailInfoVO.getPhoto());
									PreferenceUtils.setPrefString(LoginActivity.this, "user_id", personDetailInfoVO.getUserid());
									PreferenceUtils.setPrefString(LoginActivity.this, "name1", personDetailInfoVO.getName());
									PreferenceUtils.setPrefString(LoginActivity.this, "city", personDetailInfoVO.getArea());
									PreferenceUtils.setPrefString(LoginActivity.this, "shopkeeper", personDetailInfoVO.getRetailId());
									// The token comes from the top-level "token" field of the
									// response, not from the parsed object.
									PreferenceUtils.setPrefString(LoginActivity.this, "token", token);
									PreferenceUtils.setPrefString(LoginActivity.this, "imUserName", personDetailInfoVO.getImUserName());
									PreferenceUtils.setPrefString(LoginActivity.this, "imUserPwd", personDetailInfoVO.getImUserPwd());
									PreferenceUtils.setPrefString(LoginActivity.this, "type", personDetailInfoVO.getType());
									showToast(personDetailInfoVO.getLoginMsg());
									//设置通知阅读消息标签
									setJPushTag(personDetailInfoVO);

									String userStatus = personDetailInfoVO.getUserStatus();
									// User status "1" records loginState "1" and opens the main
									// screen. Status "3" records "3", passes the parsed object to
									// the confirm-information screen and closes this one. Any
									// other status stays on the login screen.
									if(userStatus.equals("1")){
										PreferenceUtils.setPrefString(LoginActivity.this, "loginState","1");
										Intent intent = new Intent(LoginActivity.this, MainActivity.class);
										startActivity(intent, LoginActivity.this);
									}else if(userStatus.equals("3")){
										PreferenceUtils.setPrefString(LoginActivity.this, "loginState","3");
										Intent intent = new Intent(LoginActivity.this, AffirminInformationActivity.class);
										intent.putExtra("PersonDetailInfoVO", personDetailInfoVO);
										startActivity(intent, LoginActivity.this);
										closeActivity();
									}

									//登录环信环境
									initEMClient();
									break;
								case "2":
									showToast(personDetailInfoVO.getLoginMsg());
									break;
								case "3":
									showToast(personDetailInfoVO.getLoginMsg());
									break;
							}
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				// Any network or parse failure shows the generic network message from resources.
				showToast(getResources().getString(R.string.network));
			}
		});
	}


	/**
	 * 初始化环信环境
	 */
	public void initEMClient(){
		getLogin();
	}

	public void setJPushTag(PersonDetailInfoVO personDetailInfoVO) {
		if(null!=personDetailInfoVO){
			// Uses a LinkedHashSet, so duplicate ids collapse into one tag. For example, if the
			// province and city ids are equal, only two tags are sent. The user id is used as the
			// alias.
			Set<String> tag = new LinkedHashSet<String>();
			//管家id、省id、市id
			tag.add(personDetailInfoVO.getRetailId());
			tag.add(personDetailInfoVO.getProvinceNameId());
			tag.add(personDetailInfoVO.getCityNameId());

			JPushInterface.setAliasAndTags(LoginActivity.this, personDetailInfoVO.getUserid(), tag, new TagAliasCallback() {
				@Override
				public void gotResult(int i, String s, Set<String> set) {
					// A result code of 0 means success and is only logged. Failures are silently
					// ignored.
					if (i == 0) {
						Log.d("EM消息提示", "设置成功");
					}
				}
			});
		}
	}

	public void getLogin(){

		String imUseName = PreferenceUtils.getPrefString(this, "imUserName", "");
		String imUserPwd = PreferenceUtils.getPrefString(this, "imUserPwd", "");
		// Skips the chat login when either stored credential is missing, such as when the server
		// returned none.
		if(Utility.isEmpty(imUseName) || Utility.isEmpty(imUserPwd)){
			return;
		}

		EMChat.getInstance().setAutoLogin(true);
		EMChatManager.getInstance().login(imUseName, imUserPwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				// Group and conversation loading is posted to the UI thread, because the success
				// callback may arrive on another thread.
				runOnUiThread(new Runnable() {
					public void run() {
						EMGroupManager.getInstance().loadAllGroups();
						EMChatManager.getInstance().loadAllConversations();
						Log.d("EM消息提示", "已成功登录环信服务器~~~");
					}
				});
			}
			@Override
			public void onProgress(int progress, String status) {

			}
			@Override
			public void onError(int code, String message) {
				// A failed chat login is only logged. The app login is not undone.
				Log.d("EM消息提示", "登录环信服务器失败~~~"+"+s="+message);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Closes every tracked activity instead of the default back behaviour, so pressing back
		// here leaves the app.
		MyApplication.activityTaskManager.closeAllActivity();
	}
}
