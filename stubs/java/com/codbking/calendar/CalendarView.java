// Stand-in for the codbking calendar view (github codbking/CalendarExaple, package com.codbking.calendar), which no
// registry serves here.
// One month as a grid of 6 weeks x 7 days (Sunday first), each cell made by the CaledarAdapter; days of the
// months before and after fill the first and last weeks. Lunar names come from the pickerview stand-in's table.
package com.codbking.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.utils.LunarCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }

    private final List<CalendarBean> beans = new ArrayList<>();
    private CaledarAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private View selectedView;

    public CalendarView(Context context, int year, int month) {
        super(context);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < 42; i++) {
            CalendarBean bean = new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            bean.week = c.get(Calendar.DAY_OF_WEEK) - 1;
            int shown = year * 12 + month;
            int own = bean.year * 12 + bean.moth;
            bean.mothFlag = own < shown ? -1 : own > shown ? 1 : 0;
            int[] lunar = LunarCalendar.solarToLunar(bean.year, bean.moth, bean.day);
            bean.chinaMonth = (lunar[3] == 1 ? "闰" : "") + ChinaDate.nStr1[lunar[1]];
            bean.chinaDay = ChinaDate.getChinaDate(lunar[2]);
            beans.add(bean);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int[] today = CalendarUtil.getYMD(new java.util.Date());
        for (int i = 0; i < beans.size(); i++) {
            final int position = i;
            final CalendarBean bean = beans.get(i);
            final View cell = adapter.getView(null, this, bean);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(cell);
                    if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, bean);
                }
            });
            addView(cell);
            if (bean.mothFlag == 0 && bean.year == today[0] && bean.moth == today[1] && bean.day == today[2]) {
                select(cell);
            }
        }
    }

    private void select(View cell) {
        if (selectedView != null) selectedView.setSelected(false);
        selectedView = cell;
        cell.setSelected(true);
    }

    /** Asks the adapter to fill every cell again. */
    public void rebind() {
        if (adapter == null) return;
        for (int i = 0; i < getChildCount() && i < beans.size(); i++) {
            adapter.getView(getChildAt(i), this, beans.get(i));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellW = width / 7;
        int cellH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) / 6 : cellW;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, cellH * 6);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (i % 7) * child.getMeasuredWidth();
            int y = (i / 7) * child.getMeasuredHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
