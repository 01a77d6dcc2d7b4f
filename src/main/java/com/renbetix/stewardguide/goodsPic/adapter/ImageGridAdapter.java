/*
 * Backs an image-picking grid of ImageVO items in which position 0 is a camera tile with no
 * checkbox. Every other cell loads its image from the item's source path and shows a checkbox.
 * Each checkbox change is passed to the listener together with the shared choose_map and the
 * position, and the grid then redraws. The adapter reads isSelected to set the checkbox but never
 * writes choose_map itself.
 */
package com.renbetix.stewardguide.goodsPic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.listener.OnShowDialog1Listener;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片适配器
 */
public class ImageGridAdapter extends BaseAdapter {
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 图片路径列表
     */
    private List<ImageVO> mDataList;
    /**
     * 显示宽度
     */
    private int width;
    
    /**
     * Receives every checkbox change; it decides what goes into choose_map and whether to show a
     * dialog.
     */
    private OnShowDialog1Listener listener;

    /**
     * 保存选中图片路径的集合
     */
    public Map<Integer, ImageVO> choose_map = new LinkedHashMap<Integer, ImageVO>();

    /**
     * screen_w becomes the side length of every square image cell.
     */
    public ImageGridAdapter(Context context, List<ImageVO> datas, int screen_w, int GRID_IMAGE_SIZE,
    		OnShowDialog1Listener listener) {
        mContext = context;
        mDataList = datas;
        width = screen_w;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_image_list, null);
            holder = new ViewHolder();
            holder.imageIv = (ImageView) convertView.findViewById(R.id.image);
            holder.cb_pic_choose = (CheckBox) convertView.findViewById(R.id.cb_pic_choose);
            // Width is used for both sides, so each cell is a square of width × width pixels.
            holder.imageIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageVO data = mDataList.get(position);
        // Position 0 is the camera tile; its checkbox is hidden, but its data item is still read
        // for isSelected.
        if (position == 0) {
            holder.imageIv.setImageResource(R.mipmap.photograph);
            holder.cb_pic_choose.setVisibility(View.GONE);
        } else {
            ImageUtils.setImageUrl(data.getSourcePath(), holder.imageIv, R.mipmap.default_small);
            holder.cb_pic_choose.setVisibility(View.VISIBLE);
        }
        // The old listener is removed before setChecked, so restoring a recycled view's state does
        // not report a change for whichever position that view last showed.
        holder.cb_pic_choose.setOnCheckedChangeListener(null);
        if (data.isSelected) {
            holder.cb_pic_choose.setChecked(true);
        } else {
            holder.cb_pic_choose.setChecked(false);
        }
        holder.cb_pic_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ImageVO vo = mDataList.get(position);
                listener.showDialog(isChecked, choose_map, vo, position);
                // Redraws so that any change the listener made to the items' selection shows in
                // every visible cell.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * 列表条目显示布局
     */
    static class ViewHolder {
        /**
         * 条目显示图标
         */
        private ImageView imageIv;
        /**
         * 是否被选中
         */
        private CheckBox cb_pic_choose;
    }
}
