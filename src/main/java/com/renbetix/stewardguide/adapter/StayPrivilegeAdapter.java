/*
 * Binds DetailVO goods entries to rows inflated from a layout resource chosen by the caller,
 * showing name, spec, current price, quantity and picture; rows are reused through a ViewHolder
 * kept in each view's tag.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.DetailVO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StayPrivilegeAdapter extends BaseAdapter {
    private List<DetailVO> list;
    private Context context;
    /**
     * Layout inflated for every row. It must contain the commodity_name, standard,
     * commodity_money, commodity_number and commodity_img ids, because getView looks them up and
     * sets them without checks.
     */
    private int resource;
    public StayPrivilegeAdapter(Context context, List<DetailVO> list,int resource) {
        this.context=context;
        this.list = list;
        this.resource=resource;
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
    /**
     * Shared between calls only as scratch space; each getView reloads it from the row's tag
     * before use.
     */
    ViewHolder vh;
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if(convertView==null){
            vh=new ViewHolder();
            convertView=View.inflate(context,resource,null);
            vh.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
            vh.standard = (TextView) convertView.findViewById(R.id.standard);
            vh.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
            vh.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number);
            vh.commodity_img=(ImageView)convertView.findViewById(R.id.commodity_img);
            convertView.setTag(vh);
        }
        vh= (ViewHolder) convertView.getTag();
        DetailVO bean = list.get(position);
        vh.commodity_name.setText(bean.getGoodsName());
        vh.standard.setText(bean.getSpecInfo());
        vh.commodity_money.setText(""+bean.getPriceNow());
        // Quantity is shown with an x prefix, e.g. 3 becomes x3.
        vh.commodity_number.setText("x"+bean.getQuantity());
        // Loaded on every bind so a recycled row is pointed at this entry's picture rather than
        // the previous one.
        ImageLoader.getInstance().displayImage(bean.getGoodsPic(),vh.commodity_img);
        return convertView;
    }
    class ViewHolder{
        private TextView commodity_name;
        private TextView standard;
        private TextView commodity_money;
        private TextView commodity_number;
        private ImageView commodity_img;
    }
}
