/*
 * Binds a list of PromotionEntity rows to promotion cards with a title, a cover image, a status
 * label, a time label and a share button. Callers supply the share listener at construction and
 * the server time through setServerTime. onBind reads both each time a row is shown. Status and
 * time text are derived from the entity's actStatus and either its begin time or its end time,
 * measured against the server time. A tap on share passes the row position back to the listener.
 */
package com.renbetix.stewardguide.toolBox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.listener.ToolBoxPromotionShareListener;

public class ToolBoxPromotionAdapter extends BaseRecyclerAdapter<PromotionEntity> {

    /**
     * Called from every row's share click. A null listener causes a NullPointerException on the
     * first tap.
     */
    private ToolBoxPromotionShareListener listener;
    private String serverTime;
    /**
     * Shared by all rows. Each bind whose status and server time are both non-empty overwrites it
     * before use, so no value carries over between rows.
     */
    private String day="";
    /**
     * onBind parses serverTime with Long.parseLong. Until it is set, status and time text are left
     * empty. A non-numeric value throws NumberFormatException during binding.
     */
    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
    public ToolBoxPromotionAdapter(ToolBoxPromotionShareListener listener){
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_list_tool_box,null);
        return new ViewHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder baseHolder, final int RealPosition, PromotionEntity obj) {
        if (baseHolder instanceof ViewHolder){
            ViewHolder holder=(ViewHolder) baseHolder;
            // A title that Utility.isNotEmpty rejects shows as "". Any other title is trimmed of
            // surrounding whitespace.
            holder.tv_promotion_title.setText(Utility.isNotEmpty(obj.getTitle())?obj.getTitle().trim():"");
            ImageUtils.setImageUrl(obj.getCoverPic(), holder.iv_promotion_pic, R.mipmap.default_info);
            // Both labels are reset before the status check because holders are recycled. Without
            // this, a row with no status or no server time would keep the previous row's text.
            holder.tv_promotion_status.setText("");
            holder.tv_time.setText("");
            if (!Utility.isEmpty(obj.getActStatus()) && !Utility.isEmpty(serverTime)){
                // Status "2" counts toward getBeginTime. Every other status, including ones the
                // switch ignores, counts toward getEndTime. TimeUtil.getPromotionDay still runs
                // for those other statuses, but its result is not shown.
                day=TimeUtil.getPromotionDay(obj.getActStatus().equals("2")?obj.getBeginTime():obj.getEndTime(),Long.parseLong(serverTime),obj.getActStatus());
                // Only statuses "1" and "2" write status and time text. Other values leave the
                // holder's views empty.
                switch (obj.getActStatus()) {
                    case "1"://进行中
                        // Each branch sets the enabled state explicitly, so a recycled holder
                        // never keeps the state from another status.
                        holder.tv_promotion_status.setEnabled(true);
                        holder.tv_promotion_status.setText("进行中");
                        // A day value of "今天" becomes "今天结束". Any other value X becomes X + "后结束".
                        holder.tv_time.setText(day.equals("今天") ? (day + "结束") : (day + "后结束"));
                        break;
                    case "2"://待开始
                        holder.tv_promotion_status.setEnabled(false);
                        holder.tv_promotion_status.setText("待开始");
                        holder.tv_time.setText(day.equals("今天") ? (day + "开始") : (day + "后开始"));
                        break;
                    default:
                        break;
                }
            }
            // A new listener replaces the old one on every bind. It reports the position captured
            // for this bind, not the holder's current adapter position.
            holder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.promotionShare(RealPosition);
                }
            });
        }
    }
    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which uses the generated
     * ViewHolder_ViewBinding.
     */
    class ViewHolder extends Holder{
        @BindView(R.id.iv_promotion_pic)
        ImageView iv_promotion_pic;
        @BindView(R.id.tv_promotion_title)
        TextView tv_promotion_title;
        @BindView(R.id.tv_promotion_status)
        TextView tv_promotion_status;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_share)
        TextView tv_share;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this,item);
        }
    }
}
