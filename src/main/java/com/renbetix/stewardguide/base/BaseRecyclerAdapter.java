/*
 * Adapts a list to a RecyclerView where a header, once set, takes adapter position 0 and shifts
 * every data row down by one. getItemViewType, onCreateViewHolder and onBindViewHolder route
 * position 0 to the header, and getItemCount and getRealPosition apply the same one-row offset.
 */
package com.renbetix.stewardguide.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with an optional header view at position 0. Subclasses create their rows
 * in onCreate and fill them in onBind, which gets the position in the list (header not counted).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Starts empty rather than null, and setList swaps a null argument for a new empty list, so
     * getItemCount has a list to size.
     */
    protected List<T> mData = new ArrayList<>();
    private View mHeaderView;
    private OnItemClickListener<T> mListener;

    public void setOnItemClickListener(OnItemClickListener<T> li) {
        mListener = li;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Keeps the caller's list (not a copy), so later changes to it show after notifyDataSetChanged.
     */
    public void setList(List<T> datas) {
        mData = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The header is the single View given to setHeaderView wrapped in a Holder; every other
        // view type goes to the subclass's onCreate.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example with a header: adapter position 3 binds mData.get(2); without one it binds
        // mData.get(3).
        final int pos = mHeaderView == null ? position : position - 1;
        final T data = mData.get(pos);
        onBind(viewHolder, pos, data);
        if (mListener != null) {
            // pos and data are captured when the row is bound, so a click reports the row as of
            // its last bind, and a listener set later reaches only rows bound after it.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(pos, data);
                }
            });
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position with the same header offset as onBindViewHolder, so with a
        // header the header row itself gives -1.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // With a header and 5 items this returns 6.
        return mHeaderView == null ? mData.size() : mData.size() + 1;
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, final int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, T data);

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
