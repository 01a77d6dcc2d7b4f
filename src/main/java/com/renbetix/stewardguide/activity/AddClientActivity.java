/*
 * Lets a staff member add a potential customer, or edit one when the starting Intent carries an
 * "id". onCreate builds the form and a hidden VIP wheel picker, requests the VIP level list, and
 * then wires the listeners. When an id is present, the customer record is fetched and copied into
 * the form. The VIP reply fills both the wheel's names and a name-to-id map, and submit turns the
 * chosen name back into an id through that map. On confirm, examine validates the fields, disables
 * the button and posts the form; the reply then opens a success page, shows a toast, or reports a
 * duplicate phone number.
 */
package com.renbetix.stewardguide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TFocusCustomerEntity;
import com.renbetix.stewardguide.bean.VipLevelVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.wheelview.ArrayWheelAdapter;
import com.renbetix.stewardguide.system.wheelview.OnWheelChangedListener;
import com.renbetix.stewardguide.system.wheelview.WheelView;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/*
 * 创建 或修改 潜在顾客信息 页面
 */
public class AddClientActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

	/**
	 * Root of the inflated picker layout; getDataPick assigns it and returns it so it can be added
	 * to mLinearLayout.
	 */
	private View view;
	private TextView title;
	private ImageView back;
	private Button affirm;
	private WheelView day;
	private EditText et_client_name;
	private EditText et_phone_number;

	private EditText et_remark;
	private WheelView month;
	private RelativeLayout ll04;
	private LinearLayout mLinearLayout;// VIP等级选择弹框
	private EditText et_vip;
	/**
	 * Taken from the picker layout's "year" wheel and reused for VIP levels; it exists only after
	 * getDataPick runs inside init.
	 */
	private WheelView VIP;
	private WheelView sec;
	private WheelView min;
	private LayoutInflater inflater;
	private ArrayWheelAdapter adapter;
	private String[] list;// VIP等级名称列表
	/**
	 * Maps each VIP level name to its id and is filled by getClientVip; submit looks up the name
	 * shown in the field, and a name that is not present gives null.
	 */
	private Map<String, String> map=new HashMap<String, String>();
	private String name;// 顾客姓名
	private String phone;// 顾客号码
	private String remark;// 备注
	private String id;//顾客id
	/**
	 * Holds "0" or "1" and starts at "1", the value that the woman tap sets; the man/woman taps or
	 * a loaded record overwrite it.
	 */
	private String gender = "1";// 性别
	private TextView man;//男
	private TextView woman;//女
	
	private String mCurrentVip;// 当前选中的VIP等级名称
	/**
	 * Stays null unless getClientInfo parses a record; submit treats null as a new customer.
	 */
	private TFocusCustomerEntity info;//顾客资料
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_client);
		MyApplication.activityTaskManager.putActivity("AddClientActivity",
				AddClientActivity.this);
		
		// init must run before setListener, because VIP is created inside init through getDataPick
		// and setListener attaches to it; getClientVip's reply arrives later through its callback.
		init();
		getClientVip();
		setListener();
	}

	private void init() {
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 加载布局文件
		// A null id means add mode; any value switches to edit mode and triggers the fetch below.
		id=getIntent().getStringExtra("id");
		et_client_name = (EditText) findViewById(R.id.et_client_name);
		et_phone_number = (EditText) findViewById(R.id.et_phone_number);
		et_vip = (EditText) findViewById(R.id.et_vip);
		et_remark = (EditText) findViewById(R.id.et_remark);

		// TYPE_NULL keeps the soft keyboard from opening, so the VIP field is filled only through
		// the wheel picker.
		et_vip.setInputType(InputType.TYPE_NULL);

		ll04 = (RelativeLayout) findViewById(R.id.ll04);
		man=(TextView) findViewById(R.id.man);
		woman=(TextView) findViewById(R.id.woman);
		

		affirm = (Button) findViewById(R.id.affirm);
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.GONE);
		title.setText("添加潜在顾客");

		mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
		// The picker is attached once here; afterwards it is shown or hidden by toggling
		// mLinearLayout.
		mLinearLayout.addView(getDataPick());
		mLinearLayout.setVisibility(View.GONE);
		
		//有顾客id时加载已有顾客资料
		if(id!=null){
			getClientInfo();
		}
		
	}
	
	/**
	 * Called only after info has been parsed to a non-null record.
	 */
	private void fillView(){
		title.setText("编辑潜在顾客资料");
		et_client_name.setText(info.getName());
		et_phone_number.setText(info.getPhoneNo());
		et_vip.setText(info.getVipLevel());
		et_remark.setText(info.getRemark());
		et_phone_number.setText(info.getPhoneNo());
		if(!Utility.isEmpty(info.getSex())){
			// The disabled view marks the chosen sex: "0" disables man, matching the man tap in
			// onClick; any other value leaves both buttons and gender unchanged.
			switch (info.getSex()) {
			case "0":
				man.setEnabled(false);//设置按钮不可点击
				woman.setEnabled(true);
				gender = "0";
				break;
			case "1":
				man.setEnabled(true);
				woman.setEnabled(false);
				gender = "1";
				break;

			default:
				break;
			}
		}
		
	}

	private void setListener() {
		VIP.addChangingListener(this);
		affirm.setOnClickListener(this);
		et_vip.setOnClickListener(this);
		ll04.setOnClickListener(this);
		man.setOnClickListener(this);
		woman.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard before every click so it does not cover the picker or stay open after
		// submit.
		View view = getWindow().peekDecorView();//隐藏输入法
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		
		switch (v.getId()) {
		case R.id.affirm:
				examine();
				break;
		case R.id.man://男
			man.setEnabled(false);
			woman.setEnabled(true);
			gender = "0";
			break;
		case R.id.woman:
			gender = "1";
			man.setEnabled(true);
			woman.setEnabled(false);
			break;
		// While the picker is open the confirm button is hidden, so the form cannot be submitted
		// until the picker's own OK or cancel closes it.
		case R.id.ll04:
		case R.id.et_vip:
			//防止数组越界
			if(list!=null&&list.length>0){
				mLinearLayout.setVisibility(View.VISIBLE);
				affirm.setVisibility(View.GONE);
			}else{
				showToast("暂无VIP级别可供选择");
			}
			
			break;
		}

	}

	@Override
	public void onChanged(WheelView wheelView, int oldValue, int newValue) {
		if (list.length > 0) {
			mCurrentVip = list[VIP.getCurrentItem()];
		}
	}
	
	
	/**
	 * 获取顾客对应的信息
	 * */
	private void getClientInfo() {
		// Fetched by customerId; if JsonParse.getClientInfo yields a record, fillView shows it.
		showProgress();
		RequestParams params=HttpUtils.getInstances(this);
		params.put("customerId", id);
		onPost("http://api.host.example:8889/tPersonController.do?viewFocusCustomer", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200) {
					if (response != null) { 
						// A loginStaus of "204" shows the account-removed dialog, but parsing
						// below still runs.
						String loginStaus = response.optString("loginStaus");
						if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
						info=JsonParse.getClientInfo(response);
						if(info!=null){
							fillView();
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

	/**
	 * (修改) 提交待跟进客户的信息
	 * */
	private void submit() {
		// Sends the same fields for add and edit; customerId is null in add mode.
		showProgress();

		RequestParams params = HttpUtils.getInstances(this);

		params.put("name", name);// 姓名
		params.put("sex", gender);// 性别
		params.put("phoneNo", phone);// 手机号码
		// The VIP id is looked up in map by the field's text, so a level name loaded by fillView
		// that is not in the fetched list gives null.
		params.put("vipId",map.get(et_vip.getText().toString().trim()));// vipId
		params.put("remark", remark);// 备注
		params.put("customerId", id);// 跟进客户ID
		params.put("vipLevel", et_vip.getText().toString().trim());//vip等级
		
		onPost("http://api.host.example:8889/tPersonController.do?saveFocusCustomer", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200) {
					if (response != null) { 
						// Re-enables the button that examine disabled; here this happens only for
						// a non-null reply, and onFailure re-enables it as well.
						affirm.setEnabled(true);
						String loginStaus = response.optString("loginStaus");
						if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
						// Only "1" counts as saved; any other result, including a missing one, is
						// reported as an already added phone number.
						if(response.optString("result").equals("1")){
							// With no loaded record the save counts as a new customer, so the
							// success page opens before this screen closes.
							if(info==null){
								//则是新增顾客
								Intent intent = new Intent(AddClientActivity.this, AddSucceedActivity.class);
								startActivity(intent, AddClientActivity.this);
							}else{
								showToast("修改成功");
							}
							closeActivity();
						}else{
							showToast("该手机号码已添加");
						}
				}
			}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				affirm.setEnabled(true);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});

	}

	/** 
	 * (修改) 获取Vip列表
	 * */
	private void getClientVip() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		onPost("http://api.host.example:8889/tPersonController.do?addFocusCustomer", params,new JsonResponseHandler(){
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200) {
					if (response != null) { 
						String loginStaus = response.optString("loginStaus");
						if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
						List<VipLevelVO> listVip=JsonParse.getVipData(response);
						// Each level's name goes into list at the same index and its id into map
						// under that name. For levels A (id 3) and B (id 7), list becomes {A, B}
						// and map {A=3, B=7}; upDateYear then loads the wheel.
						list=new String[listVip.size()];
						if(listVip!=null&&listVip.size()>0){
							for(int i=0;i<listVip.size();i++){
								VipLevelVO vo=listVip.get(i);
								list[i]=vo.getVipName();
								map.put(vo.getVipName(), vo.getId());//用于提交
							}
							upDateYear();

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
	
	/**
	 * 判断输入内容的正确性
	 */
	private void examine() {
		// submit reads these copies rather than the views.
		name = et_client_name.getText().toString().trim();
		phone = et_phone_number.getText().toString().trim();
		remark = et_remark.getText().toString().trim();

		// 判断输入的名字和手机号码的正确性
		if (TextUtils.isEmpty(name)) {
			showToast("请输入姓名");
		} else if (!StringUtils.isMobileNO(phone)) {
			showToast("手机号码不合法");
		}else if(StringUtils.containsEmoji(remark)||StringUtils.containsEmoji(name)){
			showToast("文字不能存在表情");
		} else {
				// Stays disabled until the request's callback re-enables it, so a double tap
				// cannot send two saves.
				affirm.setEnabled(false);
				submit();
		}
	}

	/* 添加VIP等级 */
	private void upDateYear() {
		// Also sets mCurrentVip to the current item, so pressing OK without scrolling still picks
		// a level.
		if (list != null && list.length > 0) {
			adapter = new ArrayWheelAdapter<>(this, list);
			adapter.setTextSize(15);
			adapter.setTextColor(Color.rgb(0, 0, 0));
			VIP.setViewAdapter(adapter);
			mCurrentVip = list[VIP.getCurrentItem()];
		}
	}

	/**
	 * 加载VIP等级选择view
	 * 
	 * @return
	 */
	private View getDataPick() {

		// Reuses a date picker layout: the "year" wheel becomes the VIP wheel and the other four
		// wheels are hidden.
		view = inflater.inflate(R.layout.wheel_date_picker_old, null);
		
		TextView text_cancel = (TextView) view.findViewById(R.id.text_cancel);// 取消按钮
		TextView text_ok = (TextView) view.findViewById(R.id.text_ok);// 确认按钮
		VIP = (WheelView) view.findViewById(R.id.year);
		month = (WheelView) view.findViewById(R.id.month);
		day = (WheelView) view.findViewById(R.id.day);
		min = (WheelView) view.findViewById(R.id.min);
		sec = (WheelView) view.findViewById(R.id.sec);

		month.setVisibility(View.GONE);
		day.setVisibility(View.GONE);
		min.setVisibility(View.GONE);
		sec.setVisibility(View.GONE);
		VIP.setVisibleItems(7);

		// 取消按钮
		text_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes the picker and restores the confirm button without touching
				// et_vip.
				mLinearLayout.setVisibility(View.GONE);
				affirm.setVisibility(View.VISIBLE);
			}
		});
		// 确认按钮
		text_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				affirm.setVisibility(View.VISIBLE);
				// Writes the level last set by upDateYear or onChanged; the picker only opens when
				// list has entries.
				et_vip.setText(mCurrentVip);
				mLinearLayout.setVisibility(View.GONE);
			}
		});

		return view;
	}

}
