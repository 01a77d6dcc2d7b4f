/*
 * Lists the recharge records for the user id passed in the intent, loading pages of twenty through
 * a swipe-to-refresh layout. onRefresh goes back to page one and onLoadMore moves to the next
 * page, and both call loadData, which posts with action id "000007" and this activity as the
 * listener. onSucceed passes the response and the shared list to JsonParse.getCardBill and
 * refreshes the adapter. onFail and onError step the page back.
 */
package com.renbetix.stewardguide.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.PayAboutAdapter;
import com.renbetix.stewardguide.bean.TBillVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 相关的充值记录
 */
public class PayAboutActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener,NetWorkListener,View.OnClickListener{
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView swipeTarget;
    private PayAboutAdapter adapter;
    private List<TBillVO> list = new ArrayList<>();
    /**
     * One-based page number; a failure steps it back, so after page 2 fails the next load-more
     * asks for page 2 again.
     */
    private int curPage = 1;
    private TextView title;
    private ImageView back;
    private String toUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_about);
        MyApplication.activityTaskManager.putActivity("PayAboutActivity", this);
        init();
        setListener();
        setAdapter();
        // Runs after setListener so the refresh listener is already registered when the first
        // refresh starts.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void init(){
        toUserId = getIntent().getStringExtra("toUserId");
        swipeToLoadLayout = (SwipeToLoadLayout)findViewById(R.id.swipeToLoadLayout);
        swipeTarget = (ListView)findViewById(R.id.swipe_target);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        title.setText("购买");
    }

    private void setAdapter(){
        // The adapter shares the list instance, so whatever getCardBill puts into it appears after
        // notifyDataSetChanged.
        adapter = new PayAboutAdapter(MyApplication.getContext(), list);
        swipeTarget.setAdapter(adapter);
    }

    private void loadData(){
        Map<String, String> params = HttpUtils.getParams(MyApplication.getContext());
        params.put("curPage", "" + curPage);
        // String concatenation sends the text "null" when no toUserId extra was given.
        params.put("toUserId",""+toUserId);
        params.put("pageSize", "20");
        HttpUtils.post("http://api.example:8889/tRechargeController.do?getFill", params, "000007", this, this);
    }

    @Override
    public void onSucceed(JSONObject object, String actionId) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setLoadMoreEnabled(true);
            list.clear();
            if (footer != null) {
                swipeTarget.removeFooterView(footer);
            }
        }
        JsonParse.getCardBill(list, object, this, swipeTarget, swipeToLoadLayout);

        // The adapter is refreshed only when the list holds at least one record.
        if (list != null && list.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail() {
        // The page never drops below 1.
        if (curPage > 1) curPage--;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions are handled exactly like failed requests.
        onFail();
    }

    private void setListener(){
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                closeActivity();
                break;
        }
    }


    @Override
    public void onLoadMore() {
        curPage++;
        loadData();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        loadData();
    }
}
