/*
 * Shows three lists of idle customers, one each for the 30-, 60- and 90-day groups named in the
 * class comment, and opens a customer's info screen when a row is tapped. The screen's type and
 * title come from a sticky EventBus event with code "003" and are stored in mainType and
 * titleText. onCreate builds SellVisitPresenter from those values and calls loadData. As the
 * SellVisitView, this activity receives the three adapters through bindingAdapter and the data
 * through refreshSuccess, which updates each section and its empty hint.
 */
package com.renbetix.stewardguide.maintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.SellVisitAdapter;
import com.renbetix.stewardguide.maintain.entity.DormancyCustomerEntity;
import com.renbetix.stewardguide.maintain.listener.SellVisitView;
import com.renbetix.stewardguide.maintain.presenter.SellVisitPresenter;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.views.ListViewForScrollView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 文件名：SellVisitActivity.java
 * <p>
 * 功能描述： 闲置回访(沉睡30,60,90天)
 */
public class SellVisitActivity extends BaseActivity implements View.OnClickListener,
        SellVisitView {

    private TextView tv_title_left, tv_title;    //工具条控件

    /**
     * Empty until a "003" event supplies it; the presenter receives it only at construction.
     */
    private String mainType = "";
    private String titleText;

    // 闲置回访
    private ListViewForScrollView mListView_30;
    private ListViewForScrollView mListView_60;
    private ListViewForScrollView mListView_90;
    private SellVisitAdapter adapter1;
    private SellVisitAdapter adapter2;
    private SellVisitAdapter adapter3;
    /**
     * Set only by refreshSuccess; each list backs the row taps of its matching ListView.
     */
    private List<DormancyCustomerEntity> list1, list2, list3;
    private TextView tv_hint1, tv_hint2, tv_hint3;

    private SellVisitPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_visit);
        init();
        // Built after init with the current mainType and titleText, so those values must already
        // have arrived from the sticky event. Later events update the fields but not the
        // presenter.
        presenter = new SellVisitPresenter(this, this, mainType, titleText);
        setListener();
        presenter.loadData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Both values are read with toString, so a "003" event's data must carry the mainType and
        // titleText keys.
        if (event != null && event.getCode().equals("003") && !isFinishing()) {
            Map<String, Object> data = event.getData();
            if (data != null) {
                mainType = data.get("mainType").toString();
                titleText = data.get("titleText").toString();
            }
        }
    }


    /**
     * 功能描述：初始化
     */
    private void init() {
        // 获得控件
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        // 闲置回访
        mListView_30 = findViewById(R.id.mListView_30);
        mListView_60 = findViewById(R.id.mListView_60);
        mListView_90 = findViewById(R.id.mListView_90);
        tv_hint1 = findViewById(R.id.tv_hint1);
        tv_hint2 = findViewById(R.id.tv_hint2);
        tv_hint3 = findViewById(R.id.tv_hint3);

        // The title is set once here from whatever titleText holds at this point, which is null
        // unless the "003" event was already delivered.
        tv_title.setText(titleText);//标题
    }


    /**
     * 功能描述：设置监听
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);

        // 闲置回访点击事件
        // 30天
        mListView_30.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each ListView maps to its own list, so the position indexes into the list shown
                // in that section.
                startCustomerInfo(list1, position);
            }
        });
        //60
        mListView_60.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startCustomerInfo(list2, position);
            }
        });
        //90
        mListView_90.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startCustomerInfo(list3, position);
            }
        });

    }

    /**
     * @description 启动用户信息界面
     */
    private void startCustomerInfo(List<DormancyCustomerEntity> list, int position) {
        // Only the customer's id is passed, as the customerId extra, to NewCustomerInfoActivity.
        DormancyCustomerEntity vo = list.get(position);
        Intent i = new Intent(SellVisitActivity.this, NewCustomerInfoActivity.class);
        i.putExtra("customerId", vo.getCustomerId());
        startActivity(i, SellVisitActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left://返回
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindingAdapter(SellVisitAdapter adapter1, SellVisitAdapter adapter2, SellVisitAdapter adapter3) {
        // The adapters are kept so refreshSuccess can notify them, and they are attached in 30,
        // 60, 90 order to the matching ListViews.
        this.adapter1 = adapter1;
        this.adapter2 = adapter2;
        this.adapter3 = adapter3;
        mListView_30.setAdapter(adapter1);
        mListView_60.setAdapter(adapter2);
        mListView_90.setAdapter(adapter3);
    }

    @Override
    public void refreshSuccess(JSONObject dataJson, List<DormancyCustomerEntity> list1, List<DormancyCustomerEntity> list2, List<DormancyCustomerEntity> list3) {
        // The progress dialog closes even when dataJson is null; in that case nothing else
        // changes.
        closeProgress();
        if (dataJson != null) {
            // 数据获取
            this.list1 = list1;
            this.list2 = list2;
            this.list3 = list3;
            // The three lists are handed to JsonParse.getDormancyCustomerList with dataJson before
            // any size check, so the hints reflect the lists after that call.
            JsonParse.getDormancyCustomerList(list1, list2, list3, dataJson);
            // 大小判断
            if (list1 != null && adapter1 != null) {
                if (list1.size() == 0) {
                    tv_hint1.setVisibility(View.VISIBLE);
                } else {
                    tv_hint1.setVisibility(View.GONE);
                }
                adapter1.notifyDataSetChanged();
            }
            if (list2 != null && adapter2 != null) {
                if (list2.size() == 0) {
                    tv_hint2.setVisibility(View.VISIBLE);
                } else {
                    tv_hint2.setVisibility(View.GONE);
                }
                adapter2.notifyDataSetChanged();
            }
            if (list3 != null && adapter3 != null) {
                if (list3.size() == 0) {
                    tv_hint3.setVisibility(View.VISIBLE);
                } else {
                    tv_hint3.setVisibility(View.GONE);
                }
                adapter3.notifyDataSetChanged();
            }
        }
    }


}
