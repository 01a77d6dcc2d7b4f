/*
 * Searches invite history by free text and lists the matches with pull-to-refresh and load-more.
 * queryEntity carries both the search text and the page number: the editor action stores the text,
 * onRefresh sets page 1, onLoadMore raises it, and onFail lowers it again. Each successful
 * response appends rows to list, which the adapter was given in setAdapter. Tapping a row opens
 * filing or the customer info screen, depending on regimentStatus. A "021" event starts a fresh
 * refresh while the screen is not finishing.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.adapter.InviteCustomerHistoryAdapter;
import com.renbetix.stewardguide.customer.entity.InviteCustomerHistoryEntity;
import com.renbetix.stewardguide.customer.entity.QueryInviteHistoryListEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class SearchInviteHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, TextView.OnEditorActionListener, CleanListListener, NetWorkListener {


    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    /**
     * Created in init, so init must run before setAdapter hands it to the adapter.
     */
    private List<InviteCustomerHistoryEntity> list;
    private InviteCustomerHistoryAdapter adapter;
    /**
     * Query object sent on every request; it holds the search text and the current page.
     */
    private QueryInviteHistoryListEntity queryEntity;
    private String searchText;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_invite_history);
        ButterKnife.bind(this);

        init();
        setAdapter();
        setListener();
    }

    /**
     * Not sticky, so only events posted while this screen is registered arrive, and they are
     * ignored once the screen is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event == null || isFinishing()) {
            return;
        }
        switch (event.getCode()) {
            case "021":
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Creates list and queryEntity before any listener is attached, turns the keyboard action into
     * search, and requests focus for the search box.
     */
    private void init(){
        list = new ArrayList<>();
        queryEntity = new QueryInviteHistoryListEntity();
        et_search.setHint("搜索称呼/微信昵称/姓名/手机号");
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();

        tv_cancel.setTextColor(ContextCompat.getColor(this,R.color.color33));
    }

    private void setAdapter(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(SearchInviteHistoryActivity.this, R.color.colorE8, R.dimen.divider_0_3,  R.dimen.divider_10,  R.dimen.divider_15));
        adapter = new InviteCustomerHistoryAdapter(SearchInviteHistoryActivity.this, list, 2);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener(){
        et_search.setOnEditorActionListener(SearchInviteHistoryActivity.this);
        swipeToLoadLayout.setOnRefreshListener(SearchInviteHistoryActivity.this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new InviteCustomerHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = null;
                // position indexes list directly. A regimentStatus of "0" opens filing with the
                // bind id, the WeChat user id and customerId; an empty or any other status opens
                // the customer info screen with customerId only.
                InviteCustomerHistoryEntity entity = list.get(position);
                if(Utility.isNotEmpty(entity.getRegimentStatus())&&entity.getRegimentStatus().equals("0")){
                    intent = new Intent(SearchInviteHistoryActivity.this, CustomerFilingActivity.class);
                    intent.putExtra("wxUserBindId", entity.getWxUserBindId());
                    intent.putExtra("wxUserId", entity.getWxUserId());
                    intent.putExtra("customerId", entity.getCustomerId());
                }else {
                    intent = new Intent(SearchInviteHistoryActivity.this, NewCustomerInfoActivity.class);
                    intent.putExtra("customerId", entity.getCustomerId());
                }
                startActivity(intent,SearchInviteHistoryActivity.this);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        searchText = et_search.getText().toString().trim();
        queryEntity.setSearchText(searchText);
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                adapter.upDateSearchText(searchText);
                onRefresh();
                break;
        }
        return false;
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // 关闭页面
                closeActivity();
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets only the page in queryEntity; removing rows is left to clientList.
        queryEntity.setCurPage(1);
        Api.getInviteCustomerHistory(SearchInviteHistoryActivity.this, SearchInviteHistoryActivity.this, queryEntity);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Raises the page stored in queryEntity before sending, for example from 1 to 2.
        queryEntity.setCurPage(queryEntity.getCurPage()+1);
        Api.getInviteCustomerHistory(SearchInviteHistoryActivity.this, SearchInviteHistoryActivity.this, queryEntity);
    }

    @Override
    public void onSucceed(JSONObject success, String urlCode) {
        closeProgress();
        switch (urlCode) {
            case Urls.VIP_INVITE_HISTORY_ID:
                // Passes this activity as load-more listener and as CleanListListener.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, queryEntity.getCurPage());
                BaseObjectBean bean = (BaseObjectBean) JsonUtilComm.jsonToObject(success.toString(),
                        new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<InviteCustomerHistoryEntity>>>() {
                        }.getType());
                if (bean != null && bean.getObj() != null) {
                    list.addAll(((BaseArrayBeanTotalOrList<InviteCustomerHistoryEntity>) bean.getObj()).getList());
                }
                if (list.size() == 0) {
                    showToast("暂无相关记录");
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        if (queryEntity.getCurPage() > 1) {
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
        list.clear();
    }
}
