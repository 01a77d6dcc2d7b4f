/*
 * Confirms shipment of one order: the delivery type, order id and order entity come from the
 * launching Intent, and the entity, when present, prefills the customer and the receiver address.
 * The user can then pick a customer, which arrives as EventBus event "029", and pick an address.
 * Picking an address first asks the server whether the customer has any addresses, then opens
 * either the address list or the add-address screen, and the result comes back in
 * onActivityResult. The logistics number can be scanned and the company picked from a list.
 * customerVO and tAddressEntity are shared by all these paths, and an address can only be chosen
 * once customerVO is set. The confirm button validates the fields and calls Api.shipments. On
 * success it broadcasts event "052", removes two earlier screens by name and closes.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.activity.AddCustomerAddressActivity;
import com.renbetix.stewardguide.customer.activity.CustomerAddressListActivity;
import com.renbetix.stewardguide.customer.activity.RecordOfflineChooseCustomerActivity;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.entity.OrderOperationBtnEntity;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 发货详情页面
 */
public class OrderShipmentsDetailActivity extends BaseActivity implements View.OnClickListener , NetWorkListener {
    //标题栏
    private TextView tv_title_left, tv_title;
    //顾客信息
    private TextView tv_customer_name, tv_customer_phone;
    //请选择地址
    private RelativeLayout mRelativeLayout_choose_address;
    //已选地址
    private RelativeLayout mRelativeLayout_address;
    //选择地址
    private TextView tv_receipt_name, tv_receipt_phone, tv_receipt_address;
    //物流信息
    private LinearLayout mLinearLayout_logistics;
    //快递单号
    private EditText et_logisticsNum;
    //物流单号扫描
    private ImageView iv_logistics_scan;
    //物流公司选择
    private TextView tv_logisticsCom;
    //确认按钮
    private TextView tv_affirm;

    /**
     * deliveryCode and deliveryName are set only by the logistics company result. The confirm
     * handler declares its own local logisticsNum read from the EditText, so a scanned number
     * reaches the request through the EditText, not through this field.
     */
    private String orderId, deliveryType, deliveryCode,deliveryName, logisticsNum;
    /**
     * Null until it is built from the entity's customer or delivered by event "029". The address
     * buttons refuse to act while it is null.
     */
    private TFocusCustomerVO customerVO;
    //收获人信息
    private CustomerAddressListEntity tAddressEntity;
    //订单对象
    private OrderOperationBtnEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shipments_detail);
        init();
        fillView();
        setListener();
    }

    /**
     * 初始化控件
     */
    private void init() {
        // "1" hides the logistics block, and "2" makes the logistics number and company mandatory
        // on confirm.
        deliveryType = getIntent().getStringExtra("deliveryType");
        orderId = getIntent().getStringExtra("orderId");
        // May be null, in which case fillView prefills nothing and the customer fields stay open
        // for selection.
        entity = (OrderOperationBtnEntity) getIntent().getSerializableExtra("entity");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
        tv_customer_phone = (TextView) findViewById(R.id.tv_customer_phone);
        mRelativeLayout_choose_address = (RelativeLayout) findViewById(R.id.mRelativeLayout_choose_address);
        mRelativeLayout_address = (RelativeLayout) findViewById(R.id.mRelativeLayout_address);
        tv_receipt_name = (TextView) findViewById(R.id.tv_receipt_name);
        tv_receipt_phone = (TextView) findViewById(R.id.tv_receipt_phone);
        tv_receipt_address = (TextView) findViewById(R.id.tv_receipt_address);
        mLinearLayout_logistics = (LinearLayout) findViewById(R.id.mLinearLayout_logistics);
        et_logisticsNum = (EditText) findViewById(R.id.et_logisticsNum);
        tv_logisticsCom = (TextView) findViewById(R.id.tv_logisticsCom);
        iv_logistics_scan = (ImageView) findViewById(R.id.iv_logistics_scan);
        tv_affirm = (TextView) findViewById(R.id.tv_affirm);
    }

    /**
     * 填充视图
     */
    private void fillView() {
        // 填充顾客
        if(entity != null){
            // A customer is built only when the entity carries a customerId. In that case tapping
            // the customer fields later shows a toast instead of opening the chooser.
            if (Utility.isNotEmpty(entity.getCustomerId())) {
                customerVO = new TFocusCustomerVO();
                customerVO.setCustomerId(entity.getCustomerId());
                customerVO.setName(entity.getCustomerName());
                customerVO.setPhoneNo(entity.getCustomerMobile());
                tv_customer_name.setText(entity.getCustomerName());
                tv_customer_phone.setText(entity.getCustomerMobile());
            }

            // The address is prefilled only when the entity has an addressId. The entity's
            // province and city values go into the id fields, and the same values are shown in the
            // text below.
            if (Utility.isNotEmpty(entity.getAddressId())) {
                tAddressEntity = new CustomerAddressListEntity();
                tAddressEntity.setId(entity.getAddressId());
                tAddressEntity.setName(entity.getReceiverName());
                tAddressEntity.setPhoneNo(entity.getReceiverPhone());
                tAddressEntity.setProvinceId(entity.getReceiverProvince());
                tAddressEntity.setCityId(entity.getReceiverCity());
                tAddressEntity.setArea(entity.getReceiverRegion());
                tAddressEntity.setAddress(entity.getReceiverDetailInfo());
                tv_receipt_name.setText( !Utility.isEmpty(entity.getReceiverName()) ? entity.getReceiverName() : "" );
                tv_receipt_phone.setText(!Utility.isEmpty(entity.getReceiverPhone()) ? entity.getReceiverPhone() : "");
                // Empty province, city or region parts are dropped before concatenation. For
                // example, province "A", empty city, region "C" and detail "D" display as "ACD".
                tv_receipt_address.setText((Utility.isNotEmpty(entity.getReceiverProvince()) ? entity.getReceiverProvince() : "")
                        + (Utility.isNotEmpty(entity.getReceiverCity()) ? entity.getReceiverCity() : "") + (Utility.isNotEmpty(entity.getReceiverRegion()) ? entity.getReceiverRegion() : "") + entity.getReceiverDetailInfo());
                //设置地址展示
                setAddressVis(View.GONE, View.VISIBLE);
            }
        }

        // "0", and any value not listed, keeps the layout's default title and logistics block.
        if (Utility.isNotEmpty(deliveryType)) {
            switch (deliveryType) {
                case "0":

                    break;
                case "1":
                    mLinearLayout_logistics.setVisibility(View.GONE);
                    tv_title.setText("仓库发货");
                    break;
                case "2":
                    tv_title.setText("店铺发货");
                    break;
            }
        }
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_customer_name.setOnClickListener(this);
        tv_customer_phone.setOnClickListener(this);
        mRelativeLayout_choose_address.setOnClickListener(this);
        mRelativeLayout_address.setOnClickListener(this);
        iv_logistics_scan.setOnClickListener(this);
        tv_logisticsCom.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap either navigates, starts a server call whose answer is handled in onSucceed, or
        // validates and submits.
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_customer_name:
            case R.id.tv_customer_phone: {
                //跳转到选择顾客页面
                if( entity != null && Utility.isNotEmpty(entity.getCustomerId())){
                    // The prefilled customer belongs to the order, so it cannot be replaced.
                    showToast("顾客已存在,无法修改");
                } else {
                    // The chosen customer does not come back as an activity result. It arrives as
                    // EventBus event "029" in onEventReceived.
                    Intent intent = new Intent(this, RecordOfflineChooseCustomerActivity.class);
                    intent.putExtra("keyType", "080");
                    startActivity(intent, this);
                }
                break;
            }
            case R.id.mRelativeLayout_choose_address:
            case R.id.mRelativeLayout_address: {
                // Both the empty prompt and the filled address row open the same flow, which needs
                // a customer id.
                if (customerVO == null) {
                    showToast("请选择顾客");
                    return;
                }
                // The reply arrives in onSucceed under Urls.ADDRESS_EXIST_ID and decides which
                // address screen to open.
                Api.getAddressNumberByCustomerId(this, this, customerVO.getCustomerId(), "");
                break;
            }
            case R.id.iv_logistics_scan:
                // The scanner returns the number with result code LOGISTICES_NUM_RESULT.
                Intent intent3 = new Intent(this, CaptureActivity.class);
                intent3.putExtra("logisticsFlag", "logisticsFlag");
                startActivityForResult(intent3, Urls.LOGISTICES_NUM_REQUSET);
                break;
            case R.id.tv_logisticsCom:
                // The list returns deliveryCode and deliveryName with result code
                // LOGISTICES_COMPANY_RESULT.
                startActivityForResult(new Intent(this, LogisticCompanyListActivity.class), Urls.LOGISTICES_COMPANY_REQUSET);
                break;
            case R.id.tv_affirm: {
                //顾客姓名
                String customerName = tv_customer_name.getText().toString().trim();
                //顾客手机号码
                String customerPhone = tv_customer_phone.getText().toString().trim();
                //收获人名称
                String receiptName = tv_receipt_name.getText().toString().trim();
                //收获人手机号码
                String receiptPhone = tv_receipt_phone.getText().toString().trim();
                //快递公司
                String logisticsCom = tv_logisticsCom.getText().toString().trim();
                //快递单号
                String logisticsNum = et_logisticsNum.getText().toString().trim();
                // Checks run in order, and the first failure shows its toast and sends nothing.
                // The customer values are read from the TextViews, so they may come from the
                // entity or from event "029".
                if (Utility.isEmpty(customerName)) {
                    showToast("请选择顾客称呼");
                } else if (Utility.isEmpty(customerPhone)) {
                    showToast("请选择顾客手机号码");
                } else if (tAddressEntity == null) {
                    showToast("请选择收货地址");
                } else if (Utility.isEmpty(receiptName)) {
                    showToast("请选择收货人姓名");
                } else if (Utility.isEmpty(receiptPhone) || !StringUtils.isMobileNO(receiptPhone)) {
                    // Both an empty receiver phone and one rejected by StringUtils.isMobileNO give
                    // the same toast.
                    showToast("手机号码不正确，请重新输入");
                }  else if (Utility.isEmpty(logisticsNum) && deliveryType.equals("2")) {
                    // The logistics checks apply only when deliveryType is "2". For "1" the
                    // logistics block is hidden, and empty values are sent.
                    showToast("请输入快递单号");
                } else if (Utility.isEmpty(logisticsCom) && deliveryType.equals("2")) {
                    showToast("选择快递公司");
                } else {
                    // logisticsCom is the company name shown on screen. deliveryCode comes from
                    // the company list and stays null if no company was picked. The address and
                    // customer are sent as JSON strings.
                    Api.shipments(this,this,orderId, logisticsCom,logisticsNum,deliveryType ,deliveryCode, JsonUtilComm.objectToJson(tAddressEntity),JsonUtilComm.objectToJson(customerVO));
                }
                break;
            }

        }
    }

    @Override
    public void onSucceed(JSONObject reqResult, String requestCode) {
        // The progress indicator is closed before the response is handled, whichever request it
        // answers.
        closeProgress();
        switch (requestCode) {
            //查询顾客地址数量
            case Urls.ADDRESS_EXIST_ID: {
                String num = reqResult.optString("flag");
                // "Y" means the customer already has addresses, so the list opens with the current
                // selection. Otherwise the add screen opens. Both screens return the address under
                // "address".
                if (Utility.isNotEmpty(num) && num.equals("Y")) {
                    Intent intent = new Intent(this, CustomerAddressListActivity.class);
                    intent.putExtra("pageStatus", Urls.ORDER_ADD_ADDRESS_REQUEST);
                    intent.putExtra("customer", customerVO);
                    intent.putExtra("address", tAddressEntity);
                    startActivityForResult(intent, Urls.ORDER_ADD_ADDRESS_REQUEST);
                } else {
                    Intent intent = new Intent(this, AddCustomerAddressActivity.class);
                    intent.putExtra("pageStatus", Urls.ORDER_CUSTOMER_ADDRESS_TO_ADD_REQUSET);
                    intent.putExtra("customer", customerVO);
                    startActivityForResult(intent, Urls.ORDER_CUSTOMER_ADDRESS_TO_ADD_REQUSET);
                }
                break;
            }
            //发货
            case Urls.SHIPMENTS_ID: {
                String mag = reqResult.optString("mag");
                // Only a "mag" equal to Urls.MAG_SUCCESS counts as shipped. Any other value,
                // including empty, shows the failure toast and keeps the screen open.
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("发货成功");
                    // Event "052" tells other subscribers that the order has shipped. Removing the
                    // two activities by name keeps the user from returning to screens that show
                    // the old order state.
                    EventBusUtil.sendEvent(new Event<>("052"));
                    ActivityTaskManager.removeActivity("GoodsOrderDetailActivity");
                    ActivityTaskManager.removeActivity("OrderShipmentsActivity");
                    closeActivity();
                } else {
                    showToast("发货失败，请稍后尝试");
                }
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Network errors only close the progress indicator and show no message.
        closeProgress();
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both address result codes deliver the chosen address under "address".
        // Branches are keyed on resultCode only, so any other code changes nothing.
        if (resultCode == Urls.ORDER_ADD_ADDRESS_RESULT || resultCode == Urls.ORDER_CUSTOMER_ADDRESS_TO_ADD_RESULT) {
            // The result Intent is read without a null check, so these result codes must always
            // come with data.
            tAddressEntity = (CustomerAddressListEntity) data.getSerializableExtra("address");
            // updateAddress clears the selection if the returned address has no id.
            updateAddress();
            //设置地址展示
            setAddressVis(View.GONE, View.VISIBLE);
        } else if (resultCode == Urls.LOGISTICES_NUM_RESULT) { //物流扫描快递单号
            logisticsNum = data.getStringExtra("logisticsNum");
            // The scanned value is written into the editable field, so the user can still correct
            // it before confirming.
            et_logisticsNum.setText(Utility.isNotEmpty(logisticsNum) ? logisticsNum : "");
        } else if (resultCode == Urls.LOGISTICES_COMPANY_RESULT) {   //选择快递公司
            deliveryCode = data.getStringExtra("deliveryCode");
            deliveryName= data.getStringExtra("deliveryName");
            // deliveryCode is sent with the shipment, while the displayed name is what the confirm
            // handler reads as the company.
            tv_logisticsCom.setText(deliveryName);
        }
    }

    /**
     * 通过eventBus传递过来的顾客信息
     *
     * @param event event对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null) {
            Map<String, Object> map = event.getData();
            switch (event.getCode()) {
                // Only code "029" is handled. A new customer drops the previous address, because
                // addresses belong to a customer.
                case "029":
                    customerVO = (TFocusCustomerVO) map.get("tFocusCustomerVO");
                    tAddressEntity = null;
                    updateCustomerInfo();
                    if (customerVO != null) {
                        // With a customer, the "choose address" prompt shows and the address row
                        // hides. With no customer, both hide.
                        setAddressVis(View.VISIBLE, View.GONE);
                    } else {
                        setAddressVis(View.GONE, View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 更新顾客信息
     */
    private void updateCustomerInfo() {
        // A customer without an id counts as none and is cleared. updateAddress also runs, and
        // after event "029" the address is null, so it blanks the receiver fields.
        if (customerVO != null && Utility.isNotEmpty(customerVO.getCustomerId())) {
            tv_customer_name.setText(customerVO.getName());
            tv_customer_phone.setText(Utility.isNotEmpty(customerVO.getPhoneNo()) ? customerVO.getPhoneNo() : "");
            updateAddress();
        } else {
            tv_customer_name.setText("");
            tv_customer_phone.setText("");
            customerVO = null;
        }
    }

    /**
     * 更新地址
     */
    private void updateAddress() {
        if (tAddressEntity != null && Utility.isNotEmpty(tAddressEntity.getId())) {
            tv_receipt_name.setText(tAddressEntity.getName());
            tv_receipt_phone.setText(tAddressEntity.getPhoneNo());
            // Only the city part is checked for emptiness. Province, area and detail are appended
            // as stored.
            tv_receipt_address.setText(tAddressEntity.getProvinceId() + (Utility.isNotEmpty(tAddressEntity.getCityId()) ? tAddressEntity.getCityId() : "") + tAddressEntity.getArea() + tAddressEntity.getAddress());
        } else {
            tAddressEntity = null;
            tv_receipt_name.setText("");
            tv_receipt_phone.setText("");
            tv_receipt_address.setText("");
        }
    }

    /**
     * 设置地址展示
     *
     * @param status1 请选择地址
     * @param status2 选择地址
     */
    private void setAddressVis(int status1, int status2) {
        // Callers pass (GONE, VISIBLE) once an address is known, (VISIBLE, GONE) for a customer
        // without an address, and (GONE, GONE) with no customer.
        mRelativeLayout_choose_address.setVisibility(status1);
        mRelativeLayout_address.setVisibility(status2);

    }
}
