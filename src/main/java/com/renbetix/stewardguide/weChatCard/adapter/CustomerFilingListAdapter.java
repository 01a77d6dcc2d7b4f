/*
 * Fills a RecyclerView list of customer filing records and highlights the current search text
 * inside them. onCreate inflates a row, keeps the parent's Context and builds a ViewHolder whose
 * views ButterKnife binds. onBind then writes one CenturieCustomerEntity into that row: avatar,
 * name, exclusive-guide label, status tag, VIP level, benefit status, name or nickname line,
 * phone, dates and filing source. setTextColor draws the matched search text in a colour and
 * depends on the Context saved in onCreate, so rows must be created before any are bound.
 * upDateSearchText changes the text that later binds highlight.
 */
package com.renbetix.stewardguide.weChatCard.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

/**
 * @function 建档管理适配器
 */
public class CustomerFilingListAdapter extends BaseRecyclerAdapter<CenturieCustomerEntity>{

    /**
     * Set in onCreate and used in onBind for the image load and the highlight colour lookup.
     */
    private Context context;
    /**
     * The search term that setTextColor colours. It starts as an empty string and upDateSearchText
     * keeps it non-null.
     */
    private String searchText = "";
    /**
     * A field that every row's bind overwrites. onBind sets it on each path before showing it, so
     * text from one row does not carry into the next.
     */
    private String filingGuideStr = "";

    /**
     * Rows bound after this call use the new term. This method does not refresh rows already on
     * screen.
     */
    public void upDateSearchText(String str){
        // Input that Utility.isNotEmpty rejects is stored as an empty string, so the toLowerCase
        // calls on searchText always have a string to work on.
        this.searchText = Utility.isNotEmpty(str) ? str : "";
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The parent's Context is saved here, because onBind and setTextColor need one and are not
        // given it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_filing_list, null);
        return new ViewHolder(view);
    }

    /**
     * A holder of any other type is left untouched. For a ViewHolder, every view is set on each
     * bind, because recycled rows still hold the last record's values.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder vholder, final int position, CenturieCustomerEntity entity) {
        if(vholder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder)vholder;
            ImageUtils.setImageUrlCir(context, entity.getAvatar(), holder.iv_we_chat_photo, R.mipmap.customer_default_avatar,4);
            // isShow is true, so names longer than 10 characters are cut to 10 characters plus an
            // ellipsis.
            setTextColor(holder.tv_customer_name, Utility.isNotEmpty(entity.getName()) ? entity.getName() : "", searchText, true);
            //绑定了@导购名称进行显示
            if(Utility.isNotEmpty(entity.getExclusive()) && entity.getExclusive().equals("0") && Utility.isNotEmpty(entity.getGuideName())){
                // A guide name longer than 8 characters is cut to its first 8 plus "...". A
                // 10-character name becomes 8 characters, an ellipsis and the exclusive suffix
                // after "@".
                String showGuideName = entity.getGuideName().length() > 8 ?
                        entity.getGuideName().substring(0,8)+"..." : entity.getGuideName();
                holder.tv_exclusive_guide_name.setText("@"+showGuideName+"专属");
            } else {
                holder.tv_exclusive_guide_name.setText("");
            }
            //根据建档状态显示客户标签
            holder.tv_customer_status.setVisibility(View.GONE);
            // The tag is hidden first, so a recycled row whose status is empty or uses another
            // code does not keep the previous record's tag.
            if(Utility.isNotEmpty(entity.getRegimentStatus())){
                // Only these six codes show the tag. N shows it disabled and the other five show
                // it enabled.
                switch (entity.getRegimentStatus()){
                    case "N"://首购
                        setCustomerTag(holder.tv_customer_status, View.VISIBLE,false, "首购");
                        break;
                    case "P"://建档未交易
                        setCustomerTag(holder.tv_customer_status,View.VISIBLE, true, "建档未交易");
                        break;
                    case "R"://低额复购
                        setCustomerTag(holder.tv_customer_status,View.VISIBLE, true, "低额复购");
                        break;
                    case "F"://高复购
                        setCustomerTag(holder.tv_customer_status,View.VISIBLE, true, "高复购");
                        break;
                    case "U"://未建档
                        setCustomerTag(holder.tv_customer_status,View.VISIBLE, true, "未建档");
                        break;
                    case "C"://待加微
                        setCustomerTag(holder.tv_customer_status,View.VISIBLE, true, "待加微");
                        break;
                }
            }

            // The VIP text is always set, and the view is hidden when the level is empty.
            holder.tv_customer_vip.setText(entity.getVipLevel());
            holder.tv_customer_vip.setVisibility(Utility.isNotEmpty(entity.getVipLevel()) ? View.VISIBLE : View.GONE);
            //领取权益状态
            if(Utility.isNotEmpty(entity.getReceiveStatus()) && entity.getReceiveStatus().equals("1")){
                holder.tv_receive_status.setText("已领权益");
                holder.tv_receive_status.setEnabled(true);
            }else {
                holder.tv_receive_status.setText("未领权益");
                holder.tv_receive_status.setEnabled(false);
            }
            //如果符合条件，搜索显示真实姓名，否则显示微信昵称
            if(Utility.isNotEmpty(searchText) && Utility.isNotEmpty(entity.getRealName())
                    && entity.getRealName().toLowerCase().indexOf(searchText.toLowerCase()) != -1){
                // The match is case-insensitive. A searchText of "li" against the real name "Li
                // Ming" shows the real-name line with "Li" highlighted. Without such a match, the
                // nickname line is shown instead.
                setTextColor(holder.tv_we_chat_name, "真实姓名："+entity.getRealName(), searchText, false);
            }else {
                setTextColor(holder.tv_we_chat_name, "微信昵称："+entity.getNickname(), searchText, false);
            }
            // The phone line is always built, with an empty number when none exists. The next line
            // hides it in that case.
            setTextColor(holder.tv_phone_no, "手机号："+(Utility.isNotEmpty(entity.getMobile()) ? entity.getMobile() : ""), searchText, false);
            holder.tv_phone_no.setVisibility(Utility.isNotEmpty(entity.getMobile()) ? View.VISIBLE : View.GONE);
            // The creation date and filing date are shown as the entity returns them, with a
            // suffix added to the creation date.
            holder.tv_time.setText(entity.getCreateDate()+" 获客");
            holder.tv_filing_time.setText(entity.getFileDate());
            //建档渠道
            if(Utility.isNotEmpty(entity.getFileByMe()) && entity.getFileByMe().equals("1")){
                //当前导购发起的建档
                if (Utility.isNotEmpty(entity.getFileChannel()) && entity.getFileChannel().equals("1")){
                    // A fileByMe of "1" picks the self wording. Within each branch, a fileChannel
                    // of "1" picks the manual-filing text, and any other value, empty included,
                    // picks the invite-member text.
                    filingGuideStr = "由我手动建档";
                }else {
                    filingGuideStr = "由我通过邀请会员建档";
                }
            }else {
                //由其他导购建档
                if (Utility.isNotEmpty(entity.getFileChannel()) && entity.getFileChannel().equals("1")){
                    // Another guide's filing names that guide and their store in brackets.
                    filingGuideStr = "由"+entity.getFileGuideName()+"("+entity.getFileStoreName()+")手动建档";
                }else {
                    filingGuideStr = "由"+entity.getFileGuideName()+"("+entity.getFileStoreName()+")通过邀请会员建档";
                }
            }
            holder.tv_filing_guide.setText(filingGuideStr);
        }
    }

    /**
     * 根据条件显示状态标签
     */
    private void setCustomerTag(TextView textView, int visible, boolean isEnable, String text){
        // Shared by every status case, so visibility, enabled state and text always change
        // together.
        textView.setVisibility(visible);
        textView.setEnabled(isEnable);
        textView.setText(text);
    }


    /**
     * The fields are filled by ButterKnife.bind, and each id must exist in
     * item_customer_filing_list.
     */
    class ViewHolder extends Holder {

        @BindView(R.id.iv_we_chat_photo)
        ImageView iv_we_chat_photo;
        @BindView(R.id.tv_customer_name)
        TextView tv_customer_name;
        @BindView(R.id.tv_exclusive_guide_name)
        TextView tv_exclusive_guide_name;
        @BindView(R.id.tv_customer_status)
        TextView tv_customer_status;
        @BindView(R.id.tv_customer_vip)
        TextView tv_customer_vip;
        @BindView(R.id.tv_receive_status)
        TextView tv_receive_status;
        @BindView(R.id.tv_we_chat_name)
        TextView tv_we_chat_name;
        @BindView(R.id.tv_phone_no)
        TextView tv_phone_no;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_filing_time)
        TextView tv_filing_time;
        @BindView(R.id.tv_filing_guide)
        TextView tv_filing_guide;

        public ViewHolder(View view) {
            super(view);
            // This binds through the generated ViewBinding. A missing view fails here, at row
            // creation.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 搜索关键字颜色变化
     * @param tv_textView 控件
     * @param content 包含搜索字段的内容
     * @param str 搜索字段
     * @param isShow 是否显示省略号
     */
    private void setTextColor(TextView tv_textView, String content, String str, boolean isShow){
        SpannableString spannableString = new SpannableString(content);
        // The search uses lowercased copies of both strings, so the match ignores case. Only the
        // first match is coloured.
        int n = content.toLowerCase().indexOf(str.toLowerCase());
        if(n != -1){
            // For content "abc138" and search "138", n is 3 and the colour span covers characters
            // 3 to 6.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color23)),
                    n, n+str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(isShow) {
            // Text longer than 10 characters becomes its first 10 characters plus "..." as a plain
            // String, which carries no colour span. Shorter text keeps the highlighted
            // SpannableString.
            CharSequence showString = spannableString.length() > 10 ? spannableString.toString().substring(0, 10) + "..." : spannableString;
            tv_textView.setText(showString);
        }else {
            tv_textView.setText(spannableString);
        }
    }

}
