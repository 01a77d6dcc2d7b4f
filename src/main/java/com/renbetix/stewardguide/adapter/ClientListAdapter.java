/*
 * Fills the customer list from FixedPersonVO items. Each row shows the name, total spend, items
 * bought, last chat time, open order count, VIP level and photo. Missing counts and amounts fall
 * back to zero text, and an empty chat time hides its view. Rows alternate between white and light
 * grey backgrounds by position.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 客户列表-----沟通
 *
 */
public class ClientListAdapter extends BaseAdapter {

    private Context context;
    private List<FixedPersonVO> list;

    public ClientListAdapter(Context context, List<FixedPersonVO> list) {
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
        // Only a new row is inflated from item_client_listview1 and has its views looked up.
        if (null == convertView) {
            vh = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.item_client_listview1, null);
            vh.client_name = (TextView) convertView
                    .findViewById(R.id.client_name);
            vh.client_money = (TextView) convertView
                    .findViewById(R.id.client_money);
            vh.quantity = (TextView) convertView.findViewById(R.id.quantity);
            vh.client_vip = (TextView) convertView
                    .findViewById(R.id.client_vip);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.order_number = (TextView) convertView
                    .findViewById(R.id.order_number);
            vh.client_image = (ImageView) convertView
                    .findViewById(R.id.client_image);
            vh.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            convertView.setTag(vh);
        }
        // The tag is read on both paths, since a new row has just been tagged.
        vh = (ViewHolder) convertView.getTag();
        //获取数据
        FixedPersonVO bean = list.get(position);
        vh.client_name.setText(bean.getName());
        if (!Utility.isEmpty(bean.getMoney())) {
            vh.client_money.setText("总消费金额：\u00a5 " + bean.getMoney());
        } else {

            vh.client_money.setText("总消费金额：\u00a5 0");
        }

        if (!Utility.isEmpty(bean.getQuantity())) {
            vh.quantity.setText("总购买件数：" + bean.getQuantity() + "件");
        } else {
            vh.quantity.setText("总购买件数：0件");
        }

        // The chat time must be a numeric string. Long.parseLong throws NumberFormatException on
        // any other non-empty text. The view is made visible again because a reused row may have
        // been hidden.
        if (!Utility.isEmpty(bean.getChatTime())) {
            vh.time.setVisibility(View.VISIBLE);
            String str = TimeUtil.getChatTime(Long.parseLong(bean.getChatTime()));
            vh.time.setText(str);
        } else {
            vh.time.setVisibility(View.GONE);
        }
        if (!Utility.isEmpty(bean.getNum())) {
            vh.order_number.setText(bean.getNum() + "张未完成订单");
        } else {
            vh.order_number.setText("0张未完成订单");
        }

        vh.client_vip.setText(bean.getVipLevel());
        // Only null falls back to the head icon. An empty string still goes to ImageLoader.
        if (bean.getPhoto() != null) {
            ImageLoader.getInstance().displayImage(bean.getPhoto(),
                    vh.client_image);
        } else {
            vh.client_image.setImageResource(R.mipmap.head);
        }

        // Even positions are white and odd positions are grey (241, 241, 241). For example,
        // position 3 is grey.
        if (position % 2 == 0) {
            vh.rl.setBackgroundColor(Color.rgb(255, 255, 255));
        } else {

            vh.rl.setBackgroundColor(Color.rgb(241, 241, 241));
        }

        return convertView;
    }

    class ViewHolder {
        private TextView client_name;
        private TextView client_money;
        private TextView quantity;
        private TextView client_vip;
        private TextView time;
        private TextView order_number;
        private ImageView client_image;
        private RelativeLayout rl;
    }

}
