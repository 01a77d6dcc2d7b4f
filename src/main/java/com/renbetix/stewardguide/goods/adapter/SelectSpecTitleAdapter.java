/*
 * Lists spec titles and shows a tick beside the one whose title id equals selectId. setSelectId
 * stores the id and triggers a redraw. During that redraw, getView stores the matching row's item
 * in the public selectBean, or sets it to null when the id is empty. selectBean therefore reflects
 * a new selection only after the matching row has been bound.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderListVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class SelectSpecTitleAdapter extends BaseAdapter {
    public GoodsSpecInfoHeaderListVO selectBean;
    private Context context;
    private List<GoodsSpecInfoHeaderListVO> list;
    /**
     * Starts empty, so no row is ticked until setSelectId is called.
     */
    private String selectId = "";

    public SelectSpecTitleAdapter(Context context, List<GoodsSpecInfoHeaderListVO> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_select_spec_title, null);
            holder.iv_spec_title_select = (ImageView) convertView.findViewById(R.id.iv_spec_title_select);
            holder.tv_spec = (TextView) convertView.findViewById(R.id.tv_spec);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsSpecInfoHeaderListVO goodsSpecInfoHeaderListVO = list.get(position);
        // The empty-string prefix converts the title to text; a null title shows as "null".
        holder.tv_spec.setText("" + goodsSpecInfoHeaderListVO.getTitleName());
        // 选中的规格
        if (Utility.isNotEmpty(selectId)) {

            // A non-matching row only hides its tick and leaves selectBean as it was, so an id
            // that matches no row keeps the previous selectBean.
            if (selectId.equals(goodsSpecInfoHeaderListVO.getTitleId())) {//选中时调用
                holder.iv_spec_title_select.setVisibility(View.VISIBLE);
                selectBean = goodsSpecInfoHeaderListVO;
            } else {// 没选中时调用
                holder.iv_spec_title_select.setVisibility(View.GONE);
            }

        } else {// 没选中时调用
            holder.iv_spec_title_select.setVisibility(View.GONE);
            selectBean = null;
        }
        return convertView;
    }

    class ViewHolder {
        private TextView  tv_spec;

        private ImageView iv_spec_title_select;
    }
}
