/*
 * Feeds a ListView with address entries, one row each, showing name, phone and address under a
 * letter header that appears only on the first row of its pinyi group. getView asks
 * getSectionForPosition for the row's initial. It shows the header when getPositionForSection maps
 * that initial back to the same row. Edit opens the edit screen with the row's entity, and delete
 * opens a confirmation dialog whose listener is the owning activity.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.order.activity.CompileOrAddAddressActivity;
import com.renbetix.stewardguide.order.activity.MyAddressActivity;
import com.renbetix.stewardguide.order.entity.TAddressEntity;
import com.renbetix.stewardguide.system.utils.DialogUtils;

import java.util.List;

/**
 * 地址管理：按姓名首字母（pinyi）分组的地址列表，可编辑、删除。
 */
public class MyAddressAdapter extends BaseAdapter implements SectionIndexer {
    private List<TAddressEntity> list = null;
    private Context mContext;
    private MyAddressActivity activity;

    /**
     * The context must be a MyAddressActivity: it opens the edit screen and, as the dialog's
     * listener, runs the delete request for the confirmed row (onDialogButton2 with the position).
     */
    public MyAddressAdapter(Context mContext, List<TAddressEntity> list) {
        this.mContext = mContext;
        this.list = list;
        activity = (MyAddressActivity) mContext;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift when rows before it are removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_address_listview, null);
            viewHolder.clientName = (TextView) view.findViewById(R.id.clientName);
            viewHolder.clientPhone = (TextView) view.findViewById(R.id.clientPhone);
            viewHolder.address = (TextView) view.findViewById(R.id.address);
            viewHolder.compile = (TextView) view.findViewById(R.id.compile);
            viewHolder.delete = (TextView) view.findViewById(R.id.delete);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            // A recycled view keeps its holder, so header visibility, texts and both click
            // listeners are reset on every bind; otherwise a reused row would show the previous
            // row's header or act on its position.
            viewHolder = (ViewHolder) view.getTag();
        }
        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        TAddressEntity e = list.get(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(e.getPinyi());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.clientName.setText(e.getName());
        viewHolder.clientPhone.setText(e.getPhoneNo());
        viewHolder.address.setText(e.getAddress());

        viewHolder.compile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent compile = new Intent(activity, CompileOrAddAddressActivity.class);
                compile.putExtra("entity", list.get(position));
                activity.startActivity(compile, activity);
            }
        });

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter removes nothing itself; the row position travels as a string tag to
                // the activity's callback.
                DialogUtils.hintCancel(activity, "确认删除收货地址？", "", "取消", "删除", position + "", (OnAffirmOrCancelListener) activity);
            }
        });

        return view;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView clientName;
        TextView clientPhone;
        TextView address;
        TextView compile;
        TextView delete;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // No uppercasing happens here, unlike in getPositionForSection, and an empty pinyi throws
        // StringIndexOutOfBoundsException.
        return list.get(position).getPinyi().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置，没有时返回 -1
     */
    public int getPositionForSection(int section) {
        // Linear scan on every call, and getView calls it once per bound row, so binding cost
        // grows with list size.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getPinyi();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided; getView uses only the two position mappings.
        return null;
    }
}
