// Stand-in for QMUI Android (com.qmuiteam.qmui 1.x, support-library era): served only as 2.x on androidx, which
// cannot sit beside the support library here.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs taken from a ViewPager's page titles, with an indicator under (or over) the selected tab.
 * Tapping a tab calls the OnTabClickListener when one is set, else selects that page.
 */
public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int mode = MODE_FIXED;
    private int itemSpace;
    private boolean hasIndicator = true;
    private boolean indicatorTop;
    private boolean indicatorWidthAdjustContent = true;
    private int normalColor = 0xFF999999;
    private int selectedColor = 0xFF2396FF;
    private int selected = -1;
    private OnTabClickListener onTabClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(canvas);
            }
        };
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setWillNotDraw(false);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        itemSpace = dp(16);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * useAdapterTitle is ignored: tabs always come from the adapter's page titles, unlike QMUI,
     * where false keeps tabs added by hand.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        this.viewPager = pager;
        this.adapter = pager == null ? null : pager.getAdapter();
        if (adapter != null) adapter.registerDataSetObserver(observer);
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (viewPager != null) select(position);
                }
            });
        }
        rebuild();
    }

    private void rebuild() {
        container.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding(dp(4), dp(10), dp(4), dp(10));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(index);
                    } else if (viewPager != null) {
                        viewPager.setCurrentItem(index);
                    }
                    select(index);
                }
            });
            LinearLayout.LayoutParams lp;
            if (mode == MODE_FIXED) {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                lp.leftMargin = i == 0 ? 0 : itemSpace;
            }
            container.addView(tab, lp);
        }
        selected = -1;
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int index) {
        if (index < 0 || index >= container.getChildCount()) return;
        selected = index;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == index ? selectedColor : normalColor);
        }
        final View tab = container.getChildAt(index);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
            }
        });
        container.invalidate();
    }

    private void drawIndicator(Canvas canvas) {
        if (!hasIndicator || selected < 0 || selected >= container.getChildCount()) return;
        TextView tab = (TextView) container.getChildAt(selected);
        float left = tab.getLeft(), right = tab.getRight();
        if (indicatorWidthAdjustContent) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        int h = dp(2);
        int top = indicatorTop ? 0 : container.getHeight() - h;
        indicatorPaint.setColor(selectedColor);
        canvas.drawRect(left, top, right, top + h, indicatorPaint);
    }

    public void setMode(int mode) {
        this.mode = mode;
        setFillViewport(mode == MODE_FIXED);
        rebuild();
    }

    public void setItemSpaceInScrollMode(int space) {
        this.itemSpace = space;
        if (mode == MODE_SCROLLABLE) rebuild();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        container.invalidate();
    }

    /** @param isTop true puts the indicator over the tabs, false under them */
    public void setIndicatorPosition(boolean isTop) {
        this.indicatorTop = isTop;
        container.invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        this.indicatorWidthAdjustContent = adjust;
        container.invalidate();
    }

    public void setDefaultNormalColor(int color) {
        this.normalColor = color;
        select(selected);
    }

    public void setDefaultSelectedColor(int color) {
        this.selectedColor = color;
        select(selected);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }
}
