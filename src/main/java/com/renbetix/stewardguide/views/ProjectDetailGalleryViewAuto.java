/*
 * An endlessly looping carousel of project target cards with page dots and timed auto-advance.
 * start stores the data, builds one card view per target, installs an adapter that reports a huge
 * count and maps positions back by modulo, then creates the dots and starts the timer. A Timer
 * posts messages to a Handler that steps the gallery right, touches pause the timer until release,
 * and each selection change moves the lit dot. start must run before upDataList or startTimer,
 * since they read state that start sets up.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.targetProject.entity.ProjectTargetEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectTargetValueEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动轮播图控件
 * 并且循环
 */

public class ProjectDetailGalleryViewAuto extends Gallery implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {

    /**
     * Passed as the height of each progress bar in the started-project card layout.
     */
    private int width;
    private int curIndex = 0, oldIndex = 0;  //当前与上一个位置，用于显示小圆点
    private Context mContext;  //上下文对象

    /**
     * The auto-advance interval in milliseconds; zero or less keeps the timer from starting.
     */
    private int mSwitchTime;  //切换时间间隔
    /**
     * Null whenever auto-advance is stopped; startTimer only creates a timer when this is null, so
     * repeated calls don't stack timers.
     */
    private Timer mTimer;      //定时器对象
    private MyOnItemClickListener mMyOnItemClickListener;   //事件监听对象
    private LinearLayout mOvalLayout; //放置圆点的View
    private AdAdapter adapter;   //适配器

    /**
     * One prebuilt view per target, reused by the adapter for every virtual position that maps to
     * it.
     */
    private List<View> itemList;  //放置轮播图片的View的集合

    private List<ProjectTargetValueEntity> targetList;  //目标值列表
    private ProjectTargetEntity targetEntity;

    public ProjectDetailGalleryViewAuto(Context context) {
        super(context);
    }

    public ProjectDetailGalleryViewAuto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProjectDetailGalleryViewAuto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param context    上下文对象
     * @param targetList 目标值列表
     * @param switchTime 间隔时间
     * @param ovalLayout 放置轮播圆点的View
     */
    public void start(Context context, ProjectTargetEntity targetEntity, List<ProjectTargetValueEntity> targetList, int switchTime, LinearLayout ovalLayout, int width) {
        // The fields are assigned first because initItems reads the context, entity, list and
        // width.
        mContext = context;
        this.targetEntity = targetEntity;
        this.targetList = targetList;
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        this.width = width;
        initItems();
        createAdapter();
        setListener();

        setSoundEffectsEnabled(false);
        setAnimationDuration(700);
        // Full alpha keeps neighbouring cards from being dimmed, and zero spacing makes them
        // touch.
        setUnselectedAlpha(1.0f);
        setSpacing(0);
        // The dots are built before the first selection, which onItemSelected reports on them.
        initOvalLayout();
        // Start near the middle of the virtual count, rounded down to a multiple of the item count
        // so it lands on item 0 and both directions can be swiped. With 4 items: MAX_VALUE/2 =
        // 1073741823, /4*4 = 1073741820. An empty list keeps the default selection.
        if (itemList.size() > 0) {
            setSelection(getCount() / 2 / itemList.size() * itemList.size());
        }
        setFocusableInTouchMode(true);

        startTimer();
    }


    /**
     * 初始化列表
     */
    private void initItems() {
        itemList = new ArrayList<>();
        for (int position = 0; position < targetList.size(); position++) {
            View item;
            // Project status "0" gets the not-started card with target rate and date range; any
            // other status gets the progress-bar card.
            if (targetEntity.getProjectStatus().equals("0")) {
                item = getProjectStatusStyleOne(targetList.get(position));
            } else {
                item = getProjectStatusStyleTwo(targetList.get(position));
            }
            itemList.add(item);
        }

    }

    /**
     * 获取没开始活动中的视图
     *
     * @param targetInfo
     * @return
     */
    private View getProjectStatusStyleOne(ProjectTargetValueEntity targetInfo) {
        View item = View.inflate(mContext, R.layout.item_project_detail_gallery, null);

        TextView projectTitle = item.findViewById(R.id.tv_project_name);
        TextView projectTargetValue = item.findViewById(R.id.tv_project_target);
        TextView projectTargetDesc = item.findViewById(R.id.tv_project_target_text);
        TextView projectTime = item.findViewById(R.id.tv_project_time);


        projectTitle.setText(targetEntity.getProjectName());
        projectTime.setText(TimeUtil.getTime2(targetEntity.getBeginDate()) + "至" + TimeUtil.getTime2(targetEntity.getEndDate()));

        projectTargetValue.setText(targetInfo.getTargetRate() + "%");

        projectTargetDesc.setText(targetInfo.getTargetDesc());
        return item;
    }

    /**
     * 获取已经开始活动中的视图
     *
     * @param targetInfo
     * @return
     */
    private View getProjectStatusStyleTwo(ProjectTargetValueEntity targetInfo) {
        View item = View.inflate(mContext, R.layout.item_project_detail_gallery_start, null);

        ProjectDetailProgressBar projectDetailProgressBar = item.findViewById(R.id.projectProgress);
        TextView projectTitle = item.findViewById(R.id.tv_project_name);

        projectDetailProgressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
        projectDetailProgressBar.setText(targetInfo.getCurrentRate() + "", true);

        projectDetailProgressBar.setTargetValue(targetInfo.getTargetRate() + "");

        projectDetailProgressBar.setTargetDesc(targetInfo.getTargetDesc());
        projectDetailProgressBar.setProjectType(targetEntity.getProjectType());

        projectTitle.setText(targetEntity.getProjectName());
        return item;
    }

    private void createAdapter() {
        adapter = new AdAdapter();
        setAdapter(adapter);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        setOnItemClickListener(this);
        setOnTouchListener(this);
        setOnItemSelectedListener(this);
    }


    /**
     * Rebuilds the cards and dots from a new list while keeping the same project entity. The timer
     * is only restarted once start has created the adapter, and a timer that is already running is
     * left as it is.
     */
    public void upDataList(List<ProjectTargetValueEntity> targetList) {
        this.targetList = targetList;
        initItems();
        initOvalLayout();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            startTimer();
        }
    }

    private void initOvalLayout() {
        // Fewer than two items get no dots, which matches the adapter, since it stops looping
        // then.
        if (mOvalLayout != null && itemList.size() < 2) {
            mOvalLayout.removeAllViews();
        } else {
            if (mOvalLayout != null) {
                mOvalLayout.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MeasureWidthUtils.dp2px(8), MeasureWidthUtils.dp2px(8));
                // The 8 dp dots are spaced by a 12 pixel right margin, because setMargins takes
                // raw pixels.
                params.setMargins(0, 0, 12, 0);
                for (int position = 0; position < itemList.size(); position++) {
                    ImageView oval = new ImageView(mContext);
                    oval.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    oval.setLayoutParams(params);
                    oval.setBackgroundResource(R.drawable.navigation_selector);
                    oval.setEnabled(false);
                    mOvalLayout.addView(oval);
                }
                // The first dot is lit and oldIndex is reset, so the next selection turns off the
                // right dot.
                mOvalLayout.getChildAt(0).setEnabled(true);
                oldIndex = 0;
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any fling moves exactly one card, whatever its speed: key 21 is DPAD_LEFT, chosen when
        // the finger ends more than 50 pixels right of where it started, and otherwise key 22,
        // DPAD_RIGHT, moves forward.
        boolean isScrollingLeft = isScrollingLeft(e1, e2);
        this.onKeyDown(isScrollingLeft ? 21 : 22, null);
        return true;
    }

    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX() + 50;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //监听图片的触摸事件，如果手抬起的时候，开启定时器，准备滚动；如果按下的时候，停止图片滚动。
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startTimer();
        } else {
            stopTimer();
        }
        // Returning false lets the gallery still handle the same touch for scrolling, flinging and
        // clicks.
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long handler) {
        //同步小圆点指示器
        curIndex = (position) % itemList.size();
        // curIndex is the virtual position folded into the item range, so with 4 items position
        // 1073741821 gives 1. Dots only exist for two or more items, hence the size check.
        if (mOvalLayout != null && itemList.size() > 1) {
            mOvalLayout.getChildAt(oldIndex).setEnabled(false);
            mOvalLayout.getChildAt(curIndex).setEnabled(true);
            oldIndex = curIndex;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //监听图片的点击事件
        if (mMyOnItemClickListener != null) {
            // Reports the folded item index rather than the huge adapter position, so listeners
            // can index the target list directly.
            mMyOnItemClickListener.onItemClick(curIndex);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * 设置监听器的公用方法
     */
    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.mMyOnItemClickListener = listener;
    }

    public interface MyOnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 带有回调函数的Handler对象，用来实现图片的切换功能
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //继续滚动图片
            onScroll(null, null, 1, 0);
            // DPAD_RIGHT advances one card with the gallery's animation, the same step a right key
            // press would take.
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    };

    /**
     * 图片滚动适配器
     */
    class AdAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With two or more items the count is Integer.MAX_VALUE, so scrolling never reaches an
            // end; zero or one item uses the real count and does not loop.
            return itemList.size() < 2 ? itemList.size() : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Positions wrap onto the prebuilt views, so position 1073741825 with 4 items shows
            // item 1; convertView is ignored because every card already exists.
            return itemList.get(position % itemList.size());
        }
    }

    /**
     * 暂停定时器
     */
    public void stopTimer() {
        if (mTimer != null) {
            // A cancelled Timer can't be scheduled again, so the field is cleared and startTimer
            // makes a fresh one.
            mTimer.cancel();    //销毁定时器
            mTimer = null;
        }
    }

    /**
     * 开始定时器
     */
    public void startTimer() {
        // This needs a stopped timer, at least two items and a positive interval; the first tick
        // comes one interval after starting, then one per interval.
        if (mTimer == null && itemList.size() > 1 && mSwitchTime > 0) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //通知handler切换到下一张
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }, mSwitchTime, mSwitchTime);
        }
    }
}
