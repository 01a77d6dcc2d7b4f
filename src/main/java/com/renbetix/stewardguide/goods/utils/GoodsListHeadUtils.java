/*
 * Drives the goods-list header bar with its filter, brand, category and sort toggles. The
 * constructor binds the views and requests the filter and sort options. The response fills the
 * lists and map that the lazily built popup helpers share. Each helper reports back through
 * GoodsScreenListener, and every report forwards to the list listener with the last isTime flag,
 * so the list reloads from QueryGoodsListParams, which every helper mutates. Choosing a
 * second-level category sends a second request, whose response refills the third-level list.
 */
package com.renbetix.stewardguide.goods.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.goods.entity.BrandVO;
import com.renbetix.stewardguide.goods.entity.ClassifyVO;
import com.renbetix.stewardguide.goods.entity.GoodsScreenVO;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.goods.listener.GoodsListHeadUtilsListener;
import com.renbetix.stewardguide.goods.listener.GoodsScreenListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class GoodsListHeadUtils implements NetWorkListener, GoodsScreenListener {
    @BindView(R.id.cb_brand)
    CheckedTextView cb_brand;

    @BindView(R.id.cb_classify)
    CheckedTextView cb_classify;

    @BindView(R.id.cb_time_sort)
    CheckedTextView cb_time_sort;

    @BindView(R.id.tv_screen)
    TextView tv_screen;

    @BindView(R.id.rl_screen)
    RelativeLayout rl_screen;

    @BindView(R.id.rl_brand)
    RelativeLayout rl_brand;

    @BindView(R.id.rl_classify)
    RelativeLayout rl_classify;

    @BindView(R.id.rl_sort)
    RelativeLayout rl_sort;

    private BaseActivity activity;
    private View view;
    private LayoutInflater layoutInflater;
    /**
     * Remembered when the request is sent, so the response can stamp each third-level entry with
     * the second-level id it belongs to.
     */
    private String selectSubCategoryId;

    private QueryGoodsListParams goodsListParams;
    private GoodsListHeadUtilsListener listHeadUtilsListener;
    private GoodsTimeSortUtils goodsTimeSortUtils;
    private GoodsScreenUtils goodsScreenUtils;
    private GoodsBrandScreenUtils goodsBrandScreenUtils;
    private GoodsClassifyScreenUtils goodsClassifyScreenUtils;
    /**
     * These instances are handed to the helpers, so responses clear and refill them in place
     * instead of replacing them.
     */
    private List<ClassifyVO> thirdClassifyList = new ArrayList<>();
    private List<ClassifyVO> classifyList = new ArrayList<>();
    private List<BrandVO> brandList = new ArrayList<>();
    private Map<String, String> timeSortMap = new LinkedHashMap<>();
    private List<GoodsScreenVO> screenList = new ArrayList<>();
    private List<GoodsScreenVO> lifehallFilterList = new ArrayList<>();
    private List<GoodsScreenVO> categoryFilterList = new ArrayList<>();
    /**
     * The last value passed to quickScreen, starting at true. It is repeated on every reload
     * request.
     */
    private boolean isTime = true;

    /**
     * Views are bound before the request is sent because the response writes to cb_time_sort.
     */
    public GoodsListHeadUtils(BaseActivity activity, View view, LayoutInflater layoutInflater,
                              QueryGoodsListParams goodsListParams, GoodsListHeadUtilsListener listHeadUtilsListener) {
        this.activity = activity;
        this.view = view;
        this.layoutInflater = layoutInflater;
        this.goodsListParams = goodsListParams;
        this.listHeadUtilsListener = listHeadUtilsListener;
        ButterKnife.bind(this, view);
        Api.queryGoodsScreenAndSortList(this, activity, goodsListParams.getGoodsModelCode());
    }

    /**
     * Each helper is built on its first tap, and its constructor shows the popup. Later taps only
     * reshow it.
     */
    @OnClick({R.id.rl_screen, R.id.rl_brand, R.id.rl_classify, R.id.rl_sort})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_screen:
                tv_screen.setSelected(true);
                if (goodsScreenUtils == null) {
                    goodsScreenUtils = new GoodsScreenUtils(tv_screen, activity, this, layoutInflater, v, categoryFilterList, screenList, lifehallFilterList,goodsListParams);
                } else {
                    goodsScreenUtils.showScreenDialog();
                }
                break;
            case R.id.rl_brand:
                cb_brand.setSelected(true);
                if (goodsBrandScreenUtils == null) {
                    goodsBrandScreenUtils = new GoodsBrandScreenUtils(cb_brand, activity, this, layoutInflater, v, brandList, goodsListParams);
                } else {
                    goodsBrandScreenUtils.showBrandScreenDialog();
                }
                cb_brand.setChecked(true);
                break;
            case R.id.rl_classify:
                cb_classify.setSelected(true);
                if (goodsClassifyScreenUtils == null) {
                    goodsClassifyScreenUtils = new GoodsClassifyScreenUtils(cb_classify, activity, this, layoutInflater, v, classifyList, thirdClassifyList, goodsListParams);
                } else {
                    goodsClassifyScreenUtils.showClassifyScreenDialog();
                }
                // When a second-level category is already confirmed, its third level is fetched
                // again so the grid matches it.
                if (Utility.isNotEmpty(goodsListParams.getSubCategoryId())) {
                    subToThird(goodsListParams.getSubCategoryId());
                }
                cb_classify.setChecked(true);
                break;
            case R.id.rl_sort:
                cb_time_sort.setSelected(true);
                // With zero or one sort rule no popup is built. The rule value is looked up by the
                // label's current text, and the list reloads directly.
                if (timeSortMap.size() > 1) {
                    if (goodsTimeSortUtils == null) {
                        goodsTimeSortUtils = new GoodsTimeSortUtils(cb_time_sort, activity, this, layoutInflater, rl_sort, timeSortMap, goodsListParams);
                    } else {
                        goodsTimeSortUtils.showTimeSortDialog(goodsListParams);
                    }
                } else {
                    goodsListParams.setSortRule(timeSortMap.get(cb_time_sort.getText()));
                    listHeadUtilsListener.sortOrScreenSuccess(isTime);
                }
                cb_time_sort.setChecked(true);
                break;
        }
    }

    private void cleanOtherSort(boolean time, boolean classify, boolean brand) {
        if (!time) {
            cb_time_sort.setSelected(false);
            cb_time_sort.setChecked(false);
        }
        if (!classify) {
            cb_classify.setSelected(false);
            cb_classify.setChecked(false);
        }
        if (!brand) {
            cb_brand.setSelected(false);
            cb_brand.setChecked(false);
        }
    }

    @Override
    public void onSucceed(JSONObject jb, String requestCode) {
        activity.closeProgress();
        switch (requestCode) {
            // The parse fills every shared collection. The default rule then sets the initial sort
            // value and label.
            case Urls.GOODS_SCREEN_AND_SORT_LIST_ID:
                JsonParse.getGoodsScreenAndSort(jb, categoryFilterList, screenList, lifehallFilterList, brandList, classifyList, timeSortMap);
                JSONObject jbDefaultRule = jb.optJSONObject("defaultRule");
                if (jbDefaultRule != null) {
                    goodsListParams.setSortRule(jbDefaultRule.optString("ruleValue"));
                    cb_time_sort.setText(jbDefaultRule.optString("ruleName"));
                    cb_time_sort.setSelected(true);
                }
                // With a single rule there is nothing to choose, so the rule comes from the map by
                // label and the toggle's drawables are removed.
                if (timeSortMap.size() == 1) {
                    goodsListParams.setSortRule(timeSortMap.get(cb_time_sort.getText()));
                    cb_time_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Triggers the first list load once the options are known.
                listHeadUtilsListener.sortOrScreenSuccess(isTime);
                break;
            // The list is cleared first, so a response that cannot be parsed leaves it empty and
            // the grid unrefreshed.
            case Urls.SECOND_TO_THIRD_CLASSIFY_ID:
                thirdClassifyList.clear();
                BaseArrayBean<ClassifyVO> baseArrayBean = (BaseArrayBean<ClassifyVO>) JsonUtilComm.jsonToObject(jb.toString(), new TypeToken<BaseArrayBean<ClassifyVO>>() {
                }.getType());
                if (baseArrayBean != null) {
                    thirdClassifyList.addAll(baseArrayBean.getList());
                    for (ClassifyVO entity : thirdClassifyList) {
                        // Each entry is stamped with the second-level id recorded in subToThird.
                        entity.setSubCategoryId(selectSubCategoryId);
                    }
                    goodsClassifyScreenUtils.updateThirdAdapter(selectSubCategoryId);
                }
                break;
        }
    }

    /**
     * Failures only close the progress indicator, and the shared lists keep their earlier
     * contents.
     */
    @Override
    public void onFail() {
        activity.closeProgress();
    }

    @Override
    public void onError(Exception e) {
        activity.closeProgress();
    }

    /**
     * Stores the flag so later brand, category and sort reloads reuse it.
     */
    @Override
    public void quickScreen(boolean isTime) {
        this.isTime = isTime;
        listHeadUtilsListener.sortOrScreenSuccess(isTime);
    }

    @Override
    public void sort() {
        listHeadUtilsListener.sortOrScreenSuccess(isTime);
    }

    @Override
    public void brandScreen() {
        listHeadUtilsListener.sortOrScreenSuccess(isTime);
    }

    @Override
    public void classifyScreen() {
        listHeadUtilsListener.sortOrScreenSuccess(isTime);
    }

    /**
     * Records the id before the request so the SECOND_TO_THIRD_CLASSIFY_ID response in onSucceed
     * can tag the entries.
     */
    @Override
    public void subToThird(String subCategoryId) {
        selectSubCategoryId = subCategoryId;
        Api.subToThirdClassify(this, activity, subCategoryId);
    }
}
