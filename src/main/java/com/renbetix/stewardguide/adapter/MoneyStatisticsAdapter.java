/*
 * Feeds a ranked list of team members to a list view, one row per PersonCountDetailVO in list
 * order, so the list must already be in rank order. getView inflates or recycles a row through
 * ViewHolder1 and fills in the name and avatar. setRankingColor then chooses a medal image for the
 * top three or a plain rank number for the rest, and the row background alternates by position.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.bean.PersonCountDetailVO;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 团队销售佣金排行榜
 *
 */


public class MoneyStatisticsAdapter extends BaseAdapter {

    /**
     * Assigned by reference in the constructor; its order alone decides the rank shown, since rank
     * comes from position.
     */
    private List<PersonCountDetailVO> list;
    private Context context;

    public MoneyStatisticsAdapter(Context context,List<PersonCountDetailVO> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder1 holder;
        if(view == null){
            // Child views are looked up once per inflated row and cached in the tag, so recycled
            // rows skip findViewById.
            view = View.inflate(context, R.layout.item_money_deal_listview1,null);
            holder = new ViewHolder1();
            holder.ranking_number = (TextView)view.findViewById(R.id.ranking_number);
            holder.name = (TextView)view.findViewById(R.id.name);
            holder.head_photo = (CircleImageView) view.findViewById(R.id.head_photo);

            holder.ranking_img = (ImageView) view.findViewById(R.id.ranking_img);
            holder.rl = (RelativeLayout) view.findViewById(R.id.rl);

            view.setTag(holder);
        }else{
            holder = (ViewHolder1)view.getTag();
        }

        PersonCountDetailVO bean = list.get(position);
        holder.name.setText(bean.getName());

        // Rows without a photo URL get the default head image, which also replaces an avatar left
        // on a recycled row.
        if(!Utility.isEmpty(bean.getPhoto())){
            ImageLoader.getInstance().displayImage(bean.getPhoto(),holder.head_photo);
        }else{
            holder.head_photo.setImageResource(R.mipmap.head);
        }
        // Rank is one-based: position 3 shows "4".
        holder.ranking_number.setText(position+1+"");
        setRankingColor(holder.ranking_img,holder.ranking_number,position);

        // Even positions get light grey (241,241,241) and odd ones white, so the first row is grey
        // and the second white.
        if(position%2 == 0 ){
            holder.rl.setBackgroundColor(Color.rgb(241, 241, 241));
        }else{
            holder.rl.setBackgroundColor(Color.rgb(255, 255, 255));
        }

        return view;
    }

    class ViewHolder1{
        private TextView ranking_number;//排行的数字
        private TextView name;//名称
        private CircleImageView head_photo;//头像
        private ImageView ranking_img;//只有前三名得时候会显示这个排行，其余为隐藏
        private RelativeLayout rl;//item的布局
    }

    /**
     * 设置排名的显示方式
     * @param ranking_img 前三名显示的排名图片
     * @param ranking  前三名之外显示的排名数字
     */
    private void setRankingColor(ImageView ranking_img,TextView ranking,int position) {

        // Reset first because a recycled row may come from a top-three slot where the number was
        // hidden.
        ranking.setVisibility(View.VISIBLE);
        // Positions 0, 1 and 2 hide the number and show the no1, no2 and no3 images; every later
        // position hides the image and shows only the number.
        if(position==0){
            ranking.setVisibility(View.GONE);
            ranking_img.setVisibility(View.VISIBLE);
            ranking_img.setImageResource(R.mipmap.no1);
        }else if(position==1){
            ranking.setVisibility(View.GONE);
            ranking_img.setVisibility(View.VISIBLE);
            ranking_img.setImageResource(R.mipmap.no2);
        }else if(position==2){
            ranking.setVisibility(View.GONE);
            ranking_img.setVisibility(View.VISIBLE);
            ranking_img.setImageResource(R.mipmap.no3);
        }else{
            ranking_img.setVisibility(View.VISIBLE);
            ranking.setVisibility(View.VISIBLE);
            ranking_img.setVisibility(View.GONE);
        }
    }

}
