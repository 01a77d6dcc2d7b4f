/*
 * Lets the user create or edit a customer's delivery address and submits it to the server.
 * onCreate reads the address entity, customer and pageStatus extras, configures the
 * province/city/district picker and wires the listeners. pageStatus chooses the title, the button
 * text and which prefill runs. Picker selections write the province, city and area fields, and
 * saveEntity copies them with the typed fields into addressEntity before checkParams calls the
 * edit or add API. The NetWorkListener callbacks close the progress indicator and, on a success
 * message, close the screen, broadcast the edited entity or return the new address id, depending
 * on pageStatus.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * des:新建/编辑-收货地址界面
 */
public class AddCustomerAddressActivity extends BaseActivity implements View.OnClickListener,
		NetWorkListener {

	/**
	 * Views are bound once in init; save clicks go to mRelativeLayout_btn, while tv_bottom_btn
	 * only shows the label.
	 */
	private EditText et_recipient,et_phone,et_detail_address;
	private TextView tv_area,tv_bottom_btn,tv_title,tv_title_left;
	private RelativeLayout ll03,mRelativeLayout_btn;
	//页面状态（1006、1032、1034：新建收货地址，1033：编辑收货地址）
	private int pageStatus;
	//地址详情
	private CustomerAddressListEntity addressEntity;
	//客户实体类
	private TFocusCustomerVO tFocusCustomerVO;
	//省市区选择器
	private CityPickerView mPicker = new CityPickerView();
	//收件人,手机号,省,市,地区,详细地址
	private String name,phoneNo,province,city,area,address;

	//当前城市组合对象
	private StringBuilder storeAddress = new StringBuilder();


	/**
	 * The order matters: init initialises mPicker and binds the views that setListener attaches
	 * to, and setAdapter applies its config to that initialised picker.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_customer_address);
		init();
		setAdapter();
		setListener();
	}

	private void init() {
		//地址组件初始化
		mPicker.init(this);
		// Supplied by the caller when editing; when it is null, saveEntity creates a fresh entity
		// at save time.
		addressEntity = (CustomerAddressListEntity) getIntent().getSerializableExtra("addressEntity");
		tFocusCustomerVO = (TFocusCustomerVO) getIntent().getSerializableExtra("customer");
		// If the value matches none of the cases below, the title, button text and fields keep
		// whatever the layout sets.
		pageStatus = getIntent().getIntExtra("pageStatus",0);

		//标题
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		//收货人姓名
		et_recipient = (EditText) findViewById(R.id.et_recipient);
		//手机号
		et_phone = (EditText) findViewById(R.id.et_phone);
		//选省市地址
		ll03 = (RelativeLayout) findViewById(R.id.ll03);
		tv_area = (TextView) findViewById(R.id.tv_area);
		//详细地址
		et_detail_address = (EditText) findViewById(R.id.et_detail_address);
		//底部保存按钮
		tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);
		mRelativeLayout_btn = (RelativeLayout) findViewById(R.id.mRelativeLayout_btn);

		// Three of the four cases start a new address prefilled from the customer. Only
		// COMPILE_CUSTOMER_ADDRESS prefills from the existing address, and
		// ORDER_CUSTOMER_ADDRESS_TO_ADD_REQUSET labels the button to save and use the address.
		switch(pageStatus){
			case Urls.ORDER_ADD_ADDRESS_REQUEST:
				//创建收货地址
				setTitleOrButtonText("新建收货地址", "保存");
				addCustomerFillView();
				break;
			case Urls.CUSTOMER_DETAIL_TO_ADDRESS:
				//与创建收货地址相同
				setTitleOrButtonText("新建收货地址","保存");
				addCustomerFillView();
				break;
			case Urls.COMPILE_CUSTOMER_ADDRESS:
				//编辑客户收货地址
				setTitleOrButtonText("编辑收货地址","保存");
				fillView();
				break;
			case Urls.ORDER_CUSTOMER_ADDRESS_TO_ADD_REQUSET:
				//创建新的客户收货地址
				setTitleOrButtonText("新建收货地址","保存并使用");
				addCustomerFillView();
				break;
		}
	}

	private void setTitleOrButtonText(String title,String buttonText){
		tv_title.setText(title);
		tv_bottom_btn.setText(buttonText);
	}

	//填入详细地址
	private void fillView() {
		// Besides the visible fields, this seeds province, city and area, so saving without
		// reopening the picker keeps the old region. A blank city is stored as an empty string, in
		// line with how the picker clears city when it equals the province.
		if (addressEntity!=null){
			et_recipient.setText(addressEntity.getName());
			et_phone.setText(Utility.isNotEmpty(addressEntity.getPhoneNo())?addressEntity.getPhoneNo():"");
			et_detail_address.setText(addressEntity.getAddress());
			//一级地址+二级地址+三级地址
			tv_area.setText(addressEntity.getProvinceId()
			+(Utility.isNotEmpty(addressEntity.getCityId())?addressEntity.getCityId():"")
			+addressEntity.getArea());

			// These are the same three parts joined in tv_area; for example, province 北京市, an
			// empty city and area 东城区 display as 北京市东城区.
			province = addressEntity.getProvinceId();
			city = Utility.isNotEmpty(addressEntity.getCityId())?addressEntity.getCityId():"";
			area = addressEntity.getArea();
		}
	}

	//填入当前客户信息
	private void addCustomerFillView() {
		// Only the name and phone are prefilled; the region and detailed address stay empty until
		// the user enters them.
		if (tFocusCustomerVO!=null){
			et_recipient.setText(tFocusCustomerVO.getName());
			et_phone.setText(Utility.isNotEmpty(tFocusCustomerVO.getPhoneNo())
					?tFocusCustomerVO.getPhoneNo():"");
		}
	}

	private void setListener() {
		//标题返回键
		tv_title_left.setOnClickListener(this);
		//省市组件跳转
		ll03.setOnClickListener(this);
		//保存按钮
		mRelativeLayout_btn.setOnClickListener(this);
		//省市地址组件回调函数
		mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
			@Override
			public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
				// storeAddress is rebuilt from scratch on every selection, so text from an earlier
				// pick does not linger.
				storeAddress.delete(0,storeAddress.length());
				if (province!=null){
					AddCustomerAddressActivity.this.province = province.getName().trim();
					storeAddress.append(province.getName().trim());
				}
				if (city!=null){
					// When the city name equals the province name, as with the default 北京市/北京市,
					// city is stored as empty. The label then reads 北京市东城区 rather than 北京市北京市东城区.
					if (!province.getName().trim().equals(city.getName())){
						AddCustomerAddressActivity.this.city = city.getName().trim();
					}else{
						AddCustomerAddressActivity.this.city = "";
					}
					storeAddress.append(AddCustomerAddressActivity.this.city);
				}
				// A missing district clears area, so a value from an earlier pick is not saved.
				if (district!=null){
					AddCustomerAddressActivity.this.area = district.getName().trim();
					storeAddress.append(""+district.getName().trim());
				}else{
					AddCustomerAddressActivity.this.area = "";
				}
				tv_area.setText(storeAddress.toString());
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * Sets the picker's look and its starting position (北京市/北京市/东城区), with five visible rows and
	 * wrap-around wheels. None of it takes effect until setConfig is called.
	 */
	private void setAdapter() {
		CityConfig cityConfig = new CityConfig.Builder()
				.title("选择所在地区")//标题
				.titleTextSize(17)//标题字体大小
				.titleTextColor("#000000")//标题字体颜色
				.titleBackgroundColor("#ffffff")//标题背景颜色
				.confirTextColor("#2396ff")//确定按钮文字颜色
				.confirmText("确认")//确定按钮文字
				.confirmTextSize(15)//确定按钮字体大小
				.cancelTextColor("#000000")//取消按钮文字颜色
				.cancelText("取消")//取消按钮文字
				.cancelTextSize(16)//取消按钮字体大小
				.showBackground(true)//是否显示半透明背景
				.visibleItemsCount(5)//显示item个数
				.province("北京市")//默认省级
				.city("北京市")//默认城市
				.district("东城区")//默认区县
				.provinceCyclic(true)

				.cityCyclic(true)

				.districtCyclic(true)
				.drawShadows(true)
				.setLineColor("#dedede")//中间横线的颜色
				.setLineHeigh(1)	//中间横线的高度
				.setShowGAT(true)


				.build();
		//设置样式
		mPicker.setConfig(cityConfig);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tv_title_left:
				closeActivity(); //关闭当前活动
				break;
			case R.id.ll03:
				// The keyboard is hidden first so it does not cover the picker.
				closeInputMethod(); //隐藏输入法
				mPicker.showCityPicker(); //显示省市地址
				break;
			case R.id.mRelativeLayout_btn: // 按钮
				checkParams(); //检测提交参数
				break;
		}
	}

	/**
	 * Checks run in a fixed order and only the first failure is shown: recipient, a non-empty
	 * phone, the phone format via StringUtils.isMobileNO, a chosen region (checked through
	 * tv_area's text) and the detailed address.
	 */
	private void checkParams() {
		name = et_recipient.getText().toString().trim();
		phoneNo = et_phone.getText().toString().trim();
		address = et_detail_address.getText().toString().trim();
		if (Utility.isEmpty(name)){
			showToast("请填写收货人");
		}else if (Utility.isEmpty(phoneNo)){
			showToast("请填写手机号");
		}else if (!StringUtils.isMobileNO(phoneNo)){
			showToast("手机号格式不正确");
		}else if (Utility.isEmpty(tv_area.getText().toString().trim())){
			showToast("请选择所在地区");
		}else if (Utility.isEmpty(address)){
			showToast("请填写详细地址");
		}else{
			// saveEntity runs before either request so the entity sent carries the current form
			// values.
			saveEntity();
			if (pageStatus == Urls.COMPILE_CUSTOMER_ADDRESS){
				//编辑，请求编辑客户地址
				Api.compileCustomer(this,this,addressEntity);
			}else if (addressEntity != null
					&&(Utility.isNotEmpty(addressEntity.getCustomerId())
					|| Utility.isNotEmpty(addressEntity.getCid()))){
				//新建，请求添加客户收货地址
				Api.addCustomer(this,this,addressEntity);
			}

		}
	}

	/**
	 * Reuses the passed-in entity when editing, so any other fields it already carries keep their
	 * values; otherwise it starts a new one. tFocusCustomerVO is read without a check, so a
	 * customer extra is expected here.
	 */
	private void saveEntity() {
		if (addressEntity == null) {
			addressEntity = new CustomerAddressListEntity();
		}

		addressEntity.setCustomerId(tFocusCustomerVO.getCustomerId());
		addressEntity.setCid(tFocusCustomerVO.getCid());
		addressEntity.setName(name);
		addressEntity.setPhoneNo(phoneNo);
		addressEntity.setProvinceId(province);
		addressEntity.setCityId(city);
		addressEntity.setArea(area);
		addressEntity.setAddress(address);
	}

	/**
	 * Success is judged by comparing the response's "mag" string with Urls.MAG_SUCCESS; any other
	 * value leaves the screen open with no message.
	 */
	@Override
	public void onSucceed(JSONObject result, String port) {
		closeProgress();
		String msg = result.optString("mag");
		//根据端口判断
		switch (port){
			case Urls.ADD_CUSTOMER_ADDRESS_ID: // 保存
				if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
					showToast("保存成功");
					// After an add, pageStatus chooses the exit: close the screen; post event 045
					// and call closeActivity twice; do nothing for the edit status; or hand the
					// new id back to the order screen.
					switch (pageStatus){
						case Urls.ORDER_ADD_ADDRESS_REQUEST:
							//新增收货地址
							closeActivity();
							break;
						case Urls.CUSTOMER_DETAIL_TO_ADDRESS:
							//刷新收货地址并关闭
							EventBusUtil.sendEvent(new Event<>("045"));
							closeActivity();
							closeActivity();
							break;
						case Urls.COMPILE_CUSTOMER_ADDRESS:
							break;
						case Urls.ORDER_CUSTOMER_ADDRESS_TO_ADD_REQUSET: // 创建收货地址返回订单界面
							// The new address id is read from the "obj" object of the response.
							JSONObject object = result.optJSONObject("obj");
							String id = object.optString("id");
							//id赋给地址实体类
							backCreateOrderAct(id);
							break;
					}
				}
				break;
			// The edited entity is broadcast with action "1033" under the extra "entity" before
			// the screen closes.
			case Urls.COMPILE_CUSTOMER_ADDRESS_URL_ID: // 编辑
				if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
					//广播编辑后的地址
					Intent call = new Intent("1033");
					call.putExtra("entity",addressEntity);
					sendBroadcast(call);
					showToast("编辑成功");
					closeActivity();
				}
				break;
		}
	}

	/**
	 * Failure and error only dismiss the progress indicator; the form keeps what was entered, so
	 * the user can submit again.
	 */
	@Override
	public void onFail() {
		closeProgress();
	}

	@Override
	public void onError(Exception e) {
		closeProgress();
	}

	/**返回创建订单界面*/
	private void backCreateOrderAct(String id) {
		//赋值id，放回intent
		Intent intent = new Intent();
		// The server-issued id is set on the entity before the entity is returned as the "address"
		// extra with result code ORDER_CUSTOMER_ADDRESS_TO_ADD_RESULT.
		addressEntity.setId(id);
		intent.putExtra("address",addressEntity);
		setResult(Urls.ORDER_CUSTOMER_ADDRESS_TO_ADD_RESULT,intent);
		closeActivity();
	}

}
