/*
 * Supplies a list or grid with greeting card items, each showing a cover image and a name. Every
 * item gets a fixed pixel width and a height in the ratio 142:98. getView reuses recycled views
 * through a ViewHolder kept as the view's tag. setList swaps the backing list and asks the
 * attached view to redraw.
 */
package com.renbetix.stewardguide.toolBox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

/**
 * 贺卡Adapter
 */
public class GreetingCardHeadAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 列表初始化数据源
     */
    private List<GreetingCardEntity> list;

    /**
     * 条目宽度
     */
    private int width;

    /**
     * The width is used directly as the item width in pixels. The list must be non-null, because
     * getCount reads its size straight away.
     */
    public GreetingCardHeadAdapter(Context context, List<GreetingCardEntity> list, int width) {
        this.context = context;
        this.list = list;
        this.width = width;
    }

    /**
     * update列表数据
     * @param list
     */
    public void setList(List<GreetingCardEntity> list) {
        this.list = list;
        // Without this notify, the attached view keeps the old count and items until it next asks
        // on its own.
        notifyDataSetChanged();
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
        // The id is just the position, so the same id can name a different card after setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_greeting_card, null);
            holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout);

            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_tile = (TextView) convertView.findViewById(R.id.tv_tile);
            // 卡片高宽比 142:98
            holder.mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width,width*142/98));

            // The size set just above happens only when a new view is inflated. For example, width
            // 196 gives height 196*142/98 = 284; multiplying before dividing means integer
            // truncation happens only at the last step. Keeping the holder as the tag lets
            // recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GreetingCardEntity entity = list.get(position);
        // The image and title are set on every call, recycled views included, so nothing is left
        // over from the position the view showed before.
        ImageUtils.setImageUrlCir(context, entity.getCoverPic(), holder.iv_img, R.mipmap.default_small, 3.0F);
        holder.tv_tile.setText(entity.getName());
        return convertView;
    }

    class ViewHolder {
        RelativeLayout mRelativeLayout;
        ImageView iv_img;
        TextView tv_tile;
    }

}
