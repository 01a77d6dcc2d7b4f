/*
 * Shows each TalkWordsVO's content as one text row, in list order, from a list kept by reference.
 * The constructor builds its inflater once from the activity. getView inflates
 * item_order_visit_detail only when no recycled view is offered and stores the row's single
 * TextView in the tag. The text is set on every call.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;

import java.util.List;

/**
 * ListView adapter for the talk words suggested for an after-sale visit, one content text a row.
 */
public class OrderVisitDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<TalkWordsVO> list;

    public OrderVisitDetailAdapter(BaseActivity activity, List<TalkWordsVO> list) {
        // The inflater is created once here instead of on every getView call.
        this.mInflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size() is called on it.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_content;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_visit_detail, parent, false);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            // With only one child view, the TextView itself is the tag, so no holder class is
            // needed.
            convertView.setTag(tv_content);
        } else {
            tv_content = (TextView) convertView.getTag();
        }
        // Set on every call, so a recycled row shows the content of its new position.
        tv_content.setText(list.get(position).getContent());
        return convertView;
    }
}
