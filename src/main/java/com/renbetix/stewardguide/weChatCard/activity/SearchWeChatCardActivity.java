/*
 * Searches customers linked to cards by text and sends a tapped row to a filing, customer-info or
 * browse-record screen. Typing or the editor action sets searchText and calls onRefresh, which
 * resets curPage and calls Api.allCustomerList. The paged reply reaches the three-argument
 * onSucceed, which drops replies whose page no longer matches curPage and appends the rest to the
 * shared list. A row tap or the adapter's filing callback stores clickEntity and isClick before
 * calling Api.getBindCustomer, and the two-argument onSucceed reads both fields to choose the next
 * screen. The adapter's delete callback stores deleteEntity and shows a confirm dialog whose
 * second button sends the delete.
 */
package com.renbetix.stewardguide.weChatCard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.listener.FilingListener;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.ACache;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.weChatCard.adapter.NewWeChatCardAdapter;
import com.renbetix.stewardguide.weChatCard.listener.AdapterToActListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class SearchWeChatCardActivity extends BaseActivity implements View.OnClickListener, AdapterToActListener
        , OnAffirmOrCancelListener, NetWorkListener, OnRefreshListener, OnLoadMoreListener, TextWatcher
        , TextView.OnEditorActionListener, CleanListListener, AdapterView.OnItemClickListener, FilingListener, HttpCallBackListener {

    private TextView tv_cancel;
    private EditText et_search;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView mListView;
    private NewWeChatCardAdapter adapter;
    private List<CenturieCustomerEntity> list = new ArrayList<>();
    /**
     * The 1-based page being requested. onLoadMore raises it, rollBackPage lowers it after a
     * failed load-more, and every paged reply is compared against it.
     */
    private int curPage = 1;
    private String searchText = "";
    /**
     * Row whose delete was requested from the adapter; onDialogButton2 reads its two ids.
     */
    private CenturieCustomerEntity deleteEntity;
    private CenturieCustomerEntity clickEntity;
    /**
     * "Y" routes the bind-customer reply to the filing screen, and "N" routes it by the row's
     * fileStatus. Each path sets this just before calling getBindCustomer.
     */
    private String isClick = "Y";
    /**
     * True only between onLoadMore and its reply or failure, so rollBackPage undoes a load-more
     * increment and never a refresh.
     */
    private boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_we_chat_card);
        init();
        setListener();
        setAdapter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Events are ignored while the screen is finishing; code "021" re-runs the current search
        // from page 1 on the main thread.
        if (event != null && !isFinishing()) {
            Map<String, Object> obj = event.getData();
            String code = event.getCode();
            switch (code) {
                case "021":
                    onRefresh();
                    break;
            }
        }
    }

    private void init() {
        et_search = (EditText) $(R.id.et_search);
        tv_cancel = (TextView) $(R.id.tv_cancel);
        swipeToLoadLayout = (SwipeToLoadLayout) $(R.id.swipeToLoadLayout);
        mListView = (ListView) $(R.id.swipe_target);
    }

    private void setListener() {
        tv_cancel.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        et_search.addTextChangedListener(this);
        et_search.setOnEditorActionListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void setAdapter() {
        adapter = new NewWeChatCardAdapter(SearchWeChatCardActivity.this, this, list);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                closeActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //跳转微信卡片详情页
        isClick = "N";
        // The position indexes the shared list directly, so the list must match what the adapter
        // shows.
        clickEntity = list.get(position);
        Api.getBindCustomer(SearchWeChatCardActivity.this, this, null, clickEntity.getWxUserBindId());
    }

    @Override
    public void toFiling(CenturieCustomerEntity entity) {
        //有归档按钮,跳转归档页面
        isClick = "Y";
        // Sends the same request as a row tap, but with isClick set to "Y" so the reply opens the
        // filing screen.
        clickEntity = entity;
        Api.getBindCustomer(SearchWeChatCardActivity.this, this, null, clickEntity.getWxUserBindId());
    }

    @Override
    public void onAdapterToAct(Object obj) {
        // The row is kept for later, and the dialog reports back through onDialogButton2 because
        // this activity is passed as its listener.
        deleteEntity = (CenturieCustomerEntity) obj;
        DialogUtils.hintCancel(SearchWeChatCardActivity.this, "确认是否删除？", "", "取消", "确定", "", this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke updates searchText, but only an empty box triggers a reload, which
        // brings back the unfiltered list. Non-empty text waits for the editor action.
        searchText = s.toString().trim();

        if (Utility.isEmpty(searchText)) {
            onRefresh();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        searchText = et_search.getText().toString().trim();

        // Only action code 3 starts the search; other actions just keep the new text for the next
        // refresh or load-more.
        if (actionId == 3) {
            onRefresh();
        }
        return false;
    }

    @Override
    public void onDialogButton1(String type) {

    }

    @Override
    public void onDialogButton2(String type) {
        // The confirm button deletes the remembered row by its bind id and user id, and nothing is
        // sent if no row was stored.
        if (deleteEntity != null) {
            Api.deleteWeChatCard(this, this, null, deleteEntity.getWxUserBindId(), deleteEntity.getWxUserId(), ACache.get(MyApplication.getContext()));
        }
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // Clearing loadingMore here stops a late failure from rolling curPage back below 1.
        loadingMore = false;

        // The "2" and the empty filter arguments stay fixed; only searchText and curPage change
        // between calls.
        Api.allCustomerList(this, this, "2", "", "", "", "", "", "", searchText, curPage, "", "", "");
    }

    @Override
    public void onLoadMore() {
        curPage = curPage + 1;
        loadingMore = true;

        Api.allCustomerList(this, this, "2", "", "", "", "", "", "", searchText, curPage, "", "", "");
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String serviceCode, int page) {
        closeProgress();

        switch (serviceCode) {
            case Urls.NEW_ALL_CUSTOMER_ID:
                //查询
                if (curPage == page) {
                    loadingMore = false;
                    CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, null, this, page);

                    BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>> baseObjectBean = JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>>() {
                    }.getType());

                    if (baseObjectBean != null) {
                        // Rows are appended to the existing list; only clientList empties it.
                        list.addAll(baseObjectBean.getObj().getList());
                    }

                    // The toast depends on the whole list being empty, not just the latest page.
                    if (list.size() == 0) {
                        SearchWeChatCardActivity.this.showToast("暂未搜索到微信顾客");
                    }

                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String serviceCode) {
        closeProgress();

        switch (serviceCode) {
            case Urls.WE_CHAT_BIND_CUSTOMER_ID:
                //客户详情
                BaseObjectBean<CenturieCustomerEntity> objectBean = JsonParse.getWeChatBindCustomer(jsonObject);

                //不为空的情况下
                if (clickEntity != null) {
                    //顾客id
                    String customerId = objectBean.getObj() != null ? objectBean.getObj().getCustomerId() : "";

                    //顾客页面
                    Intent intent;
                    // The filing screen gets both ids of the clicked row plus the customer id from
                    // the reply, which is "" when the reply has no obj.
                    if (isClick.equals("Y")) {
                        intent = new Intent(SearchWeChatCardActivity.this, CustomerFilingActivity.class);
                        intent.putExtra("wxUserBindId", clickEntity.getWxUserBindId());
                        intent.putExtra("wxUserId", clickEntity.getWxUserId());
                        intent.putExtra("customerId", customerId);
                    } else {
                        //判断是否已经归档
                        if (Utility.isNotEmpty(clickEntity.getFileStatus()) && clickEntity.getFileStatus().equals("1")) {
                            //已归档,跳转顾客页面
                            intent = new Intent(SearchWeChatCardActivity.this, NewCustomerInfoActivity.class);
                            intent.putExtra("customerId", customerId);
                        } else {
                            //未归档，跳转微信浏览记录页面
                            intent = new Intent(SearchWeChatCardActivity.this, WeChatBrowseRecordActivity.class);
                            // The browse-record screen reads pageStatus and wxUserId from these
                            // extras in its init.
                            intent.putExtra("pageStatus", Urls.NO_CUSTOMER_INFO_BROWSE);
                            intent.putExtra("wxUserId", clickEntity.getWxUserId());
                        }
                    }
                    SearchWeChatCardActivity.this.startActivity(intent, SearchWeChatCardActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Stops the indicators first, then rollBackPage undoes any load-more increment.
        setRefreshEnd(swipeToLoadLayout);
        rollBackPage();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
        rollBackPage();
    }

    private void rollBackPage() {
        if (loadingMore) {
            loadingMore = false;
            // For example, if a load-more moved curPage from 2 to 3 and then failed, it returns to
            // 2, so the next load-more asks for page 3 again.
            curPage = curPage - 1;
        }
    }

    @Override
    public void clientList() {
        list.clear();
    }
}
