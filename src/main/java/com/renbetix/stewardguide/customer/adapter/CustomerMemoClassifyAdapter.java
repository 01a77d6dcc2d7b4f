/*
 * Binds the two sections of the customer memo screen. Position 0 is the customer description
 * section and every other position is the special-date section. Each holder creates its own nested
 * list and child CustomerDescribeAdapter once, when it is constructed. onBind then sets the title
 * and the empty hint, reloads the child list in mode 1 or 2, and sends the add button to the
 * listener. Taps on child items open a detail screen through the BaseFragment. That fragment
 * exists only when the listener is one. onCreate sets context before building the holder, so
 * setDescAdapter already has a context when the holder constructor calls it.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.activity.CustomerDescribeDetailActivity;
import com.renbetix.stewardguide.customer.activity.PortDetailActivity;
import com.renbetix.stewardguide.customer.entity.CustomerDescribeEntity;
import com.renbetix.stewardguide.customer.entity.CustomerMemoClassifyEntity;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.customer.listener.CustomerMemoListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.views.MyRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 客户备忘
 */
public class CustomerMemoClassifyAdapter extends BaseRecyclerAdapter<CustomerMemoClassifyEntity> {
    /**
     * Taken from the parent view in onCreate, and null until the first holder is created.
     */
    private Context context;
    /**
     * The adapter-level lists are handed whole to every child adapter, and a tapped child position
     * indexes straight into them.
     */
    private List<TSpecialDayVO> listDate;
    private List<CustomerDescribeEntity> describeList;
    private String customerId, cid;
    private CustomerMemoListener listener;
    /**
     * Non-null only when the listener passed in is a BaseFragment; otherwise child item taps do
     * nothing.
     */
    private BaseFragment fragment;

    /**
     * The lists are stored by reference, so later changes the caller makes to them show up on the
     * next bind.
     */
    public CustomerMemoClassifyAdapter(CustomerMemoListener listener, List<CustomerDescribeEntity> describeList, List<TSpecialDayVO> listDate, String customerId, String cid) {
        this.listener = listener;
        this.describeList = describeList;
        this.listDate = listDate;
        this.customerId = customerId;
        this.cid = cid;
        if (listener instanceof BaseFragment) {
            fragment = (BaseFragment) listener;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // This must run before new MyHolder, because the holder constructor calls setDescAdapter,
        // which uses context for the decoration, the layout manager and the child adapter.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_memo_classify, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, CustomerMemoClassifyEntity entity) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tv_title.setText(entity.getTitle());
            // A title of "生日" gives the hint "暂无生日~".
            myHolder.tv_hint.setText("暂无" + entity.getTitle() + "~");
            // Section 0 checks the entity's description list and other sections check its
            // special-day list; the hint is shown only when the checked list is empty.
            if (realPosition == 0) {
                if (entity.getDescribeList().size() > 0) {
                    myHolder.mLinearLayout_hint.setVisibility(View.GONE);
                } else {
                    myHolder.mLinearLayout_hint.setVisibility(View.VISIBLE);
                }
            } else {
                if (entity.gettSpecialDayVOList().size() > 0) {
                    myHolder.mLinearLayout_hint.setVisibility(View.GONE);
                } else {
                    myHolder.mLinearLayout_hint.setVisibility(View.VISIBLE);
                }
            }
            // The mode is 1 for the description section and 2 otherwise. The child always gets the
            // adapter-level lists, not the lists held by this entity.
            myHolder.childAdapter.upDataList(context, customerId, describeList, listDate, realPosition == 0 ? 1 : 2);
            myHolder.tv_add_customer_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same position test as above decides whether the add button opens the
                    // description flow or the important-date flow.
                    if (realPosition == 0) {
                        listener.startCustomerDescAct();
                    } else {
                        listener.startImportDateAct();
                    }
                }
            });
        }
    }

    //    设置客户描述适配模块
    private CustomerDescribeAdapter setDescAdapter(MyRecyclerView view) {
        Log.i("TAG", "111");
        // Runs only from the holder constructor, so each recycled holder gets one decoration and
        // one layout manager, never one per bind.
        SimpleDividerAndTopDividerDecoration mSimpleDividerDecoration = new SimpleDividerAndTopDividerDecoration(context, R.color.white, R.dimen.divider_15);
        view.addItemDecoration(mSimpleDividerDecoration);
        view.setLayoutManager(new LinearLayoutManager(context));
        CustomerDescribeAdapter childAdapter = new CustomerDescribeAdapter();
        view.setAdapter(childAdapter);
        // Loads the child in description mode at creation; onBind reloads it with the correct mode
        // for the section.
        childAdapter.upDataList(context, customerId, describeList, listDate, 1);
        childAdapter.setOnItemClickListener(new CustomerDescribeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object entity) {
                if (fragment != null) {
                    Intent it = null;
                    // The runtime type of the clicked item picks the target screen, and position
                    // indexes the matching adapter-level list.
                    if (entity instanceof CustomerDescribeEntity) {
                        CustomerDescribeEntity bean = describeList.get(position);
                        it = new Intent(context, CustomerDescribeDetailActivity.class);
                        it.putExtra("id", bean.getId());
                        it.putExtra("customerId", customerId);
                    } else {
                        // For a date, the Intent carries no extras; id, customerId and cid are
                        // posted as a sticky event with code "067" before the activity starts.
                        TSpecialDayVO tSpecialDayVO = listDate.get(position);
                        it = new Intent(context, PortDetailActivity.class);
                        Map bmap = HttpUtils.getMap();
                        bmap.put("id", tSpecialDayVO.getId());
                        bmap.put("customerId", customerId);
                        bmap.put("cid", cid);
                        EventBusUtil.sendStickyEvent(new Event("067", bmap));
                    }
                    fragment.startActivity(it, fragment.getActivity());
                }
            }
        });
        return childAdapter;
    }

    class MyHolder extends BaseRecyclerAdapter.Holder {
        TextView tv_title;
        TextView tv_add_customer_desc;

        LinearLayout mLinearLayout_hint;
        TextView tv_hint;

        CustomerDescribeAdapter childAdapter;
        MyRecyclerView mRecyclerView;

        public MyHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_add_customer_desc = (TextView) view.findViewById(R.id.tv_add_customer_desc);

            mLinearLayout_hint = (LinearLayout) view.findViewById(R.id.mLinearLayout_hint);
            tv_hint = (TextView) view.findViewById(R.id.tv_hint);

            mRecyclerView = (MyRecyclerView) view.findViewById(R.id.mRecyclerView);
            // Each holder owns one child adapter and reuses it on every bind.
            childAdapter = setDescAdapter(mRecyclerView);
        }
    }
}
