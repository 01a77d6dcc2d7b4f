/*
 * Shows a paged list of gold exchange details with pull-to-refresh and load-more. onCreate loads
 * page 1 through onRefresh. Each reply with the matching action id closes the refresh state, lets
 * JsonParse add entries to the shared list, and redraws the adapter. curPage holds the last
 * requested page and is stepped back when a request fails.
 */
package com.renbetix.stewardguide.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.my.adapter.GoldExchangeDetailAdapter;
import com.renbetix.stewardguide.my.entity.GoldDetail;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class GoldExchangeDetailActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, OnRefreshListener, OnLoadMoreListener, CleanListListener {
    private GoldExchangeDetailAdapter adapter;
    private ListView mListView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private TextView tv_title;
    private TextView tv_title_left;
    /**
     * The adapter holds this same list, so parsing into it and calling notifyDataSetChanged
     * updates the screen; clientList empties it.
     */
    private List<GoldDetail> list = new ArrayList();
    /**
     * Page number of the last request, starting at 1.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gold_exchange_detail);
        init();
        setListener();
        setAdapter();
        onRefresh();
    }

    private void init() {
        this.tv_title = (TextView) findViewById(R.id.tv_title);
        this.tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        this.swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        this.mListView = (ListView) findViewById(R.id.swipe_target);
        this.tv_title.setText("兑换详情");
    }

    private void setListener() {
        this.tv_title_left.setOnClickListener(this);
        this.swipeToLoadLayout.setOnRefreshListener(this);
        this.swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void setAdapter() {
        this.adapter = new GoldExchangeDetailAdapter(getLayoutInflater(), this.list);
        this.mListView.setAdapter(this.adapter);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title_left) {
            closeActivity();
        }
    }

    @Override // com.renbetix.stewardguide.listener.NetWorkListener
    public void onSucceed(JSONObject jSONObject, String action) {
        // c keeps the value 65535 for any other action, so only GOLD_EXCHANGE_DETAIL_ID replies go
        // further.
        char c=65535;
        closeProgress();
        if (action.equals(Urls.GOLD_EXCHANGE_DETAIL_ID)) {
            c = 0;
        }
        if (c != 0) {
            return;
        }
        // Passes curPage and this activity, whose clientList empties the list, to the refresh
        // helper before the new page is parsed in.
        CloseRefreshingUtils.closeRefrAc(this.swipeToLoadLayout, this.mListView, this, this.footer, this, this.curPage);
        JsonParse.getGoldDetail(this, jSONObject, this.list, this.swipeToLoadLayout, this.mListView);
        this.adapter.notifyDataSetChanged();
    }

    @Override // com.renbetix.stewardguide.listener.NetWorkListener
    public void onFail() {
        closeProgress();
        if (this.curPage > 1) {
            this.curPage--;
        }
        this.swipeToLoadLayout.setRefreshing(false);
        this.swipeToLoadLayout.setLoadingMore(false);
    }

    @Override // com.renbetix.stewardguide.listener.NetWorkListener
    public void onError(Exception exc) {
        // Errors take the same path as failures, including the page step-back.
        onFail();
    }

    @Override // com.aspsine.swipetoloadlayout.OnRefreshListener
    public void onRefresh() {
        // A refresh always restarts at page 1.
        this.curPage = 1;
        Api.getGoldExchangeDetail(this, this, this.curPage);
    }

    @Override // com.aspsine.swipetoloadlayout.OnLoadMoreListener
    public void onLoadMore() {
        // curPage is raised before the request and lowered again on failure, so the next load-more
        // asks for the same page.
        this.curPage++;
        Api.getGoldExchangeDetail(this, this, this.curPage);
    }

    @Override // com.renbetix.stewardguide.listener.CleanListListener
    public void clientList() {
        this.list.clear();
    }
}
