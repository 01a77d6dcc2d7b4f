/*
 * Shows news entities as rows of item_main_info_list with a cover image, a tagged title, a view
 * count, the update time, and a share button that passes the row's entity to the
 * ShareTopicListener. BaseRecyclerAdapter calls onCreate to build holders and onBind with the
 * entity for each row. The context saved in onCreate is the one onBind uses to load images, so a
 * holder must be created before any bind.
 */
package com.renbetix.stewardguide.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.listener.ShareTopicListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.views.TagTextView;

public class InformationAdapter extends BaseRecyclerAdapter<TNewsEntity> {
    private ShareTopicListener listener;
    private Context context;

    public InformationAdapter(ShareTopicListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends Holder {
        ImageView item_img_information;//图片
        TextView tv_create_time;//创建时间
        TextView tv_red_number;//阅读次数
        TextView tv_share;//分享
        TagTextView tv_info_name;//标题

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Stored for onBind, which has no parent view of its own.
        context = parent.getContext();
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_info_list, null);
        return new InformationAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, TNewsEntity entity) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageUtils.setImageUrlCir(context,entity.getCoverPic(), viewHolder.item_img_information, R.mipmap.default_info,2);
            viewHolder.tv_info_name.setContentAndTag(entity.getTitle(),entity.getNewsType(),entity.getNewsCode());
            // For a click count of 15 this shows 浏览15次.
            viewHolder.tv_red_number.setText("浏览" + entity.getClickNum() + "次");
            // A zero or negative date clears the text, which matters because a reused holder would
            // otherwise keep an earlier row's time.
            if(entity.getUpdateDate() > 0){
                viewHolder.tv_create_time.setText(TimeUtil.getTime2(entity.getUpdateDate()));
            }else{
              viewHolder.tv_create_time.setText("");
            }

            // A new listener is set on each bind so the share button of a recycled row reports the
            // entity it now shows.
            viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.shareTopic(entity);
                }
            });
        }
    }

}
