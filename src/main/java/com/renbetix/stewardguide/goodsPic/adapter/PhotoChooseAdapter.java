/*
 * Shows the chosen images and videos for an item as a grid whose last cell is always an "add"
 * tile. How each thumbnail loads depends on the mode passed in: mode 1 handles local photos,
 * including camera shots, and mode 2 handles video covers. Each content cell has a close button
 * that removes its entry. After a removal the adapter reports the number of remaining entries
 * without the add tile to the listener and redraws. Cell views are cached per position in viewMap
 * and reused from there, not from convertView.
 */
package com.renbetix.stewardguide.goodsPic.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.listener.OnNewPicNumberListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.HashMap;
import java.util.List;

public class PhotoChooseAdapter extends BaseAdapter {
    // 显示的集合
    private List<CommodityFileVO> list;
    // 显示宽度
    private int width;
    private Context context;
    /**
     * Told the new entry count, excluding the add tile, after each deletion.
     */
    private OnNewPicNumberListener listener;
    // 图片显示主页面编辑按钮：判断是范例图片还是客户说明
    private int type = 0;
    // 按位置缓存的条目视图
    private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();

    /**
     * When true, the close buttons are hidden, so entries cannot be removed from this grid.
     */
    private boolean isCustomerDesc = false; // 是否是客户说明

    public PhotoChooseAdapter(Context activity, List<CommodityFileVO> list, int width, OnNewPicNumberListener listener, int type,
        boolean isCustomerDesc) {
        this.context = activity;
        this.list = list;
        this.width = width;
        this.listener = listener;
        this.type = type;
        this.isCustomerDesc = isCustomerDesc;
    }

    @Override
    public int getCount() {
        // The count includes the trailing add tile, so the list is expected to hold that
        // placeholder as its last entry.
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

        ViewHolder holder;
        // A view is inflated once per position and then taken from viewMap, so the same position
        // always gets the same view object while convertView is ignored.
        if (!viewMap.containsKey(position) || viewMap.get(position) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_choose, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_imageview);
            holder.iv_close = (ImageView) convertView.findViewById(R.id.iv_close);
            holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout);
            holder.tv_vedio_time = (TextView) convertView.findViewById(R.id.tv_vedio_time);
            holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewMap.put(position, convertView);
            convertView.setTag(holder);
        } else {
            convertView = viewMap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }
        CommodityFileVO bean = list.get(position);
        // The last position is the add tile: it gets the add icon and no close button, whatever
        // its data holds.
        if (position == list.size() - 1) {
            holder.imageView.setImageResource(R.mipmap.add_customer_desc_pic);
            holder.iv_close.setVisibility(View.GONE);
        } else {
            switch (type) {
                case 1:
                    // Mode 1 prefers the URL. Otherwise it uses the file, shown from its thumbnail
                    // URI when photographFlag is "1" and loaded directly otherwise. With no URL
                    // and no file, no image is set and the cached view keeps what it showed
                    // before.
                    if (!Utility.isEmpty(bean.getUrl())) {
                        ImageUtils.setImageUrl(bean.getUrl(), holder.imageView, R.mipmap.default_small);
                    } else {
                        if (bean.getFile() != null) {
                            if (!Utility.isEmpty(bean.getPhotographFlag()) && bean.getPhotographFlag().equals("1")) {
                                holder.imageView.setImageURI(Uri.parse(bean.getThumbnailUri()));
                            } else {
                                ImageUtils.setImageFile(bean.getFile(), holder.imageView, R.mipmap.default_small);
                            }
                        }
                    }
                    break;
                case 2:
                    // Mode 2 shows the cover URL for type "4" videos, and otherwise the URL or the
                    // local file. A mode other than 1 or 2 sets no image.
                    if (!Utility.isEmpty(bean.getType()) && bean.getType().equals("4")) {
                        ImageUtils.setImageUrl(bean.getCoverUrl(), holder.imageView, R.mipmap.default_small);
                    } else {
                        if (!Utility.isEmpty(bean.getUrl())) {
                            ImageUtils.setImageUrl(bean.getUrl(), holder.imageView, R.mipmap.default_small);
                        } else {
                            ImageUtils.setImageFile(bean.getFile(), holder.imageView, R.mipmap.default_small);
                        }
                    }
                    break;
            }
            if (isCustomerDesc) {
                holder.iv_close.setVisibility(View.GONE);
            } else {
                holder.iv_close.setVisibility(View.VISIBLE);
            }
        }
        // This check also runs for the add tile, so its overlay follows the placeholder item's
        // type as well.
        if (!Utility.isEmpty(bean.getType()) && bean.getType().equals("4")) {
            // 视频
            holder.mRelativeLayout.setVisibility(View.VISIBLE);
            holder.tv_vedio_time.setText(bean.getPlayTime());
        } else {
            holder.mRelativeLayout.setVisibility(View.GONE);
        }

        // 点击删除图片
        holder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position bound to this view; the count reported
                // excludes the add tile. For example, 3 photos plus the add tile make 4 entries;
                // deleting one leaves 3, and 2 is reported.
                if (list.size() > 0) {
                    list.remove(position);
                    listener.upDataNumber(list.size() - 1);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the cell's subviews so a cached view can be rebound without looking them up again.
     */
    class ViewHolder {
        ImageView imageView;
        ImageView iv_close;
        RelativeLayout mRelativeLayout;
        TextView tv_vedio_time;
    }

}
