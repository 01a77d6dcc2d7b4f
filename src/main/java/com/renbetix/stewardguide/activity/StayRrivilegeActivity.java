/*
 * Lists orders for one status as an expandable list, each order a group with its line items as
 * children, paged five at a time with pull-to-refresh and load-more. init chooses the endpoint
 * from order_statu and from whether a "type" extra is present. favorable posts the page, status
 * and other user id, and JsonParse.getFavorable1 fills list and child_list, which the
 * PrivilegeAdapter shares. onResume sets the layout refreshing, and onRefresh resets page to 1
 * before fetching; tapping an item opens StayPaymentDetailsActivity with the whole order, except
 * for status "0".
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.PrivilegeAdapter;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.bean.OrderInfoVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 所有订单、待付款
 */
public class StayRrivilegeActivity extends BaseActivity implements AdapterView.OnItemClickListener
    , OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

  private ImageView back;
  private TextView title_text;
  private ExpandableListView listview;
  private PrivilegeAdapter adapter;
  private List<OrderInfoVO> list = new ArrayList<>();
  private List<List<DetailVO>> child_list = new ArrayList<>();
  /**
   * Status code string; it indexes the title array and selects both the endpoint and the
   * child-click behavior.
   */
  public String order_statu;
  private String url;
  private SwipeToLoadLayout swipeToLoadLayout;
  /**
   * 1-based page number sent as curPage; onRefresh resets it, onLoadMore increments it, and a
   * failed load rolls it back.
   */
  private int page = 1;
  private String type;
  private String userid;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_stay_rrivilege_old);
    MyApplication.activityTaskManager.putActivity("StayRrivilegeActivity", this);
    init();
    setAdapter();
    setListener();
  }

  @Override public void onResume() {
    super.onResume();
    swipeToLoadLayout.setRefreshing(true);
  }

  private void init() {
    order_statu = getIntent().getStringExtra("order_status");
    type = getIntent().getStringExtra("type");
    userid = getIntent().getStringExtra("userid");
    back = (ImageView) findViewById(R.id.back);
    title_text = (TextView) findViewById(R.id.title_text);
    swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
    listview = (ExpandableListView) findViewById(R.id.swipe_target);
    // parseInt indexes the title text array; e.g. "3" uses element 3, and a null or non-numeric
    // status throws.
    title_text.setText(MyApplication.order_state_text[Integer.parseInt(order_statu)]);
    // A non-empty type selects the alternate endpoint set; statuses 0/1, 2 and 3/6/7/8 each share
    // an endpoint, and any other status leaves url null.
    if(!Utility.isEmpty(type)){
      switch (order_statu) {
        case "0":
        case "1":
          url = "http://api.service-host.example:8889/tOrderInfoController.do?listWaitSendOrder1";
          break;
        case "2":
          url = "http://api.service-host.example:8889/tOrderInfoController.do?listWaitSendOrder0";
          break;
        case "3":
        case "6":
        case "7":
        case "8":
          url = "http://api.service-host.example:8889/tOrderInfoController.do?listSendOrder1";
          break;
      }
    }else{
      switch (order_statu) {
        case "0":
        case "1":
          url = "http://api.service-host.example:8889/tOrderInfoController.do?listWaitOrder";
          break;
        case "2":
          url = "http://api.service-host.example:8889/tOrderInfoController.do?listWaitSendOrder";
          break;
        case "3":
        case "6":
        case "7":
        case "8":
          url = "http://api.service-host.example:8889/tOrderInfoController.do?listSendOrder";
          break;
      }
    }

  }

  private void setListener() {
    back.setOnClickListener(this);
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
    listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
          long id) {
        // Returning true consumes group clicks, so tapping cannot collapse groups and they stay
        // expanded.
        return true;
      }
    });
    // For status "0" no child-click listener is set, so tapping an item does nothing.
    if (!order_statu.equals("0")) {
      listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
        @Override public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
          Intent intent =
              new Intent(StayRrivilegeActivity.this, StayPaymentDetailsActivity.class);
          // Only the status and the order object are passed, with no orderId, so the detail screen
          // draws from this object and skips its button-visibility check.
          intent.putExtra("order_statu", order_statu);
          intent.putExtra("data", (Serializable) list.get(groupPosition));
          startActivity(intent, StayRrivilegeActivity.this);
          return false;
        }
      });
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        closeActivity();
        break;
    }
  }

  private void setAdapter() {
    adapter = new PrivilegeAdapter(this, list, child_list);
    // Removes the default expand/collapse arrow, since groups are always kept expanded.
    listview.setGroupIndicator(null);
    listview.setAdapter(adapter);
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }

  @Override public void onLoadMore() {
    // Example: on page 2, load-more requests page 3; if that fails, onFailure sets page back to 2
    // so the next load-more asks for 3 again.
    page++;
    favorable();
  }

  @Override public void onRefresh() {
    page = 1;
    favorable();
  }

  /**
   * 获取全部订单、待付款
   */
  private void favorable() {
    RequestParams params = HttpUtils.getInstances(this);
    params.put("position", order_statu);
    params.put("curPage", page);
    params.put("pageSize", "5");
    // userid comes from the "userid" extra and is null when the caller omits it.
    params.put("otheruserid",userid);
    onPost(url, params, new JsonResponseHandler() {
      @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // Only a 200 response with a body stops the refresh and load-more indicators here; other
        // successes leave them running.
        if (statusCode == 200 && response != null) {
          swipeToLoadLayout.setRefreshing(false);
          swipeToLoadLayout.setLoadingMore(false);
          String loginStaus = response.optString("loginStaus");
          if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
            showAccountRemovedDialog();
          }
          // While the layout reports refreshing, previous rows and any footer are cleared and
          // load-more is re-enabled, so page 1 replaces the list instead of appending to it.
          if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setLoadMoreEnabled(true);
            list.clear();
            child_list.clear();
            if (footer != null) listview.removeFooterView(footer);
          }
          // The parser receives both lists plus the list view and the layout, and fills the lists
          // from the response.
          JsonParse.getFavorable1(list, child_list, response, StayRrivilegeActivity.this,
              listview, swipeToLoadLayout);
          if (child_list != null && child_list.size() >= 0) {
            // Every group is expanded after each load so all line items stay visible.
            for (int i = 0; i < list.size(); i++) {
              listview.expandGroup(i);
            }
            adapter.notifyDataSetChanged();
          }
        }
      }

      @Override public void onFailure(int statusCode, Header[] headers, String responseString,
          Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        if (page > 1) page--;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        showToast(getResources().getString(R.string.network));
      }
    });
  }
}
