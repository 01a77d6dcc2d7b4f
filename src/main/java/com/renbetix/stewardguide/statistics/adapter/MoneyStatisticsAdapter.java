/*
 * Binds PersonCountDetailVO entries to ranked rows of item_money_deal_listview1, one per guide,
 * showing name, photo, store and online order count. getView keeps the child views in a
 * ViewHolder1 stored as the view's tag, and rebinds every field on each call because views are
 * recycled. Rank comes only from the row position: setRankingColor swaps the number for a medal
 * image in the top three, and the row background alternates by position.
 */
package com.renbetix.stewardguide.statistics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.statistics.entity.PersonCountDetailVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.List;

public class MoneyStatisticsAdapter extends BaseAdapter{

    private Context context;
    private List<PersonCountDetailVO> list;

    public MoneyStatisticsAdapter(Context context, List<PersonCountDetailVO> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder1;
        if(convertView==null){

            convertView = View.inflate(context, R.layout.item_money_deal_listview1, null);
            viewHolder1 =new ViewHolder1();
            viewHolder1.ranking_number=(TextView)convertView.findViewById(R.id.ranking_number);
            viewHolder1.name=(TextView)convertView.findViewById(R.id.name);
            viewHolder1.tv_store_name=(TextView)convertView.findViewById(R.id.tv_store_name);
            viewHolder1.tv_compile_percent=(TextView)convertView.findViewById(R.id.tv_compile_percent);
            viewHolder1.head_photo=(CircleImageView)convertView.findViewById(R.id.head_photo);
            viewHolder1.ranking_img=(ImageView)convertView.findViewById(R.id.ranking_img);
            viewHolder1.rl=(LinearLayout)convertView.findViewById(R.id.rl);
            convertView.setTag(viewHolder1);
        }else{
            viewHolder1 =(ViewHolder1)convertView.getTag();
        }
        PersonCountDetailVO vo = list.get(position);
        viewHolder1.name.setText(vo.getGuideName());
        // Both branches set an image, so a recycled row never keeps the previous guide's photo. An
        // empty photo falls back to the local head resource instead of loading a URL.
        if(!Utility.isEmpty(vo.getPhoto())){
            ImageUtils.setImageUrl(vo.getPhoto(),viewHolder1.head_photo,R.mipmap.default_small);
        }else{
            viewHolder1.head_photo.setImageResource(R.mipmap.head);
        }
        // position + 1 is added before concatenation, so the first row reads "1".
        viewHolder1.ranking_number.setText(position+1+"");
        viewHolder1.tv_store_name.setText(vo.getStoreName());
        // The online order count string gets the 单 suffix, e.g. "12" shows as "12单".
        viewHolder1.tv_compile_percent.setText(vo.getOnlineSingular()+"单");
        setRankingColor(viewHolder1.ranking_img,viewHolder1.ranking_number,position);

        // Even positions, starting with the first row, are white and odd ones grey. The colour is
        // set on every call because recycled rows carry their old colour.
        if(position % 2==0){
            viewHolder1.rl.setBackgroundColor(Color.rgb(255, 255, 255));
        }else {
            viewHolder1.rl.setBackgroundColor(Color.rgb(229, 229, 229));
        }
        return convertView;
    }

    /**
     * 设置排名颜色
     */
    private void setRankingColor(ImageView ranking_img, TextView ranking_number, int position) {

        ranking_number.setVisibility(View.VISIBLE);
        // For positions 0 to 2 the number is hidden and the matching no1, no2 or no3 image is
        // shown. Any later row shows the number and hides the image, so both views are set in each
        // case for recycled rows.
        if(position == 0||position == 1||position == 2){
            ranking_number.setVisibility(View.GONE);
            ranking_img.setVisibility(View.VISIBLE);
            if (position == 0) {
                ranking_img.setImageResource(R.mipmap.no1);
            } else if (position == 1) {
                ranking_img.setImageResource(R.mipmap.no2);
            } else if (position == 2){
                ranking_img.setImageResource(R.mipmap.no3);
            }
        }else{
            ranking_number.setVisibility(View.VISIBLE);
            ranking_img.setVisibility(View.GONE);
        }
    }


    class ViewHolder1{
        private TextView ranking_number;
        private CircleImageView head_photo;
        private TextView name;
        private TextView tv_store_name;
        private TextView tv_compile_percent;
        private ImageView ranking_img;
        private LinearLayout rl;
    }
}
