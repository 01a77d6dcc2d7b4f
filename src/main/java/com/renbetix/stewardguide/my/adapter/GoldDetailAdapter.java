/*
 * Binds a list of GoldDetail records to rows showing the task name, the gold earned with a leading
 * plus sign, and the completion time formatted by TimeUtil.getTime4. Rows are recycled through a
 * ViewHold stored as the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.renbetix.stewardguide.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.my.entity.GoldDetail;
import com.renbetix.stewardguide.system.utils.TimeUtil;

import java.util.List;

public class GoldDetailAdapter extends BaseAdapter{

    private LayoutInflater layoutInflater;
    private List<GoldDetail> list;

    public GoldDetailAdapter(LayoutInflater layoutInflater,List<GoldDetail> list){
        this.layoutInflater = layoutInflater;
        this.list = list;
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        if (view==null){
            viewHold = new ViewHold();
            view = layoutInflater.inflate(R.layout.item_gold_detail,null);
            viewHold.tv_task_name = (TextView) view.findViewById(R.id.tv_task_name);
            viewHold.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHold.tv_gold_number = (TextView) view.findViewById(R.id.tv_gold_number);
            // line is looked up, but getView never changes its visibility, so it keeps whatever
            // the layout sets.
            viewHold.line = view.findViewById(R.id.line);
            view.setTag(viewHold);
        }else{
            viewHold = (ViewHold) view.getTag();
        }
        GoldDetail goldDetail = list.get(i);
        viewHold.tv_task_name.setText(goldDetail.getTaskName());
        // The plus sign is prepended on every row, whatever value getGoldNum returns.
        viewHold.tv_gold_number.setText("+" + goldDetail.getGoldNum());
        viewHold.tv_time.setText(TimeUtil.getTime4(goldDetail.getCompleteTime()));
        return view;
    }

    class ViewHold{
        TextView tv_task_name;
        TextView tv_gold_number;
        TextView tv_time;
        View line;
    }
}
