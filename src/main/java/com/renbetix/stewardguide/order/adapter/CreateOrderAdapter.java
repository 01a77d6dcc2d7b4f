/*
 * Backs an expandable list for building an order. Each group row shows one goods entity with its
 * picture, prices, discount badge and total quantity. Each child row shows one spec combination
 * with its quantity and an optional stock value. Expansion state is kept in the public map, keyed
 * by group position: the group checkbox listener writes it and every rebind reads it back. The
 * minus and plus buttons on child rows change that child's quantity, recompute the group total
 * through calculationGoodsQuantity, and then ask the activity to recalculate all prices.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.CreateOrderListener;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CustomExpandableListView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateOrderAdapter extends BaseExpandableListAdapter {

    private Context context;
    private CreateOrderActivity activity;
    private CreateOrderListener createOrderListener;
    private LayoutInflater layoutInflater;
    private CustomExpandableListView mListView;
    private List<CreateOrderEntity> groupList;
    private List<List<InventoryMapVO>> childList;
    /**
     * Holds the positions of expanded groups. A present key means expanded and a removed key means
     * collapsed, so binding only checks whether the value is non-null.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Scratch value shared by both quantity buttons and calculationGoodsQuantity. Each of them
     * assigns it before reading it, so whatever it holds between calls has no meaning.
     */
    private BigDecimal num;
    private int[] windowPos = new int[2];
    private int screenWidth;
    private int screenHeight;

    public CreateOrderAdapter(Context context, CreateOrderActivity activity, CreateOrderListener createOrderListener, LayoutInflater layoutInflater, CustomExpandableListView mListView, List<CreateOrderEntity> groupList, List<List<InventoryMapVO>> childList) {
        this.context = context;
        this.activity = activity;
        this.mListView = mListView;
        this.groupList = groupList;
        this.childList = childList;
        this.layoutInflater = layoutInflater;
        this.createOrderListener = createOrderListener;
        // Screen width and height are measured once, when the adapter is built from the activity.
        screenWidth = MeasureWidthUtils.measure(activity);
        screenHeight = MeasureWidthUtils.measureHeight(activity);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childList must hold one inner list per group, in the same order as groupList, so
        // childList.get(i) holds the children of groupList.get(i).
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
        // Ids are plain positions, so they are unique only within one group; hasStableIds reports
        // false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is none to recycle. The holder is stored on the row's
        // tag, so reused rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_create_order_group, null);
            holder.goods_pic = (ImageView) convertView.findViewById(R.id.goods_pic);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_code = (TextView) convertView.findViewById(R.id.tv_goods_code);
            holder.tv_current_price = (TextView) convertView.findViewById(R.id.tv_current_price);
            holder.tv_goods_number = (TextView) convertView.findViewById(R.id.tv_goods_number);
            holder.tv_goods_make_pop = (TextView) convertView.findViewById(R.id.tv_goods_make_pop);
            holder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.cb_expand = (CheckBox) convertView.findViewById(R.id.cb_expand);
            // The badge is dimmed once at inflation, and the setting stays with the recycled row.
            holder.tv_discount.setAlpha((float) 0.4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CreateOrderEntity entity = groupList.get(groupPosition);
        ImageUtils.setImageUrl(entity.getSmallPic(), holder.goods_pic, R.mipmap.default_small);
        holder.tv_goods_name.setText(entity.getGoodsName());
        holder.tv_goods_code.setText(entity.getGoodsCode());
        // The quantity is shown with an "x" prefix, e.g. a quantity of 3 shows as "x3".
        holder.tv_goods_number.setText("x" + entity.getQuantity());
        holder.tv_original_price.setText("" + entity.getOriginalPrice());
        holder.tv_current_price.setText(entity.getCurrentPrice() + "");
        // The discount badge appears only for a non-empty discount below ten, e.g. 8.5 shows as
        // "8.5折". A discount of 10 or more, or no discount, hides it.
        if (!Utility.isEmpty(entity.getCurrentDiscount()) && entity.getCurrentDiscount().compareTo(BigDecimal.TEN) < 0) {
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setText(entity.getCurrentDiscount() + "折");
        } else {
            holder.tv_discount.setVisibility(View.GONE);
        }
        // The original price is struck through on every bind. setFlags replaces all paint flags,
        // so anti-aliasing has to be included in the mask.
        holder.tv_original_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_original_price.getPaint().setAntiAlias(true);//抗锯齿
        // The old listener is cleared before setChecked. Otherwise restoring the checkbox on a
        // recycled row would fire a listener bound to another group's position and change map and
        // that group's expansion.
        holder.cb_expand.setOnCheckedChangeListener(null);
        if (map.get(groupPosition) != null) {
            holder.cb_expand.setChecked(true);
        } else {
            holder.cb_expand.setChecked(false);
        }
        // Checking records the position and expands the group; unchecking removes it and collapses
        // the group. notifyDataSetChanged then makes rebound rows reflect the new state.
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

        holder.tv_goods_make_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_create_order_child, null);
            holder.mLinearLayout_head = (LinearLayout) convertView.findViewById(R.id.mLinearLayout_head);
            holder.mRelativeLayout_number = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_number);
            holder.mRelativeLayout_minus = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_minus);
            holder.mRelativeLayout_add = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_add);
            holder.tv_specOne = (TextView) convertView.findViewById(R.id.tv_specOne);
            holder.tv_specTwo = (TextView) convertView.findViewById(R.id.tv_specTwo);
            holder.tv_inventory = (TextView) convertView.findViewById(R.id.tv_inventory);
            holder.tv_specTwo_line = convertView.findViewById(R.id.tv_specTwo_line);
            holder.tv_inventory_line = convertView.findViewById(R.id.tv_inventory_line);
            holder.cut_line = convertView.findViewById(R.id.cut_line);
            holder.cut_line_bottom = convertView.findViewById(R.id.cut_line_bottom);
            holder.tv_specOne_content = (TextView) convertView.findViewById(R.id.tv_specOne_content);
            holder.tv_specTwo_content = (TextView) convertView.findViewById(R.id.tv_specTwo_content);
            holder.tv_inventory_content = (TextView) convertView.findViewById(R.id.tv_inventory_content);
            holder.tv_number_content = (TextView) convertView.findViewById(R.id.tv_number_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InventoryMapVO vo = childList.get(groupPosition).get(childPosition);
        final CreateOrderEntity entity = groupList.get(groupPosition);
        // Only a group's first child shows the column header and the top line. Whether the stock
        // column header shows depends on that first child's num.
        if (childPosition == 0) {
            holder.mLinearLayout_head.setVisibility(View.VISIBLE);
            holder.cut_line.setVisibility(View.VISIBLE);
            if (Utility.isEmpty(vo.getNum())) {
                holder.tv_inventory.setVisibility(View.GONE);
                holder.tv_inventory_line.setVisibility(View.GONE);
            } else {
                holder.tv_inventory.setVisibility(View.VISIBLE);
                holder.tv_inventory_line.setVisibility(View.VISIBLE);
            }
            holder.tv_specOne_content.setText(vo.getSpecOne());
        } else {
            holder.mLinearLayout_head.setVisibility(View.GONE);
            holder.cut_line.setVisibility(View.GONE);
            // Later rows leave spec one blank when it equals the previous row's, so consecutive
            // children read as one block. For example, Red/S followed by Red/M shows Red only
            // once.
            InventoryMapVO previous = childList.get(groupPosition).get(childPosition - 1);
            if (vo.getSpecOne().equals(previous.getSpecOne())) {
                holder.tv_specOne_content.setText("");
            } else {
                holder.tv_specOne_content.setText(vo.getSpecOne());
            }
        }
        // Each row shows its stock text only when num is non-empty.
        if (Utility.isEmpty(vo.getNum())) {
            holder.tv_inventory_content.setVisibility(View.GONE);
        } else {
            holder.tv_inventory_content.setVisibility(View.VISIBLE);
            holder.tv_inventory_content.setText(vo.getNum());
        }
        // The bottom separator closes a group that has another group after it. It needs the last
        // child, more than one group, and a group that is not the last.
        if (childPosition == childList.get(groupPosition).size() - 1 && groupList.size() > 1 && groupPosition < groupList.size() - 1) {
            holder.cut_line_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.cut_line_bottom.setVisibility(View.GONE);
        }
        holder.tv_specTwo_content.setText(vo.getSpecTwo());
        holder.tv_number_content.setText(vo.getQuantity()+"");
        // A spec header with one entry hides the whole second-spec column. The two header labels
        // come from indexes 0 and 1 and are blank when that entry is absent.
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
        holder.mRelativeLayout_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.mRelativeLayout_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child and group are read again at click time from the lists, using the
                // positions captured when the row was bound.
                InventoryMapVO vo = childList.get(groupPosition).get(childPosition);
                final CreateOrderEntity entity = groupList.get(groupPosition);
                //减
                if (vo.getQuantity() == null || vo.getQuantity().compareTo(BigDecimal.ZERO)<=0){
                    return;
                }
                // The guard above returns for a null or non-positive quantity, so the count stops
                // at zero. For example, 1 becomes 0, and a further tap does nothing.
                num = vo.getQuantity().subtract(new BigDecimal(1));
                vo.setQuantity(num);
                // The group total is rebuilt from all its children before the activity's price
                // recalculation runs.
                calculationGoodsQuantity(childList.get(groupPosition), entity);
                activity.calculateAllPrice();
            }
        });
        holder.mRelativeLayout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InventoryMapVO vo = childList.get(groupPosition).get(childPosition);
                final CreateOrderEntity entity = groupList.get(groupPosition);
                //加，有库存时不能超过库存
                BigDecimal quantity = vo.getQuantity() == null ? BigDecimal.ZERO : vo.getQuantity();
                // A null quantity counts as zero. When num holds a stock value, it is parsed as a
                // double, and the tap is refused with a toast once the quantity reaches it. For
                // example, num "3" with quantity 3 stops, while quantity 2 goes to 3; an empty num
                // sets no limit.
                if (!Utility.isEmpty(vo.getNum()) && quantity.compareTo(BigDecimal.valueOf(Double.parseDouble(vo.getNum())))>=0) {
                    activity.showToast("不能超过库存喔");
                    return;
                }
                // The incremented value is written back into the child object itself.
                num = quantity.add(new BigDecimal(1));
                vo.setQuantity(num);
                calculationGoodsQuantity(childList.get(groupPosition), entity);
                activity.calculateAllPrice();
            }
        });
        holder.tv_number_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CreateOrderEntity entity = groupList.get(groupPosition);
                InventoryMapVO vo = childList.get(groupPosition).get(childPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 计算商品数量
     *
     * @param list
     */
    public void calculationGoodsQuantity(List<InventoryMapVO> list, CreateOrderEntity entity) {
        // Resets the shared num, then sums every child's quantity into the group entity. For
        // example, children with 2, 0 and 1 give a group quantity of 3.
        num = BigDecimal.ZERO;
        for (InventoryMapVO entityChild : list) {
            num = num.add(entityChild.getQuantity());
        }
        entity.setQuantity(num);
    }

    /**
     * One holder type serves both group and child rows. Each bind path fills only the fields its
     * own layout uses and leaves the rest null.
     */
    class ViewHolder {
        private ImageView goods_pic;
        private TextView tv_goods_name;
        private TextView tv_goods_code;
        private TextView tv_current_price;
        private TextView tv_original_price;
        private TextView tv_discount;
        private TextView tv_goods_make_pop;
        private TextView tv_goods_number;
        private CheckBox cb_expand;
        private LinearLayout mLinearLayout_head;
        private RelativeLayout mRelativeLayout_number;
        private RelativeLayout mRelativeLayout_minus;
        private RelativeLayout mRelativeLayout_add;
        private TextView tv_specOne;
        private TextView tv_specTwo;
        private TextView tv_inventory;
        private View tv_specTwo_line;
        private View tv_inventory_line;
        private View cut_line;
        private View cut_line_bottom;
        private TextView tv_specOne_content;
        private TextView tv_specTwo_content;
        private TextView tv_inventory_content;
        private TextView tv_number_content;
    }
}
