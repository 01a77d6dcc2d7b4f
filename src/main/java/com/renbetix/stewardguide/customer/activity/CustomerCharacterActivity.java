/*
 * Lets the user pick one character trait from options carried in the "entity" extra and reports
 * the choice back over EventBus. init reads the extra and binds the title bar. setAdapter builds
 * the options with a leading "未选择" row and preselects the entity's stored value. Tapping a row
 * only moves the adapter's selection; 完成 posts event "037" with that selection and closes, while
 * back closes without posting.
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
import com.renbetix.stewardguide.customer.adapter.CustomerCharacterAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 功能描述：选择性格
 */
public class CustomerCharacterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 右上角的完成
     */
    private TextView tv_title_right;
    /**
     * 左上角的返回
     */
    private TextView tv_title_left;
    /**
     * 顶部的标题
     */
    private TextView tv_title;

    /**
     * Options backing the adapter; index 0 is the "未选择" placeholder, followed by the entity's
     * array in its own order.
     */
    private List<String> list = new LinkedList<>();
    private RecyclerView mRecyclerView;
    private CustomerFileNameOrValueEntity entity;
    private CustomerCharacterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_character);
        // init must run first, because setAdapter reads entity and mRecyclerView and setListener
        // attaches the row listener only when the adapter exists.
        init();
        setAdapter();
        setListener();
    }

    //初始化
    private void init() {
        entity = (CustomerFileNameOrValueEntity) getIntent().getSerializableExtra("entity");
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        mRecyclerView = (RecyclerView) $(R.id.mRecyclerView);
        tv_title.setText("选择性格");
        tv_title_right.setText("完成");
    }


    //设置适配器
    private void setAdapter() {
        if (entity == null) {
            entity = new CustomerFileNameOrValueEntity();
        }
        list.addAll(Arrays.asList(entity.getArray()));
        if (list != null) {
            // Shifts every option down one place, so ["a", "b"] becomes ["未选择", "a", "b"] and row
            // 0 stands for no choice.
            list.add(0, "未选择");
            // The adapter starts with the entity's stored value as its selection, or an empty
            // string when that value is empty.
            adapter = new CustomerCharacterAdapter(Utility.isNotEmpty(entity.getValue()) ? entity.getValue() : "");
            adapter.setList(list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(this, null, R.color.colorE8, R.dimen.divider_0_3, R.dimen.customer_file_left_divider, true, true));
            mRecyclerView.setAdapter(adapter);
        }
    }


    //设置监听事件
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object obj) {
                    // The tapped row's item, turned into a string, becomes the new selection, and
                    // the whole list is redrawn to reflect it.
                    adapter.setSelectStr("" + obj);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left://左上角的返回
                closeActivity();
                break;
            case R.id.tv_title_right://右上角的完成
                if (adapter != null) {
                    Map<String, Object> map = new HashMap<>();
                    // Sends whatever the adapter holds: "未选择" if row 0 was tapped, or the initial
                    // value if no row was tapped.
                    map.put("character", adapter.getSelect());
                    EventBusUtil.sendEvent(new Event<>("037", map));
                    closeActivity();
                }
                break;
            default:
                break;
        }
    }
}
