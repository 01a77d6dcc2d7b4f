/*
 * Lists periods of new goods. Each row shows a heading built from its timestamp and a two-column
 * grid of finer timestamps. Tapping the heading reports the period to the TimeSortlistener with
 * type "0", and tapping a grid cell reports that cell's time with type "1". Each bind pads the
 * row's timestamp list to an even length and gives the grid a new TimeSorGridViewAdapter over it.
 * The context must be a TimeSortActivity.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.activity.TimeSortActivity;
import com.renbetix.stewardguide.goods.entity.NewCommodityTimeSortVO;
import com.renbetix.stewardguide.listener.TimeSortlistener;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.util.List;

public class TimeSortListViewAdapter extends BaseAdapter {

    private Context context;
    private List<NewCommodityTimeSortVO> list;
    private TimeSortlistener timeSortlistener;
    private int width;
    private TimeSortActivity activity;

    public TimeSortListViewAdapter(Context context, List<NewCommodityTimeSortVO> list, TimeSortlistener timeSortlistener, int width) {
        this.context = context;
        this.list = list;
        this.timeSortlistener = timeSortlistener;
        this.width = width;
        activity = (TimeSortActivity) context;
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
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.time_sort_listview_item, null, false);

            holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout);

            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_all = (TextView) convertView.findViewById(R.id.tv_all);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
            // The two columns share the given width minus 3dp. For example, width 1080 with
            // dp2px(3) returning 9 gives (1080 - 9) / 2 = 535 px per column.
            holder.gridView.setColumnWidth((width - activity.dp2px(3)) / 2);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        final NewCommodityTimeSortVO bean = list.get(position);
        // getTimeStemp must hold a decimal long, or parseLong throws.
        holder.tv_time.setText(TimeUtil.getYearOrMonth(Long.parseLong(bean.getTimeStemp())));

        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewCommodityTimeSortVO vo = list.get(position);
                // The heading sends "0" with the time formatted by getTime5, while a cell sends
                // "1" formatted by getTime2, so the listener can tell the two kinds of tap apart.
                timeSortlistener.timeSort("0", TimeUtil.getTime5(Long.parseLong(vo.getTimeStemp())));
            }
        });

        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                List<String> timeStempList = bean.getTimeStempList();
                // Ignores positions past the list and skips empty padding cells, so tapping the
                // blank filler sends nothing.
                if (position <= timeStempList.size() - 1) {
                    String time = timeStempList.get(position);

                    if (!Utility.isEmpty(time)) {
                        timeSortlistener.timeSort("1", TimeUtil.getTime2(Long.parseLong(time)));
                    }
                }
            }
        });

        if (holder.gridView != null) {
            List<String> timeStempList = bean.getTimeStempList();
            // For example, three timestamps give 3 % 2 = 1, so "" is appended to the list the bean
            // returns and the grid shows four cells in two rows.
            int i = timeStempList.size() % 2;

            // 奇数个时补一个空项，使网格两列对齐
            if (i != 0) {
                timeStempList.add("");
            }

            // A new inner adapter on each bind keeps a recycled grid from showing the previous
            // row's cells.
            TimeSorGridViewAdapter adapter = new TimeSorGridViewAdapter(context, timeStempList);
            holder.gridView.setAdapter(adapter);
        }

        return convertView;
    }

    private class ViewHolder {
        RelativeLayout mRelativeLayout;
        TextView       tv_time;
        NoScrollGridView  gridView;
        TextView       tv_all;
    }
}
