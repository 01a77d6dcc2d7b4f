// Stand-in for the codbking calendar view (github codbking/CalendarExaple, package com.codbking.calendar), which no
// registry serves here.
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

/** Makes (or refills) the view of one day cell. */
public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
