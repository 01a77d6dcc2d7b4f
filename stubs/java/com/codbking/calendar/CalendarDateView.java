// Stand-in for the codbking calendar view (github codbking/CalendarExaple, package com.codbking.calendar), which no
// registry serves here.
// A ViewPager of months, one CalendarView a page; the page in the middle is the current month.
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public class CalendarDateView extends ViewPager {

    private static final int MONTHS = 2400;

    private CaledarAdapter caledarAdapter;
    private CalendarView.OnItemClickListener onItemClickListener;
    private final int baseMonth;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        baseMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.caledarAdapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int month = baseMonth + position - MONTHS / 2;
                CalendarView page = new CalendarView(container.getContext(), month / 12, month % 12 + 1);
                page.setAdapter(caledarAdapter);
                page.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos, CalendarBean bean) {
                        if (onItemClickListener != null) onItemClickListener.onItemClick(view, pos, bean);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(MONTHS / 2, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Fills the shown cells again (e.g. after the marks the adapter draws have changed). */
    public void upDateRed() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) ((CalendarView) getChildAt(i)).rebind();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width / 7 * 6, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
