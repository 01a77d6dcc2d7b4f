/*
 * Edits an existing order passed in through the intent: the customer (only when the order arrived
 * without one), pickup versus logistics delivery with a shipping address, the remark, and how each
 * goods item's quantity is split across its specs. onCreate reads the intent extras, registers an
 * address-change receiver, fills the form and requests the order's goods. Every server reply
 * returns through onSucceed, which switches on the request type. Tapping a goods row fetches that
 * goods' spec data and opens a spec dialog. The dialog calls back into updateSpecNumber,
 * upDateView, affirm and onDismiss, all of which work on the shared clickEntity, flag and dialog
 * fields. Saving has two steps: modifyOrder is sent first, and the per-goods spec lists are sent
 * only after its success reply.
 */
package com.renbetix.stewardguide.order.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.activity.AddCustomerAddressActivity;
import com.renbetix.stewardguide.customer.activity.CustomerAddressListActivity;
import com.renbetix.stewardguide.customer.activity.RecordOfflineChooseCustomerActivity;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.listener.OrderCompileAddressListener;
import com.renbetix.stewardguide.customer.reciver.OrderCompileAddressReceiver;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.adapter.ModifyOrderAdapter;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;
import com.renbetix.stewardguide.order.entity.ModifyOrderGoodsSpecInfoEntity;
import com.renbetix.stewardguide.order.entity.OrderCodeVO;
import com.renbetix.stewardguide.order.entity.SpecInfoVo;
import com.renbetix.stewardguide.order.listener.ModifySpecInfoListener;
import com.renbetix.stewardguide.order.listener.OnUpdateSpecNumberListener;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @ Description : 修改订单
 */
public class ModifyOrderActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, NetWorkListener,
        OrderCompileAddressListener, ModifySpecInfoListener, OnUpdateSpecNumberListener, DialogInterface.OnDismissListener {
    /**
     * Set to true when the logistics button is checked; the customer-selection event reads it to
     * decide whether to show the address chooser.
     */
    private boolean isCheck = false;//是否为物流
    /**
     * The same list instance is handed to the adapter, so changes here only need
     * notifyDataSetChanged; it is filled by the goods reply in onSucceed.
     */
    private List<CreateOrderEntity> orderGoodsList = new ArrayList<>();
    private ModifyOrderAdapter adapter;
    /**
     * Goods row last tapped; the spec dialog callbacks, upDateBtn and onDismiss all read and
     * update this entity.
     */
    private CreateOrderEntity clickEntity;
    private TFocusCustomerVO customerVO;//客户信息
    private CustomerAddressListEntity tAddressEntity;//地址信息
    /**
     * Chosen from the spec header length in setDialogParams; it keeps its previous value when the
     * header is null or has any other length.
     */
    boolean flag = false;//是否为两级规格
    Dialog dialog;//规格编辑框
    /**
     * Running quantity total for one first-level spec, recomputed on every updateSpecNumber call.
     */
    BigDecimal sum;
    private OrderCompileAddressReceiver addressReceiver;
    private OrderCodeVO order;//订单数据
    /**
     * Set only from the intent's customer; while non-empty, the customer name and phone cannot be
     * changed.
     */
    private String orderCustomerId;//客户ID

    /**
     * 规格数量
     */
    private List<TextView> specNumberTextView = new ArrayList<>();
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_picked_up)
    RadioButton rb_picked_up;//自提
    @BindView(R.id.rb_logistics)
    RadioButton rb_logistics;//物流
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;//左按钮
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;//右按钮
    @BindView(R.id.mRelativeLayout_choose_address)
    RelativeLayout mRelativeLayout_choose_address;//选择地址
    @BindView(R.id.mRelativeLayout_address)
    RelativeLayout mRelativeLayout_address;//收货地址信息
    @BindView(R.id.tv_receipt_name)
    TextView tv_receipt_name;//收货人姓名
    @BindView(R.id.tv_receipt_phone)
    TextView tv_receipt_phone;//收货人电话
    @BindView(R.id.tv_receipt_address)
    TextView tv_receipt_address;//收货人地址
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;//顾客姓名
    @BindView(R.id.tv_customer_phone)
    TextView tv_customer_phone;//顾客电话
    /**
     * Supplied by the spec dialog through upDateView; they stay null until a dialog has reported
     * them.
     */
    TextView tv_goods_number, tv_affirm;

    /*=======================================事件总线============================*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> busEvent) {
        // Only code "029" is handled; it carries the newly chosen customer under key
        // "tFocusCustomerVO".
        if (busEvent != null) {
            Map<String, Object> map = busEvent.getData();
            switch (busEvent.getCode()) {
                case "029"://顾客选择
                    customerVO = (TFocusCustomerVO) map.get("tFocusCustomerVO");
                    // The previous address belonged to the old customer, so it is dropped before
                    // the customer views are refreshed.
                    tAddressEntity = null;
                    updateCustomerInfo();
                    // The chooser row is shown only when a customer exists and logistics has been
                    // selected; otherwise both address panels are hidden and pickup is checked.
                    if (customerVO != null && isCheck) {
                        setAddressVis(View.VISIBLE, View.GONE);
                    } else {
                        setAddressVis(View.GONE, View.GONE);
                        rb_picked_up.toggle();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_order);
        ButterKnife.bind(this);

        // Must run before fillView, which reads customerVO, tAddressEntity and order.
        getCustomerOrAddress();//获取保存的顾客和地址

        setAddressReceiver();//地址更改 广播

        // fillView may toggle the logistics button; listeners are attached later, so that toggle
        // does not reach onCheckedChanged and shows no toast.
        fillView();//界面填充

        // The adapter must exist before the goods request, because the reply calls
        // adapter.notifyDataSetChanged.
        setAdapter();//适配器

        setListener();//监听

        // Without an order in the intent, no goods are requested and the list stays empty.
        if (order != null) {
            Api.getModifyOrderGoods(this, this, order.getOrderId());
        }
    }

    /**
     * 获取保存的顾客和地址
     */
    private void getCustomerOrAddress() {
        // Any of the three extras may be absent, leaving the matching field null.
        customerVO = (TFocusCustomerVO) getIntent().getSerializableExtra("customer");
        tAddressEntity = (CustomerAddressListEntity) getIntent().getSerializableExtra("address");
        order = (OrderCodeVO) getIntent().getSerializableExtra("order");
        // A customer supplied with the order locks the customer fields (see onClick).
        if (customerVO != null) {
            orderCustomerId = customerVO.getCustomerId();
        }

    }

    /**
     * 地址更改 广播
     */
    private void setAddressReceiver() {
        // The receiver gets this activity as its OrderCompileAddressListener; it is unregistered
        // in onDestroy.
        addressReceiver = new OrderCompileAddressReceiver(this);
        IntentFilter filter = new IntentFilter("1033");
        registerReceiver(addressReceiver, filter);
    }

    /**
     * 界面填充
     */
    private void fillView() {
        tv_title.setText("修改订单");
        tv_title_left.setText("取消");
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_title_right.setText("完成");
        updateCustomerInfo();
        if (order != null) {
            // Delivery type "1" selects logistics. Any other type still selects logistics when
            // both a customer with an id and an address with an id were passed in.
            if (Utility.isNotEmpty(order.getDeliveryType()) && order.getDeliveryType().equals("1")) {
                rb_logistics.toggle();
                setAddressVis(View.GONE, View.VISIBLE);
            } else {
                if (customerVO != null && Utility.isNotEmpty(customerVO.getCustomerId())) {
                    if (tAddressEntity != null && Utility.isNotEmpty(tAddressEntity.getId())) {
                        rb_logistics.toggle();
                        setAddressVis(View.GONE, View.VISIBLE);
                    }
                }
            }
            // A missing guide remark leaves the field empty.
            et_remark.setText(Utility.isNotEmpty(order.getGuideRemark()) ? order.getGuideRemark() : "");
        }

    }

    /**
     * 是否显示地址
     * Visit 0 VISIBLE 4 INVISIBLE  8 GONE
     */
    private void setAddressVis(int visit1, int visit2) {
        mRelativeLayout_choose_address.setVisibility(visit1);
        mRelativeLayout_address.setVisibility(visit2);
    }

    /**
     * 更新 地址信息
     */
    private void updateAddress() {
        // An address counts only when it has a non-empty id; otherwise it is reset to null and the
        // fields are cleared, so a later save sends "" as the address id.
        if (tAddressEntity != null && Utility.isNotEmpty(tAddressEntity.getId())) {
            tv_receipt_name.setText(tAddressEntity.getName());
            tv_receipt_phone.setText(tAddressEntity.getPhoneNo());
            // The parts are joined without separators, and the city is skipped when empty.
            tv_receipt_address.setText(tAddressEntity.getProvinceId()
                    + (Utility.isNotEmpty(tAddressEntity.getCityId()) ? tAddressEntity.getCityId() : "")
                    + tAddressEntity.getArea()
                    + "" + tAddressEntity.getAddress());
        } else {
            tAddressEntity = null;
            tv_receipt_name.setText("");
            tv_receipt_phone.setText("");
            tv_receipt_address.setText("");
        }
    }

    /**
     * 更新 顾客信息
     */
    private void updateCustomerInfo() {

        // A customer without an id is reset to null. The address is refreshed only for a valid
        // customer, so the address fields otherwise keep their current text.
        if (customerVO != null && Utility.isNotEmpty(customerVO.getCustomerId())) {
            tv_customer_name.setText(customerVO.getName());
            tv_customer_phone.setText(Utility.isNotEmpty(customerVO.getPhoneNo()) ? customerVO.getPhoneNo() : "");
            updateAddress();
        } else {
            customerVO = null;
            tv_customer_name.setText("");
            tv_customer_phone.setText("");
        }
    }

    /**
     * 适配器
     */
    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between and above the goods rows.
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this,
                R.color.colorDE, R.dimen.divider_0_3, 0, 0));
        adapter = new ModifyOrderAdapter(this, orderGoodsList);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * 监听
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        mRelativeLayout_choose_address.setOnClickListener(this);
        mRelativeLayout_address.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        tv_customer_name.setOnClickListener(this);
        tv_customer_phone.setOnClickListener(this);
    }

    @Override
    public void modifyGoods(int position) {
        // Remembers the tapped row and then requests its spec data; the reply in onSucceed opens
        // the spec dialog for it.
        clickEntity = orderGoodsList.get(position);
        Api.createOrderGoodsList(this, null, this, "", "", clickEntity.getGoodsId());
    }

    @Override
    public void compileAddressSuccess(CustomerAddressListEntity addressEntity) {
        // Applies an address edit only when it matches the selected address id; edits to other
        // addresses are ignored.
        if (addressEntity != null && tAddressEntity != null && addressEntity.getId().equals(tAddressEntity.getId())) {
            tAddressEntity = addressEntity;
            updateAddress();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_picked_up://自提
                // Pickup clears the address, so the next save sends an empty address id.
                setAddressVis(View.GONE, View.GONE);
                tAddressEntity = null;
                break;
            case R.id.rb_logistics:
                isCheck = true;
                // Logistics needs a customer. Without one, the code switches back to pickup, and
                // that switch comes back through this listener as the pickup case.
                if (customerVO != null && !Utility.isEmpty(customerVO.getCustomerId())) {
                    showToast("请选择收货地址");
                    // The filled card is chosen when the selected address has a name; otherwise
                    // the chooser row is shown.
                    if (tAddressEntity != null && Utility.isNotEmpty(tAddressEntity.getName())) {
                        setAddressVis(View.GONE, View.VISIBLE);
                    } else {
                        setAddressVis(View.VISIBLE, View.GONE);
                    }
                } else {
                    showToast("请先填写顾客信息");
                    rb_picked_up.toggle();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left://取消
                closeActivity();
                break;
            case R.id.tv_title_right://完成
                subOrderInfo();
                break;
            case R.id.mRelativeLayout_choose_address:
            case R.id.mRelativeLayout_address:
                // The server is asked whether the customer already has addresses; the reply in
                // onSucceed opens either the list screen or the add screen.
                if (customerVO == null) {
                    showToast("请选择顾客");
                } else
                    Api.getAddressNumberByCustomerId(this, this, customerVO.getCustomerId(), "");
                break;
            case R.id.tv_customer_name:
            case R.id.tv_customer_phone:
                // A customer that came with the order cannot be replaced.
                if (Utility.isNotEmpty(orderCustomerId)) {
                    showToast("顾客已存在,无法修改");
                    break;
                }
                Intent intent = new Intent(this, RecordOfflineChooseCustomerActivity.class);
                intent.putExtra("keyType", "080");
                startActivity(intent,this);
                break;
        }

    }

    /**
     * 订单信息完成
     */
    private void subOrderInfo() {
        // First save step: only the order fields are sent here, and the spec changes follow in the
        // MODIFY_ORDER_ID reply. The order must be non-null at this point.
        String remark = et_remark.getText().toString().trim();
        if (customerVO == null) {
            showToast("请填写顾客信息");
        } else {
            // With no address selected, an empty string is sent as the address id.
            Api.modifyOrder(this, this, customerVO.getCustomerId(), tAddressEntity != null ? tAddressEntity.getId() : "", order.getOrderId(), remark);
        }
    }

    @Override
    public void onSucceed(JSONObject obj, String keyType) {
        // The progress indicator is closed for every reply type before the dispatch.
        closeProgress();
        switch (keyType) {
            case Urls.ADDRESS_EXIST_ID://查询地址数量
                String flag = obj.optString("flag");
                // "Y" opens the address list with the current address preselected; any other value
                // opens the add-address screen. Both return through onActivityResult.
                if (Utility.isNotEmpty(flag) && flag.equals("Y")) {//有 前往地址列表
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
            case Urls.MODIFY_ORDER_GOODS_SPEC_INFO_ID://修改订单详情
                // Final save step; it runs only after the spec lists were sent following a
                // successful order update.
                if (HttpUtils.checkHttpRequestStatus(obj)) {
                    showToast("修改成功");
                    // Posts event "052", removes the order detail screen by name from the task
                    // manager, and then closes this screen.
                    EventBusUtil.sendEvent(new Event<>("052"));
                    //删除订单详情页面
                    ActivityTaskManager.removeActivity("GoodsOrderDetailActivity");
                    closeActivity();
                }
                break;

            case Urls.CREATE_ORDER_GOODS_LIST_ID://订单 查看规格
                // Parsed spec data is merged into clickEntity, and the dialog is opened.
                CreateOrderEntity createOrderEntity = JsonParse.getCreateOrderGoodsBean(null, obj);
                setDialogParams(createOrderEntity);
                break;
            case Urls.GET_MODIFY_ORDER_GOODS_ID://修改订单商品信息
                BaseArrayBean<CreateOrderEntity> baseArrayBean = (BaseArrayBean<CreateOrderEntity>) JsonUtilComm.
                        jsonToObject(obj.toString(), new TypeToken<BaseArrayBean<CreateOrderEntity>>() {
                        }.getType());
                if (baseArrayBean != null) {
                    // The reply is appended to the list, not swapped in for it.
                    orderGoodsList.addAll(baseArrayBean.getList());
                    for (CreateOrderEntity entity : orderGoodsList) {
                        // Each row starts with its selected quantity equal to its ordered
                        // quantity, so the confirm button starts enabled.
                        entity.setSelectQuantity(entity.getQuantity());
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case Urls.MODIFY_ORDER_ID:
                // The server reports success in the "mag" field; any other value sends no spec
                // update.
                String mag = obj.optString("mag");
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    //修改订单商品规格
                    List<ModifyOrderGoodsSpecInfoEntity> orderGoodsListData = new ArrayList<>();
                    for (CreateOrderEntity entity : orderGoodsList) {
                        ModifyOrderGoodsSpecInfoEntity specInfoEntity = new ModifyOrderGoodsSpecInfoEntity();
                        specInfoEntity.setGoodsId(entity.getGoodsId());
                        List<SpecInfoVo> specInfoVoList = entity.getSpecInfoVoList();
                        for (SpecInfoVo infoVo : specInfoVoList) {
                            // 1 如高度 2 高度，颜色 (至多两级)
                            String name = infoVo.getSpecOne() + (Utility.isNotEmpty(infoVo.getSpecTwo()) ? "," + infoVo.getSpecTwo() : "");
                            infoVo.setSpecInfo(name);
                        }
                        specInfoEntity.setSpecInfoList(specInfoVoList);
                        orderGoodsListData.add(specInfoEntity);
                    }
                    // Sends the per-goods spec lists built from every row, including rows the user
                    // did not edit.
                    Api.getModifyOrderGoodsSpec(this, this, order.getOrderId(), orderGoodsListData);

                }

                break;
        }
    }

    @Override
    public void onError(Exception e) {
        // Failures only close the progress indicator; no state changes, so the user can retry.
        closeProgress();
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    /**
     * 规格编辑框参数设置
     */
    private void setDialogParams(CreateOrderEntity entity) {
        // Fresh inventory, spec lists and prices are copied onto the tapped row while its own spec
        // selection is kept. If either entity is null, no dialog opens.
        if (entity != null && clickEntity != null) {
            clickEntity.setInventoryList(entity.getInventoryList());
            clickEntity.setSpecOneList(entity.getSpecOneList());
            clickEntity.setSpecTwoList(entity.getSpecTwoList());
            clickEntity.setActPrice(entity.getActPrice());
            clickEntity.setCurrentPrice(entity.getCurrentPrice());
            clickEntity.setOriginalPrice(entity.getOriginalPrice());
        } else {
            return;
        }
        //编辑中修改规格数量
        for (InventoryMapVO mapVO : clickEntity.getInventoryList()) {
            for (SpecInfoVo vo : clickEntity.getSpecInfoVoList()) {
                if (mapVO.getSpecId().equals(vo.getSpecId())) {
                    mapVO.setQuantity(vo.getQuantity());
                    break;
                }
            }
        }
        // A one-entry header means one spec level and a two-entry header means two levels.
        if (clickEntity.getSpecHeader() != null) {
            if (clickEntity.getSpecHeader().length == 1) {
                flag = false;
            } else if (clickEntity.getSpecHeader().length == 2) {
                flag = true;
            }
        }
        // Dismissing the dialog in any way runs onDismiss, which recomputes the selected quantity.
        dialog = DialogUtils.modifyOrderGoodsSpec(this, clickEntity, clickEntity.getInventoryList(), flag, specNumberTextView, this);
        dialog.setOnDismissListener(this);
    }

    @Override
    public void upDateView(TextView tv_goods_number, TextView tv_affirm) {
        // Stores the dialog's count label and confirm button, then syncs the button state.
        this.tv_goods_number = tv_goods_number;
        this.tv_affirm = tv_affirm;
        upDateBtn();
    }

    @Override
    public void updateSpecNumber(String specOneNumber, CreateOrderEntity clickEntity, Map<String, InventoryMapVO> inventoryMapVOMap, int position) {
        // Adds up the inventory quantities of one first-level spec. Keys are built as
        // "first,second": for example, specOneNumber "Red" and second list ["S","L"] look up
        // "Red,S" and "Red,L". With an empty specOneNumber each spec name is its own key, and keys
        // not in the map are skipped.
        sum = BigDecimal.ZERO;
        List<String> specList = flag ? clickEntity.getSpecTwoList() : clickEntity.getSpecOneList();
        for (String specOne : specList) {
            specOne = Utility.isNotEmpty(specOneNumber) ? specOneNumber + "," + specOne : specOne;
            InventoryMapVO mapVO = inventoryMapVOMap.get(specOne);
            if (mapVO != null) {
                sum = sum.add(mapVO.getQuantity());
            }
        }

        // The per-row badge is used only in two-level mode. It shows a positive sum and otherwise
        // turns invisible, which keeps the row layout.
        if (flag && specNumberTextView.size() > 0) {
            TextView textView = specNumberTextView.get(position);
            if (sum.compareTo(BigDecimal.ZERO) > 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(sum + "");
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        }

        if (tv_goods_number != null) {
            // The clickEntity parameter shadows the field here. For example, quantity 5 with 3
            // selected shows the totals plus "还需添加2件"; when the selection reaches the ordered
            // quantity, that tail is dropped.
            tv_goods_number.setText("本款商品共" + clickEntity.getQuantity() + "件，已选" + clickEntity.getSelectQuantity() + "件" +
                    (clickEntity.getQuantity().compareTo(clickEntity.getSelectQuantity()) > 0 ?
                            "，还需添加" + (clickEntity.getQuantity().subtract(clickEntity.getSelectQuantity())) + "件" : ""));
        }


        upDateBtn();
    }

    @Override
    public void affirm(CreateOrderEntity clickEntity) {
        // The row's selection is rebuilt from the inventory, keeping only entries with a positive
        // quantity, so specs set to zero are removed.
        if (clickEntity.getSpecInfoVoList() != null) {
            clickEntity.getSpecInfoVoList().clear();
        }
        for (InventoryMapVO mapVO : clickEntity.getInventoryList()) {
            if (mapVO.getQuantity().compareTo(BigDecimal.ZERO) > 0) {
                SpecInfoVo infoVo = new SpecInfoVo();
                infoVo.setSpecId(mapVO.getSpecId());
                infoVo.setQuantity(mapVO.getQuantity());
                infoVo.setSpecInfo(mapVO.getSpecInfo());
                infoVo.setSpecOne(mapVO.getSpecOne());
                infoVo.setSpecTwo(mapVO.getSpecTwo());
                clickEntity.getSpecInfoVoList().add(infoVo);
            }
        }
        // Dismissing runs onDismiss, which sums the rebuilt list into the selected quantity.
        adapter.notifyDataSetChanged();//刷新选中数量
        dialog.dismiss();
    }

    //更新按钮状态
    private void upDateBtn() {
        // Confirm stays disabled while ordered minus selected is positive. For example, 5−3=2
        // disables it, while 5−5=0 or a negative result enables it. clickEntity and tv_affirm must
        // already be set.
        if ((clickEntity.getQuantity().subtract(clickEntity.getSelectQuantity())).compareTo(BigDecimal.ZERO) > 0) {
            tv_affirm.setEnabled(false);
        } else {
            tv_affirm.setEnabled(true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        //已选取数量
        BigDecimal selectQuantity = BigDecimal.ZERO;
        // The sum is taken from the current spec list, so closing without confirming sums the
        // earlier selection.
        for (SpecInfoVo infoVo : clickEntity.getSpecInfoVoList()) {
            selectQuantity = selectQuantity.add(infoVo.getQuantity());
        }
        clickEntity.setSelectQuantity(selectQuantity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, is checked; both address screens return the
        // chosen address under "address" and the filled card is then shown.
        if (resultCode == Urls.ORDER_ADD_ADDRESS_RESULT || resultCode == Urls.ORDER_CUSTOMER_ADDRESS_TO_ADD_RESULT) {
            tAddressEntity = (CustomerAddressListEntity) data.getSerializableExtra("address");
            updateAddress();
            setAddressVis(View.GONE, View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in setAddressReceiver during onCreate.
        if (addressReceiver != null) {
            unregisterReceiver(addressReceiver);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen into event-bus registration, which onEventReceived relies on.
        return true;
    }
}
