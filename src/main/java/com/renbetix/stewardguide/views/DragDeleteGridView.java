/*
 * A GridView that measures to its full content height and lets the user long-press an item and
 * drag a floating copy of it around the screen, reporting the item's position to a DeleteListener
 * once the copy's bottom edge reaches a given screen height. Each gesture starts in
 * onInterceptTouchEvent, which records the raw down point and re-arms the one-shot delete flag.
 * onItemLongClick then builds the copy in a separate window and switches to drag mode. Moves
 * reposition that window and test the threshold, and lifting or cancelling removes it and returns
 * to normal mode. Deletion fires only once setDeleteListener has been given a listener.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.GridView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.adapter.GoodsColorTagAdapter;

/**
 * 介绍：支持拖拽删除的GridView
 */

public class DragDeleteGridView extends GridView implements AdapterView.OnItemLongClickListener {
    /**
     * The long-pressed grid item; it is hidden while its floating copy is shown and made visible
     * again on delete or release.
     */
    private View view;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Offset of the finger inside the floating copy, so the copy does not jump under the finger:
     * with a down point at raw x 300, item left 100 and grid left 20, mX is 180, and a later raw x
     * of 350 places the copy at x 170.
     */
    private float mX;
    private float mY;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, captured here because onItemLongClick
     * receives no touch event.
     */
    private float mWindowX;
    private float mWindowY;
    private DeleteListener deleteListener;
    //是否删除,防止重复调用删除
    private boolean isDelete;

    /**
     * Floating copy added to the WindowManager; null whenever no drag window is shown.
     */
    private View dragView;
    //当前拖动的位置
    private int position;

    //当前模式，正常与拖动模式
    private int MODE_DRAG = 1;
    private int MODE_NORMAL = 2;
    /**
     * While this equals MODE_DRAG, further long presses are not consumed and touch moves drive the
     * floating copy.
     */
    private int mode;
    //屏幕高度
    private int screenHeight;

    public DragDeleteGridView(Context context) {
        this(context, null);
    }

    public DragDeleteGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragDeleteGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used to add, move and remove the floating copy, which lives in its own window rather
        // than in this view hierarchy.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setOnItemLongClickListener(this);
        initResource(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //修复GridView和ScrollView冲突问题，使其矛盾消失显示完整内容
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a measure spec can carry, since its top two
        // bits hold the mode, so the grid measures every row.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 设置屏幕高度，判断移出屏幕时删除view
     *
     * @param screenHeight
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * 设置删除监听
     *
     * @param deleteListener
     */
    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private void initResource(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragDeleteGridView);
        // Index 0 is the first attribute of the DragDeleteGridView styleable; MODE_NORMAL is used
        // when it is not set.
        mode = typedArray.getInt(0, MODE_NORMAL);

        typedArray.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Re-arms the one-shot delete for each new gesture; itemMove clears it after calling
            // the listener.
            isDelete = true;
            mWindowX = ev.getRawX();
            mWindowY = ev.getRawY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Already dragging, so the long press is not consumed and no second window is added.
        if (mode == MODE_DRAG) return false;
        this.view = view;
        this.position = position;
        mX = mWindowX - view.getLeft() - getLeft();
        mY = mWindowY - view.getTop() - getTop();
        initWindow();
        // Consuming the long press keeps an item click from following it.
        return true;
    }

    private void initWindow() {
        // Only the label of the pressed item's CheckedTextView is copied into the freshly inflated
        // item layout.
        if (null == dragView) {
            dragView = View.inflate(getContext(), R.layout.item_goods_color_tag, null);
            ((CheckedTextView)dragView.findViewById(R.id.mTextView)).setText(((CheckedTextView)view.findViewById(R.id.mTextView)).getText());
        }
        // The window starts at the pressed item's size and position within the grid's parent, and
        // the item itself is hidden so the copy appears to lift it out.
        if (null == layoutParams) {
            layoutParams = new WindowManager.LayoutParams();
            //type 表示出现的位置
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            //format 显示背景机构
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            // FLAG_NOT_FOCUSABLE 表示接收事件,但是不拦截事件(事件可以透过非实际区域传递过去)
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.width = view.getWidth();
            layoutParams.height = view.getHeight();
            layoutParams.x = view.getLeft() + getLeft();
            layoutParams.y = view.getTop() + getTop();
            view.setVisibility(INVISIBLE);
        }
        // addView runs on each call; closeWindow removes the view and clears dragView so the next
        // long press inflates a new one.
        mWindowManager.addView(dragView, layoutParams);
        mode = MODE_DRAG;
    }

    /**
     * 拖动时更新弹框位置，抬起时关闭弹框
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point was already recorded in onInterceptTouchEvent.
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    updateWindow(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like a lift so the floating window is removed however the gesture
            // ends.
            case MotionEvent.ACTION_CANCEL:
                if (mode == MODE_DRAG) {
                    closeWindow(event.getX(), event.getY());
                }
                break;
        }
        // Each event still reaches GridView, so scrolling keeps its normal handling.
        return super.onTouchEvent(event);
    }

    /**
     * 拖动view
     *
     * @param event
     */
    private void updateWindow(MotionEvent event) {
        if (mode == MODE_DRAG) {
            // The copy's new top-left is the finger's raw position minus the grab offset from
            // onItemLongClick.
            float x = event.getRawX() - mX;
            float y = event.getRawY() - mY;
            if (null != layoutParams) {
                //用layoutParams的位置参数 x,y 来调整新建弹框的位置
                layoutParams.x = (int) x;
                layoutParams.y = (int) y;
                //更新 window 弹框的位置
                mWindowManager.updateViewLayout(dragView, layoutParams);
            }
            Log.i("TAG", "ev.getRawY():" + event.getRawY() + "/mY : " + mY);
            itemMove(y);
        }
    }

    /**
     * 判断是否is删除
     *
     * @param y y轴滑动
     */
    private void itemMove(float y) {
        Log.i("TAG", "y : " + y + " , screenHeight : " + screenHeight);
        // This compares the bottom edge of the floating copy, in screen pixels, with screenHeight.
        // screenHeight stays 0 until setScreenHeight is called, and then any on-screen copy passes.
        if (y + view.getHeight() >= screenHeight && deleteListener != null && isDelete) {
            // Cleared before calling the listener so further moves in the same gesture do not
            // delete again, and so closeWindow skips its notifyDataSetChanged.
            isDelete = false;
            // Passes the adapter position captured at long press.
            deleteListener.delete(position);
            //显示对应Item
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * 关闭拖动view
     */
    private void closeWindow(float ex, float ey) {
        // Clearing dragView and layoutParams makes the next initWindow inflate a fresh copy and
        // take its size and position from the new item.
        if (dragView != null) {
            mWindowManager.removeView(dragView);
            dragView = null;
            layoutParams = null;
        }
        if (view != null) {
            view.setVisibility(VISIBLE);
            // isDelete still true means no delete fired in this gesture, so only then is the
            // adapter refreshed.
            if (getAdapter() instanceof GoodsColorTagAdapter && isDelete) {
                ((GoodsColorTagAdapter) getAdapter()).notifyDataSetChanged();
            }
        }
        // Back to normal so the next long press can start a new drag.
        mode = MODE_NORMAL;
    }

    /**
     * Receives the adapter position of the item dragged past the threshold, at most once per
     * gesture.
     */
    public interface DeleteListener {
        void delete(int index);
    }
}
