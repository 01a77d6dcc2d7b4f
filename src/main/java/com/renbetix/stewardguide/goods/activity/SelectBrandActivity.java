/*
 * Shows a paged list of brands and returns the one the user picks. The list reloads from page one
 * on every resume, including after coming back from AddBrandActivity. Api.brandList answers arrive
 * in onSucceed, which parses them into the shared list, re-applies the brand already set on the
 * incoming goodsVo and redraws the adapter. selectPosition indexes that list and is toggled by row
 * taps. The done button returns the chosen BrandListVO under the extra "brand" with result code
 * 2024.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.NewBaseActivity;
import com.renbetix.stewardguide.goods.adapter.BrandListAdapter;
import com.renbetix.stewardguide.goods.entity.AddBaseGoodsVO;
import com.renbetix.stewardguide.goods.entity.BrandListVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class SelectBrandActivity extends NewBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, NetWorkListener, OnLoadMoreListener, OnRefreshListener,
        CleanListListener {
    private TextView tv_title_left, tv_title_right, tv_title, tv_add_brand;
    private ListView mListView;
    private BrandListAdapter adapter;
    private List<BrandListVO> list = new ArrayList<>();
    /**
     * Index into list of the chosen row; -1 means no brand is selected, and the done button
     * refuses to finish in that state.
     */
    private int selectPosition = -1;
    private AddBaseGoodsVO goodsVo;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * One-based page number sent to Api.brandList as a string; onRefresh resets it, onLoadMore
     * advances it and onFail steps it back.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);

        init();
        setListener();
        setAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate means a brand added in AddBrandActivity
        // shows up when the user returns.
        onRefresh();
    }

    @Override
    public void init() {
        // goodsVo may be absent, in which case fillView skips preselection.
        goodsVo = (AddBaseGoodsVO) getIntent().getSerializableExtra("goodsVo");
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mListView = (ListView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        tv_add_brand = (TextView) findViewById(R.id.tv_add_brand);

        tv_title.setText("选择品牌");
        tv_title_right.setText("完成");

    }

    @Override
    public void fillView() {
        // Scans the whole list and keeps the last row whose brandId equals goodsVo's, e.g. brand
        // ids [a, b, c] with goodsVo brand b gives selectPosition 1. If nothing matches or goodsVo
        // has no brandId, selectPosition keeps its previous value. This runs after every
        // successful load, so the goodsVo brand is re-applied each time.
        if (list != null && goodsVo != null) {
            for (int i = 0; i < list.size(); i++) {
                BrandListVO vo = list.get(i);
                if (!Utility.isEmpty(goodsVo.getBrandId()) && goodsVo.getBrandId().equals(vo.getBrandId())) {
                    selectPosition = i;
                }
            }
        }
        adapter.setSelectPosition(selectPosition);
    }

    @Override
    public void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_add_brand.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void setAdapter() {
        adapter = new BrandListAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;

            case R.id.tv_add_brand:
                startActivity(new Intent(this, AddBrandActivity.class), this);
                break;

            case R.id.tv_title_right:
                // Guards list.get below, which would throw on index -1.
                if (selectPosition == -1) {
                    showToast("请选择品牌");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("brand", list.get(selectPosition));
                // The caller tells this result apart by code 2024 and reads the BrandListVO from
                // the "brand" extra.
                setResult(2024, intent);
                closeActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping the selected row clears the choice and tapping any other row moves it: with
        // selectPosition 2, a tap on row 2 gives -1 and a tap on row 4 gives 4.
        if (selectPosition == -1) {
            selectPosition = i;
        } else if (selectPosition == i) {
            selectPosition = -1;
        } else {
            selectPosition = i;
        }
        adapter.setSelectPosition(selectPosition);
        // Redraws the rows so the selection mark follows the new index.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSucceed(JSONObject result, String tag) {
        closeProgress();
        // The response status is read from the "mag" field. Only a value equal to Urls.MAG_SUCCESS
        // counts as success; any other value goes through onFail, which also rolls back the page.
        String code = result.optString("mag");
        switch (tag) {
            case Urls.GOODS_BRAND_LIST_ID:
                if (!Utility.isEmpty(code) && code.equals(Urls.MAG_SUCCESS)) {
                    // Stops the refresh or load-more indicator before the new page is parsed into
                    // list.
                    CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, footer, this, curPage);
                    JsonParse.brandList(list, result);
                    fillView();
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
        // A failed refresh stays on page 1, while a failed load-more steps back one page, e.g.
        // from 3 to 2, so the next load-more asks for page 3 again.
        if (curPage > 1) curPage--;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // The page number goes to the request as a string, so page 1 is sent as "1".
        Api.brandList(this,this,null,"" + curPage);
    }

    @Override
    public void onLoadMore() {
        // curPage is advanced before the request and rolled back in onFail or onError if it fails.
        curPage +=1;
        Api.brandList(this,this,null,"" + curPage);
    }

    @Override
    public void clientList() {
        // Empties the shared list and clears selectPosition, since its index no longer applies.
        list.clear();
        selectPosition = -1;
    }
}
