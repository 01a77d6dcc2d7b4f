/*
 * Binds String items to image rows in a RecyclerView. BaseRecyclerAdapter calls onCreate for each
 * new holder and onBind with the holder, its real position and its item. Each string is loaded
 * into the row's ImageView through ImageUtils.setImageUrlCir.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.system.utils.ImageUtils;

public class CustomerLatelyDealOrderImageAdapter extends BaseRecyclerAdapter<String> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Stored here because onBind receives no Context. A holder is always created before it is
        // bound, so context is set before onBind reads it.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_lately_deal_order_image, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, String data) {
        // Only MyHolder rows are bound; any other holder type is left as it is.
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            ImageUtils.setImageUrlCir(context, data, myHolder.iv_goods_pic, 0, 4f);
        }
    }

    class MyHolder extends Holder {

        ImageView iv_goods_pic;

        public MyHolder(View itemView) {
            super(itemView);
            iv_goods_pic = itemView.findViewById(R.id.iv_goods_pic);
        }
    }
}
