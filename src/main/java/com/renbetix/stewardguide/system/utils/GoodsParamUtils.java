package com.renbetix.stewardguide.system.utils;

import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Shared text for goods rows.
 */
public class GoodsParamUtils {

    /**
     * 最低可用价：有活动价时显示活动价和折扣，否则有最低价时显示最低价，都没有时隐藏
     */
    public static void goodsDiscountParam(TextView textView, BigDecimal actPrice, BigDecimal lowestPrice, String discount) {
        if (actPrice != null && actPrice.compareTo(BigDecimal.ZERO) > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("活动价 ¥" + actPrice + (Utility.isNotEmpty(discount) ? "  " + discount + "折" : ""));
        } else if (lowestPrice != null && lowestPrice.compareTo(BigDecimal.ZERO) > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("最低价 ¥" + lowestPrice);
        } else {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
    }
}
