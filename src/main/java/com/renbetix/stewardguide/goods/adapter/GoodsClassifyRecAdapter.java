/*
 * RecyclerView adapter that lists categories by name, each with a delete icon. Tapping the icon
 * passes the row position to ClassifySelectListener.unSelectClassify. onCreateViewHolder inflates
 * the row and looks up its two views once, and onBindViewHolder fills the name and click handler
 * on each bind.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.listener.ClassifySelectListener;

import java.util.List;

/**
 * 类 描 述: 分类排序adapter
 */

public class GoodsClassifyRecAdapter extends RecyclerView.Adapter<GoodsClassifyRecAdapter.ViewHolder> {

    private Context context;
    private List<GoodsClassifyVO> list;
    private ClassifySelectListener listener;

    public GoodsClassifyRecAdapter(Context context,List<GoodsClassifyVO> list,ClassifySelectListener listener){
        this.context=context;
        this.list=list;
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {

        GoodsClassifyVO vo=list.get(position);
        holder.tv_classify_name.setText(""+vo.getName());
        // The click handler keeps the position from bind time, so a row reports a new index only
        // after it is bound again.
        holder.iv_delete_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, taps on the delete icon do nothing.
                if(null!=listener){
                    listener.unSelectClassify(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = View.inflate(context, R.layout.item_classify_sort_list, null);
        ViewHolder holder= new ViewHolder(inflate);
        // The views are looked up once per holder, and onBindViewHolder reuses them on every
        // rebind.
        holder.tv_classify_name=(TextView) inflate.findViewById(R.id.tv_classify_name);
        holder.iv_delete_classify=(ImageView) inflate.findViewById(R.id.iv_delete_classify);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_classify_name;     //名称
        private ImageView iv_delete_classify;  //删除分类排序

        public ViewHolder(View inflate) {
            super(inflate);
        }
    }

}
