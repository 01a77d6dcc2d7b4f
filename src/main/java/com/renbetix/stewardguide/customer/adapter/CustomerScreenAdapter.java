/*
 * Renders customer filter options as a grid of checkboxes. choose_map, keyed by CodeVo id, records
 * touched options; each entry's isConfirmed holds its checked state. upDataList seeds the map from
 * options whose isSelect is "1". Options with chooseType "2" allow several choices, with a "全部"
 * option that clears the others, and the last chosen one cannot be unchecked. Other options behave
 * as single choice: every option is reset before the tapped one is set. When keyName is "member",
 * each accepted change reports the comma-joined chosen ids to the listener.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.card.listener.OnClickMemberScreenListener;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户管理 筛选
 */
public class CustomerScreenAdapter extends BaseAdapter {
    public List<CodeVo> list;
    /**
     * Unchecked entries stay in the map with isConfirmed "2" or empty, so its size counts touched
     * options, not chosen ones.
     */
    public Map<String, CodeVo> choose_map = new HashMap<String, CodeVo>();
    public String keyName;
    /**
     * Id of the option named "全部"; it stays "" when the list has none.
     */
    private String allChooseIds = "";
    private Context context;
    private BaseActivity activity;
    private OnClickMemberScreenListener memberScreenListener;

    /**
     * The context is cast to BaseActivity, so any other Context throws ClassCastException; the
     * list must be non-null because upDataList iterates it.
     */
    public CustomerScreenAdapter(Context context, List<CodeVo> list, String keyName, OnClickMemberScreenListener memberScreenListener) {
        this.context = context;
        activity = ((BaseActivity) this.context);
        this.memberScreenListener = memberScreenListener;
        upDataList(list, keyName, null);
    }

    /**
     * A non-null map replaces the current one, and null keeps it. Every name must be non-null,
     * because equals is called on it.
     */
    public void upDataList(List<CodeVo> list, String keyName, Map<String, CodeVo> choose_map) {
        this.list = list;
        this.keyName = keyName;

        if (null != choose_map) {
            this.choose_map = choose_map;
        }
        for (CodeVo codeVo : list) {
            if (Utility.isNotEmpty(codeVo.getIsSelect())) {
                if (codeVo.getIsSelect().equals("1")) {
                    this.choose_map.put(codeVo.getId(), codeVo);
                }
            }
            if (codeVo.getName().equals("全部")) {
                allChooseIds = codeVo.getId();
            }
        }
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
        View view = null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Three checkboxes fit per row. For example, a 1080px screen where 80dp is 240px gives
            // (1080 − 240) / 3 = 280px each. The -2 height is WRAP_CONTENT.
            int width = MeasureWidthUtils.measure(activity);
            view = View.inflate(context, R.layout.screen_rule_item, null);
            viewHolder = new ViewHolder();
            viewHolder.checkbox = (CheckBox) view.findViewById(R.id.mCheckBox);
            viewHolder.checkbox.setLayoutParams(new RelativeLayout.LayoutParams((width - activity.dp2px(80)) / 3, -2));
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        CodeVo codes = list.get(position);
        viewHolder.checkbox.setText(codes.getName());

        // The old listener is removed first, so restoring the checked state on a recycled view
        // does not fire it.
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        CodeVo chooseObj = choose_map.get(codes.getId());
        if (Utility.isNotEmpty(chooseObj)) {
            // An empty or null isConfirmed counts as checked, so options seeded from isSelect show
            // ticked until confirmed otherwise.
            if (Utility.isEmpty(chooseObj.getIsConfirmed()) || chooseObj.getIsConfirmed().equals("1")) {
                viewHolder.checkbox.setChecked(true);
            } else {
                viewHolder.checkbox.setChecked(false);
            }
        } else {
            viewHolder.checkbox.setChecked(false);
        }
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CodeVo dto = list.get(position);
                boolean getMember = true;
                if (Utility.isNotEmpty(dto.getChooseType()) && dto.getChooseType().equals("2")) {
                    if (dto.getId().equals(allChooseIds)) {//包含全部选择
                        // Checking "全部" marks every option "2", marks itself "1", and leaves it
                        // alone in the map. Unchecking "全部" changes nothing.
                        if (isChecked) {//勾选全部
                            initIsConfirmed();
                            dto.setIsConfirmed("1");
                            choose_map.clear();
                            choose_map.put(dto.getId(), dto);
                        }

                    } else {
                        if (isChecked) {//如果勾选的是非全部
                            // Checking a normal option marks "全部" as "2", so it redraws unchecked.
                            if (null != choose_map.get(allChooseIds)) {
                                choose_map.get(allChooseIds).setIsConfirmed("2");
                            }
                            dto.setIsConfirmed("1");

                        } else {

                            // The count still includes the option being unchecked. A result of 1
                            // means it is the last one, so it stays "1", the listener is skipped,
                            // and the refresh redraws it checked.
                            if (isSelectFlag() == 1) {//只要一个的时候不允许勾掉
                                getMember = false;
                                dto.setIsConfirmed("1");
                            } else if (isSelectFlag() > 1) {
                                dto.setIsConfirmed("2");
                            }
                        }
                        choose_map.put(dto.getId(), dto);
                    }
                    notifyDataSetChanged();
                } else {
                    // Single-choice path: resetting all options to "2" leaves only the tapped
                    // option marked after this.
                    if (choose_map.size() > 0) {
                        initIsConfirmed();
                    }

                    if (isChecked) {
                        dto.setIsConfirmed("1");

                    } else {
                        if (choose_map.size() > 0) {
                            // An option unchecked here gets an empty isConfirmed, not "2".
                            dto.setIsConfirmed("");
                        }
                    }

                    choose_map.put(dto.getId(), dto);
                    notifyDataSetChanged();
                }

                if (keyName.equals("member") && getMember) {
                    // Receives the option, the ids currently chosen, and the raw checkbox state.
                    memberScreenListener.onClickMember(dto, getMemberId(), isChecked);
                }
            }

        });
        return view;
    }

    /**
     * 初始化
     */
    private void initIsConfirmed() {
        // Only options in the current list are reset; map entries not in the list keep their
        // state.
        for (CodeVo codeVo : list) {
            codeVo.setIsConfirmed("2");
        }
    }

    /**
     * An entry counts when isConfirmed is "1", or when isSelect is "1" and isConfirmed is not "2".
     * A null isConfirmed or isSelect counts as unset.
     */
    private static boolean isChosen(CodeVo v) {
        return "1".equals(v.getIsConfirmed()) || ("1".equals(v.getIsSelect()) && !"2".equals(v.getIsConfirmed()));
    }

    /**
     * 判断已选中的个数
     *
     * @return
     */
    private int isSelectFlag() {
        // Counts map entries that pass isChosen; the values are copied into a list before
        // iterating.
        int flag = 0;
        ArrayList<CodeVo> codeChooseList = new ArrayList(choose_map.values());
        for (CodeVo codeVo : codeChooseList) {
            if (isChosen(codeVo)) {
                flag++;
            }
        }
        return flag;
    }

    /**
     * 拼接人的id
     *
     * @return
     */
    private String getMemberId() {
        // For chosen ids 3 and 7 this builds ",3,7" and drops the leading comma to give "3,7". The
        // order follows HashMap iteration, and the result is "" when nothing is chosen.
        StringBuilder sb = new StringBuilder();
        for (CodeVo codeVo : choose_map.values()) {
            if (isChosen(codeVo)) {
                sb.append("," + codeVo.getId());
            }
        }
        if (sb.length() > 0) {

            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

    class ViewHolder {
        CheckBox checkbox;
    }
}
