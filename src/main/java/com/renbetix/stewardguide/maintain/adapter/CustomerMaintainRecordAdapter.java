/*
 * Binds customer maintenance records to RecyclerView rows through the onCreate and onBind hooks of
 * BaseRecyclerAdapter. onBind formats the contact time, title and amount, then picks one of three
 * layouts: an order record, an image record or a plain text record. setViewVisibility applies that
 * choice to the order, amount, visit and image views in one call, so no view is left in the state
 * of a previous layout.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.maintain.entity.MaintainRecordVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;

public class CustomerMaintainRecordAdapter extends BaseRecyclerAdapter<MaintainRecordVO>{

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup group, int i) {
        // Inflating against the parent without attaching it keeps the layout parameters that the
        // RecyclerView expects.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_maintain_record_list, group, false);
        return new MyHold(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, MaintainRecordVO item) {
        if (holder instanceof MyHold) {
            MyHold h = (MyHold) holder;
            // concatTime is an epoch string parsed with Long.parseLong, so it must be numeric, and
            // the same value feeds both the date text and the hour-minute text. An empty time
            // blanks both, so a recycled row shows no stale time.
            if (!Utility.isEmpty(item.getConcatTime())) {
                h.tv_date.setText(TimeUtil.getChatTime(Long.parseLong(item.getConcatTime())));
                h.tv_time.setText(TimeUtil.getHourAndMin(Long.parseLong(item.getConcatTime())));
            } else {
                h.tv_date.setText("");
                h.tv_time.setText("");
            }
            // A subtitle is added in full-width parentheses, so title "A" with subtitle "B" reads
            // "A（B）".
            h.tv_tile.setText(item.getTitle() + (Utility.isEmpty(item.getSubTitle()) ? "" : "（" + item.getSubTitle() + "）"));
            // compareTo ignores scale, so an amount of 0.00 counts as zero and leaves the text
            // blank; only positive amounts are shown.
            if (!Utility.isEmpty(item.getOrderAmount()) && item.getOrderAmount().compareTo(BigDecimal.ZERO) > 0) {
                h.tv_orderMoney.setText("金额：" + item.getOrderAmount());
            } else {
                h.tv_orderMoney.setText("");
            }
            // An order number takes precedence, and the row then shows the order number, the
            // amount and the visit text. Without one, content type "2" treats the content as an
            // image URL and shows only the image, and every other row shows only the visit text.
            if (!Utility.isEmpty(item.getOrderNo())) {
                h.tv_orderNo.setText("订单号：" + item.getOrderNo());
                setViewVisibility(h, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            } else if (!Utility.isEmpty(item.getContentType()) && item.getContentType().equals("2")) {
                ImageUtils.setImageUrl(item.getContent(),h.iv_maintain_img, R.mipmap.default_small);
                setViewVisibility(h, View.GONE, View.GONE, View.GONE, View.VISIBLE);
            } else {
                setViewVisibility(h, View.GONE, View.GONE, View.VISIBLE, View.GONE);
            }
            // The content is set even when its view is hidden; joining it with "" turns a null
            // content into the text "null".
            h.tv_visit.setText("" + item.getContent());
        }
    }

    /**
     * The visit visibility is applied to both the visit text and its title, so they appear and
     * vanish together.
     */
    private void setViewVisibility(MyHold h, int orderNoVisibility, int orderMoneyVisibility, int visitVisibility, int maintainImgVisibility) {
        h.tv_orderNo.setVisibility(orderNoVisibility);
        h.tv_orderMoney.setVisibility(orderMoneyVisibility);
        h.tv_visit.setVisibility(visitVisibility);
        h.tv_visit_content_title.setVisibility(visitVisibility);
        h.iv_maintain_img.setVisibility(maintainImgVisibility);
    }

    class MyHold extends Holder {
        private TextView tv_date;
        private TextView tv_time;
        private TextView tv_tile;
        private TextView tv_visit;
        private TextView tv_visit_content_title;
        private TextView tv_orderNo;
        private TextView tv_orderMoney;
        private ImageView iv_maintain_img;
        public MyHold(View v) {
            super(v);
            tv_date= (TextView) v.findViewById(R.id.tv_date);
            tv_time= (TextView) v.findViewById(R.id.tv_time);
            tv_tile= (TextView) v.findViewById(R.id.tv_tile);
            tv_orderNo= (TextView) v.findViewById(R.id.tv_orderNo);
            tv_orderMoney= (TextView) v.findViewById(R.id.tv_orderMoney);
            tv_visit= (TextView) v.findViewById(R.id.tv_visit);
            tv_visit_content_title = (TextView) v.findViewById(R.id.tv_visit_content_title);
            iv_maintain_img = (ImageView) v.findViewById(R.id.iv_maintain_img);
        }
    }
}
