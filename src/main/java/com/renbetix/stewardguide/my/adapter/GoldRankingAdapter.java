/*
 * Shows a gold ranking in which each row has an avatar loaded by ImageUtils, a guide name, a store
 * name, a gold count and a rank number taken from the position. Rows are recycled through a
 * ViewHolder tag. Each bind rewrites every styled view, including the divider visibility and the
 * rank's typeface and color, so a recycled row carries nothing over from its previous position.
 * The Context is used only to resolve colors.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.my.entity.GoldRankingEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.List;

public class GoldRankingAdapter extends BaseAdapter{

    private LayoutInflater layoutInflater;
    private List<GoldRankingEntity> list;
    private Context context;

    public GoldRankingAdapter(Context context,LayoutInflater layoutInflater,List<GoldRankingEntity> list){
        this.layoutInflater = layoutInflater;
        this.list = list;
        this.context = context;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view==null){
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_gold_ranking,null);
            viewHolder.iv_guide_photo1 = (CircleImageView) view.findViewById(R.id.iv_guide_photo1);
            viewHolder.tv_ranking = (TextView) view.findViewById(R.id.tv_ranking);
            viewHolder.tv_guide_name1 = (TextView) view.findViewById(R.id.tv_guide_name1);
            viewHolder.tv_store1 = (TextView) view.findViewById(R.id.tv_store1);
            viewHolder.tv_gold_num = (TextView) view.findViewById(R.id.tv_gold_num);
            viewHolder.line = view.findViewById(R.id.line);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        GoldRankingEntity ranking = list.get(i);
        ImageUtils.setImageUrl(ranking.getAvatar(), viewHolder.iv_guide_photo1, R.mipmap.customer_head_small);
        viewHolder.tv_guide_name1.setText(ranking.getGuideName());
        viewHolder.tv_store1.setText(ranking.getStoreName());
        viewHolder.tv_gold_num.setText(ranking.getGoldNum());
        // The rank comes from list order, not from any field of the entity: position 0 shows "1",
        // position 9 shows "10".
        viewHolder.tv_ranking.setText((i + 1) + "");
        // Only the last row hides its divider; both branches run because views are recycled.
        if (i < list.size()-1){
            viewHolder.line.setVisibility(View.VISIBLE);
        }else{
            viewHolder.line.setVisibility(View.GONE);
        }

        // Positions 0 to 2, the top three ranks, get an italic rank in colorFA9. All other rows
        // are reset to the default typeface and color66, or a recycled top-three row would keep
        // its italic style.
        if (i < 3){
            viewHolder.tv_ranking.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            viewHolder.tv_ranking.setTextColor(ContextCompat.getColor(context,R.color.colorFA9));
        }else{
            viewHolder.tv_ranking.setTypeface(Typeface.DEFAULT);
            viewHolder.tv_ranking.setTextColor(ContextCompat.getColor(context,R.color.color66));
        }
        return view;
    }

    class ViewHolder{
        CircleImageView iv_guide_photo1;
        TextView tv_ranking;
        TextView tv_guide_name1;
        TextView tv_store1;
        TextView tv_gold_num;
        View line;
    }
}
