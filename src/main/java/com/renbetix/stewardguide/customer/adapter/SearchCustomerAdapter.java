/*
 * Shows a compact row for each customer found by a search: status tag, display name, avatar, and
 * one secondary line chosen by which field contains the keyword. The keyword, set at construction
 * or through upDateSearchText, is used both to pick that line in onBind and to colour its match in
 * setTextColor. The context saved in onCreate is read by onBind and setTextColor, so rows must be
 * created before they are bound.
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
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

/**
 * 搜索功能(客户列表适配器)
 */
public class SearchCustomerAdapter extends BaseRecyclerAdapter<CenturieCustomerEntity> {

    private Context context;
    /**
     * Must be non-null before any bind, because onBind and setTextColor call indexOf and
     * toLowerCase on it. Neither the constructor nor upDateSearchText replaces a null value.
     */
    private String searchText;

    public SearchCustomerAdapter(String searchText) {
        this.searchText = searchText;
    }

    /**
     * 更新搜索文字
     *
     * @param s
     */
    public void upDateSearchText(String s) {
        searchText = s;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Saved for avatar loading and highlight colours in later binds.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_customer_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, CenturieCustomerEntity entity) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Hidden by default so a recycled row drops its old tag. Only the six listed codes
            // show one, and "N" is the only code that leaves it disabled.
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
            //手机号里面包含查询的内容；优先显示手机号
            if (Utility.isNotEmpty(entity.getMobile()) && entity.getMobile().indexOf(searchText) != -1) {
                viewHolder.tv_mobile_or_nick_name.setVisibility(View.VISIBLE);
                setTextColor(viewHolder.tv_mobile_or_nick_name, "手机号：" + entity.getMobile(), searchText, false);
            } else if (Utility.isNotEmpty(entity.getRealName()) && entity.getRealName().toLowerCase().indexOf(searchText.toLowerCase()) != -1) {//名字里面包含查询的内容；显示名字
                viewHolder.tv_mobile_or_nick_name.setVisibility(View.VISIBLE);
                setTextColor(viewHolder.tv_mobile_or_nick_name, "真实姓名：" + entity.getRealName(), searchText, false);
            } else if (Utility.isNotEmpty(entity.getNickname()) && entity.getNickname().toLowerCase().indexOf(searchText.toLowerCase()) != -1) {//昵称里面包含查询的内容；显示昵称
                viewHolder.tv_mobile_or_nick_name.setVisibility(View.VISIBLE);
                setTextColor(viewHolder.tv_mobile_or_nick_name, "微信昵称：" + entity.getNickname(), searchText, false);
            } else if (Utility.isNotEmpty(entity.getMobile())) {//其他条件不符合；显示手机号
                viewHolder.tv_mobile_or_nick_name.setVisibility(View.VISIBLE);
                setTextColor(viewHolder.tv_mobile_or_nick_name, "手机号：" + entity.getMobile(), searchText, false);
            } else {
                viewHolder.tv_mobile_or_nick_name.setVisibility(View.GONE);
            }
            // The title uses getName, not the real name tested above, and setTextColor's name
            // limit cuts it.
            setTextColor(viewHolder.tv_customer_name, entity.getName(), searchText, true);
            ImageUtils.setImageUrlCir(context, entity.getAvatar(), viewHolder.iv_photo, R.mipmap.wx_default, 4);
        }
    }

    /**
     * @param textView
     * @param visiable
     * @param enabled
     * @param status   (客户状态)
     */
    private void setCustomerTag(TextView textView, int visiable, boolean enabled, String status) {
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
        // Only the first case-insensitive match is coloured. An empty keyword gives a zero-length
        // span at index 0 and colours nothing.
        int searchIndex = contentStr.toLowerCase().indexOf(searchStr.toLowerCase());
        if (searchIndex != -1) {
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color23)), searchIndex, searchIndex + searchStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (canNameLimit) {
            // Names longer than 10 characters keep their first 10 plus "...", so 11 characters
            // become 10 + "...". Going through toString drops the colour span from a cut name.
            textView.setText(msp.length() > 10 ? msp.toString().substring(0, 10) + "..." : msp);
        } else {
            textView.setText(msp);
        }
    }

    /**
     * ButterKnife.bind in its constructor fills it through the matching binding class.
     */
    class ViewHolder extends Holder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_customer_status)
        TextView tv_customer_status;
        @BindView(R.id.tv_customer_name)
        TextView tv_customer_name;
        @BindView(R.id.tv_mobile_or_nick_name)
        TextView tv_mobile_or_nick_name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
