// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, packages com.bigkoo.pickerview and
// com.contrarywind.view), which no registry serves here.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
