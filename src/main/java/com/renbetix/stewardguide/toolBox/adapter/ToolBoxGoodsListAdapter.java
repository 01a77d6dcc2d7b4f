/*
 * Recycler adapter for a selectable goods list. Each row shows the name, image, price, style code,
 * stock, sales counts, a top mark and a status. Rows with status "3" or "5", or with isInvalid
 * "Y", hide the check box and show the forbid icon. Selection is kept in two maps keyed by goods
 * id: chooseMap holds the chosen GoodsVO objects in the order they were chosen, and map holds a
 * flag for each. A check change updates both maps, reports chooseMap's size to the listener and
 * rebinds every row.
 */
package com.renbetix.stewardguide.toolBox.adapter;

import android.graphics.Paint;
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
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.listener.OrderSearchGoodsListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */
public class ToolBoxGoodsListAdapter extends BaseRecyclerAdapter<GoodsVO> {

    /**
     * 数据源
     */
    private List<GoodsVO> list;

    /**
     * May be null; the selected count is then not reported.
     */
    private OrderSearchGoodsListener listener;

    /**
     * onBind reads goods from this list by position, so it must have an item for every position
     * that is bound.
     */
    public ToolBoxGoodsListAdapter(List<GoodsVO> list, OrderSearchGoodsListener listener) {
        this.list = list;
        this.listener = listener;
    }

    /**
     * 跟踪选中商品
     */
    public Map<String, GoodsVO> chooseMap = new LinkedHashMap<>();
    /**
     * 控制选中
     */
    public Map<String, Boolean> map = new HashMap<>();


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // With a null parent, the inflater ignores the layout_width and layout_height set on the
        // item's root.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_tool_box, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, GoodsVO vo) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The row's data comes from this adapter's own list at the bound position.
            final GoodsVO goods = list.get(RealPosition);
            // String concatenation shows a null name as the text "null".
            viewHolder.commodity_name.setText("" + goods.getGoodsName());
            ImageUtils.setImageUrl(goods.getSmallPic(), viewHolder.commodity_img, R.mipmap.default_small);
            // 打折
            if (!Utility.isEmpty(goods.getActPrice()) && goods.getActPrice().compareTo(BigDecimal.ZERO) > 0) {
                // The activity price is used only when it is non-empty and greater than zero. For
                // example, an activity price of 0 falls to the else branch, which shows the
                // current price with no discount labels.
                viewHolder.commodity_price.setText("" + goods.getActPrice());
                viewHolder.tv_original_price.setText("原价：" + goods.getCurrentPrice());
                // setFlags replaces every paint flag with exactly these two: strike-through and
                // anti-alias.
                viewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 设置中划线并加清晰
                viewHolder.tv_original_price.getPaint().setAntiAlias(true);
                viewHolder.tv_act.setVisibility(View.VISIBLE);
                viewHolder.tv_discount.setVisibility(View.VISIBLE);
                // For example, a discount of 8 is shown as "8折".
                viewHolder.tv_discount.setText(goods.getDiscount() + "折");
            } else {
                // The else branch clears the original price and hides both labels, so a recycled
                // row does not keep a previous item's discount layout.
                viewHolder.commodity_price.setText("" + goods.getCurrentPrice());
                viewHolder.tv_original_price.setText("");
                viewHolder.tv_act.setVisibility(View.GONE);
                viewHolder.tv_discount.setVisibility(View.GONE);
            }
            // 是否显示置顶标识
            if (Utility.isNotEmpty(goods.getIsTop()) && goods.getIsTop().equals("Y")) {
                // The top icon is shown only when isTop equals "Y" exactly.
                viewHolder.iv_top_icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_top_icon.setVisibility(View.GONE);
            }
            // 设置款号
            viewHolder.tv_goods_code.setText("款号：" + goods.getGoodsCode());
            // 设置库存
            viewHolder.tv_stock.setText(new StringBuilder().append("库存：")
                    .append(Utility.isNotEmpty(goods.getGoodsStock()) ? goods.getGoodsStock() : "不限").toString());
            // 设置我卖出
            viewHolder.my_saled_num.setText("我卖出：" + goods.getMySaledNum());
            // 设置总销量
            viewHolder.all_saled_num.setText("总销量：" + goods.getAllSaledNum());
            // 是否作废、下架等
            if (!Utility.isEmpty(goods.getGoodsStatus()) && goods.getGoodsStatus().equals("3")) {
                // Status "3" and status "5" both show the status label and the forbid icon and
                // hide the check box; only the label text differs.
                setVis(viewHolder.efficacy, View.VISIBLE, viewHolder.mCheckBox, View.GONE, viewHolder.iv_forbid, View.VISIBLE);
                viewHolder.efficacy.setText("待上架");

            } else if (!Utility.isEmpty(goods.getGoodsStatus()) && goods.getGoodsStatus().equals("5")) {
                setVis(viewHolder.efficacy, View.VISIBLE, viewHolder.mCheckBox, View.GONE, viewHolder.iv_forbid, View.VISIBLE);
                viewHolder.efficacy.setText("已下架");
            } else {
                // The "已售罄" text is set on every other row, but the label is visible only when
                // isInvalid is "Y".
                viewHolder.efficacy.setText("已售罄");
                if (!Utility.isEmpty(goods.getIsInvalid()) && goods.getIsInvalid().equals("Y")) {
                    setVis(viewHolder.efficacy, View.VISIBLE, viewHolder.mCheckBox, View.GONE, viewHolder.iv_forbid, View.VISIBLE);
                } else {
                    // Only this branch shows the check box, so only these rows can be selected.
                    setVis(viewHolder.efficacy, View.GONE, viewHolder.mCheckBox, View.VISIBLE, viewHolder.iv_forbid, View.GONE);
                }
            }
            //必须清理监听
            viewHolder.mCheckBox.setOnCheckedChangeListener(null);
            // The checked state depends on whether the id is in map, not on the position, so a
            // selection follows its goods item when rows are recycled. Because the listener was
            // removed just above, this setChecked cannot fire the previous row's listener and
            // change the maps.
            if (map.get(goods.getId()) != null) {
                viewHolder.mCheckBox.setChecked(true);
            } else {
                viewHolder.mCheckBox.setChecked(false);
            }

            viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The goods are re-read from the list at the position captured when the row
                    // was bound.
                    GoodsVO goodsVO = list.get(RealPosition);
                    if (isChecked) {
                        // The two maps are updated together. Putting an id that is already there
                        // overwrites its entry, and removing an absent id does nothing.
                        chooseMap.put(goodsVO.getId(), goodsVO);
                        map.put(goodsVO.getId(), true);
                    } else {
                        chooseMap.remove(goodsVO.getId());
                        map.remove(goodsVO.getId());
                    }
                    if (listener != null) {
                        // The reported number is chooseMap's size. For example, checking two rows
                        // and then unchecking one reports 1.
                        listener.updateChooseNumber(chooseMap.size());//更新选中数量
                    }
                    // Every row is rebound so that all check boxes match the maps again.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated
     * ToolBoxGoodsListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends Holder {
        @BindView(R.id.tv_discount)
        TextView tv_discount;
        @BindView(R.id.commodity_name)
        TextView commodity_name;
        @BindView(R.id.commodity_price)
        TextView commodity_price;
        @BindView(R.id.tv_goods_code)
        TextView tv_goods_code;
        @BindView(R.id.tv_original_price)
        TextView tv_original_price;
        @BindView(R.id.my_saled_num)
        TextView my_saled_num;
        @BindView(R.id.all_saled_num)
        TextView all_saled_num;
        @BindView(R.id.tv_stock)
        TextView tv_stock;
        @BindView(R.id.tv_act)
        TextView tv_act;
        @BindView(R.id.efficacy)
        TextView efficacy;
        @BindView(R.id.commodity_img)
        ImageView commodity_img;
        @BindView(R.id.iv_top_icon)
        ImageView iv_top_icon;
        @BindView(R.id.mCheckBox)
        CheckBox mCheckBox;
        @BindView(R.id.iv_forbid)
        ImageView iv_forbid;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Whatever the parameter names say, each int value applies to the view just before it: the
     * first to the text view, the second to the check box and the third to the forbid icon.
     */
    private void setVis(TextView setVis1, int visibility, CheckBox check, int gone, ImageView forbid, int visible) {
        setVis1.setVisibility(visibility);
        check.setVisibility(gone);
        forbid.setVisibility(visible);
    }

}
