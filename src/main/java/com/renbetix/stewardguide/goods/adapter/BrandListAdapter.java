/*
 * Shows brands as rows with a picture, a name, an advert line and one indicator icon.
 * selectPosition picks the icon mode: -2 shows a forward arrow on every row, -1 hides the icon
 * everywhere, and any other value shows a check mark only on the row at that position. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.BrandListVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class BrandListAdapter extends BaseAdapter {

    private Context context;
    private List<BrandListVO> list;
    /**
     * -1 means no selection, -2 means arrow mode, and any value of 0 or more is the selected row
     * index.
     */
    private int selectPosition=-1;

    public BrandListAdapter(Context context, List<BrandListVO> list){
        this.context=context;
        this.list=list;
    }

    /**
     * Only stores the value; the caller must call notifyDataSetChanged for visible rows to show
     * it.
     */
    public void setSelectPosition(int selectPosition){
        this.selectPosition=selectPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_brand_list, null);
            holder.iv_brand_pic = (ImageView) convertView.findViewById(R.id.iv_brand_pic);
            holder.iv_brand_select = (ImageView) convertView.findViewById(R.id.iv_brand_select);
            holder.tv_brand_name = (TextView) convertView.findViewById(R.id.tv_brand_name);
            holder.tv_brand_introduce = (TextView) convertView.findViewById(R.id.tv_brand_introduce);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BrandListVO vo=list.get(position);
        // Concatenation turns a null brand name into the text "null".
        holder.tv_brand_name.setText(""+vo.getBrandName());
        // An empty advert shows as blank text.
        holder.tv_brand_introduce.setText(Utility.isEmpty(vo.getBrandAdvert())?"":vo.getBrandAdvert());

        if(selectPosition==-2){ //跳转到二级页面
            holder.iv_brand_select.setVisibility(View.VISIBLE);
            holder.iv_brand_select.setImageResource(R.mipmap.my_next);
        }else {
            // The image is reset on every bind because a recycled row may still hold the arrow.
            // With selectPosition 3, only row 3 shows the check and all others hide it.
            holder.iv_brand_select.setImageResource(R.mipmap.brand_select_2_5_0);
            if (selectPosition == -1) {
                holder.iv_brand_select.setVisibility(View.GONE);
            } else if (selectPosition == position) {
                holder.iv_brand_select.setVisibility(View.VISIBLE);
            } else {
                holder.iv_brand_select.setVisibility(View.GONE);
            }
        }
        // Loads the brand picture by URL, with the small default image as placeholder.
        ImageUtils.setImageUrl(vo.getBrandPic(),holder.iv_brand_pic,R.mipmap.default_small);

        return convertView;
    }

    class ViewHolder {

        private ImageView iv_brand_pic;             //品牌图片
        private ImageView iv_brand_select;          //品牌选择
        private TextView tv_brand_name;             //品牌名称
        private TextView tv_brand_introduce;        //品牌介绍
    }

}
