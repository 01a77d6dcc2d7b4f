/*
 * Shows invited customers in a RecyclerView in one of two row layouts, chosen once for the whole
 * adapter by the constructor's type: 1 for the plain history row, 2 for the search-result row.
 * onBindViewHolder sets the name, then passes the views both holders share to fillView for filing
 * status, invite time, avatar and the filing button; search rows also get searchText highlighted
 * through setTextColor. searchText is shared state set by upDateSearchText, which does not refresh
 * rows itself. The list is held by reference, so changes made to it elsewhere appear on the next
 * bind.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.entity.InviteCustomerHistoryEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class InviteCustomerHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InviteCustomerHistoryEntity> list;
    private Context context;
    /**
     * Returned by getItemViewType for every position, so all rows use one layout;
     * onCreateViewHolder handles only 1 and 2.
     */
    private int type;
    /**
     * Never null after construction, because upDateSearchText swaps any value Utility.isNotEmpty
     * rejects for the empty string; setTextColor lowercases it on every call.
     */
    private String searchText = "";

    public InviteCustomerHistoryAdapter(Context context, List<InviteCustomerHistoryEntity> list, int type ) {
        this.context = context;
        this.list = list;
        this.type = type;
    }


    public void upDateSearchText(String searchText) {
        // Only stores the term; rows show it after the caller triggers a rebind such as
        // notifyDataSetChanged.
        this.searchText = Utility.isNotEmpty(searchText) ? searchText : "";
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_customer_history_list, parent, false);
                return new InviteCustomerHistoryAdapter.ViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_customer_history_list_search, parent, false);
                return new InviteCustomerHistoryAdapter.SearchViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The listener is read at bind time, so one set later only reaches rows bound after that.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's position at click time, which stays correct after rows
                    // move, unlike the position captured at bind.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        InviteCustomerHistoryEntity inviteTempEntity = list.get(position);
        if (holder instanceof InviteCustomerHistoryAdapter.ViewHolder) {
            ((InviteCustomerHistoryAdapter.ViewHolder) holder).tv_customer_name.setText(inviteTempEntity.getName());

            //注 : holder  不传
            fillView(((ViewHolder) holder).tv_customer_filling,
                    ((ViewHolder) holder).tv_customer_filling_success,
                    ((ViewHolder) holder).tv_time,
                    ((ViewHolder) holder).iv_customer_photo,
                    position);
        }else if(holder instanceof InviteCustomerHistoryAdapter.SearchViewHolder) {
            // Search rows are titled by name, falling back to the nickname when the name is empty.
            String name = "";
            if (Utility.isNotEmpty(inviteTempEntity.getName())) {
                name = inviteTempEntity.getName();
            } else {
                name = inviteTempEntity.getNickname();
            }
            setTextColor(((SearchViewHolder) holder).tv_customer_name,name, searchText,true);

            fillView(((SearchViewHolder) holder).tv_customer_filling,
                    ((SearchViewHolder) holder).tv_customer_filling_success,
                    ((SearchViewHolder) holder).tv_time,
                    ((SearchViewHolder) holder).iv_customer_photo,
                    position);

            // With a term, the second line shows whichever field matched first: phone by exact
            // substring, then real name ignoring case, else nickname. For example, term "138" with
            // phone "13812345678" shows the phone line with "138" coloured.
            if(Utility.isNotEmpty(searchText)){
                //设置title
                if (Utility.isNotEmpty(inviteTempEntity.getName())) {
                    name = inviteTempEntity.getName();
                } else {
                    name = inviteTempEntity.getNickname();
                }
                setTextColor(((SearchViewHolder) holder).tv_customer_name,name, searchText,true);
                //根据不同情况，不同显示
                if (Utility.isNotEmpty(inviteTempEntity.getPhoneNo()) && inviteTempEntity.getPhoneNo().indexOf(searchText) != -1) {
                    //显示手机号
                    setTextColor(((SearchViewHolder) holder).tv_nick_name, "手机号：" + inviteTempEntity.getPhoneNo(), searchText,false);
                } else if (Utility.isNotEmpty(inviteTempEntity.getRealName()) && (inviteTempEntity.getRealName().toLowerCase().indexOf(searchText.toLowerCase())) != -1) {
                    //显示真实姓名
                    setTextColor(((SearchViewHolder) holder).tv_nick_name,"真实姓名：" +  inviteTempEntity.getRealName(), searchText,false);
                } else {
                    //显示昵称
                    setTextColor(((SearchViewHolder) holder).tv_nick_name,"微信昵称：" + inviteTempEntity.getNickname(), searchText,false);
                }
            }else{
                // With no term, the second line always shows the nickname.
                setTextColor(((SearchViewHolder) holder).tv_nick_name, "微信昵称：" + inviteTempEntity.getNickname(), searchText,false);
            }
        }
    }

    /**
     * Fills the views both holder types share, reading the entity again by position. Regiment
     * status "0" shows the fill-in button and hides the done label; any other or empty value does
     * the reverse. Tapping the fill-in button opens CustomerFilingActivity with the entity's bind
     * id, user id and customer id as extras.
     */
    private void fillView( TextView textView, TextView textView_success, TextView textView_time,ImageView iv_customer_photo,final int position) {
        //是否填写过资料
        final InviteCustomerHistoryEntity entity= list.get(position);
        if( Utility.isNotEmpty(entity.getRegimentStatus()) && entity.getRegimentStatus().equals("0")){
            //显示填写资料
            textView.setVisibility(View.VISIBLE);
            textView_success.setVisibility(View.GONE);
        }else{
            //以填写过资料
            textView.setVisibility(View.GONE);
            textView_success.setVisibility(View.VISIBLE);
        }
        // A null invite type becomes "" because a switch on a null String throws
        // NullPointerException; types other than "1" and "2" leave textView_time unchanged.
        String inviteType = entity.getInviteType() != null ? entity.getInviteType() : "";
        switch (inviteType) {
            case "1":
                //浏览过会员信息
                textView_time.setText(TimeUtil.getCardRecordOrderTime(entity.getUpdateDate()) + "浏览了会员邀请");
                break;
            case "2":
                //领取会员权益
                textView_time.setText(TimeUtil.getCardRecordOrderTime(entity.getUpdateDate()) + "领取了会员权益");
                break;
            default:

                break;
        }

        ImageUtils.setImageUrlCir(context,  entity.getPic(), iv_customer_photo, R.mipmap.customer_default_avatar, 4);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the entity up by the position captured when fillView ran for this row.
                InviteCustomerHistoryEntity vo = list.get(position);
                Intent it = new Intent(context, CustomerFilingActivity.class);
                it.putExtra("wxUserBindId",vo.getWxUserBindId());
                it.putExtra("wxUserId",vo.getWxUserId());
                it.putExtra("customerId",vo.getCustomerId());
                context.startActivity(it);
            }
        });
    }


    /**
     * Holder for type 1 rows; ButterKnife.bind in the constructor fills the annotated fields, so
     * they are set before any bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_customer_photo)
        ImageView iv_customer_photo;
        @BindView(R.id.tv_customer_name)
        TextView tv_customer_name;

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_customer_filling_success)
        TextView tv_customer_filling_success;
        @BindView(R.id.tv_customer_filling)
        TextView tv_customer_filling;


        public ViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }

    }

    /**
     * Holder for type 2 rows; adds tv_nick_name for the line showing which field matched the
     * search.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_customer_photo)
        ImageView iv_customer_photo;
        @BindView(R.id.tv_customer_name)
        TextView tv_customer_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_customer_filling_success)
        TextView tv_customer_filling_success;
        @BindView(R.id.tv_customer_filling)
        TextView tv_customer_filling;
        @BindView(R.id.tv_nick_name)
        TextView tv_nick_name;


        public SearchViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }

    }


    /**
     * 设置item的监听事件的接口
     */
    public interface OnItemClickListener {

        /**
         * 接口中的点击每一项的实现方法，参数自己定义
         *
         * @param view     点击的item的视图
         * @param position 点击的item的位置
         */
        public void onItemClick(View view, int position);
    }

    /*需要外部访问，所以需要设置set方法，方便调用*/
    private InviteCustomerHistoryAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(InviteCustomerHistoryAdapter.OnItemClickListener listener) {
        // Set it before rows are bound; onBindViewHolder attaches the row click only when this is
        // non-null.
        this.mOnItemClickListener = listener;
    }
    /**
     * 设置关键词显示颜色
     */
    private void setTextColor(TextView textView, String content, String text,boolean cutToTen) {
        // Colours the first case-insensitive match of text in content with R.color.color23 and
        // leaves content plain when there is no match. For content "Li Hua" and text "hua", idx is
        // 3 and the span covers characters 3 to 6.
        SpannableString styledText = new SpannableString(content);
        int idx = content.toLowerCase().indexOf(text.toLowerCase());
        if (idx != -1) {
            styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color23)), idx, idx + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(cutToTen){
            // With cutToTen set, text longer than 10 characters is cut to its first 10 plus "...".
            // For example, the 12-character name "ABCDEFGHIJKL" shows as "ABCDEFGHIJ...".
            textView.setText( styledText.length() > 10 ? styledText.toString().substring(0, 10) + "..." : styledText);
        }else{
            textView.setText( styledText);
        }

    }

}
