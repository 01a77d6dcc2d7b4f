/*
 * Lists the options of one choice question and writes the picked option text into the shared
 * paramsMap under the question's id. The parent adapter builds one per choice row and calls
 * updateTypeAndList on each bind, setting the question, its options and the type that picks the
 * single- or multi-choice row layout. Selection lives in each option's selectFlag. Single choice
 * clears every other flag and stores one value, while multi choice rebuilds a comma-joined string
 * from all flagged options through setSelectValue. Each change then calls notifyDataSetChanged so
 * every checkbox is rebound from the flags.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerFileCustomAnswerEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileCustomEntity;

import java.util.List;
import java.util.Map;

/**
 * description：自定义详情中RecyclerView的Adapter
 */

public class CustomerFileCustomRecyclerChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Map<String, String> paramsMap;
    private Context context;
    private List<CustomerFileCustomAnswerEntity> list;
    /**
     * Set only by updateTypeAndList. Until then it is null, which setSelectValue and the
     * single-choice listener check for.
     */
    private CustomerFileCustomEntity customerFileCustomEntity;
    /**
     * 1 means single choice and 2 multi choice; every row returns this same value, so one list
     * never mixes the two layouts.
     */
    private int type;
    private BaseActivity activity;

    public CustomerFileCustomRecyclerChildAdapter(Context context, List<CustomerFileCustomAnswerEntity> list, int type, Map<String, String> paramsMap) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.paramsMap = paramsMap;
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }

    /**
     * Replaces the whole data set and redraws it; since the parent calls this on every bind, a
     * reused child adapter shows the current question's options.
     */
    public void updateTypeAndList(CustomerFileCustomEntity customerFileCustomEntity, List<CustomerFileCustomAnswerEntity> list, int type) {
        this.customerFileCustomEntity = customerFileCustomEntity;
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than 1 or 2 gives a null holder.
        switch (viewType) {
            case 1://单选
                View view = LayoutInflater.from(context).inflate(R.layout.item_customer_file_custom_child_one, parent, false);
                holder = new ViewHolderOne(view);
                break;
            case 2:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_customer_file_custom_child_two, parent, false);
                holder = new ViewHolderTwo(view1);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomerFileCustomAnswerEntity customerFileCustomAnswerEntity = list.get(position);
        if (holder instanceof ViewHolderOne) { //单选
            ViewHolderOne vh = (ViewHolderOne) holder;
            vh.tv_answer.setText(customerFileCustomAnswerEntity.getTagValues());

            // The listener is cleared before setChecked so restoring a recycled row's state does
            // not fire the previous row's listener and change flags or the map.
            vh.mCheckBox.setOnCheckedChangeListener(null);
            if (customerFileCustomAnswerEntity.isSelectFlag()) {
                vh.mCheckBox.setChecked(true);
            } else {
                vh.mCheckBox.setChecked(false);
            }
            vh.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Uses the position captured when this row was last bound.
                    CustomerFileCustomAnswerEntity entity = list.get(position);
                    if (isChecked) {
                        // Clearing every flag and then setting this one leaves at most one option
                        // selected; picking the third of three options leaves only it flagged and
                        // stores its text.
                        for (CustomerFileCustomAnswerEntity answerEntity : list) {
                            answerEntity.setSelectFlag(false);
                        }
                        entity.setSelectFlag(true);
                        if (customerFileCustomEntity != null) {
                            paramsMap.put(customerFileCustomEntity.getId(), entity.getTagValues());
                        }
                    } else {
                        // Unchecking the chosen option leaves nothing selected, so the question's
                        // entry is removed from the map rather than set to empty.
                        entity.setSelectFlag(false);
                        if (customerFileCustomEntity != null) {
                            paramsMap.remove(customerFileCustomEntity.getId());
                        }
                    }
                    // The full redraw updates the other checkboxes whose flags were just cleared.
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof ViewHolderTwo) { //可多选
            ViewHolderTwo vh = (ViewHolderTwo) holder;
            vh.tv_answer.setText(customerFileCustomAnswerEntity.getTagValues());
            // Cleared for the same reason as in the single-choice branch, so rebinding does not
            // trigger setSelectValue.
            vh.mCheckBox.setOnCheckedChangeListener(null);
            if (customerFileCustomAnswerEntity.isSelectFlag()) {
                vh.mCheckBox.setChecked(true);
            } else {
                vh.mCheckBox.setChecked(false);
            }

            vh.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CustomerFileCustomAnswerEntity entity = list.get(position);
                    if (isChecked) {
                        entity.setSelectFlag(true);
                    } else {
                        entity.setSelectFlag(false);
                    }
                    // The map value is rebuilt from all flags after every toggle rather than
                    // patched.
                    setSelectValue();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 设置选中的值
     */
    private void setSelectValue() {
        if (customerFileCustomEntity != null) {
            // Builds ",A,B" from flagged options in list order, then drops the leading comma to
            // give "A,B"; with none flagged the entry becomes an empty string rather than being
            // removed.
            StringBuilder builder = new StringBuilder();
            for (CustomerFileCustomAnswerEntity answerEntity : list) {
                if (answerEntity.isSelectFlag()) {
                    builder.append("," + answerEntity.getTagValues());
                }
            }

            builder = builder.length() > 0 ? builder.deleteCharAt(0) : builder;
            paramsMap.put(customerFileCustomEntity.getId(), builder.toString());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 单选
     */
    class ViewHolderOne extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox;
        private TextView tv_answer;

        public ViewHolderOne(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.mCheckBox);
            tv_answer = ((TextView) itemView.findViewById(R.id.tv_answer));
        }
    }

    /**
     * 多选
     */
    class ViewHolderTwo extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox;
        private TextView tv_answer;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.mCheckBox);
            tv_answer = ((TextView) itemView.findViewById(R.id.tv_answer));
        }
    }
}
