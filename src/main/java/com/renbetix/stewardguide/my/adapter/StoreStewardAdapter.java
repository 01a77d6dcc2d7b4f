/*
 * Shows a list of guide profile rows in a RecyclerView, each with a round photo, a name and a
 * signature. The list is given at construction or swapped by upDataList. onCreateViewHolder
 * inflates one row and caches its child views in a ViewHolder, and onBindViewHolder fills them
 * from the TNewsDetailVO at that position. Taps and long presses go to an optional
 * OnItemClickLitener, which must be registered before rows are bound for those rows to react.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.info.entity.TNewsDetailVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.List;

public class StoreStewardAdapter extends RecyclerView.Adapter<StoreStewardAdapter.ViewHolder>{

    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Typed as Object, but every element must be a TNewsDetailVO because binding casts each one; a
     * null list fails in getItemCount.
     */
    private List<Object> list ;
    public StoreStewardAdapter(Context context, List<Object> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list ;
    }

    /**
     * Keeps the given list by reference and redraws every row, so later changes to that same list
     * only show after another notify.
     */
    public void upDataList(List<Object> list){
        this.list = list ;
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        final TNewsDetailVO storeHot = (TNewsDetailVO) list.get(i);
        if(!Utility.isEmpty(storeHot.getPhoto())){
            ImageUtils.setImageUrl(storeHot.getPhoto(),viewHolder.iv_steward_headPhoto,R.mipmap.default_small);
        }else{
            viewHolder.iv_steward_headPhoto.setImageResource(R.mipmap.head);
        }
        viewHolder.iv_steward_name.setText(storeHot.getName());
        viewHolder.iv_steward_introduce.setText(storeHot.getSignature());
        // Hides the divider only on the last row: with 5 items, row 4 hides it. The else branch is
        // needed because a recycled holder keeps the visibility set for its previous row.
        if (list.size()-1 == i){
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reads the position at tap time rather than using i, so the callback gets the
                    // row's current place even if items shifted without a rebind.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.store_stewardstory_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_steward_headPhoto = (CircleImageView) view.findViewById(R.id.iv_steward_headPhoto) ;
        holder.iv_steward_name = (TextView) view.findViewById(R.id.iv_steward_name) ;
        holder.iv_steward_introduce = (TextView) view.findViewById(R.id.iv_steward_introduce) ;
        holder.line = view.findViewById(R.id.line);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_steward_headPhoto ;
        TextView iv_steward_name ;
        TextView iv_steward_introduce ;
        View line ;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
