/*
 * Countdown timer that moves an activity object's status as time passes. On each tick it compares
 * whole minutes remaining with the minutes remaining at activity start; when they match it
 * switches status "0" to "1" and notifies the listener. When the countdown ends it sets status "2"
 * and notifies again. The short constructor leaves vo null, so both callbacks then do nothing.
 */
package com.renbetix.stewardguide.system.utils;

import android.os.CountDownTimer;

import com.renbetix.stewardguide.invalid.GoodsActivityVO;
import com.renbetix.stewardguide.listener.OnActivityListener;

/**
 * 描述：时分秒计时器
 */

public class HourOrMinuteSecondCount extends CountDownTimer{

    private GoodsActivityVO vo;
    private long millisStart;
    private OnActivityListener listener;

    /**
     *
     * @param millisInFuture    总倒计时
     * @param countDownInterval 间隔时长
     */
    public HourOrMinuteSecondCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    /**
     *
     * @param millisInFuture    总倒计时
     * @param millisStart   活动开始时的剩余时长
     * @param countDownInterval 间隔时长
     * @param vo    活动实体
     * @param listener  活动状态设置回调
     */
    public HourOrMinuteSecondCount(long millisInFuture,long millisStart, long countDownInterval, GoodsActivityVO vo,
                                   OnActivityListener listener) {
        super(millisInFuture, countDownInterval);
        this.vo = vo;
        this.millisStart = millisStart;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 剩余分钟数到达活动开始的分钟数时，将未开始的活动置为进行中
        if (millisUntilFinished / 1000 / 60 == millisStart / 1000 / 60) {
            // Integer division truncates to whole minutes, e.g. 125,000 ms and 179,999 ms both
            // give 2, so the match can hold on several ticks; the "0" test lets the switch to "1"
            // happen just once.
            if (vo != null && vo.getActivityStatus().equals("0")) {
                vo.setActivityStatus("1");
                listener.activityState();
            }
        }
    }

    @Override
    public void onFinish() {
        // No status test here, so an activity that never reached "1" still goes straight to "2".
        if (vo != null) {
            vo.setActivityStatus("2");
            listener.activityState();
        }
    }
}
