/*
 * Lets a user reset a forgotten password with an SMS code or, when started with changePassword set
 * to "Y", change the password of the account passed in as vo without a code. init picks the mode
 * from the intent and shows or hides the matching layouts, and onClick routes the taps. The code
 * button starts a 60-second countdown and requests an SMS. The confirm button validates the input
 * and calls one of two password APIs, and the forgotten-mobile link opens a dialog. The type field
 * records which dialog is open, so onDialogButton2 knows whether to start WeChat authorization or
 * fill in the recovered number, and all server replies come back through onSucceed, switched on
 * the request code.
 */
package com.renbetix.stewardguide.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.entity.PersonDetailInfoVO;
import com.renbetix.stewardguide.login.listener.OnCodeSuccessListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.InitMobSdkUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.TimerCount;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.ClearEditText;

import java.util.HashMap;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 找回密码/修改密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener,NetWorkListener,OnCodeSuccessListener,PlatformActionListener,OnAffirmOrCancelListener{
	private TextView tv_title,tv_title_left,obtain_code,forget_mobile,tv_phone;
	private ClearEditText et_phone,et_code,et_password1,et_password2;
	private Button affirm;
	private String phoneNumber;//用来保存手机号码输入框的内容
	private String passwordNumber1;//用来保存设置密码输入框1的内容
	private String passwordNumber2;//用来保存设置密码输入框2的内容
	private String validation;//用来保存验证码输入框的内容
	private String openId;//用来保存openId
	private String changePassword;//用来区分修改密码和找回密码  Y代表修改密码
	private PersonDetailInfoVO vo;
	private RelativeLayout mRelativeLayout_obtain_code;//找回密码通过短信获取验证码父布局
	private RelativeLayout mRelativeLayout_hint;//修改密码Layou父布局
	private View view_height10;//修改密码下面高度为10的线条
	private TimerCount timer;//倒计时控件
	/**
	 * onDialogButton2 acts only on 1 and 2, so confirming the type 3 dialog does nothing here.
	 */
	private int type=1;//用来判断弹框确认按钮的用途，
					   // 1. 找回手机号；2.找回成功；3.找回失败

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		InitMobSdkUtils.initMobSdkByGchParams(this);//初始化shareSDK相关参数
		init();
		setListener();
	}

	private void init(){
		changePassword=getIntent().getStringExtra("changePassword");
		vo=(PersonDetailInfoVO) getIntent().getSerializableExtra("vo");
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title_left=(TextView) findViewById(R.id.tv_title_left);
		et_phone=(ClearEditText) findViewById(R.id.et_phone);
		tv_phone=(TextView) findViewById(R.id.tv_phone);
		forget_mobile=(TextView) findViewById(R.id.forget_mobile);
		et_code=(ClearEditText) findViewById(R.id.et_code);
		et_password1=(ClearEditText) findViewById(R.id.et_password1);
		et_password2=(ClearEditText) findViewById(R.id.et_password2);
		obtain_code=(TextView) findViewById(R.id.obtain_code);
		affirm=(Button) findViewById(R.id.affirm);
		mRelativeLayout_obtain_code=(RelativeLayout) findViewById(R.id.mRelativeLayout_obtain_code);
		view_height10=findViewById(R.id.view_height10);
		mRelativeLayout_hint=(RelativeLayout) findViewById(R.id.mRelativeLayout_hint);
		// Only the exact value "Y" switches the layout to change mode; when vo has a username, it
		// is shown in tv_phone in place of the editable phone field.
		if (!Utility.isEmpty(changePassword)&&changePassword.equals("Y")) {
			tv_title.setText("修改密码");
			mRelativeLayout_obtain_code.setVisibility(View.GONE);
			view_height10.setVisibility(View.GONE);
			mRelativeLayout_hint.setVisibility(View.VISIBLE);
			if (vo!=null&&!Utility.isEmpty(vo.getUsername())) {
				tv_phone.setText(vo.getUsername());
				tv_phone.setVisibility(View.VISIBLE);
				et_phone.setVisibility(View.GONE);
			}
		}else {
			tv_title.setText("找回密码");
			mRelativeLayout_obtain_code.setVisibility(View.VISIBLE);
			view_height10.setVisibility(View.VISIBLE);
			mRelativeLayout_hint.setVisibility(View.GONE);
		}
	}

	private void setListener(){
		tv_title_left.setOnClickListener(this);
		obtain_code.setOnClickListener(this);
		affirm.setOnClickListener(this);
		forget_mobile.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone=et_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.tv_title_left:
			closeActivity();
			break;
		case R.id.obtain_code:
			// A valid number starts a 60,000 ms countdown with 1,000 ms ticks on obtain_code
			// before the code request is sent; an invalid one shows a toast and starts nothing.
			if (StringUtils.isMobileNO(phone)) {
				timer=new TimerCount(60000L, 1000L, obtain_code, this);
				timer.start();
				Api.getCode(this, this, phone);
			}else {
				showToast("手机号码错误，请重新输入");
			}
			break;
		case R.id.affirm:
			getCheckMassage();
			break;
		case R.id.forget_mobile:
			type=1;
			DialogUtils.hintCancel(this, "找回手机号","您可以通过已绑定的微信账号\n" + "找回您的手机号，点击确认继续", "取消", "确认", "", this);
			break;

		default:
			break;
		}
	}

	private void authorize(){
		showProgress();
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);// 指定授权的平台
		// Drops any still-valid WeChat authorization so that showUser below goes through a fresh
		// login instead of reusing the cached account.
		if (wechat.isAuthValid()) {
			wechat.removeAccount(true);
		}
		wechat.SSOSetting(false); // 设置false表示使用SSO授权方式
		wechat.setPlatformActionListener(this);// 设置授权事件回调
		// showUser asks for the user's profile, and the result arrives in onComplete, onError or
		// onCancel; the progress shown above is closed on whichever path ends the flow.
		wechat.showUser(null);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
		// The whole WeChat result map is kept as JSON under "weChat"; a map without "openid" gives
		// openId the text "null", because string concatenation turns null into that word.
		PreferenceUtils.setPrefString(this, "weChat", JsonUtilComm.objectToJson(map));
		openId=map.get("openid")+"";
		// Posts the openId lookup onto the UI thread from this platform callback.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Api.getGuideMobileToOpenId(ForgetPasswordActivity.this, ForgetPasswordActivity.this, openId);
			}
		});

	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		closeProgress();
		showToast("取消授权");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		closeProgress();
		showToast("取消授权");
	}

	@Override
	public void onFinish() {
		// Restores the code button's label once the countdown ends.
		obtain_code.setText("获取验证码");
	}

	private void getCheckMassage(){
		// In change mode with a known username the phone field is hidden, so the number is read
		// from tv_phone instead.
		if (et_phone.getVisibility()==View.VISIBLE) {
			phoneNumber=et_phone.getText().toString().trim();
		}else {
			phoneNumber=tv_phone.getText().toString().trim();
		}
		passwordNumber1=et_password1.getText().toString().trim();
		passwordNumber2=et_password2.getText().toString().trim();
		validation=et_code.getText().toString().trim();
		if (Utility.isEmpty(phoneNumber)) {
			showToast("请输入手机号码");
		}else if (Utility.isEmpty(changePassword)&&Utility.isEmpty(validation)) {
			showToast("请输入验证码");
		}else if (Utility.isEmpty(passwordNumber1)) {
			showToast("请输入密码");
		}else if (Utility.isEmpty(passwordNumber2)) {
			showToast("请确认密码");
		}
		else if (phoneNumber.length()<11) {
			showToast("用户名不合法，请重新输入");
		}else if (!StringUtils.isPassword(passwordNumber1)) {
			showToast("密码为6-12位数字字母组合");
		}else if (!passwordNumber1.equals(passwordNumber2)) {
			showToast("两次密码输入不一致,请重新输入密码");
		}else {
			// Any non-empty changePassword selects the change API, which takes no code; otherwise
			// the reset API also receives the code.
			if (!Utility.isEmpty(changePassword)) {
				Api.changePassword(this, this, phoneNumber, passwordNumber1);
			}else {
				Api.amendPassword(this, this, phoneNumber, passwordNumber1, validation);
			}
		}
	}


	@Override
	public void onSucceed(JSONObject jsonObject, String code) {
		// Progress is closed before the switch, so every reply ends it, including replies with
		// codes not listed below.
		closeProgress();
		// msg holds the "mag" field, which decides success below; the toasts show the separate
		// "msg" field.
		String msg=jsonObject.optString("mag");
		switch (code) {
			case Urls.SEND_MSG_ID://获取验证码
				String status=jsonObject.optString("status");
				if (!Utility.isEmpty(status)){
					switch (status){
						// Only statuses 0, 1 and 2 produce a toast; any other status or an empty
						// one is ignored.
						case "0":
						case "1":
						case "2":
							showToast(jsonObject.optString("msg"));
							break;
					}
				}
				break;
			case Urls.MODIFY_PASSWORD_ID://找回密码
				showToast(jsonObject.optString("msg"));
				if (!Utility.isEmpty(msg)&&msg.equals(Urls.MAG_SUCCESS)) {
					// On a successful reset, "pfTime" is set back to 0 before the screen closes.
					PreferenceUtils.setSettingLong(this, "pfTime", 0L);
					closeActivity();
				}
				break;
			case Urls.CHANGE_PASSWORD_ID://修改密码
				showToast(jsonObject.optString("msg"));
				if (!Utility.isEmpty(msg)&&msg.equals(Urls.MAG_SUCCESS)) {
					// An account whose isJoin is "N" goes straight to MainActivity. Otherwise,
					// including when vo is null, the store invitations are requested with "5" and
					// the screen stays open.
					if (vo!=null&&vo.getIsJoin().equals("N")) {
						startActivity(new Intent(this, MainActivity.class),this);
						closeActivity();
					}else {
						Api.inviteJoinStore(this, this, "5","");
					}
				}
				break;
			case Urls.APPLY_JOIN_STORE_RECORD_ID://判断微信绑定受邀
				LoginInfoSaveUtils.startJoinStoreModeAct(this,jsonObject);
				break;
			case Urls.GET_GUIDE_MOBILE_TO_OPENID_ID://根据openId获取手机号
				// A successful lookup stores the number from "obj" in phoneNumber and sets type 2,
				// so confirming fills the phone field; a failed lookup sets type 3.
				if (HttpUtils.checkHttpRequestStatus(jsonObject)) {
					type=2;
					phoneNumber=jsonObject.optString("obj");
					DialogUtils.hintCancel(this, "找回手机号成功", "您的手机号为： "+phoneNumber+"\n" + "请重设密码后使用手机号登录", "取消", "确认", "", this);
				}else {
					type=3;
					DialogUtils.hintCancel(this, "找回手机号失败","当前微信账号未绑定g+账号\n" + "请联系您的管理员找回您的手机号","取消", "确认", "", this);
				}
				break;


		}
	}

	@Override
	public void onFail() {
		closeProgress();
	}

	@Override
	public void onError(Exception e) {
		closeProgress();
	}

	@Override
	public void onDialogButton1(String text) {

	}

	@Override
	public void onDialogButton2(String text) {
		switch (type){
			case 1:
				authorize();
				break;
			case 2:
				if (Utility.isNotEmpty(phoneNumber)){
					et_phone.setText(phoneNumber);
					// Moves the cursor to the end of the inserted number.
					et_phone.setSelection(et_phone.getText().toString().length());
				}
				break;
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown started from the code button, if one was ever started.
		if (timer != null) {
			timer.cancel();
		}
	}
}
