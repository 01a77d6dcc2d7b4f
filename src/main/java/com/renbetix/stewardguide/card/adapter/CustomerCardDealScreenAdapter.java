/*
 * Fills a single-choice filter grid of check boxes, one per screen name, for a popup that filters
 * card transactions by order type. screenNames and orderTypes are parallel arrays read at the same
 * index: the first gives the label and the second gives the value reported. When a box is checked,
 * the adapter stores that item's order type, redraws so only the matching box stays checked, then
 * calls the listener with the type and position and dismisses the popup.
 */
package com.renbetix.stewardguide.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.card.listener.OnCustomerCardDealScreenListener;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;

public class CustomerCardDealScreenAdapter extends BaseAdapter {

    private Context context;
    /**
     * Labels shown on the boxes. Their length sets the item count, so orderTypes must be at least
     * as long.
     */
    private String[] screenNames;
    private String[] orderTypes;
    private int itemWidth;
    private MainPopupWindow popupWindow;
    private OnCustomerCardDealScreenListener listener;
    /**
     * Order type of the chosen item. It starts as an empty string and is kept across redraws, so
     * getView can re-check the right box.
     */
    private String selectOrderType = "";

    public CustomerCardDealScreenAdapter(Context context, String[] screenNames, String[]orderTypes, int itemWidth, MainPopupWindow popupWindow, OnCustomerCardDealScreenListener listener) {
        this.context = context;
        this.screenNames = screenNames;
        this.orderTypes = orderTypes;
        this.itemWidth = itemWidth;
        this.popupWindow = popupWindow;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return screenNames.length;
    }

    @Override
    public Object getItem(int position) {
        return screenNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_customer_card_deal_screen,null);
            holder.mCheckBox = (CheckBox)view.findViewById(R.id.mCheckBox);
            RelativeLayout.LayoutParams params;
            // Box height is 54/106 of the given width. For example, a width of 212 gives a height
            // of 108. Integer division drops any fraction.
            params = new RelativeLayout.LayoutParams(itemWidth, itemWidth * 54/106);
            holder.mCheckBox.setLayoutParams(params);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
            view = convertView;
        }
        holder.mCheckBox.setText(screenNames[position]);
        // The old listener is removed first, so that setting the checked state of a recycled box
        // does not fire a previous row's callback.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        if (selectOrderType.equals(orderTypes[position])){
            holder.mCheckBox.setChecked(true);
        }else {
            holder.mCheckBox.setChecked(false);
        }

        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking a box does not clear selectOrderType, so the redraw simply re-checks
                // the box for the stored type.
                if (isChecked){
                    selectOrderType = orderTypes[position];
                }
                // Redrawing unchecks every other box, which keeps the selection to a single item.
                notifyDataSetChanged();
                // The callback and dismissal happen only when both the listener and the popup were
                // supplied. Otherwise the tap only updates the highlight.
                if (listener != null && popupWindow != null) {
                    listener.cardDealScreen(selectOrderType,position);
                    popupWindow.dismiss();
                }
            }
        });

        return view;
    }

    class ViewHolder {
        CheckBox mCheckBox;
    }
}
