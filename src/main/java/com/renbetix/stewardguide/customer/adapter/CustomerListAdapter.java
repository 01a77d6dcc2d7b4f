/*
 * Shows CenturieCustomerEntity rows in a RecyclerView, with an optional header view that shifts
 * every data position down by one. The constructor's isSendSms flag picks a single row layout for
 * all rows. One is the plain layout with a status tag. The other is the SMS layout with a
 * checkbox, a forbid icon and a replenish action. Both kinds of row are filled by fillView. SMS
 * rows also highlight the host activity's search text and record checked customers in choose_map.
 * Selection changes go to OnUpdateCustomerNumberListener, and row taps go to OnItemClickListener.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.activity.AllCustomerListActivity;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.listener.OnUpdateCustomerNumberListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes. Only position 0 gets TYPE_HEADER, and only while a header view is set.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private View mHeaderView;
    /**
     * Selected SMS rows. The key is getCustomerId() and getWxUserBindId() joined as strings, and
     * the value is the mobile number. The map's size is what the update listener receives.
     */
    public Map<String, String> choose_map = new HashMap<>();
    private Context context;
    private List<CenturieCustomerEntity> list;
    private boolean isSendSms;
    private OnUpdateCustomerNumberListener onUpdateCustomerNumberListener;
    private OnItemClickListener mListener;
    /**
     * Set only when the constructor's context is this activity. Its public searchText drives
     * highlighting in SMS rows, and a null value here turns highlighting off.
     */
    private AllCustomerListActivity allCustomerListActivity;

    public CustomerListAdapter(Context context, List<CenturieCustomerEntity> list, boolean isSendSms, OnUpdateCustomerNumberListener onUpdateCustomerNumberListener) {
        this.context = context;
        this.list = list;
        this.isSendSms = isSendSms;
        this.onUpdateCustomerNumberListener = onUpdateCustomerNumberListener;
        if (context instanceof AllCustomerListActivity) {
            allCustomerListActivity = (AllCustomerListActivity) context;
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Announces an insert at position 0, so existing rows shift down by one. From then on,
     * getItemCount and getRealPosition both count the header.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-header row shares one type, fixed by isSendSms at construction.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return isSendSms ? TYPE_TWO : TYPE_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new CustomerListHead(mHeaderView);
        }
        switch (viewType) {
            case TYPE_TWO:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_list_sms, null);
                return new CustomerListSmsVh(view);
            case TYPE_ONE:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_list, null);
                return new CustomerListVh(view1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header holder has no data to bind.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        //真正的position
        final int realPosition = getRealPosition(holder);

        // Index into list derived from the holder's layout position. For example, layout position
        // 3 with a header reads list item 2.
        final CenturieCustomerEntity bean = list.get(realPosition);

        if (holder instanceof CustomerListVh) {
            CustomerListVh customerListVh = (CustomerListVh) holder;

            // Plain rows pass their status tag view, so fillView can show a status label.
            fillView(bean, customerListVh.tv_customer_name, customerListVh.tv_buy_number,
                    customerListVh.tv_time, customerListVh.tv_exclusive_guide, customerListVh.tv_money,
                    customerListVh.tv_customer_status, customerListVh.iv_photo);
        } else if (holder instanceof CustomerListSmsVh) {

            CustomerListSmsVh customerListSmsVh = (CustomerListSmsVh) holder;

            // SMS rows have no status tag, so null is passed and fillView skips all tag handling.
            fillView(bean, customerListSmsVh.tv_customer_name, customerListSmsVh.tv_buy_number,
                    customerListSmsVh.tv_time, customerListSmsVh.tv_exclusive_guide, customerListSmsVh.tv_money,
                    null, customerListSmsVh.iv_photo);

            // A row with a mobile number can be checked. A row without one shows the forbid icon
            // and the replenish bar with its divider instead.
            customerListSmsVh.iv_forbid.setVisibility(Utility.isNotEmpty(bean.getMobile()) ? View.GONE : View.VISIBLE);
            customerListSmsVh.mCheckBox.setVisibility(Utility.isNotEmpty(bean.getMobile()) ? View.VISIBLE : View.GONE);
            customerListSmsVh.mRelativeLayout_replenish.setVisibility(Utility.isNotEmpty(bean.getMobile()) ? View.GONE : View.VISIBLE);
            customerListSmsVh.line_replenish.setVisibility(Utility.isNotEmpty(bean.getMobile()) ? View.GONE : View.VISIBLE);

            // Highlighting happens only when the host activity has a non-empty search text. The
            // name line is coloured and cut to 10 characters.
            if (isSendSms && allCustomerListActivity != null && Utility.isNotEmpty(allCustomerListActivity.searchText)) {
                String searchText = allCustomerListActivity.searchText;
                setTextColor(customerListSmsVh.tv_customer_name, Utility.isNotEmpty(bean.getName()) ? bean.getName() : bean.getNickname(), searchText, true);

                // The second line shows the first field containing the search text, checked in the
                // order mobile, real name, nickname. The mobile match is case-sensitive; the other
                // two ignore case. With no match, it falls back to the mobile number if there is
                // one, and otherwise hides the line. For example, searching "li" with no mobile
                // number and no real name, against nickname "Lily", shows the nickname line with
                // "Li" coloured.
                if (Utility.isNotEmpty(bean.getMobile()) && bean.getMobile().indexOf(searchText) != -1) {
                    customerListSmsVh.tv_mobile_or_nick_name.setVisibility(View.VISIBLE);
                    setTextColor(customerListSmsVh.tv_mobile_or_nick_name, "手机号：" + bean.getMobile(), searchText, false);
                } else if (Utility.isNotEmpty(bean.getRealName()) && bean.getRealName().toLowerCase().indexOf(searchText.toLowerCase()) != -1) {
                    customerListSmsVh.tv_mobile_or_nick_name.setVisibility(View.VISIBLE);
                    setTextColor(customerListSmsVh.tv_mobile_or_nick_name, "真实姓名：" + bean.getRealName(), searchText, false);
                } else if (Utility.isNotEmpty(bean.getNickname()) && bean.getNickname().toLowerCase().indexOf(searchText.toLowerCase()) != -1) {
                    customerListSmsVh.tv_mobile_or_nick_name.setVisibility(View.VISIBLE);
                    setTextColor(customerListSmsVh.tv_mobile_or_nick_name, "微信昵称：" + bean.getNickname(), searchText, false);
                } else if (Utility.isNotEmpty(bean.getMobile())) {
                    customerListSmsVh.tv_mobile_or_nick_name.setVisibility(View.VISIBLE);
                    setTextColor(customerListSmsVh.tv_mobile_or_nick_name, "手机号：" + bean.getMobile(), searchText, false);
                } else {
                    customerListSmsVh.tv_mobile_or_nick_name.setVisibility(View.GONE);
                }
            } else {
                customerListSmsVh.tv_mobile_or_nick_name.setVisibility(View.GONE);
            }

            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not fire it and change choose_map.
            customerListSmsVh.mCheckBox.setOnCheckedChangeListener(null);
            // Checked state is read from choose_map using the same key the listener writes, so the
            // selection outlives view recycling.
            if (choose_map.get(bean.getCustomerId() + bean.getWxUserBindId()) != null) {
                customerListSmsVh.mCheckBox.setChecked(true);
            } else {
                customerListSmsVh.mCheckBox.setChecked(false);
            }

            customerListSmsVh.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CenturieCustomerEntity entity = list.get(realPosition);
                    if (isChecked) {
                        // The mobile number is stored as the value, so callers can collect the
                        // chosen numbers from choose_map.
                        choose_map.put(entity.getCustomerId() + entity.getWxUserBindId(), entity.getMobile());
                    } else {
                        choose_map.remove(entity.getCustomerId() + entity.getWxUserBindId());
                    }
                    if (onUpdateCustomerNumberListener != null) {
                        // Reports the new selection count and whether this change was a check or
                        // an uncheck.
                        onUpdateCustomerNumberListener.updateWeChatCardListener(choose_map.size(), isChecked);
                    }
                    notifyDataSetChanged();
                }
            });
            customerListSmsVh.tv_replenish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the row's entity to startAct when the replenish action is tapped.
                    CenturieCustomerEntity entity = list.get(realPosition);
                    if (onUpdateCustomerNumberListener != null) {
                        onUpdateCustomerNumberListener.startAct(entity);
                    }
                }
            });
        }
        // Row taps are wired only if a listener was set before binding. The position passed is the
        // data position, not the adapter position.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(realPosition, bean);
                }
            });
        }
    }

    /**
     * Writes the fields both row kinds share. A name longer than 10 characters is cut to 10 plus
     * "...". An empty name falls back to the nickname, which is not cut. Buy count and money show
     * "0" when empty.
     */
    private void fillView(CenturieCustomerEntity entity, TextView tv_customer_name, TextView tv_buy_number,
                          TextView tv_time, TextView tv_exclusive_guide, TextView money,
                          TextView tv_customer_status, ImageView iv_photo) {
        tv_customer_name.setText(Utility.isNotEmpty(entity.getName()) ?
                entity.getName().length() <= 10 ? entity.getName() : entity.getName().substring(0, 10) + "..." :
                entity.getNickname());
        tv_buy_number.setText("购买" + (Utility.isNotEmpty(entity.getBuyCount()) ? entity.getBuyCount() : "0") + "次");
        if (Utility.isNotEmpty(entity.getLastTime())) {
            tv_time.setText("最近消费：" + entity.getLastTime());
        } else {
            tv_time.setText("最近消费：暂无消费");
        }
        // The guide label appears only when getExclusive() is "0" and a guide name exists. A name
        // over 8 characters is cut to its first 8 plus "...", followed by the suffix.
        if (Utility.isNotEmpty(entity.getExclusive()) && entity.getExclusive().equals("0") && Utility.isNotEmpty(entity.getGuideName())) {
            tv_exclusive_guide.setText("@" + (entity.getGuideName().length() > 8 ? entity.getGuideName().substring(0, 8) + "..." : entity.getGuideName()) + "专属");
        } else {
            tv_exclusive_guide.setText("");
        }
        // getOwnCard() equal to "1" appends the stored-value customer note to the total.
        if (Utility.isNotEmpty(entity.getOwnCard()) && entity.getOwnCard().equals("1")){
            money.setText("总消费：￥" + (Utility.isNotEmpty(entity.getMoney()) ? entity.getMoney() : "0") + " (储值顾客)");
        }else {
            money.setText("总消费：￥" + (Utility.isNotEmpty(entity.getMoney()) ? entity.getMoney() : "0"));
        }

        // If the status is empty or is a code not listed here, the tag view is hidden.
        if (tv_customer_status != null) {
            // The tag is reset first because the view is recycled, so a row does not keep an
            // earlier row's label.
            setCustomerTag(tv_customer_status, View.GONE, true, "");
        }
        if (tv_customer_status != null && Utility.isNotEmpty(entity.getRegimentStatus())) {

            switch (entity.getRegimentStatus()) {
                case "N":
                    // "N" is the only code that passes false as the enabled flag; the other five
                    // pass true.
                    setCustomerTag(tv_customer_status, View.VISIBLE, false, "首购");
                    break;
                case "R":
                    setCustomerTag(tv_customer_status, View.VISIBLE, true, "低额复购");
                    break;
                case "F":
                    setCustomerTag(tv_customer_status, View.VISIBLE, true, "高复购");
                    break;
                case "P":
                    setCustomerTag(tv_customer_status, View.VISIBLE, true, "建档未交易");
                    break;
                case "U":
                    setCustomerTag(tv_customer_status, View.VISIBLE, true, "未建档");
                    break;
                case "C":
                    setCustomerTag(tv_customer_status, View.VISIBLE, true, "待加微");
                    break;
            }


        }

        ImageUtils.setImageUrlCir(context, entity.getAvatar(), iv_photo, R.mipmap.customer_default_avatar, 4.0F);

    }

    /**
     * In a grid, the header fills every span of its row and each data row takes one span.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with a span count of 3, the header at position 0 gets 3 and
                    // every other position gets 1.
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * In a staggered grid, the item at layout position 0 is made full-span so the header stretches
     * across all columns.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }


    /***
     * 因为添加了头 所以真正的position 要减1
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // The layout position reflects the latest layout pass, not adapter changes still pending.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // One extra item counts for the header, so an empty list with a header still reports 1.
        return mHeaderView == null ? list.size() : list.size() + 1;
    }

    /**
     * Holds the views of item_customer_list, looked up once when the holder is created.
     */
    public class CustomerListVh extends RecyclerView.ViewHolder {

        private ImageView iv_photo;
        private TextView tv_customer_status;
        private TextView tv_customer_name;
        private TextView tv_exclusive_guide;
        private TextView tv_buy_number;
        private TextView tv_money;
        private TextView tv_time;

        public CustomerListVh(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_customer_status = (TextView) itemView.findViewById(R.id.tv_customer_status);
            tv_customer_name = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tv_exclusive_guide = (TextView) itemView.findViewById(R.id.tv_exclusive_guide);
            tv_buy_number = (TextView) itemView.findViewById(R.id.tv_buy_number);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Wraps the view given to setHeaderView; nothing is bound to it.
     */
    public class CustomerListHead extends RecyclerView.ViewHolder {

        public CustomerListHead(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of item_customer_list_sms. The checkbox, forbid icon and replenish bar are
     * shown or hidden by whether the row has a mobile number.
     */
    public class CustomerListSmsVh extends RecyclerView.ViewHolder {

        private ImageView iv_photo;
        private ImageView iv_forbid;
        private CheckBox mCheckBox;
        private TextView tv_customer_name;
        private TextView tv_exclusive_guide;
        private TextView tv_buy_number;
        private TextView tv_money;
        private TextView tv_time;
        private TextView tv_replenish;
        private View line_replenish;
        private RelativeLayout mRelativeLayout_replenish;
        private TextView tv_mobile_or_nick_name;

        public CustomerListSmsVh(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            iv_forbid = (ImageView) itemView.findViewById(R.id.iv_forbid);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.mCheckBox);
            tv_customer_name = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tv_exclusive_guide = (TextView) itemView.findViewById(R.id.tv_exclusive_guide);
            tv_buy_number = (TextView) itemView.findViewById(R.id.tv_buy_number);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            line_replenish = itemView.findViewById(R.id.line_replenish);
            mRelativeLayout_replenish = (RelativeLayout) itemView.findViewById(R.id.mRelativeLayout_replenish);
            tv_replenish = (TextView) itemView.findViewById(R.id.tv_replenish);
            tv_mobile_or_nick_name = (TextView) itemView.findViewById(R.id.tv_mobile_or_nick_name);
        }
    }

    /**
     * Receives the data position and entity of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, CenturieCustomerEntity baseEntity);
    }


    /**
     * 设置customer的状态
     */
    private void setCustomerTag(TextView textView, int visiable, boolean isGray, String text) {
        // Visibility, enabled state and text are all replaced on every call. The isGray argument
        // maps straight to setEnabled.
        textView.setVisibility(visiable);
        textView.setEnabled(isGray);
        textView.setText(text);
    }

    /**
     * Colours the first case-insensitive match of keyWord with color23, and leaves the text plain
     * if there is none. For example, name "Alice" with keyword "LI" colours "li" at indices 1 to
     * 2. When isFilter is true and the text is over 10 characters, it is cut through toString, so
     * the colour span is lost in that case.
     */
    private void setTextColor(TextView textView, String name, String keyWord, boolean isFilter) {
        SpannableString spanText = new SpannableString(name);
        int start = name.toLowerCase().indexOf(keyWord.toLowerCase());
        if (start != -1) {
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color23)), start, start + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isFilter) {
            textView.setText(spanText.length() > 10 ? spanText.toString().substring(0, 10) + "..." : spanText);
        } else {
            textView.setText(spanText);
        }
    }
}
