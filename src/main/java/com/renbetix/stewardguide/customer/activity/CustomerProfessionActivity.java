/*
 * Lets the user pick a profession in three levels: the top list is shown in the activity, and
 * tapping a row opens a dialog holding the second and third levels. twoList and threeList are
 * refilled in place for that dialog. Each level's adapter keeps at most one entry in its
 * selectMap. Tapping a third-level item posts event "035" with the chosen "profession" and "job"
 * names, then closes the dialog and the activity.
 */
package com.renbetix.stewardguide.customer.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.adapter.CustomerProfessionAdapter;
import com.renbetix.stewardguide.customer.adapter.CustomerProfessionChildAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerProfessionEntity;
import com.renbetix.stewardguide.customer.listener.CustomerProfessionAdapterListener;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.customer.utils.InitCustomerDataUtils;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顾客-选择职业类型
 */
public class CustomerProfessionActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, CustomerProfessionAdapterListener {
    private TextView tv_title_left;
    private TextView tv_title;
    private RecyclerView mRecyclerView;
    private List<CustomerProfessionEntity> list = new ArrayList<>();
    /**
     * These list objects are handed to the dialog once, so they are always cleared and refilled
     * rather than reassigned.
     */
    private List<CustomerProfessionEntity> twoList = new ArrayList<>();
    private List<CustomerProfessionEntity> threeList = new ArrayList<>();
    private CustomerProfessionAdapter adapter;
    private CustomerProfessionChildAdapter twoAdapter;
    private CustomerProfessionChildAdapter threeAdapter;

    private InitCustomerDataUtils dataUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_profession);
        init();
        setAdapter();
        setListener();
    }

    /**
     * Created on the first top-level tap and only reshown afterwards.
     */
    private Dialog dialog;

    private void init() {
        dataUtils = new InitCustomerDataUtils(this);
        // Loads the top-level data only when the list is still empty.
        if (list.size() == 0) {
            dataUtils.getCustomerProfessionList(this, list);
        }

        tv_title_left = $(R.id.tv_title_left);
        tv_title = $(R.id.tv_title);
        mRecyclerView = $(R.id.mRecyclerView);
        tv_title.setText("选择职业类型");
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        adapter = new CustomerProfessionAdapter();
        adapter.setList(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(this, null, R.color.colorE8, R.dimen.divider_0_3, R.dimen.divider_left_76));
        mRecyclerView.setAdapter(adapter);
    }

    /**********************************************************************************************************************************************************
     * 设置监听器
     ************************************************************************************************************************************************/
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left: //关闭
                closeActivity();
                break;
        }
    }


    @Override
    public void onItemClick(int position, Object data) {
        CustomerProfessionEntity entity = list.get(position);
        twoList.clear();
        twoList.addAll(entity.getList());
        threeList.clear();
        // The third level starts with the children of the first second-level entry, so every
        // top-level entry must have at least one child, or get(0) throws.
        threeList.addAll(entity.getList().get(0).getList());
        if (dialog == null) {
            dialog = DialogUtils.customerProfessionDialog(this, twoList, threeList, this);
        } else {
            dialog.show();
        }
        // The adapter references arrive through getAdapter; until then this reset is skipped.
        // Afterwards, second-level row 0 is marked to match the third-level contents and any
        // third-level mark is cleared.
        if (twoAdapter != null && threeAdapter != null) {
            setSelectMap(twoAdapter.selectMap, 0);
            setSelectMap(threeAdapter.selectMap, -1);
            twoAdapter.notifyDataSetChanged();
            threeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAdapter(final CustomerProfessionChildAdapter twoAdapter, final CustomerProfessionChildAdapter threeAdapter) {
        // Stored so that onItemClick and getSelectValue can reach each adapter's selectMap.
        this.twoAdapter = twoAdapter;
        this.threeAdapter = threeAdapter;
        twoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Choosing a second-level entry swaps in its children and clears the third-level
                // mark, so a job from another profession cannot stay selected.
                CustomerProfessionEntity entity = twoList.get(position);
                threeList.clear();
                threeList.addAll(entity.getList());
                setSelectMap(twoAdapter.selectMap, position);
                setSelectMap(threeAdapter.selectMap, -1);
                twoAdapter.notifyDataSetChanged();
                threeAdapter.notifyDataSetChanged();
            }
        });
        threeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The selection is recorded before getSelectValue reads it; the dialog is then
                // dismissed and the activity closed.
                setSelectMap(threeAdapter.selectMap, position);
                threeAdapter.notifyDataSetChanged();
                getSelectValue();
                dialog.dismiss();
                closeActivity();
            }
        });
    }

    /**
     * 设置选中的位置
     *
     * @param selectMap
     * @param position
     */
    private void setSelectMap(Map<Integer, Boolean> selectMap, int position) {
        // Keeps a single selection: a position such as 2 leaves only {2=true}, and -1 leaves the
        // map empty.
        selectMap.clear();
        if (position >= 0) {
            selectMap.put(position, true);
        }
    }

    /**
     * 获取选中的数值
     */
    private void getSelectValue() {
        // Each map holds at most one key, so each loop writes at most once. If a level has nothing
        // selected, its key ("profession" or "job") is left out of the event map.
        Map<String, Object> map = new HashMap<>();
        for (int position : twoAdapter.selectMap.keySet()) {
            map.put("profession", twoList.get(position).getName());
        }
        for (int position : threeAdapter.selectMap.keySet()) {
            map.put("job", threeList.get(position).getName());
        }
        EventBusUtil.sendEvent(new Event<>("035", map));
    }
}
