/*
 * Lists sort choices by label in keyList order and highlights the row whose label maps, through
 * sortTimeMap, to the query params' current sort rule. A highlighted row has selected text and a
 * visible mark icon. The adapter only renders; changing the rule and refreshing the list happen
 * elsewhere through the shared params object.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;
import java.util.Map;

public class GoodsTimeSortAdapter extends BaseAdapter{
    private Context context;
    /**
     * Sets the order and the count of rows; a label missing from sortTimeMap maps to null and
     * never matches a non-empty rule.
     */
    private List<String> keyList;
    private Map<String,String> sortTimeMap;
    private QueryGoodsListParams goodsListParams;
    public GoodsTimeSortAdapter(Context context,Map<String,String> sortTimeMap,List<String> keyList, QueryGoodsListParams goodsListParams) {
        this.context=context;
        this.goodsListParams = goodsListParams;
        this.keyList=keyList;
        this.sortTimeMap = sortTimeMap;
    }

    @Override
    public int getCount() {
        return keyList.size();
    }

    @Override
    public Object getItem(int position) {
        return keyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= View.inflate(context, R.layout.item_goods_time_sort,null);
            holder.tv_text= (TextView) convertView.findViewById(R.id.tv_text);
            holder.iv_brand_select= (ImageView) convertView.findViewById(R.id.iv_brand_select);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tv_text.setText(keyList.get(position));
        // An empty current rule highlights no row. Example: with keys ["A","B"], a map {A:"1",
        // B:"2"} and sort rule "2", only row B is selected.
        if(!Utility.isEmpty(goodsListParams.getSortRule())&&goodsListParams.getSortRule().equals(sortTimeMap.get(keyList.get(position)))){
            holder.tv_text.setSelected(true);
            holder.iv_brand_select.setVisibility(View.VISIBLE);
        }else{
            // Both the text state and the icon are reset here because rows are recycled and may
            // still show an earlier highlight.
            holder.tv_text.setSelected(false);
            holder.iv_brand_select.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_text;
        private ImageView iv_brand_select;
    }
}
