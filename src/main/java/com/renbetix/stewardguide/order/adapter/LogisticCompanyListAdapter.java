/*
 * Adapter for a list of delivery companies, showing each company's name and logo. It reuses
 * recycled row views, keeping their widgets in a holder stored as the view's tag so lookups happen
 * only once per view. The list is held by reference, so count and items follow whatever list the
 * caller passed.
 */
package com.renbetix.stewardguide.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.entity.BaseDeliveryVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

/**
 * 描述        物流公司列表adapter
 */
public class LogisticCompanyListAdapter extends BaseAdapter {
    private List<BaseDeliveryVO> list;
    private LayoutInflater mInflater;

    public LogisticCompanyListAdapter(LayoutInflater mInflater, List<BaseDeliveryVO> list) {
        this.list = list;
        this.mInflater = mInflater;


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
        // The row position doubles as the id, so ids do not stay with a company if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated with no parent and gets a holder attached as its tag; a recycled
        // row supplies its holder from that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_logistic_company_list, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_logistics_icon = (ImageView) convertView
                    .findViewById(R.id.iv_logistics_icon);
            viewHolder.tv_logistics_name = (TextView) convertView
                    .findViewById(R.id.tv_logistics_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BaseDeliveryVO companyVO = list.get(position);
        viewHolder.tv_logistics_name.setText(companyVO.getDeliveryName());
        // The logo URL and R.mipmap.default_small are passed to ImageUtils together with the icon
        // view.
        ImageUtils.setImageUrl(companyVO.getDeliveryLogo(), viewHolder.iv_logistics_icon, R.mipmap.default_small);
        return convertView;
    }

    //定义viewholder
    public static class ViewHolder {
        ImageView iv_logistics_icon;
        TextView tv_logistics_name;
    }


}
