// Stand-in for the codbking calendar view (github codbking/CalendarExaple, package com.codbking.calendar), which no
// registry serves here.
package com.codbking.calendar;

/** One day cell of the month grid. */
public class CalendarBean {

    public int year;
    /** month 1-12 */
    public int moth;
    public int day;
    /** day of the week, 0 Sunday to 6 Saturday */
    public int week;
    /** -1 a day of the month before, 0 of the month shown, 1 of the month after */
    public int mothFlag;
    /** lunar month name, e.g. "正月" */
    public String chinaMonth;
    /** lunar day name, e.g. "初一" */
    public String chinaDay;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }
}
