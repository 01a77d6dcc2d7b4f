/*
 * Shows a fixed list of customer character options, each with a description and a tick on the
 * chosen one. Descriptions are matched to rows by position, so the item list must follow
 * arrayDescribe's order and have at most six entries. Row 0 has an empty description and is ticked
 * when no selection is stored. getSelect turns the "未选择" option into an empty string.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.system.utils.Utility;

public class CustomerCharacterAdapter extends BaseRecyclerAdapter<String> {

    private String selectStr = "";

    /**
     * Indexed by row position; the empty first entry hides row 0's description, and a seventh item
     * would index past the end of the array.
     */
    private String[] arrayDescribe = {
            "",
            "企图心、爱冒险、积极、好竞争、不易妥协",
            "热情、善于表达、注重形象、富同情心、乐观",
            "稳健、性情平和、温和善良、不喜对立",
            "中庸、不执著、善于沟通、适应性强",
            "传统保守、分析力强、细节控、尽忠职守"
    };

    public CustomerCharacterAdapter(String selectStr) {
        this.selectStr = selectStr;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_file_character, parent, false);
        return new CustomerCharacterHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, String entity) {
        if (holder instanceof CustomerCharacterHolder) {
            CustomerCharacterHolder characterHolder = (CustomerCharacterHolder) holder;
            characterHolder.tv_value.setText(entity);
            characterHolder.tv_describe.setText(arrayDescribe[position]);

            if (Utility.isNotEmpty(arrayDescribe[position])) {
                characterHolder.tv_describe.setVisibility(View.VISIBLE);
            } else {
                characterHolder.tv_describe.setVisibility(View.GONE);
            }

            // A row is ticked if it is row 0 while selectStr is empty, or if its text equals
            // selectStr; for example, selectStr "" ticks row 0 only.
            if ((position == 0 && Utility.isEmpty(selectStr)) || entity.equals(selectStr)) {
                characterHolder.tv_select_icon.setVisibility(View.VISIBLE);
            } else {
                characterHolder.tv_select_icon.setVisibility(View.GONE);
            }
        }
    }

    public String getSelect() {
        // The "未选择" entry counts as no choice, so callers get an empty string back for it.
        if (selectStr.equals("未选择")) {
            return "";
        }
        return selectStr;
    }

    /**
     * Only stores the value and does not redraw any rows, so the tick moves only on a later bind.
     */
    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
    }

    class CustomerCharacterHolder extends Holder {
        TextView tv_value;
        TextView tv_describe;
        TextView tv_select_icon;

        public CustomerCharacterHolder(View view) {
            super(view);
            tv_value = view.findViewById(R.id.tv_value);
            tv_describe = view.findViewById(R.id.tv_describe);
            tv_select_icon = view.findViewById(R.id.tv_select_icon);
        }
    }
}
