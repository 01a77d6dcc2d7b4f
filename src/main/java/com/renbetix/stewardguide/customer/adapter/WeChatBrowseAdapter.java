/*
 * Shows a WeChat-bound customer's browse history in a RecyclerView, with an optional header row at
 * position 0 showing the customer's profile. The header uses one of two layouts, picked by
 * fileStatus: "0" means the profile is unfilled and offers a fill-in action, and any other value
 * shows the saved customer and links to their detail screen. updateFileStatus supplies the header
 * data and must run before a header row is bound, because binding reads that record. Each history
 * row is a plain or grouped layout, chosen by the record's group flag, and setContent turns its
 * type codes into an action phrase, a title and an icon. When the header is shown, adapter
 * positions are one ahead of list indexes, so getItemViewType and getRealPosition subtract one.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.weChatCard.entity.WeChatBrowseEntity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatRelevanceRecordEntity;
import com.renbetix.stewardguide.weChatCard.listener.CustomerFillingListener;

import java.util.List;

/**
 * @ Description: 微信绑定-浏览记录
 */
public class WeChatBrowseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 标题栏档案未填写
     */
    public static final int TYPE_HEADER = 0;
    /**
     * 标题栏档案已填写
     */
    public static final int TYPE_HEADER_FILLING = 1;
    /**
     * 浏览记录
     */
    public static final int TYPE_NORMAL = 2;
    /**
     * 分组浏览
     */
    public static final int TYPE_NORMAL_GROUP = 3;


    /**
     * Used to load images and as the start context for the customer detail screen.
     */
    private Context context;

    /**
     * History records; when the header is shown, list index i sits at adapter position i + 1.
     */
    private List<WeChatBrowseEntity> list;

    private CustomerFillingListener listener; // 填写客户信息

    /**
     * When true, position 0 is the header and getItemCount adds one to the list size.
     */
    private boolean isHeadVis = false;

    /**
     * Read by getItemViewType: only "0" gives TYPE_HEADER, and any other value gives
     * TYPE_HEADER_FILLING. Only updateFileStatus changes it, and only when the record has a WeChat
     * user.
     */
    private String fileStatus = "0"; // 微信客户-档案填写状态，0：未填写，1；已填写

    /**
     * Header data; stays null until updateFileStatus runs, and both header branches of
     * onBindViewHolder read it.
     */
    private WeChatRelevanceRecordEntity entity;

    /**
     * Set only when the listener passed in is a BaseFragment; the filled header's click starts the
     * customer detail screen through it.
     */
    private BaseFragment fragment;

    public WeChatBrowseAdapter(Context context, CustomerFillingListener listener, List<WeChatBrowseEntity> list, boolean isHeadVis) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        this.isHeadVis = isHeadVis;

        // The listener doubles as the host fragment when it is one, so one argument gives both the
        // fill-in callback and the means to start activities.
        if (listener instanceof BaseFragment) {
            fragment = (BaseFragment) listener;
        }
    }

    /**
     * Stores the header record and copies the WeChat user's file status into fileStatus. A null
     * record is replaced by an empty one, so header binding still has an object to read, and
     * fileStatus keeps its previous value. Nothing here notifies the RecyclerView, so the caller
     * must refresh the list before the header shows the new data.
     */
    public void updateFileStatus(WeChatRelevanceRecordEntity entity) {
        if (entity != null) {
            this.entity = entity;
            if (entity.getWxUserVo() != null) {
                fileStatus = entity.getWxUserVo().getFileStatus();
            }
        } else {
            this.entity = new WeChatRelevanceRecordEntity();
        }
    }

    /**
     * Gets the list index (not the adapter position) and the record at that index.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, WeChatBrowseEntity entity);
    }

    /**
     * When null, history rows are bound without a click listener.
     */
    private OnItemClickListener mListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Each view type has its own layout and holder; an unknown type falls through and returns
        // null.
        switch (viewType) {
            case TYPE_HEADER:
                View headView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.head_we_chat_browse_record, parent, false);
                return new HeadHolder(headView);
            case TYPE_HEADER_FILLING:
                View headViewTop = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.head_we_chat_browse_record_filling, parent, false);
                return new HeadHolderFilling(headViewTop);
            case TYPE_NORMAL:
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_we_chat_record, parent, false);
                return new MyHolder(view);
            case TYPE_NORMAL_GROUP:
                View view2 = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_we_chat_record_group, parent, false);
                return new BrowseGroupHolder(view2);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // Example: 5 records with the header shown gives 6 items; with it hidden, 5.
        return isHeadVis ? list.size() + 1 : list.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeadHolder) { // 档案未填写
            HeadHolder headHolder = (HeadHolder) holder;
            // The unfilled header shows only WeChat data; with no WeChat user, its views keep the
            // layout defaults and get no click listener.
            final WeChatInfoEntity weChatInfoEntity = entity.getWxUserVo();
            if (weChatInfoEntity != null) {
                ImageUtils.setImageUrlCir(context, weChatInfoEntity.getHeadimgurl(), headHolder.iv_we_chat_photo, R.mipmap.customer_default_avatar, 8);
                if (Utility.isNotEmpty(weChatInfoEntity.getNickname())) {
                    // Nicknames longer than 8 characters are cut to their first 8 followed by
                    // "..."; a 10-character name shows 8 characters plus "...".
                    String nick = weChatInfoEntity.getNickname().length() > 8 ? weChatInfoEntity.getNickname().substring(0, 8) + "..." : weChatInfoEntity.getNickname();
                    headHolder.tv_customer_name.setText(nick);
                }
                if (Utility.isNotEmpty(weChatInfoEntity.getSex())) { // 性别
                    // Sex "0" shows the man icon to the right of the name; any other non-empty
                    // value shows the woman icon.
                    headHolder.tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, !weChatInfoEntity.getSex().equals("0") ? R.mipmap.customer_wuman : R.mipmap.customer_man, 0);
                }

                headHolder.tv_customer_filling.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the WeChat user's id to the listener so it can open the profile
                        // form.
                        listener.filling(weChatInfoEntity.getId());
                    }
                });
            }

        } else if (holder instanceof HeadHolderFilling) { // 档案已填写
            HeadHolderFilling headHolderFilling = (HeadHolderFilling) holder;
            final WeChatInfoEntity weChatInfoEntity = entity.getWxUserVo(); //微信用户信息
            // The filled header combines two sources: the WeChat profile for the avatar and
            // nickname, and the saved customer for the name, sex and phone.
            final TFocusCustomerVO customerVO = entity.getCustVo(); //已存档客户信息

            if (weChatInfoEntity != null) {
                ImageUtils.setImageUrlCir(context, weChatInfoEntity.getHeadimgurl(), headHolderFilling.iv_we_chat_photo, R.mipmap.customer_default_avatar, 8);
                headHolderFilling.tv_we_chat_nick_name.setText("微信昵称：" + weChatInfoEntity.getNickname());
            }

            if (customerVO != null) {
                headHolderFilling.tv_customer_name.setText(customerVO.getName());
                if (Utility.isNotEmpty(customerVO.getSex())) { // 性别
                    headHolderFilling.tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, !customerVO.getSex().equals("0") ? R.mipmap.customer_wuman : R.mipmap.customer_man, 0);
                }
                // The phone line is hidden when the number is empty, but its text is still set.
                headHolderFilling.tv_mobile.setVisibility(Utility.isNotEmpty(customerVO.getPhoneNo()) ? View.VISIBLE : View.GONE);
                headHolderFilling.tv_mobile.setText("手机号：" + customerVO.getPhoneNo());
            }

            // The click listener is always attached, but it opens NewCustomerInfoActivity only
            // when a saved customer with a non-empty customerId exists; otherwise a tap does
            // nothing.
            headHolderFilling.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customerVO != null && Utility.isNotEmpty(customerVO.getCustomerId())) {
                        Intent intent = new Intent(context, NewCustomerInfoActivity.class);
                        intent.putExtra("customerId", customerVO.getCustomerId());
                        fragment.startActivity(intent, context);
                    }
                }
            });

        } else if (holder instanceof MyHolder) {
            MyHolder myholder = ((MyHolder) holder);
            // Converts the layout position to a list index, skipping the header row when it is
            // shown.
            int realPosition = getRealPosition(holder);
            final WeChatBrowseEntity entity = list.get(realPosition);
            if (mListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the list again when clicked, using the index captured at bind
                        // time.
                        WeChatBrowseEntity entity = list.get(realPosition);
                        mListener.onItemClick(realPosition, entity);
                    }
                });
            }
            // The plain and grouped rows share setContent; the grouped row only adds a group
            // title.
            setContent(entity, myholder.tv_time, myholder.tv_name, myholder.tv_sub_title, myholder.iv_img);

        } else if (holder instanceof BrowseGroupHolder) {
            BrowseGroupHolder myholder = ((BrowseGroupHolder) holder);
            int realPosition = getRealPosition(holder);
            final WeChatBrowseEntity entity = list.get(realPosition);
            if (mListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WeChatBrowseEntity entity = list.get(realPosition);
                        mListener.onItemClick(realPosition, entity);
                    }
                });
            }
            setContent(entity, myholder.tv_time, myholder.tv_name, myholder.tv_sub_title, myholder.iv_img);
            // Shows the group title above this row; getItemViewType chooses this holder only for
            // records whose group flag is "Y".
            myholder.tv_group_title.setText("" + entity.getGroupTitle()); // 浏览分组标题
        }
    }

    /**
     * 列表内容
     *
     * @param entity
     * @param tv_time
     * @param tv_name
     * @param tv_sub_title
     * @param iv_img
     */
    private void setContent(WeChatBrowseEntity entity, TextView tv_time, TextView tv_name, TextView tv_sub_title, ImageView iv_img) {
        // Sets the defaults first (content title, remote image, subtitle hidden), and the
        // type-specific cases below then override them. Recycled holders therefore lose a subtitle
        // made visible by an earlier bind.
        tv_name.setText(entity.getContentTitle());
        ImageUtils.setImageUrlCir(context, entity.getContentImg(), iv_img, R.mipmap.default_small, 4);
        tv_sub_title.setVisibility(View.GONE);

        String browseRecord = ""; //浏览记录
        // When traceType is empty, no case runs and the time line is not set.
        if (!Utility.isEmpty(entity.getTraceType())) {
            switch (entity.getTraceType()) {
                case "1":
                    browseRecord = "浏览了商品";
                    // Goods rows put the goods code in front of the title and show the original
                    // price in the subtitle, for example "¥" followed by the price.
                    tv_sub_title.setVisibility(View.VISIBLE);
                    //微商城就是商品排列码
                    tv_name.setText(entity.getGoodsCode() + " " +entity.getContentTitle());
                    //商品原价
                    tv_sub_title.setText("¥" + entity.getOriginalPrice());
                    break;
                case "2":
                    // Activity subtypes 1 to 3 replace the remote image with a local icon; an
                    // unknown subtype leaves the action phrase empty, and an empty subtype gives
                    // the generic activity phrase.
                    if (Utility.isNotEmpty(entity.getSubType())) {
                        switch (entity.getSubType()) {
                            case "1":
                                browseRecord = "浏览了秒杀活动";
                                ImageUtils.setImageResource(context, R.mipmap.footprints__mugged, iv_img, R.mipmap.default_small, 4f);
                                break;
                            case "2":
                                ImageUtils.setImageResource(context, R.mipmap.footprints__discount, iv_img, R.mipmap.default_small, 4f);
                                browseRecord = "浏览了限时折扣活动";
                                break;
                            case "3":
                                ImageUtils.setImageResource(context, R.mipmap.footprints_live, iv_img, R.mipmap.default_small, 4f);
                                browseRecord = "浏览了直播活动";
                                break;
                        }
                    } else {
                        browseRecord = "浏览了活动";
                    }
                    break;
                case "3":
                    browseRecord = "浏览了话题";
                    break;
                case "4":
                    // For coupons, subType sets the verb (viewed, received, used), and ticketType
                    // below sets the icon and title format.
                    if (Utility.isNotEmpty(entity.getSubType())) {
                        switch (entity.getSubType()) {
                            case "1":
                                browseRecord = "浏览了优惠券";
                                break;
                            case "2":
                                browseRecord = "领取了优惠券";
                                break;
                            case "3":
                                browseRecord = "使用了优惠券";
                                break;
                        }
                    } else {
                        browseRecord = "浏览了优惠券";
                    }

                    if (Utility.isNotEmpty(entity.getTicketType())) {
                        switch (entity.getTicketType()) {
                            case "1":
                                //暂时代金券
                                if (Utility.isNotEmpty(entity.getTemplateId())){
                                    switch (entity.getTemplateId()){
                                        case "2":
                                            ImageUtils.setImageResource(context, R.mipmap.birthday_ticket, iv_img, R.mipmap.default_small, 4f);
                                            break;
                                        case "200":
                                            ImageUtils.setImageResource(context, R.mipmap.red_packet_ticket, iv_img, R.mipmap.default_small, 4f);
                                            break;
                                    }
                                }
                                // field_2 is the amount: field_2 "10" gives the title followed by
                                // " 10元无门槛券".
                                tv_name.setText(entity.getContentTitle() + " " + entity.getField_2()+"元无门槛券");

                                break;
                            case "2":
                                ImageUtils.setImageResource(context, R.mipmap.full_subtraction_ticket, iv_img, R.mipmap.default_small, 4f);
                                // useType "1" is an amount threshold and "2" a piece count:
                                // field_1 "100" and field_2 "20" give "满100减20" or "满100件减20"; any
                                // other useType keeps the plain content title.
                                if (Utility.isNotEmpty(entity.getUseType())) {
                                    switch (entity.getUseType()) {
                                        case "1":
                                            tv_name.setText(entity.getContentTitle() + " 满" + entity.getField_1() + "减" + entity.getField_2());
                                            break;
                                        case "2":
                                            tv_name.setText(entity.getContentTitle() + " 满" + entity.getField_1() + "件减" + entity.getField_2());
                                            break;
                                    }
                                }
                                break;
                        }
                    }
                    break;
                case "5":
                    browseRecord = "浏览了订单";
                    // field_2 is the item count and field_1 the total: "3" and "59.9" give "共3件商品
                    // 合计:¥59.9".
                    tv_name.setText("共" + entity.getField_2() + "件商品 合计:¥" + entity.getField_1());

                    break;
                // Types 6 and 9 share one case, so both show the paid-order phrase with the same
                // count and total format.
                case "6": //支付订单
                case "9": //收银台核销
                    browseRecord = "支付了订单";
                    tv_name.setText("共" + entity.getField_2() + "件商品 合计:¥" + entity.getField_1());

                    break;
                case "7":
                    browseRecord = "浏览了礼包";
                    ImageUtils.setImageResource(context, R.mipmap.ticket_gift1, iv_img, R.mipmap.default_small, 4f);

                    break;
                case "8":
                    browseRecord = "浏览了心意卡";
                    break;
                case "10":
                    if (Utility.isNotEmpty(entity.getSubType())) {
                        switch (entity.getSubType()) {
                            case "1":
                                browseRecord = "浏览了储值卡";
                                break;
                            case "2":
                                browseRecord = "领取了储值卡";
                                break;
                        }
                    }

                    // Stored-value cards show the card name and a "field_1送field_2" subtitle, for
                    // example "100送20", and always use the local card icon.
                    tv_sub_title.setVisibility(View.VISIBLE);
                    tv_name.setText(entity.getCardName());
                    tv_sub_title.setText(entity.getField_1() + "送" + entity.getField_2());

                    ImageUtils.setImageResource(context, R.mipmap.my_card_defult, iv_img, R.mipmap.default_small, 4f);
                    break;
                case "11":
                    if (Utility.isNotEmpty(entity.getSubType())) {
                        switch (entity.getSubType()) {
                            case "1":
                                browseRecord = "浏览了会员邀请";
                                break;
                            case "2":
                                browseRecord = "领取了会员权益";
                                break;
                        }
                    }
                    // Membership rows use a fixed title and icon whatever the record's content
                    // title.
                    tv_name.setText("会员邀请");
                    ImageUtils.setImageResource(context, R.mipmap.vip_browse_icon, iv_img, R.mipmap.default_small, 4f);
                    break;
            }
            // The time line is the formatted createDate, two spaces, then the action phrase;
            // unmatched codes leave the phrase empty, so only the date shows.
            tv_time.setText(TimeUtil.getTimeChinese3(entity.getCreateDate()) + "  " + browseRecord);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when isHeadVis is true.
        if (isHeadVis && position == 0) {
            return fileStatus.equals("0") ? TYPE_HEADER : TYPE_HEADER_FILLING;
        }

        // Shifts the position by one when the header is shown; only an exact "Y" group flag picks
        // the grouped layout, and any other value gives TYPE_NORMAL.
        if (list.size() > 0 && list.get(isHeadVis ? position - 1 : position).getIsGroupVis().equals("Y")) {
            return TYPE_NORMAL_GROUP;
        } else {
            return TYPE_NORMAL;
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // With a grid layout manager, only TYPE_HEADER spans the whole row; every other type,
            // including TYPE_HEADER_FILLING, takes one cell.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // With a staggered grid, whatever view is at layout position 0 spans every column, whether
        // or not it is the header.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * Holder for a plain history row; the views are looked up once and then filled by setContent.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_time;
        private TextView tv_name;
        private TextView tv_sub_title;
        private ImageView iv_img;

        public MyHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_sub_title = (TextView) view.findViewById(R.id.tv_sub_title);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
        }
    }

    /**
     * Holder for a history row that starts a group; it has the same content views as MyHolder plus
     * the group title and tag.
     */
    class BrowseGroupHolder extends RecyclerView.ViewHolder {

        private TextView tv_time;
        private TextView tv_name;
        private TextView tv_sub_title;
        private ImageView iv_img;
        private TextView tv_group_title;
        private TextView tv_group_tag; //分组标签

        public BrowseGroupHolder(View view) {
            super(view);
            tv_group_title = (TextView) view.findViewById(R.id.tv_group_title);
            tv_group_tag = (TextView) view.findViewById(R.id.tv_group_tag);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_sub_title = (TextView) view.findViewById(R.id.tv_sub_title);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
        }
    }

    /**
     * Holder for the unfilled-profile header: avatar, nickname with sex icon, and the fill-in
     * button.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        private ImageView iv_we_chat_photo;
        private TextView tv_customer_name;
        private TextView tv_customer_filling;

        public HeadHolder(View view) {
            super(view);
            iv_we_chat_photo = (ImageView) view.findViewById(R.id.iv_we_chat_photo);
            tv_customer_name = (TextView) view.findViewById(R.id.tv_customer_name);
            tv_customer_filling = (TextView) view.findViewById(R.id.tv_customer_filling);
        }
    }

    //已填写档案
    class HeadHolderFilling extends RecyclerView.ViewHolder {
        private ImageView iv_we_chat_photo;
        private TextView tv_customer_name;
        private TextView tv_we_chat_nick_name;
        private TextView tv_mobile;
        private RelativeLayout mRelativeLayout;

        /**
         * Holder for the filled-profile header; mRelativeLayout is the tap area that opens the
         * customer detail screen.
         */
        public HeadHolderFilling(View view) {
            super(view);
            iv_we_chat_photo = (ImageView) view.findViewById(R.id.iv_we_chat_photo);
            tv_customer_name = (TextView) view.findViewById(R.id.tv_customer_name);
            tv_we_chat_nick_name = (TextView) view.findViewById(R.id.tv_we_chat_nick_name);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);

            mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mRelativeLayout);
        }
    }

    /**
     * Uses the layout position, so the index matches what is on screen; with the header shown,
     * layout position 3 maps to list index 2.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return isHeadVis ? position - 1 : position;
    }

    /**
     * Only rows bound after this call get click listeners, because onBindViewHolder attaches them
     * only while mListener is non-null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


}
