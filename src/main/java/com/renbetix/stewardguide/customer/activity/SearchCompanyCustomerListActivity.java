/*
 * Searches company customers by mobile number and lists them with pull-to-refresh and load-more
 * paging, then sends a tapped row or a dialog choice on to the filing, order, offline-order or
 * card-verification screens. Sticky EventBus events set codeEb and can preload searchText and
 * rows. onRefresh and onLoadMore move curPage and call Api.searchCompanyCustomer, and the paged
 * onSucceed appends matching results to list, which the adapter shows. createDialog stores the
 * chosen row in clickEntity and customerMakeBtn later reads it, so the dialog must be opened
 * before its buttons act. Failures step curPage back so a retried load-more asks for the same page
 * again.
 */
package com.renbetix.stewardguide.customer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import com.renbetix.stewardguide.customer.adapter.CustomerMakeBtnListAdapter;
import com.renbetix.stewardguide.customer.adapter.SearchCompanyCustomerListAdapter;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.listener.OnCustomerMakeBtnListener;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity;
import com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketListActivity;
import com.renbetix.stewardguide.ticket.entity.TicketWeChatVO;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class SearchCompanyCustomerListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, HttpCallBackListener, CleanListListener, OnCustomerMakeBtnListener<CustomerMakeBtnListAdapter>, NetWorkListener {

    /**
     * These three views carry no annotations here; SearchCompanyCustomerListActivity_ViewBinding
     * assigns them when ButterKnife.bind runs in onCreate, so they are null before that call.
     */
    EditText et_search;
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView mRecyclerView;

    /**
     * Labels for the action dialog, built once and then relabelled in place; their index order
     * must match the cases in customerMakeBtn.
     */
    private List<String> btnTextList;
    private CustomerMakeBtnListAdapter makeBtnAdapter;
    private SearchCompanyCustomerListAdapter adapter;
    /**
     * Rows shown by the adapter; they are only appended in this class, and clientList is the one
     * place that empties the list.
     */
    private List<CenturieCustomerEntity> list = new ArrayList<>();

    /**
     * Current query; starts empty, may be preset by a "063" event, and is overwritten on every
     * editor action whether or not the text is valid.
     */
    private String searchText = "";
    /**
     * Page number sent with each search: onRefresh resets it to 1, onLoadMore raises it, and
     * onFail lowers it again.
     */
    private int curPage = 1;


    /**
     * Row last chosen in createDialog; customerMakeBtn, createCustomerInfo and the two-argument
     * onSucceed all read it.
     */
    private CenturieCustomerEntity clickEntity;
    /**
     * Code of the most recent event received, whatever it was; the value "062" switches item taps
     * into hand-back mode.
     */
    private String codeEb;
    /**
     * Created on the first createDialog call and reused after that.
     */
    private Dialog dialog;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company_customer_list);
        ButterKnife.bind(this);

        init();
        setAdapter();
        setListener();
    }

    /**
     * Sticky delivery means an event posted before this screen registered still arrives. codeEb is
     * overwritten for every code, not only "062". For "063" the map must hold a String under
     * searchText and a customer list under list, and those rows are appended rather than replacing
     * list. init reads searchText, so the preset query appears in the box only if this event was
     * handled before init runs.
     */
    @SuppressWarnings("unchecked")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null) {
            codeEb = event.getCode();
            switch (event.getCode()) {
                case "021":
                    onRefresh();
                    break;
                case "062":
                    break;
                case "063":
                    Map<String, Object> map = event.getData();
                    searchText = (String) map.get("searchText");
                    list.addAll((List<CenturieCustomerEntity>) map.get("list"));
                    break;
            }
        }
    }

    /**
     * Limits input to digits and at most 11 characters, and places the cursor after any preset
     * query; for example, an 11-character preset puts the selection at index 11.
     */
    private void init() {
        et_search.setText(searchText);
        et_search.setSelection(searchText.length());
        et_search.setHint("输入11位手机号进行搜索");
        et_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        et_search.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(SearchCompanyCustomerListActivity.this,
                R.color.colorF5F5F9, R.dimen.divider_8, R.dimen.divider_8, 0));
        // codeEb is read once here, so the adapter keeps whatever event code had arrived by the
        // time onCreate reached setAdapter.
        adapter = new SearchCompanyCustomerListAdapter(this, codeEb);
        adapter.setList(list);
        adapter.upDateSearchText(searchText);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // position indexes list directly, so the adapter must show list in the same order.
                CenturieCustomerEntity entity = list.get(position);
                // Opened to pick a customer for an offline order: hand the customer back
                if (Utility.isNotEmpty(codeEb) && codeEb.equals("062")) {
                    OrderUtils.backRecordOfflineOrderAct(entity);
                    MyApplication.activityTaskManager.removeActivity("RecordOfflineChooseCustomerActivity");
                    closeActivity();
                } else {
                    // Rows with regimentStatus "U" go to filing; any other status opens the
                    // customer info screen with customerId and cid.
                    if (entity.getRegimentStatus().equals("U")) {
                        startFilingAct(entity);
                    } else {
                        startActivity(new Intent(SearchCompanyCustomerListActivity.this, NewCustomerInfoActivity.class).
                                putExtra("customerId", entity.getCustomerId()).putExtra("cid", entity.getCid()), SearchCompanyCustomerListActivity.this);
                    }
                }
            }
        });
    }

    /**
     * customerId falls back to an empty string when it is missing. wxUserBindId is sent only when
     * customerId is present, so a row without a customer id is filed with an empty bind id as
     * well.
     */
    private void startFilingAct(CenturieCustomerEntity entity) {
        Intent intent = new Intent(SearchCompanyCustomerListActivity.this,
                CustomerFilingActivity.class);
        intent.putExtra("customerId", Utility.isNotEmpty(entity.getCustomerId()) ? entity.getCustomerId() : "");
        intent.putExtra("wxUserId", entity.getWxUserId());
        intent.putExtra("cid", entity.getCid());
        intent.putExtra("wxUserBindId", Utility.isNotEmpty(entity.getCustomerId())?entity.getWxUserBindId():"");
        startActivity(intent, SearchCompanyCustomerListActivity.this);
    }

    /**
     * No annotation here; the view binding attaches this method to tv_cancel through a debouncing
     * click listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // 关闭页面
                closeActivity();
                break;
        }
    }

    /**
     * Called by the view binding's editor listener, which drops the KeyEvent. searchText is
     * updated on every editor action. Only the search action can send a request, and only when
     * StringUtils.isMobileNO accepts the text. Rejected text still stays in searchText, so a later
     * pull-to-refresh searches with it. Returning false keeps the editor's default handling.
     */
    public boolean onEditorAction(TextView v, int actionId) {
        searchText = et_search.getText().toString().trim();
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (!StringUtils.isMobileNO(searchText)) {
                    showToast("请输入11位手机号码");
                } else {
                    onRefresh();
                }
                break;
        }
        return false;
    }

    /**
     * 创建对话框
     */
    @Override
    public void createDialog(int position) {
        // Kept for customerMakeBtn, which runs later when the user picks a button.
        clickEntity = list.get(position);
        // On the first call three fixed labels are built and the filing label is then inserted at
        // index 0, giving four entries. Later calls drop the old index-0 label and insert the new
        // one, so there are always four entries, and positions 0 to 3 match the cases in
        // customerMakeBtn.
        if(btnTextList == null) {
            btnTextList = new ArrayList<>();
            btnTextList.add("开单");
            btnTextList.add("录线下单");
            btnTextList.add("核销卡券");
        }else {
            btnTextList.remove(0);
        }

        // A fileStatus of "1" selects the profile-completion label; empty or any other value
        // selects the filing label. Case 0 of customerMakeBtn makes the same test.
        btnTextList.add(0, Utility.isNotEmpty(clickEntity.getFileStatus())&&clickEntity.getFileStatus().equals("1")?"完善顾客资料":"建档");


        // The dialog is built once from btnTextList; later calls only show it again and rely on
        // that same list having been edited in place.
        if (dialog == null) {   //为空时
            dialog = DialogUtils.customerMakeBtnDialog(SearchCompanyCustomerListActivity.this, btnTextList, this);
        } else {
            dialog.show();
        }
        // makeBtnAdapter is set only after getDialogAdapter has been called back, so it can still
        // be null here.
        if (makeBtnAdapter != null) {
            makeBtnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取对话框适配器
     */
    @Override
    public void getDialogAdapter(CustomerMakeBtnListAdapter adapter) {
        // Stores the dialog's adapter so createDialog can redraw the relabelled buttons on later
        // opens.
        makeBtnAdapter = adapter;
    }

    /**
     * 对话框响应
     */
    @Override
    public void customerMakeBtn(int position) {
        // Dismisses the dialog first, then starts at most one screen: each case either sets intent
        // for the launch at the end or starts its own navigation.
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = null;
        switch (position) {
            case 0:
                // 建档
                if (Utility.isNotEmpty(clickEntity.getFileStatus())&&clickEntity.getFileStatus().equals("1")) {
                    intent = new Intent(SearchCompanyCustomerListActivity.this, CustomerFileBasicsActivity.class);
                    intent.putExtra("customerId",clickEntity.getCustomerId());
                    intent.putExtra("cid",clickEntity.getCid());
                } else {
                    startFilingAct(clickEntity);
                }
                break;
            case 1:
                // 开单
                intent = new Intent(SearchCompanyCustomerListActivity.this, CreateOrderActivity.class);
                intent.putExtra("customer", createCustomerInfo());
                break;
            case 2:
                // 线下录单
                intent = new Intent(SearchCompanyCustomerListActivity.this, RecordOfflineOrderActivity.class);
                // The customer and orderType 2 travel on a sticky "046" event, posted before the
                // activity starts, so the new screen can still receive them when it registers; the
                // intent itself carries no extras.
                Map<String,Object> map = HttpUtils.getNewMap();
                map.put("tFocusCustomerVO", createCustomerInfo());
                map.put("orderType", 2);
                EventBusUtil.sendStickyEvent(new Event("046", map));
                break;
            case 3:
                // 核销卡券
               Api.getCustomerByCid(SearchCompanyCustomerListActivity.this, this, clickEntity.getCid(), clickEntity.getWxUserId());
                break;
        }
        if (intent != null) {
            startActivity(intent, SearchCompanyCustomerListActivity.this);
        }
    }

    /**
     * Builds the order customer from clickEntity. customerId becomes an empty string when missing.
     * The name comes from name when a customerId exists, and from realName otherwise.
     */
    private TFocusCustomerVO createCustomerInfo() {
        TFocusCustomerVO customer = new TFocusCustomerVO();
        customer.setCid(clickEntity.getCid());
        customer.setCustomerId(Utility.isNotEmpty(clickEntity.getCustomerId())?clickEntity.getCustomerId():"");
        customer.setName(Utility.isNotEmpty(clickEntity.getCustomerId())?clickEntity.getName():clickEntity.getRealName());
        customer.setPhoneNo(clickEntity.getMobile());
        customer.setPhoto(clickEntity.getAvatar());
        return customer;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Only resets the page and requests page 1; rows are not removed here.
        curPage = 1;
        Api.searchCompanyCustomer(this, this, searchText, curPage);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Raises curPage before the request, for example from 2 to 3; onFail lowers it again if
        // that load fails.
        curPage++;
        Api.searchCompanyCustomer(this, this, searchText, curPage);
    }

    @Override
    public void onSucceed(JSONObject success, String urlCode, int page) {
        closeProgress();
        String msg = success.optString("mag");
        switch (urlCode) {
            case Urls.SEARCH_COMPANY_CUSTOMER_ID:
                if (curPage == page) {
                    if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                        // Passes this activity both as load-more listener and as
                        // CleanListListener, whose clientList empties list.
                        CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, page);
                        BaseObjectBean bean = (BaseObjectBean) JsonUtilComm.jsonToObject(success.toString(),
                                new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>>() {
                                }.getType());

                        if (bean != null) {
                            list.addAll(((BaseArrayBeanTotalOrList<CenturieCustomerEntity>) bean.getObj()).getList());
                            if(adapter != null) {
                                adapter.upDateSearchText(searchText);
                                adapter.notifyDataSetChanged();
                            }
                            if(list.size() == 0){
                                showToast("暂未搜索到内容");
                            }
                        }
                    } else {
                        onFail();
                        showToast(success.optString("msg"));
                    }
                }
                break;
        }
    }


    @Override
    public void onSucceed(JSONObject success, String urlCode) {
        closeProgress();
        switch (urlCode) {
            case Urls.CUSTOMER_BY_CID_ID: {
                TFocusCustomerVO customer = JsonParse.getCustomerByVerificationTicket(success);
                Intent intent = new Intent(SearchCompanyCustomerListActivity.this, VerificationTicketListActivity.class);
                Map<String,Object> map = HttpUtils.getNewMap();
                map.put("customer", customer);

                TicketWeChatVO weChatCard = new TicketWeChatVO();
                weChatCard.setCid(clickEntity.getCid());
                weChatCard.setId(clickEntity.getWxUserId());
                map.put("weChatCard", weChatCard);

                // 需要在切换页面的时候传的值。
                EventBusUtil.sendStickyEvent(new Event("009", map));

                startActivity(intent, SearchCompanyCustomerListActivity.this);
            }
            break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) {
            curPage--;
        }
        setRefreshEnd(swipeToLoadLayout);
    }


    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void clientList() {
        list.clear();
    }
}
