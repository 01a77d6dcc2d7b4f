/*
 * Hosts an X5WebView driven by an address field: on each editor action the field's text is loaded
 * with the https scheme in front, and the field is cleared. onCreate sets the layout and runs
 * init, which wires that field. The class also implements the callbacks for a paged update-record
 * list and an unbind request. onRefresh and onLoadMore move page and call
 * Api.getWeChatUpDateRecord for wxUserId, onSucceed either parses records into the shared list or
 * closes the screen after a successful unbind, and the failure callbacks roll page back after a
 * failed load-more.
 */
package com.renbetix.stewardguide.weChatCard.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.renbetix.stewardguide.weChatCard.adapter.WeChatUpDateAdapter;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 更新微信卡片
 */
public class WeChatUpDateActivity extends BaseActivity implements View.OnClickListener, OnAffirmOrCancelListener, NetWorkListener,
        OnRefreshListener, OnLoadMoreListener, CleanListListener {
    private LinearLayout mLinearLayout;
    private TextView tv_title_left, tv_delete, tv_again_relevance, tv_title;
    private TFocusCustomerVO tFocusCustomerVO;
    private WeChatUpDateAdapter adapter;
    private List<WeChatInfoEntity> list = new ArrayList<>();
    private ListView listView;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The 1-based page sent as a string to getWeChatUpDateRecord. It goes down by one when a
     * load-more fails.
     */
    private int page = 1;

    private X5WebView mWebView;
    private EditText et_text;
    /**
     * Record id sent by the unbind request in onDialogButton2.
     */
    private String id;
    /**
     * User whose update records are requested on refresh and load-more.
     */
    private String wxUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_up_date);

        init();
    }

    private void init() {
        et_text = (EditText) findViewById(R.id.et_text);
        mWebView = (X5WebView) findViewById(R.id.mWebView);
        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mWebView.loadUrl("https://" + et_text.getText().toString().trim());

                et_text.setText("");
                // Returning false lets the system also handle the action.
                return false;
            }
        });
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_again_relevance.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 用来加载更多数据或者定义的fadapter
     */
    private void setAdapter() {
        adapter = new WeChatUpDateAdapter(WeChatUpDateActivity.this, this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDialogButton1(String type) {

    }

    @Override
    public void onDialogButton2(String type) {
        //解绑
        Api.unRelevanceWeChatCard(WeChatUpDateActivity.this, this, null, id);
    }

    @Override
    public void onRefresh() {
        page = 1;

        Api.getWeChatUpDateRecord(WeChatUpDateActivity.this, this, "" + page, wxUserId);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so that the reply and any rollback refer to the
        // new number.
        page++;

        Api.getWeChatUpDateRecord(WeChatUpDateActivity.this, this, "" + page, wxUserId);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String serviceCode) {
        closeProgress();

        String mag = jsonObject.optString("mag");

        switch (serviceCode) {
            case Urls.UN_RELEVANCE_WE_CHAT_CARD_ID:  //解除绑定success
                // Success is judged by "mag" matching Urls.MAG_SUCCESS, while a failure shows the
                // "msg" field.
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("解除绑定成功");
                    closeActivity();
                } else {
                    showToast(jsonObject.optString("msg"));
                }
                break;
            case Urls.WE_CHAT_UP_DATE_RECORD_ID:  //名片记录success
                // The indicators are closed before parsing, so they stop whatever the reply holds.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, listView, this, footer, this, page);

                //名片更新记录
                JsonParse.weChatUpDateRecordList(list, jsonObject, swipeToLoadLayout, this);

                if (list != null) {
                    adapter.notifyDataSetInvalidated();

                    if (list.size() == 0) {
                        // The layout is hidden when there are no records and shown as soon as at
                        // least one exists.
                        mLinearLayout.setVisibility(View.GONE);
                    } else {
                        mLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        // isLoadingMore is read before setLoadingMore(false) resets it, so only a failed load-more
        // lowers page.
        if (swipeToLoadLayout.isLoadingMore()) {
            page--;
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore()) {
            page--;
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void clientList() {
        // Empties the shared record list when invoked through CleanListListener.
        if (list != null) {
            list.clear();
        }
    }
}
