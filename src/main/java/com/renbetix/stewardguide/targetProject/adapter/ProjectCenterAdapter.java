/*
 * Fills each project-list row from a ProjectCenterEntity: name, a status label and colour scheme,
 * type-specific texts, the project period and a progress bar with its target. onCreate inflates
 * the row and captures the Context that onBind and setRadioButtonStyle later read. onBind styles
 * the row, resets the radio group to its first button without firing a listener, and shows the
 * target that fits the project type. For type "1" projects it then re-shows the target whenever
 * the other button is picked. setTargetValue picks between a headcount view for status "0" and a
 * percentage view for other statuses, delegating the rate lookup to getTargetByTargetType.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.entity.ProjectCenterEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectTargetValueEntity;
import com.renbetix.stewardguide.views.CustomQMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public class ProjectCenterAdapter extends BaseRecyclerAdapter<ProjectCenterEntity> {

    /**
     * Set in onCreate and read by onBind and setRadioButtonStyle, so it holds whatever parent
     * context was seen last.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, final ProjectCenterEntity data) {
        // Only holders of this adapter's own ViewHolder type are filled; any other holder is left
        // untouched.
        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            vh.tv_project_name.setText(data.getProjectName());
            if (Utility.isNotEmpty(data.getProjectStatus())) {
                // Statuses other than "0" to "3" match no case and leave the status text and
                // button styling as they were.
                switch (data.getProjectStatus()) {
                    case "0":
                        setProjectStatusStr(vh.tv_status, "未开始", ContextCompat.getColor(context, R.color.colorF99));
                        setRadioButtonStyle(vh.rb_target_type, vh.rb_target_type_filling, ContextCompat.getDrawable(context, R.drawable.btn_f99_and_ff_radius4_selector_left), ContextCompat.getDrawable(context, R.drawable.btn_f99_and_ff_radius4_selector_right), R.color.btn_f99_and_ff_selector_text);
                        break;
                    case "1":
                        setProjectStatusStr(vh.tv_status, "进行中", ContextCompat.getColor(context, R.color.color1E8));
                        setRadioButtonStyle(vh.rb_target_type, vh.rb_target_type_filling, ContextCompat.getDrawable(context, R.drawable.btn_23_and_ff_radius4_selector_left), ContextCompat.getDrawable(context, R.drawable.btn_23_and_ff_radius4_selector_right), R.color.btn_23_and_ff_selector_text);
                        break;
                    case "2":
                        setProjectStatusStr(vh.tv_status, "已结束", ContextCompat.getColor(context, R.color.colorA0));
                        setRadioButtonStyle(vh.rb_target_type, vh.rb_target_type_filling, ContextCompat.getDrawable(context, R.drawable.btn_a0_and_ff_radius4_selector_left), ContextCompat.getDrawable(context, R.drawable.btn_a0_and_ff_radius4_selector_right), R.color.btn_a0_and_ff_selector_text);
                        break;
                    case "3":
                        setProjectStatusStr(vh.tv_status, "已关闭", ContextCompat.getColor(context, R.color.colorA0));
                        setRadioButtonStyle(vh.rb_target_type, vh.rb_target_type_filling, ContextCompat.getDrawable(context, R.drawable.btn_a0_and_ff_radius4_selector_left), ContextCompat.getDrawable(context, R.drawable.btn_a0_and_ff_radius4_selector_right), R.color.btn_a0_and_ff_selector_text);
                        break;
                }
            }
            // Status "0" hides the target line and labels the bar as remaining store customers;
            // any other non-empty status shows the target and labels it as goal completion.
            if (Utility.isNotEmpty(data.getProjectStatus())) {
                if (data.getProjectStatus().equals("0")) {//未开始
                    vh.tv_project_total_des.setText("门店总顾客数");
                    vh.tv_project_target.setVisibility(View.GONE);
                    vh.tv_project_progress_name.setText("门店剩余顾客");
                } else {
                    vh.tv_project_target.setVisibility(View.VISIBLE);
                    vh.tv_project_progress_name.setText("目标达成比例");
                }
            }
            if (Utility.isNotEmpty(data.getProjectType())) {
                // Only type "1" shows the second radio button; types "2" and "3" hide it. Other
                // values change neither the buttons nor the type text.
                switch (data.getProjectType()) {
                    case "1"://存量激活项目
                        vh.rb_target_type_filling.setVisibility(View.VISIBLE);
                        vh.tv_project_type.setText("类型：存量激活");
                        vh.rb_target_type.setText("建档且交易");
                        break;
                    case "2"://生日复购项目
                        vh.rb_target_type_filling.setVisibility(View.GONE);
                        vh.tv_project_type.setText("类型：生日复购");
                        vh.rb_target_type.setText("建档且复购");
                        break;
                    case "3"://复购项目
                        vh.rb_target_type_filling.setVisibility(View.GONE);
                        vh.tv_project_type.setText("类型：复购");
                        vh.rb_target_type.setText("建档且复购");
                        break;
                }
            }
            vh.tv_project_time.setText("项目时间：" + data.getBeginDate() + "-" + data.getEndDate());
            vh.progress.setType(QMUIProgressBar.TYPE_ROUND_RECT);
            // Status "0" sizes the bar to the customer count, for example "250" gives a maximum of
            // 250, or 0 when the count is empty. Every other status uses 100 so the bar reads as a
            // percentage.
            vh.progress.setMaxValue("0".equals(data.getProjectStatus()) ? (Utility.isNotEmpty(data.getCustomerCount()) ? Integer.parseInt(data.getCustomerCount()) : 0) : 100);
            // The recycled holder may still carry the previous row's listener, which captured that
            // row's data. Clearing it first keeps check() from running the old listener with stale
            // data.
            vh.mRadioGroup.setOnCheckedChangeListener(null);
            vh.mRadioGroup.check(R.id.rb_target_type);
            // The first button is always checked, so the initial target type is "2" (filed and
            // traded) for type "1" projects and "3" (filed and repurchased) for all others.
            setTargetValue(data, vh.tv_project_total_des, vh.tv_project_target, vh.tv_project_total, vh.progress, Utility.isNotEmpty(data.getProjectType()) && data.getProjectType().equals("1") ? "2" : "3");
            vh.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Only type "1" reacts to switching: the first button shows target type "2"
                    // and the filling button shows type "1". Other types ignore changes.
                    if(Utility.isNotEmpty(data.getProjectType()) && data.getProjectType().equals("1")) {
                        switch (checkedId) {
                            case R.id.rb_target_type:
                                setTargetValue(data, vh.tv_project_total_des, vh.tv_project_target, vh.tv_project_total, vh.progress, "2");
                                break;
                            case R.id.rb_target_type_filling:
                                setTargetValue(data, vh.tv_project_total_des, vh.tv_project_target, vh.tv_project_total, vh.progress, "1");
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the bar's value, the total text and the labels for one target type. Status "0" shows
     * unassigned customers against the customer count; other statuses show a rate from the target
     * list. An empty status skips both branches and only installs the text generator.
     */
    private void setTargetValue(ProjectCenterEntity data, TextView tv_project_total_des, TextView tv_project_target, TextView tv_project_total, CustomQMUIProgressBar progress, String tagetType) {
        if (Utility.isNotEmpty(data.getProjectStatus())) {
            if (data.getProjectStatus().equals("0")) {//未开始
                // For example, 40 unassigned of 250 customers draws the bar at 40/250, and the
                // total reads "250人".
                progress.setProgress(data.getUnassignedCount().floatValue(), false);
                tv_project_total.setText(data.getCustomerCount() + "人");
            } else {//进行中 已结束 已关闭
                if (Utility.isNotEmpty(data.getProjectType()) && data.getProjectType().equals("1")) {
                    if (tagetType.equals("2")) {
                        tv_project_total_des.setText("建档且交易比例");
                    } else {
                        tv_project_total_des.setText("建档比例");
                    }
                } else {
                    tv_project_total_des.setText("建档且复购比例");
                }
                getTargetByTargetType(data, tv_project_target, tv_project_total, progress, tagetType);
            }
        }
        // Installed on every bind and reading the entity's status when the text is drawn: status
        // "0" prints the value as a whole headcount, such as 40 → "40人", and other statuses print
        // the float with a percent sign, such as 37.5 → "37.5%".
        progress.setQMUIProgressBarTextGenerator(new CustomQMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(CustomQMUIProgressBar progressBar, float value, int maxValue) {
                return "0".equals(data.getProjectStatus()) ? (int) value + "人" : value + "%";
            }
        });
    }

    private void setProjectStatusStr(TextView tv_status, String name, int color) {
        tv_status.setText(name);
        tv_status.setTextColor(color);
    }

    /**
     * 设置目标值
     * targetType 目标类型：1建档;2建档且交易;3建档且复购
     */
    private void getTargetByTargetType(ProjectCenterEntity data, TextView tv_project_target, TextView tv_project_total, CustomQMUIProgressBar progress, String tagetType) {
        // A null target list changes nothing, so the bar and texts keep their earlier values. When
        // several entries share the type, later entries overwrite earlier ones and the last match
        // wins.
        if (data.getTargetList() != null) {
            boolean hasValue = false;
            for (ProjectTargetValueEntity targetValueEntity : data.getTargetList()) {
                if (Utility.isNotEmpty(targetValueEntity.getTargetType()) && targetValueEntity.getTargetType().equals(tagetType)) {
                    hasValue = true;
                    tv_project_target.setText("目标：" + targetValueEntity.getTargetRate() + "%");
                    // The rate, or 0.00 when empty, is turned into text and parsed as a float. A
                    // rate of "12.5" gives 12.5, and an empty rate gives "0.0" → 0.0, so the total
                    // reads "0.0%".
                    progress.setProgress(Float.parseFloat((Utility.isNotEmpty(targetValueEntity.getCurrentRate()) ? targetValueEntity.getCurrentRate() : 0.00) + ""), false);
                    tv_project_total.setText((Utility.isNotEmpty(targetValueEntity.getCurrentRate()) ? targetValueEntity.getCurrentRate() : 0.00) + "%");
                }
            }
            // Only type "1" projects are reset to a zero target when no entry matches. Other types
            // keep whatever the views showed before.
            if (hasValue == false && "1".equals(data.getProjectType())) {
                tv_project_target.setText("目标：0%");
                progress.setProgress(0, false);
                tv_project_total.setText("0%");
            }
        }
    }

    /**
     * Both buttons share one text colour state list, resolved through the context captured in
     * onCreate, and each gets its own left or right background.
     */
    private void setRadioButtonStyle(RadioButton rbTargetType, RadioButton rbTargetTypeFilling, Drawable rbTargetTypeDrawable, Drawable rbTargetTypeFillingDrawable, int rbTargetTypeTextColor) {
        rbTargetType.setBackground(rbTargetTypeDrawable);
        rbTargetTypeFilling.setBackground(rbTargetTypeFillingDrawable);
        rbTargetType.setTextColor(context.getResources().getColorStateList(rbTargetTypeTextColor));
        rbTargetTypeFilling.setTextColor(context.getResources().getColorStateList(rbTargetTypeTextColor));
    }

    /**
     * Row holder whose view fields are filled by id when it is constructed.
     */
    class ViewHolder extends Holder {
        @BindView(R.id.mRadioGroup)
        RadioGroup mRadioGroup;
        @BindView(R.id.rb_target_type)
        RadioButton rb_target_type;
        @BindView(R.id.rb_target_type_filling)
        RadioButton rb_target_type_filling;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_project_type)
        TextView tv_project_type;
        @BindView(R.id.tv_project_name)
        TextView tv_project_name;
        @BindView(R.id.tv_project_progress_name)
        TextView tv_project_progress_name;
        @BindView(R.id.tv_project_total)
        TextView tv_project_total;
        @BindView(R.id.tv_project_total_des)
        TextView tv_project_total_des;
        @BindView(R.id.tv_project_time)
        TextView tv_project_time;
        @BindView(R.id.tv_project_target)
        TextView tv_project_target;
        @BindView(R.id.progress)
        CustomQMUIProgressBar progress;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields to views inside itemView, so they can be used as soon as
            // the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
