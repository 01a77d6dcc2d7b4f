/*
 * Converts between epoch milliseconds, date strings and Chinese display labels. Formatting helpers
 * build a new SimpleDateFormat per call in the default zone, while the stringToLong family parses
 * in fixed GMT+8 and returns 0 on failure, and several string methods go through that family.
 * Relative labels (getChatTime, getBrowse, weChatBrowseGroup) compare an instant against today's
 * midnight held in a Calendar, then step that Calendar back a day at a time. The birthday helpers
 * form a round trip: birthdayTextToTimeStamp turns yyyy-MM-dd or year-less MM-dd text into a
 * millisecond string, which getBirthdayText and getBirthdayTextToService format back. The grouping
 * methods mutate list entities and show a header only when an item's title differs from the
 * previous item's, so they must be called in list order; the only static state is two public,
 * non-final pattern strings.
 */
package com.renbetix.stewardguide.system.utils;

import com.codbking.calendar.ChinaDate;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.maintain.entity.BirthdayCustomerEntity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatBrowseEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * Public and non-final, so reassigning this pattern changes the value every later reader sees.
     */
    public static String DATE_DEFAULT_FORMATE = "yyyy-MM-dd";

    public static String DATE_FORMATE_ALL = "yyyy-MM-dd HH:mm";

    /**
     * Formats with a caller-chosen pattern in the JVM's default time zone. A fresh
     * SimpleDateFormat per call means no formatter instance is shared between threads, and an
     * invalid pattern makes the constructor throw IllegalArgumentException.
     */
    public static String getTime(long timeMillis, String dateFormate) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormate);
        return sdf.format(new Date(timeMillis));
    }

    public static String getSystemTime(String dateFormate) {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormate);
        return formatter.format(currentTime);
    }

    /**
     * getTime0 and getTime9 use the same yyyy.MM.dd pattern, so both give identical text for the
     * same instant.
     */
    public static String getTime0(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTimeMonth(long timeMillis) {
        // Pattern M.d drops leading zeros: the fifth of March shows as 3.5, not 03.05.
        SimpleDateFormat sdf = new SimpleDateFormat("M.d");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTimeChinese(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTimeChinese1(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTimeChinese2(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTimeChinese3(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTime(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTime1(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTime8(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTime2(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTime5(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTime4(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(timeMillis));
    }

    /**
     * A 10-character value is taken as epoch seconds and padded with three zeros to milliseconds,
     * e.g. "1500000000" becomes 1500000000000. Any other length is parsed as milliseconds as it
     * stands, and non-numeric text makes Long.parseLong throw NumberFormatException.
     */
    public static String getTime3(String time) {
        if (time.length() == 10) {
            time += "000";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(Long.parseLong(time)));
    }

    public static String getTime6(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTime7(long timeMillis) {
        // Only the minute and second fields are printed, so hours are dropped: 125000 gives 02:05
        // when the default zone's offset is a whole number of hours.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(new Date(timeMillis));
    }

    public static String getTime9(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(timeMillis));
    }

    public static int getYear(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1: index 0 holds the month 1–12 and index 1 the day
     * of month.
     */
    public static int[] getMonthAndDay(long timeMillis) {
        int[] monthAndDay = new int[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        monthAndDay[0] = calendar.get(Calendar.MONTH) + 1;
        monthAndDay[1] = calendar.get(Calendar.DAY_OF_MONTH);
        return monthAndDay;
    }

    public static int[] getYearAndMonth(long timeMillis) {
        // Three slots are filled: index 0 year, index 1 month 1–12, index 2 day of month, all read
        // in the default zone.
        int[] yearAndMonth = new int[3];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        yearAndMonth[0] = calendar.get(Calendar.YEAR);
        yearAndMonth[1] = calendar.get(Calendar.MONTH) + 1;
        yearAndMonth[2] = calendar.get(Calendar.DAY_OF_MONTH);
        return yearAndMonth;
    }

    /**
     * A zero timestamp stands for no birthday and yields an empty string. The prefix is 公历 only
     * for BIRTHDAY_SOLAR; every other type value is treated as lunar.
     */
    public static String getBirthdayText(long timeMillis, int birthdayType, int birthdayHaveYear) {
        String getTextTime = "";
        if (timeMillis != 0) {
            String calText;
            if (birthdayType == CustomerFileNameOrValueEntity.BIRTHDAY_SOLAR) {
                calText = "公历";
            } else {
                calText = "农历";
            }
            if (birthdayType == CustomerFileNameOrValueEntity.BIRTHDAY_SOLAR) {
                SimpleDateFormat sdf;
                if (birthdayHaveYear == CustomerFileNameOrValueEntity.EXIST_YEAR) {
                    sdf = new SimpleDateFormat("yyyy年MM月dd日");
                } else {
                    sdf = new SimpleDateFormat("MM月dd日");
                }
                getTextTime = calText + " " + sdf.format(new Date(timeMillis));
            } else {
                // The stored instant's calendar fields are read as the lunar year, month and day.
                // The 1-based month indexes ChinaDate.nStr1 and the day number goes through
                // ChinaDate.getChinaDate; this method does no solar-to-lunar conversion itself.
                Calendar lunarCalendar = Calendar.getInstance();
                lunarCalendar.setTimeInMillis(timeMillis);
                if (birthdayHaveYear == CustomerFileNameOrValueEntity.EXIST_YEAR) {
                    getTextTime = calText + " " + lunarCalendar.get(Calendar.YEAR) + "年" + ChinaDate.nStr1[(lunarCalendar.get(Calendar.MONTH) + 1)] + ChinaDate.getChinaDate(lunarCalendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    getTextTime = calText + " " + ChinaDate.nStr1[(lunarCalendar.get(Calendar.MONTH) + 1)] + ChinaDate.getChinaDate(lunarCalendar.get(Calendar.DAY_OF_MONTH));
                }
            }
        }
        return getTextTime;
    }

    /**
     * Produces yyyy-MM-dd, or MM-dd when the year is not recorded; zero gives an empty string. The
     * MM-dd form is the one birthdayTextToTimeStamp(entity, text) completes with the current year.
     */
    public static String getBirthdayTextToService(long timeMillis, int birthdayHaveYear) {
        String getTextTime = "";
        if (timeMillis != 0) {
            SimpleDateFormat sdf;
            if (birthdayHaveYear == CustomerFileNameOrValueEntity.EXIST_YEAR) {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
            } else {
                sdf = new SimpleDateFormat("MM-dd");
            }
            getTextTime = sdf.format(new Date(timeMillis));
        }
        return getTextTime;
    }

    /**
     * Returns epoch milliseconds as a decimal string. Empty text and any parse failure give an
     * empty string.
     */
    public static String birthdayTextToTimeStamp(CustomerFileNameOrValueEntity entity, String text) {
        String timeStamp = "";
        if (Utility.isNotEmpty(text)) {
            try {
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // Year-less text such as "03-15" gets the current year prepended, forming a full
                // yyyy-MM-dd before parsing. With a stored year, the text is parsed as it stands.
                if (entity.getBirthdayHaveYear() != CustomerFileNameOrValueEntity.EXIST_YEAR) {
                    text = currentYear + "-" + text;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                timeStamp = sdf.parse(text).getTime() + "";
            } catch (Exception e) {
                timeStamp = "";
            }
        }
        return timeStamp;
    }

    /**
     * Same parse, returning a number: 0 stands for empty or unparseable input, matching the zero
     * check in getBirthdayText.
     */
    public static long birthdayTextToTimeStamp(String result) {
        long timeStamp = 0;
        if (Utility.isNotEmpty(result)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                timeStamp = sdf.parse(result).getTime();
            } catch (Exception e) {
                timeStamp = 0;
            }
        }
        return timeStamp;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in GMT+8 through stringToLong1 and reformats in the default zone,
     * so the date can shift when the default zone is not GMT+8. Unparseable input becomes
     * timestamp 0, and the epoch instant is formatted.
     */
    public static String getStringToString(String dateStr) {
        long timestamp;
        timestamp = stringToLong1(dateStr);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timestamp));
    }

    /**
     * Same GMT+8 parse as getStringToString, keeping only MM-dd.
     */
    public static String getStringToString1(String dateStr) {
        long timestamp;
        timestamp = stringToLong1(dateStr);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(new Date(timestamp));
    }

    /**
     * Same GMT+8 parse, keeping only the HH:mm time of day in the default zone.
     */
    public static String getStringToString2(String dateStr) {
        long timestamp;
        timestamp = stringToLong1(dateStr);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(timestamp));
    }

    public static String getSystemTimeY() {
        Date currentTime = new Date(System.currentTimeMillis());
        // The pattern has two spaces between date and time, and both appear in the output.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        return formatter.format(currentTime);
    }

    public static String getSystem() {
        Date currentTime = new Date(System.currentTimeMillis());
        // Returns only the current hour as two digits 00–23, the same text getSystemTimess gives.
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        return formatter.format(currentTime);
    }

    public static String getSystemDD() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        return formatter.format(currentTime);
    }

    public static String getSystemTimeHM(long timeMillis) {
        Date currentTime = new Date(timeMillis);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(currentTime);
    }

    /**
     * 将 yyyy-MM-dd HH:mm 格式的字符串转为 HH:mm
     */
    public static String stringToString(String user_time) {
        // The input must match yyyy-MM-dd HH:mm; the date part is discarded and only the time is
        // re-emitted, so text ending in 09:30 gives 09:30.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");

        Date d = null;
        try {
            d = sdf.parse(user_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdr.format(d);
    }


    /**
     * 获取指定日期的前一日
     */
    public static String getSpecifiedDayBefore(String day) {
        // Setting DATE to the day minus one relies on the lenient Calendar. On the first of a
        // month, the value 0 rolls back to the last day of the previous month, e.g. the first of
        // March gives the last day of February.
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day_c = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day_c - 1);

        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    public static String getSystemTime() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }

    public static String getSystemTimess() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        return formatter.format(currentTime);
    }


    public static String getHourAndMinAndSS(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(timeMillis));
    }

    /**
     * 把long型时间转换为年份和月份
     * (时间格式：xxxx年xx月)
     */
    public static String getYearOrMonth(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(new Date(time));
    }

    /**
     * 把long型时间转换为月份和日期
     * (时间格式：xx月xx日)
     */
    public static String getMonthOrDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(time));
    }

    /**
     * 把long型时间戳转换为hh:mm格式
     */
    public static String getHourAndMin(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * 将字符串转为时间戳（秒）
     */
    public static String getTime(String user_time) {
        String re_time = "";
        // The yy pattern takes a four-digit year literally, while a two-digit year is placed in a
        // century by SimpleDateFormat's default window. The result is whole seconds as text, or
        // empty if parsing fails.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = sdf.parse(user_time);
            long millis = d.getTime();
            re_time = String.valueOf(millis / 1000L);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    public static String getChatTime(long timeMillis) {
        Date d = new Date(timeMillis);
        String s = null;
        //Date 转 Calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // cal becomes today with hour and minute zeroed. An instant after it is labelled 今天, and
        // each step back one day then tests 昨天 and 前天.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);

        // The year test runs before cal is moved back, so it compares against the current year.
        boolean isTheYear = calendar.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
        if (calendar.after(cal)) {
            s = "今天";
        } else {
            cal.add(Calendar.DAY_OF_MONTH, -1);
            if (calendar.after(cal)) {
                s = "昨天";
            } else {
                cal.add(Calendar.DAY_OF_MONTH, -1);
                if (calendar.after(cal)) {
                    s = "前天";
                } else {
                    // Older instants show MM-dd when they fall in the current year and yyyy-MM-dd
                    // otherwise.
                    if (isTheYear) {
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                        s = sdf.format(d);
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        s = sdf.format(d);
                    }
                }
            }
        }
        return s;
    }

    public static String getPromotionDay(long startTime, long endTime, String startOrEnd) {
        Date d = new Date(startTime);
        String s = null;
        //Date 转 Calendar
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(d);

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);

        // 今天 is returned whenever startTime falls on today's calendar date, whatever startOrEnd
        // and endTime are.
        boolean isTheDay = startCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && startCal.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && startCal.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH);
        if (isTheDay) {
            s = "今天";
        } else {
            // A null startOrEnd makes the String switch throw NullPointerException, and values
            // other than 1, 2 and 3 give an empty string.
            switch (startOrEnd) {
                case "1":
                case "2":
                    // Codes 1 and 2 measure startTime minus endTime, while code 3 measures endTime
                    // minus startTime.
                    long diff = startTime - endTime;
                    // The threshold is 30 × 86,400,000 = 2,592,000,000 ms, kept in long by the
                    // 1000L. Exactly 30 days still takes the day branch and shows 30天.
                    if (diff > 1000L * 60 * 60 * 24 * 30) {
                        s = "1个月";
                    } else {
                        // Partial days round up: a difference of 36 hours is 1.5 days, ceil gives
                        // 2, and the label is 2天.
                        double day = Math.ceil((double) diff / (1000.0 * 3600 * 24));
                        s = (int) day + "天";
                    }
                    break;
                case "3":
                    long diff1 = endTime - startTime;
                    if (diff1 > 1000L * 60 * 60 * 24 * 30) {
                        s = "1个月";
                    } else {
                        double day = Math.ceil((double) diff1 / (1000.0 * 3600 * 24));
                        s = (int) day + "天";
                    }
                    break;
                default:
                    s = "";
                    break;
            }
        }
        return s;
    }

    /**
     * Function：返回当前日期（年-月-日）
     */
    public static String getTime() {
        // Parts are not zero-padded, so the fifth of March prints as 3-5 after the year, unlike
        // the yyyy-MM-dd pattern used elsewhere.
        Calendar c = Calendar.getInstance();
        String year = c.get(Calendar.YEAR) + "";
        String month = (c.get(Calendar.MONTH) + 1) + "";
        String day = c.get(Calendar.DAY_OF_MONTH) + "";
        return year + "-" + month + "-" + day;
    }

    /**
     * Function：返回当前日期（x月x日）
     */
    public static String getTextTime() {
        // No zero padding here either, so the fifth of March gives 3月5日.
        Calendar c = Calendar.getInstance();
        String month = (c.get(Calendar.MONTH) + 1) + "";
        String day = c.get(Calendar.DAY_OF_MONTH) + "";
        return month + "月" + day + "日";
    }

    public static String getWeek(String time) {
        String weeks = "星期";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, c keeps the current time and today's weekday is returned.
            c.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and Sunday is written 星期天.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            weeks += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            weeks += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            weeks += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            weeks += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            weeks += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            weeks += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            weeks += "六";
        }
        return weeks;
    }

    public static long getDayToWeek() {
        Calendar cal = Calendar.getInstance();
        long days = 0;
        // Counts the days from today to Saturday: Monday gives 5 and Friday gives 1. Saturday and
        // Sunday match no case and give 0.
        int week = cal.get(Calendar.DAY_OF_WEEK);
        switch (week) {
            case Calendar.MONDAY:
                days = 5;
                break;
            case Calendar.TUESDAY:
                days = 4;
                break;
            case Calendar.WEDNESDAY:
                days = 3;
                break;
            case Calendar.THURSDAY:
                days = 2;
                break;
            case Calendar.FRIDAY:
                days = 1;
                break;
        }
        return days;
    }

    /**
     * 读取指定的日期增加天数后的日期
     */
    public static String getAddDateStr(String date, int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adds whole 24-hour blocks to local midnight of the parsed date. The 24L keeps the
        // product long, so day = 30 adds 2,592,000,000 ms without int overflow; a negative day
        // moves backwards.
        long newLong = d.getTime() + day * 24L * 60 * 60 * 1000;
        Date newDate = new Date(newLong);
        return new SimpleDateFormat("yyyy-MM-dd").format(newDate);
    }

    /**
     * 读取指定的日期减少天数后的日期
     * date日期字符串
     * day减少的天数
     */
    public static String getDelDateStr(String date, long day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // day is a long, so the whole product is evaluated in long: day = 3 subtracts 259,200,000
        // ms.
        long newLong = d.getTime() - day * 24 * 60 * 60 * 1000;
        Date newDate = new Date(newLong);
        return new SimpleDateFormat("yyyy-MM-dd").format(newDate);
    }

    /**
     * 读取指定的日期减少天数后的日期
     * date日期时间戳
     * day减少的天数
     */
    public static String getDelDateLong(long date, long day) {
        // Same fixed-length subtraction, applied directly to an epoch-millisecond value and
        // formatted in the default zone.
        long newLong = date - day * 24 * 60 * 60 * 1000;
        Date newDate = new Date(newLong);
        return new SimpleDateFormat("yyyy-MM-dd").format(newDate);
    }

    /**
     * 读取指定的日期减少天数后的日期
     * date日期字符串
     * day减少的天数
     */
    public static String getDelDateLunarStr(String date, long day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same subtraction of whole 24-hour blocks as getDelDateStr; no lunar calendar logic runs
        // here.
        long newLong = d.getTime() - day * 24 * 60 * 60 * 1000;
        Date newDate = new Date(newLong);
        return new SimpleDateFormat("yyyy-MM-dd").format(newDate);
    }

    /**
     * 判断开始时间是否大于结束时间
     */
    public static boolean getDateStaus(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = null;
        Date e = null;

        try {
            d = sdf.parse(start);
            e = sdf.parse(end);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Both strings are parsed as yyyy-MM-dd HH:mm. after() is strict, so equal times return
        // false.
        return d.after(e);
    }

    /**
     * 取得指定日期所在周的第一天
     */
    public static String getFirstDayOfWeek(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日");
        Calendar c = Calendar.getInstance();
        // Making Monday the first day before parsing sends the DAY_OF_WEEK set to the Monday of
        // the week containing the date, so a Sunday maps back six days rather than forward one.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        try {
            c.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int day = c.getFirstDayOfWeek();
        c.set(Calendar.DAY_OF_WEEK, day);
        String date_code;
        date_code = sdr.format(c.getTime());
        return date_code;
    }

    /**
     * 取得指定日期所在周的最后一天
     */
    public static String getLastDayOfWeek(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日");
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        try {
            c.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int day = c.getFirstDayOfWeek();
        // Monday is 2, so 2 + 6 = 8 lies past Saturday's 7. The lenient Calendar carries it over
        // to the Sunday that closes the Monday-based week.
        c.set(Calendar.DAY_OF_WEEK, day + 6);
        String date_code;
        date_code = sdr.format(c.getTime());
        return date_code;
    }

    /**
     * 将指定的日期转换成long
     */
    public static long stringToLong(String dateStr) {
        long timestamp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing in the fixed GMT+8 zone gives midnight of the date in GMT+8, whatever the device
        // zone is. Any parse failure returns 0.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            Date date = sdf.parse(dateStr);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 将指定的日期转换成long
     */
    public static long stringToLong1(String dateStr) {
        long timestamp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Same GMT+8 parse and 0 on failure, for full date-time text with seconds.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            Date date = sdf.parse(dateStr);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 将指定的日期转换成long
     */
    public static long stringToLong2(String dateStr) {
        long timestamp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Same GMT+8 parse and 0 on failure, for text with minutes but no seconds.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            Date date = sdf.parse(dateStr);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 转换月份
     */
    public static String getMonth(int start_month) {
        String month1 = "";
        if (!Utility.isEmpty(Integer.valueOf(start_month))) {
            // Maps 1–12 to Chinese numerals, e.g. 11 becomes 十一. Any other number matches no case
            // and gives an empty string.
            switch (start_month) {
                case 1:
                    month1 = "一";
                    break;
                case 2:
                    month1 = "二";
                    break;
                case 3:
                    month1 = "三";
                    break;
                case 4:
                    month1 = "四";
                    break;
                case 5:
                    month1 = "五";
                    break;
                case 6:
                    month1 = "六";
                    break;
                case 7:
                    month1 = "七";
                    break;
                case 8:
                    month1 = "八";
                    break;
                case 9:
                    month1 = "九";
                    break;
                case 10:
                    month1 = "十";
                    break;
                case 11:
                    month1 = "十一";
                    break;
                case 12:
                    month1 = "十二";
                    break;
            }
        }

        return month1;
    }

    public static String getLastDay() {
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //下个月第一天
        ca.add(Calendar.MONTH, 1);
        ca.set(Calendar.DAY_OF_MONTH, 1);

        //往前一天即本月最后一天
        ca.add(Calendar.DAY_OF_MONTH, -1);
        String last = sdf.format(ca.getTime());
        // The fixed suffix turns the date into a yyyy-MM-dd HH:mm value for the month's last
        // minute.
        last += " 23:59";
        return last;
    }

    public static String getEffectTime(long toTime) {
        String time = "";
        Calendar ca = Calendar.getInstance();
        //一个月后的当前时间
        ca.add(Calendar.MONTH, 1);

        // The time left until toTime is measured against the same moment one month from now.
        long timefz = toTime - ca.getTimeInMillis();
        // A toTime exactly one month ahead, to the millisecond, gives 1个月.
        if (timefz == 0) {
            time = "1个月";
        } else if (timefz < 0) {
            // For less than a month, the remaining days are rounded up against the current time,
            // and a time already past gives 0天.
            timefz = toTime - System.currentTimeMillis();
            if (timefz <= 0) {
                time = "0天";
            } else {
                double day = Math.ceil((double) timefz / (1000.0 * 3600 * 24));
                time = (int) day + "天";
            }

        } else {
            // For a month or more, ca advances one month per step while it is not after toTime, so
            // onTime - 1 counts whole months. For toTime two and a half months away, ca passes
            // now+1 and now+2 months, onTime reaches 3, and the label is 2个月.
            int onTime = 1;
            while (toTime - ca.getTimeInMillis() >= 0) {
                onTime++;
                ca.add(Calendar.MONTH, 1);
            }
            time = (onTime - 1) + "个月";
        }
        return time;
    }

    public static String getBrowse(long timeMillis) {
        Date d = new Date(timeMillis);
        String s = "";
        //Date 转 Calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);

        // Today shows 上午 or 下午 plus HH:mm, yesterday shows 昨天, a day in the same week number as
        // yesterday shows its weekday name, and anything else shows yyyy/MM/dd.
        if (calendar.after(cal)) {
            // AM_PM picks the prefix while the time stays in 24-hour HH, so 15:20 shows as 下午
            // 15:20.
            int time = calendar.get(Calendar.AM_PM);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            if (time == Calendar.AM) {
                s = "上午 " + sdf.format(d);
            } else if (time == Calendar.PM) {
                s = "下午 " + sdf.format(d);
            }

        } else {
            cal.add(Calendar.DAY_OF_MONTH, -1);
            if (calendar.after(cal)) {
                s = "昨天";
            } else {
                // Only WEEK_OF_YEAR numbers are compared, with cal now holding yesterday's
                // midnight; the year is not checked.
                if (cal.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR)) {
                    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                        case 1:
                            s = "星期天";
                            break;
                        case 2:
                            s = "星期一";
                            break;
                        case 3:
                            s = "星期二";
                            break;
                        case 4:
                            s = "星期三";
                            break;
                        case 5:
                            s = "星期四";
                            break;
                        case 6:
                            s = "星期五";
                            break;
                        case 7:
                            s = "星期六";
                            break;
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    s = sdf.format(d);
                }
            }
        }
        return s;
    }

    public static String getBrowse1(long timeMillis) {
        Date d = new Date(timeMillis);
        String s = "";
        //Date 转 Calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);

        int time = calendar.get(Calendar.AM_PM);
        // Uses the same today test as getBrowse, and every earlier instant shows the full
        // yyyy/MM/dd HH:mm:ss.
        if (calendar.after(cal)) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            if (time == Calendar.AM) {
                s = "上午 " + sdf.format(d);
            } else if (time == Calendar.PM) {
                s = "下午 " + sdf.format(d);
            }
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            s = sdf.format(d);
        }
        return s;
    }

    public static void getLatelyThreeMonth(String[] months) {
        // Writes into the caller's array, which needs at least three slots: the current month,
        // then one and two months back, each as yyyy年MM月.
        Calendar now = Calendar.getInstance();
        months[0] = getYearAndMonth(now);
        now.add(Calendar.MONTH, -1);
        months[1] = getYearAndMonth(now);
        now.add(Calendar.MONTH, -1);
        months[2] = getYearAndMonth(now);
    }

    public static void getLatelyThreeMonth1(String[] months) {
        Calendar now = Calendar.getInstance();
        months[0] = getYearAndMonth(now);
        // Forward variant: the current month and the next two. Calendar.add rolls the year, so
        // from December the next entry is January of the following year.
        now.add(Calendar.MONTH, 1);
        months[1] = getYearAndMonth(now);
        now.add(Calendar.MONTH, 1);
        months[2] = getYearAndMonth(now);
    }

    private static String getYearAndMonth(Calendar time) {
        // Pads months below 10 with a leading zero, so month 3 prints 03月 and 11 prints 11月.
        return time.get(Calendar.YEAR) + "年" + ((time.get(Calendar.MONTH) + 1 <= 9) ? "0" + (time.get(Calendar.MONTH) + 1) : (time.get(Calendar.MONTH) + 1)) + "月";

    }

    /**
     * Function：返回（ 小时：分钟 ）
     */
    public static String getOrderCancelTime(Calendar time) {
        // Splits the time left until the given Calendar into hours and minutes, dropping seconds.
        long timeCompare = time.getTimeInMillis() - System.currentTimeMillis();
        String text = "";
        if (timeCompare != 0) {
            long timefz = time.getTimeInMillis() - System.currentTimeMillis();
            long ms = 1000;
            long minute = 60;
            long hour = minute * minute;//注意这里是定义成long型,不然中间计算会出现溢出

            // For 5,430,000 ms left, hour1 = 1, the remainder of 1,830,000 ms gives minute1 = 30,
            // and the text is 1小时30分.
            long hour1 = timefz / (hour * ms);

            timefz -= hour1 * hour * ms;

            long minute1 = timefz / (ms * minute);


            // Zero parts are left out, so less than a minute left gives an empty string. A past
            // time makes both parts zero or negative and also yields an empty string.
            text = (hour1 > 0 ? hour1 + "小时" : "") + (minute1 > 0 ? minute1 + "分" : "");
        }
        return text;
    }

    /**
     * Function：当卡券记录中，卡券预约时间在今年时显示（ xx月xx日 HH:mm）其他（xxxx年xx月xx日 HH:mm） 或者为空
     */
    public static String getCardRecordOrderTime(String orderTime) {
        String time = "";
        if (Utility.isNotEmpty(orderTime)) {
            // orderTime is parsed as yyyy-MM-dd HH:mm:ss in GMT+8, and an unparseable value
            // becomes 0.
            long timeToLong = stringToLong1(orderTime);
            Calendar order = Calendar.getInstance();
            order.setTimeInMillis(timeToLong);

            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());

            // Same-year times drop the year (MM月dd日 HH:mm); others show yyyy年MM月dd日 HH:mm.
            if (order.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                time = getTimeChinese2(timeToLong) + " " + TimeUtil.getHourAndMin(timeToLong);
            } else {
                time = getTimeChinese1(timeToLong) + " " + TimeUtil.getHourAndMin(timeToLong);
            }
        }
        return time;
    }

    public static void weChatBrowseGroup(WeChatBrowseEntity wxPre, WeChatBrowseEntity entity, long timeMillis, Calendar cal, Calendar now) {
        // The caller supplies reusable Calendars cal and now, both overwritten here, plus the
        // previous item in list order (null for the first).
        cal.setTimeInMillis(timeMillis);
        now.setTimeInMillis(System.currentTimeMillis());
        // now is set exactly to today's midnight, seconds and milliseconds included, so after()
        // splits today from yesterday without a leftover offset.
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (cal.after(now)) {
            entity.setGroupTitle("今天");
        } else {
            now.add(Calendar.DAY_OF_MONTH, -1);
            if (cal.after(now)) {
                entity.setGroupTitle("昨天");

                // For any item not from today, compareMonth may replace the day title with a month
                // title when it differs from the previous item's title.
                compareMonth(wxPre, entity, cal, now);
            } else {
                entity.setGroupTitle(cal.get(Calendar.MONTH) + 1 + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日");

                compareMonth(wxPre, entity, cal, now);
            }
        }

        // A header is shown (Y) only when the title differs from the previous item's. wxPre must
        // already carry a non-null title, since equals is called on it.
        if (wxPre != null && wxPre.getGroupTitle().equals(entity.getGroupTitle())) {
            entity.setIsGroupVis("N");
        } else {
            entity.setIsGroupVis("Y");
        }
    }

    private static void compareMonth(WeChatBrowseEntity wxPre, WeChatBrowseEntity entity, Calendar cal, Calendar now) {
        // Does nothing for the first item or when titles already match. Otherwise it buckets by
        // month against now, which holds yesterday's midnight: same year and month gives 本月, same
        // year gives the month alone, and other years give year plus month. E.g. with previous
        // title 今天, an item from yesterday gets 昨天, which differs, so it becomes 本月.
        if (wxPre != null && !wxPre.getGroupTitle().equals(entity.getGroupTitle())) {
            if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                entity.setGroupTitle("本月");
            } else if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                entity.setGroupTitle(cal.get(Calendar.MONTH) + 1 + "月");
            } else {
                entity.setGroupTitle(cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月");
            }
        }
    }

    public static String getPortDay(String days) {
        // Turns a day offset into a one-character prefix: 0 gives 今, 1 gives 明 and 2 gives 后.
        // Other numbers come back unchanged, empty input gives an empty string, and non-numeric
        // text makes Integer.parseInt throw NumberFormatException.
        if (Utility.isNotEmpty(days)) {
            int day = Integer.parseInt(days);
            if (day == 0) {
                days = "今";
            } else if (day == 1) {
                days = "明";
            } else if (day == 2) {
                days = "后";
            }
        } else {
            days = "";
        }
        return days;
    }

    public static String getDateParams(TSpecialDayVO catInfo) {
        // Builds a throwaway entity to reuse the birthday conversions. Empty type or year flags
        // default to solar and year-present, the special-day text is parsed to a millisecond
        // string, and that string is formatted back to display text; an unparseable date gives an
        // empty string.
        CustomerFileNameOrValueEntity entity = new CustomerFileNameOrValueEntity();
        entity.setBirthdayType(Utility.isNotEmpty(catInfo.getDateType()) ? Integer.parseInt(catInfo.getDateType()) : CustomerFileNameOrValueEntity.BIRTHDAY_SOLAR);
        entity.setBirthdayHaveYear(Utility.isNotEmpty(catInfo.getHaveYear()) ? Integer.parseInt(catInfo.getHaveYear()) : CustomerFileNameOrValueEntity.EXIST_YEAR);
        entity.setValue(TimeUtil.birthdayTextToTimeStamp(entity, catInfo.getSpecialDay()));
        return Utility.isNotEmpty(entity.getValue()) ? TimeUtil.getBirthdayText(Long.parseLong(entity.getValue()), entity.getBirthdayType(), entity.getBirthdayHaveYear()) : "";
    }

    public static void portListGroup(BirthdayCustomerEntity wxPre, BirthdayCustomerEntity entity, Calendar cal) {
        // cal is read only for the year-month title. An empty date sets it to 0, the epoch, and a
        // filled one is parsed as midnight in GMT+8 while cal reads its fields in its own zone.
        cal.setTimeInMillis(Utility.isNotEmpty(entity.getSpecialSunDate()) ? stringToLong(entity.getSpecialSunDate()) : 0);
        // 0 days gives 今日, up to 7 gives 近7日 (negative values included), and anything later gives
        // the year and month of the date.
        if (entity.getDays() == 0) {
            entity.setGroupTitle("今日");
        } else if (entity.getDays() <= 7) {
            entity.setGroupTitle("近7日");
        } else {
            entity.setGroupTitle(cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月");
        }

        // Same header rule as weChatBrowseGroup: entities must be passed in list order, and wxPre
        // must already have a non-null title.
        if (wxPre != null && wxPre.getGroupTitle().equals(entity.getGroupTitle())) {
            entity.setIsGroupVis("N");
        } else {
            entity.setIsGroupVis("Y");
        }
    }

    public static String liveTime(PromotionEntity items) {
        String text = "";
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(items.getLiveStartTime());
        Calendar live = Calendar.getInstance();
        live.setTimeInMillis(items.getLiveEndTime());
        // Only the day-of-month fields of start and end are compared. A match gives two lines,
        // MM月dd日（周X） and then HH:mm ~ HH:mm; otherwise both ends are shown as MM月dd日 HH:mm joined
        // by ~.
        if (cal.get(Calendar.DAY_OF_MONTH) == live.get(Calendar.DAY_OF_MONTH)) {
            String week = "周";
            if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
                week += "日";
            }
            if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
                week += "一";
            }
            if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
                week += "二";
            }
            if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
                week += "三";
            }
            if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
                week += "四";
            }
            if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
                week += "五";
            }
            if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
                week += "六";
            }
            text = TimeUtil.getTimeChinese2(items.getLiveStartTime()) + "（" + week + "）" + "\n" + TimeUtil.getSystemTimeHM(items.getLiveStartTime()) + " ~ " + TimeUtil.getSystemTimeHM(items.getLiveEndTime());
        } else {
            text = TimeUtil.getTimeChinese3(items.getLiveStartTime()) + " ~ " + TimeUtil.getTimeChinese3(items.getLiveEndTime());
        }
        return text;
    }
}
