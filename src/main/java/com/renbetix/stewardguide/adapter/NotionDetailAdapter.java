/*
 * Renders message rows whose layout depends on the owning NotionActivity's type field, read on
 * every getView call: "0" shows notices, "1" order-status messages, "2" delivery updates and "3"
 * follow or bind events. Each row is a TOrderDelivVO, and a shared "新" badge marks unread entries
 * whatever the type. Any other type value leaves the row's text and image unset.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.NotionActivity;
import com.renbetix.stewardguide.bean.TOrderDelivVO;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NotionDetailAdapter extends BaseAdapter {

    private List<TOrderDelivVO> list;
    private Context context;

    public NotionDetailAdapter(Context context,List<TOrderDelivVO> list) {
        this.context = context;
        this.list = list;
        // The context must be a NotionActivity or this cast throws; its type field decides how
        // every row is drawn.
        activity = (NotionActivity) context;
    }

    /**
     * Order-state labels indexed by msgType, so msgType "2" picks 待发货.
     */
    public String[] title = {"待给优惠","待付款","待发货","已发货","申请退款","退货中","待评价","已完成"};
    private NotionActivity activity;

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

        ViewHolder holder;
        if(view == null){
            holder= new ViewHolder();
            view = View.inflate(context, R.layout.item_notion_detail_listview,null);

            holder.img = (ImageView)view.findViewById(R.id.img);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.msg = (TextView) view.findViewById(R.id.msg);
            holder.msg1 = (TextView) view.findViewById(R.id.msg1);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.number = (TextView) view.findViewById(R.id.number);


            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        TOrderDelivVO bean = list.get(i);

        // Only an isRead of exactly "N" shows the badge; any other value hides it, which also
        // clears a badge left on a recycled row.
        if(!Utility.isEmpty(bean.getIsRead()) && bean.getIsRead().equals("N")){
            holder.number.setText("新");
            holder.number.setVisibility(View.VISIBLE);
        }else{
            holder.number.setVisibility(View.GONE);
        }

        // Switching on a String throws if activity.type is null, so it must be set before the list
        // draws.
        switch(activity.type){
            case "0":
                holder.name.setText(bean.getNotice_title());
                // msg1 is only filled by the delivery branch, so the other branches hide it to
                // clear a recycled row.
                holder.msg1.setVisibility(View.GONE);
                holder.msg.setText(bean.getNotice_content());

                if (!Utility.isEmpty(bean.getAddTimestamp())){
                    String chatTime = TimeUtil.getChatTime(bean.getAddTimestamp());
                    holder.time.setText(chatTime);
                }
                holder.img.setImageResource(R.mipmap.company);
                break;
            case "1":
                holder.name.setText("订单状态");
                holder.msg1.setVisibility(View.GONE);
                if (!Utility.isEmpty(bean.getMsgType())){
                    // msgType must parse as an integer; values of 7 or below index title, so "1"
                    // gives 你有1张待付款订单需要处理呢, while "8" and "9" report cancellations and any other
                    // value leaves msg unchanged.
                    if(Integer.parseInt(bean.getMsgType()) <= 7){
                        holder.msg.setText("你有1张"+title[Integer.parseInt(bean.getMsgType())]+"订单需要处理呢");
                    }else if(bean.getMsgType().equals("8")){
                        holder.msg.setText("你有1张订单被顾客取消了");
                    }else if(bean.getMsgType().equals("9")){
                        holder.msg.setText("你有1张推荐订单被顾客取消了");
                    }
                }

                if (!Utility.isEmpty(bean.getAddTimestamp())){
                    String chatTime = TimeUtil.getChatTime(bean.getAddTimestamp());
                    holder.time.setText(chatTime);
                }
                ImageLoader.getInstance().displayImage(bean.getGoodsPic(),holder.img);
                break;
            case "2":
                holder.name.setText(bean.getCustName());
                holder.msg.setText(bean.getGoodsName());
                holder.msg1.setText(bean.getDeliveryMsg());
                holder.msg1.setVisibility(View.VISIBLE);

                if (!Utility.isEmpty(bean.getDeliveryUpdateTime())){
                    // The delivery time is parsed with Long.parseLong, so it must hold a decimal
                    // number.
                    String chatTime = TimeUtil.getChatTime(Long.parseLong(bean.getDeliveryUpdateTime()));
                    holder.time.setText(chatTime);
                }
                ImageLoader.getInstance().displayImage(bean.getGoodsPic(),holder.img);
                break;
            case "3":
                holder.name.setText("新的朋友");
                holder.msg.setText(bean.getMsg());
                holder.msg1.setVisibility(View.GONE);

                // type must parse as an integer; type 4 reports bind or unbind according to
                // isBind, any other type of 5 or below reports a new follower, and larger types
                // keep the raw msg set above.
                if(!Utility.isEmpty(bean.getType()) && Integer.parseInt(bean.getType()) <= 5){
                    if(Integer.parseInt(bean.getType()) == 4){//4.绑定/取消绑定
                        // isBind is dereferenced directly, so it must be non-null for type 4; only
                        // "Y" counts as bound.
                        if(bean.getIsBind().equals("Y")){
                            holder.msg.setText(bean.getCustName()+"已经绑定你了");
                        }else{
                            holder.msg.setText(bean.getCustName()+"取消绑定你了");
                        }
                    }else {
                        holder.msg.setText(bean.getCustName()+"开始关注你了");
                    }
                }

                if (!Utility.isEmpty(bean.getAddTimestamp())){
                    String chatTime = TimeUtil.getChatTime(bean.getAddTimestamp());
                    holder.time.setText(chatTime);
                }

                if (!Utility.isEmpty(bean.getPhoto())){
                    // Without a photo URL the default head image is shown, replacing a picture
                    // left on a recycled row.
                    ImageLoader.getInstance().displayImage(bean.getPhoto(),holder.img);
                }else{
                    holder.img.setImageResource(R.mipmap.head);
                }
                break;
        }

        return view;
    }

    class ViewHolder{
        ImageView img;
        TextView name;
        TextView msg;
        TextView msg1;
        TextView time;
        TextView number;
    }

}
