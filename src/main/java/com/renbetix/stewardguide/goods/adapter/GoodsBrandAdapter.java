/*
 * Shows brands as a list of checkboxes and records every toggle in choose_map, keyed by brand id.
 * The value "1" in isConfirmed means chosen and "2" means unchosen. Each bind works out the check
 * state from the map, not from the checkbox. Any toggle writes the brand back into the map and
 * redraws the list. Both the list and the map are public, so the calling screen can read the
 * user's choices.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.BrandVO;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsBrandAdapter extends BaseAdapter {

    private Context context;
    private BaseActivity activity;

    public List<BrandVO> list;//列表数据
    /**
     * Entries are only added or replaced, never removed; a brand that was unchecked stays in the
     * map with isConfirmed "2".
     */
    public Map<String, BrandVO> choose_map=new HashMap<>();// 所有选中项

    public GoodsBrandAdapter(Context context, List<BrandVO> list){
        this.context=context;
        this.list=list;
        activity=(BaseActivity)context;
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
        ViewHolder holder=null;
        if (convertView==null) {
            convertView = View.inflate(context, R.layout.dialog_goods_brand_screen_item, null);
            holder=new ViewHolder();
            holder.checkbox=(CheckBox)convertView.findViewById(R.id.mCheckBox);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        final BrandVO brandVO=list.get(position);
        holder.checkbox.setText(brandVO.getName());
        holder.checkbox.setOnCheckedChangeListener(null);//解决重复checkBox赋值问题
        BrandVO voChoose = choose_map.get(brandVO.getBrandId());
        // A row is checked when its brand is in the map with isConfirmed empty or "1". A brand
        // missing from the map, or one marked "2", is unchecked.
        if(Utility.isNotEmpty(voChoose) && (Utility.isEmpty(voChoose.getIsConfirmed()) || voChoose.getIsConfirmed().equals("1"))){
            holder.checkbox.setChecked(true);
        }else{
            holder.checkbox.setChecked(false);
        }
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes the list's own brand object and stores that same object in the map, so
                // the list and the map share state.
                BrandVO brand=list.get(position);
                if(isChecked){
                    brand.setIsConfirmed("1");
                }else{
                    brand.setIsConfirmed("2");
                }
                choose_map.put(brand.getBrandId(),brand);
                // The redraw rebinds every row from the map, which keeps recycled checkboxes in
                // step with it.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder{
        CheckBox checkbox;
    }

}
