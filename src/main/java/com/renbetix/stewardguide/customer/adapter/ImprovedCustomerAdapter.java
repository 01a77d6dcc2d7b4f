/*
 * Fills a grid of customers for a task, showing each customer's photo and name. A divider line
 * appears after every item except the last.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

/**
 * 任务新增客户gridview
 */
public class ImprovedCustomerAdapter extends BaseAdapter {
    /**
     * Held by reference, so getCount and getView read the caller's list as it is at that moment.
     */
    private List<TFocusCustomerVO> list;
    private Context context;

    public ImprovedCustomerAdapter(Context context, List<TFocusCustomerVO> callHistoryVOList) {
        this.context = context;
        this.list = callHistoryVOList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // A new row is inflated and its views cached in the tag only when there is no recycled
        // view; otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_improved_customer, null);
            viewHolder.iv_head_photo = (ImageView) view.findViewById(R.id.iv_head_photo);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.line = view.findViewById(R.id.line);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        TFocusCustomerVO dto = list.get(position);
        // customer_default_avatar is the fallback drawable passed to ImageUtils along with the
        // photo address.
        ImageUtils.setImageUrlCir(context,dto.getPhoto(), viewHolder.iv_head_photo,R.mipmap.customer_default_avatar,4);
        viewHolder.tv_name.setText(dto.getName());
        // With 3 customers, positions 0 and 1 show the line and position 2 hides it. Both branches
        // run because a recycled row keeps its old visibility.
        if(position < list.size() -1){
            viewHolder.line.setVisibility(View.VISIBLE);
        } else{
            viewHolder.line.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        private ImageView iv_head_photo;
        private TextView tv_name;
        private  View line;
    }
}
