/*
 * Feeds a plain ListView with one text line per TFocusCustomerVO. getView reuses a row when
 * convertView is given, keeping its TextView in a ViewHolder stored as the row's tag. It writes
 * the name, followed by the phone in parentheses when one is present. The list is stored as given,
 * not copied, and getCount reads its size on every call.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class SearchOrderCustomerAdapter extends BaseAdapter {

    private Context context;
    private List<TFocusCustomerVO> list;

    public SearchOrderCustomerAdapter(Context context, List<TFocusCustomerVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element, so callers needing the customer must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row looks up its TextView; reused rows fetch it from the tag and skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_search_custmoer, null);
            holder.tv_name_or_phone = (TextView) convertView.findViewById(R.id.tv_name_or_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置值
        TFocusCustomerVO vo = list.get(position);
        // For example, name "Lina" with phone "123" gives "Lina(123)", while an empty phone gives
        // just "Lina".
        String temp = vo.getName() + (Utility.isNotEmpty(vo.getPhoneNo()) ? ("(" + vo.getPhoneNo() + ")") : "");
        holder.tv_name_or_phone.setText(temp);
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name_or_phone;
    }
}
