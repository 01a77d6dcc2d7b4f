/*
 * Lists brands with their picture and name, one BaseBrandVO per row, and can show an "end" view
 * under the last row once setData(true) has been called. Rows are recycled through a ViewHolder,
 * so every bind sets the end view's visibility explicitly rather than relying on the inflated
 * default.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.BaseBrandVO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**品牌列表适配器*/
public class BrandListAdapter extends BaseAdapter {

    private Context context;
    private List<BaseBrandVO> list;
    private boolean button;

    public BrandListAdapter(Context context, List<BaseBrandVO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the flag; the list shows the change on its next redraw, such as after
     * notifyDataSetChanged.
     */
    public void setData(boolean button) {
        this.button = button;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_brand_list_old, null);
            vh = new ViewHolder();
            vh.brand_img = (ImageView) convertView.findViewById(R.id.brand_img);
            vh.brand_name = (TextView) convertView.findViewById(R.id.brand_name);
            vh.end=(TextView) convertView.findViewById(R.id.end);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        BaseBrandVO bean = list.get(position);
        vh.brand_name.setText(bean.getBrandName());
        ImageLoader.getInstance().displayImage(bean.getBrandPic(),vh.brand_img);
        // Both the flag and being the last position are needed, so with 10 brands only position 9
        // shows the end view.
        if(button && list.size()-1==position){
            vh.end.setVisibility(View.VISIBLE);
        }else{
            vh.end.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView brand_img;
        TextView brand_name;
        TextView end;
    }
}
