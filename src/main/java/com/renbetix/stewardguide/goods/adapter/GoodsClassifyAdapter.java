/*
 * Lists goods categories with a name, a goods count and a divider under all but the last row. The
 * type string, fixed at construction, decides how the count is shown: "1" hides it, "2" shows it,
 * and "3" shows it without compound drawables. Rows are recycled through a ViewHolder kept in the
 * view tag.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class GoodsClassifyAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsClassifyVO> list;
    /**
     * Expected to be "1", "2" or "3"; any other value leaves the count as the recycled row had it.
     * A null value makes the switch throw.
     */
    private String type;


    public GoodsClassifyAdapter(Context context,String type,List<GoodsClassifyVO> list){
        this.context=context;
        this.list=list;
        this.type=type;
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
        // Returns the default, so every row uses one layout and any recycled view fits.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_classify_list, null);
            holder.tv_classify_name = (TextView) convertView.findViewById(R.id.tv_classify_name);
            holder.tv_goods_number = (TextView) convertView.findViewById(R.id.tv_goods_number);
            holder.line_divide = convertView.findViewById(R.id.line_divide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsClassifyVO vo=list.get(position);
        holder.tv_classify_name.setText(""+vo.getName());
        // A count of 12 shows "12件商品", and an empty count shows "0件商品".
        if(!Utility.isEmpty(vo.getNumber())){
            holder.tv_goods_number.setText(vo.getNumber()+"件商品");
        }else{
            holder.tv_goods_number.setText("0件商品");
        }
        if(position==list.size()-1){
            holder.line_divide.setVisibility(View.GONE);
        }else{
            holder.line_divide.setVisibility(View.VISIBLE);
        }
        switch (type) {
            case "1":
                holder.tv_goods_number.setVisibility(View.GONE);
                break;
            case "2":
                holder.tv_goods_number.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.tv_goods_number.setVisibility(View.VISIBLE);
                // Passing 0 for all four sides removes any icons around the count text.
                holder.tv_goods_number.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        return convertView;
    }

    class ViewHolder {

        private TextView tv_classify_name;     //名称
        private TextView tv_goods_number;      //商品数量
        private View line_divide;              //横线

    }


}
