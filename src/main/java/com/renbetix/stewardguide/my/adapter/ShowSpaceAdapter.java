/*
 * Shows space product pictures in a RecyclerView as square cells half the screen wide, loading the
 * picOne picture of each item. onCreateViewHolder inflates and sizes the image, and
 * onBindViewHolder loads its URL. If a listener was set, onBindViewHolder also wires click and
 * long click to report the holder's current layout position. The context must be a BaseActivity.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.my.entity.TPersonSpaceProductEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;

import java.util.List;

public class ShowSpaceAdapter extends RecyclerView.Adapter<ShowSpaceAdapter.ViewHolder> {
    private List<TPersonSpaceProductEntity> list;
    private Context context;
    private BaseActivity activity;
    private LayoutInflater mInflater;//布局装载器对象
    /**
     * Must be set before rows are bound; rows bound while it is null get no handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;


    public ShowSpaceAdapter(Context context, List<TPersonSpaceProductEntity> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        activity = ((BaseActivity)context);
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_certificate_listview, parent, false);//整个item的Layout
        ViewHolder viewHolder = new ViewHolder(view);
        // The image is looked up here rather than in the holder constructor, so only holders
        // created by this method have it set.
        viewHolder.certificate = (ImageView) view.findViewById(R.id.certificate);
        int width = MeasureWidthUtils.measure(activity);//屏幕宽度
        // A square of half the screen width; a width of 1080 gives 540 by 540.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/2, width/2);
        viewHolder.certificate.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageUtils.setImageUrl(list.get(position).getPicOne(), holder.certificate, R.mipmap.default_small);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time, so it reflects moves made after the row was
                    // bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view may also
                    // deliver its normal click when the finger lifts.
                    return false;
                }
            });
        }

    }
    public class ViewHolder extends  RecyclerView.ViewHolder{

        ImageView certificate;
        public ViewHolder(View itemView){
            super(itemView);

        }
    }

    //define interface
    public interface OnItemClickLitener {

        /**
         * Both callbacks receive the row view and its layout position.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
