/*
 * Lists spec combinations with their chosen quantities in a read-only view. Each row shows the
 * spec values, labelled with the header names when specHeader is set, followed by the quantity.
 * setSpecHeader swaps the header array for later binds.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.order.entity.SpecInfoVo;

/**
 * 描述        查看库存
 */
public class InventoryRecyclerAdapter extends BaseRecyclerAdapter<SpecInfoVo> {
    private Context context;
    private String[] specHeader;



    public InventoryRecyclerAdapter(Context context, String[] specHeader) {
        this.context = context;
        this.specHeader = specHeader;
    }



    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_select_spec_modify, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, SpecInfoVo bean) {
        if (!(holder instanceof InventoryRecyclerAdapter.ViewHolder)) {
            return;
        }
        // Holders of another type are left untouched.
        InventoryRecyclerAdapter.ViewHolder vh = (InventoryRecyclerAdapter.ViewHolder) holder;

        if (specHeader != null) {
            // Only one or two header names produce a label. Any other length, including zero, sets
            // no spec text here.
            switch (specHeader.length) {
                case 1:
                    //设置1级规格
                    vh.tv_spec.setText(specHeader[0] + ":" + bean.getSpecOne());
                    break;

                case 2:
                    //设置2级规格
                    vh.tv_spec.setText(specHeader[0] + ":" + bean.getSpecOne() + "；" + specHeader[1] + ":" + bean.getSpecTwo());
                    break;
            }
        } else {
            // Without headers both values are joined with a full-width semicolon, even when the
            // second is absent.
            vh.tv_spec.setText(bean.getSpecOne() + "；" + bean.getSpecTwo());
        }

        // A quantity of 3 is shown as "X3".
        vh.tv_number.setText("X" + bean.getQuantity());


    }


    class ViewHolder extends Holder {
        TextView tv_spec, tv_number;

        /**
         * Views are looked up directly by id rather than through ButterKnife.
         */
        public ViewHolder(View view) {
            super(view);
            tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            tv_number = (TextView) view.findViewById(R.id.tv_number);

        }
    }


    /**
     * Takes effect only for rows bound after the call.
     */
    public void setSpecHeader(String[] specHeader) {
        this.specHeader = specHeader;
    }
}
