/*
 * Backs a grid of CommodityFileVO items that mixes images and videos, each in a square cell with a
 * checkbox. Items of type "4" are videos: they show their cover image and an overlay with the play
 * time. All other items load their image from the URL when one is set, and otherwise from the
 * local file. Checkbox changes go to the listener with the String-keyed choose_map, and the grid
 * then redraws from each item's isSelected.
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
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.listener.OnShowDialogListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片适配器
 *
 */
public class ImageGridAdapter1 extends BaseAdapter {
    /** 上下文对象 */
    private Context mContext;
    /** 图片路径列表 */
    private List<CommodityFileVO> mDataList;
    /** 显示宽度 */
    private int width;
    /** 回调点击事件 */
    private OnShowDialogListener listener;

    /** 保存选中图片路径的集合 */
    public Map<String, CommodityFileVO> choose_map = new LinkedHashMap<String, CommodityFileVO>();

    /**
     * screen_w is the side length of each square cell.
     */
    public ImageGridAdapter1(Context context, List<CommodityFileVO> datas, int screen_w, OnShowDialogListener listener) {
        mContext = context;
        mDataList = datas;
        width = screen_w;
        this.listener=listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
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
            holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout);
            holder.tv_vedio_time = (TextView) convertView.findViewById(R.id.tv_vedio_time);
            // 设置图片显示布局高度和宽度
            holder.imageIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置图片显示
        CommodityFileVO data = mDataList.get(position);
        // The type is checked for emptiness first, so a null or empty type is treated as an image.
        if (!Utility.isEmpty(data.getType()) && data.getType().equals("4")) {
            // 视频
            ImageUtils.setImageUrl(data.getCoverUrl(), holder.imageIv, R.mipmap.default_small);
            holder.mRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            // 图片
            if (!Utility.isEmpty(data.getUrl())) {
                ImageUtils.setImageUrl(data.getUrl(), holder.imageIv, R.mipmap.default_small);
            } else {
                ImageUtils.setImageFile(data.getFile(), holder.imageIv, R.mipmap.default_small);
            }
            holder.mRelativeLayout.setVisibility(View.GONE);
        }
        // The play time is set on every cell, but for images its overlay is hidden, so the text is
        // visible only for videos.
        holder.tv_vedio_time.setText(data.getPlayTime());
        // The listener is detached before setChecked, so restoring the item's state on a recycled
        // view fires no callback with a stale position.
        holder.cb_pic_choose.setOnCheckedChangeListener(null);
        if (data.isSelected()) {
            holder.cb_pic_choose.setChecked(true);
        } else {
            holder.cb_pic_choose.setChecked(false);
        }
        holder.cb_pic_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is looked up again at click time using the position captured when the
                // cell was bound.
                CommodityFileVO vo = mDataList.get(position);
                listener.showDialog(isChecked, choose_map, vo);
                // Redraws so that selection changes the listener made to other items appear too.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * 列表条目显示布局
     */
    static class ViewHolder {
        /** 条目显示图标 */
        private ImageView imageIv;
        /** 是否被选中 */
        private CheckBox cb_pic_choose;
        /** 时长 */
        private TextView tv_vedio_time;
        /** 外层布局 */
        private RelativeLayout mRelativeLayout;
    }
}
