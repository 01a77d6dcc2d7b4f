/*
 * Builds one titled grid section of a customer filter screen. The constructor inflates the section
 * layout, puts the CustomerScreenVO title into its header, and binds a CustomerScreenAdapter built
 * from the VO's content, its condition key and the click listener to the grid. The caller takes
 * the finished view through getView and can reach the adapter through getAdapter.
 */
package com.renbetix.stewardguide.goods.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.card.listener.OnClickMemberScreenListener;
import com.renbetix.stewardguide.customer.adapter.CustomerScreenAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.views.NoScrollGridView;

/**
 * 创建客户筛选模板样式
 */
public class CreateCustomerScreenGridViewUtils {

    private LayoutInflater inflater;
    private Context context;
    private CustomerScreenVO vo;
    private View view;
    private NoScrollGridView mGridView;
    private TextView tv_title;
    private CustomerScreenAdapter adapter;
    private OnClickMemberScreenListener memberScreenListener;

    public CreateCustomerScreenGridViewUtils(Context context, LayoutInflater inflater, CustomerScreenVO vo, OnClickMemberScreenListener memberScreenListener) {
        this.inflater = inflater;
        this.vo = vo;
        this.context = context;
        this.memberScreenListener = memberScreenListener;
        // init must run before setAdapter because setAdapter binds to the mGridView that init
        // looks up.
        init();
        setAdapter();
    }

    private void init() {
        // The layout is inflated with no parent, so the caller must attach the returned view
        // itself.
        view = inflater.inflate(R.layout.screen_customer_module, null);
        mGridView = view.findViewById(R.id.mGridView);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(vo.getTitle());
    }

    private void setAdapter() {
        // The listener is passed on to the adapter, so clicks inside the grid reach the caller
        // through it.
        adapter = new CustomerScreenAdapter(context,vo.getContent(),vo.getConditionKey(), memberScreenListener);
        mGridView.setAdapter(adapter);
    }

    public View getView() {
        return view;
    }

    public CustomerScreenAdapter getAdapter() {
        return adapter;
    }
}
