/*
 * Lists promotions, each with a cover image, title, status label and relative time text. getView
 * inflates views and caches their holders, sets the cover height once per new view, and fills each
 * row from the PromotionEntity at that position. The status label comes from statusText and the
 * time text from timeText. timeText needs serverTime, and setServerTime stores it without
 * refreshing the list, so the rows must be rebound after it is set.
 */
package com.renbetix.stewardguide.promotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

/**
 * 活动中心列表。封面按屏宽等比 (2:1) 显示，状态和剩余时间按服务器时间计算。
 */
public class PromotionAdapter extends BaseAdapter {
    private Context context;
    private List<PromotionEntity> list;
    private int screenWidth;
    /**
     * The server time as a decimal string of a long. While it is null or empty, every row's time
     * text is blank.
     */
    private String serverTime;

    public PromotionAdapter(Context context, List<PromotionEntity> list, int screenWidth) {
        this.context = context;
        this.list = list;
        this.screenWidth = screenWidth;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_promotion_list, parent, false);
            vh = new ViewHolder();
            vh.iv_promotion_pic = (ImageView) convertView.findViewById(R.id.iv_promotion_pic);
            vh.tv_promotion_title = (TextView) convertView.findViewById(R.id.tv_promotion_title);
            vh.tv_promotion_status = (TextView) convertView.findViewById(R.id.tv_promotion_status);
            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            // Set only when the view is first inflated, since recycled views keep their layout
            // params. For example, a screenWidth of 1080 gives 540, and integer division turns
            // 1081 into 540 as well.
            vh.iv_promotion_pic.getLayoutParams().height = screenWidth / 2;
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PromotionEntity entity = list.get(position);
        // Trims the title and shows "" when it is empty, so a missing title leaves no stale text
        // on a recycled row.
        vh.tv_promotion_title.setText(Utility.isNotEmpty(entity.getTitle()) ? entity.getTitle().trim() : "");
        ImageUtils.setImageUrl(entity.getCoverPic(), vh.iv_promotion_pic, R.mipmap.default_info);
        vh.tv_promotion_status.setText(statusText(entity.getActStatus()));
        // The label is disabled only for status "2" (待开始). In-progress, ended and unknown codes
        // keep it enabled.
        vh.tv_promotion_status.setEnabled(!"2".equals(entity.getActStatus()));
        vh.tv_time.setText(timeText(entity, serverTime));
        return convertView;
    }

    static String statusText(String actStatus) {
        if ("1".equals(actStatus)) {
            return "进行中";
        } else if ("2".equals(actStatus)) {
            return "待开始";
        } else if ("3".equals(actStatus)) {
            return "已结束";
        }
        // Any other code, including null, yields an empty label.
        return "";
    }

    /**
     * 进行中: "X后结束"，待开始: "X后开始"，已结束: "X前结束"；X 为 "今天" 时不加 后/前。
     */
    static String timeText(PromotionEntity entity, String serverTime) {
        String status = entity.getActStatus();
        if (Utility.isEmpty(status) || Utility.isEmpty(serverTime)) {
            return "";
        }
        // serverTime must parse as a long; any other text throws NumberFormatException out of
        // getView.
        long now = Long.parseLong(serverTime);
        String day;
        switch (status) {
            // In-progress and ended promotions count from endTime, pending ones from beginTime.
            // For example, status "2" with a day text of X gives "X后开始", while "今天" gives "今天开始".
            case "1":
                day = TimeUtil.getPromotionDay(entity.getEndTime(), now, status);
                return day.equals("今天") ? day + "结束" : day + "后结束";
            case "2":
                day = TimeUtil.getPromotionDay(entity.getBeginTime(), now, status);
                return day.equals("今天") ? day + "开始" : day + "后开始";
            case "3":
                day = TimeUtil.getPromotionDay(entity.getEndTime(), now, status);
                return day.equals("今天") ? day + "结束" : day + "前结束";
            // Unknown status codes give "", matching statusText.
            default:
                return "";
        }
    }

    class ViewHolder {
        ImageView iv_promotion_pic;
        TextView tv_promotion_title;
        TextView tv_promotion_status;
        TextView tv_time;
    }
}
