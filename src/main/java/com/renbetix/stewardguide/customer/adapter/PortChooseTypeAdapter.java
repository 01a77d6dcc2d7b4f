/*
 * Shows CodeVo entries in a RecyclerView, each with its name, a coloured circle chosen by its id,
 * and a mark on the entry matching the current selection. Its onCreate and onBind overrides supply
 * the rows to BaseRecyclerAdapter, which holds the entries. upDateSelectBean stores the chosen
 * entry and redraws every row, so the mark moves to rows whose id equals selectBean's.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.goods.entity.CodeVo;

public class PortChooseTypeAdapter extends BaseRecyclerAdapter<CodeVo> {
    private  CodeVo selectBean;
    public void upDateSelectBean(CodeVo vo){
        this.selectBean  = vo;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.port_choose_type_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, CodeVo codeVo) {
        if (holder instanceof  MyHolder){
            MyHolder myHolder = (MyHolder) holder;
            myHolder.title.setText(codeVo.getName());
            int iconId;
            // Ids "1" and "3" get their own circles; every other id gets circle_8c6. A null id
            // throws here.
            if(codeVo.getId().equals("1")){
                iconId = R.drawable.circle_ff7c;
            }else if(codeVo.getId().equals("3")){
                iconId = R.drawable.circle_69c;
            }else{
                iconId = R.drawable.circle_8c6;
            }
            myHolder.iv_icon.setImageResource(iconId);
            // Matching is by id, not identity, so a different CodeVo object with the selected id
            // still shows the mark; a null selectBean marks no row.
            if(null != selectBean && selectBean.getId().equals(codeVo.getId())){
                myHolder.tv_select.setVisibility(View.VISIBLE);
            }else{
                myHolder.tv_select.setVisibility(View.GONE);
            }
        }
    }

    class MyHolder extends Holder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_select)
        TextView tv_select;
        public MyHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
