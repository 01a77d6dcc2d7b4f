/*
 * Fetches a list of time ranges at start and hands the picked one back to the caller. The adapter
 * receives this activity as its TimeSortlistener. Its timeSort puts the two strings into the
 * dateType and date extras and finishes with result code 2012, which
 * StoreCommodityListActivity.onActivityResult reads to reload its goods.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.TimeSortListViewAdapter;
import com.renbetix.stewardguide.goods.entity.NewCommodityTimeSortVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.TimeSortlistener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Urls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TimeSortActivity extends BaseActivity implements NetWorkListener,View.OnClickListener, TimeSortlistener{
    private List<NewCommodityTimeSortVO> list = new ArrayList<>();
    private ListView mListView;
    private TimeSortListViewAdapter adapter;
    private TextView tv_title;
    private TextView tv_title_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_sort);
        init();
        setAdapter();
        setListener();
        // The single request this screen makes; its reply fills list through onSucceed.
        Api.getNcTimeScree(Urls.NC_TIME_SCREEN,Urls.NC_TIME_SCREEN_ID,this,this);
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("时间排序");
        mListView = (ListView) findViewById(R.id.mListView);
    }

    private void setAdapter() {
        // The adapter shares list, receives this activity to report picks through timeSort, and
        // gets the full screen width for its rows.
        adapter = new TimeSortListViewAdapter(this,list,this, MeasureWidthUtils.measure(this));
        mListView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_title_left){
            closeActivity();
        }
    }

    @Override
    public void onSucceed(JSONObject obj, String action) {
        closeProgress();
        // action is not checked, because 000046 is the only request this screen sends.
        JsonParse.getNewCommodityTime(list,obj);
        if(list!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void timeSort(String timeSort,String timeName) {
        Intent intent = new Intent();
        intent.putExtra("dateType",timeSort);
        intent.putExtra("date",timeName);
        // 2012 tells the caller that a date choice is in the intent; closing without a pick
        // returns no such code.
        setResult(2012, intent);
        closeActivity();
    }
}
