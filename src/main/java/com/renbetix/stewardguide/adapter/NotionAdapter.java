package com.renbetix.stewardguide.adapter;

import com.renbetix.stewardguide.notification.activity.NotificationActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.NoticeVo;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

/**
 * 通知消息列表
 * 0 公司通知
 * 1 订单状态
 * 2 物流助手
 * 3 新的朋友
 */
public class NotionAdapter extends BaseAdapter {

    private List<NoticeVo> list;
    private Context context;

    /**
     * The context must be a NotificationActivity, or the cast throws; its layout inflater builds the
     * rows.
     */
    public NotionAdapter(Context context, List<NoticeVo> list) {
        this.context = context;
        this.list = list;
        activity = (NotificationActivity) context;
    }

    public String[] title = {"待给优惠","待付款","待发货","已发货","申请退款","退货中","待评价","已成功"};
    private NotificationActivity activity;
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if(view == null){
            holder = new ViewHolder();
            view =  activity.getLayoutInflater().inflate(R.layout.item_notion,null);
            holder.text_name = (TextView)view.findViewById(R.id.text_name);//消息名称
            holder.text_number_massage = (TextView) view.findViewById(R.id.text_number_massage);//未读消息数
            holder.text_time_massage = (TextView) view.findViewById(R.id.text_time_massage);//消息时间
            holder.text_content_massage = (TextView) view.findViewById(R.id.text_content_massage);//消息内容
            holder.img_massage_icon = (ImageView) view.findViewById(R.id.img_massage_icon);//消息图标
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        NoticeVo bean = list.get(i);
        //未读消息数，没有就不显示
        if(!Utility.isEmpty(bean.getCount()) && bean.getCount()>0){
            holder.text_number_massage.setVisibility(View.VISIBLE);
            if(bean.getCount()<100){
                holder.text_number_massage.setText(bean.getCount()+"");
            }else{
                holder.text_number_massage.setText("99+");
            }
        }else{
            holder.text_number_massage.setVisibility(View.GONE);
        }

        // Content and time show or hide together; the timestamp is formatted only when there is
        // content.
        if(!Utility.isEmpty(bean.getContent())){
            holder.text_content_massage.setVisibility(View.VISIBLE);
            holder.text_time_massage.setVisibility(View.VISIBLE);
            holder.text_content_massage.setText(bean.getContent());
            //处理时间
            String chatTime = TimeUtil.getChatTime(bean.getAddTimestamp());
            holder.text_time_massage.setText(chatTime);

        }else{
            holder.text_content_massage.setVisibility(View.GONE);
            holder.text_time_massage.setVisibility(View.GONE);
        }

        // Flags "0" to "3" set both the icon and the name. Any other flag sets neither, so the row
        // keeps what the reused view last showed.
        if(!Utility.isEmpty(bean.getFlag())){
            if(bean.getFlag().equals("0")){
                holder.img_massage_icon.setImageResource(R.mipmap.company);//公司通知
                holder.text_name.setText("公司通知");
            }else if(bean.getFlag().equals("1")){
                holder.img_massage_icon.setImageResource(R.mipmap.order1);//订单状态
                holder.text_name.setText("订单状态");
            }else if(bean.getFlag().equals("2")){
                holder.img_massage_icon.setImageResource(R.mipmap.logistics);//物流助手
                holder.text_name.setText("物流助手");
            }else if(bean.getFlag().equals("3")){
                holder.img_massage_icon.setImageResource(R.mipmap.friend);//新的朋友
                holder.text_name.setText("新的朋友");
            }
        }

        return view;
    }

    class ViewHolder{
        private TextView text_name;//消息名称
        private TextView text_number_massage;//未读消息数
        private TextView text_time_massage;//消息时间
        private TextView text_content_massage;//消息内容
        private ImageView img_massage_icon;//消息图标
    }
}
