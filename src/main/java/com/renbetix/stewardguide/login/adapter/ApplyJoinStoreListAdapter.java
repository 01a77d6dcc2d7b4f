/*
 * Backs a ListView with the caller's list of ApplyStoreRecordVO, held by reference and never
 * copied, so edits to that list show only after the owner calls notifyDataSetChanged. getCount and
 * getItem read the list directly. getView inflates a row only when no recycled view is offered and
 * caches its four child views in a ViewHolder stored in the view's tag. On every call it rebinds
 * name, joined address, time and picture from the record at the position, so a recycled row never
 * keeps another store's values.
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
import com.renbetix.stewardguide.login.entity.ApplyStoreRecordVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

/**
 * The stores the guide has applied to join, one row each: picture, name, address and apply time.
 * Tapping a row (handled by JoinStoreModeActivity) opens the application's status.
 */
public class ApplyJoinStoreListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself; it must not be null, because getCount calls size() on it.
     */
    private List<ApplyStoreRecordVO> list;

    public ApplyJoinStoreListAdapter(Context context, List<ApplyStoreRecordVO> list) {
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
        // The id is just the position, so ids are not stable when the list is reordered or shrunk.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_apply_join_store_list, parent, false);
            holder = new ViewHolder();
            holder.iv_store_img = (ImageView) convertView.findViewById(R.id.iv_store_img);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tv_store_address = (TextView) convertView.findViewById(R.id.tv_store_address);
            holder.tv_apply_time = (TextView) convertView.findViewById(R.id.tv_apply_time);
            // Keeping the holder in the tag lets a recycled row skip the four findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApplyStoreRecordVO vo = list.get(position);
        holder.tv_store_name.setText(vo.getStoreName());
        // Parts are joined with no separator, and each part Utility.isEmpty rejects adds nothing;
        // for example province "A", city null, area "B", address "C" gives "ABC".
        holder.tv_store_address.setText((Utility.isEmpty(vo.getProvince()) ? "" : vo.getProvince())
                + (Utility.isEmpty(vo.getCity()) ? "" : vo.getCity())
                + (Utility.isEmpty(vo.getArea()) ? "" : vo.getArea())
                + (Utility.isEmpty(vo.getAddress()) ? "" : vo.getAddress()));
        // Any applyTime of 0 or less sets empty text, which also clears a recycled row's old time;
        // a positive millisecond value is formatted by TimeUtil.getTime after the label.
        holder.tv_apply_time.setText(vo.getApplyTime() > 0L ? "申请时间 " + TimeUtil.getTime(vo.getApplyTime()) : "");
        // Called on every bind with R.mipmap.default_small passed alongside, so a reused row's
        // image view is handed a new request each time.
        ImageUtils.setImageUrl(vo.getStoreImage(), holder.iv_store_img, R.mipmap.default_small);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_store_img;
        TextView tv_store_name;
        TextView tv_store_address;
        TextView tv_apply_time;
    }
}
