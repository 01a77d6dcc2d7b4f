/*
 * Shows a single-choice list of day types for an important day and reports the choice back over
 * the event bus. A sticky event with code "065" supplies whether the day is the customer's
 * birthday and the id of the type already chosen. initData loads the types into list through
 * InitCustomerDataUtils. setAdapter hands that list to the adapter and preselects the entry whose
 * id equals dayType. A tap posts an event with code "066" carrying the tapped CodeVo, then closes
 * the screen.
 */
package com.renbetix.stewardguide.customer.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.adapter.PortChooseTypeAdapter;
import com.renbetix.stewardguide.customer.utils.InitCustomerDataUtils;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 功能：重要日子选择类型
 *
 */

public class PortChooseTypeActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {

    TextView tv_title_left;
    TextView tv_title;
    RecyclerView mRecyclerView;
    /**
     * Filled in place by getNameAndIdList and then given to the adapter, so the position passed to
     * onItemClick indexes this same list.
     */
    private List<CodeVo> list = new ArrayList<CodeVo>();
    private PortChooseTypeAdapter adapter;
    /**
     * Stays empty unless the "065" event sets it; setAdapter compares it with each entry's id to
     * pick the preselected row.
     */
    private String dayType = "";
    private InitCustomerDataUtils dataUtils;
    /**
     * When true, initData drops the first loaded type before the list is shown.
     */
    private boolean isCustomerBirthday = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_port_choose_type);
        ButterKnife.bind(this);
        // initData must run before setAdapter, because the adapter takes the list and the
        // preselection reads dayType. setListener runs last because adapter is null until
        // setAdapter creates it.
        initData();
        setAdapter();
        setListener();
    }
    @Override
    protected boolean isRegisterEventBus(){
        return true;
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String,Object>> event) {
        if(event !=null) {
            String code = event.getCode();
            switch (code) {
                case "065":
                    Map<String,Object>data = event.getData();
                    if(Utility.isNotEmpty(data)){
                        // The map values are cast directly, so "isCustomerBirthday" must hold a
                        // Boolean and "dayType" a String.
                        isCustomerBirthday = (Boolean) data.get("isCustomerBirthday");
                        dayType = (String)data.get("dayType");
                    }
                    break;
            }
        }
    }

    private void initData() {
        tv_title.setText("类型");
        dataUtils = new InitCustomerDataUtils(this);
        dataUtils.getNameAndIdList(this,list,"customerFile.json","dateTypeArray");
        // Removes the entry at index 0, so the loaded list must hold at least one type when this
        // flag is set.
        if(isCustomerBirthday){
            list.remove(0);
        }
    }


    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorE8, R.dimen.divider_0_3,0, R.dimen.divider_15));
        adapter = new PortChooseTypeAdapter();
        adapter.setList(list);
        // The scan stops at the first id equal to dayType. Ids are compared with equals on the
        // CodeVo side, so every id must be non-null.
        for(CodeVo codeVo : list){
            if(codeVo.getId().equals(dayType)){
                adapter.upDateSelectBean(codeVo);
                break;
            }
        }
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        adapter.setOnItemClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_left://返回
                closeActivity();
                break;
        }
    }

    @Override
    public void onItemClick(int position, Object o) {
        //刷新选中项
        adapter.upDateSelectBean(list.get(position));
        //发送选中数据
        EventBusUtil.sendEvent(new Event<>("066", list.get(position)));
        closeActivity();
    }
}
