/*
 * Shows a paged shopping-cart list for the user id passed in the launching intent, with
 * pull-to-refresh and load-more driving the requests. Both gestures lead into addCart, which posts
 * the current page and merges the parsed entries into the list shared with the adapter. Refresh
 * resets the page to 1 and load-more advances it. The response's size field feeds the title count,
 * and tapping a row opens the commodity detail screen for that entry's goods id.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.ClientCarAdapter;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 询客--购物车
 *
 */
public class ClientCarActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    private SwipeToLoadLayout swipeToLoadLayout;
    private TextView title;
    private ListView listView;
    private ClientCarAdapter adapter;
    private ImageView back;
    /**
     * Backing list shared by reference with the adapter and filled by JsonParse.car1; the adapter
     * is only notified after a successful parse.
     */
    private List<TGoodsCartEntity> list = new ArrayList<TGoodsCartEntity>();
    /**
     * 1-based page number sent as curPage; the refresh and load-more callbacks move it, and a
     * failed load-more rolls it back.
     */
    private int page = 1;
    private String userid;
    /**
     * Cart item count as a string from the last response; null until the first reply, so the title
     * starts without a number.
     */
    private String size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_car);
        MyApplication.activityTaskManager.putActivity("ClientCarActivity", this);
        init();
        setTitileNum();
        setAdapter();
        setListener();
        // Called after setListener so the refresh listener is already attached and the first page
        // loads through onRefresh.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void init() {
        userid = getIntent().getStringExtra("userid");
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
    }

    private void setTitileNum() {
        // The title becomes 购物车 when size is empty, or for example 购物车(5) when the server reported
        // a size of 5.
        if (Utility.isEmpty(size)) {
            title.setText("购物车");
        } else {
            title.setText("购物车" + "(" + size + ")");
        }

    }

    private void setAdapter() {
        adapter = new ClientCarAdapter(this, list);
        listView.setAdapter(adapter);
    }

    private void setListener() {
        back.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClientCarActivity.this, NewAloneCommodityDetailActivity.class);
                // position indexes straight into list, so the list and the adapter rows must stay
                // in the same order.
                intent.putExtra("commodityId", list.get(position).getGoodsId());
                startActivity(intent, ClientCarActivity.this);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting; if the request fails, onFailure undoes it, e.g. page 2 goes
        // to 3, the request fails and page returns to 2, so the next load-more asks for page 3
        // again.
        page = page + 1;
        addCart();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page.
        page = 1;
        addCart();
    }

    /**
     * 购物车请求
     */
    private void addCart() {
        RequestParams params = HttpUtils.getInstances(this);
        params.put("curPage", page);
        // Requests use a fixed page size of 10 items.
        params.put("pageSize", 10);
        // The cart owner comes from the userid intent extra read in init.
        params.put("otheruserid",userid);
        onPost("http://api.example:8889/tUserGoodsCartController.do?getPageGoodsCartList", params, new JsonResponseHandler() {
            public void onSuccess(int statusCode, org.apache.http.Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Both indicators are stopped on any success callback, before the status code or
                // body is checked.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (statusCode == 200) {
                    if (response != null) {
                        String loginStaus = response.optString("loginStaus");
                        if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                        if (swipeToLoadLayout.isRefreshing()) {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            list.clear();
                            if (footer != null) {
                                listView.removeFooterView(footer);
                            }
                        }
                        // size is read before parsing and is used only for the title.
                        size = response.optString("size");
                        //解析数据返回list
                        JsonParse.car1(list, response, ClientCarActivity.this, listView, swipeToLoadLayout);
                        // The title and adapter are refreshed only when the reply carried a size
                        // and the list holds entries; otherwise the rows already shown stay as
                        // they are.
                        if (!Utility.isEmpty(size)) {
                            if (list != null && list.size() > 0) {
                                setTitileNum();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Only a failed load-more rolls the page back; a failed refresh leaves page at 1.
                if (swipeToLoadLayout.isLoadingMore()) {
                    page = page - 1;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Shows the network error text from the string resources.
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
        }
    }
}
