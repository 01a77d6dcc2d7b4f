// Stand-in for the EaseMob IM SDK 2.x (com.easemob), which no registry serves here.
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "MM月dd日 HH:mm" this year, else "yyyy年MM月dd日 HH:mm". */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy年MM月dd日 HH:mm";
        } else {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "MM月dd日 HH:mm";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /** Whether two message times are within 30 seconds of each other. */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < 30 * 1000;
    }
}
