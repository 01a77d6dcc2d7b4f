/*
 * Shows the after-sales detail of the refund named by the "refundId" intent extra. onCreate reads
 * the id, binds the views and listeners, then requests the detail. onSucceed parses the reply into
 * an OrderInfoVO, or an empty one when parsing gives null. It then fills the header texts, appends
 * the detail lines to list and builds an expandable list. The groups of that list are the detail
 * lines, and the children are each line's spec list. The adapter's map from group position to true
 * records which groups are open, and both the group click handler and the expand-all checkbox keep
 * it in step. The bottom button passes the refund id, status, order number, amount and the first
 * line's picture to OrderUtils.strRefundDetailAct.
 */
package com.renbetix.stewardguide.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.order.adapter.RefundOrderDetailAdapter;
import com.renbetix.stewardguide.order.entity.DetailVO;
import com.renbetix.stewardguide.order.entity.OrderInfoVO;
import com.renbetix.stewardguide.order.entity.TOrderGoodsSpecVo;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CustomExpandableListView;
import com.renbetix.stewardguide.views.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RefundOrderDetailActivity extends BaseActivity implements NetWorkListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, ExpandableListView.OnGroupClickListener {

    private TextView tv_title_left, tv_title;
    private MyScrollView myScrollView;

    /**
     * Several of these labels come from an order layout, and fillView rewrites their texts for a
     * refund.
     */
    private TextView tv_client_name, //客户姓名
            tv_client_phone, //客户电话
            tv_address, //收货地址
            tv_order_number, //全额退货商品件数
            tv_order_original, //原价商品总价
            tv_pay_amount, //实退总金额
            tv_cus_order_number, //退单件数
            tv_cus_order_original, //实退金额
            tv_order_pay_amount, //实退金额
            tv_remark,//订单备注
            tv_guide_name,//服务管家
            tv_order_no, //订单号
            tv_order_no_text,//订单编号文字调整
            tv_create_time, //下单时间
            tv_create_time_text,//下单时间文字调整
            tv_btn_one,
            tv_cus_time_name, //支付时间文字描述
            tv_pay_time; //支付时间

    private CheckBox cb_expand;
    private CustomExpandableListView mListView;
    private RelativeLayout mRelativeLayout_pay_time;


    /**
     * Read from the Intent in initData, which runs before the detail request in onCreate.
     */
    private String refundId;  //退单id
    /**
     * Stays null until the first successful reply; the click handler checks for this.
     */
    public OrderInfoVO bean;
    private RefundOrderDetailAdapter adapter;
    private List<DetailVO> list = new ArrayList<>();
    /**
     * Runs parallel to list: entry i holds the children of group i. It is filled in setAdapter.
     */
    private List<List<TOrderGoodsSpecVo>> childList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order_detail);
        initData();
        init();
        setListener();

        Api.getOrderDetail(this, this, null, this, refundId);
    }

    private void initData() {
        refundId = getIntent().getStringExtra("refundId");
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        tv_client_name = (TextView) findViewById(R.id.tv_client_name);
        tv_client_phone = (TextView) findViewById(R.id.tv_client_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_order_original = (TextView) findViewById(R.id.tv_order_original);
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
        tv_cus_order_number = (TextView) findViewById(R.id.tv_cus_order_number);
        tv_cus_order_original = (TextView) findViewById(R.id.tv_cus_order_original);
        tv_order_pay_amount = (TextView) findViewById(R.id.tv_order_pay_amount);
        cb_expand = (CheckBox) findViewById(R.id.cb_expand);
        mListView = (CustomExpandableListView) findViewById(R.id.mListView);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_guide_name = (TextView) findViewById(R.id.tv_guide_name);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_order_no_text = (TextView) findViewById(R.id.tv_order_no_text);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_create_time_text = (TextView) findViewById(R.id.tv_create_time_text);
        tv_btn_one = (TextView) findViewById(R.id.tv_btn_one);
        tv_cus_time_name = (TextView) findViewById(R.id.tv_cus_time_name);
        mRelativeLayout_pay_time = (RelativeLayout) findViewById(R.id.mRelativeLayout_pay_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);

        myScrollView.setFocusableInTouchMode(false);
        myScrollView.setFocusable(false);
        tv_title.setText("售后详情");
    }


    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mListView.setOnGroupClickListener(this);
        cb_expand.setOnCheckedChangeListener(this);
        tv_btn_one.setOnClickListener(this);
        mListView.setOnGroupClickListener(this);

    }

    private void setAdapter() {
        if (list != null) {
            for (DetailVO vo : list) {
                // childList is built in the same order as list, so the group and child indices
                // match for the adapter.
                childList.add(vo.getSpecInfoVoList());
            }
            adapter = new RefundOrderDetailAdapter(this, mListView, list, childList);

            // 去掉ExpandableListView的前缀图标
            mListView.setGroupIndicator(null);

            mListView.setAdapter(adapter);

            // Every group starts expanded and is recorded in the adapter map. Checking the box
            // then fires onCheckedChanged if it was unchecked, which sets the label to the
            // collapse-all text.
            for (int i = 0; i < list.size(); i++) {
                mListView.expandGroup(i);
                adapter.map.put(i, true);
            }
            cb_expand.setChecked(true);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets ExpandableListView carry out its default toggle. The map is
        // therefore updated to the state after the click: a group that was expanded is removed,
        // and a collapsed one is added.
        if (parent.isGroupExpanded(groupPosition)) {
            adapter.map.remove(groupPosition);
            // 第一个参数  分组的位置
        } else {
            adapter.map.put(groupPosition, true);
        }
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Before the reply arrives, list is empty and adapter is null, so toggling the box changes
        // nothing.
        if (list.size() > 0 && adapter != null) {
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
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 填充数据
     */
    private void fillView() {
        if (bean != null) {
            tv_client_name.setText("收货人:" + bean.getReciverName());
            tv_client_phone.setText(bean.getReciverPhone());
            // Province, city and region are skipped when empty, and the detail part is appended as
            // it is. For example, "", "X", "Y" and "Z" give "收货地址:XYZ".
            tv_address.setText("收货地址:"
                    + (Utility.isNotEmpty(bean.getReciverProvince()) ? bean.getReciverProvince() : "")
                    + (Utility.isNotEmpty(bean.getReciverCity()) ? bean.getReciverCity() : "")
                    + (Utility.isNotEmpty(bean.getReciverRegion()) ? bean.getReciverRegion() : "")
                    + bean.getReciverDetailInfo()
            );
            tv_remark.setText(bean.getOrderMessage());
            tv_guide_name.setText(bean.getGuideName() + "  " + bean.getStoreName());
            tv_order_no.setText(bean.getOrderNo());
        }

        // Overwrites the order-layout labels with refund wording: item count, refund amount and
        // refund number.
        tv_cus_order_number.setText("退款件数");
        tv_cus_order_original.setText("退款金额");
        tv_order_pay_amount.setText("退款金额");
        tv_order_number.setText(bean.getReturnNum() + "件");
        tv_order_original.setText("¥ " + bean.getRefundAmount());
        // The refund amount appears twice; this second line adds a note that shipping is not
        // included.
        tv_pay_amount.setText("¥ " + bean.getRefundAmount() + "(不含运费)");
        tv_order_no_text.setText("退款编号");

        // The apply time and the refund-success time are shown only when present. The refund-time
        // row becomes visible only in that case.
        if (!Utility.isEmpty(bean.getAddTime())) {
            tv_create_time_text.setText("申请退款时间");
            tv_create_time.setText(bean.getAddTime());
        }
        if (!Utility.isEmpty(bean.getRefundTime())) {
            mRelativeLayout_pay_time.setVisibility(View.VISIBLE);
            tv_cus_time_name.setText("退款成功时间");
            tv_pay_time.setText(bean.getRefundTime());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;

            case R.id.tv_btn_one:

                if (bean != null) {
                    // The picture is taken from the first detail line, or an empty string when
                    // there are no lines.
                    OrderUtils.strRefundDetailAct(this, refundId, bean.getRefundStatus(),
                            bean.getOrderNo(), bean.getRefundAmount() + "",
                                list.size() > 0 ? list.get(0).getGoodsPic() : "");
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String code) {
        closeProgress();

       // Every reply code is handled the same way. A null parse result is replaced by an empty
       // OrderInfoVO, so fillView still sets its labels.
       OrderInfoVO temp = JsonParse.getOrderDetails(jsonObject);
        if (temp != null) {
            bean = temp;
        } else {
            bean = new OrderInfoVO();
        }

        fillView();
        // The lines are added to list before setAdapter, which builds childList from them.
        list.addAll(bean.getDetailList());

        setAdapter();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void onFail() {
        closeProgress();
    }
}
