/*
 * Shows a customer list that loads page by page and lets the user pick one, under a header with
 * entries for searching, browsing, and (when keyType is "080") creating a customer. onCreate
 * builds the views, attaches the header through the adapter, registers listeners and sets the
 * swipe layout refreshing. onRefresh and onLoadMore both call Api.allCustomerList with curPage,
 * and onSucceed appends the parsed entities to list and notifies the adapter. curPage is the
 * shared state: refresh resets it to 1, load-more raises it, and onFail lowers it again. Tapping a
 * row passes that customer to OrderUtils.backRecordOfflineOrderAct.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.adapter.CustomerListAdapter;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class RecordOfflineChooseCustomerActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,View.OnClickListener,HttpCallBackListener ,CleanListListener,CustomerListAdapter.OnItemClickListener{

    private RecyclerView mRecyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * These are the rows the adapter shows; the adapter receives this list at construction.
     * onSucceed appends to it, and clientList is the only code here that empties it.
     */
    public List<CenturieCustomerEntity> list = new ArrayList<>();
    private CustomerListAdapter adapter;
    private TextView tv_cancel;
    /**
     * Copied from the keyType, customerId and cid intent extras in init, so each is null when its
     * extra is absent. type decides whether the create entry appears, and all three are forwarded
     * when that entry is tapped.
     */
    private String customerId,cid,type;

    private RelativeLayout mRelativeLayout_search,mRelativeLayout_my_customer,mRelativeLayout_my_company,mRelativeLayout_create_customer;
   /**
    * Page last requested: it starts at 1, onRefresh resets it to 1, onLoadMore raises it before
    * its request and onFail lowers it. A reply is applied only when its id equals this value.
    */
   private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_offline_choose_customer);
        init();
        addHead();
        setAdapter();
        // Must follow setAdapter, because the header fields it attaches clicks to are the ones
        // last set by the addHead call inside setAdapter.
        setListener();
        // Runs last so the refresh listener is already registered; onCreate sends no request of
        // its own.
        swipeToLoadLayout.setRefreshing(true);

    }

    private void init() {
        type = getIntent().getStringExtra("keyType");
        customerId = getIntent().getStringExtra("customerId");
        cid = getIntent().getStringExtra("cid");

        tv_cancel = (TextView)$(R.id.tv_cancel);
        mRecyclerView = (RecyclerView) $(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) $(R.id.swipeToLoadLayout);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    private View addHead() {
        // Inflated without a parent; it reaches the list only through adapter.setHeaderView.
        View header = getLayoutInflater().inflate(R.layout.head_record_offline_choose_customer, null);

        mRelativeLayout_search = header.findViewById(R.id.mRelativeLayout_search);
        mRelativeLayout_my_customer = header.findViewById(R.id.mRelativeLayout_my_customer);
        mRelativeLayout_my_company = header.findViewById(R.id.mRelativeLayout_my_company);
        mRelativeLayout_create_customer = header.findViewById(R.id.mRelativeLayout_create_customer);

        // Any keyType other than "080", or none, leaves the create entry with the visibility set
        // in the layout.
        if (Utility.isNotEmpty(type)&&type.equals("080")){  //线下录单进来的选择客户，显示创建客户入口
            mRelativeLayout_create_customer.setVisibility(View.VISIBLE);
        }

        return header;
    }

    private void setAdapter() {

        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(this, null, R.color.colorE8, R
                .dimen.divider_0_3, R.dimen.divider_15, false, true));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerListAdapter(this, list,false,null);
        // This second addHead call inflates a fresh header and rebinds the four header fields to
        // it, so the fields point at the header the adapter actually shows.
        adapter.setHeaderView(addHead());
        mRecyclerView.setAdapter(adapter);

    }

    private void setListener() {
        tv_cancel.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mRelativeLayout_search.setOnClickListener(this);
        mRelativeLayout_my_customer.setOnClickListener(this);
        mRelativeLayout_my_company.setOnClickListener(this);
        mRelativeLayout_create_customer.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * The customer passed back is list.get(pos), so pos must be a valid index into list.
     */
    @Override
    public void onItemClick(int pos, CenturieCustomerEntity entity) {
        //返回线下录单界面，并传回所选客户
        OrderUtils.backRecordOfflineOrderAct(list.get(pos));
    }

    @Override
    public void onClick(View view) {
        // Stays null for the cancel entry, which closes the screen instead, and for any unhandled
        // view; every other case sets it, and the check below starts it.
        Intent intent = null;

        switch (view.getId()){
            case R.id.tv_cancel://取消返回
                closeActivity();
                break;
            case R.id.mRelativeLayout_search://搜索客户
                intent = new Intent(this, CustomerSearchActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("isSelect", true);
                break;

            case R.id.mRelativeLayout_my_customer://我的客户
                intent = new Intent(this, AllCustomerListActivity.class);
                // The sticky event is posted before startActivity, so it is already pending when
                // the next screen starts.
                EventBusUtil.sendStickyEvent(new Event<String>("044"));
                break;
            case R.id.mRelativeLayout_my_company://我的公司

                intent = new Intent(this, SearchCompanyCustomerListActivity.class);
                EventBusUtil.sendStickyEvent(new Event<String>("062"));
                break;

            case R.id.mRelativeLayout_create_customer://创建客户
                intent = new Intent(this, CustomerFileBasicsActivity.class);
                // Forwards the keyType this screen received as the event payload, alongside
                // customerId and cid as extras.
                EventBusUtil.sendStickyEvent(new Event<String>(type));
                intent.putExtra("customerId", customerId);
                intent.putExtra("cid", cid);
                break;
        }
        if (intent!=null){
            startActivity(intent,this);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so curPage already names the page whose reply
        // onSucceed will accept. If the request fails, onFail steps it back: a failed request for
        // page 3 leaves curPage at 2, and the next load-more asks for page 3 again.
        curPage += 1;

        // Only the page argument changes between calls; every other filter argument is a constant.
        Api.allCustomerList(this, this, "1","","",
                "","","","","",curPage,"","","");
    }

    @Override
    public void onRefresh() {
        // Resets only the page; list is not cleared here, only in clientList.
        curPage = 1;

        Api.allCustomerList(this, this, "1","","",
                "","","","","",curPage,"","","");
    }



    @Override
    public void onSucceed(JSONObject jsonObject, String requestSerialNo, int id) {
        closeProgress();
        String mag = jsonObject.optString("mag");
        // Only a reply with serial number Urls.NEW_ALL_CUSTOMER_ID maps to case 0. Any other
        // leaves status at -1, and nothing happens after closeProgress.
        int status = -1;
        switch (requestSerialNo) {
            case Urls.NEW_ALL_CUSTOMER_ID:
                status = 0;
                break;
        }
        switch (status) {

            case 0:
                // A reply whose id differs from the current page is dropped; for example, id 2
                // arriving while curPage is 1 changes nothing.
                if (curPage != id) {
                    break;
                }
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, footer, this, id);
                // On any mag other than "200", the list and adapter are left untouched and the page
                // steps back.
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>> baseObjectBean
                            = (BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>) JsonUtilComm.jsonToObject(jsonObject.toString()
                            , new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>>() {
                            }.getType());
                    // When the body has no obj, nothing is appended, but the adapter is still
                    // notified.
                    if (baseObjectBean !=  null && baseObjectBean.getObj() != null)
                        list.addAll(baseObjectBean.getObj().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    onFail();
                }
                break;

        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Page 1 is never lowered, so curPage stays at least 1.
        if (curPage > 1) {
            curPage--;
        }
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        // Errors are handled exactly like failures, including the page step-back.
        onFail();
    }

    @Override
    public void clientList() {
        // Called through the CleanListListener interface; the adapter is not notified here.
        list.clear();
    }

}
