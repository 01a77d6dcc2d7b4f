/*
 * Shows a paged, pull-to-refresh grid of goods, either for one activity (when an activityId extra
 * is given) or for a type, with an optional cover image that opens the activity detail. refreshing
 * resets to page 1 and clears list before the first request. A pull-up raises page and asks for
 * the next page, and onFail rolls page back so the same page is requested again. Sort options come
 * from a separate classify request into tsList and are shown in a popup from the right title
 * button. Picking one, or receiving a date choice with result code 2012, sets orderBy and reloads
 * from page 1.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.BrandCommodityAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnClassifyListener;
import com.renbetix.stewardguide.listener.OnClassifyTouchListener;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.promotion.activity.ActivityInfoDetailActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NoScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StoreCommodityListActivity extends BaseActivity implements View.OnClickListener,OnClassifyListener
        ,OnClassifyTouchListener,PullToRefreshBase.OnRefreshListener2<ScrollView>,NetWorkListener,AdapterView.OnItemClickListener {
    /**
     * True while the title button shows its closed-menu icon; cleared when the popup opens and set
     * again by classifyTouch.
     */
    private boolean flag = true;
    private String type;
    /** 分类*/
    private String orderBy = "";
    /**
     * Both stay null until a date choice comes back in onActivityResult, and are sent with every
     * type query.
     */
    private String dateType,date;
    private String titleName;
    private NoScrollGridView mGridView;
    private PullToRefreshScrollView myScrollView;
    /**
     * One-based page number, sent as curPage for activities and as the page argument for type
     * queries.
     */
    private int page = 1;
    /**
     * Holds adapter rows as Object; onItemClick casts them to GoodsVO.
     */
    private List<Object> list = new ArrayList<>();
    private BrandCommodityAdapter adapter;
    private ImageView iv_info_pic;
    private String activityId,coverPic,source;

    private List<TSTypeVO> tsList = new ArrayList<>();
    public PopupWindow popupWindow;
    private TextView tv_title,tv_title_left,tv_title_right;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_commodity_list);
        init();
        setListener();
        setAdapter();
        // The goods query and the sort-option query are both sent at start, independently.
        refreshing();
        doQueryClassify();
    }

    private void init() {
        type = getIntent().getStringExtra("type");
        titleName = getIntent().getStringExtra("titleName");
        activityId = getIntent().getStringExtra("activityId");
        source = getIntent().getStringExtra("source");
        coverPic = getIntent().getStringExtra("coverPic");
        iv_info_pic = (ImageView) findViewById(R.id.iv_info_pic);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        myScrollView = (PullToRefreshScrollView) findViewById(R.id.myScrollView);
        mGridView = (NoScrollGridView) findViewById(R.id.swipe_target);
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.title_screen_2_5_0, 0);
        tv_title.setText(titleName);
        if(!Utility.isEmpty(coverPic)){
            iv_info_pic.setVisibility(View.VISIBLE);
            int width = MeasureWidthUtils.measure(this);
            // Keeps a 750:446 aspect ratio for the cover; on a 1080px screen the height is
            // 1080*446/750 = 642px after integer division.
            int height = width*446/750;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,height);
            iv_info_pic.setLayoutParams(lp);
            ImageUtils.setImageUrl(coverPic,iv_info_pic, R.mipmap.default_info);
        }else {
            iv_info_pic.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        mGridView.setOnItemClickListener(this);
        iv_info_pic.setOnClickListener(this);
        // Enables both pull directions: down reloads from page 1, up loads the next page.
        myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // Blank labels make the pull header and footer show no text.
        myScrollView.getLoadingLayoutProxy().setPullLabel("");
        myScrollView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        myScrollView.getLoadingLayoutProxy().setReleaseLabel("");
        myScrollView.getLoadingLayoutProxy().setRefreshingLabel("");
        myScrollView.setOnRefreshListener(this);
    }

    private void setAdapter() {
        // The adapter shares list, so appending pages or clearing it takes effect on the next
        // notify.
        adapter = new BrandCommodityAdapter(this, this, null, list, R.layout.item_brand_commodity);
        mGridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsVO entity = (GoodsVO) list.get(position);
        // Tapping an item opens it only when its goods type is non-empty.
        if(!Utility.isEmpty(entity.getGoodsType())){
            startNewAloneAct(this,entity.getId());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshing();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // page rises before the request; onFail lowers it again if the load does not succeed.
        page++;
        if(!Utility.isEmpty(activityId)){
            doQueryActivity();
        }else {
            Api.newOrClassify(type,page+"",orderBy,dateType,date,this,this);
        }
    }

    private void doQueryActivity() {
        // The same map carries the activity, source, page and sort order; getParamsStrOk converts
        // it into the posted parameters.
        Map<String,String> map = HttpUtils.getMap();
        map.put("activityId",activityId);
        map.put("source",source);
        map.put("curPage",page+"");
        map.put("orderBy",orderBy+"");
        Map<String, String> map1 = HttpUtils.getParamsStrOk(map);
        HttpUtils.post(Urls.STORE_ACTIVITY,map1,Urls.STORE_ACTIVITY_ID,this,this);
    }

    private void doQueryClassify() {
        Map<String,String> map = HttpUtils.getMap();
        map.put("type",type);
        Map<String, String> map1 = HttpUtils.getParamsStrOk(map);
        HttpUtils.post(Urls.STORE_COMMODITY_CLASSIFY,map1,Urls.STORE_COMMODITY_CLASSIFY_ID,this,this);
    }

    @Override
    public void onSucceed(JSONObject obj, String action) {
        // Every reply ends the pull animation, whatever its action.
        myScrollView.onRefreshComplete();
        switch (action){
            case Urls.STORE_NEW_COMMODITY_ID:
            case Urls.STORE_ACTIVITY_ID:
                // list is cleared only in refreshing, not here, so a pull-up reply is written on
                // top of earlier pages.
                JsonParse.getBrandCommodityList1(list,obj,myScrollView);
                // The adapter is notified even for an empty result.
                adapter.notifyDataSetChanged();
                break;
            case Urls.STORE_COMMODITY_CLASSIFY_ID:
                // Fills the options used when the sort popup is next built.
                JsonParse.getSearchRule(tsList,obj);
                break;
        }
    }

    @Override
    public void onFail() {
        myScrollView.onRefreshComplete();
        // Undoes the increment from a failed pull-up; if loading page 3 fails, page goes back to 2
        // and the next pull-up asks for 3 again, and page never drops below 1.
        if(page>1){
            page--;
        }
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        // Errors are treated like failures, so the refresh ends and page is rolled back.
        onFail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // The icon swaps only on the first tap after the popup was closed by a touch.
                if (flag){
                    flag = false;
                    tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu2, 0);
                }

                // A built popup that is not showing is reopened as is; otherwise, including when
                // it is already showing, a new popup is built from tsList with the current flag.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(v, 0, 0);
                } else {
                    if (tsList != null) {
                        popupWindow = DialogUtils.oldGoodsSortPop(this, this, this, tsList, flag);
                        popupWindow.showAsDropDown(v);
                    }
                }
                break;
            case R.id.iv_info_pic:
                Intent intent = new Intent(StoreCommodityListActivity.this, ActivityInfoDetailActivity.class);
                intent.putExtra("activityId", activityId);
                startActivity(intent,this);
                break;
        }
    }

    @Override
    public void classify(String data) {
        // An empty choice is ignored and keeps the current order.
        if(!Utility.isEmpty(data)){
            orderBy = data;
            refreshing();
        }
    }

    @Override
    public void classifyTouch() {
        // Restores the closed-menu icon so the next tap swaps it again.
        flag = true;
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu1, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2012 is the code TimeSortActivity.timeSort returns, with the dateType and date extras
        // read here.
        if(resultCode==2012&&data!=null){
            dateType = data.getStringExtra("dateType");
            date = data.getStringExtra("date");
            // orderBy is forced to "4" whenever a date choice comes back, replacing any sort
            // picked from the popup.
            orderBy = "4";
            refreshing();
        }
    }

    private void refreshing() {
        // The pull mode is set to both directions again before each first-page load.
        myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        list.clear();
        page = 1;
        if(!Utility.isEmpty(activityId)){
            doQueryActivity();
        }else {
            Api.newOrClassify(type,page+"",orderBy,dateType,date,this,this);
        }
    }
}
