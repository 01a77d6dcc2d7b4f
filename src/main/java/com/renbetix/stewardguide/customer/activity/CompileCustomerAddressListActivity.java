/*
 * Lists a customer's delivery addresses so they can be managed, deleted and added to. On every
 * resume it asks the server for the address list of the customer passed in the "customer" extra.
 * onSucceed then clears and refills the same list instance the adapter was built over, and
 * refreshes the adapter. The adapter gets this activity as its dialog listener, so a confirmed
 * delete reaches onDialogButton2 with the row position as its tag. The "pageStatus" extra picks
 * the title, shows the bottom add button only for the customer-detail entry, and is passed on to
 * the add-address screen.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.CompileCustomerAddressListAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 收货地址管理
 */

public class CompileCustomerAddressListActivity extends BaseActivity implements View.OnClickListener,
        OnAffirmOrCancelListener, NetWorkListener {

    private TextView tv_title_left, tv_title, tv_bottom_btn;
    private ListView listView;
    private View include_bottom;
    private CompileCustomerAddressListAdapter adapter;
    private int pageStatus;
    private TFocusCustomerVO tFocusCustomerVO;
    /**
     * Shared by reference with the adapter, so it must be changed in place (clear, add, remove)
     * and never reassigned, or the adapter would keep showing a stale list.
     */
    private List<CustomerAddressListEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_customer_address);
        // init must run first, because setListener and setAdapter use the views and the list it
        // prepares.
        init();
        setListener();
        setAdapter();
    }

    /**
     * 加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so an address added on the add screen shows up when
        // the user comes back; it relies on init having read the customer extra.
        Api.getAddressListByCustomerId(this, this, tFocusCustomerVO.getCustomerId(),
                tFocusCustomerVO.getCid());
    }

    private void init() {
        // Defaults to 0 when the extra is absent; a value matching neither case below keeps the
        // layout's own title and bottom-bar visibility.
        pageStatus = getIntent().getIntExtra("pageStatus", 0);
        tFocusCustomerVO = (TFocusCustomerVO) getIntent().getSerializableExtra("customer");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        listView = (ListView) findViewById(R.id.listView);
        include_bottom = findViewById(R.id.include_bottom);
        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);
        tv_bottom_btn.setText("新增收货地址");
        switch (pageStatus) {
            case Urls.ORDER_ADD_ADDRESS_REQUEST:
                tv_title.setText("管理收货地址");
                break;
            case Urls.CUSTOMER_DETAIL_TO_ADDRESS:
                tv_title.setText("收货地址");
                // The add button is made visible only on this path; the order path leaves the
                // bottom bar as the layout defines it.
                include_bottom.setVisibility(View.VISIBLE);
                tv_bottom_btn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_customer_white, 0,
                        0, 0);
                tv_bottom_btn.setCompoundDrawablePadding(10);
                break;
        }

    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        include_bottom.setOnClickListener(this);
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        adapter = new CompileCustomerAddressListAdapter(this, list, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.include_bottom:
                Intent intent = new Intent(this, AddCustomerAddressActivity.class);
                intent.putExtra("customer", tFocusCustomerVO);
                // Forwarded so the add screen knows which flow it was opened from.
                intent.putExtra("pageStatus", pageStatus);
                startActivity(intent, this);
                break;
        }
    }

    /**
     * The first dialog button needs no action on this screen.
     */
    @Override
    public void onDialogButton1(String str) {

    }

    @Override
    public void onDialogButton2(String tag) {
        // The tag carries the row position as a decimal string, e.g. "2" for the third row.
        if (Utility.isNotEmpty(tag)) {
            int position = Integer.parseInt(tag);
            // The id is read before the row is removed, since removal shifts the later rows down;
            // the row is dropped locally at once, without waiting for the server's reply.
            Api.deleteCustomerAddress(this, this, list.get(position).getId());
            list.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSucceed(JSONObject json, String tag) {
        closeProgress();
        // Only the list response is handled; any other tag just closes the progress dialog.
        switch (tag) {
            case Urls.CUSTOMER_LIST_ID: //客户收获地址列表
                list.clear();
                JsonParse.getAddressList(json, list);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();

    }

    @Override
    public void onError(Exception error) {
        closeProgress();
    }
}
