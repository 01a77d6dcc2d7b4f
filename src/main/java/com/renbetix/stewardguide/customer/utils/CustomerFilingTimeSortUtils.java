/*
 * Shows a drop-down list of four date sort orders for customer filings and reports the chosen key.
 * Construction fills keyList, then inflates, styles and shows the popup, then sets the adapter
 * with the first key marked and wires the item and dismiss listeners. keyStr supplies display
 * labels by the same index as keyList. Choosing a row renames cb_time_sort, marks the key,
 * notifies the activity when it implements CustomerFilingScreenListener and closes the popup;
 * every close unchecks cb_time_sort.
 */
package com.renbetix.stewardguide.customer.utils;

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
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.CustomerFilingTimeSortAdapter;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.listener.CustomerFilingScreenListener;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CustomerFilingTimeSortUtils implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    private BaseActivity activity;
    private MainPopupWindow timeSortPop;
    /**
     * Four fixed sort keys; keyStr[position] is read for a clicked row, so keyStr needs a label at
     * each of their indexes.
     */
    private List<String> keyList = new ArrayList<>();
    private CustomerFilingTimeSortAdapter adapter;
    private ListView mListView;
    private View parentView;
    private String[] keyStr;
    private CheckedTextView cb_time_sort;
    /**
     * Stays null when the activity does not implement the interface, and then picks are not
     * reported.
     */
    private CustomerFilingScreenListener listener;

    public CustomerFilingTimeSortUtils(CheckedTextView cb_time_sort, String[] keyStr,
                                BaseActivity activity, View parentView) {
        this.cb_time_sort = cb_time_sort;
        this.activity = activity;
        this.keyStr = keyStr;
        this.parentView = parentView;
        if (activity instanceof CustomerFilingScreenListener) {
            listener = (CustomerFilingScreenListener) activity;
        }
        initData();
        // The popup opens inside this call while adapter is still null, so showTimeSortDialog
        // skips its refresh the first time.
        createTimeSortDialog();
        setAdapter();
        setTimeSortListener();
    }

    private void initData() {
        keyList.add(CenturieCustomerEntity.CREATE_CUSTOMER_CREATE_DATE_DESC);
        keyList.add(CenturieCustomerEntity.CREATE_CUSTOMER_CREATE_DATE_ASC);
        keyList.add(CenturieCustomerEntity.CUSTOMER_FILING_DATE_DESC);
        keyList.add(CenturieCustomerEntity.CUSTOMER_FILING_DATE_ASC);
    }

    private void createTimeSortDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_goods_time_sort, null, false);
        timeSortPop = new MainPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogStyle(timeSortPop, parentView);
        showTimeSortDialog();
        // The list view is looked up after the popup is shown, and setAdapter depends on it.
        mListView = (ListView) view.findViewById(R.id.mListView);
    }

    private void setAdapter() {
        adapter = new CustomerFilingTimeSortAdapter(activity, keyList, keyStr);
        // The first key starts out marked.
        adapter.upDataSelectKey(keyList.get(0));
        mListView.setAdapter(adapter);
    }

    private void setTimeSortListener() {
        mListView.setOnItemClickListener(this);
        timeSortPop.setOnDismissListener(this);
    }

    /**
     * Adds no dismiss listener; setTimeSortListener attaches it later.
     */
    private void setDialogStyle(MainPopupWindow popupWindow, View parentView) {
        timeSortPop.setFocusable(true);
        timeSortPop.setBackgroundDrawable(new BitmapDrawable());
        timeSortPop.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#2F000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkBelow(parentView);
    }

    /**
     * Public so later taps can reopen the popup, which refreshes the marked row.
     */
    public void showTimeSortDialog() {
        if (timeSortPop != null) {
            timeSortPop.showAsDropDown(parentView);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //name:升降序
        cb_time_sort.setText(keyStr[position]);
        //key:时间升降序标识
        adapter.upDataSelectKey(keyList.get(position));
        if (listener != null) {
            listener.sortSuccess(keyList.get(position));
        }
        timeSortPop.dismiss();
    }

    @Override
    public void onDismiss() {
        cb_time_sort.setChecked(false);
    }
}
