/*
 * Lets the user tick several options for one customer-file field and sends the chosen string back.
 * The field arrives as a serialized entity, and its option array fills the list. fillView marks
 * the options already present in the entity's comma-separated value. That index-to-option map is
 * shared with the adapter, so item clicks toggle entries in place. Pressing the right title button
 * asks the adapter for the selection string and, only when it is non-empty, stores it in the
 * entity, posts it as event "036" and closes.
 */
package com.renbetix.stewardguide.customer.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.adapter.CustomerFileMultipleNapeAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 多选页面
 */
public class CustomerFileMultipleNapeActivity extends BaseActivity implements View.OnClickListener {

    private TextView
            tv_title_left,
            tv_title_right,
            tv_title;
    private RecyclerView mRecyclerView;
    private CustomerFileMultipleNapeAdapter adapter;
    /**
     * Selected options keyed by list position; the same instance is handed to the adapter, so
     * toggles made here are what it draws and reports.
     */
    private Map<Integer, String> map = new LinkedHashMap<>();
    private CustomerFileNameOrValueEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_file_multiple_nape);
        init();
        fillView();
        setAdapter();
        setListener();
    }

    private void init() {
        entity = (CustomerFileNameOrValueEntity) getIntent().getSerializableExtra("entity");
        tv_title_left = $(R.id.tv_title_left);
        tv_title_right = $(R.id.tv_title_right);
        tv_title = $(R.id.tv_title);
        mRecyclerView = $(R.id.mRecyclerView);
    }

    private void fillView() {
        tv_title_right.setText("完成");
        // With no entity passed in, a blank one is used so the title and value reads below have an
        // object to work on.
        if (entity == null) {
            entity = new CustomerFileNameOrValueEntity();
        }
        tv_title.setText(entity.getName());
        if (Utility.isNotEmpty(entity.getValue())) {
            String[] array = entity.getArray();
            String[] str = entity.getValue().split(",");
            // Indexes follow the option array, so a value of "C,A" over options A, B, C gives
            // {0=A, 2=C}; values not among the options are dropped, and the inner break stops at
            // the first match.
            for (int i = 0; i < array.length; i++) {
                for (int j = 0; j < str.length; j++) {
                    if (str[j].equals(array[i])) {
                        map.put(i, array[i]);
                        break;
                    }
                }
            }
        }
    }

    private void setAdapter() {
        adapter = new CustomerFileMultipleNapeAdapter(map);
        adapter.setList(Arrays.asList(entity.getArray()));
        adapter.setHeaderView(getHeadView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(this, null, R.color.colorE8,
                R.dimen.divider_0_3, R.dimen.customer_file_left_divider,false,true));
        mRecyclerView.setAdapter(adapter);
    }

    private View getHeadView() {
        return getLayoutInflater().inflate(R.layout.head_customer_file_multiple_nape, null);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Clicking a selected position removes it and clicking an unselected one adds it;
                // the whole list is then redrawn to show the new tick state.
                if (Utility.isNotEmpty(map.get(position))) {
                    map.remove(position);
                } else {
                    map.put(position, (String) item);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                if (adapter != null) {
                    String s = adapter.getSelectValue(this, entity.getName());
                    // An empty selection leaves the screen open and the entity unchanged.
                    if (s.length() > 0) {
                        /** 处理选择的字符串 */
                        entity.setValue(s);
                        EventBusUtil.sendEvent(new Event<CustomerFileNameOrValueEntity>("036", entity));
                        closeActivity();
                    }
                }
                break;
        }
    }
}
