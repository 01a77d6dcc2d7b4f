/*
 * Fills each row of a customer search list from a CenturieCustomerEntity. onCreate inflates the
 * row and builds a ViewHolder; onBind writes avatar, name, exclusive guide, status tag, VIP level,
 * benefit state, nickname, phone, spending, coupons and filing info into it. The keyword kept by
 * upDateSearchText goes to setTextColor, which colours its first case-insensitive match in the
 * name, nickname and phone lines. The context captured in onCreate is reused by onBind and
 * setTextColor, so a holder must be created before any row is bound. Tapping the dial view calls
 * the listener's createDialog with the row position.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.listener.OnCustomerMakeBtnListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

/**
 * 搜索功能(客户列表适配器)
 */
public class SearchCompanyCustomerListAdapter extends BaseRecyclerAdapter<CenturieCustomerEntity> {

    private OnCustomerMakeBtnListener listener;//拨打电话监听事件
    private Context context;
    /**
     * Never null: upDateSearchText turns null or empty input into an empty string, and
     * setTextColor relies on that when it lowercases the keyword.
     */
    private String searchText = "";//搜索的关键字
    /**
     * Fixed at construction. It is read on every bind to decide whether the dial view is shown.
     */
    private String codeEb;
    /**
     * Overwritten on each bind before it is displayed, so it only ever holds the most recent row's
     * filing text.
     */
    private String filingStr = "";//建档提示语

    public SearchCompanyCustomerListAdapter(OnCustomerMakeBtnListener listener, String codeEb) {
        this.listener = listener;
        this.codeEb = codeEb;
    }

    /**
     * 更新搜索文字
     *
     * @param s
     */
    public void upDateSearchText(String s) {
        searchText = Utility.isNotEmpty(s) ? s : "";
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Kept for onBind and setTextColor, which load the avatar and resolve the highlight colour
        // through it.
        context = parent.getContext();
        // With a null parent, the row root's own layout width and height attributes are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_company_customer_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, final CenturieCustomerEntity entity) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            //头像
            ImageUtils.setImageUrlCir(context, entity.getAvatar(), viewHolder.iv_we_chat_photo, R.mipmap.customer_default_avatar, 4);
            //设置客户的名字；如果真实姓名为空，显示手机号
            entity.setRealName(Utility.isNotEmpty(entity.getRealName()) ? entity.getRealName() : entity.getMobile());
            // When the real name was empty, the mobile number has already been written into the
            // entity as its real name. That change persists for later binds and for any other
            // reader of the same object. The name text is then cut by setTextColor's name limit.
            setTextColor(viewHolder.tv_customer_name, entity.getRealName() != null ? entity.getRealName() : "", searchText, true);
            //判断此客户是否是当前导购专属客户
            if (Utility.isNotEmpty(entity.getExclusive())
                    && entity.getExclusive().equals("0")
                    && Utility.isNotEmpty(entity.getGuideName())) {
                // Guide names longer than 8 characters are cut: a 10-character name shows its
                // first 8 plus "..." between the "@" and the suffix. Otherwise the view is cleared
                // so a recycled row shows no guide.
                String guideName = "@" + (entity.getGuideName().length() > 8 ? (entity.getGuideName().substring(0, 8) + "...") : entity.getGuideName()) + "专属";
                viewHolder.tv_exclusive_guide_name.setText(guideName);
            } else {
                viewHolder.tv_exclusive_guide_name.setText("");
            }
            //客户状态
            setCustomerTag(viewHolder.tv_customer_status, View.GONE, true, "");
            if (Utility.isNotEmpty(entity.getRegimentStatus())) {//当前客户状态
                switch (entity.getRegimentStatus()) {
                    case "N":
                        setCustomerTag(viewHolder.tv_customer_status, View.VISIBLE, false, "首购");
                        break;
                    case "R":
                        setCustomerTag(viewHolder.tv_customer_status, View.VISIBLE, true, "低额复购");
                        break;
                    case "F":
                        setCustomerTag(viewHolder.tv_customer_status, View.VISIBLE, true, "高复购");
                        break;
                    case "P":
                        setCustomerTag(viewHolder.tv_customer_status, View.VISIBLE, true, "建档未交易");
                        break;
                    case "U":
                        setCustomerTag(viewHolder.tv_customer_status, View.VISIBLE, true, "未建档");
                        break;
                    case "C":
                        setCustomerTag(viewHolder.tv_customer_status, View.VISIBLE, true, "待加微");
                        break;
                }
            }
            //当前客户的会员等级
            viewHolder.tv_customer_vip.setText(entity.getVipLevel());
            // The text is set even when the level is empty; the visibility then hides the view
            // unless a level is present.
            viewHolder.tv_customer_vip.setVisibility(Utility.isNotEmpty(entity.getVipLevel()) ? View.VISIBLE : View.GONE);
            //设置当前客户是否领取过权益
            if (Utility.isNotEmpty(entity.getReceiveStatus()) && entity.getReceiveStatus().equals("1")) {//已领取权益
                viewHolder.tv_receive_status.setText("已领权益");
                viewHolder.tv_receive_status.setEnabled(true);
            } else {
                viewHolder.tv_receive_status.setText("未领权益");
                viewHolder.tv_receive_status.setEnabled(false);
            }
            //设置当前客户的微信昵称
            setTextColor(viewHolder.tv_we_chat_name, "微信昵称：" + (Utility.isNotEmpty(entity.getNickname()) ? entity.getNickname() : ""), searchText, false);
            //手机号
            setTextColor(viewHolder.tv_phone_no, "手机号：" + (Utility.isNotEmpty(entity.getMobile()) ? entity.getMobile() : ""), searchText, false);
            // Unlike the nickname line, which is always visible, the phone line is hidden when
            // there is no mobile, even though its label text is still set.
            viewHolder.tv_phone_no.setVisibility(Utility.isNotEmpty(entity.getMobile()) ? View.VISIBLE : View.GONE);
            //当前客户的消费次数和消费金额
            String consumeSummary;
            // Only a positive count gets the summary. Amount, count and idle days are joined as
            // the entity returns them; for example, amount 300, 3 times and 12 days gives
            // "总消费:300元/3次，12天未消费".
            if (entity.getConsumptionTimes() > 0) {
                consumeSummary = "总消费:" + entity.getTotalAmount() + "元/" + entity.getConsumptionTimes() + "次，" + entity.getHeavenlyNumber() + "天未消费";
            } else {
                consumeSummary = "暂无消费记录";
            }
            viewHolder.tv_consume.setText(consumeSummary);
            //显示卡券
            viewHolder.tv_red_packet_ticket.setVisibility(Utility.isNotEmpty(entity.getTicketWithRedEnvelopeNum()) && !entity.getTicketWithRedEnvelopeNum().equals("0") ? View.VISIBLE : View.GONE);
            viewHolder.tv_full_packet_ticket.setVisibility(Utility.isNotEmpty(entity.getTicketWithFullReducedNum()) && !entity.getTicketWithFullReducedNum().equals("0") ? View.VISIBLE : View.GONE);
            viewHolder.tv_red_packet_ticket.setText(entity.getTicketWithRedEnvelopeNum() + "张红包券");
            viewHolder.tv_full_packet_ticket.setText(entity.getTicketWithFullReducedNum() + "张满减券");
            // The placeholder coupon view is the complement of the two above. With red "2" and
            // full "0", the red view shows and the placeholder hides; with both empty or "0", only
            // the placeholder shows.
            if ((!Utility.isEmpty(entity.getTicketWithRedEnvelopeNum()) && !entity.getTicketWithRedEnvelopeNum().equals("0")) ||
                    (!Utility.isEmpty(entity.getTicketWithFullReducedNum()) && !entity.getTicketWithFullReducedNum().equals("0"))) {
                viewHolder.tv_default_ticket.setVisibility(View.GONE);
            } else {
                viewHolder.tv_default_ticket.setVisibility(View.VISIBLE);
            }
            //建档时间和建档店铺
            if (Utility.isNotEmpty(entity.getFileStatus()) && entity.getFileStatus().equals("1")) {//已建档
                if (Utility.isNotEmpty(entity.getFileByMe()) && entity.getFileByMe().equals("1")) {//由我建档
                    filingStr = entity.getFileDate() + " 由我建档";
                } else {
                    filingStr = entity.getFileDate() + " 由" + entity.getFileGuideName() + "(" + entity.getFileStoreName() + ")建档";
                }
            } else {
                filingStr = "暂未建档";
            }
            viewHolder.tv_filing_time.setText(filingStr);

            //codeEb为062时不显示拨号按钮
            if (Utility.isNotEmpty(codeEb) && codeEb.equals("062")) {
                viewHolder.tv_make.setVisibility(View.GONE);
            } else {
                viewHolder.tv_make.setVisibility(View.VISIBLE);
            }
            // A new listener replaces the previous one on every bind. It reports the position
            // passed to this bind, not a value read at tap time, and does nothing when no listener
            // was given.
            viewHolder.tv_make.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.createDialog(position);
                    }
                }
            });
        }
    }

    /**
     * @param textView
     * @param visiable
     * @param enabled
     * @param status   (客户状态)
     */
    private void setCustomerTag(TextView textView, int visiable, boolean enabled, String status) {
        // Setting visibility, enabled state and text together lets every branch in onBind fully
        // overwrite what a recycled view held.
        textView.setVisibility(visiable);
        textView.setEnabled(enabled);
        textView.setText(status);
    }

    /**
     * 设置内容
     *
     * @param textView     (将要设置内容的layout)
     * @param contentStr   (将要设置的内容)
     * @param searchStr    (要显示的标红内容)
     * @param canNameLimit (是否是姓名内容)
     */
    private void setTextColor(TextView textView, String contentStr, String searchStr, boolean canNameLimit) {
        SpannableString msp = new SpannableString(contentStr);
        // Matching is case-insensitive and finds only the first occurrence. An empty keyword
        // matches at index 0 and yields a zero-length span, so nothing is coloured.
        int searchIndex = contentStr.toLowerCase().indexOf(searchStr.toLowerCase());
        if (searchIndex != -1) {
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color23)), searchIndex, searchIndex + searchStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (canNameLimit) {
            // In name mode, text longer than 11 characters keeps its first 10 plus "...": 12
            // characters become 10 + "...", while exactly 11 are shown whole. The cut goes through
            // toString, so a truncated name loses its highlight span.
            textView.setText(msp.length() > 11 ? msp.toString().substring(0, 10) + "..." : msp);
        } else {
            textView.setText(msp);
        }
    }

    /**
     * Field names and types must match the ids that the binding class looks up for this holder.
     */
    class ViewHolder extends Holder {
        @BindView(R.id.iv_we_chat_photo)
        ImageView iv_we_chat_photo;//微信头像
        @BindView(R.id.tv_customer_name)
        TextView tv_customer_name;//客户名称
        @BindView(R.id.tv_exclusive_guide_name)
        TextView tv_exclusive_guide_name;//专属导购的名字
        @BindView(R.id.tv_customer_status)
        TextView tv_customer_status;//客户状态
        @BindView(R.id.tv_customer_vip)
        TextView tv_customer_vip;//客户会员等级
        @BindView(R.id.tv_receive_status)
        TextView tv_receive_status;//领券状态
        @BindView(R.id.tv_we_chat_name)
        TextView tv_we_chat_name;//微信昵称
        @BindView(R.id.tv_phone_no)
        TextView tv_phone_no;//手机号
        @BindView(R.id.tv_make)
        TextView tv_make;//拨号
        @BindView(R.id.tv_consume)
        TextView tv_consume;//客户消费
        @BindView(R.id.tv_filing_time)
        TextView tv_filing_time;//建档时间
        @BindView(R.id.tv_default_ticket)
        TextView tv_default_ticket;
        @BindView(R.id.tv_red_packet_ticket)
        TextView tv_red_packet_ticket;
        @BindView(R.id.tv_full_packet_ticket)
        TextView tv_full_packet_ticket;


        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view; onBind reads them all and depends on
            // them being non-null.
            ButterKnife.bind(this, view);
        }
    }

}
