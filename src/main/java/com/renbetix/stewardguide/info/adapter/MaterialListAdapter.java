package com.renbetix.stewardguide.info.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.info.entity.MaterialEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;

import java.util.List;

/**
 * 类描述:投放资料适配器
 **/

public class MaterialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to resolve the context for the ImageUtils calls in onBindViewHolder.
     */
    private Context context;
    private List<MaterialEntity> list;
    private MaterialListAdapter.OnItemClickListener listener;//点击事件
    /**
     * Edge length, in pixels, of each square image cell. It is applied once per holder in the
     * ViewHolder constructor.
     */
    private int width;
    private int resource;//列表项布局

    /**
     * 类描述：加载点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * list is read on every bind and count, so it must be non-null. width and resource stay fixed
     * for the adapter's life.
     */
    public MaterialListAdapter(Context context, List<MaterialEntity> list, int width, int resource) {
        this.context = context;
        this.list = list;
        this.width = width;
        this.resource = resource;
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(MaterialListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, null);
        return new ViewHolder(view);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Only rows bound after setOnItemClickListener get a click handler, so set the listener
        // before the adapter is attached.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so a row
                    // that has moved since binding reports where it is now.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }
        if (holder instanceof MaterialListAdapter.ViewHolder) {
            MaterialListAdapter.ViewHolder vh = (MaterialListAdapter.ViewHolder) holder;
            MaterialEntity entity = list.get(position);
            // detailList must be non-null. All three slots are assigned on every bind, with an
            // empty string where the list is short, so a recycled row never skips a slot.
            List<String> detailList = entity.getDetailList();
            //加载图片
            ImageUtils.setImageUrlCir(context, (detailList.size() > 0) ? detailList.get(0) : "", vh.iv_img1, 0, 4f);
            ImageUtils.setImageUrlCir(context, (detailList.size() > 1) ? detailList.get(1) : "", vh.iv_img2, 0, 4f);
            ImageUtils.setImageUrlCir(context, (detailList.size() > 2) ? detailList.get(2) : "", vh.iv_img3, 0, 4f);
            vh.tv_time.setText(TimeUtil.getTime8(entity.getUpdateDate()));
            vh.tv_material_name.setText(entity.getTitle());
            // Every branch sets the text, so a recycled row never keeps the previous count. Total
            // 150 gives "共99+张" whatever the image count. Total 5 with 2 images gives empty text.
            // Total 5 with 3 images gives "共5张".
            if (entity.getTotal() > 99) {
                vh.tv_number.setText("共99+张");
            } else if (detailList.size() < 3){
                vh.tv_number.setText("");
            }else {
                vh.tv_number.setText("共" + entity.getTotal() + "张");

            }
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 类描述：内部类，用于定义加载视图
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img1)
        ImageView iv_img1;
        @BindView(R.id.iv_img2)
        ImageView iv_img2;
        @BindView(R.id.iv_img3)
        ImageView iv_img3;
        @BindView(R.id.tv_material_name)
        TextView tv_material_name;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.mRelativeLayout_img3)
        RelativeLayout mRelativeLayout_img3;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // LinearLayout.LayoutParams assume each view's parent is a LinearLayout. With width
            // 200, each cell becomes 200×200 px. The third image is sized through its
            // RelativeLayout wrapper.
            iv_img1.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            iv_img2.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            mRelativeLayout_img3.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        }
    }
}
