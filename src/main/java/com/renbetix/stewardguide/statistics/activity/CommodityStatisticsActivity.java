/*
 * Shows commodity statistics for the current week or month in a list, with a right-hand drawer
 * opened from the title bar. onCreate wires the views, attaches the adapter to the shared list and
 * sends the first request. Each week or month switch sends a new request with the same sort rule.
 * All three response callbacks call closeProgress, and a successful response replaces the list
 * contents in place before the adapter is refreshed.
 */
package com.renbetix.stewardguide.statistics.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.statistics.adapter.CommodityStatisticsAdapter;
import com.renbetix.stewardguide.statistics.utils.StatisticsUtils;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommodityStatisticsActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,AdapterView.OnItemClickListener,NetWorkListener{

    private TextView tv_title_right,tv_title,tv_title_left;
    private RadioGroup week_month;
    private RadioButton week,month;
    private ListView listview;
    /**
     * The adapter holds this same list instance, so the list is refilled in place rather than
     * replaced.
     */
    private List<GoodsVO> list=new ArrayList<>();
    public CommodityStatisticsAdapter adapter;
    public DrawerLayout mDrawerLayout;
    /**
     * Every commodity request passes this unchanged. This class never assigns it, but it is
     * public, so other code can set it before a request.
     */
    public String sortRule;
    public String dateType="1";//时间 1周2月
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_statistics);
        init();
        // The adapter is attached before the request is sent so that onSucceed has an adapter to
        // notify.
        setAdapter();
        Api.commodity(this,this,sortRule,dateType);
        setListener();
        StatisticsUtils.initEvents(mDrawerLayout);
    }

    private void init() {
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        week_month = (RadioGroup) findViewById(R.id.week_month);
        week = (RadioButton) findViewById(R.id.week);
        month= (RadioButton) findViewById(R.id.month);
        listview=(ListView) findViewById(R.id.listview);
        tv_title.setText("商品");
        tv_title_right.setText("排序");
        mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
        // The right drawer starts locked closed so it cannot be swiped open; the title's right
        // button opens and unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        week_month.setOnCheckedChangeListener(this);
        listview.setOnItemClickListener(this);
    }

    private void setAdapter() {
        adapter=new CommodityStatisticsAdapter(this,list);
        listview.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching resets dateType to "1" for week or "2" for month and reloads with the current
        // sortRule. Any other id is ignored.
        if(week.getId()==checkedId){
            dateType="1";
            Api.commodity(this,this,sortRule,dateType);
        }else if(month.getId()==checkedId){
            dateType="2";
            Api.commodity(this,this,sortRule,dateType);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsVO vo=list.get(position);
        // Only items with a non-empty goods type open a detail screen, keyed by the item's id.
        if(!Utility.isEmpty(vo.getGoodsType())){
            startNewAloneAct(this,vo.getId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                // Unlocking after opening lets the user swipe the drawer closed again.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject json, String url) {
        closeProgress();
        // The list is cleared and then refilled from the parsed JSON, so an empty result empties
        // the list on screen.
        list.clear();
        list.addAll(JsonParse.commodityStatistics(json));
        if(list!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures and errors only call closeProgress, so the list keeps its previous contents.
     */
    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    /**
     * Returns this activity as the network callback.
     */
    public NetWorkListener getListener() {
        return this;
    }
}
