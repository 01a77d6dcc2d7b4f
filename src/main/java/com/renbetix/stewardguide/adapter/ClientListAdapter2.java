/*
 * Lists the people related to one customer, each as a round photo with the real name. A heading
 * line is shown only above the first row. A row is inflated from item_client_listview4 only when
 * no recycled view is available, and its views are cached in a ViewHolder tag.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.bean.TFocusCustomerVO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 自定义ListView —— ListView
 *
 */

public class ClientListAdapter2 extends BaseAdapter {

    private Context context;
    private List<TFocusCustomerVO> list;

    public ClientListAdapter2(Context context, List<TFocusCustomerVO> list) {
        super();
        this.context = context;
        this.list = list;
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
        ViewHolder vh;
        if (null == convertView) {
            vh = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.item_client_listview4, null);
            vh.textview = (TextView) convertView.findViewById(R.id.textview);
            vh.client_name = (TextView) convertView
                    .findViewById(R.id.client_name);
            vh.photo = (CircleImageView) convertView.findViewById(R.id.photo);
            convertView.setTag(vh);
        }
        // The tag is read on both paths, since a new row has just been tagged.
        vh = (ViewHolder) convertView.getTag();
        //获取数据
        TFocusCustomerVO vo = list.get(position);
        String headImg = null;
        if (vo.getPhoto() != null) {
            // Backslashes in the photo path become forward slashes, so a path a\b.jpg loads as
            // a/b.jpg. A null photo passes null on to ImageLoader.
            headImg = vo.getPhoto().replace("\\", "/");
        }
        ImageLoader.getInstance().displayImage(headImg, vh.photo);
        vh.client_name.setText(vo.getRealname());
        // Only row 0 shows the heading. Other rows set it to GONE because a reused view may still
        // show it.
        if (position == 0) {
            vh.textview.setVisibility(View.VISIBLE);
            vh.textview.setText("知道TA的管家还有下面这些人哦");
        } else {
            vh.textview.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView textview;
        private TextView client_name;
        private CircleImageView photo;
    }

}
