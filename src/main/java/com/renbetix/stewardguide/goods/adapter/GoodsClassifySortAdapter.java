/*
 * Backs a list of goods classifications with one row per GoodsClassifyVO, inflating the layout id
 * given by the caller and reusing rows through a ViewHolder kept in the view tag. Each bind shows
 * the name and hides the divider on the last row. It also forwards taps on the add and delete
 * icons to the ClassifySelectListener as selectClassify or unSelectClassify with that row's
 * position. The icons are optional, so a layout without them gets no click handlers.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.listener.ClassifySelectListener;

import java.util.List;

public class GoodsClassifySortAdapter extends BaseAdapter {
    private List<GoodsClassifyVO> list;
    private Context context;
    /**
     * Layout id inflated for every row; it may lack the add or delete icon, which is why both are
     * null-checked before a handler is attached.
     */
    private int resource;

    public GoodsClassifySortAdapter(Context context, int resource, List<GoodsClassifyVO> list,ClassifySelectListener listener) {
        this.context = context;
        this.list = list;
        this.resource = resource;
        this.listener=listener;
    }

    /**
     * May be null, in which case icon taps are ignored.
     */
    private ClassifySelectListener listener;

    @Override
    public int getCount() {
        // The list must be non-null; size and get are called on it with no check.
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
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    class ViewHolder {
        private TextView tv_classify_name;
        private View line_divide;
        private ImageView iv_delete_classify,iv_add_classify;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, resource, null);
            holder.tv_classify_name = (TextView) convertView.findViewById(R.id.tv_classify_name);
            holder.line_divide = convertView.findViewById(R.id.line_divide);
            holder.iv_delete_classify = (ImageView) convertView.findViewById(R.id.iv_delete_classify);
            holder.iv_add_classify = (ImageView) convertView.findViewById(R.id.iv_add_classify);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsClassifyVO entity = list.get(position);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.tv_classify_name.setText("" + entity.getName());

        // Visibility is set in both branches because a recycled row keeps the state from its
        // previous position; only the final row loses its divider.
        if (position == list.size() - 1) {
            holder.line_divide.setVisibility(View.GONE);
        } else {
            holder.line_divide.setVisibility(View.VISIBLE);
        }
        if(holder.iv_add_classify!=null){
            // Handlers are re-attached on every bind so that a recycled row reports the position
            // it now shows, captured from the final parameter.
            holder.iv_add_classify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.selectClassify(position);
                    }
                }
            });
        }
        if(holder.iv_delete_classify!=null){
            holder.iv_delete_classify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.unSelectClassify(position);
                    }
                }
            });
        }

        return convertView;
    }
}
