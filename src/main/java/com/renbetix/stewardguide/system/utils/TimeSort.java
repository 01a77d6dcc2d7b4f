/*
 * Orders HolidaysVO items ascending by their getDays() value, compared numerically through
 * BigDecimal; getInstance returns a new comparator on every call.
 */
package com.renbetix.stewardguide.system.utils;

import com.renbetix.stewardguide.maintain.entity.HolidaysVO;

import java.math.BigDecimal;
import java.util.Comparator;

public class TimeSort implements Comparator<HolidaysVO> {
    public static TimeSort  getInstance(){

        return  new  TimeSort();
    }
    @Override
    public int compare(HolidaysVO first, HolidaysVO second) {

         BigDecimal  decimal1 =  new BigDecimal(first.getDays());
         BigDecimal  decimal2 =  new BigDecimal(second.getDays());
        return  decimal1.compareTo(decimal2);
    }
}
