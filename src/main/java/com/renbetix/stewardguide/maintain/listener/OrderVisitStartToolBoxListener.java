/*
 * Single callback that receives one order visit together with a title string.
 */
package com.renbetix.stewardguide.maintain.listener;

import com.renbetix.stewardguide.order.entity.OrderVisitVO;

public interface OrderVisitStartToolBoxListener {
    void startToolBox(OrderVisitVO item, String title);
}
