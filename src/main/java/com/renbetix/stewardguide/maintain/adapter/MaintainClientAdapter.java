/*
 * Binds a list of maintenance records into recycled ListView rows. getView inflates the row layout
 * only when no recycled row is given, keeps its child views in a ViewHolder stored as the row's
 * tag, and then fills them from the record at that position. Rows are reused, so each bind sets
 * every text and visibility it controls, and no value from an earlier record carries over.
 * setViewVisibility switches each row among an order layout, an image layout and a plain text
 * layout.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.maintain.entity.MaintainRecordVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.List;

public class MaintainClientAdapter extends BaseAdapter {

    private Context context;
    private List<MaintainRecordVO> list;

    public MaintainClientAdapter(Context context, List<MaintainRecordVO> list) {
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
        // The position doubles as the row id, so ids do not stay with a record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once. Otherwise the cached holder is read back from the tag, which
        // avoids repeated findViewById calls.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_maintain_record_list,null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_tile = (TextView) convertView.findViewById(R.id.tv_tile);
            holder.tv_orderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
            holder.tv_orderMoney = (TextView) convertView.findViewById(R.id.tv_orderMoney);
            holder.tv_visit = (TextView) convertView.findViewById(R.id.tv_visit);
            holder.tv_visit_content_title = (TextView) convertView.findViewById(R.id.tv_visit_content_title);
            holder.iv_maintain_img = (ImageView) convertView.findViewById(R.id.iv_maintain_img);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        MaintainRecordVO record = list.get(position);
        // concatTime is text that is parsed as a long for both the date label and the hour-minute
        // label, and a non-numeric value makes Long.parseLong throw NumberFormatException. An
        // empty value clears both labels so text from a recycled row does not remain.
        if (!Utility.isEmpty(record.getConcatTime())){
            holder.tv_date.setText(TimeUtil.getChatTime(Long.parseLong(record.getConcatTime())));
            holder.tv_time.setText(TimeUtil.getHourAndMin(Long.parseLong(record.getConcatTime())));
        }else {
            holder.tv_date.setText("");
            holder.tv_time.setText("");
        }

        // The subtitle is added in full-width parentheses only when it is present. For example,
        // title A with subtitle B gives A（B）, and an empty subtitle leaves just A.
        holder.tv_tile.setText(record.getTitle()+(Utility.isEmpty(record.getSubTitle())?"":"（"+record.getSubTitle()+"）"));

        // The amount is shown only when it is present and strictly positive. An amount of 0 or
        // below blanks the label.
        if (!Utility.isEmpty(record.getOrderAmount()) && (record.getOrderAmount().compareTo(BigDecimal.ZERO)>0)){
            holder.tv_orderMoney.setText("金额：" + record.getOrderAmount());
        }else {
            holder.tv_orderMoney.setText("");
        }


        // An order number takes priority and shows the order number, amount and text views while
        // hiding the image. Without one, content type "2" treats the content as an image URL and
        // shows only the image. Any other record shows only the text and its title.
        if (!Utility.isEmpty(record.getOrderNo())){
            holder.tv_orderNo.setText("订单号："+record.getOrderNo());
            setViewVisibility(holder,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE);
        }else if (!Utility.isEmpty(record.getContentType()) && record.getContentType().equals("2")){
            ImageUtils.setImageUrl(record.getContent(), holder.iv_maintain_img, R.mipmap.default_small);
            setViewVisibility(holder,View.GONE,View.GONE,View.GONE,View.VISIBLE);
        }else{
            setViewVisibility(holder,View.GONE,View.GONE,View.VISIBLE,View.GONE);
        }
        // The empty-string prefix forces string conversion, so a null content is displayed as the
        // word null.
        holder.tv_visit.setText(""+record.getContent());

        return convertView;
    }

    class ViewHolder{
        TextView tv_date;
        TextView tv_time;
        TextView tv_tile;
        TextView tv_orderNo;
        TextView tv_orderMoney;
        TextView tv_visit_content_title;
        TextView tv_visit;
        ImageView iv_maintain_img;
    }

    /**
     * Applies one visibility to each slot. The third argument controls both the visit text and its
     * title, so the two always appear and disappear together.
     */
    private void setViewVisibility(ViewHolder holder,int tvVisiblity_orderNo,int tvVisiblity_orderMoney,int tvVisiblity_visits_v,int iv_maintain_img){
        holder.tv_orderNo.setVisibility(tvVisiblity_orderNo);
        holder.tv_orderMoney.setVisibility(tvVisiblity_orderMoney);
        holder.tv_visit.setVisibility(tvVisiblity_visits_v);
        holder.tv_visit_content_title.setVisibility(tvVisiblity_visits_v);
        holder.iv_maintain_img.setVisibility(iv_maintain_img);

    }
}
