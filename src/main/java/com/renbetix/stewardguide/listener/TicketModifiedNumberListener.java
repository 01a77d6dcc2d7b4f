package com.renbetix.stewardguide.listener;

import android.widget.TextView;

import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

/**
 * 执行使用次数，商家数，修改次数
 */
public interface TicketModifiedNumberListener {

    /** 取消 */
    void onCancel();

    /** 确定 */
    void onAffirm(TTicketInfoVO ticketInfoVO, int number);

    /** 相减 */
    void onSubtract(TextView tvExecutionCount, TextView btnSubtract);

    /** 相加 */
    void onAdd(TextView tvExecutionCount, TextView btnSubtract);

    /** 加减控制 */
    void getTicketMaxNumber(int count);
}
