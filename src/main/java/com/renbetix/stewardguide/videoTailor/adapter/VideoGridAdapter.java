/*
 * Grid adapter over a list of VideoEntity. Each cell is inflated once from item_video_grid, with
 * its image sized to the column width, and reused through a ViewHolder tag. Each bind sets the
 * thumbnail, or the default picture, and the formatted duration.
 */
package com.renbetix.stewardguide.videoTailor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.videoTailor.entity.VideoEntity;

import java.io.File;
import java.util.List;

/**
 * 本地视频适配器: square thumbnails with the duration.
 */
public class VideoGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<VideoEntity> mDataList;
    private int width;

    /**
     * columnWidth is used in pixels as both the width and the height of the image, which makes
     * every cell square.
     */
    public VideoGridAdapter(Context context, List<VideoEntity> list, int columnWidth) {
        mContext = context;
        mDataList = list;
        width = columnWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing. getItem and getView index the
        // list directly, which relies on the grid asking only for positions below getCount.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_video_grid, null);
            holder = new ViewHolder();
            holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
            holder.tv_video_time = (TextView) convertView.findViewById(R.id.tv_video_time);
            // The size is set only at inflation, because recycled views keep their layout params.
            holder.iv_video.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoEntity entity = mDataList.get(position);
        // An empty thumbnail path sets the default image directly. This also replaces any picture
        // left over from the recycled cell.
        if (Utility.isNotEmpty(entity.getThumbnails())) {
            ImageUtils.setImageFile(new File(entity.getThumbnails()), holder.iv_video, R.mipmap.default_small);
        } else {
            holder.iv_video.setImageResource(R.mipmap.default_small);
        }
        // getTime7 is given the entity's duration exactly as stored, in ms.
        holder.tv_video_time.setText(TimeUtil.getTime7(entity.getDuration()));
        return convertView;
    }

    class ViewHolder {
        ImageView iv_video;
        TextView tv_video_time;
    }
}
