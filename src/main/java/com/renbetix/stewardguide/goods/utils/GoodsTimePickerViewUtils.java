/*
 * Builds two date-only pickers (year, month, day) for the start and end of a filter range. Each
 * accepted choice is written into its TextView. A choice is refused when it is later than now, or
 * when it breaks start-before-end order. Both pickers share startTimeLong, endTimeLong and the two
 * compare calendars, so each picker's checks read the other picker's last choice.
 * setStartTimePickerView and setEndTimePickerView must run before startTimeShow or endTimeShow,
 * which do nothing while the picker fields are null.
 */
package com.renbetix.stewardguide.goods.utils;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.Calendar;
import java.util.Date;

/*
 *@ClassName com.renbetix.stewardguide.goods.utils
 *@ClassName 时间筛选
 */
public class GoodsTimePickerViewUtils implements GoodsTimePickerViewShowListener{

    public TimePickerView startTimePicker, endTimePicker;//开始时间、结束时间
    /**
     * compareStartDate and compareEndDate hold the last chosen dates for the same-day test in
     * compareTime; startDate and endDate only bound the range the pickers offer.
     */
    private Calendar compareStartDate, compareEndDate, startDate, endDate;
    /**
     * 0 means no start date is set, and while it is 0 the end picker skips its order check.
     */
    private long startTimeLong = 0;//转换成时间戳
    private long endTimeLong = 0;
    private PopupWindow screenPop;
    private TextView tv_start_time, tv_end_time;
    private BaseActivity activity;


    public GoodsTimePickerViewUtils(PopupWindow screenPop, BaseActivity activity, TextView tv_start_time, TextView tv_end_time) {
        this.screenPop = screenPop;
        this.activity = activity;
        this.tv_start_time = tv_start_time;
        this.tv_end_time = tv_end_time;

        compareStartDate = Calendar.getInstance();
        compareEndDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is 1 February 2010, keeping the
        // current time of day.
        startDate.set(2010, 1, 1);
        endDate = Calendar.getInstance();
        // The upper bound is today at 23:59:59, so every day up to and including today can be
        // scrolled to.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
    }

    /**
     * 设置开始时间选择器
     */
    public void setStartTimePickerView() {
        startTimePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stored before validation, so even a refused date becomes shared state until the
                // dismiss listener rolls it back.
                startTimeLong = date.getTime();
                compareStartDate.setTime(date);
                // The future check runs first; a refused date only shows a toast and leaves the
                // text as it was.
                if (date.getTime() > System.currentTimeMillis()) {
                    activity.showToast("选择的时间不能超过系统当前时间");
                } else {
                    // Order is checked only when an end date exists and the two fall on different
                    // days: start 5 May against end 3 May is refused, while both on 5 May passes
                    // whatever the time parts are.
                    if (endTimeLong != 0 && !compareTime() && startTimeLong > endTimeLong) {//结束日期不为0且不是同一天时才往下比较
                        activity.showToast("开始时间不能大于结束时间");
                    } else {
                        tv_start_time.setText(TimeUtil.getTime2(date.getTime()));
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("完成")
                .setRangDate(startDate, endDate)
                .isShowTop(true)
                .build();
        // The picker opens on the current date each time it is built.
        startTimePicker.setDate(Calendar.getInstance());
        startTimePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Uses the same rejection rule as onTimeSelect. If the last choice was rejected,
                // startTimeLong goes back to the displayed text, or to 0 (unset) when the text is empty.
                if (startTimeLong > System.currentTimeMillis() || (endTimeLong != 0 && !compareTime() && startTimeLong > endTimeLong)) {//结束日期不为0且不是同一天时才往下比较
                    String time = tv_start_time.getText().toString();
                    startTimeLong = Utility.isNotEmpty(time) ? TimeUtil.stringToLong(time) : 0;
                    // With no start shown, the compare calendar falls back to now so compareTime
                    // still has a date, while startTimeLong stays 0 and the end picker's order
                    // check stays off.
                    compareStartDate.setTimeInMillis(startTimeLong != 0 ? startTimeLong : System.currentTimeMillis());
                    // Moves the wheel back to the restored date so the next opening shows the
                    // displayed value.
                    startTimePicker.setDate(compareStartDate);
                }
            }
        });
    }

    /**
     * 设置结束日期选择器
     */
    public void setEndTimePickerView() {
        endTimePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Same store-then-validate order as the start picker; the end dismiss listener
                // undoes a refused value.
                endTimeLong = date.getTime();
                compareEndDate.setTime(date);
                if (date.getTime() > System.currentTimeMillis()) {
                    activity.showToast("选择的时间不能超过系统当前时间");
                } else {
                    // Mirror of the start rule: end 3 May against start 5 May is refused, the same
                    // day is accepted.
                    if (startTimeLong != 0 && !compareTime() && endTimeLong < startTimeLong) {//开始日期不为0且不是同一天时才往下比较
                        activity.showToast("结束时间不能小于开始时间");
                    } else {
                        tv_end_time.setText(TimeUtil.getTime2(date.getTime()));
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("完成")
                .setRangDate(startDate, endDate)
                .isShowTop(true)
                .build();
        endTimePicker.setDate(Calendar.getInstance());
        endTimePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Like the start picker, a rejected end date goes back to the displayed text, but
                // to now (not 0) when the text is empty.
                if (endTimeLong > System.currentTimeMillis() || (startTimeLong != 0 && !compareTime() && endTimeLong < startTimeLong)) {//开始日期不为0且不是同一天时才往下比较
                    String time = tv_end_time.getText().toString();
                    // An empty text restores endTimeLong to now rather than 0, so afterwards the
                    // start picker compares against the current moment.
                    endTimeLong = Utility.isNotEmpty(time) ? TimeUtil.stringToLong(time) : System.currentTimeMillis();
                    compareEndDate.setTimeInMillis(endTimeLong);
                    endTimePicker.setDate(compareEndDate);
                }
            }
        });
    }

    /**
     * 比较时间
     *
     * @return 开始日期与结束日期是否为同一天
     */
    private boolean compareTime() {
        // Compares year, month and day only, ignoring time of day, so two choices on one date
        // never fail the order checks.
        return compareStartDate.get(Calendar.YEAR) == compareEndDate.get(Calendar.YEAR)
                && compareStartDate.get(Calendar.MONTH) == compareEndDate.get(Calendar.MONTH)
                && compareStartDate.get(Calendar.DAY_OF_MONTH) == compareEndDate.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 开始时间弹窗
     */
    @Override
    public void startTimeShow() {
        // The isShowing guard keeps a second tap from showing the picker again while it is open.
        if (startTimePicker != null && !startTimePicker.isShowing())
            startTimePicker.show();
    }

    /**
     * 结束时间弹窗
     */
    @Override
    public void endTimeShow() {
        if (endTimePicker != null && !endTimePicker.isShowing())
            endTimePicker.show();
    }

    /**
     * 关闭开始时间弹窗
     */
    public void dismissStartTime(){
        if (startTimePicker != null && startTimePicker.isShowing())
            startTimePicker.dismiss();
    }

    /**
     * 关闭结束时间弹窗
     */
    public void dismissEndTime(){
        if (endTimePicker != null && endTimePicker.isShowing())
            endTimePicker.dismiss();
    }
}
