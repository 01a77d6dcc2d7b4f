/*
 * Dialog callback that passes the dialog itself, an int clickId, and both a ticket object and a
 * goods object.
 */
package com.renbetix.stewardguide.listener;

import android.app.Dialog;

import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

/**
 * 自定义弹窗的接口
 */
public interface PushWorkListener {

    void WorkListener(Dialog myDialog, int clickId, TTicketInfoVO ticketInfoVO,
                      GoodsDetailVO goodsDetailVO);
}
