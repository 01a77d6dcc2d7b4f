/*
 * Shows each video record as a square cover image, width pixels on each side, with its play time
 * and a check box, and keeps at most one box checked through selectPosition. Checking a box stores
 * its position and unchecking stores -1; either way the listener gets the new value and the list
 * redraws, so any earlier check is cleared.
 */
package com.renbetix.stewardguide.goods.adapter;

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
import com.renbetix.stewardguide.goods.entity.GoodsVideoVO;
import com.renbetix.stewardguide.goods.listener.ChooseGoodsPicListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

/**
 * 视频列表adapter
 */
public class GoodsVideoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsVideoVO> list;
    /**
     * -1 means nothing is chosen; the field is public so the host can read it or preset it before
     * drawing.
     */
    public int selectPosition=-1;
    private ChooseGoodsPicListener listener;
    /**
     * Side length in pixels of each cover; it is applied to both width and height.
     */
    public int width;

    public GoodsVideoListAdapter(Context mContext, List<GoodsVideoVO> list,int width, ChooseGoodsPicListener listener) {
        this.mContext = mContext;
        this.list = list;
        this.width = width;
        this.listener = listener;
    }

    public int getCount() {
        // A null list is reported as zero rows.
        return list == null ? 0 : list.size();
    }

    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_image_list, null);
            holder.imageIv = (ImageView) convertView
                    .findViewById(R.id.image);
            holder.cb_pic_choose= (CheckBox) convertView.findViewById(R.id.cb_pic_choose);
            holder.tv_vedio_time= (TextView) convertView.findViewById(R.id.tv_vedio_time);
            holder.mRelativeLayout= (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout);
            //高度根据宽度
            holder.imageIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            // The layout that holds the play time and check box is made visible for every inflated
            // row.
            holder.mRelativeLayout.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsVideoVO vo=list.get(position);
        ImageUtils.setImageUrl(vo.getCoverUrl(),holder.imageIv, R.mipmap.default_small);
        holder.tv_vedio_time.setText(vo.getPlayTime());
        // Removing the listener first keeps the state restore below from firing a callback during
        // binding.
        holder.cb_pic_choose.setOnCheckedChangeListener(null);
        if(selectPosition == position){
            holder.cb_pic_choose.setChecked(true);
        }else{
            holder.cb_pic_choose.setChecked(false);
        }
        // Example: with row 2 checked, checking row 5 sets selectPosition to 5; the redraw then
        // draws row 2 unchecked while its listener is detached, so no -1 callback follows.
        holder.cb_pic_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    selectPosition = position;
                }else{
                    selectPosition = -1;
                }
                // The listener is called on both check and uncheck; the constructor does not check
                // it for null.
                listener.chooseGoodsPic(selectPosition);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        private ImageView imageIv;
        private RelativeLayout mRelativeLayout;
        private CheckBox cb_pic_choose;
        private TextView tv_vedio_time;
    }
}
