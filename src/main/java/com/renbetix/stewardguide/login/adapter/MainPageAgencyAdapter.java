package com.renbetix.stewardguide.login.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.login.entity.ToDoEntity;
import com.renbetix.stewardguide.system.utils.Utility;

/**
 * The home page's to-do rows: title and waiting count of each ToDoEntity. The click routing by bizType
 * is in MainPageFragment.
 */
public class MainPageAgencyAdapter extends BaseRecyclerAdapter<ToDoEntity> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The parent's context is used for inflation, and passing the parent without attaching
        // lets the row take layout params from the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_page_agency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, ToDoEntity item) {
        // The instanceof check leaves any holder that onCreate did not make untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            h.tv_title.setText(item.getBizTitle());
            // A null or empty count sets empty text, so a recycled row does not keep the previous
            // row's number.
            h.tv_count.setText(Utility.isEmpty(item.getCount()) ? "" : item.getCount());
        }
    }

    /**
     * Lookups happen once per holder, not once per bind.
     */
    class ViewHolder extends Holder {
        TextView tv_title;
        TextView tv_count;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
        }
    }
}
