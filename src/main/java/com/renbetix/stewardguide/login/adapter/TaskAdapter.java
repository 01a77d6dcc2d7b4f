/*
 * Binds a list of TaskCountEntity rows to a list view, pairing each row with an icon and a title
 * taken from parallel arrays at the same index. getView reuses rows through a ViewHolder kept in
 * the view tag and fills in the completion count and the gold reward text. It shows or hides the
 * recommend and executable markers from the entity flags. It also wires the gold label so that a
 * tap passes the position and entity to StartActivity.startTask, together with the activity and
 * listener taken from the context.
 */
package com.renbetix.stewardguide.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.login.entity.TaskCountEntity;
import com.renbetix.stewardguide.login.listener.OnStartInfoActListener;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.List;

public class TaskAdapter extends BaseAdapter {

    private List<TaskCountEntity> list;
    private BaseActivity activity;
    private Context mContext;
    private OnStartInfoActListener listener;
    /**
     * These arrays run parallel to list: resource[i] and titleStr[i] describe list.get(i). Both
     * need at least list.size() entries, or getView throws ArrayIndexOutOfBoundsException.
     */
    private int[] resource;
    private String[] titleStr;

    public TaskAdapter(Context context, List<TaskCountEntity> list, int[] resource, String[] titleStr) {
        this.mContext = context;
        this.list = list;
        this.resource = resource;
        this.titleStr = titleStr;
        // When the context is not of these types, activity and listener stay null, and they are
        // passed to startTask unchanged.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        if (context instanceof OnStartInfoActListener) {
            listener = (OnStartInfoActListener) context;
        }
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
        // Ids are only positions, so an item's id shifts whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Child views are inflated and looked up only for a new row. A recycled row returns its
        // cached holder from the tag, which skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_count, null);
            holder.tv_gold_num = convertView.findViewById(R.id.tv_gold_num);
            holder.tv_recommend_task = convertView.findViewById(R.id.tv_recommend_task);
            holder.tv_complete_num = convertView.findViewById(R.id.tv_complete_num);
            holder.tv_task_name = convertView.findViewById(R.id.tv_task_name);
            holder.tv_executable_task = convertView.findViewById(R.id.tv_executable_task);
            holder.iv_task_icon = convertView.findViewById(R.id.iv_task_icon);
            holder.mRelativeLayout = convertView.findViewById(R.id.mRelativeLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TaskCountEntity entity = list.get(position);
        holder.iv_task_icon.setImageResource(resource[position]);
        holder.tv_task_name.setText(titleStr[position]);
        // With count 3 and taskGold 10, the row reads 今日完成 3 次 and +10金币.
        holder.tv_complete_num.setText("今日完成 " + entity.getCount() + " 次");
        holder.tv_gold_num.setText("+" + entity.getTaskGold() + "金币");

        // 是否推荐
        if (Utility.isNotEmpty(entity.getRecommend()) && entity.getRecommend()) {
            holder.tv_recommend_task.setVisibility(View.VISIBLE);
        } else {
            holder.tv_recommend_task.setVisibility(View.GONE);
        }

        // 是否可领
        if (Utility.isNotEmpty(entity.getExecutable()) && entity.getExecutable()) {
            holder.tv_executable_task.setVisibility(View.GONE);
            holder.tv_gold_num.setVisibility(View.VISIBLE);
        } else {
            holder.tv_executable_task.setVisibility(View.VISIBLE);
            holder.tv_gold_num.setVisibility(View.GONE);
        }

        // The listener is set on every bind so that a recycled row's label uses its current
        // position. The entity is read again from list at click time, so it reflects the list
        // contents at that moment.
        holder.tv_gold_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskCountEntity countEntity = list.get(position);
                StartActivity.startTask(position, activity, mContext, listener, countEntity);

            }
        });

        return convertView;
    }

    static final class ViewHolder {
        CircleImageView iv_task_icon;
        TextView tv_task_name;
        TextView tv_complete_num;//本日完成 次数
        TextView tv_executable_task;//明日可领
        TextView tv_gold_num;//+金币
        TextView tv_recommend_task;//推荐任务
        RelativeLayout mRelativeLayout;

    }
}
