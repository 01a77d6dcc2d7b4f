/*
 * Shows a list of picture paths or URLs as a four-column RecyclerView grid whose cells are built
 * in code, and keeps that list in mData in display order. Drags handled by an ItemTouchHelper
 * reorder mData and the adapter together. The trailing plus cell is never draggable and never a
 * drop target. Every setter changes a field and then rebinds all cells, because onBindViewHolder
 * reads mData and the flags directly. Clicks are only reported to the Delegate; adding or removing
 * pictures is left to the caller through addMoreData, setData or removeItem.
 */
package com.renbetix.stewardguide.system.draggable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of up to maxItemCount pictures (paths or URLs) that can be put in order by dragging;
 * each has a delete button, and a "+" cell after them adds more. The Delegate is told of the
 * clicks. With setImgClassifyVis(true) the first two cells are labelled 封面图 and 吊牌图.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {

    /**
     * Columns in the grid; getItemWidth divides the usable width by it, so every cell is a square
     * of that side.
     */
    private static final int SPAN_COUNT = 4;

    /**
     * Backing list of pictures in display order; the adapter keeps no copy, so every change to it
     * must be followed by a notify call.
     */
    private final ArrayList<String> mData = new ArrayList<>();
    private final PhotoAdapter mAdapter = new PhotoAdapter();
    private Delegate mDelegate;
    /**
     * Upper bound on pictures; addMoreData stops at it and the plus cell is hidden once it is
     * reached.
     */
    private int mMaxItemCount = 9;
    private boolean mPlusEnable = true;
    private boolean mCloseVis = true;
    private boolean mImgClassifyVis = false;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(false);
        setAdapter(mAdapter);
        // Dragging is allowed in all four directions and swiping is off (0), so onSwiped is never
        // called.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                // The plus cell returns no movement flags, so it cannot be picked up.
                if (mAdapter.isPlusItem(viewHolder.getAdapterPosition())) {
                    return 0;
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Refuses a drop onto the plus cell, which keeps it last, and refuses positions of
                // -1 (NO_POSITION), which occur while the adapter is updating.
                if (mAdapter.isPlusItem(to) || from < 0 || to < 0) {
                    return false;
                }
                // Moves one entry: with [A, B, C], moving from 0 to 2 removes A, giving [B, C],
                // then inserts it at 2, giving [B, C, A]; notifyItemMoved keeps the adapter's
                // positions in step with mData.
                mData.add(to, mData.remove(from));
                mAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Labels depend on position, so once the drag ends all cells are rebound to put
                // 封面图 and 吊牌图 on whatever now sits first and second.
                if (mImgClassifyVis) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Pictures already beyond a lowered limit are kept; the new limit only hides the plus cell and
     * stops further additions.
     */
    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        mAdapter.notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    /**
     * 是否显示（可点击）加号
     */
    public void setPlusEnable(boolean plusEnable) {
        mPlusEnable = plusEnable;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除按钮是否可见
     */
    public void setCloseVis(boolean closeVis) {
        mCloseVis = closeVis;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 前两张图是否标出封面图、吊牌图
     */
    public void setImgClassifyVis(boolean imgClassifyVis) {
        mImgClassifyVis = imgClassifyVis;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds pictures after the ones there are (beyond maxItemCount they are dropped).
     */
    public void addMoreData(List<String> data) {
        // Null is ignored; with a limit of 9 and 7 pictures present, a list of 5 adds only its
        // first 2.
        if (data != null) {
            for (String s : data) {
                if (mData.size() >= mMaxItemCount) {
                    break;
                }
                mData.add(s);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setData(List<String> data) {
        // Clears first, so the new list also passes through the limit in addMoreData.
        mData.clear();
        addMoreData(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The pictures in their current order.
     */
    public ArrayList<String> getData() {
        // Returns the backing list itself, in dragged order; the Delegate callbacks receive the
        // same list.
        return mData;
    }

    public void removeItem(int position) {
        // Positions out of range are ignored.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The number of pictures (the "+" cell not counted).
     */
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The width of one cell in pixels.
     */
    public int getItemWidth() {
        // Before layout the view's width is 0, so the screen width is used instead; on a 1080 px
        // screen with no padding a cell is 270 px.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return (width - getPaddingLeft() - getPaddingRight()) / SPAN_COUNT;
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);
    }

    /**
     * Holds the four stacked children of one cell so that binding can switch them without lookups.
     */
    private class PhotoHolder extends ViewHolder {
        final ImageView image;
        final TextView delete;
        final TextView label;
        final TextView plus;

        PhotoHolder(FrameLayout cell, ImageView image, TextView delete, TextView label, TextView plus) {
            super(cell);
            this.image = image;
            this.delete = delete;
            this.label = label;
            this.plus = plus;
        }
    }

    private class PhotoAdapter extends Adapter<PhotoHolder> {

        /**
         * The plus cell, when shown, is always the one right after the last picture.
         */
        boolean isPlusItem(int position) {
            return position == mData.size();
        }

        @Override
        public int getItemCount() {
            // The plus cell shows only while it is enabled and the limit is not reached: 9
            // pictures with a limit of 9 give 9 cells, and 8 give 9 cells.
            boolean showPlus = mPlusEnable && mData.size() < mMaxItemCount;
            return mData.size() + (showPlus ? 1 : 0);
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = getResources().getDisplayMetrics().density;
            // Every cell gets the same square size when it is created, and binding never changes
            // it.
            int size = getItemWidth();
            // Padding is 4 dp on each side; at density 3 that is 12 px.
            int pad = (int) (4 * density);
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new LayoutParams(size, size));
            cell.setPadding(pad, pad, pad, pad);

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView plus = new TextView(context);
            plus.setText("+");
            plus.setTextSize(30);
            plus.setTextColor(0xFF999999);
            plus.setGravity(Gravity.CENTER);
            GradientDrawable plusBg = new GradientDrawable();
            plusBg.setColor(0xFFF5F5F5);
            plusBg.setStroke(Math.max(1, (int) density), 0xFFCCCCCC);
            plus.setBackgroundDrawable(plusBg);
            // Children are added in the order image, plus, label, delete, and later ones draw on
            // top, so the label and the delete button lie over the picture.
            cell.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView label = new TextView(context);
            label.setBackgroundResource(R.mipmap.img_classify);
            label.setTextColor(Color.WHITE);
            label.setTextSize(10);
            label.setGravity(Gravity.CENTER);
            label.setPadding(2, 2, 2, 2);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setTextSize(12);
            delete.setGravity(Gravity.CENTER);
            GradientDrawable deleteBg = new GradientDrawable();
            deleteBg.setShape(GradientDrawable.OVAL);
            deleteBg.setColor(0x99000000);
            delete.setBackgroundDrawable(deleteBg);
            // The delete button is an 18 dp circle in the top right corner.
            int deleteSize = (int) (18 * density);
            cell.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.RIGHT));
            return new PhotoHolder(cell, image, delete, label, plus);
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position) {
            // Cells are reused for both kinds, so each branch sets the visibility of every child.
            if (isPlusItem(position)) {
                holder.plus.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
                holder.label.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            // The position is read at click time because the cell may have moved
                            // since it was bound.
                            mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, holder.getAdapterPosition(), mData);
                        }
                    }
                });
                return;
            }
            holder.plus.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            ImageUtils.setImageUrl(mData.get(position), holder.image, R.mipmap.default_small);
            holder.delete.setVisibility(mCloseVis ? View.VISIBLE : View.GONE);
            if (mImgClassifyVis && position < 2) {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(position == 0 ? "封面图" : "吊牌图");
            } else {
                holder.label.setVisibility(View.GONE);
            }
            // The layout removes nothing itself; the Delegate decides, for example by calling
            // removeItem. The range check skips clicks on a cell that is being removed or moved.
            holder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mDelegate != null && pos >= 0 && pos < mData.size()) {
                        mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, mData.get(pos), mData);
                    }
                }
            });
            // Tapping the picture reports its current position and its path.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mDelegate != null && pos >= 0 && pos < mData.size()) {
                        mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, mData.get(pos), mData);
                    }
                }
            });
        }
    }
}
