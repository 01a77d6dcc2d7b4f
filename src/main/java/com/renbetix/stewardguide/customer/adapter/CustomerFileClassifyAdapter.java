/*
 * Renders a customer's file as a list in which position 0 is the basic-file block and every later
 * position is a tag category. The basic block hosts a nested CustomerFileRecyclerAdapter over
 * changeList, which is created on the first bind and only reattached after that. It also shows an
 * expand toggle when totalList is longer than defaultSize. Each toggle flips isExpand and reports
 * it through CustomerFileExpandListener when the fragment implements it. Tag rows fill a float
 * layout with tag names and show a badge by classifyStatus. The last row also shows the file
 * update time, and each row's edit button opens an activity chosen by its position.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.customer.activity.CustomerFileBasicsActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileBodyFigureActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileConsumptionHabitActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileCustomActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileInterestActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFilePersonalActivity;
import com.renbetix.stewardguide.customer.entity.CustomerFileClassifyEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.listener.CustomerFileExpandListener;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示顾客档案详情：首项为基础档案，其余为标签分类
 */
public class CustomerFileClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseFragment fragment;
    private String customerId;//顾客ID
    /**
     * Passed unchanged, together with customerId, to every edit screen this adapter opens.
     */
    private String cid;


    private List<CustomerFileClassifyEntity> list;
    /**
     * Read only to decide whether the expand control is shown.
     */
    private List<CustomerFileNameOrValueEntity> totalList;
    /**
     * Backs the nested basic-file list. The reference is handed to fileAdapter, so contents
     * changed by the caller show there on refresh.
     */
    private List<CustomerFileNameOrValueEntity> changeList;
    private Context context;
    /**
     * Created on the first bind of position 0 and kept afterwards.
     */
    private CustomerFileRecyclerAdapter fileAdapter;
    /**
     * Threshold for the expand control. For example, a totalList of 8 with defaultSize 5 shows it,
     * while a totalList of 5 hides it.
     */
    private int defaultSize;
    /**
     * A single flag for the whole adapter, starting collapsed. Only a click on the expand control
     * changes it.
     */
    private boolean isExpand = false;
    private CustomerFileExpandListener listener;

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /**
     * The lists are kept by reference. context stays null when fragment is null, and the expand
     * listener is set only when the fragment implements CustomerFileExpandListener.
     */
    public CustomerFileClassifyAdapter(BaseFragment fragment, List<CustomerFileClassifyEntity> lists, List<CustomerFileNameOrValueEntity> totalList,
                                       List<CustomerFileNameOrValueEntity> changeList, String customerId, String cid,
                                       int defaultSize) {
        this.list = lists;
        this.totalList = totalList;
        this.changeList = changeList;
        this.fragment = fragment;
        this.customerId = customerId;
        this.cid = cid;
        this.defaultSize = defaultSize;
        if (fragment != null) {
            this.context = fragment.getActivity();
        }
        if (fragment instanceof CustomerFileExpandListener) {
            this.listener = (CustomerFileExpandListener) fragment;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every position, including 0, reads its entry from list, so the basic block also occupies
        // one element of it.
        CustomerFileClassifyEntity entity = list.get(position);
        if (holder instanceof MyHoldTag) {//标签
            MyHoldTag vHolder = (MyHoldTag) holder;
            // The holder's own CustomerTagAdapter fills the float layout from this entry's tag
            // names.
            vHolder.childAdapter.setFloatLayoutView(vHolder.mTagFlowLayout, entity.getTagName());
            vHolder.tv_title.setText(entity.getClassifyName());

            // Status 1 shows an orange "重要项" badge, 2 shows a grey "加分项" badge, and 0 hides it.
            // Any other value keeps the badge from the reused holder.
            switch (entity.getClassifyStatus()) {
                case 1:
                    setStatus(vHolder.tv_status, View.VISIBLE, "重要项", ContextCompat.getColor(context, R.color.colorFF9D),
                            ContextCompat.getDrawable(context, R.drawable.frame_shape_ff9d_radius1));
                    break;
                case 2:
                    setStatus(vHolder.tv_status, View.VISIBLE, "加分项", ContextCompat.getColor(context, R.color.color73),
                            ContextCompat.getDrawable(context, R.drawable.frame_shape_73_radius1));
                    break;
                case 0:
                    setStatus(vHolder.tv_status, View.GONE, "", 0, null);
                    break;
            }
            //最后一项展示档案更新时间
            if (position == list.size() - 1 && entity.getLastUpdateTime() != 0) {
                vHolder.tv_update_time.setVisibility(View.VISIBLE);
                vHolder.tv_update_time.setText("档案更新时间：" + TimeUtil.getTime9(entity.getLastUpdateTime()));
            } else {
                vHolder.tv_update_time.setVisibility(View.GONE);
            }

            vHolder.tv_compile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // The category order is fixed by position: 1 personal, 2 body, 3 consumption
                    // habits, 4 interests, 5 custom. For any other position the intent stays null
                    // and the tap does nothing.
                    switch (position) {
                        case 1://个人信息
                            intent = new Intent(context, CustomerFilePersonalActivity.class);
                            break;
                        case 2://身体情况
                            intent = new Intent(context, CustomerFileBodyFigureActivity.class);
                            break;
                        case 3://消费习惯
                            intent = new Intent(context, CustomerFileConsumptionHabitActivity.class);
                            break;
                        case 4://偏好爱好
                            intent = new Intent(context, CustomerFileInterestActivity.class);
                            break;
                        case 5://自定义
                            intent = new Intent(context, CustomerFileCustomActivity.class);
                            break;
                    }
                    if (intent != null) {
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("cid", cid);
                        context.startActivity(intent);
                    }
                }
            });


        } else if (holder instanceof MyHoldList) {//基础档案
            MyHoldList vHolder = (MyHoldList) holder;
            // Turning off nested scrolling lets the inner list move with the outer list instead of
            // scrolling separately.
            vHolder.mRecyclerView.setNestedScrollingEnabled(false);
            // Later binds only reattach the existing adapter. createRecyclerViewAdapter also adds
            // an item decoration, so calling it again on the same RecyclerView would add dividers
            // a second time.
            if (fileAdapter == null) {
                createRecyclerViewAdapter(vHolder.mRecyclerView);
            } else {
                vHolder.mRecyclerView.setAdapter(fileAdapter);
            }

            if (totalList.size() > defaultSize) {
                vHolder.mRelativeLayout_expand.setVisibility(View.VISIBLE);
            } else {
                vHolder.mRelativeLayout_expand.setVisibility(View.GONE);
            }

            vHolder.tv_compile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens through the fragment's two-argument startActivity, passing the same
                    // customerId and cid as the tag rows do.
                    Intent intent = new Intent(fragment.getActivity(), CustomerFileBasicsActivity.class);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("cid", cid);
                    fragment.startActivity(intent, fragment.getActivity());
                }
            });
            vHolder.mRelativeLayout_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the icon to match the new state. The listener receives the state after
                    // the flip, for example true on the first tap.
                    if (isExpand) {
                        isExpand = false;
                        vHolder.tv_expand_icon.setImageResource(R.mipmap.customer_expand);
                    } else {
                        isExpand = true;
                        vHolder.tv_expand_icon.setImageResource(R.mipmap.customer_collapse);
                    }
                    //通知展开状态变化
                    if (listener != null) {
                        listener.upDataExpand(isExpand);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view types come from getItemViewType, so TYPE_ONE is built only for position 0.
        switch (viewType) {
            case TYPE_ONE://基础档案
                view = LayoutInflater.from(context).inflate(R.layout.item_customer_file_classify_list, parent, false);
                return new MyHoldList(view);
            case TYPE_TWO://重要项目、标签项目
                view = LayoutInflater.from(context).inflate(R.layout.item_customer_file_classify_tag, parent, false);
                return new MyHoldTag(view);
        }
        return null;
    }

    class MyHoldTag extends RecyclerView.ViewHolder {

        private TextView tv_title,//标题
                tv_status,//状态：重要项、加分项
                tv_compile,//编辑、添加
                tv_update_time;//更新
        private QMUIFloatLayout mTagFlowLayout;
        private CustomerTagAdapter childAdapter;

        public MyHoldTag(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_compile = itemView.findViewById(R.id.tv_compile);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            mTagFlowLayout = itemView.findViewById(R.id.mTagFlowLayout);
            // Each holder gets its own tag adapter that starts with an empty list. Data arrives
            // per bind through setFloatLayoutView.
            childAdapter = new CustomerTagAdapter(context, new ArrayList<>());
        }
    }

    class MyHoldList extends RecyclerView.ViewHolder {
        private TextView tv_compile;
        private RecyclerView mRecyclerView;
        private RelativeLayout mRelativeLayout_expand;
        private ImageView tv_expand_icon;

        public MyHoldList(View itemView) {
            super(itemView);
            tv_compile = itemView.findViewById(R.id.tv_compile);
            mRecyclerView = itemView.findViewById(R.id.mRecyclerView);
            mRelativeLayout_expand = itemView.findViewById(R.id.mRelativeLayout_expand);
            tv_expand_icon = itemView.findViewById(R.id.tv_expand_icon);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the basic file. Every later row is treated as a tag category.
        return position == 0 ? TYPE_ONE : TYPE_TWO;
    }

    /**
     * 设置状态标签
     */
    private void setStatus(TextView tv, int code, String text, int color, Drawable drawable) {
        tv.setVisibility(code);
        tv.setText(text);
        tv.setTextColor(color);
        if (drawable != null) {
            tv.setBackground(drawable);
        }
    }

    /**
     * Sets up the nested list: changeList as data, a white divider sized by
     * customer_file_classify_divider, and a vertical LinearLayoutManager.
     */
    private void createRecyclerViewAdapter(RecyclerView mRecyclerView) {
        fileAdapter = new CustomerFileRecyclerAdapter(changeList, context);
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(context, R.color.white, R.dimen.customer_file_classify_divider));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(fileAdapter);
    }

}
