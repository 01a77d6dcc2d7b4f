/*
 * Adapter contract that supplies item views and an empty-item view for a wheel, reports the item
 * count, and lets observers register and unregister for data changes.
 */
package com.renbetix.stewardguide.system.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    View getEmptyItem(View convertView, ViewGroup parent);

    void unregisterDataSetObserver(DataSetObserver observer);

    View getItem(int index, View convertView, ViewGroup parent);

    int getItemsCount();

    void registerDataSetObserver(DataSetObserver observer);
}
