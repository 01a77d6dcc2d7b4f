/*
 * RecyclerView adapter that draws one ring-progress item per question stage, labelled with the
 * stage name. onCreateViewHolder inflates item_client_file and caches the ring and two text views.
 * onBindViewHolder colours and fills the ring according to the stage type. An optional listener,
 * set through setOnItemClickLitener, is attached to each row at bind time and receives the row's
 * current layout position.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.RoundProgressBar;
import com.renbetix.stewardguide.bean.QuestionStageVO;

import java.util.List;

/**
 * 客户档案的适配器
 */
public class ClientFileAdapter extends RecyclerView.Adapter<ClientFileAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<QuestionStageVO> list;


    public ClientFileAdapter(Context context, List<QuestionStageVO> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    // 接口
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * The listener is only read in onBindViewHolder. Rows bound before it is set get no click
     * handling until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Null means rows get no click or long-click handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(
                R.layout.item_client_file, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.roundProgressBar = (RoundProgressBar) itemView.findViewById(R.id.roundProgressBar);
        viewHolder.name = (TextView) itemView.findViewById(R.id.name);
        viewHolder.number = (TextView) itemView.findViewById(R.id.number);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //根据不同的条件显示不同的颜色，灰色为已完成阶段和当前阶段，金黑为未完成阶段
        QuestionStageVO vo = list.get(position);
        // The text colour is set the same on every bind, whatever the stage type.
        viewHolder.roundProgressBar.setTextColor(Color.rgb(198, 156, 109));
        viewHolder.name.setText(vo.getStageName());
        viewHolder.number.setText("G+");

        // Type "0" gets a full grey ring in style 1 with the "G+" label shown. Type "1" gets a
        // gold ring at getPercent in style 0 with the label hidden. Any other type leaves the ring
        // and label as the reused holder had them. A null type throws NullPointerException.
        if (vo.getType().equals("0")) {
            //当前阶段
            viewHolder.roundProgressBar.setCricleProgressColor(Color.rgb(179, 179, 179));
            viewHolder.roundProgressBar.setProgress(100);
            viewHolder.roundProgressBar.setStyle(1);
            viewHolder.number.setVisibility(View.VISIBLE);

        } else if (vo.getType().equals("1")) {
            //未完成阶段
            viewHolder.roundProgressBar.setCricleProgressColor(Color.rgb(198, 156, 109));
            viewHolder.roundProgressBar.setProgress(vo.getPercent());
            viewHolder.roundProgressBar.setStyle(0);
            viewHolder.number.setVisibility(View.GONE);
        }

        // Handlers are attached only if a listener exists when the row is bound.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so it follows
                    // any later moves of the item.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false leaves the long click unconsumed, so Android may also
                    // deliver a normal click when the finger lifts.
                    return false;
                }
            });
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundProgressBar roundProgressBar;
        TextView name, number;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
