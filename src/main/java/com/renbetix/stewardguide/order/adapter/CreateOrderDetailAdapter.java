/*
 * Read-only version of the order list: groups show a goods entity's picture, prices, discount and
 * a price-times-quantity subtotal. Children list each spec combination with its quantity, with no
 * stock column and no quantity buttons. Expansion state lives in the public map, keyed by group
 * position; each group's checkbox listener writes it and each rebind reads it. groupList and
 * childList are parallel, so childList.get(i) holds the children of groupList.get(i).
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.activity.CreateOrderDetailActivity;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CustomExpandableListView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateOrderDetailAdapter extends BaseExpandableListAdapter {

    private Context context;
    private CreateOrderDetailActivity activity;
    private CustomExpandableListView mListView;
    private List<CreateOrderEntity> groupList;
    private List<List<InventoryMapVO>> childList;
    /**
     * Positions of expanded groups. Presence of a key means expanded, and a removed key means
     * collapsed.
     */
    public Map<Integer, Boolean> map = new HashMap<>();

    public CreateOrderDetailAdapter(Context context, CreateOrderDetailActivity activity, CustomExpandableListView mListView, List<CreateOrderEntity> groupList, List<List<InventoryMapVO>> childList) {
        this.context = context;
        this.activity = activity;
        this.mListView = mListView;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is recycled, and the holder on its tag lets reused rows
        // skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_create_order_detail_group, null);
            holder.goods_pic = (ImageView) convertView.findViewById(R.id.goods_pic);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_code = (TextView) convertView.findViewById(R.id.tv_goods_code);
            holder.tv_current_price = (TextView) convertView.findViewById(R.id.tv_current_price);
            holder.tv_goods_number = (TextView) convertView.findViewById(R.id.tv_goods_number);
            holder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.cb_expand = (CheckBox) convertView.findViewById(R.id.cb_expand);
            holder.tv_discount.setAlpha((float) 0.4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CreateOrderEntity entity = groupList.get(groupPosition);
        ImageUtils.setImageUrl(entity.getSmallPic(), holder.goods_pic, R.mipmap.default_small);
        holder.tv_goods_name.setText(entity.getGoodsName());
        holder.tv_goods_code.setText(entity.getGoodsCode());
        // Unlike the editable list, the quantity here is shown with no prefix.
        holder.tv_goods_number.setText(""+entity.getQuantity());
        holder.tv_original_price.setText("¥" + entity.getOriginalPrice());
        // Shows the unit price and the line subtotal, e.g. price 12.50 and quantity 3 give " x ¥
        // 12.50 = ¥ 37.50". BigDecimal multiply adds the two scales, so two decimals stay.
        holder.tv_current_price.setText(" x ¥ " + entity.getCurrentPrice() + " = ¥ "+entity.getCurrentPrice().multiply(entity.getQuantity()));
        // The discount badge shows only for a non-empty discount below ten, e.g. 9 shows as "9折".
        if (!Utility.isEmpty(entity.getCurrentDiscount()) && entity.getCurrentDiscount().compareTo(BigDecimal.TEN) < 0) {
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setText(entity.getCurrentDiscount() + "折");
        } else {
            holder.tv_discount.setVisibility(View.GONE);
        }

        // The original price is struck through only when it is higher than the current price. The
        // else branch resets the flags so a recycled row does not keep an earlier row's
        // strike-through.
        if (entity.getOriginalPrice().compareTo(entity.getCurrentPrice()) > 0){
            holder.tv_original_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_original_price.getPaint().setAntiAlias(true);//抗锯齿
        }else {
            holder.tv_original_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        // The listener is detached before restoring the checked state, so the restore does not
        // fire a handler bound to another position.
        holder.cb_expand.setOnCheckedChangeListener(null);
        // The checkbox label follows the stored state as well as its checked mark.
        if (map.get(groupPosition) != null) {
            holder.cb_expand.setChecked(true);
            holder.cb_expand.setText("收起");
        } else {
            holder.cb_expand.setChecked(false);
            holder.cb_expand.setText("展开");
        }
        // Toggling updates map and the group's expansion, then refreshes so the label and checked
        // mark match after rebinding.
        holder.cb_expand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.put(groupPosition, true);
                    mListView.expandGroup(groupPosition);
                } else {
                    map.remove(groupPosition);
                    mListView.collapseGroup(groupPosition);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_create_order_detail_child, null);
            holder.mLinearLayout_head = (LinearLayout) convertView.findViewById(R.id.mLinearLayout_head);
            holder.tv_specOne = (TextView) convertView.findViewById(R.id.tv_specOne);
            holder.tv_specTwo = (TextView) convertView.findViewById(R.id.tv_specTwo);
            holder.tv_specTwo_line = convertView.findViewById(R.id.tv_specTwo_line);
            holder.cut_line = convertView.findViewById(R.id.cut_line);
            holder.cut_line_bottom = convertView.findViewById(R.id.cut_line_bottom);
            holder.cut_line_bottom1 = convertView.findViewById(R.id.cut_line_bottom1);
            holder.tv_specOne_content = (TextView) convertView.findViewById(R.id.tv_specOne_content);
            holder.tv_specTwo_content = (TextView) convertView.findViewById(R.id.tv_specTwo_content);
            holder.tv_number_content = (TextView) convertView.findViewById(R.id.tv_number_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InventoryMapVO vo = childList.get(groupPosition).get(childPosition);
        final CreateOrderEntity entity = groupList.get(groupPosition);
        // Only a group's first child shows the header row and the top line.
        if (childPosition == 0) {
            holder.mLinearLayout_head.setVisibility(View.VISIBLE);
            holder.cut_line.setVisibility(View.VISIBLE);
            holder.tv_specOne_content.setText(vo.getSpecOne());
        } else {
            holder.mLinearLayout_head.setVisibility(View.GONE);
            holder.cut_line.setVisibility(View.GONE);
            // Spec one is blanked when it repeats the previous row's, so children sharing a first
            // spec appear grouped.
            InventoryMapVO previous = childList.get(groupPosition).get(childPosition - 1);
            if (vo.getSpecOne().equals(previous.getSpecOne())) {
                holder.tv_specOne_content.setText("");
            } else {
                holder.tv_specOne_content.setText(vo.getSpecOne());
            }
        }
        // The inner separator sits between children of one group and is hidden under the last
        // child.
        if (childPosition == childList.get(groupPosition).size() - 1){
            holder.cut_line_bottom.setVisibility(View.GONE);
        }else {
            holder.cut_line_bottom.setVisibility(View.VISIBLE);
        }
        // The outer separator appears only under the last child of a group that is followed by
        // another group.
        if (childPosition == childList.get(groupPosition).size() - 1 && groupList.size() > 1 && groupPosition < groupList.size() - 1) {
            holder.cut_line_bottom1.setVisibility(View.VISIBLE);
        } else {
            holder.cut_line_bottom1.setVisibility(View.GONE);
        }
        holder.tv_specTwo_content.setText(vo.getSpecTwo());
        holder.tv_number_content.setText(""+vo.getQuantity());
        // A header with one entry hides the second-spec column. The labels come from indexes 0 and
        // 1, and are blank when that entry is missing.
        if (entity.getSpecHeader() != null) {
            if (entity.getSpecHeader().length == 1) {
                holder.tv_specTwo.setVisibility(View.GONE);
                holder.tv_specTwo_content.setVisibility(View.GONE);
                holder.tv_specTwo_line.setVisibility(View.GONE);
            } else {
                holder.tv_specTwo.setVisibility(View.VISIBLE);
                holder.tv_specTwo_content.setVisibility(View.VISIBLE);
                holder.tv_specTwo_line.setVisibility(View.VISIBLE);
            }
            holder.tv_specOne.setText(entity.getSpecHeader().length > 0 ? entity.getSpecHeader()[0] : "");
            holder.tv_specTwo.setText(entity.getSpecHeader().length > 1 ? entity.getSpecHeader()[1] : "");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * One holder shape is shared by group and child rows, and each bind path fills only its own
     * layout's fields.
     */
    class ViewHolder {
        private ImageView goods_pic;
        private TextView tv_goods_name;
        private TextView tv_goods_code;
        private TextView tv_current_price;
        private TextView tv_original_price;
        private TextView tv_discount;
        private TextView tv_goods_number;
        private CheckBox cb_expand;
        private LinearLayout mLinearLayout_head;
        private TextView tv_specOne;
        private TextView tv_specTwo;
        private View tv_specTwo_line;
        private View cut_line;
        private View cut_line_bottom;
        private View cut_line_bottom1;
        private TextView tv_specOne_content;
        private TextView tv_specTwo_content;
        private TextView tv_number_content;
    }
}
