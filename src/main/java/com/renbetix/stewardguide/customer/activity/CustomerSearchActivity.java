/*
 * Lets the user search customers by free text and shows the paged results in a pull-to-refresh
 * list, then either opens the chosen customer or passes it back to an order screen. The intent
 * extras read at start decide which adapter is built and which request selectSearch sends. Type
 * "3" uses the filing-list request driven by queryEntity, while types "1", "2" and "4" use the
 * all-customer request driven by curPage. Both adapters are given the single list field, so the
 * network callbacks fill that list and item positions index into it. onSucceed only accepts a
 * reply whose page matches curPage.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.adapter.SearchCustomerAdapter;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.QueryCustomerFilingListEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.weChatCard.adapter.CustomerFilingListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 客户搜索
 */

public class CustomerSearchActivity extends BaseActivity implements
        TextView.OnEditorActionListener, View.OnClickListener,
        HttpCallBackListener, OnLoadMoreListener, OnRefreshListener, CleanListListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Shared result store: whichever adapter is built is handed this same list instance, and
     * startAct reads clicked positions from it.
     */
    private List<CenturieCustomerEntity> list = new ArrayList<CenturieCustomerEntity>();
    private SearchCustomerAdapter customerListAdapter;
    /**
     * Last trimmed text from the search box; it is sent with the all-customer request and passed
     * to the adapters through upDateSearchText.
     */
    private String searchText = "";
    /**
     * 1-based page for the all-customer request; onSucceed compares it with the page echoed back
     * to drop replies for an older page.
     */
    private int curPage = 1;
    /**
     * type chooses both the adapter and the request; regimentStatus is normalised to an empty
     * string when missing so it can be sent as-is.
     */
    private String type, regimentStatus;
    /**
     * Request body for the filing-list search, sorted by create date descending; it keeps its own
     * page counter alongside curPage.
     */
    private QueryCustomerFilingListEntity queryEntity = new QueryCustomerFilingListEntity();
    private CustomerFilingListAdapter filingAdapter;
    /**
     * When true, tapping a result hands it back to the order flow instead of opening the
     * customer's detail screen.
     */
    private boolean isSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: init reads type before setAdapter picks an adapter, and setAdapter must
        // run before setListener, which only attaches click handlers to adapters that already
        // exist. No search is sent until the user submits text.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_serach);
        ButterKnife.bind(this);
        init();
        fillView();
        setAdapter();
        setListener();
    }

    private void init() {
        type = getIntent().getStringExtra("type");
        regimentStatus = getIntent().getStringExtra("regimentStatus");
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        if (Utility.isEmpty(regimentStatus)) {
            regimentStatus = "";
        }
        // The search IME action is the one onEditorAction reacts to; focusing the field lets the
        // user type right away.
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        tv_cancel.setTextColor(ContextCompat.getColor(this, R.color.color66));
    }

    private void fillView() {
        queryEntity.setSortType(CenturieCustomerEntity.CREATE_CUSTOMER_CREATE_DATE_DESC);
        et_search.setHint("搜索称呼/微信昵称/姓名/手机号");
        et_search.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void setListener() {
        et_search.setOnEditorActionListener(this);
        tv_cancel.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only one of the two adapters is non-null, so exactly one of these blocks attaches a
        // click handler, and both route to startAct.
        if (customerListAdapter != null) {
            customerListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object o) {
                    startAct(position);
                }
            });
        }
        if (filingAdapter != null) {
            filingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object o) {
                    startAct(position);
                }
            });
        }
    }

    private void startAct(int position) {
        CenturieCustomerEntity centurieCustomerEntity = list.get(position);
        // Selection mode passes the entity to OrderUtils, removes AllCustomerListActivity from the
        // task manager by name, then closes this screen.
        if (isSelect) {
            OrderUtils.backRecordOfflineOrderAct(centurieCustomerEntity);
            ActivityTaskManager.removeActivity("AllCustomerListActivity");
            closeActivity();
        } else {
            Intent intent;
            // Status "U" opens the filing screen with the WeChat binding ids plus customerId; any
            // other status opens the info screen with only customerId.
            if (centurieCustomerEntity.getRegimentStatus().equals("U")) {
                intent = new Intent(CustomerSearchActivity.this,
                        CustomerFilingActivity.class);
                intent.putExtra("wxUserBindId", centurieCustomerEntity.getWxUserBindId());
                intent.putExtra("wxUserId", centurieCustomerEntity.getWxUserId());
                intent.putExtra("customerId", centurieCustomerEntity.getCustomerId());
            } else {
                intent = new Intent(CustomerSearchActivity.this,
                        NewCustomerInfoActivity.class);
                intent.putExtra("customerId", centurieCustomerEntity.getCustomerId());
            }
            startActivity(intent, this);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action saves the trimmed text into both searchText and queryEntity, but
        // only the search action starts a new query from page 1. Returning false leaves the event
        // unconsumed.
        searchText = et_search.getText().toString().trim();
        queryEntity.setSearchText(searchText);
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                onRefresh();
                break;
        }
        return false;
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView
                .addItemDecoration(new SimpleDividerAndTopDividerDecoration(
                        CustomerSearchActivity.this, R.color.colorF5F5F9,
                        R.dimen.divider_8, R.dimen.divider_8));
        // Type "3" gets the filing adapter; any other or missing type gets SearchCustomerAdapter.
        // Both receive the same list instance.
        if (Utility.isNotEmpty(type) && type.equals("3")) {
            filingAdapter = new CustomerFilingListAdapter();
            filingAdapter.setList(list);
            filingAdapter.upDateSearchText(searchText);
            mRecyclerView.setAdapter(filingAdapter);
        } else {
            customerListAdapter = new SearchCustomerAdapter(searchText);
            customerListAdapter.setList(list);
            mRecyclerView.setAdapter(customerListAdapter);
        }
    }

    @Override
    public void onRefresh() {
        // Both counters are reset, so a refresh after paging to page 3 restarts at page 1 for
        // either request type.
        curPage = 1;
        queryEntity.setCurPage(1);
        selectSearch();
    }

    @Override
    public void onLoadMore() {
        // The counters are advanced before the request and rolled back in onFail or onError if it fails.
        curPage++;
        // queryEntity keeps its own counter, so both are bumped: after one load-more from a fresh
        // search, both read 2.
        queryEntity.setCurPage(queryEntity.getCurPage() + 1);
        selectSearch();
    }

    private void selectSearch() {
        // Types 1, 2 and 4 call the all-customer endpoint with regimentStatus, searchText and
        // curPage, leaving the other filters as empty strings; 3 posts queryEntity. An empty or
        // other type sends nothing, so the list stays as it is.
        if (Utility.isNotEmpty(type)) {
            switch (type) {
                case "1":
                case "2":
                case "4":
                    Api.allCustomerList(this, this, type,
                            regimentStatus, "", "", "",
                            "", "", searchText, curPage, "", "", "");
                    break;
                case "3":
                    Api.getCustomerFilingList(this, this, queryEntity);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                closeActivity();
                break;
        }

    }

    // 网络请求回调
    @Override
    public void onSucceed(JSONObject obj, String code, int page) {
        // Only the two customer-list codes are handled. A reply is used only when its page equals
        // curPage, so a slow page-1 reply that arrives after a load-more has set curPage to 2 is
        // ignored.
        closeProgress();
        // Success is read from the "mag" field and compared with Urls.MAG_SUCCESS; "msg" carries
        // the text shown on failure.
        String status = obj.optString("mag");
        String message = obj.optString("msg");
        BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>> info;
        switch (code) {
            case Urls.NEW_ALL_CUSTOMER_ID:
            case Urls.WE_CHAT_RELEVABCE_RECORD_ID:
                if (curPage == page) {
                    if (!Utility.isEmpty(status) && status.equals(Urls.MAG_SUCCESS)) {
                        // For any type except "5", the refresh helper is handed the layout, this
                        // activity and the page; for "5" the list is cleared here before the new
                        // rows are added.
                        if (Utility.isNotEmpty(type) && !type.equals("5")) {
                            CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, page);
                        } else {
                            list.clear();
                        }
                        info = (BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>) JsonUtilComm.jsonToObject(obj.toString(),
                                new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>>() {
                                }.getType());
                        // Rows are appended to the shared list, so rows from earlier pages stay in
                        // place.
                        list.addAll(info.getObj().getList());
                        // Only one adapter exists; it is given the current search text before
                        // being redrawn.
                        if (customerListAdapter != null) {
                            customerListAdapter.upDateSearchText(searchText);
                            customerListAdapter.notifyDataSetChanged();
                        } else {
                            if (filingAdapter != null) {
                                filingAdapter.upDateSearchText(searchText);
                                filingAdapter.notifyDataSetChanged();
                            }
                        }
                        // This is checked after appending, so the toast appears only when the
                        // whole list is empty, not when a later page simply returns no rows.
                        if (list.size() == 0) {
                            showToast("暂未搜索到内容");
                        }
                    } else {
                        // A non-success status goes through onFail, which rolls back the page
                        // counters, before the server message is shown.
                        onFail();
                        showToast(message);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Counters are decremented only above 1: a failed load of page 3 returns both to 2, while
        // a failed first page leaves them at 1.
        if (curPage > 1) {
            curPage--;
            queryEntity.setCurPage(queryEntity.getCurPage() - 1);
        }
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void clientList() {
        // Empties the shared result list; it does not call notifyDataSetChanged itself.
        list.clear();
    }
}
