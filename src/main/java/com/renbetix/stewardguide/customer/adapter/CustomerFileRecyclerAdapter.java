/*
 * Renders a customer file form in a RecyclerView. Each CustomerFileNameOrValueEntity in list picks
 * its row layout through its inputType, and an optional header view takes adapter position 0,
 * which shifts every list index by one. getItemViewType, getItemCount and getRealPosition all
 * apply that same offset through mHeaderView. Binding fills titles, values, hints and section
 * headings through the private set* helpers, attaches one CustomerFileEditTextListener per
 * EditText, and routes button clicks either to the "name" entry of map or to the activity's
 * CustomerFileBasicsListener. The three-argument constructor sets activity and map, which every
 * row type except CustomerFileBasicsSTv needs; only the two-argument constructor sets context,
 * which the phone-number row needs.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.listener.CustomerFileBasicsListener;
import com.renbetix.stewardguide.customer.listener.CustomerFileEditTextListener;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;
import java.util.Map;

public class CustomerFileRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by the two-argument constructor; the phoneNo colour lookup and the dial intent in
     * onBindViewHolder read it.
     */
    private Context context;
    /**
     * Backing rows; while a header is set, list index equals adapter position minus one.
     */
    private List<CustomerFileNameOrValueEntity> list;
    /**
     * Non-null only when the activity given to the three-argument constructor implements
     * CustomerFileBasicsListener; otherwise non-realName button clicks do nothing.
     */
    private CustomerFileBasicsListener basicsListener;
    private BaseActivity activity;
    /**
     * Entries looked up by key; the realName button reads the "name" entry, so that key must be
     * present when the button is clicked.
     */
    private Map<String, CustomerFileNameOrValueEntity> map;
    private View mHeaderView;
    /**
     * View type of the header row; the switch in onCreateViewHolder handles entity types 0 to 15
     * only.
     */
    public static final int TYPE_HEADER = -1;
    /**
     * Read during binding, so rows bound before setOnItemClickListener get no click handler until
     * they are bound again.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position, CustomerFileNameOrValueEntity entity);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public CustomerFileRecyclerAdapter(List<CustomerFileNameOrValueEntity> list,
                                       Context context) {
        this.context = context;
        this.list = list;
    }

    public CustomerFileRecyclerAdapter(BaseActivity activity, List<CustomerFileNameOrValueEntity> list,
                                       Map<String, CustomerFileNameOrValueEntity> map) {
        this.activity = activity;
        this.list = list;
        this.map = map;
        if (activity instanceof CustomerFileBasicsListener) {
            basicsListener = ((CustomerFileBasicsListener) activity);
        }
    }

    /**
     * Inserts the header at position 0; from then on every position-to-index conversion subtracts
     * one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * With a header set, position 0 is TYPE_HEADER and position 3 reads list index 2; without one,
     * position 3 reads index 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        } else {
            int realPos = position;
            if (mHeaderView != null) {
                realPos = position - 1;
            }
            return list.get(realPos).getInputType();
        }
    }

    /**
     * viewType is an entity inputType from getItemViewType. Several types share a layout (2 and
     * 12; 3 to 6, 8, 10, 11, 13 and 14) and are told apart later in onBindViewHolder by their
     * margins.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // TYPE_HEADER is only produced while mHeaderView is set, so the header holder always wraps
        // the current header view.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new CustomerFilingHead(mHeaderView);
        }
        View view = null;
        switch (viewType) {
            case 0:
                //显示使用 静态单个 TextView 展示内容
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_file_s_tv, null);
                return new CustomerFileBasicsSTv(view);
            case 1:
                //显示使用 框没有边框 单个 TextView 展示内容
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_file_tv, null);
                return new CustomerFileBasicsTv(view);
            case 2:
            case 12:
                // 显示使用 单个 EditText 展示内容
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_file_et, null);
                return new CustomerFileBasicsEt(view);
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
            case 13:
            case 14:
                // 显示使用一个框内外嵌套框
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_file_single, null);
                return new CustomerFileBasicsSingle(view);
            case 7:
                // 显示使用 单个 EditText 展示内容,右边需要添加一个按钮
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_file_et_and_btn, null);
                return new CustomerFileBasicsEtAndBtn(view);
            case 9:
                // 显示使用 单个 EditText 展示内容,右边显示单位
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_file_et_and_unit, null);
                return new CustomerFileBasicsEtAndUnit(view);
            case 15:
                // 显示使用 TextView展示内容,右边需要添加一个按钮
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_file_tv_and_btn, null);
                return new CustomerFileBasicsTvAndBtn(view);
            // Any inputType outside the cases above gets no holder, and the method returns null.
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row carries no entity, so it has nothing to bind.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // The index comes from the holder's layout position minus the header offset, not from the
        // position argument. The click listeners below capture it.
        final int realPosition = getRealPosition(holder);
        final CustomerFileNameOrValueEntity entity = list.get(realPosition);
        if (holder instanceof CustomerFileBasicsSTv) {
            final CustomerFileBasicsSTv basicsSTv = (CustomerFileBasicsSTv) holder;
            setTextViewText(basicsSTv.tv_title, basicsSTv.tv_value, entity);
            // getValue() must be non-null here because equals is called on it. "-" is left as
            // setTextViewText wrote it; any other non-empty value is parsed as a long and
            // formatted with the entity's birthday type and has-year flag.
            if (entity.getKey().equals("birthday")
                    && !entity.getValue().equals("-")) {
                basicsSTv.tv_value.setText(Utility.isNotEmpty(entity.getValue()) ? TimeUtil.getBirthdayText(Long.parseLong(entity.getValue()), entity.getBirthdayType(), entity.getBirthdayHaveYear()) : "");
            }
            // Phone rows with a real value get a distinct colour and open the dialer with "tel:"
            // plus the stored value. Both steps use context.
            if (entity.getKey().equals("phoneNo")
                    && !entity.getValue().equals("-")) {
                basicsSTv.tv_value.setTextColor(ContextCompat.getColor(context, R.color.color23));
                basicsSTv.tv_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到拨号界面
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getValue()));
                        context.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof CustomerFileBasicsTv) {
            final CustomerFileBasicsTv basicsTv = (CustomerFileBasicsTv) holder;
            setTextViewText(basicsTv.tv_title, basicsTv.tv_value, entity);
            setItemHead(basicsTv.tv_head_name, entity.isHead(), entity.getHeadName());
        } else if (holder instanceof CustomerFileBasicsEt) {
            final CustomerFileBasicsEt basicsEt = (CustomerFileBasicsEt) holder;
            RelativeLayout.LayoutParams etParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Type 12 uses a left margin of activity.dp2px(132) and the other EditText type uses
            // activity.dp2px(85). The params are rebuilt on each bind so that a recycled view
            // never keeps the other type's margin.
            if (entity.getInputType() == 12) {
                etParam.setMargins(activity.dp2px(132), 0, 0, 0);
            } else {
                etParam.setMargins(activity.dp2px(85), 0, 0, 0);
            }
            basicsEt.et_value.setLayoutParams(etParam);
            setEditTextText(basicsEt.tv_title, basicsEt.et_value, entity, basicsEt, false);
            setItemHead(basicsEt.tv_head_name, entity.isHead(), entity.getHeadName());
        } else if (holder instanceof CustomerFileBasicsSingle) {
            final CustomerFileBasicsSingle basicsSingle = (CustomerFileBasicsSingle) holder;
            RelativeLayout.LayoutParams etParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Types 13, 10 and 11 share the 132 margin; the remaining single-box types use 85.
            if (entity.getInputType() == 13 || entity.getInputType() == 10
                    || entity.getInputType() == 11) {
                etParam.setMargins(activity.dp2px(132), 0, 0, 0);
            } else {
                etParam.setMargins(activity.dp2px(85), 0, 0, 0);
            }
            basicsSingle.tv_value.setLayoutParams(etParam);
            setTextViewText(basicsSingle.tv_title, basicsSingle.tv_value, entity);
            setItemHead(basicsSingle.tv_head_name, entity.isHead(), entity.getHeadName());
        } else if (holder instanceof CustomerFileBasicsEtAndBtn) {
            final CustomerFileBasicsEtAndBtn etAndBtnHolder = (CustomerFileBasicsEtAndBtn) holder;
            setItemHead(etAndBtnHolder.tv_head_name, entity.isHead(), entity.getHeadName());
            setEditTextText(etAndBtnHolder.tv_title, etAndBtnHolder.et_value, entity, etAndBtnHolder, false);
            etAndBtnHolder.tv_right_btn.setText(entity.getEtBtnText());
            etAndBtnHolder.tv_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the entry again at click time through the captured index instead of
                    // using the bound entity.
                    CustomerFileNameOrValueEntity mRealName = list.get(realPosition);
                    if (mRealName.getKey().equals("realName")) {
                        // When the "name" entry is empty, a toast asks the user to fill in the
                        // customer's form of address and the value stays unchanged. Otherwise the
                        // name is copied into realName.
                        if (Utility.isEmpty(map.get("name").getValue())) {
                            activity.showToast("请填写顾客称呼");
                        } else {
                            mRealName.setValue(map.get("name").getValue());
                        }
                        // Runs in both branches, so the field always ends up showing the entity's
                        // current value.
                        etAndBtnHolder.et_value.setText(mRealName.getValue());
                    } else {
                        // Every other key delegates to the activity with the list index, for
                        // example to pick a phone number.
                        if (basicsListener != null)
                            basicsListener.startMobilePhoneList(realPosition);
                    }
                }
            });
            // Shows the area line only on phoneNo rows that have a value.
            setMobileArea(etAndBtnHolder.tv_area, entity);
        } else if (holder instanceof CustomerFileBasicsEtAndUnit) {
            final CustomerFileBasicsEtAndUnit etAndUnitHolder = (CustomerFileBasicsEtAndUnit) holder;
            setEditTextText(etAndUnitHolder.tv_title, etAndUnitHolder.et_value, entity, etAndUnitHolder, true);
            etAndUnitHolder.tv_unit.setText(entity.getEtUnit());
            // The unit label appears only beside a non-empty value, and setEditTextText with
            // isSetHintNull true has already cleared the hint in that case.
            if (Utility.isNotEmpty(entity.getValue())) {
                etAndUnitHolder.tv_unit.setVisibility(View.VISIBLE);
            } else {
                etAndUnitHolder.tv_unit.setVisibility(View.GONE);
            }
            setItemHead(etAndUnitHolder.tv_head_name, entity.isHead(), entity.getHeadName());
        } else if (holder instanceof CustomerFileBasicsTvAndBtn) {
            final CustomerFileBasicsTvAndBtn basicsTvAndBtn = (CustomerFileBasicsTvAndBtn) holder;
            setTextViewText(basicsTvAndBtn.tv_title, basicsTvAndBtn.tv_value, entity);
            setItemHead(basicsTvAndBtn.tv_head_name, entity.isHead(), entity.getHeadName());
            basicsTvAndBtn.tv_right_btn.setText(entity.getEtBtnText());
            setMobileArea(basicsTvAndBtn.tv_area, entity);
        }
        // The row click also reports the list index (header excluded) together with the entity
        // bound at this time.
        if (mListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(realPosition, entity);
                }
            });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // For staggered grids, whichever holder sits at layout position 0 spans all columns,
        // whether or not a header is set.
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams &&
                holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) params;
            p.setFullSpan(true);
        }
    }

    /**
     * Uses the layout position, so it can differ from the adapter position while an update is
     * pending. Example: with a header, layout position 1 gives list index 0.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so a header over an empty list still gives a count of 1.
        return mHeaderView == null ? list.size() : list.size() + 1;
    }

    /**
     * For a phoneNo row with a value, etUnit holds the area text and the view is enabled. Without
     * that text, the line asks for a correct 11-digit mobile number and is disabled. Every other
     * row hides the line.
     */
    private void setMobileArea(TextView tv_area, CustomerFileNameOrValueEntity entity) {
        if (Utility.isNotEmpty(entity.getValue()) && entity.getKey().equals("phoneNo")) {
            Log.i("TAG", "phoneNo" + entity.getValue());
            tv_area.setVisibility(View.VISIBLE);
            if (Utility.isNotEmpty(entity.getEtUnit())) {
                tv_area.setText(entity.getEtUnit());
                tv_area.setEnabled(true);
            } else {
                tv_area.setText("请输入正确的11位手机号");
                tv_area.setEnabled(false);
            }
        } else {
            tv_area.setVisibility(View.GONE);
        }
    }

    private void setTextViewText(TextView tv_title, TextView tv_value, CustomerFileNameOrValueEntity entity) {
        // The length limit comes from the entity's maxLength. The filter is replaced rather than
        // appended, so a recycled view never keeps the previous row's limit.
        tv_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(entity.getMaxLength())});
        // inputType 5 is shown as a birthday: the value is parsed as a long and formatted the same
        // way as the birthday row in onBindViewHolder.
        if (entity.getInputType() == 5) {
            tv_value.setText(Utility.isNotEmpty(entity.getValue()) ? TimeUtil.getBirthdayText(Long.parseLong(entity.getValue()), entity.getBirthdayType(), entity.getBirthdayHaveYear()) : "");
        } else if (entity.getKey().equals("addressNum")) {
            tv_value.setText(Utility.isNotEmpty(entity.getValue()) && !entity.getValue().equals("0") ? entity.getValue() + "个收货地址" : "");
        } else {
            tv_value.setText(Utility.isNotEmpty(entity.getValue()) ? entity.getValue() : "");
        }
        tv_title.setText(entity.getName());
        tv_value.setHint(entity.getHintValue());
    }

    /**
     * Shared by the EditText rows. It sets the length limit, title, value, cursor, hint and input
     * type on every bind, but adds the text watcher only once per EditText.
     */
    private void setEditTextText(TextView tv_title, EditText et_value, CustomerFileNameOrValueEntity entity,
                                 RecyclerView.ViewHolder holder, boolean isSetHintNull) {
        // 根据type的类型来设置合适的显示结果
        // 设置此定义字段的限制
        et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(entity.getMaxLength())});
        // 设置Title
        tv_title.setText(entity.getName());
        // 设置EditText的初始值
        et_value.setText(Utility.isNotEmpty(entity.getValue()) ? entity.getValue() : "");
        // Puts the cursor after the last character of the value, or at 0 when the value is empty.
        et_value.setSelection(Utility.isNotEmpty(entity.getValue()) ? entity.getValue().length() : 0);
        // With isSetHintNull true and a value present, the hint is cleared; in every other case
        // the entity hint is shown.
        if (Utility.isNotEmpty(entity.getValue()) && isSetHintNull) {
            et_value.setHint("");
        } else {
            // 设置初始的Hint提示
            et_value.setHint(entity.getHintValue());
        }
        // 设置输入的框的类型
        if (entity.getEtInputType() == 2) {
            // Only etInputType 2 (number) and 1 (text) change the input type; any other value
            // keeps whatever the EditText already had.
            et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (entity.getEtInputType() == 1) {
            et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // 定义输入框的字段的监控，已添加过监听则不再重复添加
        if (et_value.getTag() != null && (boolean) et_value.getTag()) return;
        // The Boolean tag marks that a watcher is already attached. Recycled holders skip this
        // step, which keeps stacked watchers from firing for one edit. The header flag is passed
        // so the watcher can account for the position offset.
        et_value.addTextChangedListener(new CustomerFileEditTextListener(activity, list, holder, mHeaderView != null));
        et_value.setTag(true);
    }

    /**
     * Shows or hides the section heading above a row.
     */
    private void setItemHead(TextView tv_head_name, boolean isHead, String headName) {
        if (isHead) {
            tv_head_name.setVisibility(View.VISIBLE);
        } else {
            tv_head_name.setVisibility(View.GONE);
        }
        tv_head_name.setText(headName);
        // A non-empty heading wraps its content; an empty one gets a fixed height of
        // activity.dp2px(23).
        tv_head_name.setLayoutParams(Utility.isNotEmpty(headName) ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.dp2px(23)));
    }

    /**
     * 显示使用 静态单个 TextView 展示内容
     */
    public class CustomerFileBasicsSTv extends RecyclerView.ViewHolder {
        /**
         * Only the title and value views; this row type has no section heading.
         */
        private TextView tv_title, tv_value;

        public CustomerFileBasicsSTv(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }


    /**
     * 显示使用 无边框 单个 TextView 展示内容
     */
    public class CustomerFileBasicsTv extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_value, tv_head_name;

        public CustomerFileBasicsTv(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_value = itemView.findViewById(R.id.tv_value);
            tv_head_name = itemView.findViewById(R.id.tv_head_name);
        }
    }

    /**
     * 显示使用 单个 EditText 展示内容
     */
    public class CustomerFileBasicsEt extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_head_name;
        /**
         * Public so that code outside the adapter holding this holder can reach the field.
         */
        public EditText et_value;

        public CustomerFileBasicsEt(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            et_value = itemView.findViewById(R.id.et_value);
            tv_head_name = itemView.findViewById(R.id.tv_head_name);
        }
    }

    /**
     * 显示使用一个框内外嵌套框
     */
    public class CustomerFileBasicsSingle extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_value, tv_head_name;

        public CustomerFileBasicsSingle(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_value = itemView.findViewById(R.id.tv_value);
            tv_head_name = itemView.findViewById(R.id.tv_head_name);
        }
    }

    /**
     * 显示使用 单个 EditText 展示内容,右边需要添加一个按钮
     */
    public class CustomerFileBasicsEtAndBtn extends RecyclerView.ViewHolder {
        /**
         * Shared with CustomerFileBasicsTvAndBtn through setMobileArea, which drives tv_area.
         */
        public TextView tv_title, tv_head_name;
        public TextView tv_right_btn, tv_area;
        public EditText et_value;

        public CustomerFileBasicsEtAndBtn(View itemView) {
            super(itemView);
            tv_head_name = itemView.findViewById(R.id.tv_head_name);
            tv_title = itemView.findViewById(R.id.tv_title);
            et_value = itemView.findViewById(R.id.et_value);
            tv_right_btn = itemView.findViewById(R.id.tv_right_btn);
            tv_area = itemView.findViewById(R.id.tv_area);
        }
    }

    /**
     * 显示使用 单个 EditText 展示内容,右边显示单位
     */
    public class CustomerFileBasicsEtAndUnit extends RecyclerView.ViewHolder {
        public TextView tv_title, tv_head_name, tv_unit;
        public EditText et_value;

        public CustomerFileBasicsEtAndUnit(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            et_value = itemView.findViewById(R.id.et_value);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_head_name = itemView.findViewById(R.id.tv_head_name);
        }
    }

    /**
     * 显示使用 TextView 展示内容,右边需要添加一个按钮
     */
    public class CustomerFileBasicsTvAndBtn extends RecyclerView.ViewHolder {
        public TextView tv_title, tv_value, tv_head_name;
        public TextView tv_right_btn, tv_area;

        public CustomerFileBasicsTvAndBtn(View itemView) {
            super(itemView);
            tv_head_name = itemView.findViewById(R.id.tv_head_name);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_value = itemView.findViewById(R.id.tv_value);
            tv_right_btn = itemView.findViewById(R.id.tv_right_btn);
            tv_area = itemView.findViewById(R.id.tv_area);
        }
    }

    /**
     * 顾客档案 Header
     */
    public class CustomerFilingHead extends RecyclerView.ViewHolder {
        /**
         * Wraps mHeaderView as is, without looking up any child views.
         */
        public CustomerFilingHead(View itemView) {
            super(itemView);
        }
    }

}
