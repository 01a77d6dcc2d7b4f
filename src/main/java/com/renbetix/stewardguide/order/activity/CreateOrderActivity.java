/*
 * Builds a sales order on one screen: a customer, pickup or delivery with an address, goods lines
 * with per-spec quantities and edited prices or discounts, a payment type and a remark, all sent
 * together by Api.createOrder. Server answers arrive in onSucceed keyed by request code, and each
 * price-affecting change ends in calculateAllPrice, whose totals land in freightCalculate and are
 * then read by onClick and the spec dialog. onCreate's order matters: init reads intent extras and
 * views before fillView uses them, and listeners are attached only after the initial radio state
 * is set. Two broadcast receivers and EventBus events feed searched goods, edited addresses, pay
 * type and customer choices back into the same shared list and fields.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.customer.activity.AddCustomerAddressActivity;
import com.renbetix.stewardguide.customer.activity.CustomerAddressListActivity;
import com.renbetix.stewardguide.customer.activity.RecordOfflineChooseCustomerActivity;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.MemberOrderEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.listener.OrderCompileAddressListener;
import com.renbetix.stewardguide.customer.reciver.OrderCompileAddressReceiver;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.OrderAddSearchGoodsListener;
import com.renbetix.stewardguide.goods.reciver.OrderAddSearchGoodsReceiver;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.listener.CreateOrderListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.listener.OnFreightCalculateListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.adapter.CreateOrderGoodsAdapter;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;
import com.renbetix.stewardguide.order.entity.OrderCodeVO;
import com.renbetix.stewardguide.order.entity.OrderFareEntity;
import com.renbetix.stewardguide.order.entity.SpecInfoVo;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CalculateUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements every callback interface the dialogs, receivers and Api calls use, so all of them
 * report back to this single instance and mutate its shared fields.
 */
public class CreateOrderActivity extends BaseActivity implements View.OnClickListener ,NetWorkListener,CreateOrderListener
        ,OnFreightCalculateListener, OrderAddSearchGoodsListener ,RadioGroup.OnCheckedChangeListener,AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, OrderCompileAddressListener, OnAffirmOrCancelListener {

    @BindView(R.id.iv_customer_photo)
    ImageView iv_customer_photo;
    @BindView(R.id.mRelativeLayout_customer_info)
    RelativeLayout mRelativeLayout_customer_info;
    @BindView(R.id.mRelativeLayout_name)
    RelativeLayout mRelativeLayout_name;
    @BindView(R.id.tv_customer_phone)
    TextView tv_customer_phone;
    @BindView(R.id.tv_input_name)
    TextView tv_input_name;
    private TextView tv_title_right, tv_title_left, tv_title, tv_receipt_name, tv_receipt_phone, tv_receipt_address, tv_freight,
            tv_order_discount, tv_pay_type , tv_goods_number , tv_pay_amount,tv_goods_number1,tv_pay_amount1, tv_create_order;
    private RadioGroup mRadioGroup;
    private RadioButton rb_picked_up,rb_logistics;
    private RelativeLayout mRelativeLayout_choose_address,mRelativeLayout_address,mRelativeLayout_default,
            rl_freight,mRelativeLayout_add_goods,mRelativeLayout_discount;
    private ScrollView myScrollView;
    private EditText et_remark;
    private LinearLayout mLinearLayout_all_price;
    private ListViewForScrollView mListView;
    /**
     * Goods lines of the order; the adapter is built on this same list, so additions and removals
     * show up once notifyDataSetChanged runs in freightCalculate.
     */
    private List<CreateOrderEntity> list = new ArrayList<>();
    /**
     * Member entries for the customer's cid, replaced when the member-list response arrives and
     * used by CalculateUtils.calculateMemberDiscount.
     */
    private List<MemberOrderEntity> memberList = new ArrayList<>();
    /**
     * Passed to every calculateMemberDiscount call and sent with the order in submitOrder, so both
     * work from the same map.
     */
    private Map<String,MemberOrderEntity> chooseMember = new HashMap<>();
    /**
     * Handed to the spec dialog; updateSpecNumber reads it by the row position it is given to show
     * each row's quantity badge.
     */
    private List<TextView> specNumberTextView = new ArrayList<>();
    /**
     * Present when an existing order is being re-opened; its orderId is sent with createOrder, and
     * an empty string is sent otherwise.
     */
    private OrderCodeVO order;
    private TFocusCustomerVO customerVO;
    private CreateOrderGoodsAdapter adapter;
    /**
     * Becomes true once delivery has been chosen; getCustomerInfo uses it to decide between
     * showing the address chooser and falling back to pickup.
     */
    private boolean isCheck = false;
    private OrderAddSearchGoodsReceiver receiver;
    private OrderCompileAddressReceiver addressReceiver;
    /**
     * Label shown for payType "1"; the pay-method response replaces it with the wording for the
     * company setting.
     */
    private String payTypeTitle = "微信、支付宝或储值支付";
    /**
     * True when the goods line being edited has two spec header dimensions; it selects the spec
     * list in updateSpecNumber and is passed to the spec dialog.
     */
    boolean flag = false;
    /**
     * Totals filled by freightCalculate; onClick and showSpecDialog read them, so
     * calculateAllPrice must have reported at least once before those run.
     */
    private BigDecimal allNumber, payPrice, allPrice, allOriginalPrice;
    private BigDecimal allFare;
    private BigDecimal lowestDiscount;
    /**
     * "1" while the price field is being edited, "2" while the discount field is; each text
     * watcher sets it just before calling calculateModifyPrice.
     */
    private String modifyType = "1";
    /**
     * Guards against the two price fields rewriting each other: setText inside one case fires the
     * other field's watcher at once, and the cleared flag makes that nested call skip its work.
     */
    private boolean flag1 = true;
    private boolean flag2 = true;
    /**
     * Shows at most two decimals and drops trailing zeros, so 75.0 is displayed as "75".
     */
    DecimalFormat nf = new DecimalFormat("#.##");
    /**
     * Freight template from the fare response; stays null until then and is passed to
     * calculateTotal on every recalculation.
     */
    private OrderFareEntity fareEntity;
    /**
     * Whole-order discount on a ten-point scale, where TEN means no discount; addGoods applies it
     * to each newly added line.
     */
    private BigDecimal orderDiscount  = BigDecimal.TEN;
    /**
     * Delivery address; null means none chosen, and it is serialized as-is into createOrder.
     */
    private CustomerAddressListEntity tAddressEntity = new CustomerAddressListEntity();
    /**
     * "0" for pickup, "1" for delivery; fed to calculateTotal for freight and to createOrder.
     */
    private String receiptType = "0";
    /**
     * "1" for online payment and "2" for offline cash, per the labels set in onEventReceived.
     */
    private String payType = "1";
    /**
     * Company pay-method setting from the server, forwarded to ChoosePayTypeActivity.
     */
    private String supportPay = "0";
    /**
     * Count and amount views inside the inventory dialog, registered through
     * updateInventoryDialog; freightCalculate updates them only when they are non-null.
     */
    private TextView inventoryGoodsNumber, inventoryGoodsAmount;

    /**
     * Returns true so this activity is set up for EventBus delivery; onEventReceived depends on
     * that.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls in init, or
        // every view field stays null.
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        // init must come before fillView, because fillView reads the views and the customer,
        // address and order that init loads from the intent.
        init();
        fillView();
        // These three requests run asynchronously; their answers arrive later in onSucceed, so the
        // fare is still null during the first calculateAllPrice below.
        queryFare();
        queryReceiveMethod();
        queryPayMethod();
        setGoodsReceiver();
        setAddressReceiver();
        // Resets each line's base price before the adapter first shows the list.
        actToCurrent();
        // Listeners are attached only after fillView, so the radio toggle done there does not run
        // onCheckedChanged.
        setListener();
        setAdapter();
        calculateAllPrice();
    }

    /**
     * Runs on the main thread because both branches touch views: event "059" carries the chosen
     * pay type and "029" a newly chosen customer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(final Event<Map<String, Object>> event) {
        if (event != null) {
            Map<String, Object> map = event.getData();
            switch (event.getCode()) {
                case "059":
                    // payType takes the event value even when it matches neither case, in which
                    // case the label is left as it was.
                    payType = (String)map.get("payType");
                    if (Utility.isNotEmpty(payType)) {
                        switch (payType) {
                            case "1"://其他支付方式
                                tv_pay_type.setText(payTypeTitle);
                                break;
                            case "2"://线下收银
                                tv_pay_type.setText("线下收银");
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case "029":
                    TFocusCustomerVO tFocusCustomerVO = (TFocusCustomerVO) map.get("tFocusCustomerVO");
                    // Switching customers goes through getCustomerInfo, which also drops the
                    // current address and refreshes member discounts and goods prices.
                    getCustomerInfo(tFocusCustomerVO);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The allowed receipt methods come back under GET_COMPANY_RECEIVE_METHOD_ID in onSucceed,
     * which may hide one of the radio buttons.
     */
    private void queryReceiveMethod() {
        Api.queryReceiveMethod(CreateOrderActivity.this, CreateOrderActivity.this);
    }

    /**
     * The answer sets supportPay and the pay-type label in onSucceed.
     */
    private void queryPayMethod() {
        Api.queryPayMethod(CreateOrderActivity.this, CreateOrderActivity.this);
    }

    /**
     * The fare template answer sets fareEntity and triggers a recalculation in onSucceed.
     */
    private void queryFare() {
        Api.queryFare(CreateOrderActivity.this, CreateOrderActivity.this);
    }

    /**
     * Asks the server for customer-specific goods data, only when the customer has a cid and the
     * list is not empty.
     */
    private void queryOrderGoods(){
        if (customerVO != null) {
            if (!Utility.isEmpty(customerVO.getCid())) {
                if (list != null && list.size() > 0) {
                    String cid = customerVO.getCid();
                     StringBuilder goodsIds = new StringBuilder();
                    // Joins goods ids with commas and no trailing separator, so lines with ids A
                    // and B produce "A,B".
                    for (CreateOrderEntity orderGoodsEntity : list) {
                        if (goodsIds.length() > 0) {
                            goodsIds.append(",");
                        }
                        goodsIds.append(orderGoodsEntity.getGoodsId());
                    }
                    String goodsId = goodsIds.toString();
                    // The reply replaces the whole list in the CREATE_ORDER_GOODS_LIST_ID branch
                    // of onSucceed.
                    Api.createOrderGoodsList(CreateOrderActivity.this, CreateOrderActivity.this, goodsId, cid);
                }
            }
        }
    }

    private void init(){
        // Copies the goods lines passed in the intent; againCreateOrder runs after this because it
        // walks the filled list.
        if ((List<CreateOrderEntity>) getIntent().getSerializableExtra("list") != null) {
            list.addAll((List<CreateOrderEntity>) getIntent().getSerializableExtra("list"));
        } else {
            list = new ArrayList<>();
        }
        againCreateOrder();
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rb_picked_up = (RadioButton) findViewById(R.id.rb_picked_up);
        rb_logistics= (RadioButton) findViewById(R.id.rb_logistics);
        mRelativeLayout_choose_address = (RelativeLayout) findViewById(R.id.mRelativeLayout_choose_address);
        mRelativeLayout_address = (RelativeLayout) findViewById(R.id.mRelativeLayout_address);
        tv_receipt_name= (TextView) findViewById(R.id.tv_receipt_name);
        tv_receipt_phone= (TextView) findViewById(R.id.tv_receipt_phone);
        tv_receipt_address= (TextView) findViewById(R.id.tv_receipt_address);
        mRelativeLayout_default= (RelativeLayout) findViewById(R.id.mRelativeLayout_default);
        mLinearLayout_all_price= (LinearLayout) findViewById(R.id.mLinearLayout_all_price);
        mListView= (ListViewForScrollView) findViewById(R.id.mListView);
        mRelativeLayout_add_goods= (RelativeLayout) findViewById(R.id.mRelativeLayout_add_goods);
        tv_order_discount = (TextView) findViewById(R.id.tv_order_discount);
        mRelativeLayout_discount= (RelativeLayout) findViewById(R.id.mRelativeLayout_discount);
        rl_freight = (RelativeLayout) findViewById(R.id.rl_freight);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        et_remark= (EditText) findViewById(R.id.et_remark);
        tv_goods_number = (TextView) findViewById(R.id.tv_goods_number);
        tv_goods_number1 = (TextView) findViewById(R.id.tv_goods_number1);
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
        tv_pay_amount1 = (TextView) findViewById(R.id.tv_pay_amount1);
        tv_create_order = (TextView) findViewById(R.id.tv_create_order);
        // The scan button is hidden, although setListener still wires its click.
        tv_title_right.setVisibility(View.GONE);
    }

    /**
     * Loads the customer, address and order from the intent and rebuilds each line's spec entries
     * from its inventory.
     */
    private void againCreateOrder(){
        try {
            customerVO =  (TFocusCustomerVO) getIntent().getSerializableExtra("customer");
            CustomerAddressListEntity addressEntity =  (CustomerAddressListEntity) getIntent().getSerializableExtra("address");
            order =  (OrderCodeVO) getIntent().getSerializableExtra("order");
            // An absent address extra keeps the empty default entity, which has no id and so
            // counts as no address in fillView and updateAddress.
            if (addressEntity != null) {
                tAddressEntity = addressEntity;
            }
            if (list != null && list.size() > 0) {
                for (CreateOrderEntity entity : list) {
                    if (entity.getInventoryList() != null) {
                        for (InventoryMapVO inventoryMapVO : entity.getInventoryList()) {
                            // Only specs with a quantity above zero become SpecInfoVo entries;
                            // zero-quantity specs are left out of the order.
                            if (inventoryMapVO.getQuantity().compareTo(BigDecimal.ZERO) > 0) {
                                SpecInfoVo specInfoVo = new SpecInfoVo();
                                specInfoVo.setSpecId(inventoryMapVO.getSpecId());
                                specInfoVo.setQuantity(inventoryMapVO.getQuantity());
                                specInfoVo.setSpecInfo(inventoryMapVO.getSpecInfo());
                                specInfoVo.setSpecOne(inventoryMapVO.getSpecOne());
                                specInfoVo.setSpecTwo(inventoryMapVO.getSpecTwo());
                                entity.getSpecInfoVoList().add(specInfoVo);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the title bar and restores state for a re-opened order before the customer view is
     * filled.
     */
    private void fillView(){
        tv_title.setText("开单");
        tv_title_left.setText("取消");
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.title_scan_2_5_0,0);
        myScrollView.setFocusableInTouchMode(false);
        if (order != null) {
            et_remark.setText(Utility.isNotEmpty(order.getGuideRemark()) ? order.getGuideRemark() : "");
            // For a re-opened order whose customer has an id and whose address has an id, delivery
            // is preselected and the filled address row is shown.
            if (customerVO != null && (Utility.isNotEmpty(customerVO.getCustomerId()) || (Utility.isNotEmpty(customerVO.getCid())))) {
                if (tAddressEntity != null && Utility.isNotEmpty(tAddressEntity.getId())) {
                    receiptType = "1";
                    isCheck = true;
                    // The radio listener is not attached yet, so this toggle changes only the
                    // button, not receiptType or the address.
                    rb_logistics.toggle();
                    setAddressVis(View.GONE,View.VISIBLE);
                }
            }
        }
        // getCustomerInfo clears tAddressEntity, so the passed address is kept here and put back
        // afterwards when delivery was preselected.
        CustomerAddressListEntity passedAddress = tAddressEntity;
        getCustomerInfo((TFocusCustomerVO) getIntent().getSerializableExtra("customer"));
        if (receiptType.equals("1") && passedAddress != null) {
            tAddressEntity = passedAddress;
            updateAddress();
            setAddressVis(View.GONE,View.VISIBLE);
        }
        setAddGoodsVis();
    }

    private void setGoodsReceiver(){
        receiver = new OrderAddSearchGoodsReceiver(this);
        // Broadcasts with action "2005" reach this receiver, which is built with this activity as
        // its OrderAddSearchGoodsListener.
        IntentFilter intentFilter = new IntentFilter("2005");
        registerReceiver(receiver, intentFilter);
    }

    private void setAddressReceiver(){
        addressReceiver = new OrderCompileAddressReceiver(this);
        // Broadcasts with action "1033" reach this receiver, built with this activity as its
        // OrderCompileAddressListener.
        IntentFilter intentFilter = new IntentFilter("1033");
        registerReceiver(addressReceiver, intentFilter);
    }


    /**
     * 编辑地址成功回调
     */
    @Override
    public void compileAddressSuccess(CustomerAddressListEntity tAddressEntity) {
        // An edited address replaces the current one only when their ids match; edits to other
        // addresses are ignored.
        if (tAddressEntity != null && this.tAddressEntity != null &&
                tAddressEntity.getId().equals(this.tAddressEntity.getId())) {
            this.tAddressEntity = tAddressEntity;
            updateAddress();
        }
    }

    /**
     * 设置商品置为当前价
     */
    private void actToCurrent(){
        // Sets each line's base price to its current price so later discount maths starts from it,
        // then applies member discounts over the whole list.
        if (list != null) {
            for (CreateOrderEntity createOrderEntity : list) {
                createOrderEntity.setOriginalPrice(createOrderEntity.getCurrentPrice());
            }
            CalculateUtils.calculateMemberDiscount(list, memberList, chooseMember);
        }
    }

    private void setListener(){
        tv_title_right.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
        mRelativeLayout_name.setOnClickListener(this);
        mRelativeLayout_customer_info.setOnClickListener(this);
        mRelativeLayout_default.setOnClickListener(this);
        mRelativeLayout_add_goods.setOnClickListener(this);
        mRelativeLayout_choose_address.setOnClickListener(this);
        mRelativeLayout_address.setOnClickListener(this);
        mRelativeLayout_discount.setOnClickListener(this);
        tv_create_order.setOnClickListener(this);
        tv_pay_type.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_picked_up:
                receiptType = "0";
                setAddressVis(View.GONE,View.GONE);
                tAddressEntity = null;
                break;
            case R.id.rb_logistics:
                isCheck = true;
                if (customerVO != null && (!Utility.isEmpty(customerVO.getCustomerId()) || !Utility.isEmpty(customerVO.getCid()))) {
                    receiptType = "1";
                    if (tAddressEntity != null && Utility.isNotEmpty(tAddressEntity.getId())) {
                        setAddressVis(View.GONE,View.VISIBLE);
                    } else {
                        setAddressVis(View.VISIBLE,View.GONE);
                    }
                } else {
                    showToast("请先填写顾客信息");
                    // This toggle re-enters this method through the listener, which sets
                    // receiptType back to "0" before this call's own recalculation.
                    rb_picked_up.toggle();
                }
                break;
            default:
                break;
        }
        // Freight depends on receiptType, so totals are recomputed after every change.
        calculateAllPrice();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showSpecDialog(position);
    }

    /**
     * Opens the spec dialog for the tapped line with the current totals.
     */
    public void showSpecDialog(int position){
        final CreateOrderEntity entity = list.get(position);
        if (entity.getSpecHeader() != null) {
            // One spec header means a single-dimension grid and two mean a two-dimension grid; any
            // other length or a null header keeps the previous flag value.
            if (entity.getSpecHeader().length == 1) {
                flag = false;
            } else if (entity.getSpecHeader().length == 2) {
                flag = true;
            }
        }
        DialogUtils.orderSpecDialog(CreateOrderActivity.this, entity,entity.getInventoryList(), flag , this, allNumber, payPrice, allFare, specNumberTextView);
    }

    /**
     * With goods the empty-state row hides and the totals bar shows; with an empty list it is the
     * other way round.
     */
    private void setAddGoodsVis(){
        if (list != null && list.size() > 0) {
            mRelativeLayout_default.setVisibility(View.GONE);
            mLinearLayout_all_price.setVisibility(View.VISIBLE);
        } else {
            mRelativeLayout_default.setVisibility(View.VISIBLE);
            mLinearLayout_all_price.setVisibility(View.GONE);
        }
    }

    /**
     * Returning true consumes the long press so onItemClick does not also open the spec dialog.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DialogUtils.deleteOrModify(this, position, this, list.get(position));
        return true;
    }

    /**
     * The first argument applies to the choose-address row and the second to the filled address
     * row.
     */
    private void setAddressVis(int isVis, int isGone){
        mRelativeLayout_choose_address.setVisibility(isVis);
        mRelativeLayout_address.setVisibility(isGone);
    }

    private void setAdapter(){
        adapter = new CreateOrderGoodsAdapter(CreateOrderActivity.this , list);
        mListView.setAdapter(adapter);
    }

    /**
     * Sends the list, freight template and receipt type to CalculateUtils with this activity as
     * the listener; the results are taken in by freightCalculate.
     */
    public void calculateAllPrice(){
        CalculateUtils.calculateTotal(list, this, fareEntity, receiptType);
    }

    /**
     * Totals one row of the spec grid into sum and rebuilds the line's spec entries from its whole
     * inventory.
     */
    public void updateSpecNumber(String type, CreateOrderEntity model, Map<String, InventoryMapVO> inventoryMap , int position){
        List<String> list;
        sum = BigDecimal.ZERO;
        if (flag) {
            // With two dimensions the loop walks the second spec list, and type names the row of
            // the first dimension.
            list = model.getSpecTwoList();
        } else {
            list = model.getSpecOneList();
        }
        for (String str : list) {
            if (Utility.isNotEmpty(type)) {
                // Inventory keys join the row type and spec with a comma, so type "Red" and spec
                // "L" look up "Red,L"; an empty type looks up the spec alone.
                str = type + "," + str;
            }
            InventoryMapVO inventoryMapVO = inventoryMap.get(str);
            if(inventoryMapVO!=null){
                sum = sum.add( inventoryMapVO.getQuantity());
            }
        }
        // The badge is shown only for two-dimension grids; position must be a valid index into the
        // registered badge views.
        if (flag && this.specNumberTextView.size() > 0) {
            TextView textView =  specNumberTextView.get(position);
            if (sum.compareTo(BigDecimal.ZERO) > 0) {
                textView.setVisibility(View.VISIBLE);
                // A row with quantity 3 shows "3"; a row totalling zero hides its badge and keeps
                // its space.
                textView.setText(sum + "");
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        }
        // Spec entries are cleared and rebuilt from every inventory entry, not only the current
        // row, so the line always mirrors the full grid.
        if (model.getSpecInfoVoList() != null) {
            model.getSpecInfoVoList().clear();
        }
        for (InventoryMapVO inventoryMapVO : model.getInventoryList()) {
            if (inventoryMapVO.getQuantity().compareTo(BigDecimal.ZERO) > 0) {
                SpecInfoVo specInfoVo = new SpecInfoVo();
                specInfoVo.setSpecId(inventoryMapVO.getSpecId());
                specInfoVo.setQuantity(inventoryMapVO.getQuantity());
                specInfoVo.setSpecInfo(inventoryMapVO.getSpecInfo());
                specInfoVo.setSpecOne(inventoryMapVO.getSpecOne());
                specInfoVo.setSpecTwo(inventoryMapVO.getSpecTwo());
                model.getSpecInfoVoList().add(specInfoVo);
            }
        }
    }

    /**
     * Wires the price and discount fields of a goods dialog so that editing either one recomputes
     * the other and the shown price.
     */
    @Override
    public void modifyPrice(final TextView tv_goods_price, final EditText et_goods_price_make, final EditText et_discount_decimal,
                                       final TextView tv_unit, final CreateOrderEntity entity) {
        et_goods_price_make.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Marks the price field as the source before recomputing, so calculateModifyPrice
                // takes the price-to-discount branch.
                modifyType = "1";
                calculateModifyPrice(tv_goods_price, et_goods_price_make, et_discount_decimal,tv_unit, entity);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        et_goods_price_make.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The focused field takes one colour and the unfocused field another, showing
                    // which value is being typed.
                    et_goods_price_make.setTextColor(ContextCompat.getColor(CreateOrderActivity.this,R.color.color23));
                } else {
                    et_goods_price_make.setTextColor(ContextCompat.getColor(CreateOrderActivity.this,R.color.color44));
                }
            }
        });

        et_discount_decimal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Marks the discount field as the source before recomputing, so
                // calculateModifyPrice takes the discount-to-price branch.
                modifyType = "2";
                calculateModifyPrice(tv_goods_price, et_goods_price_make, et_discount_decimal, tv_unit, entity);
            }
        });

        et_discount_decimal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_discount_decimal.setTextColor(ContextCompat.getColor(CreateOrderActivity.this,R.color.color23));
                } else {
                    et_discount_decimal.setTextColor(ContextCompat.getColor(CreateOrderActivity.this,R.color.color44));
                }
            }
        });
    }

    /**
     * Keeps price and percent in step against the line's original price, using the two flags to
     * stop the nested watcher call from undoing the edit.
     */
    private void calculateModifyPrice( TextView tv_goods_price, EditText et_goods_price_make, EditText et_discount_decimal,
                                      TextView tv_unit, CreateOrderEntity entity) {
        switch (modifyType) {
            case "1":
                String price = et_goods_price_make.getText().toString().trim();
                if (flag1) {
                    if (this.modifyType.equals("1")) {
                        // Clearing flag2 makes the discount watcher, fired by setText below, skip
                        // its branch; that nested call then resets both flags to true on its way
                        // out.
                        flag2 = false;
                    }
                    // A lone "." is skipped because new BigDecimal(".") would throw; empty or "."
                    // input clears the percent field and its unit.
                    if (Utility.isNotEmpty(price) && !".".equals(price)) {
                        BigDecimal makePrice = new BigDecimal(price);
                        // A price above the original is pulled back to the original and shown as
                        // 100 percent, so the typed price cannot exceed the original.
                        if (makePrice.compareTo(entity.getOriginalPrice()) > 0) {
                            et_goods_price_make.setText(entity.getOriginalPrice() + "");
                            et_goods_price_make.setSelection(et_goods_price_make.getText().toString().trim().length());
                            et_discount_decimal.setText("100");
                        } else {
                            // Percent is price times 100 over original, one decimal rounded half
                            // up; for original 200 and price 150 this gives 75.0, shown as "75".
                            et_discount_decimal.setText(nf.format(makePrice.multiply(BigDecimal.valueOf(100)).divide(entity.getOriginalPrice(), 1, BigDecimal.ROUND_HALF_UP)));
                        }
                        tv_unit.setText("%");
                    } else {
                        et_discount_decimal.setText("");
                        tv_unit.setText("");
                    }
                    tv_goods_price.setText("¥" + et_goods_price_make.getText().toString().trim());
                }
                break;
            case "2":
                String discount = et_discount_decimal.getText().toString().trim();
                if (flag2) {
                    if (this.modifyType.equals("2")) {
                        flag1 = false;
                    }
                    if (Utility.isNotEmpty(discount) && !".".equals(discount)) {
                        // Turns the percent into the ten-point scale, so 85 becomes 8.5; dividing
                        // by ten always terminates, so no rounding mode is needed.
                        BigDecimal discountDecimal = BigDecimal.valueOf(Double.parseDouble(discount.toString())).divide(BigDecimal.TEN);
                        // A percent above 100 is reset to "100", and that setText re-enters this
                        // method as a discount edit.
                        if (discountDecimal.compareTo(BigDecimal.TEN) > 0) {
                            et_discount_decimal.setText("100");
                            et_discount_decimal.setSelection(et_discount_decimal.getText().toString().trim().length());
                        } else {
                            // Price is original times discount times 0.1, rounded to two places;
                            // for original 200 and 8.5 this is 170.00.
                            et_goods_price_make.setText(entity.getOriginalPrice().multiply(discountDecimal).multiply(BigDecimal.valueOf(0.1)).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                            et_goods_price_make.setSelection(et_goods_price_make.getText().toString().trim().length());
                        }
                        tv_unit.setText("%");
                    } else {
                        et_goods_price_make.setText("");
                        tv_unit.setText("");
                    }
                    tv_goods_price.setText("¥" + et_goods_price_make.getText().toString().trim());
                }
                break;
            default:
                break;
        }
        // Both guards are reopened after every call so the next user edit is processed.
        flag1 = true;
        flag2 = true;
    }


    /**
     * Receives the results of a recalculation, stores them for onClick and the spec dialog, and
     * refreshes every total on screen.
     */
    @Override
    public void freightCalculate(BigDecimal payPrice, BigDecimal allPrice, BigDecimal allOriginalPrice,
                                 BigDecimal allFare, BigDecimal allNumber, BigDecimal lowestDiscount) {
        this.payPrice = payPrice;
        this.allPrice = allPrice;
        this.allOriginalPrice = allOriginalPrice;
        this.allNumber = allNumber;
        this.allFare = allFare;
        this.lowestDiscount = lowestDiscount;
        adapter.notifyDataSetChanged();
        // The freight row is shown only when the order holds at least one unit.
        if (allNumber.compareTo(BigDecimal.ZERO) > 0) {
            rl_freight.setVisibility(View.VISIBLE);
        } else {
            rl_freight.setVisibility(View.GONE);
        }
        // setScale with no rounding mode needs allFare to have at most two decimals, or it throws
        // ArithmeticException; a fare of 5 shows as "+ ¥5.00".
        tv_freight.setText("+ ¥" + allFare.setScale(2));
        tv_goods_number.setText(allNumber + "");
        tv_goods_number1.setText(allNumber + "");
        if (this.inventoryGoodsNumber != null) {
            inventoryGoodsNumber.setText(allNumber + "");
        }
        // The payable amount is payPrice plus freight, so 99.5 with 10 freight shows "¥109.5"; the
        // inventory dialog gets the same figure when it is registered.
        tv_pay_amount.setText("¥" + (payPrice.add(allFare)));
        tv_pay_amount1.setText("¥" + (payPrice.add(allFare)));
        if (this.inventoryGoodsAmount != null) {
            inventoryGoodsAmount.setText("¥" + (payPrice.add(allFare)));
        }
    }

    /**
     * Running total written by updateSpecNumber for the grid row it is summing.
     */
    BigDecimal sum;

    /**
     * Routes every clickable view in the layout; the result-based flows continue in
     * onActivityResult and onSucceed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                Intent intent = new Intent(CreateOrderActivity.this,CaptureActivity.class);
                // Scanned goods come back with the same request code as the goods picker, so both
                // are handled by the add-goods branch of onActivityResult.
                intent.putExtra("addGoods","5");
                startActivityForResult(intent,Urls.ORDER_ADD_COMMODITY_REQUEST);
                break;
            case R.id.tv_title_left:
              closeActivity();
                break;
            case R.id.mRelativeLayout_customer_info:
            case R.id.mRelativeLayout_name:
                Intent intent2 = new Intent(this, RecordOfflineChooseCustomerActivity.class);
                // Opens customer selection; the chosen customer comes back as EventBus event
                // "029".
                intent2.putExtra("keyType", "080");
                startActivity(intent2, this);
                break;
            case R.id.mRelativeLayout_default:
            case R.id.mRelativeLayout_add_goods:
                // Opens the goods picker over all goods, and its result is merged into the list by
                // onActivityResult.
                StartGoodsListEntity entity = new StartGoodsListEntity();
                entity.setUrl(Urls.TYPE_TO_GOODS);
                entity.setGoodsModelCode("ALL");
                entity.setChooseGoods("4");
                entity.setName("全部");
                StartActivity.startGoodsManageForResult(CreateOrderActivity.this, entity, Urls.ORDER_ADD_COMMODITY_REQUEST);
                break;
            case R.id.mRelativeLayout_choose_address:
            case R.id.mRelativeLayout_address:
                if (customerVO != null) {
                    // Asks whether the customer already has addresses; the ADDRESS_EXIST_ID answer
                    // opens either the address list or the new-address screen.
                    Api.getAddressNumberByCustomerId(CreateOrderActivity.this, CreateOrderActivity.this, customerVO.getCustomerId(), customerVO.getCid());
                } else {
                    showToast("请选择顾客");
                }
                break;
            case R.id.mRelativeLayout_discount:
                // lowestDiscount below ten means at least some discount is possible, so the
                // whole-order discount dialog is offered; otherwise a toast refuses.
                if (lowestDiscount.compareTo(BigDecimal.TEN) < 0) {
                    DialogUtils.discountDialog(CreateOrderActivity.this ,this , lowestDiscount);
                } else {
                    showToast("该订单暂时无法整单打折");
                }
                break;
            case R.id.tv_pay_type:
                Intent intent1 = new Intent(CreateOrderActivity.this, ChoosePayTypeActivity.class);
                intent1.putExtra("payType", payType);
                intent1.putExtra("supportPay", supportPay);
                startActivity(intent1, this);
                break;
            case R.id.tv_create_order:
                // An order totalling zero units is refused before any pay-type handling.
                if (allNumber.compareTo(BigDecimal.ZERO) == 0) {
                    showToast("订单中商品数量不能为0哦");
                    return;
                }
                // Offline cash first asks for confirmation; submitOrder then runs from
                // onDialogButton2.
                if (payType.equals("2")) {
                    DialogUtils.hintCancel(CreateOrderActivity.this, "线下收银", "您选择了线下收银，请确认您已经足额 收取了订单应付金额，订单将直接成为 已支付订单", "尚未收银", "确认收银", "", this);
                    return;
                }
                submitOrder();
                break;
        }
    }

    /**
     * Checks quantities, makes sure spec entries exist, and sends the customer, address and goods
     * as JSON together with the remark, order id, receipt type, pay type and member map.
     */
    private void submitOrder(){
        boolean isChoose = true;
        // Any single line with zero quantity blocks submission of the whole order.
        for (CreateOrderEntity entity : list) {
            if (entity.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
                isChoose = false;
                break;
            }
        }
        if (!isChoose) {
            showToast("请选择商品数量");
            return;
        }
        String remark = et_remark.getText().toString().trim();
        if (list != null && list.size() > 0) {
            CreateOrderEntity createOrderEntity = list.get(0);
            // When the first line has no spec entries, every line is rebuilt from its
            // positive-quantity inventory; this rebuild copies id, quantity and spec info but not
            // specOne or specTwo.
            if (createOrderEntity.getSpecInfoVoList() == null || createOrderEntity.getSpecInfoVoList().size() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    CreateOrderEntity orderGoodsEntity = list.get(i);
                    List<InventoryMapVO> inventoryList = orderGoodsEntity.getInventoryList();
                    if (orderGoodsEntity.getSpecInfoVoList() != null) {
                        orderGoodsEntity.getSpecInfoVoList().clear();
                    }
                    for (InventoryMapVO inventoryMapVO : inventoryList) {
                        if (inventoryMapVO.getQuantity().compareTo(BigDecimal.ZERO) > 0) {
                            SpecInfoVo specInfoVo = new SpecInfoVo();
                            specInfoVo.setSpecId(inventoryMapVO.getSpecId());
                            specInfoVo.setQuantity(inventoryMapVO.getQuantity());
                            specInfoVo.setSpecInfo(inventoryMapVO.getSpecInfo());
                            orderGoodsEntity.getSpecInfoVoList().add(specInfoVo);
                        }
                    }
                }
            }
        }
        String customerList = JsonUtilComm.objectToJson(customerVO);
        String tAddress = JsonUtilComm.objectToJson(tAddressEntity);
        String goodsList = JsonUtilComm.objectToJson(list);
        // A new order sends an empty order id, while a re-opened order sends its existing id.
        Api.createOrder(CreateOrderActivity.this, CreateOrderActivity.this, customerList, tAddress, goodsList, remark,
                order != null ? order.getOrderId() : "", receiptType, payType, chooseMember);
    }

    @Override
    public void actGoods() {

    }

    /**
     * Keeps the inventory dialog's total views so freightCalculate can update them while the
     * dialog is open.
     */
    @Override
    public void updateInventoryDialog(TextView inventoryGoodsNumber, TextView inventoryGoodsAmount) {
        this.inventoryGoodsNumber = inventoryGoodsNumber;
        this.inventoryGoodsAmount = inventoryGoodsAmount;
    }

    /**
     * Applies a discount from a dialog: type "1" to the whole order, type "2" to one line, then
     * recomputes totals.
     */
    @Override
    public void affirmDiscount(String type, BigDecimal orderDiscount, CreateOrderEntity submitEntity) {
        this.orderDiscount = orderDiscount;
        switch (type) {
            case "1"://全部商品
                // A discount of ten means none, so the label is cleared instead of showing "10折".
                if (orderDiscount.compareTo(BigDecimal.TEN) < 0) {
                    tv_order_discount.setText(orderDiscount + "折");
                } else {
                    tv_order_discount.setText("");
                }
                // Each line keeps the larger of its own discount and the order discount through
                // compareDiscount, and member discounts are reapplied afterwards.
                for (CreateOrderEntity goodsListEntity : list) {
                    compareDiscount(goodsListEntity, orderDiscount);
                }
                CalculateUtils.calculateMemberDiscount(list, memberList, chooseMember);
                break;
            case "2"://单个商品
                if (submitEntity != null) {
                    submitEntity.setCurrentDiscount(orderDiscount);
                    // The line price is original times discount times 0.1, so 200 at 8.5 gives
                    // 170.00, and it is then raised to lowestPrice if it falls below that floor.
                    submitEntity.setCurrentPrice(submitEntity.getOriginalPrice().multiply(submitEntity.getCurrentDiscount()).multiply(BigDecimal.valueOf(0.1)).setScale(2, BigDecimal.ROUND_HALF_UP));
                    if (submitEntity.getCurrentPrice().compareTo(submitEntity.getLowestPrice()) < 0) {
                        submitEntity.setCurrentPrice(submitEntity.getLowestPrice());
                    }
                    submitEntity.setDiscountType("3");
                    CalculateUtils.calculateMemberDiscount(list, memberList, chooseMember);
                }
                break;
            default:
                break;
        }
        calculateAllPrice();
    }

    /**
     * Removes the line, updates the empty-state visibility and recomputes totals.
     */
    @Override
    public void deleteList(int position) {
        list.remove(position);
        setAddGoodsVis();
        calculateAllPrice();
    }

    @Override
    public void createGoodsMakeDialog(CreateOrderEntity model) {
        // Only lines whose own discount is below ten can open the per-item discount dialog.
        if (model != null && model.getDiscount().compareTo(BigDecimal.TEN) < 0) {
            DialogUtils.orderDiscountDialog(CreateOrderActivity.this, this, model);
        } else {
            showToast("该商品暂无折扣");
        }
    }

    /**
     * 比较商品自带折扣和整单打折折扣的大小，用大的
     */
    private void compareDiscount(CreateOrderEntity createOrderEntity, BigDecimal discount) {
        // Lines without their own discount, where discount is ten or more, are left untouched.
        if (createOrderEntity.getDiscount().compareTo(BigDecimal.TEN) < 0) {
            // On the ten-point scale the larger number is the smaller cut: an item discount of 9
            // beats an order discount of 8, so a 200 item becomes 180.00.
            if (createOrderEntity.getDiscount().compareTo(discount) >= 0) {
                createOrderEntity.setCurrentDiscount(createOrderEntity.getDiscount());
            } else {
                createOrderEntity.setCurrentDiscount(discount);
            }
            createOrderEntity.setCurrentPrice(createOrderEntity.getOriginalPrice().multiply(createOrderEntity.getCurrentDiscount()).multiply(BigDecimal.valueOf(0.1)).setScale(2, BigDecimal.ROUND_HALF_UP));
            // The discounted price never goes below the line's lowestPrice.
            if (createOrderEntity.getCurrentPrice().compareTo(createOrderEntity.getLowestPrice()) < 0) {
                createOrderEntity.setCurrentPrice(createOrderEntity.getLowestPrice());
            }
            createOrderEntity.setDiscountType("3");
        }
    }

    /**
     * Dispatches every Api answer by request code after dismissing the progress indicator.
     */
    @Override
    public void onSucceed(JSONObject result, String code) {
        closeProgress();
        switch (code) {
            case Urls.CREATE_ORDER_ID:
                // A customer with no customerId sends event "021" once the order response arrives.
                if (customerVO != null && Utility.isEmpty(customerVO.getCustomerId())) {
                    EventBusUtil.sendEvent(new Event<String>("021"));
                }
                String resultInfo = result.optString("result");
                // Result "0" shows the server message; "2" means already paid and opens the order
                // list on its third tab; "1" opens the new order's detail and closes this screen.
                if (resultInfo.equals("0")) {
                    showToast(result.optString("msg"));
                } else if (resultInfo.equals("2")) {
                    showToast("订单已支付完成");
                    Intent intent = new Intent(this, AllOrderActivity.class);
                    intent.putExtra("orderStatus", "2");
                    intent.putExtra("position", 2);
                    startActivity(intent, this);
                } else if (resultInfo.equals("1")) {
                    // When a re-opened order succeeds, the old detail screen is removed from the
                    // task manager and event "052" is sent.
                    if (order != null && Utility.isNotEmpty(order.getOrderId())) {
                        MyApplication.activityTaskManager.removeActivity("GoodsOrderDetailActivity");
                                EventBusUtil.sendEvent(new Event<String>("052"));
                        }
                    String orderId = result.optString("orderId");
                    Intent intent = new Intent(this, GoodsOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent, this);
                    closeActivity();
                }
                break;
            case Urls.FARE_TEMPLATE_ID:
                fareEntity = JsonParse.getFare(result);
                if (fareEntity != null) {
                    calculateAllPrice();
                }
                break;
            case Urls.GET_COMPANY_RECEIVE_METHOD_ID:
                JSONObject receptionWay = result.optJSONObject("obj");
                // paraValue "2" allows only delivery and "1" allows only pickup; any other value
                // leaves both options.
                String wayValue = receptionWay.optString("paraValue");
                switch (wayValue) {
                    case "2"://不能自取
                        rb_picked_up.setVisibility(View.GONE);
                        // The listener is detached while delivery is forced, so onCheckedChanged's
                        // customer check and toast do not run; it is attached again afterwards.
                        mRadioGroup.setOnCheckedChangeListener(null);
                        rb_logistics.toggle();
                        isCheck = true;
                        receiptType = "1";
                        setAddressVis(View.VISIBLE,View.GONE);
                        mRadioGroup.setOnCheckedChangeListener(this);
                        break;
                    case "1"://不能配送
                        rb_logistics.setVisibility(View.GONE);
                        rb_picked_up.toggle();
                        break;
                    default:
                        break;
                }
                break;
            case Urls.GET_COMPANY_PAY_METHOD_ID:
                JSONObject payMethod = result.optJSONObject("obj");
                String payValue = payMethod.optString("paraValue");
                // paraValue "0" and "1" select their labels; any other value keeps the previous
                // label but is still stored in supportPay.
                supportPay = payValue;
                switch (payValue ) {
                    case "0":
                        payTypeTitle = "微信、支付宝或储值支付";
                        break;
                    case "1":
                        payTypeTitle = "微信或储值支付";
                        break;
                    default:
                        break;
                }
                tv_pay_type.setText(payTypeTitle);
                break;
            case Urls.ADDRESS_EXIST_ID:
                String data = result.optString("flag");
                // "Y" means the customer already has addresses, so the list screen opens with the
                // current address; otherwise the new-address screen opens.
                if (Utility.isNotEmpty(data) && data.equals("Y")) {
                    Intent intent1 = new Intent(this, CustomerAddressListActivity.class);
                    intent1.putExtra("pageStatus", Urls.ORDER_ADD_ADDRESS_REQUEST);
                    intent1.putExtra("customer", customerVO);
                    intent1.putExtra("address", tAddressEntity);
                    startActivityForResult(intent1, Urls.ORDER_ADD_ADDRESS_REQUEST);
                } else {
                    startCreateAddress();
                }
                break;
            case Urls.CREATE_ORDER_GOODS_LIST_ID:
                ArrayList<CreateOrderEntity> createOrderEntityArrayList = new ArrayList<>();
                JsonParse.getCreateOrderGoodsBean(createOrderEntityArrayList, result);
                // The server's version of the goods replaces the list; addGoods then re-adds every
                // line, resetting base prices and reapplying the order discount.
                list.clear();
                addGoods(createOrderEntityArrayList);
                break;
            case Urls.GET_MEMBER_LIST_BY_CID_ID:
                if (memberList != null) {
                    memberList.clear();
                }
                BaseArrayBean<MemberOrderEntity> baseArrayBean = (BaseArrayBean<MemberOrderEntity>) JsonUtilComm.jsonToObject(result.toString(), new TypeToken<BaseArrayBean<MemberOrderEntity>>() {
                }.getType());
                if (baseArrayBean != null && baseArrayBean.getObj() != null) {
                    // An empty or unparsable reply leaves memberList as the cleared list, so
                    // member discounts are recomputed with no members.
                    memberList = baseArrayBean.getObj();
                }
                CalculateUtils.calculateMemberDiscount(list, memberList, chooseMember);
                calculateAllPrice();
                break;
            default:
                break;
        }
    }

    /**
     * Failures only dismiss the progress indicator; no screen state changes.
     */
    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onDialogButton1(String msg) {

    }

    /**
     * The second button of the offline-cash dialog confirms that cash was taken and submits the
     * order.
     */
    @Override
    public void onDialogButton2(String msg) {
        submitOrder();
    }

    /**
     * Opens the new-address form for the current customer; the saved address returns through
     * onActivityResult.
     */
    private void startCreateAddress(){
        Intent intent = new Intent(this, AddCustomerAddressActivity.class);
        intent.putExtra("pageStatus", Urls.ORDER_CUSTOMER_ADDRESS_TO_ADD_REQUSET);
        intent.putExtra("customer", customerVO);
        startActivityForResult(intent, Urls.ORDER_CUSTOMER_ADDRESS_TO_ADD_REQUSET);
    }

    /**
     * Branches on resultCode, not requestCode, so any screen returning these codes feeds the same
     * paths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Urls.ORDER_ADD_COMMODITY_RESULT) {
            // Picked goods are merged, the empty state updated, and customer-specific prices
            // requested for the whole list.
            List<CreateOrderEntity> createOrderEntityList = (List<CreateOrderEntity>) data.getSerializableExtra("list");
            addGoods(createOrderEntityList);
            setAddGoodsVis();
            queryOrderGoods();
        } else if (resultCode == Urls.ORDER_ADD_ADDRESS_RESULT || resultCode == Urls.ORDER_CUSTOMER_ADDRESS_TO_ADD_RESULT) {
            // A returned address replaces the current one and the filled address row is shown.
            tAddressEntity = (CustomerAddressListEntity) data.getSerializableExtra("address");
            updateAddress();
            setAddressVis(View.GONE,View.VISIBLE);
        }
    }

    /**
     * Stores the new customer, including null; a non-null customer resets the address, refreshes
     * views and reloads member and goods pricing.
     */
    private void getCustomerInfo(TFocusCustomerVO customerVO) {
        this.customerVO = customerVO;
        if (customerVO != null) {
            // The previous address is dropped; fillView puts a passed address back after this call
            // when delivery was preselected.
            tAddressEntity = null;
            updateCustomerInfo();
            // If delivery has ever been chosen, the address chooser shows; otherwise pickup is
            // toggled on.
            if (customerVO != null && isCheck) {
                setAddressVis(View.VISIBLE,View.GONE);
            } else {
                setAddressVis(View.GONE,View.GONE);
                rb_picked_up.toggle();
            }
            // With a cid, member discounts wait for the member-list reply; without one they are
            // recomputed now from the current memberList.
            if (customerVO != null && Utility.isNotEmpty(customerVO.getCid())){
                Api.getCustomerMemberByCid(CreateOrderActivity.this, CreateOrderActivity.this, customerVO.getCid());
            } else {
                CalculateUtils.calculateMemberDiscount(list, memberList, chooseMember);
                calculateAllPrice();
            }
            queryOrderGoods();
        }
    }

    /**
     * 搜索商品成功回调
     */
    @Override
    public void searchGoodsSuccess(List<CreateOrderEntity> createOrderEntities) {
        if (createOrderEntities != null) {
            addGoods(createOrderEntities);
            setAddGoodsVis();
            queryOrderGoods();
        }
    }

    private void updateCustomerInfo() {
        // A customer without customerId or cid is treated as no customer, and the field is reset
        // to null.
        if (customerVO != null && (Utility.isNotEmpty(customerVO.getCustomerId()) || Utility.isNotEmpty(customerVO.getCid()))) {
            mRelativeLayout_customer_info.setVisibility(View.VISIBLE);
            mRelativeLayout_name.setVisibility(View.GONE);
            tv_input_name.setText(customerVO.getName());
            tv_customer_phone.setText(Utility.isNotEmpty(customerVO.getPhoneNo()) ? customerVO.getPhoneNo() : "");
            ImageUtils.setImageUrlCir(this, customerVO.getPhoto(), iv_customer_photo, R.mipmap.customer_default_avatar,4f);
            updateAddress();
        } else {
            mRelativeLayout_customer_info.setVisibility(View.GONE);
            mRelativeLayout_name.setVisibility(View.VISIBLE);
            customerVO = null;
        }
    }

    /**
     * Shows the address or, when it has no id, clears both the fields and tAddressEntity itself.
     */
    private void updateAddress() {
        if (tAddressEntity != null && Utility.isNotEmpty(tAddressEntity.getId())) {
            tv_receipt_name.setText(tAddressEntity.getName());
            tv_receipt_phone.setText(tAddressEntity.getPhoneNo());
            // Province, city, area and detail address are joined with no separators, and the city
            // is left out when empty.
            tv_receipt_address.setText(tAddressEntity.getProvinceId() +
                    (Utility.isNotEmpty(tAddressEntity.getCityId()) ? tAddressEntity.getCityId() : "")
                    + tAddressEntity.getArea() + tAddressEntity.getAddress());
        } else {
            tAddressEntity = null;
            tv_receipt_name.setText("");
            tv_receipt_phone.setText("");
            tv_receipt_address.setText("");
        }
    }

    /**
     * Adds only goods whose goodsId is not already in the list, so existing lines keep their
     * quantities and edited prices.
     */
    private void addGoods(List<CreateOrderEntity> createOrderEntityList) {
        if (createOrderEntityList != null && createOrderEntityList.size() > 0) {
            for (CreateOrderEntity createOrderEntity : createOrderEntityList) {
                boolean flag = true;
                for (CreateOrderEntity createOrderEntity1 : list) {
                    if (createOrderEntity1.getGoodsId().equals(createOrderEntity.getGoodsId())) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    list.add(createOrderEntity);
                    // New lines take their current price as base and get the whole-order discount
                    // when one below ten is active.
                    createOrderEntity.setOriginalPrice(createOrderEntity.getCurrentPrice());
                    if (orderDiscount.compareTo(BigDecimal.TEN) < 0) {
                        compareDiscount(createOrderEntity, orderDiscount);
                    }
                    CalculateUtils.calculateMemberDiscount(list, memberList, chooseMember);
                }
            }
            // Totals are recomputed once after the merge, and only when the incoming list is
            // non-empty.
            calculateAllPrice();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers registered in onCreate are unregistered here; the null checks cover a
        // screen closed before they were set.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (addressReceiver != null) {
            unregisterReceiver(addressReceiver);
        }
    }
}
