/*
 * Shows one brand's goods as a paged list, with a header holding the brand's small and large
 * images and a drop-down filter of sub-categories. onCreate reads brandId and brandName from the
 * intent, wires the views, and relies on setRefreshing(true) to start the first goods request,
 * because nothing else in the class calls queryBrandCommodity directly. Pull-to-refresh goes
 * through onRefresh with page 1, and pull-up goes through onLoadMore with the next page; both end
 * in queryBrandCommodity. queryScreen separately fills list1, which the filter popup shows.
 * Picking a filter entry stores subCategoryId and triggers a refresh, so every later goods request
 * carries that filter.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.adapter.BrandCommodityAdapter;
import com.renbetix.stewardguide.adapter.ClientStoreMenuAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 品牌产品列表
 *
 */
public class BrandCommodityListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * big_img is the banner inside the list header; it is sized and loaded in addHead.
     */
    private ImageView         back,big_img;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView          mGridView;
    private BrandCommodityAdapter adapter;
    /**
     * Backing list shared with the adapter by reference, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<GoodsVO> list         = new ArrayList<>();
    private TextView      title, screen;
    private String brandId, brandName;
    /**
     * 1-based page number sent as curPage. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int    page = 1;
    private ImageView search;
    private View head;
    /**
     * Both are overwritten from every goods response, but they only reach the views when the
     * header is first built.
     */
    private String bigPic,brandPic;//一个大图   一个小图
    private CircleImageView brand_img;
    private TextView brand_name;
    private PopupWindow popupWindow;
    /**
     * Sub-category entries filled by queryScreen and shown as the rows of the filter popup.
     */
    private List<TSTypeVO> list1 = new ArrayList<>();
    /**
     * True while the filter button shows the menu1 icon, and false after a tap switches it to
     * menu2. The popup's touch interceptor sets it back.
     */
    private boolean flag         = true;
    /**
     * Stays null until the user picks a filter entry, and is then sent unchanged with every goods
     * request.
     */
    private String subCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_commodity_list);
        // Registers this screen with the app-wide activity manager under a fixed key.
        MyApplication.activityTaskManager.putActivity("BrandCommodityListActivity", this);

        init();
        setListener();
        setAdapter();
        // Shows the refresh indicator, which fires onRefresh and so loads page 1.
        swipeToLoadLayout.setRefreshing(true);
        // Runs alongside the first goods request, so either response may arrive first.
        queryScreen();
    }

   private void init(){
       // Both extras are null when the caller did not put them; brandId is checked for emptiness
       // before the search screen opens.
       brandId = getIntent().getStringExtra("brandId");
       brandName = getIntent().getStringExtra("brandName");

       back = (ImageView) findViewById(R.id.back);
       swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
       mGridView = (ListView) findViewById(R.id.swipe_target);
       title = (TextView) findViewById(R.id.title);
       screen = (TextView) findViewById(R.id.compile);
       search = (ImageView) findViewById(R.id.iv_share);

       screen.setVisibility(View.VISIBLE);
       search.setVisibility(View.VISIBLE);
       // Empties the text so the compile view shows only its right-hand drawable as a filter
       // button.
       screen.setText("");
       screen.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.menu1,0);
       search.setImageResource(R.mipmap.search);
       title.setText("品牌产品");
   }

    /**
     * The header view is created once and reused. If it already exists it is removed first, so the
     * list holds it only once.
     */
    private void addHead(){
        if(head!=null){
            mGridView.removeHeaderView(head);
        }else{
            // The brand images load only in this branch, using whatever URLs the current response
            // has already stored.
            head = View.inflate(this,R.layout.brand_commodity_head,null);
            brand_img = (CircleImageView) head.findViewById(R.id.brand_img);
            brand_name = (TextView) head.findViewById(R.id.brand_name);
            big_img = (ImageView) head.findViewById(R.id.big_img);
            int i = MeasureWidthUtils.measure(this);
            // Height is width × 260 / 720 in integer arithmetic. For example, a width of 1080
            // gives 1080 × 260 / 720 = 390.
            big_img.setLayoutParams(new RelativeLayout.LayoutParams(i, i * 260 / 720));
            brand_name.setText(brandName);
            if (!Utility.isEmpty(brandPic))
                ImageLoader.getInstance().displayImage(brandPic, brand_img);
            if (!Utility.isEmpty(bigPic))
                ImageLoader.getInstance().displayImage(bigPic, big_img);
        }
        mGridView.addHeaderView(head);
    }

    private void setListener() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        screen.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void setAdapter() {
        adapter = new BrandCommodityAdapter(this, list);
        mGridView.setAdapter(adapter);
    }

    /**
     * Requests one page of the brand's goods, filtered by subCategoryId when a filter has been
     * chosen.
     */
    private void queryBrandCommodity() {
        RequestParams params = HttpUtils.getInstances(this);
        params.put("curPage", page);
        params.put("brandId", brandId);
        params.put("subCategoryId", subCategoryId);
        onPost("http://api.shop.example:8889/tGoodsController.do?getBrandGoods", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Both indicators are stopped before the response is examined, so they stop even
                // when the body is rejected below.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    // The dialog is shown when loginStaus equals "204", but parsing still
                    // continues afterwards.
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        showAccountRemovedDialog();
                    }
                    // optString gives an empty string for a missing key, and addHead then skips
                    // loading that image.
                    brandPic = response.optString("brandPic");
                    bigPic = response.optString("bigPic");
                    // Refresh branch: re-enables load-more, builds the header on the first fill,
                    // drops the old rows, and removes the inherited footer view before new rows
                    // are added.
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        if(list.size()==0){
                            addHead();
                        }
                        list.clear();
                        if (footer != null) mGridView.removeFooterView(footer);
                    }
                    // JsonParse appends the parsed goods to list and is also handed the list view
                    // and the layout.
                    JsonParse.getBrandCommodityList(list, response,BrandCommodityListActivity.this, mGridView, swipeToLoadLayout);
                    // The adapter is only notified when there are rows, so an empty result leaves
                    // the list view untouched.
                    if (list != null && list.size() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Rolls back the page so the next pull retries it. For example, if page 3 fails,
                // page becomes 2 and the next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) page--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    @Override
    public void onLoadMore() {
        page++;
        queryBrandCommodity();
    }

    @Override
    public void onRefresh() {
        page = 1;
        queryBrandCommodity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                closeActivity();
                break;
            // The first tap swaps the icon. A popup that already exists and is hidden is shown
            // again; otherwise a new one is built.
            case R.id.compile:
                if(flag){
                    flag = false;
                    screen.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.menu2,0);
                }
                if(popupWindow!=null&&!popupWindow.isShowing()){
                    popupWindow.showAsDropDown(v, 0, 0);
                    break;
                }
                showWindow();
                popupWindow.showAsDropDown(v);
                break;
            case R.id.iv_share:
                // Search opens only when brandId is non-empty, and passes the brand with type "0".
                if (!Utility.isEmpty(brandId)){
                    Intent intent = new Intent(BrandCommodityListActivity.this,SearchActivity.class);
                    intent.putExtra("brandId",brandId);
                    intent.putExtra("type","0");
                    startActivity(intent, BrandCommodityListActivity.this);
                }
                break;
        }
    }

    private void showWindow(){

        View v = LayoutInflater.from(this).inflate(R.layout.dilaog_brand_screen, null);
        // The popup is full width and as tall as its content. Setting a background drawable lets
        // outside touches dismiss it.
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The interceptor returns false, so touches still reach the popup. It only restores the
        // menu1 icon and resets flag.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if (!flag) {
                    screen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu1, 0);
                    flag = true;
                }
                return false;
            }
        });
        ListView listView = (ListView) v.findViewById(R.id.listView);

        // The adapter wraps list1 itself, so the rows are whatever queryScreen has added by the
        // time the popup is built.
        ClientStoreMenuAdapter adapter = new ClientStoreMenuAdapter(MyApplication.getContext(), list1, R.layout.ietm_screen);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the type code and calling setRefreshing(true) makes onRefresh reset page
                // to 1 and fetch with the new filter.
                subCategoryId = list1.get(position).getTypecode();
                popupWindow.dismiss();
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }
    /**
     * Fetches the brand's sub-categories, which JsonParse.getBrandCommodityScrren adds into list1.
     */
    private void queryScreen(){
        RequestParams params = HttpUtils.getInstances(this);
        params.put("brandId", brandId);
        onPost("http://api.shop.example:8889/categoryController.do?listSubList", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        showAccountRemovedDialog();
                    }
                    JsonParse.getBrandCommodityScrren(list1, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On failure only a toast is shown, and list1 keeps whatever it already held.
                showToast(getResources().getString(R.string.network));
            }
        });
    }
}
