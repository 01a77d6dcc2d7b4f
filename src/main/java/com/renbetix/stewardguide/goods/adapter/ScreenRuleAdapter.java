/*
 * Shows a grid of checkbox options built from CodeVo entries and records which are checked, in
 * multi-select ("double") or single-select mode. Checked state is kept in two maps keyed by row
 * position rather than in the views, because the list recycles rows. getView redraws each box from
 * map, and the listener edits both maps and then calls notifyDataSetChanged to redraw. For type
 * "2", the ScreenVO's default value is pre-checked the first time its row is bound. Callers read
 * the chosen ids from the public choose_map.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.entity.ScreenVO;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenRuleAdapter extends BaseAdapter {

    private Context          context;
    private String           select;
    public List<CodeVo>      list;
    private BaseActivity     activity;
    public ScreenVO          vo;
    private String           type;

    /**
     * Maps position to CodeVo id for every checked row; it is kept in step with map and has the
     * same keys.
     */
    public Map<Integer, String> choose_map = new HashMap<>();
    /**
     * Maps position to true for every checked row; getView tests whether a key is present, not its
     * value.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    /**
     * In single-select mode, records whether the last change was a check (true) or an uncheck
     * (false).
     */
    private boolean isSelect = true;
    private boolean isAll = false;

    public ScreenRuleAdapter(Context context, List<CodeVo> list, String select, ScreenVO vo, String type) {
        this.context = context;
        this.list = list;
        this.select = select;
        this.vo = vo;
        this.type = type;
        activity = (BaseActivity) context;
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
        //注：使用CheckBox为Listview的item，在保存勾选项的时候，一般人们会想到使用自定义的ArrayList进行保存，如我们所愿，点击某一个item，其存储位置会保存到ArrayList中，
        //但是当我们滑动界面的时候，就会发觉出问题了，其实问题就出在listview自身的回收机制之上，所以，从这里，我们就能知道，为什么有时候不能通过系统自带的类不能保存
        final ViewHolder holder;
        if (convertView == null) {
            // Measured only when a new row is inflated, since only new rows need sizing.
            int width = MeasureWidthUtils.measure(activity);
            convertView = View.inflate(context, R.layout.screen_rule_item, null);

            holder = new ViewHolder();

            holder.checkbox = (CheckBox) convertView.findViewById(R.id.mCheckBox);
            // Three boxes fit per line: each gets a third of the measured width after 80dp is
            // taken off. If measure returns 1080 and dp2px(80) returns 240, each box is (1080 -
            // 240) / 3 = 280 px wide and 28dp high.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width - activity.dp2px(80)) / 3, activity.dp2px(28));
            holder.checkbox.setLayoutParams(params);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        CodeVo codeVo = list.get(position);

        // 预加载
        if (type.equals("2")) {

            // Once the matching row is found, the default is swapped for the "S" marker, so later
            // binds and scrolling never re-check it after the user has unchecked it.
            if (!vo.getDefaultVal().equals("S")) {

                if (vo.getDefaultVal().equals(codeVo.getId())) {
                    vo.setSaveDefaultVal(vo.getDefaultVal());
                    vo.setDefaultVal("S");// 标记默认值已处理

                    map.put(position, true);
                    choose_map.put(position, codeVo.getId());
                }
            }
        }

        holder.checkbox.setText(codeVo.getName());
        // 解决checkbox重新绑定onCheckedChangeListener事件
        holder.checkbox.setOnCheckedChangeListener(null);

        //根据map里面的状态，显示勾选的checkbox
        if (map.get(position) != null) {
            // setChecked runs while no listener is attached, so restoring a recycled box's state
            // cannot edit the maps for the row it showed before.
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                CodeVo codeVo = list.get(position);

                // Any value other than "double" means single selection.
                if (select.equals("double")) {

                    if (isChecked) {

                        if(type.equals("2")){
                            // For type "2", checking an item whose id is empty clears every other
                            // selection, while checking any other item drops only the entry at
                            // position 0. For example, with row 0 checked, checking row 3
                            // (non-empty id) leaves only row 3 recorded.
                            if(Utility.isEmpty(codeVo.getId())){
                                map.clear();
                                choose_map.clear();
                            }else {
                                map.remove(0);
                                choose_map.remove(0);
                            }
                        }
                        map.put(position, true);
                        choose_map.put(position,codeVo.getId());
                    } else {
                        map.remove(position);
                        choose_map.remove(position);
                    }
                } else {
                    if (isChecked) {

                        // When the previous change was a check, the others are cleared first, so
                        // at most one position stays recorded. For example, with row 2 checked,
                        // checking row 5 leaves only row 5. Unchecking empties both maps.
                        if (isSelect) {
                            map.clear();
                            choose_map.clear();
                        }
                        map.put(position, true);
                        choose_map.put(position,codeVo.getId());
                        isSelect = true;
                    } else {
                        map.clear();
                        choose_map.clear();
                        isSelect = false;
                    }
                }
                // The redraw is what visually unchecks the boxes whose entries were removed above,
                // since only the touched box changed by itself.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        CheckBox checkbox;

    }
}
