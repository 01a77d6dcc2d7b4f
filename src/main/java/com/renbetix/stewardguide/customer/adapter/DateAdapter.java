/*
 * Lists a customer's special days by date and title in one of two modes. When a fragment is given,
 * each row shows its date and hides the edit button. Otherwise it hides the date and shows an edit
 * button. That button opens AddPortActivity for a result with request code 1023, passing the day's
 * id, the whole bean, userid and customerId. The clicked row is saved in the public
 * compilePosition field.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.customer.activity.AddPortActivity;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;

import java.util.List;

/**
 * 关怀备忘里面的日历
 */
public class DateAdapter extends BaseAdapter {
    private List<TSpecialDayVO> list;
    /**
     * Position of the last edit button tapped; it stays 0 until one is tapped.
     */
    public int compilePosition;
    private Context context;
    private BaseActivity activity;
    private BaseFragment fragment;
    private String customerId, userid;

    /**
     * When fragment is null the edit button is visible and uses activity, so activity must then be
     * non-null.
     */
    public DateAdapter(Context context, BaseActivity activity, BaseFragment fragment, List<TSpecialDayVO> list, String userid, String customerId) {
        this.list = list;
        this.context = context;
        this.customerId = customerId;
        this.userid = userid;
        this.activity = activity;
        this.fragment = fragment;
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
        View view = null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.date_item_list, null);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.complie = (TextView) view.findViewById(R.id.complie);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        TSpecialDayVO bean = list.get(position);
        viewHolder.time.setText(bean.getDays());
        viewHolder.title.setText(bean.getTitle());
        // The mode depends only on whether a fragment was supplied; both views are set every time
        // because the row may be recycled.
        if (fragment != null) {
            viewHolder.complie.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.complie.setVisibility(View.VISIBLE);
            viewHolder.time.setVisibility(View.GONE);
        }
//            编辑按钮
        viewHolder.complie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read again by position at click time, so it reflects the list's
                // current contents.
                TSpecialDayVO bean = list.get(position);
                compilePosition = position;
                Intent intent = new Intent(context, AddPortActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("userid", userid);
                // The whole bean goes into the Intent, which requires TSpecialDayVO to match a
                // Serializable or Parcelable putExtra overload.
                intent.putExtra("bean", bean);
                intent.putExtra("customerId", customerId);
                activity.startActivityForResult(intent, 1023);
            }
        });

        return view;
    }

    class ViewHolder {
        TextView time;
        TextView title;
        TextView complie;
    }

}
