/*
 * Shows a dropdown list of sort options under an anchor view, built from a map of display label to
 * sort rule. A tap writes the label into a checked text view and the rule into the shared query
 * parameters, asks the listener to re-sort, then closes the popup. The constructor must create the
 * popup, then set the adapter, then attach listeners, because the later steps use the ListView and
 * popup made in the first. Closing the popup by any path unchecks the toggle.
 */
package com.renbetix.stewardguide.goods.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.adapter.GoodsTimeSortAdapter;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.goods.listener.GoodsScreenListener;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 *@ClassName com.renbetix.stewardguide.goods.utils
 *@ClassName 时间排序
 */
public class GoodsTimeSortUtils implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener{

    /**
     * Fixes the order of the map's keys so a list position maps to one entry; the order follows
     * the map's keySet iteration.
     */
    private List<String> keyList = new ArrayList<>();
    private Map<String, String> timeSortMap;//时间排序
    private ListView mListView;
    private CheckedTextView cb_time_sort;//时间排序是否选中
    private MainPopupWindow timeSortPop;
    private Context context;
    private LayoutInflater inflater;
    private View timeSortView;// 时间排序弹窗
    private GoodsTimeSortAdapter adapter;
    private QueryGoodsListParams goodsListParams;
    private GoodsScreenListener listener;


    public GoodsTimeSortUtils(CheckedTextView cb_time_sort, Context context, GoodsScreenListener listener,
                              LayoutInflater inflater, View timeSortView, Map<String, String> timeSortMap, QueryGoodsListParams goodsListParams) {
        this.cb_time_sort = cb_time_sort;
        this.context = context;
        this.inflater = inflater;
        this.timeSortView = timeSortView;
        this.timeSortMap = timeSortMap;
        this.goodsListParams = goodsListParams;
        this.listener = listener;
        // The popup is already shown at the end of this call, before the adapter exists.
        createTimeSortDialog();
        setAdapter();
        setTimeSortListener();
    }

    private void createTimeSortDialog() {
        View mView = inflater.inflate(R.layout.dialog_goods_time_sort, null, false);
        timeSortPop = new MainPopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogStyle(timeSortPop, timeSortView);
        // Runs while adapter is still null, so showTimeSortDialog shows the popup but skips the
        // refresh.
        showTimeSortDialog(goodsListParams);
        mListView = (ListView) mView.findViewById(R.id.mListView);

    }

    private void setAdapter() {

        // Keys are copied into keyList once, so entries added to the map later get no row.
        keyList.addAll(timeSortMap.keySet());


        adapter = new GoodsTimeSortAdapter(context, timeSortMap, keyList, goodsListParams);
        mListView.setAdapter(adapter);

    }

    private void setTimeSortListener() {
        mListView.setOnItemClickListener(this);
        timeSortPop.setOnDismissListener(this);
    }

    /**
     * 设置对话框样式
     *
     * @param PopupWindow 弹窗
     * @param view        遮罩位置参照的视图
     */
    private void setDialogStyle(MainPopupWindow PopupWindow, View view) {
        PopupWindow.setFocusable(true);
        PopupWindow.setBackgroundDrawable(new BitmapDrawable());
        PopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        PopupWindow.setDarkStyle(-1);
        // An ARGB colour with alpha 0x2F, about 18% opaque black, for the mask drawn by the popup.
        PopupWindow.setDarkColor(Color.parseColor("#2F000000"));
        PopupWindow.resetDarkPosition();
        PopupWindow.darkBelow(view);
    }

    /**
     * 显示弹窗信息
     * @param goodsListParams 商品查询参数
     */
    public void showTimeSortDialog(QueryGoodsListParams goodsListParams) {
        // Replaces the stored params, so later taps write the sort rule into the object passed
        // here.
        this.goodsListParams = goodsListParams;
        if (timeSortPop != null) {
            timeSortPop.showAsDropDown(timeSortView);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 时间排序列表点击事件
     *
     * @param parent   AdapterView<?>
     * @param view     View
     * @param position int
     * @param id       long
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        cb_time_sort.setText(keyList.get(position));
        // The "" prefix turns a missing map value into the text "null" instead of passing null.
        goodsListParams.setSortRule("" + timeSortMap.get(keyList.get(position)));
        if (listener != null)
            listener.sort();
        // Dismissing also fires onDismiss, which unchecks the toggle after each choice.
        timeSortPop.dismiss();
    }

    /**
     * 时间排序弹窗监听事件
     */
    @Override
    public void onDismiss() {
        cb_time_sort.setChecked(false);
    }

}
