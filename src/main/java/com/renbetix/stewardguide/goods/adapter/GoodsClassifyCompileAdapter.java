/*
 * Lists goods categories for editing, with a delete button and an edit button on each row and a
 * divider under all but the last. Both buttons pass the row position to a
 * DeleteOrCompileSpecTitleListener: delete goes to deleteSpecTitle, edit goes to
 * compileSpecTitleName. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.listener.DeleteOrCompileSpecTitleListener;

import java.util.List;

/**
 * 类 描 述: 商品分类编辑adapter
 */

public class GoodsClassifyCompileAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsClassifyVO> list;
    /**
     * Must be non-null: the click handlers call it without a check.
     */
    private DeleteOrCompileSpecTitleListener listener;

    public GoodsClassifyCompileAdapter(Context context, List<GoodsClassifyVO> list,DeleteOrCompileSpecTitleListener listener){
        this.context=context;
        this.list=list;
        this.listener=listener;
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged.
     */
    public void setList(List<GoodsClassifyVO> list){
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so every row uses one layout.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_classify_compile_list, null);
            holder.tv_classify_name = (TextView) convertView.findViewById(R.id.tv_classify_name);
            holder.tv_delete_classify = (TextView) convertView.findViewById(R.id.tv_delete_classify);
            holder.tv_compile_classify = (TextView) convertView.findViewById(R.id.tv_compile_classify);
            holder.line_divide = convertView.findViewById(R.id.line_divide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsClassifyVO vo=list.get(position);
        holder.tv_classify_name.setText(""+vo.getName());
        if(position==list.size()-1){
            holder.line_divide.setVisibility(View.GONE);
        }else{
            holder.line_divide.setVisibility(View.VISIBLE);
        }
        // Both click listeners are replaced on every bind, so a recycled row reports the position
        // it now shows, not the one it was first built for.
        holder.tv_delete_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.deleteSpecTitle(position);
            }
        });
        holder.tv_compile_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.compileSpecTitleName(position);
            }
        });
        return convertView;
    }

    class ViewHolder {

        private TextView tv_classify_name;     //名称
        private TextView tv_delete_classify;   //删除
        private TextView tv_compile_classify;  //编辑
        private View line_divide;              //横线

    }


}
