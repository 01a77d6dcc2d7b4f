/*
 * Lists customers whose records show a day count without spending, one ListView row each with an
 * avatar, a name, a day-count message and a button that opens the toolbox dialog for that
 * customer. getView reuses a recycled row through the ViewHolder kept in its tag, fills the row
 * from the entity at that position and hides the divider on the last row. Tapping the button
 * builds a ToolBoxEntity from the customer's fields and shows ToolBoxDialog through the activity's
 * fragment manager.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.maintain.entity.DormancyCustomerEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxDialog;

import java.util.List;

public class SellVisitAdapter extends BaseAdapter {

    private String mainType;
    private List<DormancyCustomerEntity> list;
    private BaseActivity activity;
    private String titleText;

    public SellVisitAdapter(BaseActivity activity, List<DormancyCustomerEntity> list, String mainType, String titleText) {
        this.activity = activity;
        this.list = list;
        this.mainType = mainType;
        this.titleText = titleText;
    }

    @Override
    public Object getItem(int index) {
        return list.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * A null newView means there is no row to reuse: inflate one, look up its views once and store
     * them in the tag. Otherwise the tag returns the same holder without new lookups.
     */
    @Override
    public View getView(final int position, View newView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (newView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(activity, R.layout.sell_visit_item, null);
            viewHolder.iv_customer_head = (ImageView) view.findViewById(R.id.iv_customer_head);
            viewHolder.tv_customer_name = (TextView) view.findViewById(R.id.tv_customer_name);
            viewHolder.tv_day = (TextView) view.findViewById(R.id.tv_day);
            viewHolder.tv_hold = (TextView) view.findViewById(R.id.tv_hold);
            viewHolder.line = view.findViewById(R.id.line);
            view.setTag(viewHolder);
        } else {
            view = newView;
            viewHolder = (ViewHolder) view.getTag();
        }
        DormancyCustomerEntity visitEntity = list.get(position);
        viewHolder.tv_customer_name.setText(visitEntity.getName());
        // Reads as "more than N days without spending", using the entity's day count.
        viewHolder.tv_day.setText("超过" + visitEntity.getDays() + "天没有消费");
        ImageUtils.setImageUrlCir(activity, visitEntity.getPhoto(), viewHolder.iv_customer_head, R.mipmap.customer_default_avatar, 4);
        // Only the last row, at position count minus one, hides its divider. Every other row sets
        // the divider visible again, because a recycled view may have had it hidden.
        if (position == list.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind and looks up the entity again by the captured
        // position.
        viewHolder.tv_hold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                DormancyCustomerEntity dormancyCustomerEntity = list.get(position);
                //打开工具箱
                startToolBox(dormancyCustomerEntity);
            }
        });

        return view;
    }

    /**
     * 功能：开启工具箱
     */
    private void startToolBox(DormancyCustomerEntity dormancyCustomerEntity) {
        // Maintain type 3 and the customer's identifiers, nickname and phone number reach the
        // dialog as one Serializable stored under the "paramsEntity" key.
        ToolBoxEntity toolBoxParams = new ToolBoxEntity();
        toolBoxParams.setToolBoxMaintainType(3);
        toolBoxParams.setCid(dormancyCustomerEntity.getCid());
        toolBoxParams.setCustomerId(dormancyCustomerEntity.getCustomerId());
        toolBoxParams.setNickname(dormancyCustomerEntity.getNickname());
        toolBoxParams.setPhoneNo(dormancyCustomerEntity.getPhoneNo());
        ToolBoxDialog toolBoxDialog = new ToolBoxDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paramsEntity", toolBoxParams);
        toolBoxDialog.setArguments(bundle);
        toolBoxDialog.showDialog(toolBoxDialog, activity.getSupportFragmentManager());
    }

    /**
     * Child views of one row, found once and kept in the row's tag so a reused row needs no new
     * lookups.
     */
    class ViewHolder {
        ImageView iv_customer_head;
        TextView tv_customer_name;
        TextView tv_day;
        TextView tv_hold;
        View line;
    }
}
