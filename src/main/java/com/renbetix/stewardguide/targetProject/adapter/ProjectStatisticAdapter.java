/*
 * Renders name and value statistic pairs as fixed-width cells. The width passed to the constructor
 * is applied to each row view when its ViewHolder is created. onBind then copies the bean's value
 * and name into the two bound text views.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerStatisticNameAndValue;

/**
 * 项目客户统计适配器
 */

public class ProjectStatisticAdapter extends BaseRecyclerAdapter<ProjectCustomerStatisticNameAndValue> {
    /**
     * Cell width in pixels, because ViewGroup.LayoutParams takes pixel sizes. It is set once and
     * kept for the adapter's lifetime.
     */
    private int width;

    public ProjectStatisticAdapter(int width){
        this.width = width;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_project_statistic, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, ProjectCustomerStatisticNameAndValue bean) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder)holder;
            viewHolder.tv_value.setText(bean.getValue());
            viewHolder.tv_name.setText(bean.getName());
        }
    }

    class ViewHolder extends Holder{
        TextView tv_value;
        TextView tv_name;
        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);
            // Replaces the layout params that came from inflation. A width of 200 therefore gives
            // each cell 200 pixels across and the parent's full height.
            view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

}
