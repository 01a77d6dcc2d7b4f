/*
 * Binds the saved articles of MyCollectActivity, showing each one's save day and cover. The
 * activity's type decides whether each row shows a check box. Ticked rows are collected in
 * choose_map, keyed by row position, for the activity to read.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.MyCollectActivity;
import com.renbetix.stewardguide.bean.CollectNewsVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the older MyCollectActivity: the day an article was saved and its cover. Where the
 * screen picks articles (a "collect" other than "1") a box on each row ticks it into choose_map.
 */
public class CollectInformationAdapter extends BaseAdapter {

    /**
     * Keyed by row position, not by article, so it describes the current list only.
     */
    public Map<Integer, CollectNewsVO> choose_map = new HashMap<>();
    private Context context;
    private List<CollectNewsVO> list;
    private int resource;

    public CollectInformationAdapter(Context context, List<CollectNewsVO> list, int resource) {
        this.context = context;
        this.list = list;
        this.resource = resource;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, resource, null);
        }
        final CollectNewsVO bean = list.get(position);
        // A null or empty save time becomes "". The next line keeps at most the first 10
        // characters, so a 19-character timestamp shows only its leading 10.
        String time = Utility.isEmpty(bean.getCollectTime()) ? "" : bean.getCollectTime();
        ((TextView) convertView.findViewById(R.id.time1)).setText(time.length() > 10 ? time.substring(0, 10) : time);
        ImageLoader.getInstance().displayImage(bean.getCoverPic(), (ImageView) convertView.findViewById(R.id.information_img));
        // The context must be a MyCollectActivity, or this cast throws. type is read on every
        // bind, so a change shows after notifyDataSetChanged.
        String type = ((MyCollectActivity) context).type;
        CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
        // The box is hidden when type is null, empty or "1".
        checkbox.setVisibility(Utility.isEmpty(type) || type.equals("1") ? View.GONE : View.VISIBLE);
        // The listener is detached before restoring the check state. Otherwise setChecked on a
        // recycled view would fire the old row's listener and add or drop the wrong position.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(choose_map.containsKey(position));
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    choose_map.put(position, bean);
                } else {
                    choose_map.remove(position);
                }
            }
        });
        // The fresh listener captures this row's position and article, so later ticks update the
        // right key.
        return convertView;
    }
}
