/*
 * Builds and drives a drop-down brand filter anchored under a header view. The constructor
 * inflates the popup and shows it at once, then attaches a grid adapter over the brand list and
 * wires the reset and confirm buttons. Selection state lives in the adapter's choose_map and in
 * each BrandVO's isSelect and isConfirmed flags. Confirming turns pending marks into real
 * selections, writes comma-joined brand ids into the shared query params and notifies the
 * listener. Any dismissal rolls back unconfirmed marks, and both paths refresh the header toggle's
 * label and state.
 */
package com.renbetix.stewardguide.goods.utils;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsBrandAdapter;
import com.renbetix.stewardguide.goods.entity.BrandVO;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.goods.listener.GoodsScreenListener;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class GoodsBrandScreenUtils implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    private MainPopupWindow brandPop;

    private BaseActivity activity;

    private LayoutInflater inflater;

    private View brandView;
    private CheckedTextView tv_brand;
    private QueryGoodsListParams goodsListParams;

    private TextView tv_reset, tv_affirm;
    private GridView mGridView;
    private GoodsScreenListener listener;
    private List<BrandVO> list;
    private GoodsBrandAdapter adapter;
    /**
     * Scratch copy of choose_map's values, so entries can be removed from the map while they are
     * walked by index.
     */
    private List<BrandVO> chooseList = new ArrayList<>();
    /**
     * Kept across calls and cleared only on confirm, so a dismissal without confirming still shows
     * the last confirmed names.
     */
    private StringBuilder brandNames = new StringBuilder();

    /**
     * The order matters: createBrandDialog must run first because it finds the grid and buttons
     * that setAdapter and setScreenListener use.
     */
    public GoodsBrandScreenUtils(CheckedTextView tv_brand, BaseActivity activity, GoodsScreenListener listener,
                                 LayoutInflater inflater, View brandView, List<BrandVO> list, QueryGoodsListParams goodsListParams) {
        this.tv_brand = tv_brand;
        this.activity = activity;
        this.list = list;
        this.goodsListParams = goodsListParams;
        this.inflater = inflater;
        this.brandView = brandView;
        this.listener = listener;
        createBrandDialog();
        setAdapter();
        setScreenListener();

    }

    /**
     * The popup is shown before the views are looked up and before the adapter exists, so the
     * refresh inside showBrandScreenDialog is skipped on this first show.
     */
    public void createBrandDialog() {
        View dialogView = inflater.inflate(R.layout.dialog_goods_brand_screen, null, false);
        brandPop = new MainPopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogStyle(brandPop, brandView);
        showBrandScreenDialog();
        mGridView = (GridView) dialogView.findViewById(R.id.mGridView);
        tv_reset = (TextView) dialogView.findViewById(R.id.tv_reset);
        tv_affirm = (TextView) dialogView.findViewById(R.id.tv_affirm);
    }

    private void setAdapter() {
        adapter = new GoodsBrandAdapter(activity, list);
        mGridView.setAdapter(adapter);
    }

    private void setScreenListener() {
        tv_reset.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        mGridView.setOnItemClickListener(this);
    }

    /**
     * The non-null background lets the focusable popup close on outside touches and Back. The dim
     * colour is translucent black. Registering this object as the dismiss listener makes every
     * close run getQuickFilter(false).
     */
    private void setDialogStyle(MainPopupWindow pop, View resource) {
        brandPop.setFocusable(true);
        brandPop.setBackgroundDrawable(new BitmapDrawable());
        brandPop.setAnimationStyle(android.R.style.Animation_Dialog);
        pop.setDarkStyle(-1);
        pop.setDarkColor(Color.parseColor("#2F000000"));
        pop.resetDarkPosition();
        pop.darkBelow(resource);
        pop.setOnDismissListener(this);
    }

    /**
     * The refresh makes a reopened grid reflect flags that the previous dismissal rolled back.
     */
    public void showBrandScreenDialog() {
        if (brandPop != null) {
            brandPop.showAsDropDown(brandView);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                resetQuickFilter();
                break;
            // getQuickFilter(true) runs before the listener so the params already hold the new
            // brand ids. dismiss() then fires onDismiss, which runs getQuickFilter(false) on the
            // already-confirmed state.
            case R.id.tv_affirm:
                getQuickFilter(true);
                if (listener != null)
                    listener.brandScreen();
                brandPop.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onDismiss() {
        getQuickFilter(false);
    }

    /**
     * confirm=true commits the pending marks and rebuilds the id and name strings; confirm=false
     * discards pending marks. Example on confirm: A has isConfirmed "1", B has "2" with isSelect
     * "1", and C has "" with isSelect "1". A becomes selected, B is deselected and removed, C
     * stays, and brandIds ends as "A,C".
     */
    private void getQuickFilter(boolean confirm) {
        if (adapter != null) {
            if (confirm) {
                brandNames.delete(0, brandNames.length());
            }
            chooseList.clear();
            chooseList.addAll(adapter.choose_map.values());
            StringBuilder temp = new StringBuilder();
            BrandVO entity;
            // Each removal is followed by i-- so the element that shifts into slot i is not
            // skipped.
            for (int i = 0; i < chooseList.size(); i++) {
                entity = chooseList.get(i);
                if (confirm) {
                    if (Utility.isNotEmpty(entity.getIsConfirmed())) {
                        if (entity.getIsConfirmed().equals("1")) {
                            entity.setIsSelect("1");
                            entity.setIsConfirmed("");
                        } else {
                            entity.setIsSelect("");
                            chooseList.remove(i);
                            adapter.choose_map.remove(entity.getBrandId());
                            i--;
                        }
                    }
                    // Ids and names are collected with a leading comma, which is stripped after
                    // the loop.
                    if (Utility.isNotEmpty(entity.getIsSelect()) && entity.getIsSelect().equals("1")) {
                        temp.append("," + entity.getBrandId());
                        brandNames.append("," + entity.getName());
                    }
                } else {
                    // On cancel, entries marked "1" were pending additions and are dropped.
                    // Selected entries with any other mark, such as a reset's "2", lose the mark
                    // and stay. Everything else leaves the map.
                    if (entity.getIsConfirmed().equals("1")) {
                        chooseList.remove(i);
                        adapter.choose_map.remove(entity.getBrandId());
                        i--;
                    } else {
                        if (Utility.isNotEmpty(entity.getIsSelect()) && entity.getIsSelect().equals("1")) {
                            entity.setIsConfirmed("");
                        } else {
                            chooseList.remove(i);
                            adapter.choose_map.remove(entity.getBrandId());
                            i--;
                        }
                    }
                }
            }
            // Only a confirm overwrites brandIds. A blank result clears the brand filter.
            if (confirm) {
                if (temp.length() > 0) {
                    temp.deleteCharAt(0);
                }
                if (brandNames.length() > 0) {
                    brandNames.deleteCharAt(0);
                }
                goodsListParams.setBrandIds(temp.toString());
                Log.i("TAG", temp.toString());
            }
            // The label follows the params rather than this pass's result, so after a cancel it
            // still shows the previously confirmed brands.
            if (Utility.isNotEmpty(goodsListParams.getBrandIds()) && goodsListParams.getBrandIds().length() > 0) {
                tv_brand.setText(brandNames.toString());
                tv_brand.setSelected(true);
            } else {
                tv_brand.setText("品牌");
                tv_brand.setSelected(false);
            }
            // The header checks the toggle when it opens the popup, and this unchecks it again.
            tv_brand.setChecked(false);
        }
    }

    /**
     * Reset only marks the brands already in choose_map with "2" and removes nothing. A later
     * confirm deselects them, while a cancel keeps the selected ones and clears the mark.
     */
    private void resetQuickFilter() {
        if (adapter != null) {
            chooseList.clear();
            chooseList.addAll(adapter.choose_map.values());
            for (int i = 0; i < chooseList.size(); i++) {
                BrandVO entity = chooseList.get(i);
                entity.setIsConfirmed("2");
            }
            adapter.notifyDataSetChanged();
        }
    }

}
