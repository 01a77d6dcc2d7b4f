/*
 * Hosts an order-list fragment in search mode and forwards the typed search text to it.
 * addFragment creates the fragment, marks it with an "isSearch" argument, and keeps the search
 * listener the fragment exposes. onEditorAction then sends each non-empty query to that listener.
 */
package com.renbetix.stewardguide.order.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.order.fragment.OrderListFragment;
import com.renbetix.stewardguide.order.listener.OnOrderListSearchListener;
import com.renbetix.stewardguide.system.utils.Utility;

/**
 * 订单搜索
 */
public class OrderSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener{

    private EditText et_search;
    private TextView tv_cancel;
    private OnOrderListSearchListener listener;

    private String searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);

        init();
        addFragment();
        setListener();
    }

    private void init() {
        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        et_search.setHint("订单号/顾客称呼/手机号/商品");
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
    }

    /**
     * The listener is taken from the fragment before the transaction commits, so searches go
     * straight to this fragment instance.
     */
    private void addFragment() {
        OrderListFragment fragment = new OrderListFragment();
        listener = fragment.getOrderListSearchListener();
        Bundle bundle = new Bundle();
        // The string flag "Y" tells the fragment it is running as a search result list.
        bundle.putString("isSearch", "Y");
        fragment.setArguments(bundle);
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.add(R.id.content, fragment);
        mFragmentTransaction.show(fragment);
        mFragmentTransaction.commit();
    }

    private void setListener() {
        et_search.setOnEditorActionListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The text is trimmed first, so input made only of spaces counts as empty and triggers the
        // toast.
        searchText = v.getText().toString().trim();
        // Only editor action id 3 starts a search; every other action just records searchText.
        if (actionId == 3) {
            if (Utility.isEmpty(searchText)) {
                showToast("请输入搜索内容");
            } else {
                listener.search(searchText);
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling for the
        // action still runs.
        return false;
    }
}
