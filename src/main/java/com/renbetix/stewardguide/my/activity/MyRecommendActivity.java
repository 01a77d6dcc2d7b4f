/*
 * Lists the guide's own reviews in a paged RecyclerView and lets each one be edited or deleted
 * from a two-button dialog. Views are bound with ButterKnife, and onRefresh and onLoadMore request
 * pages through Api.getMyRecommend. onSucceed routes replies by type string into a list refresh,
 * an edit launch or delete handling. createDialog records the tapped item in clickPosition and
 * clickEntity, which customerMakeBtn and the edit and delete replies read, so a row tap must pass
 * through createDialog before a button acts. An EventBus event with code "069" reloads the list
 * from page 1.
 */
package com.renbetix.stewardguide.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.adapter.CustomerMakeBtnListAdapter;
import com.renbetix.stewardguide.customer.listener.OnCustomerMakeBtnListener;
import com.renbetix.stewardguide.goods.activity.CommodityPhotoActivity;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.my.adapter.MyRecommendAdapter;
import com.renbetix.stewardguide.my.entity.TGuideRecommendInfoVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class MyRecommendActivity extends BaseActivity implements View.OnClickListener,NetWorkListener, OnRefreshListener, OnLoadMoreListener, OnCustomerMakeBtnListener<CustomerMakeBtnListAdapter>, CleanListListener {

    /**
     * These fields are package-visible so MyRecommendActivity_ViewBinding can assign them.
     */
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    /**
     * Current page. onRefresh resets it to 1, onLoadMore raises it before requesting, and onFail
     * lowers it again after a failed load-more.
     */
    private int page = 1;
    /**
     * The adapter holds this same instance, so any change here followed by notifyDataSetChanged
     * updates the screen.
     */
    private List<TGuideRecommendInfoVO> list = new ArrayList<>();
    private MyRecommendAdapter adapter;
    private Dialog dialog;
    private List<String> btnTextList;
    private TGuideRecommendInfoVO clickEntity;
    private int clickPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend);
        // Binding must happen before init and setAdapter, because both use the bound views.
        ButterKnife.bind(this);
        init();
        setAdapter();
        setListener();
        onRefresh();
    }

    /**重写父类eventBus*/
    @Override
    protected boolean isRegisterEventBus() {
        // Returning true asks BaseActivity to register this activity on the event bus; without it
        // onEventReceived is not called.
        return true;
    }


    /**
     * Delivered on the main thread, so onRefresh may touch the views and list directly. Null
     * events and unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, String>> event) {
        if (event == null) return;
        switch (event.getCode()) {
            case "069": // 刷新自己
                onRefresh();
                break;
        }
    }
    private void init() {
        tv_title.setText("我的点评");
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9, R.dimen.divider_8, R.dimen.divider_8));
        // The adapter receives the measured width and this activity as its
        // OnCustomerMakeBtnListener, through which createDialog is called for a row.
        adapter = new MyRecommendAdapter(this,list, MeasureWidthUtils.measure(this),this);
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);
    }
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        page++;
        Api.getMyRecommend(page,this,this);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        page = 1;
        Api.getMyRecommend(page,this,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void getDialogAdapter(CustomerMakeBtnListAdapter adapter) {

    }

    // 获取dialog
    @Override
    public void createDialog(int position) {
        // Both values are kept for the later button tap and server reply. position must be a valid
        // index into list, or list.get throws.
        clickPosition = position;
        clickEntity = list.get(position);
        // Built once: index 0 is edit and index 1 is delete, matching the cases in
        // customerMakeBtn.
        if (btnTextList == null) {
            btnTextList = new ArrayList<>();
            btnTextList.add("编辑");
            btnTextList.add("删除");
        }
        // The dialog is built on first use and reused on later taps.
        if (dialog == null) {
            dialog = DialogUtils.customerMakeBtnDialog(this, btnTextList, this);
        } else {
            dialog.show();
        }
    }

    // dialog的点击事件
    @Override
    public void customerMakeBtn(int position) {
        // The dialog is closed before either request. The chosen action applies to clickEntity
        // from the most recent createDialog call.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (position) {
            case 0: //编辑
                Api.compile(clickEntity.getRecommendId(),this,this);
                break;
            case 1: // 删除
                Api.recommendDelete(clickEntity.getRecommendId(),this,this);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject response, String type) {
        closeProgress();
        switch (type) {
            case "00035":
                // Passing page lets the helper tell page 1 apart; the activity, as
                // CleanListListener, can then have clientList empty the list first.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout,null,this,footer,this,page);
                JsonParse.getMyRecommend(list,response,this,null,swipeToLoadLayout);
                if (list != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case Urls.COMPILE_COMMODITY_ID:
                // The edit reply carries the review under "list". Its description and images, plus
                // classifications parsed from the whole response, go to CommodityPhotoActivity
                // along with the goods and review ids. Nothing opens if "list" is missing or no
                // image list is parsed.
                JSONObject object = response.optJSONObject("list");
                if (object != null) {
                    String description = object.optString("description");
                    List<CommodityFileVO> imageUrlList = JsonParse.getCompileNewCoomodityPic(object);
                    ArrayList<CodeVo> classifyList = new ArrayList<>();
                    JsonParse.getGoodsTalkClassifyOrTag(classifyList,null,null,response);
                    if (imageUrlList != null) {
                        Intent intent = new Intent(this, CommodityPhotoActivity.class);
                        intent.putExtra("goodsId", clickEntity.getGoodsId());
                        intent.putExtra("recommendId", clickEntity.getRecommendId());
                        intent.putExtra("description",description);
                        intent.putExtra("classifyList",  classifyList);
                        intent.putExtra("list",(Serializable) imageUrlList);
                        startActivity(intent,this);
                    }

                }
                break;
            case "00036":
                closeProgress();
                // On success the row at clickPosition is removed locally instead of reloading the
                // list. Otherwise a toast asks the user to retry the delete.
                if (HttpUtils.checkHttpRequestStatus(response)) {
                    list.remove(clickPosition);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("服务器出小差了，请稍后重新删除");
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Only a failed load-more past page 1 is undone. For example, page 4 goes back to 3, so
        // the next pull-up retries the same page.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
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
