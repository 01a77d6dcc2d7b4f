/*
 * Fills a grid with greeting cards, one cell per entry showing its cover image and name, and
 * reuses cells through a ViewHolder stored as the view tag. Each cell's size is fixed from the
 * width given at construction. setList swaps in a new card list and refreshes the grid, which is
 * how GreetingCardClassifyAdapter reuses one instance per category row.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

public class GreetingCardAdapter extends BaseAdapter {

    private List<GreetingCardEntity> list;
    private Context context;
    /**
     * Cell width in pixels, used for the width and for the height derived from it.
     */
    private int width;
    public GreetingCardAdapter(Context context, List<GreetingCardEntity> list, int width) {
        this.context = context;
        this.list = list;
        this.width = width;
    }
    /**
     * Replaces the reference rather than copying the list, then refreshes the grid.
     */
    public void setList(List<GreetingCardEntity> list) {
        this.list = list;
        notifyDataSetChanged();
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

    /**
    * 控制实际当前需要显示的视图
    * @param position
    * @param convertView
    * @param parent
    */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,R.layout.item_greeting_card,null);
            holder.mRelativeLayout= (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout);
            holder.iv_img= (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_tile = (TextView) convertView.findViewById(R.id.tv_tile);
            // The size is set only when a cell is inflated, and recycled cells keep it. Height is
            // width*142/98 in integer math: width 98 gives 142, and width 100 gives 14200/98 = 144
            // after truncation.
            holder.mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, width * 142 / 98));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GreetingCardEntity temp = list.get(position);
        ImageUtils.setImageUrlCir(context, temp.getCoverPic(), holder.iv_img, R.mipmap.default_small,3);
        holder.tv_tile.setText(temp.getName());
        return convertView;
    }


    class ViewHolder{
        RelativeLayout mRelativeLayout;
        ImageView iv_img;
        TextView tv_tile;
    }
}
