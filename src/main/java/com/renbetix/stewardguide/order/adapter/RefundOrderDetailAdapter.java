/*
 * Renders a refund order's goods as an expandable list: each group row is one product from
 * groupList, and its children are the spec rows in the matching index of childList, so the two
 * lists must stay parallel. getGroupView fills the product's picture, prices and discount, and
 * wires a checkbox that expands or collapses the group on the passed CustomExpandableListView. It
 * records each expanded position in the shared map, so recycled rows can restore the checkbox
 * state. getChildView lays out spec rows as a table: a header on the first child, a first-spec
 * cell shown only when it changes, and separators chosen by the row's place in the group and list.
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
import com.renbetix.stewardguide.order.entity.DetailVO;
import com.renbetix.stewardguide.order.entity.TOrderGoodsSpecVo;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CustomExpandableListView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundOrderDetailAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<DetailVO> groupList;
    /**
     * Children per group, indexed in step with groupList; childList.get(i) holds the spec rows of
     * groupList.get(i).
     */
    private List<List<TOrderGoodsSpecVo>> childList;
    /**
     * Expanded and collapsed directly by the group checkbox listener in getGroupView.
     */
    private CustomExpandableListView mListView;

    public RefundOrderDetailAdapter(Context context, CustomExpandableListView mListView, List<DetailVO> groupList, List<List<TOrderGoodsSpecVo>> childList) {
        this.context = context;
        this.mListView = mListView;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws if childList has fewer entries than groupList or the group has fewer children
        // than childPosition.
        return childList.get(groupPosition).get(childPosition);//子级数据
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so they are valid only for the
        // current data.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // 装载布局的过程
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_detail_child, null);
            viewHolder.mLinearLayout_head = (LinearLayout) convertView.findViewById(R.id.mLinearLayout_head);
            viewHolder.tv_specOne = (TextView) convertView.findViewById(R.id.tv_specOne);
            viewHolder.tv_specTwo = (TextView) convertView.findViewById(R.id.tv_specTwo);
            viewHolder.tv_specTwo_line =  convertView.findViewById(R.id.tv_specTwo_line);
            viewHolder.cut_line = convertView.findViewById(R.id.cut_line);
            viewHolder.cut_line_bottom = convertView.findViewById(R.id.cut_line_bottom);
            viewHolder.cut_line_bottom1 = convertView.findViewById(R.id.cut_line_bottom1);
            viewHolder.tv_specOne_content = (TextView) convertView.findViewById(R.id.tv_specOne_content);
            viewHolder.tv_specTwo_content = (TextView) convertView.findViewById(R.id.tv_specTwo_content);
            viewHolder.tv_number_content = (TextView) convertView.findViewById(R.id.tv_number_content);
            viewHolder.tv_make_line = convertView.findViewById(R.id.tv_make_line);
            viewHolder.tv_make = (TextView) convertView.findViewById(R.id.tv_make);
            viewHolder.tv_refund_line = convertView.findViewById(R.id.tv_refund_line);
            viewHolder.tv_refund = (TextView) convertView.findViewById(R.id.tv_refund);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The matching group's spec header sets the column titles and how many spec columns show.
        final TOrderGoodsSpecVo specVo = childList.get(groupPosition).get(childPosition);
        final DetailVO detailVo = groupList.get(groupPosition);

        // Passing true hides the make and refund actions and their divider lines on every child
        // row.
        setVisibility(viewHolder.tv_make, viewHolder.tv_refund, viewHolder.tv_make_line, viewHolder.tv_refund_line, true);

        // Only the first child shows the table header and the top cut line; later children hide
        // them, so a group reads as one table.
        if (childPosition == 0) {
            viewHolder.mLinearLayout_head.setVisibility(View.VISIBLE);
            viewHolder.cut_line.setVisibility(View.VISIBLE);
            viewHolder.tv_specOne_content.setText(specVo.getSpecOne());
        } else {
            viewHolder.mLinearLayout_head.setVisibility(View.GONE);
            viewHolder.cut_line.setVisibility(View.GONE);

            // Compares with the previous child so a repeated first spec is blanked, e.g. children
            // [Red,S], [Red,M], [Blue,S] show Red, blank, Blue. specOne must be non-null for every
            // child after the first.
            TOrderGoodsSpecVo reSpecVo = childList.get(groupPosition).get(childPosition - 1);
            if (specVo.getSpecOne().equals(reSpecVo.getSpecOne())) {
                viewHolder.tv_specOne_content.setText("");
            } else {
                viewHolder.tv_specOne_content.setText(specVo.getSpecOne());
            }
        }

        // The inner separator sits between children, so the group's last child hides it.
        if (childPosition == childList.get(groupPosition).size() - 1) {
            viewHolder.cut_line_bottom.setVisibility(View.GONE);
        } else {
            viewHolder.cut_line_bottom.setVisibility(View.VISIBLE);
        }

        // The thicker separator closes a group and appears only on the last child of a group that
        // is not the final group, e.g. with 3 groups it shows under groups 0 and 1 but not 2.
        if (childPosition == childList.get(groupPosition).size() - 1 && groupList.size() > 1 && groupPosition < groupList.size() - 1) {
            viewHolder.cut_line_bottom1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cut_line_bottom1.setVisibility(View.GONE);
        }

        viewHolder.tv_specTwo_content.setText(specVo.getSpecTwo());
        viewHolder.tv_number_content.setText(specVo.getQuantity() + "");

        // With a null header nothing here runs, and the titles and visibility stay as the recycled
        // view last had them.
        if(detailVo.getSpecHeader() != null) {
            // One header entry means one spec dimension, so the whole second column (title, value,
            // divider) is hidden; two or more show it.
            if(detailVo.getSpecHeader().length == 1){
                viewHolder.tv_specTwo.setVisibility(View.GONE);
                viewHolder.tv_specTwo_content.setVisibility(View.GONE);
                viewHolder.tv_specTwo_line.setVisibility(View.GONE);
            }else{
                viewHolder.tv_specTwo.setVisibility(View.VISIBLE);
                viewHolder.tv_specTwo_content.setVisibility(View.VISIBLE);
                viewHolder.tv_specTwo_line.setVisibility(View.VISIBLE);
            }

            // Missing header entries fall back to empty titles instead of indexing past the array.
            viewHolder.tv_specOne.setText(detailVo.getSpecHeader().length>0?detailVo.getSpecHeader()[0]:"");
            viewHolder.tv_specTwo.setText(detailVo.getSpecHeader().length>1?detailVo.getSpecHeader()[1]:"");
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);//父级对象
    }

    @Override
    public int getGroupCount() {
        return groupList.size();//父级有多少条
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Expanded groups keyed by group position; a key being present means expanded, and the value
     * is always true. Public, so callers can read or seed it, and it is not reset when the data
     * changes.
     */
    public Map<Integer, Boolean> map = new HashMap<>();

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // 装载布局的过程
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_create_order_detail_group, null);
            viewHolder.goods_pic = (ImageView) convertView.findViewById(R.id.goods_pic);
            viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_goods_code = (TextView) convertView.findViewById(R.id.tv_goods_code);
            viewHolder.tv_current_price = (TextView) convertView.findViewById(R.id.tv_current_price);
            viewHolder.tv_goods_number = (TextView) convertView.findViewById(R.id.tv_goods_number);
            viewHolder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            viewHolder.tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
            viewHolder.cb_expand = (CheckBox) convertView.findViewById(R.id.cb_expand);
            // Set once at inflation, so the discount label keeps this faded alpha for every reuse
            // of the view.
            viewHolder.tv_discount.setAlpha(0.4f);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DetailVO detailVo = groupList.get(groupPosition);
        ImageUtils.setImageUrl(detailVo.getGoodsPic(), viewHolder.goods_pic, R.mipmap.default_small);
        viewHolder.tv_goods_name.setText(detailVo.getGoodsName());
        viewHolder.tv_goods_code.setText(detailVo.getGoodsCode());
        viewHolder.tv_goods_number.setText(detailVo.getQuantity() + "");
        viewHolder.tv_original_price.setText("¥" + detailVo.getOriginalPrice());
        // Shows unit price and line total from BigDecimal multiplication, e.g. priceNow 12.50 and
        // quantity 2 give " x ¥ 12.50 = ¥ 25.00".
        viewHolder.tv_current_price.setText(" x ¥ " + detailVo.getPriceNow() + " = ¥ " + detailVo.getPriceNow().multiply(detailVo.getQuantity()));
        if (!Utility.isEmpty(detailVo.getDiscount())) {
            // A discount shows only when present and below 10, e.g. 8.5 shows "8.5折"; 10 or more
            // is hidden like a missing one.
            if (detailVo.getDiscount().compareTo(BigDecimal.TEN) < 0) {
                viewHolder.tv_discount.setVisibility(View.VISIBLE);
                viewHolder.tv_discount.setText(detailVo.getDiscount() + "折");
            } else {
                viewHolder.tv_discount.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_discount.setVisibility(View.GONE);
        }

        // Strikes through the original price only when it exceeds the current price. setFlags
        // replaces every paint flag, so the else branch also clears a strike left on a recycled
        // view.
        if (detailVo.getOriginalPrice().compareTo(detailVo.getPriceNow()) > 0) {
            viewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 设置中划线
            viewHolder.tv_original_price.getPaint().setAntiAlias(true);// 抗锯齿
        } else {
            viewHolder.tv_original_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        // Detaches the old listener first; otherwise setChecked on a recycled view would fire the
        // listener bound to a different group and expand or collapse it.
        viewHolder.cb_expand.setOnCheckedChangeListener(null);
        // State comes from map, not from isExpanded, so the checkbox and its expand/collapse label
        // follow what the checkbox itself recorded.
        if (map.get(groupPosition) != null) {
            viewHolder.cb_expand.setChecked(true);
            viewHolder.cb_expand.setText("收起");
        } else {
            viewHolder.cb_expand.setChecked(false);
            viewHolder.cb_expand.setText("展开");
        }

        viewHolder.cb_expand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    // Records the state before expanding, and notifyDataSetChanged then rebinds
                    // rows so the checkbox text matches the map.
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

    /**
     * Shows or hides the make and refund actions and their dividers together: true hides all four,
     * false shows all four.
     */
    private void setVisibility(TextView tv_make, TextView tv_refund, View tv_make_line, View tv_refund_line, boolean isRecord) {
        if (isRecord) {
            tv_make_line.setVisibility(View.GONE);
            tv_refund_line.setVisibility(View.GONE);

            tv_make.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
        } else {
            tv_make_line.setVisibility(View.VISIBLE);
            tv_refund_line.setVisibility(View.VISIBLE);

            tv_make.setVisibility(View.VISIBLE);
            tv_refund.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Shared holder for both group and child layouts; each layout fills only its own fields, and
     * the tag of a group view is only read back in getGroupView, a child's only in getChildView.
     */
    class ViewHolder {
        private ImageView goods_pic;
        private TextView tv_goods_name;
        private TextView tv_goods_code;
        private TextView tv_current_price;
        private TextView tv_goods_number;
        private TextView tv_original_price;
        private TextView tv_discount;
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
        private View tv_make_line;
        private TextView tv_make;
        private View tv_refund_line;
        private TextView tv_refund;

    }
}
