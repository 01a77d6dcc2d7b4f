/*
 * Feeds a RecyclerView of spec entries in which the last entry acts as an add button and every
 * other entry has a delete icon. Binding styles each row by whether it is last and forwards delete
 * taps to a DeleteStandardListener. Tapping the last entry's text opens a new-spec input dialog
 * that reports to an AddSpecInfoListener. Both listeners are taken from the context when it
 * implements them, and the context must be a StandardSortActivity.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.activity.StandardSortActivity;
import com.renbetix.stewardguide.goods.entity.GoodsSpecListVO;
import com.renbetix.stewardguide.goods.listener.AddSpecInfoListener;
import com.renbetix.stewardguide.goods.listener.DeleteStandardListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;

import java.util.List;

public class StandardSortAdapter extends RecyclerView.Adapter<StandardSortAdapter.ViewHolder> {
    private Context context;
    private List<GoodsSpecListVO> list;
    private int width;
    private DeleteStandardListener listener;
    private AddSpecInfoListener addSpecInfoListener;
    private Dialog dialog;
    private StandardSortActivity activity;

    public StandardSortAdapter(Context context, List<GoodsSpecListVO> list, int width) {
        this.context = context;
        this.list = list;
        this.width = width;
        // The cast throws ClassCastException for any other context; the activity is used here only
        // for dp2px.
        activity = (StandardSortActivity) context;
        // Each listener stays null unless the context implements its interface.
        if (context instanceof DeleteStandardListener) {
            listener = (DeleteStandardListener) context;
        }
        if (context instanceof AddSpecInfoListener) {
            addSpecInfoListener = (AddSpecInfoListener) context;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GoodsSpecListVO goodsSpecListVO = list.get(position);

        holder.mTextView.setText(goodsSpecListVO.getAttribute() + "");
        // The last position is styled as the add entry. Both branches set the icon, background and
        // text color, so a recycled holder never keeps the other style.
        if (position == list.size() - 1) {
            holder.iv_delete.setVisibility(View.GONE);
            holder.mRelativeLayout.setBackgroundResource(R.drawable.frame_shape_de_radius3);
            holder.mTextView.setTextColor(ContextCompat.getColor(context, R.color.color23));
        } else {
            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.mRelativeLayout.setBackgroundResource(R.drawable.frame_shape_f5f5f9_radius3);
            holder.mTextView.setTextColor(ContextCompat.getColor(context, R.color.color33));
        }
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when this row was bound; the activity decides what
                // deleting it does.
                listener.deleteStandard(position);
            }
        });

        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the last entry reacts to taps on its text.
                if (position == list.size() - 1) {
                    // The dialog is built on the first tap and kept in the field, so later taps
                    // show the same instance again. The labels "New spec" and "Enter spec name"
                    // are passed to it.
                    if (dialog == null) {
                        dialog = DialogUtils.addClassify(context, null, addSpecInfoListener, "新建规格", "填写规格名称", "");
                    } else {
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params on the item layout's root are not applied.
        View view = View.inflate(context, R.layout.item_standard_sort_list, null);
        ViewHolder holder = new ViewHolder(view);
        holder.mTextView = (TextView) view.findViewById(R.id.mTextView);
        holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        holder.mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mRelativeLayout);
        // Each text view gets the width given to the constructor and a fixed 35dp height. This is
        // set once per holder because it does not depend on position.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, activity.dp2px(35));
        holder.mTextView.setLayoutParams(layoutParams);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        private ImageView iv_delete;

        private RelativeLayout mRelativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
