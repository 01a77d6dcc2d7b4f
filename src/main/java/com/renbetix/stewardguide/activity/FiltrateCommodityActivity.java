/*
 * Lists goods for a category, activity or store with pull-to-refresh and load-more paging. Search
 * criteria come from intent extras read in init and from COMMODITY_CONDITION_RUERY broadcasts,
 * whose receiver stores goodsType, ruleId and sortId and starts a refresh. onRefresh resets page
 * to 1; the first refresh calls submit only when topCategoryId is set and getStoreDetail only when
 * id is set, while later refreshes and every load-more call submit. Both requests pass the
 * response to JsonParse.getSearch together with the shared list, then notify the adapter; tapping
 * a row opens a combination or single-goods detail screen chosen by goods type. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.notification.activity.NotificationActivity;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.FiltrateCommodityAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class FiltrateCommodityActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener,OnLoadMoreListener,AdapterView.OnItemClickListener{

    public SwipeToLoadLayout swipeToLoadLayout;
    private ListView listview;
    private ImageView back;
    private ImageView search;
    private ImageView menus;
    private ImageView xiaohei;
    public DrawerLayout mDrawerLayout;
    /**
     * Shared by the adapter and JsonParse.getSearch, which fills it in place; the adapter is built
     * once on this same list, so the list is never replaced.
     */
    public List<GoodsVO> list=new ArrayList<>();
    private FiltrateCommodityAdapter adapter ;
    private TextView searching ;
    private TextView sort ;
    /**
     * Public and reset to false in onStop.
     */
    public boolean secondMenu=false;
    public boolean threeMenu=false;
    /**
     * Makes only the first onRefresh choose between submit and getStoreDetail; from then on every
     * refresh calls submit.
     */
    private boolean firstRefresh = true;
    /**
     * Taken from the activity extra when it is non-empty, otherwise from subCategory, and sent as
     * the value by getStoreDetail.
     */
    public String id;
    private MyReceiver receiver;
    private String activity;
    private String rule;
    private String rule2;
    private String ruleId;
    private String sortId;
    private String goodsType;
    public String topCategoryId;
    public String subCategoryId;
    public String thridCategoryId;
    public String sceneType;
    private String subCategory;
    /**
     * One-based page number sent as curPage; raised by onLoadMore, set to 1 by onRefresh, and
     * lowered again when submit fails.
     */
    private int page = 1;
    public String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtrate_commodity);
        MyApplication.activityTaskManager.putActivity("FiltrateCommodityActivity",this);
        init();
        setAdapter();
        register();
        setListener();
        // Listeners are set just before, so the refresh begun here reaches onRefresh and loads the
        // first page.
        swipeToLoadLayout.setRefreshing(true);
    }
    private void init(){
         topCategoryId=getIntent().getStringExtra("topCategoryId");
         subCategoryId=getIntent().getStringExtra("subCategoryId");
         thridCategoryId=getIntent().getStringExtra("thridCategoryId");
         sceneType=getIntent().getStringExtra("sceneType");
         type=getIntent().getStringExtra("type");
         activity=getIntent().getStringExtra("activity");
         subCategory=getIntent().getStringExtra("subCategory");
        if(!Utility.isEmpty(activity)){
            id=activity;
        }else {
            id=subCategory;
        }

        back=(ImageView)findViewById(R.id.back);
        search=(ImageView)findViewById(R.id.search);
        menus=(ImageView)findViewById(R.id.menu);
        xiaohei=(ImageView)findViewById(R.id.xiaohei);
        xiaohei.setVisibility(View.GONE);
        searching=(TextView)findViewById(R.id.searching);
        sort=(TextView)findViewById(R.id.sort);
        swipeToLoadLayout=(SwipeToLoadLayout)findViewById(R.id.swipeToLoadLayout);
        listview=(ListView)findViewById(R.id.swipe_target);
        mDrawerLayout=(DrawerLayout)findViewById(R.id.id_drawerLayout);
        // The right drawer is locked shut so it cannot be swiped open; the menu button opens it
        // and unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,Gravity.RIGHT);
    }
    private void setAdapter(){
        adapter=new FiltrateCommodityAdapter(this,list);
        listview.setAdapter(adapter);
    }
    private void setListener(){
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        menus.setOnClickListener(this);
        xiaohei.setOnClickListener(this);
        searching.setOnClickListener(this);
        sort.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(this);
        // Pauses image loading while the list scrolls and while it flings, and resumes when
        // scrolling stops.
        listview.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.search: {
                Intent intent=new Intent(this,SearchActivity.class);
                // Opens search with type "0".
                intent.putExtra("type","0");
                startActivity(intent,this);
            }
            break;
            case R.id.menu:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,Gravity.RIGHT);
                break;
            case R.id.searching:{
                // Stored in the field as well as passed on, so later submit calls also send rule
                // "1"; the sort button does the same with rule2 "2".
                rule="1";
                Intent intent=new Intent(this,SearchConditionActivity.class);
                intent.putExtra("rule",rule);
                startActivity(intent,this);
            }
            break;
            case R.id.sort:{
                rule2="2";
                Intent intent=new Intent(this,SortModeActivity.class);
                intent.putExtra("rule2",rule2);
                startActivity(intent,this);
            }
                break;
            case R.id.xiaohei:{
                Intent intent=new Intent(this,NotificationActivity.class);
                startActivity(intent,this);

            }
            break;

        }
    }
    @Override
    public void onLoadMore() {
        // Raised before the request; if submit fails, onFailure lowers it again, so page 3 failing
        // drops back to 2 and the next load-more asks for 3 again.
        page++;
        submit();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Example: opened with an activity extra and no topCategoryId, the first refresh only
        // calls getStoreDetail; opened with both, it sends both requests.
        if (firstRefresh) {
            if(!Utility.isEmpty(topCategoryId)){
                submit();
            }
            if(!Utility.isEmpty(id)){
                getStoreDetail();
            }
            firstRefresh = false;
        }else {
            submit();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Position i indexes the shared list directly; rows whose goods type matches neither
        // constant open nothing.
        GoodsVO goods =list.get(i);
        if(goods.getGoodsType().equals(Urls.GOODS_TYPE_2)){
            Intent intent=new Intent(this,CombinationActivity.class);
            intent.putExtra("commodityId",goods.getId());
            startActivity(intent,this);
        }else if(goods.getGoodsType().equals(Urls.GOODS_TYPE_1)){
            Intent intent=new Intent(this,NewAloneCommodityDetailActivity.class);
            intent.putExtra("commodityId",goods.getId());
            startActivity(intent,this);
        }
    }

    /**
     * 获取本店详情
     */
    private void getStoreDetail(){
        // Sends the page, method = type extra and value = id; both spinners stop first, so they
        // stop on every success callback whatever the status.
        RequestParams params = HttpUtils.getInstances(this);
        params.put("curPage",page);
        params.put("method",type);
        params.put("value",id);
        onPost("http://api.shop.example:8889/tGoodsController.do?getDetail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (statusCode == 200 && response != null) {
                    String loginStaus=response.optString("loginStaus");
                    if(!TextUtils.isEmpty(loginStaus)&&loginStaus.equals("204")){
                        showAccountRemovedDialog();
                    }
                    // Cleared before parsing, so this response replaces the shown goods.
                    list.clear();
                    JsonParse.getSearch(list,response,FiltrateCommodityActivity.this,listview,swipeToLoadLayout);
                    if(list!=null)
                        adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                showToast(getResources().getString(R.string.network));
            }
        });
    }
    /**
     * Sends every stored filter field together with the page, so criteria from the receiver and
     * the sort and search buttons carry over into each later page.
     */
    public void submit() {
        RequestParams params = HttpUtils.getInstances(this);
        params.put("rule",rule);
        params.put("rule2",rule2);
        params.put("goodsType",goodsType);
        params.put("subGoodsType",ruleId);
        params.put("orderRule",sortId);
        params.put("activity",activity);
        params.put("subCategoryId",subCategory);
        params.put("curPage",page);
        params.put("topCategoryId",topCategoryId);
        params.put("subCategoryId",subCategoryId);
        params.put("thridCategoryId",thridCategoryId);
        params.put("sceneType",sceneType);
        onPost("http://api.shop.example:8889/tGoodsController.do?categorySearchGoods", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200 && response != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if(swipeToLoadLayout.isRefreshing()){
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        list.clear();
                        if(footer!=null)
                            listview.removeFooterView(footer);
                    }
                    // getSearch receives the list view and the swipe layout along with the list,
                    // and adds the parsed goods to the list.
                    JsonParse.getSearch(list,response,FiltrateCommodityActivity.this,listview,swipeToLoadLayout);
                    if(list!=null)
                        adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Undoes the increment from onLoadMore so the failed page is asked for again; page
                // 1 is never lowered.
                if (page > 1) page--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    /**
     * Listens for the condition-query action that carries new filter values.
     */
    private void register(){
        IntentFilter filter = new IntentFilter(Urls.COMMODITY_CONDITION_RUERY);
        receiver = new MyReceiver();
        this.registerReceiver(receiver,filter);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Both menu flags return to false whenever the screen stops.
        secondMenu=false;
        threeMenu=false;
    }
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the condition-query action is handled; it stores the three filters and starts a
            // refresh, which resets page to 1 and calls submit with them.
            String action=intent.getAction();
            if(action.equals(Urls.COMMODITY_CONDITION_RUERY)){
                goodsType=intent.getStringExtra("goodsType");
                ruleId=intent.getStringExtra("ruleId");
                sortId=intent.getStringExtra("sortId");
                swipeToLoadLayout.setRefreshing(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate.
        unregisterReceiver(receiver);
    }
}
