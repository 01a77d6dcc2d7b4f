/*
 * Renders filter options as check boxes whose width is a third of the screen minus 80dp, and
 * tracks choices in choose_map, keyed by option type. The map is seeded from items whose isSelect
 * is "1". A check change writes isConfirmed ("1" checked, "2" not), stores the item under its
 * type, redraws the list and, if a time layout was supplied, shows or hides it. In single mode
 * every change first resets all items to "2", so at most one item stays confirmed.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsScreenVO;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsScreenAdapter extends BaseAdapter{
    private Context context;
    public List<GoodsScreenVO> list;
    private BaseActivity activity;
    /**
     * Holds one option per type; putting another option of the same type replaces the earlier
     * entry.
     */
    public Map<String,GoodsScreenVO> choose_map = new HashMap<String,GoodsScreenVO>();
    private boolean isSingle=true;
    private LinearLayout mLinearLayout_time;
    public GoodsScreenAdapter(Context context, List<GoodsScreenVO> list, boolean isSingle) {
        this.context=context;
        this.list=list;
        this.isSingle=isSingle;
        // The context must be a BaseActivity or this cast throws ClassCastException; the activity
        // supplies dp2px and the screen measurement.
        activity = (BaseActivity) context;
        // Only items whose isSelect is exactly "1" are seeded; if two such items share a type, the
        // later one in the list is kept.
        for(GoodsScreenVO dto:list){
            if(Utility.isNotEmpty(dto.getIsSelect()) && dto.getIsSelect().equals("1")){
                choose_map.put(dto.getType(),dto);
            }
        }
    }
    /**
     * Optional; while it is null, check changes leave any time layout alone.
     */
    public void updateTimeView(LinearLayout mLinearLayout_time) {
        this.mLinearLayout_time = mLinearLayout_time;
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
        if(convertView==null){
            // Sizing runs only when a new row is inflated; recycled rows keep the size they were
            // given.
            int screenWidth = MeasureWidthUtils.measure(activity);
            convertView= View.inflate(context, R.layout.screen_rule_item,null);
            holder=new ViewHolder();
            holder.checkbox=(CheckBox) convertView.findViewById(R.id.mCheckBox);
            // Example: a 1080px-wide screen at density 3 gives (1080 - 240) / 3 = 280px wide and
            // 84px tall.
            RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams((screenWidth-activity.dp2px(80))/3,activity.dp2px(28));
            holder.checkbox.setLayoutParams(lp);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        final GoodsScreenVO vo=list.get(position);
        holder.checkbox.setText(vo.getName());
        // The listener is removed before setChecked so that restoring the state while binding does
        // not run the handler and rewrite the data.
        holder.checkbox.setOnCheckedChangeListener(null);
        // State is read from whatever option is stored under this row's type, so all rows sharing
        // a type show the same state; an empty isConfirmed counts as checked, which covers entries
        // seeded in the constructor.
        final GoodsScreenVO chooseVO = choose_map.get(vo.getType());
        if(Utility.isNotEmpty(chooseVO)) {
            if(Utility.isEmpty(chooseVO.getIsConfirmed())||chooseVO.getIsConfirmed().equals("1")) {
                holder.checkbox.setChecked(true);
            }else{
                holder.checkbox.setChecked(false);
            }
        }else{
            holder.checkbox.setChecked(false);
        }
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GoodsScreenVO vo = list.get(position);
                if(isSingle){
                    // In single mode any change clears every item to "2" first; only a check then
                    // sets "1", so an uncheck leaves nothing confirmed.
                    if(choose_map.size()>0){
                        initIsConfirmed();
                    }
                    if(isChecked){
                        vo.setIsConfirmed("1");
                    }
                }else{
                    if(isChecked){
                        vo.setIsConfirmed("1");
                    }else{
                        vo.setIsConfirmed("2");
                    }
                }
                // The item is stored even when unchecked; its entry then carries "2", which
                // getView draws as unchecked.
                choose_map.put(vo.getType(),vo);
                notifyDataSetChanged();
                if(mLinearLayout_time!=null) {
                    // The time layout is hidden only when the box just checked has type "D"; any
                    // other change, including unchecking a "D" option, shows it.
                    mLinearLayout_time.setVisibility(isChecked&&vo.getType().equals("D") ? View.GONE : View.VISIBLE);
                }
            }
        });
        return convertView;
    }
    /**
     * Resets every item in the list, including items that were never put in the map.
     */
    private void initIsConfirmed(){
        for(GoodsScreenVO vo:list){
            vo.setIsConfirmed("2");
        }
    }
    class ViewHolder{
        CheckBox checkbox;
    }
}
