/*
 * Builds and drives a drop-down filter panel for a goods list: three option grids (category,
 * quick, lifehall) of GoodsScreenVO, a price range and a date range. The constructor inflates and
 * binds the panel, shows it at once, then attaches adapters, the time picker and listeners.
 * Confirm writes prices and dates into the shared QueryGoodsListParams, folds selected options
 * into comma-joined filter strings, notifies the GoodsScreenListener and dismisses; every dismiss
 * then runs a second pass that drops unconfirmed picks. Selection state lives in each option's
 * isSelect and isConfirmed flags and each adapter's choose_map, and persists between showings.
 */
package com.renbetix.stewardguide.goods.utils;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsScreenAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsScreenVO;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.goods.listener.GoodsScreenListener;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 */

public class GoodsScreenUtils implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    /**
     * Package-private so GoodsScreenUtils_ViewBinding can assign them; they stay null until
     * createScreenDialog binds the layout.
     */
    NoScrollGridView mGridView_classify;
    NoScrollGridView mGridView_quick;
    NoScrollGridView mGridView_living;
    LinearLayout mLinearLayout_time;
    TextView tv_start_time;
    TextView tv_end_time;
    TextView tv_reset;
    TextView tv_affirm;
    EditText et_min_price;
    EditText et_max_price;
    private MainPopupWindow screenPop;

    private BaseActivity activity;
    private TextView tv_screen;
    private LayoutInflater inflater;

    private View screenView;
    private List<GoodsScreenVO> categoryFilterList;
    private List<GoodsScreenVO> quickFilterList;
    private List<GoodsScreenVO> lifehallFilterList;
    /**
     * Scratch copy reused for each adapter in getQuickFilter and resetQuickFilter; it is cleared
     * before every use.
     */
    private List<GoodsScreenVO> chooseList = new ArrayList<>();
    /**
     * Order is meaningful: index 0 is category, 1 quick, 2 lifehall, and getQuickFilter maps each
     * index to its own filter field.
     */
    private List<GoodsScreenAdapter> adapterList = new ArrayList<>();
    private QueryGoodsListParams goodsListParams;
    private GoodsScreenListener listener;
    private GoodsTimePickerViewUtils timePickerViewUtils;

    public GoodsScreenUtils(TextView tv_screen, BaseActivity activity, GoodsScreenListener listener,
                            LayoutInflater inflater, View viewtheme, List<GoodsScreenVO> categoryFilterList,
                            List<GoodsScreenVO> quickFilterList, List<GoodsScreenVO> lifehallFilterList,
                            QueryGoodsListParams goodsListParams) {
        this.tv_screen = tv_screen;
        this.activity = activity;
        this.inflater = inflater;
        this.screenView = viewtheme;
        this.categoryFilterList = categoryFilterList;
        this.quickFilterList = quickFilterList;
        this.lifehallFilterList = lifehallFilterList;
        this.goodsListParams = goodsListParams;
        this.listener = listener;
        // Views must be bound here before setAdapter, the time picker and setScreenListener touch
        // them. The panel is shown inside this call while adapterList is still empty, so that
        // first show fills the inputs but refreshes no grids.
        createScreenDialog();
        setAdapter();
        // The picker shares this popup and writes into the same two date TextViews that confirm
        // later reads.
        timePickerViewUtils = new GoodsTimePickerViewUtils(screenPop, activity, tv_start_time, tv_end_time);
        setScreenListener();
    }

    private void createScreenDialog() {
        View view = inflater.inflate(R.layout.dialog_goods_screen, null, false);
        ButterKnife.bind(this, view);
        screenPop = new MainPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setDialogStyle(screenPop, screenView);
        showScreenDialog();
    }

    private void setAdapter() {
        //分类
        GoodsScreenAdapter gridViewadapter_classify = new GoodsScreenAdapter(activity, categoryFilterList, true);
        mGridView_classify.setAdapter(gridViewadapter_classify);
        gridViewadapter_classify.updateTimeView(mLinearLayout_time);

        //快捷
        GoodsScreenAdapter gridViewadapter_quick = new GoodsScreenAdapter(activity, quickFilterList, true);
        mGridView_quick.setAdapter(gridViewadapter_quick);

        //生活馆
        GoodsScreenAdapter gridViewadapter_living = new GoodsScreenAdapter(activity, lifehallFilterList, false);
        mGridView_living.setAdapter(gridViewadapter_living);

        adapterList.add(gridViewadapter_classify);
        adapterList.add(gridViewadapter_quick);
        adapterList.add(gridViewadapter_living);
    }

    //设置默认数据
    private void setDefaultData(boolean isShow) {
        // With isShow true each input shows the saved parameter if it is non-empty, else empty;
        // with false all four are blanked without touching goodsListParams.
        et_min_price.setText(isShow && Utility.isNotEmpty(goodsListParams.getLowestPrice()) ? goodsListParams.getLowestPrice() : "");
        et_max_price.setText(isShow && Utility.isNotEmpty(goodsListParams.getHighestPrice()) ? goodsListParams.getHighestPrice() : "");
        tv_start_time.setText(isShow && Utility.isNotEmpty(goodsListParams.getDateBegin()) ? goodsListParams.getDateBegin() : "");
        tv_end_time.setText(isShow && Utility.isNotEmpty(goodsListParams.getDateEnd()) ? goodsListParams.getDateEnd() : "");
        // Puts the cursor at the end of the min price text, e.g. offset 2 for "15".
        et_min_price.setSelection(et_min_price.getText().length());
    }

    private void setScreenListener() {
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        mGridView_quick.setOnItemClickListener(this);
    }

    private void setDialogStyle(MainPopupWindow dialog, View viewtheme) {
        dialog.setFocusable(true);
        // A non-null background together with setFocusable(true) lets the PopupWindow close on
        // outside touch or back, which in turn fires onDismiss.
        dialog.setBackgroundDrawable(new BitmapDrawable());
        dialog.setAnimationStyle(android.R.style.Animation_Dialog);
        dialog.setDarkStyle(-1);
        dialog.setDarkColor(Color.parseColor("#2F000000"));
        dialog.resetDarkPosition();
        dialog.darkBelow(viewtheme);//viewtheme 是弹出的位置
        dialog.setOnDismissListener(this);
    }

    /**
     * Called again for later showings; refills the inputs from the saved parameters and redraws
     * every grid so selections restored by the last dismiss appear.
     */
    public void showScreenDialog() {
        if (screenPop != null) {
            screenPop.showAsDropDown(screenView);
        }
        if (adapterList != null) {
            setDefaultData(true);
            for (GoodsScreenAdapter adapter : adapterList) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                // Pickers are built on first tap and reused on later taps.
                if (timePickerViewUtils != null && timePickerViewUtils.startTimePicker == null) {
                    timePickerViewUtils.setStartTimePickerView();
                }
                timePickerViewUtils.startTimeShow();
                break;
            case R.id.tv_end_time:
                if (timePickerViewUtils != null && timePickerViewUtils.endTimePicker == null) {
                    timePickerViewUtils.setEndTimePickerView();
                }
                timePickerViewUtils.endTimeShow();
                break;
            case R.id.tv_reset:
                // Reset only blanks the inputs and flags options; nothing reaches goodsListParams
                // until confirm.
                setDefaultData(false);
                resetQuickFilter();
                break;
            case R.id.tv_affirm:
                // Trimmed text is stored as is; an empty string leaves that bound unset for the
                // isNotEmpty checks below.
                String tv_start_time_str = tv_start_time.getText().toString().trim();
                String tv_end_time_str = tv_end_time.getText().toString().trim();

                goodsListParams.setLowestPrice(et_min_price.getText().toString().trim());
                goodsListParams.setHighestPrice(et_max_price.getText().toString().trim());
                goodsListParams.setDateBegin(tv_start_time_str);
                goodsListParams.setDateEnd(tv_end_time_str);

                // Must run before dismiss: this pass clears isConfirmed on kept options, so the
                // dismiss pass that follows keeps them rather than removing them.
                getQuickFilter(true);
                if (listener != null) {
                    // Tells the listener whether the date row is visible after getQuickFilter has
                    // updated it.
                    listener.quickScreen(mLinearLayout_time.getVisibility() == View.VISIBLE);
                }
                screenPop.dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Runs on every close, after confirm or not: with isConfirmed "1" removed and unselected
        // options dropped, only selections kept by the last confirm survive.
        getQuickFilter(false);
    }

    /**
     * 取出筛选选中的条件
     *
     * @param isOnDismiss true:affirm事件，false:dismiss事件
     */
    private void getQuickFilter(boolean isOnDismiss) {
        // Walks adapters by index because the index decides which filter field receives the result
        // on confirm.
        for (int i = 0; i < adapterList.size(); i++) {
            GoodsScreenAdapter adapter = adapterList.get(i);
            if (adapter == null) {
                continue;
            }
            chooseList.clear();
            // Iterating a copy lets options be removed from choose_map inside the loop without
            // disturbing it.
            chooseList.addAll(adapter.choose_map.values());
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < chooseList.size(); j++) {
                GoodsScreenVO goodsScreenVO = chooseList.get(j);
                if (isOnDismiss) {
                    // Confirm pass: isConfirmed "1" becomes a selection; any other non-empty value
                    // (reset sets "2") deselects and removes the option. Then every option still
                    // selected adds its type, e.g. types 3 and 5 give ",3,5".
                    if (Utility.isNotEmpty(goodsScreenVO.getIsConfirmed())) {
                        if (goodsScreenVO.getIsConfirmed().equals("1")) {
                            goodsScreenVO.setIsSelect("1");
                            goodsScreenVO.setIsConfirmed("");
                        } else {
                            goodsScreenVO.setIsSelect("");
                            // remove(j--) drops the entry by index and steps j back, so the loop's
                            // j++ lands on the element that slid into this slot.
                            chooseList.remove(j--);
                            adapter.choose_map.remove(goodsScreenVO.getType());
                        }
                    }
                    if (Utility.isNotEmpty(goodsScreenVO.getIsSelect()) && goodsScreenVO.getIsSelect().equals("1")) {
                        stringBuilder.append("," + goodsScreenVO.getType());
                    }
                } else {
                    // Dismiss pass: options still flagged "1" and options not selected are
                    // dropped; selected ones get isConfirmed cleared, which undoes a reset flag
                    // "2" when the panel is closed without confirming.
                    if (goodsScreenVO.getIsConfirmed().equals("1")) {
                        chooseList.remove(j--);
                        adapter.choose_map.remove(goodsScreenVO.getType());
                    } else {
                        if (Utility.isNotEmpty(goodsScreenVO.getIsSelect()) && goodsScreenVO.getIsSelect().equals("1")) {
                            goodsScreenVO.setIsConfirmed("");
                        } else {
                            chooseList.remove(j--);
                            adapter.choose_map.remove(goodsScreenVO.getType());
                        }
                    }
                }
            }
            if (isOnDismiss) {
                if (stringBuilder.length() > 0) {
                    // Drops the leading comma, so ",3,5" becomes "3,5"; an empty builder stays
                    // empty and clears that filter.
                    stringBuilder.deleteCharAt(0);
                }
                if (i == 0) {//分类
                    goodsListParams.setCategoryFilter(stringBuilder.toString());
                } else if (i == 1) {//快捷
                    goodsListParams.setQuickFilter(stringBuilder.toString());
                } else {//生活馆
                    goodsListParams.setLifehallFilter(stringBuilder.toString());
                }
            }

            // Highlights the screen tab when any filter string, price bound or date bound is
            // non-empty. It is rechecked after each adapter, so the state after the last one is
            // what remains.
            if (Utility.isNotEmpty(goodsListParams.getCategoryFilter()) || Utility.isNotEmpty(goodsListParams.getQuickFilter())
                    || Utility.isNotEmpty(goodsListParams.getLifehallFilter()) || Utility.isNotEmpty(goodsListParams.getLowestPrice())
                    || Utility.isNotEmpty(goodsListParams.getHighestPrice()) || Utility.isNotEmpty(goodsListParams.getDateBegin())
                    || Utility.isNotEmpty(goodsListParams.getDateEnd())) {
                tv_screen.setSelected(true);
            } else {
                tv_screen.setSelected(false);
            }

            // The date row is hidden whenever the joined category filter contains "D" anywhere in
            // it, and shown otherwise.
            if (Utility.isNotEmpty(goodsListParams.getCategoryFilter()) && goodsListParams.getCategoryFilter().contains("D")) {
                mLinearLayout_time.setVisibility(View.GONE);
            } else {
                mLinearLayout_time.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 重置选中的条件
     */
    private void resetQuickFilter() {
        // Marks every chosen option with isConfirmed "2": a following confirm deselects and
        // removes them, while a plain dismiss keeps any that were selected, restoring them.
        for (GoodsScreenAdapter adapter : adapterList) {
            if (adapter == null) {
                continue;
            }
            chooseList.clear();
            chooseList.addAll(adapter.choose_map.values());
            for (int i = 0; i < chooseList.size(); i++) {
                chooseList.get(i).setIsConfirmed("2");
            }
            adapter.notifyDataSetChanged();
        }
    }
}
