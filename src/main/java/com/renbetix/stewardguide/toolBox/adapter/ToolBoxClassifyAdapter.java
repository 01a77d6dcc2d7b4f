/*
 * RecyclerView adapter for tool box category tiles, each showing an icon resource and a title from
 * a ToolBoxInitDataEntity. The tile at selectPosition gets rounded corners and a shadow, and the
 * others are drawn flat. A click reports the position and the entity's content type to an
 * OnItemClickListener. setSelectPosition only stores the index, so the caller must also refresh
 * the adapter for the highlight to move. Click handlers are attached only while a listener is set.
 */
package com.renbetix.stewardguide.toolBox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxInitDataEntity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

/**
 * 工具箱分类
 *
 */
public class ToolBoxClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 初始化列表数据
     */
    private List<ToolBoxInitDataEntity> initDataEntityList;

    /**
     * The list is kept by reference. Changes the caller makes to it show up after a refresh, and a
     * null list fails in getItemCount.
     */
    public ToolBoxClassifyAdapter(List<ToolBoxInitDataEntity> initDataEntityList) {
        this.initDataEntityList = initDataEntityList;
    }

    /**
     * 选中位置
     */
    private int selectPosition = 0;

    /**
     * 设置选中位置
     *
     * @param selectPosition
     */
    public void setSelectPosition(int selectPosition) {
        // Nothing is refreshed here; rows show the new selection only when they are bound again.
        this.selectPosition = selectPosition;
    }

    /**
     * Stays null until set; while null, bound tiles get no new click handler.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool_box_classify, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // When no listener is set, a recycled tile keeps whatever click handler it was given
        // earlier, because nothing clears it.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is looked up at click time from the position captured when the
                    // tile was bound.
                    ToolBoxInitDataEntity tbe = initDataEntityList.get(position);
                    mListener.onItemClick(position, tbe.getContentType());
                }
            });
        }
        if (holder instanceof ViewHolder) {
            ToolBoxInitDataEntity tbe = initDataEntityList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.iv_icon.setImageResource(tbe.getIconResource());
            viewHolder.tv_title.setText(tbe.getIconTitle());
            // For the selected tile, setRadiusAndShadow gets a 6dp corner radius, a 10dp shadow
            // elevation and a shadow alpha of 0.4.
            if (position == selectPosition) {
                viewHolder.mLinearLayout.setRadiusAndShadow(MeasureWidthUtils.dp2px(6), MeasureWidthUtils.dp2px(10), 0.4f);
            } else {
                // The reset to no radius and no shadow is needed because holders are recycled.
                // Without it, a tile that was once selected would keep its highlight.
                viewHolder.mLinearLayout.setRadiusAndShadow(0, 0, 1.0f);
            }
        }
    }

    @Override
    public int getItemCount() {
        return initDataEntityList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.mLinearLayout)
        QMUILinearLayout mLinearLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped position and that entity's getContentType value.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int contentType);
    }

}
