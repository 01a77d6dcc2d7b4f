/*
 * Shows the details of an order that has just been created, using only the extras passed in the
 * launching intent: customer address, goods grouped in an expandable list, a price breakdown,
 * guide, store and order number. onCreate reads the extras, binds views, fills the text, builds
 * the adapter and only then registers listeners, so the start-up calls do not trigger the
 * handlers. The expand check box and group clicks both keep adapter.map in step with which groups
 * are open. The order can be shared, or a payment QR code is written to a new PNG on a background
 * thread and then shown in the dialog's image view, which the orderCode callback supplies.
 */
package com.renbetix.stewardguide.order.activity;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.listener.OnOrderCodeListener;
import com.renbetix.stewardguide.order.adapter.CreateOrderDetailAdapter;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;
import com.renbetix.stewardguide.order.entity.OrderInfoVO;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.QRCodeUtil;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.views.CustomExpandableListView;
import com.renbetix.stewardguide.views.MyScrollView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能：创建订单------详情
 */
public class CreateOrderDetailActivity extends BaseActivity implements View.OnClickListener, OnOrderCodeListener, ExpandableListView.OnGroupClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView tv_title_left, tv_title, tv_client_name, tv_client_phone, tv_address, tv_order_original, tv_order_ticket_price, tv_fare_amount,
            tv_pay_amount, tv_order_discount_price, tv_guide_name, tv_order_no, tv_create_time, tv_remark, tv_order_number;
    private CheckBox cb_expand;
    private CustomExpandableListView mListView;
    private CreateOrderDetailAdapter adapter;

    /**
     * Group rows of the list. childList holds the matching child rows at the same index, so both
     * lists must stay in the same order.
     */
    private List<CreateOrderEntity> list = new ArrayList<>();
    private List<List<InventoryMapVO>> childList = new ArrayList<>();
    private CustomerAddressListEntity tAddressEntity;
    private String orderNo, orderId, createTime, storeName, allNumber, realName, payUrl, remark;
    private BigDecimal allOriginalPrice, allPrice, payPrice, allFare;
    private MyScrollView myScrollView;
    private OrderInfoVO orderInfoVO;//分享的对象
    private Dialog codeDialog;//支付二维码弹窗
    private TextView tv_order_code, tv_push_order;
    private ImageView payImg = null;//支付二维码图片
    private File payFile;

    /**
     * Created lazily by createCode. Because it has a single thread, QR codes are generated one at
     * a time, in the order of the clicks.
     */
    public ExecutorService singleThreadExecutor;//线程池

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order_detail);
        getDate();
        init();
        fillView();
        setAdapter();
        setListener();
    }

    /**
     * 获取传入的数据
     */
    private void getDate() {

        String jsonList = getIntent().getStringExtra("list");
        if (!Utility.isEmpty(jsonList)) {
            // Parses only when the extra is present. Otherwise list stays empty, and the expand,
            // share and group handlers have nothing to act on.
            JsonParse.getCreateOrderGoodsBean(list, childList, jsonList);
        }

        tAddressEntity = (CustomerAddressListEntity) getIntent().getSerializableExtra("address");
        orderNo = getIntent().getStringExtra("orderNo");
        orderId = getIntent().getStringExtra("orderId");
        createTime = getIntent().getStringExtra("createTime");
        storeName = getIntent().getStringExtra("storeName");
        allNumber = getIntent().getStringExtra("allNumber");
        allOriginalPrice = (BigDecimal) getIntent().getSerializableExtra("allOriginalPrice");
        allPrice = (BigDecimal) getIntent().getSerializableExtra("allPrice");
        payPrice = (BigDecimal) getIntent().getSerializableExtra("payPrice");
        allFare = (BigDecimal) getIntent().getSerializableExtra("allFare");
        payUrl = getIntent().getStringExtra("payUrl");
        remark = getIntent().getStringExtra("remark");
        realName = getIntent().getStringExtra("realName");

        // Only the id and payUrl are set. This object exists just to be converted into the share
        // payload in onClick.
        orderInfoVO = new OrderInfoVO();
        orderInfoVO.setId(orderId);
        orderInfoVO.setPayUrl(payUrl);
    }

    private void init() {
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        myScrollView = findViewById(R.id.myScrollView);

        tv_client_name = findViewById(R.id.tv_client_name);
        tv_client_phone = findViewById(R.id.tv_client_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_order_original = findViewById(R.id.tv_order_original);
        tv_order_discount_price = findViewById(R.id.tv_order_discount_price);
        tv_order_ticket_price = findViewById(R.id.tv_order_ticket_price);
        tv_pay_amount = findViewById(R.id.tv_pay_amount);
        tv_fare_amount = findViewById(R.id.tv_fare_amount);
        cb_expand = findViewById(R.id.cb_expand);
        mListView = findViewById(R.id.mListView);
        tv_remark = findViewById(R.id.tv_remark);

        tv_guide_name = findViewById(R.id.tv_guide_name);
        tv_order_no = findViewById(R.id.tv_order_no);
        tv_create_time = findViewById(R.id.tv_create_time);
        tv_push_order = findViewById(R.id.tv_push_order);
        tv_order_code = findViewById(R.id.tv_order_code);

        myScrollView.setFocusableInTouchMode(false);
        myScrollView.setFocusable(false);

        tv_title_left.setText("取消");
        // Clears the drawables on the left title view so that it shows only the cancel text.
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_title.setText("订单详情");
    }

    /**
     * 页面数据填充
     */
    private void fillView() {
        if (null != tAddressEntity) {
            tv_client_name.setText(tAddressEntity.getName());
            tv_client_phone.setText(tAddressEntity.getPhoneNo());
            tv_address.setText("地址：" + (Utility.isEmpty(tAddressEntity.getAddress()) ? "" : tAddressEntity.getAddress()));
        }
        tv_order_number.setText((Utility.isEmpty(allNumber) ? "" : allNumber) + "件");
        tv_remark.setText(Utility.isEmpty(remark) ? "" : remark);
        tv_guide_name.setText(realName + "  " + storeName);
        tv_order_no.setText(orderNo);
        tv_create_time.setText(createTime);
        // All three prices must be present before any derived value is shown. For example,
        // original 100, allPrice 80, payPrice 70 and fare 5 display as ¥ 100, -¥ 20 discount, -¥
        // 10 coupon and ¥ 75 to pay.
        if (!Utility.isEmpty(allOriginalPrice) && !Utility.isEmpty(allPrice) && !Utility.isEmpty(payPrice)) {
            tv_order_original.setText("¥ " + allOriginalPrice);
            tv_order_discount_price.setText("-¥ " + allOriginalPrice.subtract(allPrice));
            tv_order_ticket_price.setText("-¥ " + allPrice.subtract(payPrice));
            tv_pay_amount.setText("¥ " + payPrice.add(allFare));
        }
        // Set outside the check above, so the fare line is filled even when the prices are
        // missing.
        tv_fare_amount.setText("+¥ " + allFare);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_push_order.setOnClickListener(this);
        tv_order_code.setOnClickListener(this);
        tv_order_code.setOnClickListener(this);
        mListView.setOnGroupClickListener(this);
        cb_expand.setOnCheckedChangeListener(this);
    }

    private void setAdapter() {
        if (null != list) {
            for (CreateOrderEntity entity : list) {
                // Adds each group's inventory list to childList in group order, keeping its index
                // aligned with list.
                childList.add(entity.getInventoryList());
            }
            adapter = new CreateOrderDetailAdapter(this, this, mListView, list, childList);
            mListView.setGroupIndicator(null);
            mListView.setAdapter(adapter);//为CustomExpandableListView设置适配器
            for (int i = 0; i < list.size(); i++) {
                mListView.expandGroup(i);
                // Opens every group on entry and records each one in adapter.map. A key that is
                // present with true means the group is expanded, and removing the key means it is
                // collapsed.
                adapter.map.put(i, true);
            }
            // setListener runs after setAdapter, so this call does not reach onCheckedChanged and
            // the check box text is not changed here.
            cb_expand.setChecked(true);
        }
    }

    /**
     * 全部展开或全部收起
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An empty list leaves the check box change without effect on the list. The adapter check
        // guards against a call arriving before setAdapter has run.
        if (list.size() > 0&&null!=adapter) {
            if (isChecked) {
                for (int i = 0; i < list.size(); i++) {
                    mListView.expandGroup(i);
                    adapter.map.put(i, true);
                }
                cb_expand.setText("全部收起");
            } else {
                for (int i = 0; i < list.size(); i++) {
                    mListView.collapseGroup(i);
                    adapter.map.remove(i);
                }
                cb_expand.setText("全部展开");
            }
            // Called after updating the map so the adapter redraws every group with its new state.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // Reads the state before the click takes effect. A group that is open now is being
        // collapsed, so its key is removed. Otherwise it is being opened, so it is marked true.
        if (parent.isGroupExpanded(groupPosition)) {
            adapter.map.remove(groupPosition);
        } else {
            adapter.map.put(groupPosition, true);
        }
        adapter.notifyDataSetChanged();
        // Returning false lets the ExpandableListView carry out its own expand or collapse, which
        // matches the map update above.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_push_order:
                // Sharing needs at least one group, because the payload is built from the first
                // group together with the total count and the pay price as text.
                if (null != list && list.size() > 0) {
                    ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                    shareDialogEntity.setContentType("14");
                    shareDialogEntity.setShareOrderEntity(OrderUtils.orderInfoChangeShareOrderEntity(orderInfoVO, list.get(0), allNumber, payPrice + ""));
                    ShareDialogUtils.startShareDialog(this, null, shareDialogEntity);
                }
                break;
            case R.id.tv_order_code:
                // With no pay URL the code button does nothing.
                if (!Utility.isEmpty(payUrl)) {
                    // The dialog is built once. Later clicks reuse it by calling show.
                    if (codeDialog == null) {
                        codeDialog = DialogUtils.orderCode(this, getLayoutInflater(), this);
                    } else {
                        codeDialog.show();
                    }
                    // 生成新的二维码
                    if (payImg != null) {
                        // payImg is assigned only through orderCode. Until that callback has
                        // supplied the image view, no code is generated.
                        createCode();
                    }
                }
                break;
        }
    }

    /**
     * 创建二维码
     */
    private void createCode() {
        if (null == singleThreadExecutor) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        //  确定二维码的保存路径
        saveCode();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 先生成二维码文件
                if (QRCodeUtil.createQRImage(payUrl,
                        256, 256, null, payFile.getPath())) {
                    // The bitmap is decoded from the written file and set on the UI thread, which
                    // is required for touching views. It happens only when createQRImage reports
                    // success.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 生成二维码后填充
                            payImg.setImageBitmap(BitmapFactory.decodeFile(payFile.getPath()));
                        }
                    });
                }
            }
        });
    }

    /**
     * 生成二维码的本地文件路径
     */
    public void saveCode() {
        //  文件夹
        File dir = ImageUtils.photoDic();
        //  文件名
        String name = "payCode"+System.currentTimeMillis()+ RandomNum.createRandomString(10)+".png";
        payFile = new File(dir, name);
    }

    @Override
    public void orderCode(ImageView payImg, TextView downImg) {
        // Stores the dialog's image view so that createCode has a target. The second view passed
        // in is not kept.
        this.payImg = payImg;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared static Urls.pushType is cleared every time this screen returns to the
        // foreground.
        Urls.pushType = "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the activity leaves the screen, passing null for both of the last two
        // arguments.
        OrderUtils.shareRecordToMaintain(this, null, null);
    }

}
