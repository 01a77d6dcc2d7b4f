/*
 * Lets the user pick a two-level goods category: a top-level (sub) category, then one of its child
 * (third-level) categories, both fetched with Api.selectClassifyList. Which level is on screen
 * depends only on whether thridCategoryList is empty. onSucceed fills subCategoryList on the first
 * response and thridCategoryList afterwards, swapping the adapter's list. The done button needs
 * both names set; it then either saves the choice for the goods ids passed in, via
 * Api.modifyGoodsClassify, or returns the ids and names to the caller with result code 2026. Back
 * and the left title button step from the third level to the first before closing.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsClassifyAdapter;
import com.renbetix.stewardguide.goods.entity.AddBaseGoodsVO;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * @desc 选择商品类目
 */
public class SelectGoodsClassifyActivity extends BaseActivity implements NetWorkListener,
        AdapterView.OnItemClickListener, View.OnClickListener  {
    /**
     * subCategoryList holds the first level and stays loaded; thridCategoryList holds the children
     * of the tapped entry and is emptied when stepping back.
     */
    private List<GoodsClassifyVO> subCategoryList = new ArrayList<>();
    private List<GoodsClassifyVO> thridCategoryList = new ArrayList<>();
    private TextView tv_title_left, tv_title_right, tv_title, tv_subCategory_name, tv_thridCategory_name;
    /**
     * Current selection. When goodsIds is not empty, the done button saves on the server instead
     * of returning a result.
     */
    private String subCategoryId, subCategoryName, thridCategoryId, thridCategoryName, goodsIds;
    private GoodsClassifyAdapter adapter;
    private ListView mListView;
    private AddBaseGoodsVO goodsVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods_classify);

        init();
        fillView();
        setAdapter();
        // An empty parent id requests the first level; since subCategoryList is still empty,
        // onSucceed stores this response there.
        Api.selectClassifyList(this, null, this, "");
        setListener();

    }

    private void init() {
        goodsIds = getIntent().getStringExtra("goodsIds");
        goodsVo = (AddBaseGoodsVO) getIntent().getSerializableExtra("goodsVo");

        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_subCategory_name = (TextView) findViewById(R.id.tv_subCategory_name);
        tv_thridCategory_name = (TextView) findViewById(R.id.tv_thridCategory_name);
        mListView = (ListView) findViewById(R.id.mListView);
    }

    private void fillView() {
        tv_title_right.setText("完成");
        tv_title.setText("选择类目");
        // Preselects the categories already on goodsVo. Each level is taken over only when its
        // name is not empty, so a goodsVo with a sub category but no third one leaves
        // thridCategoryName null and the done button blocked.
        if (goodsVo != null) {
            if (!Utility.isEmpty(goodsVo.getSubCategoryName())) {
                tv_subCategory_name.setText(goodsVo.getSubCategoryName());
                subCategoryId = goodsVo.getSubCategoryId();
                subCategoryName = goodsVo.getSubCategoryName();
            }
            if (!Utility.isEmpty(goodsVo.getThridCategoryName())) {
                tv_thridCategory_name.setText(goodsVo.getThridCategoryName());
                tv_thridCategory_name.setVisibility(View.VISIBLE);
                thridCategoryId = goodsVo.getThridCategoryId();
                thridCategoryName = goodsVo.getThridCategoryName();
            }
        }
    }

    private void setAdapter() {
        adapter = new GoodsClassifyAdapter(this, "1", subCategoryList);
        mListView.setAdapter(adapter);
    }

    private void setListener() {
        mListView.setOnItemClickListener(this);
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty thridCategoryList means the first level is shown, so position indexes
        // subCategoryList; otherwise it indexes thridCategoryList.
        if (thridCategoryList.size() == 0) {
            GoodsClassifyVO vo = subCategoryList.get(position);
            subCategoryName = vo.getName();
            subCategoryId = vo.getId();
            tv_subCategory_name.setText(subCategoryName);
            // Picking a new first-level entry wipes the third-level choice, so done is refused
            // until a child is picked.
            thridCategoryName = "";
            thridCategoryId = "";
            tv_thridCategory_name.setText(thridCategoryName);
            tv_thridCategory_name.setVisibility(View.VISIBLE);
            // Requests the children of the tapped entry. If the response holds none,
            // thridCategoryList stays empty and the next tap is again read against the first
            // level.
            Api.selectClassifyList(this, null, this, vo.getId());
        } else {
            GoodsClassifyVO vo = thridCategoryList.get(position);
            thridCategoryName = vo.getName();
            thridCategoryId = vo.getId();
            tv_thridCategory_name.setText(thridCategoryName);
        }
    }



    @Override
    public void onSucceed(JSONObject result, String tag) {
        closeProgress();
        switch (tag) {
            case Urls.SELECT_GOODS_CLASSIFY_LIST_ID:
                // An empty subCategoryList marks the first response; every later response is
                // treated as a child list and replaces what the adapter shows.
                if (subCategoryList.size() == 0) {
                    JsonParse.selectClassifyList(subCategoryList, null, result);
                } else {
                    JsonParse.selectClassifyList(thridCategoryList, null, result);
                    adapter.setList(thridCategoryList);
                }
                adapter.notifyDataSetChanged();
                break;
            case Urls.MODIFY_GOODS_CLASSIFY_LIST_ID:
                // Only a "mag" equal to Urls.MAG_SUCCESS shows the toast, posts the event and
                // closes. Any other answer leaves the screen open with nothing shown.
                String code = result.optString("mag");
                if (!Utility.isEmpty(code) && code.equals(Urls.MAG_SUCCESS)) {
                    showToast("修改成功");
                    EventBusUtil.sendEvent(new Event<String>("026"));
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                change();
                break;
            case R.id.tv_title_right:
                // Both levels are required; an empty third-level name, as left by change or a
                // fresh first-level tap, blocks finishing.
                if (Utility.isEmpty(subCategoryName) || Utility.isEmpty(thridCategoryName)) {
                    showToast("请选择分类");
                    return;
                }
                if (!Utility.isEmpty(goodsIds)) {
                    Api.modifyGoodsClassify(this, this, subCategoryId, thridCategoryId, goodsIds);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("thridCategoryName", thridCategoryName);
                    intent.putExtra("thridCategoryId", thridCategoryId);
                    intent.putExtra("subCategoryId", subCategoryId);
                    intent.putExtra("subCategoryName", subCategoryName);
                    // Without goodsIds nothing is saved here; the caller receives both ids and
                    // names as extras under result code 2026.
                    setResult(2026, intent);
                    closeActivity();
                }
                break;
        }
    }

    private void change() {
        // At the third level, stepping back restores the first-level list and clears the
        // third-level name so done needs a fresh pick. At the first level it closes the activity.
        if (thridCategoryList.size() > 0) {
            adapter.setList(subCategoryList);
            thridCategoryName = "";
            tv_thridCategory_name.setText(thridCategoryName);
            thridCategoryList.clear();
            adapter.notifyDataSetChanged();
        } else {
            closeActivity();
        }
    }

    @Override
    public void onBackPressed() {
        change();
    }
}
