/*
 * Binds project customer rows in a RecyclerView: each row shows customer info, file and repurchase
 * status, a completion badge, a remark, a claim-or-return action and a selection checkbox. Checked
 * customers are kept in the public map keyed by phone number. Checking or unchecking reports
 * map.size() to the count listener and rebinds the list. setCbVisFlag switches display modes and
 * redraws every row, and a click on the action text narrows the selection to that one customer
 * before the adapter is handed to ProjectPublicMethodUtils.claimOrBack.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerListEntity;
import com.renbetix.stewardguide.targetProject.listener.OnUpDataChooseNumListener;
import com.renbetix.stewardguide.targetProject.utils.ProjectPublicMethodUtils;

import java.util.HashMap;
import java.util.Map;

public class ProjectCustomerListAdapter extends BaseRecyclerAdapter<ProjectCustomerListEntity> {
    private Context context;
    private BaseActivity activity;
    private NetWorkListener listener;
    private String projectId;
    private String projectType;
    private String projectStatus;

    private boolean cbVisFlag;  //是否显示选择框
    private boolean fillingVisFlag;
    private boolean isSearch;

    /**
     * Selected customers keyed by phone number. Two entries with the same phone number share one
     * slot, so checking either one shows both rows as checked on the next rebind.
     */
    public Map<String, ProjectCustomerListEntity> map = new HashMap<>();

    private OnUpDataChooseNumListener onUpDataChooseNumListener; //选择数量回调


    /**
     * @param projectId    项目id
     * @param projectType  项目类型
     * @param projectStatus 状态
     * @param upDataChooseNumListener  选择数量回调
     */
    public ProjectCustomerListAdapter(BaseActivity activity, NetWorkListener listener, String projectId, String projectType, String projectStatus, OnUpDataChooseNumListener upDataChooseNumListener) {
        this.activity = activity;
        this.listener = listener;
        this.projectId = projectId;
        this.projectType = projectType;
        this.projectStatus = projectStatus;
        this.onUpDataChooseNumListener = upDataChooseNumListener;
    }

    /**
     * fillFlag drives both the file and repurchase status views, and isQueryFlag decides which
     * views setVis touches. The full rebind applies the new flags to rows already on screen.
     */
    public void setCbVisFlag(boolean cbFlag, boolean fillFlag, boolean isQueryFlag) {
        cbVisFlag = cbFlag;
        fillingVisFlag = fillFlag;
        isSearch = isQueryFlag;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Stored for onBind, which passes it to setCustomerInfoView. It is only set once a holder
        // has been created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_customer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, ProjectCustomerListEntity data) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            ProjectPublicMethodUtils.setCustomerInfoView(context, data, projectType, viewHolder.iv_customer_photo, viewHolder.tv_customer_name, viewHolder.tv_mobile, viewHolder.tv_sign_info, viewHolder.iv_sex, viewHolder.tv_age);

            ProjectPublicMethodUtils.setFileStatus(viewHolder.tv_filling_status, fillingVisFlag, data.getFileStatus());
            ProjectPublicMethodUtils.setRepurchaseStatus(viewHolder.tv_repurchase_status, fillingVisFlag, data.getRebuyStatus(), projectType);

            //是否已完成图标
            viewHolder.tv_complete_status.setVisibility((Utility.isNotEmpty(data.getFinishStatus()) && data.getFinishStatus().equals("1") && !projectStatus.equals("0")) ? View.VISIBLE : View.GONE);

            //认领或退回
            if (data.getAssignStatus().equals("0") || (data.getAssignStatus().equals("1") && cbVisFlag)) {
                // Example: assignStatus "1" with checkbox mode on and canBackStatus "0" shows the
                // forbid icon and hides the checkbox and action text. assignStatus "0" always
                // takes the else branch and shows them, with the label 认领.
                if (data.getAssignStatus().equals("1") && cbVisFlag && Utility.isNotEmpty(data.getCanBackStatus()) && data.getCanBackStatus().equals("0")) {
                    setVis(viewHolder.tv_customer_receiver_change, View.GONE, viewHolder.mCheckBox, View.GONE, viewHolder.iv_forbid, View.VISIBLE);
                } else {
                    setVis(viewHolder.tv_customer_receiver_change, View.VISIBLE, viewHolder.mCheckBox, View.VISIBLE, viewHolder.iv_forbid, View.GONE);
                }
                viewHolder.tv_customer_receiver_change.setText(data.getAssignStatus().equals("0") ? "认领" : "退回");
            } else {
                // Rows that are already assigned while checkbox mode is off, or that have any
                // other assignStatus, hide all three controls.
                setVis(viewHolder.tv_customer_receiver_change, View.GONE, viewHolder.mCheckBox, View.GONE, viewHolder.iv_forbid, View.GONE);
            }

            //客户备注
            viewHolder.tv_remark.setVisibility(Utility.isNotEmpty(data.getRemark()) ? View.VISIBLE : View.GONE);
            viewHolder.tv_remark.setText(data.getRemark());

            //选择客户
            viewHolder.mCheckBox.setOnCheckedChangeListener(null);
            // The previous listener is detached just above, so this setChecked restores the row's
            // state from map without firing the callback of whichever item the recycled holder
            // showed before.
            if (map.get(data.getPhoneNo()) != null) {
                viewHolder.mCheckBox.setChecked(true);
            } else {
                viewHolder.mCheckBox.setChecked(false);
            }
            viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The captured data is the item bound at this time. The listener is
                        // replaced on every bind, so it always refers to the row's current item.
                        map.put(data.getPhoneNo(), data);
                    } else {
                        map.remove(data.getPhoneNo());
                    }

                    if (onUpDataChooseNumListener != null) {
                        onUpDataChooseNumListener.upDataChooseNum(map.size());
                    }
                    // Rebinding all rows keeps every checkbox in line with map, including other
                    // rows that share this phone number.
                    notifyDataSetChanged();
                }
            });

            viewHolder.tv_customer_receiver_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Replaces any multi-row selection with just this customer, so the
                        // selection reachable through the adapter holds exactly one entry when
                        // claimOrBack runs. Nothing happens if no listener was supplied.
                        map.clear();
                        map.put(data.getPhoneNo(), data);
                        ProjectPublicMethodUtils.claimOrBack(activity, listener, ProjectCustomerListAdapter.this, data.getAssignStatus(), projectId, projectType);
                    }
                }
            });
        }
    }

    /**
     * In search mode only the action text's visibility changes; otherwise only the checkbox and
     * forbid icon change. The views left untouched keep whatever visibility the layout or an
     * earlier bind gave them.
     */
    private void setVis(TextView textView, int tvVis, CheckBox cb, int cbVis, ImageView imageView, int imgVis) {
        if (isSearch) {
            textView.setVisibility(tvVis);
        } else {
            cb.setVisibility(cbVis);
            imageView.setVisibility(imgVis);
        }
    }

    class ViewHolder extends Holder {

        @BindView(R.id.iv_customer_photo)
        ImageView iv_customer_photo;
        @BindView(R.id.tv_customer_name)
        TextView tv_customer_name;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.iv_forbid)
        ImageView iv_forbid;
        @BindView(R.id.tv_complete_status)
        TextView tv_complete_status;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.tv_mobile)
        TextView tv_mobile;
        @BindView(R.id.tv_sign_info)
        TextView tv_sign_info;
        @BindView(R.id.tv_filling_status)
        TextView tv_filling_status;
        @BindView(R.id.tv_repurchase_status)
        TextView tv_repurchase_status;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.tv_customer_receiver_change)
        TextView tv_customer_receiver_change;
        @BindView(R.id.mCheckBox)
        CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
