/*
 * Binds a news item's comments to rows showing avatar, name, formatted time and comment text.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TNewsCommentEntity;
import com.renbetix.stewardguide.system.utils.TimeUtil;

import java.util.List;

/** The comments under a news item: avatar, name, time and text. */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<TNewsCommentEntity> list;

    public CommentAdapter(Context context, List<TNewsCommentEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // Recycled rows are reused; every field is set again on each bind, so nothing stale
            // remains.
            convertView = View.inflate(context, R.layout.item_comment, null);
        }
        TNewsCommentEntity vo = list.get(position);
        // The time is shown through TimeUtil.getChatTime rather than as stored.
        ImageLoader.getInstance().displayImage(vo.getPhoto(), (ImageView) convertView.findViewById(R.id.photo));
        ((TextView) convertView.findViewById(R.id.name)).setText(vo.getName());
        ((TextView) convertView.findViewById(R.id.time)).setText(TimeUtil.getChatTime(vo.getTime()));
        ((TextView) convertView.findViewById(R.id.comment)).setText(vo.getComment());
        return convertView;
    }
}
