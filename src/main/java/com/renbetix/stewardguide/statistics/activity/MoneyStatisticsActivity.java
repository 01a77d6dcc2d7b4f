/*
 * Shows sales rankings in two tabs, the user's own store and all stewards, each with its own list,
 * adapter and ranking text. The selected tab sets source, and each request copies source into
 * requestSource so that onSucceed can route the response to the matching list and store its
 * rankingWords. The store tab is loaded in onCreate. The all-stewards tab is requested only when
 * it is selected while its list is still empty. Switching tabs swaps which list is visible and
 * restores the stored ranking text without a new request.
 */
package com.renbetix.stewardguide.statistics.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.statistics.adapter.MoneyStatisticsAdapter;
import com.renbetix.stewardguide.statistics.entity.PersonCountDetailVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class MoneyStatisticsActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener,NetWorkListener{

    private TextView tv_title_left, tv_title, tv_month_rank;
    private TabLayout tabLayout;
    private ListView oneself_listView, all_listView;
    private TextView ranking;
    private List<PersonCountDetailVO> oneself_list = new ArrayList<>();
    private List<PersonCountDetailVO> all_list = new ArrayList<>();
    private MoneyStatisticsAdapter adapter, adapter1;
    /**
     * This value is the request parameter. It must be set before the matching request.
     */
    private  String source="1";//1销售2总销售接口传的
    /**
     * The source of the last request sent; it chooses which list onSucceed fills.
     */
    private String requestSource="1";
    /**
     * Tab labels are in position order; onTabSelected treats position 0 as source "1" and position
     * 1 as source "2".
     */
    private String strs[] = {"所属店铺", "所有管家"};
    /**
     * Each of these holds the ranking text from the last response for its list, and it is restored
     * when its tab is selected.
     */
    private String oneselfStr="";
    private String allStr="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_statistics);

        init();
        setTabLayout();
        setAdapter();
        setListener();
        // source is still "1" at this point, so the first response fills oneself_list.
        requestSource=source;
        Api.sellRank(this,this,source);
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_month_rank = (TextView) findViewById(R.id.tv_month_rank);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        oneself_listView = (ListView) findViewById(R.id.oneself_listView);
        all_listView = (ListView) findViewById(R.id.all_listView);
        ranking=(TextView) findViewById(R.id.ranking);
        tv_title.setText("销售");
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3 in the heading.
        int n= Calendar.getInstance().get(Calendar.MONTH)+1;
        tv_month_rank.setText(n+"月成交单数排名");
    }

    private void setTabLayout() {

        // Fixed mode shows both tabs at once without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String str : strs) {
            tabLayout.addTab(tabLayout.newTab().setText(str));
        }
    }

    private void setAdapter() {
        adapter = new MoneyStatisticsAdapter(this, oneself_list);
        oneself_listView.setAdapter(adapter);

        adapter1 = new MoneyStatisticsAdapter(this, all_list);
        all_listView.setAdapter(adapter1);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tabLayout.setOnTabSelectedListener(this);

        oneself_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startSpdAct(oneself_list.get(position));
            }
        });
        all_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startSpdAct(all_list.get(position));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int i=tab.getPosition();
        switch (i){
            case 0:
                // Position 0 never sends a request, so oneself_list keeps whatever the onCreate
                // request returned.
                setVisibility(View.VISIBLE, View.GONE,"1");
                ranking.setText(oneselfStr);
                break;
            case 1:
                setVisibility(View.GONE, View.VISIBLE,"2");
                // all_list is requested only while it is empty, so later visits reuse it. If the
                // request fails, the list stays empty and the next visit asks again.
                if(all_list.size()==0){
                    requestSource=source;
                    Api.sellRank(this,this,source);
                }
                ranking.setText(allStr);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject json, String url) {
        closeProgress();
        // The response goes to the list chosen by the source of the last request, not by url.
        if(requestSource.equals("1")){
           // JsonParse.moneyStatistics fills the list passed in, and the adapter that shares that
           // list is then refreshed.
           JsonParse.moneyStatistics(oneself_list,json);
            adapter.notifyDataSetChanged();
            oneselfStr=json.optString("rankingWords");
            ranking.setText(oneselfStr);
        }else {
            JsonParse.moneyStatistics(all_list,json);
            adapter1.notifyDataSetChanged();
            allStr=json.optString("rankingWords");
            // The text is shown only if the all-stewards tab is still selected. If the user went
            // back to the store tab before this response arrived, source is "1" and the store text
            // stays.
            if(source.equals("2")){
                ranking.setText(allStr);
            }
        }
    }

    /**
     * Failures and errors only call closeProgress, so both lists and their ranking texts keep
     * their previous values.
     */
    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void setVisibility(int s, int a,String sou) {
        // Setting source here decides the next request parameter, so onTabSelected must call this
        // before Api.sellRank.
        source=sou;
        oneself_listView.setVisibility(s);
        all_listView.setVisibility(a);
    }

    private void startSpdAct(PersonCountDetailVO vo) {
    }


}
