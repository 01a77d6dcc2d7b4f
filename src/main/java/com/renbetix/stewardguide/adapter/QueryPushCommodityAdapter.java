/*
 * Lists recommended goods with a checkbox per row and collects the rows the user ticks. The
 * selection is kept in two maps keyed by list position: map holds the checked state, and the
 * public choose_map holds the chosen entities for callers to read. getView draws a time header
 * (rl01) and a recommender header (rl) only where the value changes from the previous row. The
 * adapter therefore expects the list to be ordered so that equal times and names sit next to each
 * other.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TRecommendInfoEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryPushCommodityAdapter extends BaseAdapter {
    private Context context;
    private List<TRecommendInfoEntity> list;
    /**
     * A single holder field is shared by all rows and reset from the row's tag on every getView
     * call, so it holds only the row currently being bound.
     */
    private ViewHolder vh;
    /**
     * Position → chosen entity. Entries stay keyed by position, so replacing or reordering list
     * without clearing this map leaves stale selections.
     */
    public Map<Integer,TRecommendInfoEntity> choose_map=new HashMap<>();
    private  int expandPosition=-1;
    /**
     * Position → true for checked rows; a missing key means unchecked. This map, not the recycled
     * CheckBox view, is the source of checked state.
     */
    private Map<Integer,Boolean> map=new HashMap<>();
    public QueryPushCommodityAdapter(Context context, List<TRecommendInfoEntity> list) {
        super();
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int index = position;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_query_commodity_listview, null);
            vh.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
            vh.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
            vh.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number);
            vh.time=(TextView) convertView.findViewById(R.id.time);
            vh.consignee=(TextView) convertView.findViewById(R.id.consignee);
            vh.brand=(TextView) convertView.findViewById(R.id.brand);
            vh.checkbox=(CheckBox)convertView.findViewById(R.id.checkbox);
            vh.commodity_img=(ImageView) convertView.findViewById(R.id.commodity_img);
            vh.rl=(RelativeLayout)convertView.findViewById(R.id.rl);
            vh.rl01=(RelativeLayout)convertView.findViewById(R.id.rl01);
            convertView.setTag(vh);
        }
        vh = (ViewHolder) convertView.getTag();
        final TRecommendInfoEntity bean = list.get(position);
        vh.consignee.setText(bean.getRecommendName());
        vh.commodity_name.setText(bean.getGoodsName());
        vh.commodity_money.setText("" + bean.getPrice());
        vh.commodity_number.setText("x" + bean.getQuantity());
        vh.brand.setText(bean.getBrandName());
        vh.time.setText(bean.getRecommendTime());
        String path="";
        if(bean.getPicOne()!=null){
             // Backslashes in the stored picture path become forward slashes before loading. A
             // null picture leaves the path empty.
             path=bean.getPicOne().replace("\\","/");
        }
        ImageLoader.getInstance().displayImage(path,vh.commodity_img);
        // The old listener is removed first, so that restoring the checked state of a recycled row
        // does not write into the maps for the position that view showed before.
        vh.checkbox.setOnCheckedChangeListener(null);
        if(map.get(index)!=null){
            vh.checkbox.setChecked(true);
        }else{
            vh.checkbox.setChecked(false);
        }
        //监听checkbox
        vh.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 if(isChecked){
                     // Both maps are updated together, so choose_map and map always hold the same
                     // set of positions.
                     choose_map.put(position,list.get(position));
                     map.put(position,true);
                 }else{
                     choose_map.remove(position);
                     map.remove(position);
                 }
            }
        });
        // Row 0, or a row with no recommend time, always shows both headers. For example, with
        // times A, A, B and names x, y, y: row 0 shows both headers, row 1 hides the time header
        // but shows the name header because y differs from x, and row 2 shows both because B
        // differs from A.
        if(position>0&&bean.getRecommendTime()!=null){
            if(!bean.getRecommendTime().equals(list.get(position-1).getRecommendTime())){
                expandPosition=position;
            }else{
                expandPosition=-1;
            }
            if(expandPosition==position){
                vh.rl01.setVisibility(View.VISIBLE);
                vh.rl.setVisibility(View.VISIBLE);
            }else{
                vh.rl01.setVisibility(View.GONE);
                if(!bean.getRecommendName().equals(list.get(position-1).getRecommendName())){
                    vh.rl.setVisibility(View.VISIBLE);
                }else{
                    vh.rl.setVisibility(View.GONE);
                }
            }
        }else{
            vh.rl01.setVisibility(View.VISIBLE);
            vh.rl.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
    class ViewHolder{
        private TextView commodity_name,commodity_money,commodity_number,time,brand,consignee;
        private ImageView commodity_img;
        private CheckBox checkbox;
        private RelativeLayout rl,rl01;
    }

}
