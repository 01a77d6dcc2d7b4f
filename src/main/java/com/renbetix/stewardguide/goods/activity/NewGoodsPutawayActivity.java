/*
 * Shows the goods waiting to be put on sale, with classify and brand filters but no sort bar.
 * onCreate reads the launch StartGoodsListEntity, copies its goods model code into the list query,
 * builds and wires the views, and requests the filter conditions for that model. Every network
 * reply comes back through onSucceed, which dispatches on the action id. Third-level categories
 * refill thirdClassifyList for the classify filter, and goods pages are appended to the list
 * shared with the adapter. onRefresh and onLoadMore only set the page number in goodsListParams,
 * and the filter callbacks go through onRefresh.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.goods.adapter.NewGoodsPutawayAdapter;
import com.renbetix.stewardguide.goods.entity.BrandVO;
import com.renbetix.stewardguide.goods.entity.ClassifyVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.GoodsScreenListener;
import com.renbetix.stewardguide.goods.utils.GoodsBrandScreenUtils;
import com.renbetix.stewardguide.goods.utils.GoodsClassifyScreenUtils;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * @describe：待上架商品
 */
public class NewGoodsPutawayActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener,
        NetWorkListener, CleanListListener, GoodsScreenListener {
    //    Topbar
    private TextView               tv_title;
    private TextView               tv_title_left, tv_title_right;
    
    //    Filter
    private TextView               tv_classify, tv_brand;
    private LinearLayout           mLinearLayout_sort;
    private View                   line;
    
    //    Center
    private SwipeToLoadLayout      swipeToLoadLayout;
    private ListView               mListView;
    
    private View                   include_screen;//筛选布局
    private GoodsBrandScreenUtils  goodsBrandScreenUtils;//品牌筛选
    private GoodsClassifyScreenUtils   goodsClassifyScreenUtils;//类目筛选
    
    //    Data
    private NewGoodsPutawayAdapter adapter;
    /**
     * Shared with the adapter by reference and only changed in place: replies append to it and
     * clientList empties it.
     */
    private List<GoodsVO>          list        = new ArrayList<GoodsVO>();
    /**
     * Query for the goods list: it carries the goods model code from the launch params and the
     * current page as a string.
     */
    private QueryGoodsListParams   goodsListParams = new QueryGoodsListParams();
    private StartGoodsListEntity   params;//启动参数
    private List<ClassifyVO>       classifyList = new ArrayList<>();//一级类目集合
    private List<ClassifyVO>       thirdClassifyList = new ArrayList<>();//三级类目集合
    private List<BrandVO>          brandList = new ArrayList<>();//品牌集合
    
    /**
     * 1-based page counter mirrored into goodsListParams; for example, two load-mores after a
     * refresh leave curPage "3".
     */
    private int                    page = 1;
    private String                 selectSubCategoryId;//已选二级类目Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods_putaway);
        defaultData();
        init();
        setListener();
        setAdapter();
        // params is non-null here because defaultData falls back to an empty entity. The reply
        // arrives in onSucceed under GOODS_SCREEN_AND_SORT_LIST_ID.
        Api.queryGoodsScreenAndSortList(this, this, params.getGoodsModelCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including right after onCreate, so paging restarts
        // at page 1 each time.
        onRefresh();
    }

    private void defaultData() {
        // A missing "params" extra yields null, which is replaced by an empty entity so later
        // getGoodsModelCode calls need no null check.
        params = (StartGoodsListEntity) getIntent().getSerializableExtra("params");
        if (params == null) {
            params = new StartGoodsListEntity();
        }
        setParams();
    }

    private void setParams() {
        goodsListParams.setGoodsModelCode(params.getGoodsModelCode());
    }

    private void init() {
        //    Topbar
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
    
        //    Filter
        tv_classify = (TextView) $(R.id.tv_classify);
        tv_brand = (TextView) $(R.id.tv_brand);
        line = $(R.id.line);
    
        //    Center
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mListView = (ListView) findViewById(R.id.swipe_target);
        mLinearLayout_sort = (LinearLayout) $(R.id.mLinearLayout_sort);
        include_screen = $(R.id.include_screen);
    
        //        Topbar
        tv_title.setText("待上架的");
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.title_search_2_5_0, 0);
    
        //        Filter
        mLinearLayout_sort.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    private void setListener() {
        //        Topbar
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
    
        //        Filter
        tv_brand.setOnClickListener(this);
        tv_classify.setOnClickListener(this);
    
        //        Center
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void setAdapter() {
        adapter = new NewGoodsPutawayAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //        Topbar
            case R.id.tv_title_left:
                closeActivity();
                break;
            //        Filter
            case R.id.tv_brand://品牌
                tv_brand.setSelected(true);
                // Without a brand filter helper the click only marks the tab selected and opens
                // nothing.
                if (goodsBrandScreenUtils == null) {
                    return;
                }
                goodsBrandScreenUtils.showBrandScreenDialog();//品牌筛选
                break;
            case R.id.tv_classify://类目
                tv_classify.setSelected(true);
                if (goodsClassifyScreenUtils != null) {
                    goodsClassifyScreenUtils.showClassifyScreenDialog();//类目筛选
                }
                // When a second-level category is already set in the query, its third-level
                // categories are requested again; the reply is handled in onSucceed.
                if (Utility.isNotEmpty(goodsListParams.getSubCategoryId())) {//二级类目
                    Api.subToThirdClassify(this, this, goodsListParams.getSubCategoryId()); //切换二级类目
                }
                break;
        }
    }

    @Override
    public void brandScreen() {
        // Called after a brand is picked in the filter; restarts at page 1.
        onRefresh();
    }

    @Override
    public void classifyScreen() {
        onRefresh();
    }

    @Override
    public void quickScreen(boolean quick) {
    
    }

    @Override
    public void sort() {
    
    }

    @Override
    public void subToThird(String subId) {
        // Kept so the third-level reply in onSucceed can tag each returned category with the
        // second-level id it was requested for.
        selectSubCategoryId = subId;
        Api.subToThirdClassify(this, this, selectSubCategoryId); //切换二级类目
    }

    @Override
    public void onLoadMore() {
        // Only advances the counter and stores it as text, e.g. page 2 becomes curPage "2"; no
        // request is sent from here.
        page++;
        goodsListParams.setCurPage(page + "");
    }

    @Override
    public void onRefresh() {
        page = 1;
        goodsListParams.setCurPage(page + "");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions at or past the data size, such as a footer row, are ignored.
        if (i < list.size()) {
            GoodsVO vo = list.get(i);
            Intent intent = new Intent(this, ReleasePrudectActivity.class);
            intent.putExtra("goodsId", vo.getId());
            intent.putExtra("code", vo.getGoodsCode());
            intent.putExtra("name", vo.getGoodsName());
            startActivity(intent, this);
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String action) {
        // Closed before the switch so every reply, handled or not, dismisses the progress
        // indicator.
        closeProgress();
        switch (action) {
            case Urls.GOODS_SCREEN_AND_SORT_LIST_ID://查询商品筛选条件列表
                break;
            case Urls.SECOND_TO_THIRD_CLASSIFY_ID://二级类目转换三级类目
                // Cleared first so a reply that fails to parse leaves an empty list instead of the
                // previous category's children.
                thirdClassifyList.clear();
                // The Gson TypeToken keeps the ClassifyVO element type despite erasure; a null
                // parse result skips the update entirely.
                BaseArrayBean<ClassifyVO> classify3BeanArray = (BaseArrayBean<ClassifyVO>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseArrayBean<ClassifyVO>>() {}.getType());
                if (classify3BeanArray != null) {
                    thirdClassifyList.addAll(classify3BeanArray.getList());
                    for (ClassifyVO vo: thirdClassifyList) {
                        vo.setSubCategoryId(selectSubCategoryId);
                    }
                    goodsClassifyScreenUtils.updateThirdAdapter(selectSubCategoryId);
                }
                break;
            case Urls.TYPE_TO_GOODS_ID://待发布商品列表
                // Stops the swipe layout's refresh or load-more state for this page before the new
                // rows are added.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, null, this, page);
                BaseArrayBean<GoodsVO> listBeanArray = (BaseArrayBean<GoodsVO>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseArrayBean<GoodsVO>>() {}.getType());
                if (listBeanArray != null) {
                    // Appends instead of replacing, so load-more pages accumulate; emptying the
                    // list happens only through clientList.
                    list.addAll(listBeanArray.getList());
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onFail() {
        closeProgress();
        // Both failure paths end the swipe state but leave page as it is, so after a failed
        // load-more the counter stays advanced.
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void clientList() {
        // Empties the shared list in place so the adapter keeps seeing the same list object.
        if (list != null) {
            list.clear();
        }
    }
}
