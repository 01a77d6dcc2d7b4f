/*
 * Lists the spec combinations chosen for a goods line, each with its quantity. The label text
 * depends on how many spec headers are given. A styleType of "1" picks one row layout and any
 * other value picks the modify layout. setList swaps both the list and the headers, then refreshes
 * the list.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.entity.SpecInfoVo;

import java.util.List;

/**
 * 基础商品库存适配器，根据有一个规格、有两个规格动态
 */
public class InventoryAdapter extends BaseAdapter{

    private Context context;
    private List<SpecInfoVo> specInfoVoList;
    private String[] specHeader;
    /**
     * Must not be null, because getView calls equals on it.
     */
    private String styleType = "";

    public InventoryAdapter(Context context, List<SpecInfoVo> specInfoVoList, String[] specHeader, String styleType) {
        this.context = context;
        this.specInfoVoList = specInfoVoList;
        this.specHeader = specHeader;
        this.styleType = styleType;
    }

    public void setList(List<SpecInfoVo> list ,String[] specHead) {
        this.specInfoVoList = list;
        this.specHeader = specHead;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return specInfoVoList.size();
    }

    @Override
    public Object getItem(int position) {
        return specInfoVoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if(null == convertView){
            holder = new ViewHolder();
            // The layout is chosen only when a row is inflated; recycled rows keep the layout they
            // were built with, and that is consistent because styleType is fixed for each adapter.
            view = View.inflate(context, styleType.equals("1") ? R.layout.item_select_spec:R.layout.item_select_spec_modify,null);
            holder.tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        SpecInfoVo specInfoVo = specInfoVoList.get(position);

        // One header gives "Color:Red"; two headers give "Color:Red；Size:M". Header arrays of any
        // other length set no text here.
        if(specHeader != null){
            switch (specHeader.length){
                case 1:
                    holder.tv_spec.setText(specHeader[0]+":"+specInfoVo.getSpecOne());
                    break;

                case 2:
                    holder.tv_spec.setText(specHeader[0]+":"+specInfoVo.getSpecOne() +"；"+ specHeader[1]+":"+specInfoVo.getSpecTwo());
                    break;
            }
        }else{
            // Without headers, both spec values are joined with no labels, for example "Red；M".
            holder.tv_spec.setText(specInfoVo.getSpecOne()+"；"+specInfoVo.getSpecTwo());
        }

        holder.tv_number.setText("X"+specInfoVo.getQuantity());

        return view;
    }

    class ViewHolder{
        TextView tv_spec;
        TextView tv_number;
    }
}
