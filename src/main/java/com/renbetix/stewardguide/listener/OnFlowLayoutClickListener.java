/*
 * Click callback that receives the clicked FlowLayout, the myChild list, and the price, freight
 * and number TextViews.
 */
package com.renbetix.stewardguide.listener;

import android.widget.TextView;

import com.renbetix.stewardguide.views.FlowLayout;

import java.util.List;

public interface OnFlowLayoutClickListener {

    void onClick(FlowLayout flowLayout, TextView priceTv, TextView freightTv, TextView numberTv,
                 List<FlowLayout> myChild);
}
