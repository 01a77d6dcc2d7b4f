/*
 * Loads WeChat cards page by page through the presenter, which answers through success with a type
 * key or through fail. Each page is appended to the list shared with the adapter, and every entry
 * is then flagged deletable unless it is filed or traded. The title bar switches between browse
 * mode and a multi-select delete mode whose picks live in the adapter's map. The confirm dialog
 * deletes either that selection or the single card the adapter reported. Tapping a card or the
 * adapter's filing callback first queries the card's bound customer, and isClick decides what the
 * reply does. Events "030" and "021" reload from page one.
 */
package com.renbetix.stewardguide.weChatCard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseMvpActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.listener.FilingListener;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.views.SearchView;
import com.renbetix.stewardguide.weChatCard.adapter.NewWeChatCardAdapter;
import com.renbetix.stewardguide.weChatCard.listener.AdapterToActListener;
import com.renbetix.stewardguide.weChatCard.listener.NewWeChatCardContract;
import com.renbetix.stewardguide.weChatCard.presenter.NewWeChatCardPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.renbetix.stewardguide.system.utils.Urls;

public class NewWeChatCardActivity extends BaseMvpActivity<NewWeChatCardPresenter> implements NewWeChatCardContract.View, CleanListListener,
        View.OnClickListener, OnRefreshListener, OnLoadMoreListener, OnAffirmOrCancelListener, AdapterView.OnItemClickListener, AdapterToActListener, FilingListener {

    private TextView tv_title, tv_title_left, tv_title_right;
    private View mSearch;
    private SearchView et_search;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The same list instance is handed to the adapter, so appending to it and calling
     * notifyDataSetChanged updates the rows; it is emptied only through clientList.
     */
    private List<CenturieCustomerEntity> list = new ArrayList<>();
    /**
     * Page number of the latest request: reset to 1 by onRefresh, raised before each load-more,
     * and lowered again by fail when a load-more fails.
     */
    private int curPage = 1;
    private ListView mListView;
    private NewWeChatCardPresenter presenter;
    private NewWeChatCardAdapter adapter;
    /**
     * True while in multi-select delete mode; the title bar, the adapter, item taps and the
     * dialog's confirm button all branch on it.
     */
    private boolean isDelete = false;
    /**
     * deleteEntity is the row reported by onAdapterToAct for a single delete; clickEntity is the
     * card whose bound-customer query is pending.
     */
    private CenturieCustomerEntity deleteEntity, clickEntity;
    /**
     * "Y" when the bound-customer query came from toFiling, which makes the reply open the filing
     * screen; "N" when it came from an item tap, which hands the reply to startOrSelect.
     */
    private String isClick = "Y";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_we_chat_card);

        // The presenter must exist before onRefresh sends the first request, and the adapter must
        // exist before a reply calls notifyDataSetChanged on it.
        initPresenter();
        init();
        setAdapter();
        setListener();
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null) {
            // A closing screen ignores the event, so no reload is started for it.
            if (isFinishing()) return;
            Map<String, Object> map = event.getData();
            switch (event.getCode()) {
                case "030":
                case "021":
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        presenter = new NewWeChatCardPresenter();
        presenter.attachView(this);
    }

    /**
     * 初始化
     */
    private void init() {
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        mSearch = $(R.id.mSearch);
        et_search = (SearchView) $(R.id.et_search);
        swipeToLoadLayout = (SwipeToLoadLayout) $(R.id.swipeToLoadLayout);
        mListView = (ListView) $(R.id.swipe_target);
        et_search.setFocusable(false);

        tv_title.setText("微信顾客");

        // Browse-mode title bar: empty left text with the back icon and "选择" on the right; the
        // cancel branch of onClick reuses this call to restore it.
        tvRightColor("", "选择", R.mipmap.back_2_5_0, ContextCompat.getColor(this, R.color.color00));
    }

    /**
     * 标题栏左右两个TextView的样式
     */
    private void tvRightColor(String leftStr, String str, int resID, int color) {
        tv_title_right.setText(str);
        tv_title_right.setTextColor(color);
        tv_title_left.setText(leftStr);
        // A resID of 0 removes the left drawable, which is how delete mode hides the back icon.
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(resID, 0, 0, 0);
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        adapter = new NewWeChatCardAdapter(this, this, list);
        mListView.setAdapter(adapter);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        mSearch.setOnClickListener(this);
        et_search.setOnClickListener(this);
    }

    @Override
    public void toFiling(CenturieCustomerEntity centurieCustomerEntity) {
        // Set before the query so that the WE_CHAT_BIND_CUSTOMER_ID reply takes the filing-screen
        // branch.
        isClick = "Y";
        this.clickEntity = centurieCustomerEntity;
        //查询微信卡片绑定的顾客信息
        presenter.queryWeChatBindCustomer(centurieCustomerEntity.getWxUserBindId());
    }

    @Override
    public void onRefresh() {
        // Only the page counter is reset here; the list itself is not cleared in this method.
        curPage = 1;
        presenter.queryWeChatCardList(curPage);
    }

    @Override
    public void onLoadMore() {
        curPage++;
        presenter.queryWeChatCardList(curPage);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }


    @Override
    public void fail() {
        // Only a failed load-more rolls the counter back. For example, a failed request for page 3
        // returns curPage to 2, so the next pull asks for page 3 again; a failed refresh leaves it
        // at 1.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void success(Object object, String type) {
        switch (type) {
            case Urls.DELETE_WE_CHAT_CARD_ID:
            case Urls.BATCH_DEL_WE_CHAT_CARD_ID:
                showToast("删除成功");
                // The deleted cards no longer exist, so their selections are dropped before
                // reloading from page one.
                adapter.map.clear();
                onRefresh();
                break;
            case Urls.WE_CHAT_BIND_CUSTOMER_ID:
                BaseObjectBean objectEntity = (BaseObjectBean) object;

                // If no card was recorded, the reply is ignored.
                if (clickEntity != null) {
                    //顾客对象
                    CenturieCustomerEntity pitchCustomerEntity = (CenturieCustomerEntity) objectEntity.getObj();
                    //获取顾客ID
                    String customerId = pitchCustomerEntity != null ? pitchCustomerEntity.getCustomerId() : "";
                    // "Y" opens the filing screen, "N" hands the reply to the presenter, and any
                    // other value does nothing.
                    if (isClick.equals("Y")) {
                        // 跳转到建档页面
                        Intent intent = new Intent(this, CustomerFilingActivity.class);
                        //微信卡片绑定表ID
                        intent.putExtra("wxUserBindId", clickEntity.getWxUserBindId());
                        //微信卡片ID
                        intent.putExtra("wxUserId", clickEntity.getWxUserId());
                        //顾客ID
                        intent.putExtra("customerId", customerId);
                        startActivity(intent, this);
                    } else if (isClick.equals("N")) {
                        presenter.startOrSelect(clickEntity, adapter.map, adapter, isDelete, customerId);
                    }

                }
                break;
            case Urls.NEW_ALL_CUSTOMER_ID:
                // The refresh and load indicators are closed before the new page is merged.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, null, this, curPage);
                BaseObjectBean objectList = (BaseObjectBean) object;
                CenturieCustomerEntity weChatList_one;
                // The new page is appended after the entries already held, so the adapter shows
                // every page loaded so far.
                list.addAll(((BaseArrayBeanTotalOrList<CenturieCustomerEntity>) objectList.getObj()).getList());

                // The flag is recomputed for every entry held, not only the new page. A card with
                // fileStatus "1" or isTrade "Y" gets isDelete "N", and any other card gets "Y".
                for (int i = 0; i < list.size(); i++) {
                    weChatList_one = list.get(i);
                    if ("1".equals(weChatList_one.getFileStatus()) || "Y".equals(weChatList_one.getIsTrade())) {
                        weChatList_one.setIsDelete("N");
                    } else {
                        weChatList_one.setIsDelete("Y");
                    }
                }
                // Load-more turns off once the list holds as many entries as the server's total.
                // For example, with a total of 25, it stays on at 10 and 20 entries and turns off
                // at 25.
                if (list.size() == ((BaseArrayBeanTotalOrList<CenturieCustomerEntity>) objectList.getObj()).getTotal()) {
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void clientList() {
        list.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:    //返回或点击取消按钮
                // Outside delete mode this button closes the screen. In delete mode it acts as
                // cancel: it drops the selection, restores the browse title bar and tells the
                // adapter to leave select mode.
                if (!isDelete) {
                    closeActivity();
                } else {
                    isDelete = false;
                    tvRightColor("", "选择", R.mipmap.back_2_5_0, ContextCompat.getColor(this, R.color.color00));

                    if (adapter != null) {
                        adapter.map.clear();
                        adapter.setIsDelete(isDelete);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_title_right:
                // The first press enters delete mode and shows "取消" on the left and "删除" on the
                // right in color23, with no icon.
                if (!isDelete) {
                    isDelete = true;
                    tvRightColor("取消", "删除", 0, ContextCompat.getColor(this, R.color.color23));

                    if (adapter != null) {
                        adapter.setIsDelete(isDelete);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A second press asks for confirmation only when at least one card is
                    // selected; the confirm button then runs the batch delete.
                    if (adapter != null && adapter.map.size() > 0) {
                        DialogUtils.hintCancel(this, "确认是否删除？", "", "取消", "确定", "", this);
                    } else {
                        showToast("请选择微信卡片");
                    }
                }
                break;
            case R.id.mSearch:
            case R.id.et_search:    //点击搜索
                // The search field was made unfocusable in init, so a tap on it or on its
                // container opens the search screen instead of starting text entry.
                startActivity(new Intent(NewWeChatCardActivity.this, SearchWeChatCardActivity.class), this);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly.
        clickEntity = list.get(position);
        if (isDelete) {
            // In delete mode a tap only toggles the row's selection through the presenter; no
            // customer query is sent, so customerId is empty.
            presenter.startOrSelect(clickEntity, adapter.map, adapter, isDelete, "");
        } else {
            // Outside delete mode the query reply goes to startOrSelect instead of opening the
            // filing screen.
            isClick = "N";

            //查询微信卡片绑定的顾客信息
            presenter.queryWeChatBindCustomer(clickEntity.getWxUserBindId());

        }
    }


    @Override
    public void onAdapterToAct(Object object) {
        // The adapter reports one row to delete; it is kept until the dialog is confirmed.
        deleteEntity = (CenturieCustomerEntity) object;
        DialogUtils.hintCancel(this, "确认是否删除？", "", "取消", "确定", "", this);
    }


    @Override//提示弹框取消
    public void onDialogButton1(String tag) {

    }

    @Override//提示弹框确认
    public void onDialogButton2(String tag) {
        // The batch path and the single-row path share this dialog, and isDelete picks between
        // them. In batch mode the selected values are copied into a list for the request.
        if (isDelete) {
            List<CenturieCustomerEntity> deleteList = new ArrayList<>(adapter.map.values());
            presenter.batchDeleteWeChatCard(deleteList);
        } else {
            if (deleteEntity != null) {
                presenter.deleteWeChatCard(deleteEntity);
            }
        }
    }
}
