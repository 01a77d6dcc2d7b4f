/*
 * Backs a ListView with the caller's list of SearchStoreVO, held by reference. Each entry wraps a
 * CreateStoreVO that may be null. getView inflates a row only when no recycled view is offered and
 * caches its three child views in a ViewHolder stored in the tag. On every call it rebinds name,
 * joined address and first picture from the wrapped store, or clears the texts when there is no
 * store.
 */
package com.renbetix.stewardguide.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.my.entity.CreateStoreVO;
import com.renbetix.stewardguide.my.entity.SearchStoreVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

/**
 * Stores found by phone number, one row each: first picture, name and address.
 */
public class SearchStoreListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself; getCount calls size() on it, so it must not be null.
     */
    private List<SearchStoreVO> list;

    public SearchStoreListAdapter(Context context, List<SearchStoreVO> list) {
        this.context = context;
        this.list = list;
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
        // The id is only the position, so it changes when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_store_list, parent, false);
            holder = new ViewHolder();
            holder.iv_store_img = (ImageView) convertView.findViewById(R.id.iv_store_img);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tv_store_address = (TextView) convertView.findViewById(R.id.tv_store_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // store may be null (see SearchStoreVO); such a row stays blank.
        CreateStoreVO store = list.get(position).getStore();
        // Starts as null so that a row with no store, or a store with no pictures, still goes
        // through setImageUrl below and never keeps a recycled row's picture untouched.
        String img = null;
        if (store != null) {
            holder.tv_store_name.setText(store.getStoreName());
            // Parts are joined with no separator, and each part Utility.isEmpty rejects is
            // skipped; for example province "A", city "B", area empty, address "C" gives "ABC".
            holder.tv_store_address.setText((Utility.isEmpty(store.getProvince()) ? "" : store.getProvince())
                    + (Utility.isEmpty(store.getCity()) ? "" : store.getCity())
                    + (Utility.isEmpty(store.getArea()) ? "" : store.getArea())
                    + (Utility.isEmpty(store.getAddress()) ? "" : store.getAddress()));
            // Only the first picture is shown; a null or empty imgs list leaves img null.
            if (store.getImgs() != null && store.getImgs().size() > 0) {
                img = store.getImgs().get(0);
            }
        } else {
            // Cleared on purpose, because a recycled row would otherwise keep the previous store's
            // name and address.
            holder.tv_store_name.setText("");
            holder.tv_store_address.setText("");
        }
        ImageUtils.setImageUrl(img, holder.iv_store_img, R.mipmap.default_small);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_store_img;
        TextView tv_store_name;
        TextView tv_store_address;
    }
}
