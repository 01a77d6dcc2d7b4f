/*
 * Lets the user pick a delivery address for a customer and returns the choice to the caller. The
 * list is reloaded on every resume. After each reload, the address passed in the "address" extra
 * is marked as selected in the adapter's map, which is keyed by address id. Tapping a row makes it
 * the only marked entry, returns it with ORDER_ADD_ADDRESS_RESULT and closes. The right title
 * button opens the address management screen and mLinearLayout opens the add screen; both receive
 * pageStatus and the customer.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.CustomerAddressListAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择客户收获地址
 */

public class CustomerAddressListActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, AdapterView.OnItemClickListener {

    private TextView tv_title_left, tv_title, tv_title_right;
    private ListViewForScrollView listView;
    private CustomerAddressListAdapter addressListAdapter;
    private LinearLayout mLinearLayout;
    private int pageStatus;
    private TFocusCustomerVO tFocusCustomerVO;
    private CustomerAddressListEntity addressListEntity;
    private List<CustomerAddressListEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_address_list);
        init();
        setAdapter();
        setListener();
    }

    /**
     * 加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up addresses added, edited or deleted on the manage and
        // add screens after the user returns.
        Api.getAddressListByCustomerId(this, this, tFocusCustomerVO.getCustomerId(),
                tFocusCustomerVO.getCid());
    }

    private void init() {
        pageStatus = getIntent().getIntExtra("pageStatus", 0);
        tFocusCustomerVO = (TFocusCustomerVO) getIntent().getSerializableExtra("customer");
        addressListEntity = (CustomerAddressListEntity) getIntent().getSerializableExtra("address");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        listView = (ListViewForScrollView) findViewById(R.id.listView);
        mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
        tv_title_right.setText("管理");
        tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color23));
        switch (pageStatus) {
            // Only the order flow changes the title and turns the back arrow into a plain "取消"
            // text button by removing its drawable.
            case Urls.ORDER_ADD_ADDRESS_REQUEST:
                tv_title.setText("选择收货地址");
                tv_title_left.setText("取消");
                tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
    }

    /**
     * The mark is keyed by id rather than by object, so it still matches after the list is rebuilt
     * with newly parsed entries; with no incoming address, nothing is marked.
     */
    private void fillView() {
        if (addressListEntity != null) {
            addressListAdapter.map.put(addressListEntity.getId(), true);
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        mLinearLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        addressListAdapter = new CustomerAddressListAdapter(this, list);
        listView.setAdapter(addressListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent(this, CompileCustomerAddressListActivity.class);
                intent.putExtra("pageStatus", pageStatus);
                intent.putExtra("customer", tFocusCustomerVO);
                startActivity(intent, this);
                break;
            case R.id.mLinearLayout:
                Intent addIntent = new Intent(this, AddCustomerAddressActivity.class);
                addIntent.putExtra("pageStatus", pageStatus);
                addIntent.putExtra("customer", tFocusCustomerVO);
                startActivity(addIntent, this);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing first keeps at most one address marked.
        addressListAdapter.map.clear();
        CustomerAddressListEntity entity = list.get(position);
        addressListAdapter.map.put(entity.getId(), true);
        addressListAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("address", entity);
        // Uses a custom result code rather than RESULT_OK, so the caller must check for
        // ORDER_ADD_ADDRESS_RESULT to read the "address" extra.
        setResult(Urls.ORDER_ADD_ADDRESS_RESULT, intent);
        closeActivity();
    }

    @Override
    public void onSucceed(JSONObject json, String tag) {
        closeProgress();
        switch (tag) {
            case Urls.CUSTOMER_LIST_ID: //客户收获地址列表
                list.clear();
                JsonParse.getAddressList(json, list);
                // The selection is re-applied after parsing and before the refresh, so the redrawn
                // rows already show it.
                fillView();
                addressListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        // On failure or error the previous list stays on screen.
        closeProgress();

    }

    @Override
    public void onError(Exception error) {
        closeProgress();
    }
}
