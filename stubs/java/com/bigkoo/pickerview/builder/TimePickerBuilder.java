// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, packages com.bigkoo.pickerview and
// com.contrarywind.view), which no registry serves here.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects the picker's options; the fields are read by TimePickerView. */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    /** year, month, day, hour, minute, second */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean lunarCalendar;
    public Calendar startDate;
    public Calendar endDate;
    public boolean centerLabel = true;
    public String submitText = "确定";
    public boolean showTop = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLunarCalendar(boolean lunar) {
        this.lunarCalendar = lunar;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        this.submitText = text;
        return this;
    }

    /** Whether the bar with the cancel and submit buttons is shown over the wheels (default layout). */
    public TimePickerBuilder isShowTop(boolean showTop) {
        this.showTop = showTop;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
