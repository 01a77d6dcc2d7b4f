/*
 * Lists WeChat card update records for an AdapterView, one platform single-line row per record
 * showing its nickname.
 */
package com.renbetix.stewardguide.weChatCard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;

import java.util.List;

/**
 * 微信名片更新记录：每行显示当时的微信昵称。
 */
public class WeChatUpDateAdapter extends BaseAdapter {
    private Context context;
    private List<WeChatInfoEntity> list;

    /**
     * The list is kept by reference, so changes the caller makes to it appear once
     * notifyDataSetChanged is called.
     */
    public WeChatUpDateAdapter(Context context, OnAffirmOrCancelListener listener, List<WeChatInfoEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing instead of failing on size.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when records are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; inflating with the parent but false gives the row
        // layout params without attaching it, which the AdapterView does itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getNickname());
        return convertView;
    }
}
