/*
 * Shows one order's details and line items, either from an OrderInfoVO passed in the intent under
 * "data" or, when none is passed, by fetching it with orderDetail using the "orderId" and
 * "order_statu" extras. fullView copies the shared bean into the views and uses order_statu to
 * pick which of the two action buttons (custom, close_order) show. Items go into list, which the
 * StayPrivilegeAdapter renders, so list must be filled before the adapter is notified. onClick
 * maps the status and the tapped button either to a chat request through urgePay or to the
 * logistics screen for the first item.
 */
package com.renbetix.stewardguide.activity;


import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.adapter.StayPrivilegeAdapter;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.bean.OrderInfoVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 待付款详情
 */
public class StayPaymentDetailsActivity extends BaseActivity implements View.OnClickListener {

  private ImageView back;
  private TextView consignee01;
  private TextView phone;
  private TextView address;
  private TextView message;
  private TextView discount_coupon;
  private TextView freight_money;
  private TextView all_order_money;
  private TextView order_number;
  private TextView alipay_number;
  private TextView create_time;
  private TextView payment_time;
  private TextView deliver_time;
  private TextView time_or_number;
  private TextView refund_number;
  private TextView apply_time;
  private TextView refund_money;
  private RelativeLayout button;
  private RelativeLayout rl07;
  private RelativeLayout rl03;
  private TextView custom;
  private TextView close_order;
  private TextView copy;
  private ListViewForScrollView listview;
  private StayPrivilegeAdapter adapter;
  /**
   * Order status code as a numeric string; it indexes the MyApplication button-text arrays, so it
   * must parse and fall within their bounds.
   */
  private String order_statu;
  /**
   * Line items shown by the adapter; this same instance is handed to the adapter, so it is filled
   * in place and never replaced.
   */
  private List<DetailVO> list = new ArrayList<>();
  /**
   * Current order; set from the intent in init or replaced by the server response in orderDetail,
   * then read by fullView and onClick.
   */
  public OrderInfoVO bean;
  private TextView copy1;
  private TextView copy2;
  private String orderId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_stay_payment_details);
    MyApplication.activityTaskManager.putActivity("StayPrivilegeDetailsActivity", this);
    // init runs first because setAdapter and setListener use the views it finds; the orderDetail
    // response handler later calls adapter.notifyDataSetChanged, which relies on setAdapter having
    // run.
    init();
    setAdapter();
    setListener();
  }

  private void init() {
    bean = (OrderInfoVO) getIntent().getSerializableExtra("data");
    order_statu = getIntent().getStringExtra("order_statu");
    orderId = getIntent().getStringExtra("orderId");
    back = (ImageView) findViewById(R.id.back);
    consignee01 = (TextView) findViewById(R.id.consignee01);
    time_or_number = (TextView) findViewById(R.id.time_or_number);
    phone = (TextView) findViewById(R.id.phone);
    address = (TextView) findViewById(R.id.address);
    message = (TextView) findViewById(R.id.message);
    discount_coupon = (TextView) findViewById(R.id.discount_coupon);
    freight_money = (TextView) findViewById(R.id.freight_money);
    all_order_money = (TextView) findViewById(R.id.all_order_money);
    order_number = (TextView) findViewById(R.id.order_number);
    alipay_number = (TextView) findViewById(R.id.alipay_number);
    create_time = (TextView) findViewById(R.id.create_time);
    payment_time = (TextView) findViewById(R.id.payment_time);
    deliver_time = (TextView) findViewById(R.id.deliver_time);
    rl07 = (RelativeLayout) findViewById(R.id.rl07);
    refund_number = (TextView) findViewById(R.id.refund_number);
    apply_time = (TextView) findViewById(R.id.apply_time);
    refund_money = (TextView) findViewById(R.id.refund_money);
    button = (RelativeLayout) findViewById(R.id.button);
    rl03 = (RelativeLayout) findViewById(R.id.rl03);
    copy1 = (TextView) findViewById(R.id.copy1);
    copy  = (TextView) findViewById(R.id.copy);
    copy2 = (TextView) findViewById(R.id.copy2);
    custom = (TextView) findViewById(R.id.custom);
    close_order = (TextView) findViewById(R.id.close_order);
    listview = (ListViewForScrollView) findViewById(R.id.listview);
    // With an intent bean, fullView runs before its items are added to list, so the status-6 check
    // in fullView sees an empty list; without one, fullView runs from the response handler once
    // items are in list.
    if (bean != null) {
      fullView();
      list.addAll(bean.getVoList());
    }else{
      orderDetail();
    }
  }

  private void setListener() {
    back.setOnClickListener(this);
    custom.setOnClickListener(this);
    close_order.setOnClickListener(this);
    copy.setOnClickListener(this);
    copy1.setOnClickListener(this);
  }

  private void setAdapter() {
    adapter = new StayPrivilegeAdapter(this, list, R.layout.item_privilege_listview);
    listview.setAdapter(adapter);
  }

  public void fullView() {
    if (bean != null) {
      if (!Utility.isEmpty(bean.getOrderMessage())) {
        message.setText(bean.getOrderMessage());
      }
      // parseInt of order_statu indexes both label arrays; for example status "3" takes element 3
      // of each, and a null or non-numeric status throws here.
      custom.setText(MyApplication.order_state_button1[Integer.parseInt(order_statu)]);
      close_order.setText(MyApplication.order_state_button2[Integer.parseInt(order_statu)]);
      consignee01.setText("收货人：" + bean.getReciverName());
      phone.setText(bean.getReciverPhone());
      address.setText(bean.getReciverProvince() + " " + bean.getReciverCity() + " " + bean.getReciverRegion() + " " + bean.getReciverDetailInfo());
      freight_money.setText("¥" + bean.getFareAmount());
      all_order_money.setText("¥" + bean.getOrderAmount());
      order_number.setText("订单编号：" + bean.getOrderNo());
      create_time.setText("创建时间：" + bean.getOrderTime());
      // The transaction number, payment time and shipping time rows are shown only when their
      // value is non-empty, so an order without them hides all three.
      if (!Utility.isEmpty(bean.getPayNo())) {
        alipay_number.setText("交易号：" + bean.getPayNo());
        alipay_number.setVisibility(View.VISIBLE);
      } else {
        alipay_number.setVisibility(View.GONE);
      }
      if (!Utility.isEmpty(bean.getPayTime())) {
        payment_time.setText("付款时间：" + bean.getPayTime());
        payment_time.setVisibility(View.VISIBLE);
      } else {
        payment_time.setVisibility(View.GONE);
      }
      if (!Utility.isEmpty(bean.getSendTime())) {
        deliver_time.setText("发货时间：" + bean.getSendTime());
        deliver_time.setVisibility(View.VISIBLE);
      } else {
        deliver_time.setVisibility(View.GONE);
      }

      // The button bar is adjusted only when both orderId and order_statu are non-empty; otherwise
      // it keeps whatever visibility it already has.
      if(!Utility.isEmpty(orderId)&&!Utility.isEmpty(order_statu)){
        // For statuses below 3 the bar shows only if the server's status equals the requested one,
        // e.g. requested "1" but order now "2" hides it.
        if(Integer.parseInt(order_statu)<3){
          if(bean.getOrderStatus().equals(order_statu)){
            button.setVisibility(View.VISIBLE);
          }else{
            button.setVisibility(View.GONE);
          }
        }else if(order_statu.equals("6")){
          if(list!=null&&list.size()>0){
            if(list.get(0).getEvaluationStatus().equals("0")){
              button.setVisibility(View.VISIBLE);
            }else{
              button.setVisibility(View.GONE);
            }
          }
        }
      }

      switch (order_statu) {
        case "0":   //待付款
          custom.setVisibility(View.VISIBLE);
          close_order.setVisibility(View.VISIBLE);
          break;
        // No break here, so status "1" sets the coupon row and then continues into the status-2
        // settings, showing custom and hiding close_order.
        case "1":  //待发货
          // The coupon row appears only for a positive discount; e.g. 5.00 shows "- ¥5.00", while
          // zero hides the row.
          if(!Utility.isEmpty(bean.getTicketPreferential())&&bean.getTicketPreferential().compareTo(BigDecimal.ZERO)>0){
            discount_coupon.setText("- ¥" + bean.getTicketPreferential());
            rl03.setVisibility(View.VISIBLE);
          }else {
            rl03.setVisibility(View.GONE);
          }
        case "2":   //提醒发货
          custom.setVisibility(View.VISIBLE);
          close_order.setVisibility(View.GONE);
          break;
        case "3":   //待收货
          custom.setVisibility(View.VISIBLE);
          close_order.setVisibility(View.VISIBLE);
          break;
        case "6":   //订单完成
          custom.setVisibility(View.VISIBLE);
          close_order.setVisibility(View.VISIBLE);
          break;
        case "7":   // 申请退款、退货
          custom.setVisibility(View.VISIBLE);
          close_order.setVisibility(View.GONE);
          break;
        case "8":   // 已关闭
          custom.setVisibility(View.GONE);
          close_order.setVisibility(View.GONE);
          break;
      }
    }
  }

  @Override public void onClick(View v) {
    //orders_status 订单状态，0为待付款，1为待发货，2为提醒发货，3为待收货，6为交易完成 7为申请退款 8取消订单
    int num = -1;
    // vo is null while no order is loaded; logistics reads its first element, so those paths need
    // a loaded order with at least one item.
    List<DetailVO> vo = bean != null ? bean.getVoList() : null;
    switch (v.getId()) {
      case R.id.back:
        closeActivity();
        break;
      case R.id.copy1: //地址复制
        ClipboardManager cm1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies name, phone and address as three lines from the already-formatted view text
        // rather than the bean, so the consignee line keeps its label prefix.
        cm1.setText(consignee01.getText().toString().trim() + '\n' +
            "联系方式:" + phone.getText().toString().trim() + '\n' + "收货地址:" + address.getText().toString().trim());
        showToast("复制地址成功");
        break;
      case R.id.copy: //单号复制
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setText(bean.getOrderNo());
        showToast("复制订单号成功");
        break;
      // Statuses 1, 2, 3 and 6 open a chat with the order's user through urgePay, and status 7
      // opens logistics; e.g. "7" gives num 4, so logistics(vo) runs.
      case R.id.custom:
        switch (order_statu) {
          case "1":
            num = 0;
            break;
          case "2":
            num = 1;
            break;
          case "3":
            num = 2;
            break;
          case "6":
            num = 3;
            break;
          case "7":
            num = 4;
            break;
        }
        switch (num) {
          case 0:
          case 1:
          case 2:
          case 3:
            urgePay(bean.getUserId());//催付、付款
            break;
          case 4:   //物流信息
            logistics(vo);
            break;
        }
        break;
      // Statuses 0, 3 and 6 all open logistics; any other status does nothing.
      case R.id.close_order:
        switch (order_statu) {
          case "0":
            num = 0;
            break;
          case "3":
            num = 1;
            break;
          case "6":
            num = 2;
            break;
        }
        switch (num) {
          case 0:
          case 1:
          case 2:   //物流信息
            logistics(vo);
            break;
        }
        break;
    }
  }

  /**
   * Passes the delivery type, code, number and name of the first line item only, so for a
   * multi-item order the logistics screen reflects item 0.
   */
  private void logistics(List<DetailVO> vo) {
    Intent intent = new Intent(this, LogisticsInfoActivity.class);
    intent.putExtra("deliveryType", vo.get(0).getDeliveryType());
    intent.putExtra("deliveryCode", vo.get(0).getDeliveryCode());
    intent.putExtra("deliveryNo", vo.get(0).getDeliveryNo());
    intent.putExtra("deliveryName", vo.get(0).getDeliveryName());
    startActivity(intent, this);
  }

  /**
   * 催付
   *
   * @param userid
   */
  public void urgePay(String userid) {
    // The progress indicator is closed in both the success and the failure handler.
    showProgress();
    RequestParams params = HttpUtils.getInstances(this);
    params.put("otheruserid", userid);
    onPost("http://api.service-host.example:8889/tPersonController.do?getIMWindow", params, new JsonResponseHandler() {
      @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        closeProgress();
        if (statusCode == 200 && response != null) {
          // A "204" loginStaus shows the account-removed dialog but does not stop the handler; the
          // result field is still processed.
          String loginStaus = response.optString("loginStaus");
          if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
            showAccountRemovedDialog();
          }
          String result = response.optString("result");
          if (!Utility.isEmpty(result)) {
            switch (result) {
              // Result "1" carries the other party's info, and chat opens only if it parses with a
              // non-empty IM user name, otherwise nothing visible happens; "0" shows the server's
              // msg, and any other value is ignored.
              case "1":
                FixedPersonVO vo = JsonParse.getClienInfo(response);
                if (vo != null && !Utility.isEmpty(vo.getImUserName())) {
                  Intent intent = new Intent(StayPaymentDetailsActivity.this, ChatActivity.class);
                  intent.putExtra("FixedPersonVO", vo);
                  startActivity(intent, StayPaymentDetailsActivity.this);
                }
                break;
              case "0":
                showToast(response.optString("msg"));
                break;
            }
          }
        } else {
          // A non-200 status or a missing body is treated as a network error.
          showToast(getResources().getString(R.string.network));
        }
      }

      @Override public void onFailure(int statusCode, Header[] headers, String responseString,
          Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        closeProgress();
        showToast(getResources().getString(R.string.network));
      }
    });
  }

  public void orderDetail() {
    showProgress();
    RequestParams params = HttpUtils.getInstances(this);
    // Sends the id and the requested status; isRead is always "Y".
    params.put("orderId", orderId);
    params.put("orderStatus",order_statu);
    params.put("isRead","Y");
    onPost("http://api.service-host.example:8889/tOrderInfoController.do?getOrderInfoByOrderId",params,new JsonResponseHandler(){
      @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        closeProgress();
        if(statusCode==200&&response!=null){
          String loginStaus = response.optString("loginStaus");
          if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
            showAccountRemovedDialog();
          }
          // The parsed order replaces bean even when it is null, in which case nothing is drawn.
          bean = JsonParse.replaceBuyOrder(response);
          if(bean!=null){
            // Items are appended and the view filled only when the order has at least one item, so
            // an order with none leaves the screen unfilled.
            if(bean.getVoList()!=null&&bean.getVoList().size()>0){
              list.addAll(bean.getVoList());
              adapter.notifyDataSetChanged();
              fullView();
            }
          }
        }else{
          showToast(getResources().getString(R.string.network));
        }
      }

      @Override public void onFailure(int statusCode, Header[] headers, String responseString,
          Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        closeProgress();
        showToast(getResources().getString(R.string.network));
      }
    });
  }
}
