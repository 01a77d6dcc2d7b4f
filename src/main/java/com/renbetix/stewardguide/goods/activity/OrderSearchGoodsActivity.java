/*
 * Lets the user search goods by name or style number and pick several of them while creating an
 * order. Typed text goes to OptionSearch, and getKeyword resets to page 1 and posts the search;
 * replies are appended to the list the adapter shows. Selection lives in the adapter's map (id to
 * true) and chooseMap (id to GoodsVO), seeded from the "list" extra of goods chosen earlier.
 * Cancel returns the chosen goods as an activity result. The bottom button sends their ids to the
 * order API and broadcasts the resulting order entries.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.OrderSearchGoodsListener;
import com.renbetix.stewardguide.goods.utils.OptionSearch;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Urls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 下单时搜索并选择商品
 * @see Urls#ORDER_SEARCH_GOODS
 */
public class OrderSearchGoodsActivity extends BaseActivity implements View.OnClickListener, OptionSearch.IFinishListener,
        OnRefreshListener, OnLoadMoreListener, NetWorkListener, CleanListListener, OrderSearchGoodsListener, AdapterView.OnItemClickListener {
    
    //    Topbar
    private EditText               et_search;
    private TextView               tv_cancel;
    
    //    Center
    private SwipeToLoadLayout      swipeToLoadLayout;
    private ListView               mListView;
    
    //    Bottom
    private View                   include_bottom;
    private TextView               tv_bottom_btn;
    
    //    Data
    private GoodsListManageAdapter adapter;
    private OptionSearch           optionSearch;
    private String                 searchText;

    private List<GoodsVO>          list         = new ArrayList<>();//数据集合
    /**
     * Goods chosen before this screen opened; they are selected again whenever the selection is
     * reset.
     */
    private List<GoodsVO>          lastList     = new ArrayList<>();//最后一次选中的
    private int                    page = 1;
    /**
     * Scratch copy of chooseMap's values, refilled before being returned or turned into ids.
     */
    private List<GoodsVO>          adapterChooseList  = new ArrayList<>();//已选中的商品

    private List<CreateOrderEntity> chooseList = new ArrayList<>();//可传递参数的商品
    private StringBuilder          goodsIdStr  = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search_goods);
        init();
        setAdapter();
        setListener();
    }

    private void init() {
        // This local list is the launch extra, not the field of the same name; a missing extra
        // leaves lastList empty.
        List<GoodsVO> list = (List<GoodsVO>) getIntent().getSerializableExtra("list");
        if (list != null) {
            lastList.addAll(list);
        }
        //    Topbar
        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        //    Center
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mListView = (ListView) findViewById(R.id.swipe_target);
    
        //    Bottom
        include_bottom = findViewById(R.id.include_bottom);
        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);
    
        // No editor action listener is set; searching is driven by the text watcher below.
        et_search.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_search.setHint("输入商品名称、商品款号");
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
    }

    private void setAdapter() {
        StartGoodsListEntity entity = new StartGoodsListEntity();
        entity.setChooseGoods("4");
        adapter = new GoodsListManageAdapter(this, list, "ALL", entity, this);

        // Pre-selects the earlier goods right after the adapter exists, since lastChooseGoods
        // writes into its maps.
        lastChooseGoods();
    }

    private void setListener() {
        optionSearch = new OptionSearch(Looper.getMainLooper());
        optionSearch.setSearchTime(300);
    
        mListView.setOnItemClickListener(this);
        tv_cancel.setOnClickListener(this);
        include_bottom.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        optionSearch.setListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit hands the trimmed text to optionSearch, whose search time was set to
                // 300 and whose listener is this activity; the keyword comes back through
                // getKeyword.
                optionSearch.optionSearch(editable.toString().trim());
            }
        });
    }

    @Override
    public void updateChooseNumber(int size) {//选择了多少商品
        // Called with the selection size, e.g. 3 shows "已选商品(3)".
        tv_bottom_btn.setText("已选商品(" + size + ")");
    }

    @Override
    public void getKeyword(String searchText) {
        this.searchText = searchText;
        page = 1;
        searchGoods();
    }

    private void searchGoods() {
        Map map = HttpUtils.getMap();
        map.put("searchText", searchText);
        map.put("curPage", page + "");
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        // The page is sent as text; the reply is handled in onSucceed under ORDER_SEARCH_GOODS_ID.
        HttpUtils.post(Urls.ORDER_SEARCH_GOODS, params, Urls.ORDER_SEARCH_GOODS_ID, this, this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Same as i < list.size(); positions beyond the data, such as a footer, are ignored.
        if (i <= (list.size() - 1)) {
            GoodsVO vo = list.get(i);
            // A missing entry in map means not selected, so the click selects; otherwise it
            // deselects, keeping map and chooseMap in step.
            if (adapter.map.get(vo.getId()) == null) {
                adapter.chooseMap.put(vo.getId(), vo);
                adapter.map.put(vo.getId(), true);
            } else {
                adapter.chooseMap.remove(vo.getId());
                adapter.map.remove(vo.getId());
            }
            adapter.notifyDataSetChanged();
            updateChooseNumber(adapter.chooseMap.size());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel still returns every currently chosen GoodsVO as the result.
                Intent intent = new Intent();
                adapterChooseList.clear();
                adapterChooseList.addAll(adapter.chooseMap.values());
                // The cast works because adapterChooseList is an ArrayList, which is Serializable.
                intent.putExtra("list", (Serializable) adapterChooseList);
                setResult(Urls.ORDER_ADD_COMMODITY_RESULT, intent);
                closeActivity();
                break;
            case R.id.include_bottom://底部的
                getChooseIds();
                break;
        }
    }

    private boolean isChoose() {
        // Besides checking for at least one selection, this resets chooseList and refills
        // adapterChooseList as a side effect.
        if (adapter != null && adapter.chooseMap.size() > 0) {
            chooseList.clear();
            adapterChooseList.clear();
            adapterChooseList.addAll(adapter.chooseMap.values());
            return true;
        }
        showToast("最少选择一件商品");
        return false;
    }

    private void getChooseIds() {//获取可使用商品(传递商品参数)
        if (isChoose()) {
            goodsIdStr.delete(0, goodsIdStr.length());
            for (GoodsVO vo : adapterChooseList) {
                // Builds a comma-joined id string: ids 12 and 7 give ",12,7", and the leading
                // comma is removed below to give "12,7".
                goodsIdStr.append("," + vo.getId());
            }
            if (goodsIdStr.length() > 0) {
                goodsIdStr.deleteCharAt(0);
            }
            // The reply arrives in onSucceed under CREATE_ORDER_GOODS_LIST_ID.
            Api.createOrderGoodsList(this, null, this, goodsIdStr.toString(), "", "");
        }
    }

    @Override
    public void onLoadMore() {
        // A failure undoes this increment in onFail, so the same page is requested again on the
        // next load-more.
        page++;
        searchGoods();
    }

    @Override
    public void onRefresh() {
        page = 1;
        searchGoods();
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String action) {
        closeProgress();
        switch (action) {
            case Urls.ORDER_SEARCH_GOODS_ID://搜索商品
                // Ends the swipe state for this page; JsonParse then adds the rows to list.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, footer, this, page);
                JsonParse.getGoodsList(list, null, jsonObject, this, mListView, swipeToLoadLayout);
                adapter.notifyDataSetChanged();
                break;
            case Urls.CREATE_ORDER_GOODS_LIST_ID://创建订单获取商品列表
                JsonParse.getCreateOrderGoodsBean(chooseList, jsonObject);
                // Only a non-empty result is broadcast with action "2005". The activity registered
                // as "GoodsManageActivity" is then removed from the task manager and this screen
                // closes. An empty result keeps the screen open with a toast.
                if (chooseList.size() > 0) {
                    Intent intent = new Intent("2005");
                    intent.putExtra("list", (Serializable)chooseList);
                    sendBroadcast(intent);
    
                    MyApplication.activityTaskManager.removeActivity("GoodsManageActivity");
                    closeActivity();
                }
                else {
                    showToast("请选择商品");
                }
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void onFail() {
        closeProgress();
        if (swipeToLoadLayout != null) {
            // Rolls back a failed load-more: at page 3 the counter returns to 2, so the next
            // load-more asks for 3 again. A failed refresh or first page keeps page unchanged.
            if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void clientList() {
        // Emptying the results also drops selections made here, then cleanMap restores the earlier
        // ones.
        list.clear();
        cleanMap();
    }

    public void cleanMap() {
        if (adapter == null) {
            return;
        }
        adapter.chooseMap.clear();
        adapterChooseList.clear();
        adapter.map.clear();
        chooseList.clear();
    
        // Applies lastList again so goods chosen before opening stay selected after a reset.
        lastChooseGoods();
        adapter.notifyDataSetChanged();
    }
    
    private void lastChooseGoods(){
        if (lastList != null && lastList.size() > 0) {
            for (GoodsVO vo: lastList) {
                adapter.chooseMap.put(vo.getId(), vo);
                adapter.map.put(vo.getId(), true);
            }
        }
    
        // Shows lastList's size, which matches chooseMap's size as long as lastList holds distinct
        // ids.
        updateChooseNumber(lastList.size());
    }
}
