/*
 * Static helpers that build Chinese display text from coupon fields: a usage-threshold line and a
 * customer-scope tag.
 */
package com.renbetix.stewardguide.ticket.utils;

import android.widget.TextView;

import com.renbetix.stewardguide.system.utils.Utility;

/**
 * 优惠券工具类
 */

public class TicketUtils {

    /**
     * 优惠卡券描述
     */
    public static void ticketType(String rangeType, String rangeInfo, TextView tv) {
        // If either argument is empty, or rangeType is neither "1" (an amount in yuan) nor "2" (an
        // item count), the TextView keeps its previous text.
        if (!Utility.isEmpty(rangeType) && !Utility.isEmpty(rangeInfo)) {
            if (rangeType.equals("1")) {
                tv.setText("满" + rangeInfo + "元可用");
            } else if (rangeType.equals("2")) {
                tv.setText("满" + rangeInfo + "件可用");
            }
        }
    }

    /**
     * 优惠卡券适用顾客描述
     */
    public static String getTicketCustomerHint(String customerType, String designatedFlag) {
        String strRange;
        // customerType must not be null, since equals is called on it. "0" takes priority over
        // designatedFlag, and any other value without a designatedFlag of "1" gets the third tag.
        if (customerType.equals("0")) {
            strRange = "[新人专享]";
        } else if (Utility.isNotEmpty(designatedFlag) && designatedFlag.equals("1")) {
            strRange = "[指定顾客]";
        } else {
            strRange = "[推荐部分顾客]";
        }
        return strRange;
    }

}
