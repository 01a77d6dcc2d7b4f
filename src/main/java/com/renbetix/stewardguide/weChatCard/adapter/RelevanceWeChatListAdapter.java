/*
 * Shows a list of WeChat profile entries in an AdapterView. Each row has a nickname, an optional
 * mobile number, a rounded avatar and a link control that opens RelevanceWeChatActivity. The
 * customer to link against is set separately through setCustomerEntity and is read only when a
 * link is clicked, so it has to be set before the user taps a row. Navigation goes through the
 * activity when one was given and otherwise through the fragment.
 */
package com.renbetix.stewardguide.weChatCard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.ACache;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.weChatCard.activity.RelevanceWeChatActivity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;

import java.util.List;

public class RelevanceWeChatListAdapter extends BaseAdapter {
    private Context context;
    private List<WeChatInfoEntity> list;
    /**
     * This customer is sent with every link intent. It stays null until setCustomerEntity is
     * called.
     */
    private CustomerInfoEntity tFocusCustomerVO;
    private BaseActivity activity;
    private BaseFragment fragment;

    public RelevanceWeChatListAdapter(Context context, BaseActivity activity, BaseFragment fragment,
                                      List<WeChatInfoEntity> list, NetWorkListener listener, ACache aCache) {
        // The list is stored by reference, not copied, so the caller's later edits show once
        // notifyDataSetChanged is called.
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setCustomerEntity(CustomerInfoEntity entity) {
        this.tFocusCustomerVO = entity;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered. The holder is kept as the
        // view's tag, so a reused row skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_relevance_we_chat, null);
            viewHolder.iv_we_chat_photo = (ImageView) convertView.findViewById(R.id.iv_we_chat_photo);
            viewHolder.tv_we_chat_name = (TextView) convertView.findViewById(R.id.tv_we_chat_name);
            viewHolder.tv_we_chat_pro = (TextView) convertView.findViewById(R.id.tv_we_chat_pro);
            viewHolder.tv_relevance = (TextView) convertView.findViewById(R.id.tv_relevance);
            viewHolder.tv_neglect = (TextView) convertView.findViewById(R.id.tv_neglect);
            viewHolder.tv_customer_status = (TextView) convertView.findViewById(R.id.tv_customer_status);

            // These two views are hidden once, when the row is created, and nothing here shows
            // them again, so every row, recycled or not, keeps them hidden.
            viewHolder.tv_neglect.setVisibility(View.GONE);
            viewHolder.tv_customer_status.setVisibility(View.GONE);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final WeChatInfoEntity infoEntity = list.get(position);
        viewHolder.tv_we_chat_name.setText(infoEntity.getNickname());
        // A row without a mobile number collapses that line with GONE. The VISIBLE branch is
        // needed because a recycled row may have been hidden for an earlier entry.
        if (!Utility.isEmpty(infoEntity.getMobile())) {
            viewHolder.tv_we_chat_pro.setVisibility(View.VISIBLE);
            viewHolder.tv_we_chat_pro.setText(infoEntity.getMobile());
        } else {
            viewHolder.tv_we_chat_pro.setVisibility(View.GONE);
        }

        //设置头像
        ImageUtils.setImageUrlCir(context, infoEntity.getHeadimgurl(), viewHolder.iv_we_chat_photo,
                R.mipmap.wx_default, 5.0F);

        // Each call replaces the listener left from the row's previous binding, so a recycled row
        // always acts for its current position.
        viewHolder.tv_relevance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry and tFocusCustomerVO are read when the click happens, not when the row
                // was bound, so a later setCustomerEntity call also affects rows already on
                // screen.
                WeChatInfoEntity entity = list.get(position);
                Intent intent = new Intent(context, RelevanceWeChatActivity.class);
                intent.putExtra("customerEntity", tFocusCustomerVO);
                intent.putExtra("wxEntity", entity);
                // The activity takes precedence, and the fragment is used only when no activity
                // was passed.
                if (activity != null) {
                    activity.startActivity(intent, context);
                } else {
                    fragment.startActivity(intent, context);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so that getView looks them up only once per inflated row.
     */
    class ViewHolder {
        ImageView iv_we_chat_photo;
        TextView tv_we_chat_name;
        TextView tv_we_chat_pro;
        TextView tv_relevance;
        TextView tv_neglect;
        TextView tv_customer_status;
    }
}
