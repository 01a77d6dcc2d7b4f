/*
 * Lists customers who received coupons but have not used them, paged through pull-to-refresh and
 * load-more. curPage and loadingMore track the page request in flight: a refresh resets to page 1,
 * load-more moves forward, and a failed load-more steps back. Tapping a row stores its cid and
 * requests that customer's coupon counts; the reply opens CustomerTicketListActivity with the
 * counts and the stored cid. The title shows the count passed in from the coupon center.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.adapter.TicketCustomerAdapter;
import com.renbetix.stewardguide.ticket.entity.CustomerTicketCount;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketCustomerVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class TicketCustomerListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, NetWorkListener,CleanListListener {

    private TextView tv_title, tv_title_left, tv_hint;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;
    private List<TicketCustomerVO> list = new ArrayList<>();
    private List<TTicketInfoVO> ticketList = new ArrayList<>();
    /**
     * Page numbers start at 1 and are changed before each request is sent.
     */
    private int curPage = 1;
    /**
     * True only between onLoadMore and its reply; rollBackLoadMore relies on it to undo just the
     * load-more increment.
     */
    private boolean loadingMore;
    /**
     * cid holds the id of the last tapped row until the count reply uses it for the next screen.
     */
    private String count,cid;
    private TicketCustomerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_customer_list);
        init();
        setListener();
        fillView();
        setAdapter();
        // Loads page 1 on open; setAdapter runs first because the reply notifies the adapter.
        onRefresh();
    }

    private void init() {
        count = getIntent().getStringExtra("count");
        tv_title = findViewById(R.id.tv_title);
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_hint = findViewById(R.id.tv_hint);

        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        listView = findViewById(R.id.swipe_target);
        listView.setPadding(0, dp2px(10), 0, 0);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TicketCustomerVO vo = list.get(position);
                cid = vo.getCid();
                Api.getCustomerTicketCount(TicketCustomerListActivity.this,TicketCustomerListActivity.this,vo.getCid());
            }
        });
    }

    private void fillView() {
        // For count "7" the title is "有券顾客(7)"; a null or empty extra gives "有券顾客(0)".
        tv_title.setText("有券顾客(" + (Utility.isNotEmpty(count)?count:"0") + ")");
    }

    private void setAdapter(){
        adapter = new TicketCustomerAdapter(this,list);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                this.closeActivity();
                break;
        }
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        loadingMore = false;
        Api.getTicketCustomerList(this,this,curPage);
    }

    @Override
    public void onLoadMore() {
        // If loading page 2 fails, rollBackLoadMore returns curPage to 1, so the next load-more
        // asks for page 2 again.
        curPage++;
        loadingMore = true;
        Api.getTicketCustomerList(this,this,curPage);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String flag) {
        closeProgress();
        switch (flag) {
            case Urls.TICKET_CUSTOMER_LIST_ID://有券顾客列表
                loadingMore = false;
                // Receives this as the CleanListListener, whose clientList empties list, along
                // with curPage.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, listView, this, null, this, curPage);
                JsonParse.getTicketCustomerList(list, jsonObject,swipeToLoadLayout,this);
                adapter.notifyDataSetChanged();
                // An empty list, on the first page or after clearing, shows the hint text instead
                // of rows.
                if (list.size() == 0)
                    tv_hint.setVisibility(View.VISIBLE);
                else
                    tv_hint.setVisibility(View.GONE);
                break;

            case Urls.CUSTOMER_TICKET_COUNT_ID://顾客优惠券数量
                // The whole reply is mapped onto CustomerTicketCount and passed as an extra
                // together with the stored cid.
                CustomerTicketCount customerTicketCount = JsonUtilComm.jsonToBean(jsonObject.toString(),CustomerTicketCount.class);
                Intent intent = new Intent(this,CustomerTicketListActivity.class);
                intent.putExtra("ticketCount",customerTicketCount);
                intent.putExtra("cid",cid);
                startActivity(intent,this);
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        rollBackLoadMore();
        setRefreshEnd(swipeToLoadLayout);
    }

    private void rollBackLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            curPage--;
        }
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        rollBackLoadMore();
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void clientList() {
        list.clear();
    }
}
