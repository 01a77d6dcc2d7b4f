/*
 * Shows a RecyclerView of goods with one of two row layouts and tracks a multi-selection of goods
 * by id. The layout is chosen once for the whole list from the model code passed in. Both holder
 * types are filled through the shared fillView, and the off-sale row adds a forbid icon and a
 * button that opens the product release screen with the goods id, code and name. Selection lives
 * in two maps keyed by goods id: ticking or clearing a box updates both, reports the chosen count
 * to the listener and redraws every row, and each bind restores the box from the maps.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.activity.ReleasePrudectActivity;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.OrderSearchGoodsListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsListManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Selected goods in the order they were ticked; its size is the count sent to the listener,
     * and it is updated together with map on every check change.
     */
    public Map<String, GoodsVO> chooseMap = new LinkedHashMap<>();
    /**
     * Maps goods id to true for each selected row; only presence is read, to restore the checkbox
     * when a row is rebound.
     */
    public Map<String, Boolean> map = new HashMap<>();
    private Context context;
    private List<GoodsVO> list;
    private OnItemClickListener mListener;
    private String goodsModelCode;
    private StartGoodsListEntity params;
    private OrderSearchGoodsListener listener;
    private int STYLE_TYPE_ONE = 1;
    private int STYLE_TYPE_TWO = 2;
    /**
     * Set only when the context is a BaseActivity; otherwise tapping the replenish button does
     * nothing.
     */
    private BaseActivity activity;

    public GoodsListManageAdapter(Context context, List<GoodsVO> list, String goodsModelCode, StartGoodsListEntity params, OrderSearchGoodsListener listener) {
        this.context = context;
        this.list = list;
        this.goodsModelCode = goodsModelCode;
        this.params = params;
        this.listener = listener;
        if(context instanceof BaseActivity){
            activity = (BaseActivity)context;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends only on the model code and not on the position, so every row uses the
        // same layout; "OFF_PUB" selects the off-sale row with the replenish controls.
        if (goodsModelCode.equals("OFF_PUB")) {
            return this.STYLE_TYPE_TWO;
        }
        return this.STYLE_TYPE_ONE;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two values returned by getItemViewType map one-to-one to the two holder classes.
        if (viewType == STYLE_TYPE_ONE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_manage, null);
            return new ViewHolder(v);
        }
        if (viewType == STYLE_TYPE_TWO) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_manage_sold, null);
            return new ViewHolderSold(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mListener != null) {
            // Attached only when an item listener is registered; the position is captured at bind
            // time, and the goods is looked up from the list when the row is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsVO vo = list.get(position);
                    mListener.onItemClick(position, vo);
                }
            });
        }

        // Both holder types expose the same views under the same names, so they share fillView;
        // only the off-sale holder gets the extra publish handling below.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            fillView(list.get(position),
                    viewHolder.commodity_name,
                    viewHolder.tv_goods_code,
                    viewHolder.tv_stock,
                    viewHolder.commodity_price,
                    viewHolder.tv_original_price,
                    viewHolder.tv_act,
                    viewHolder.tv_discount,
                    viewHolder.commodity_img,
                    viewHolder.iv_top_icon,
                    viewHolder.efficacy,
                    viewHolder.mCheckBox,
                    position);
        } else if (holder instanceof ViewHolderSold) {
            final ViewHolderSold viewHolderSold = (ViewHolderSold) holder;
            final GoodsVO vo = list.get(position);
            fillView(vo,
                    viewHolderSold.commodity_name,
                    viewHolderSold.tv_goods_code,
                    viewHolderSold.tv_stock,
                    viewHolderSold.commodity_price,
                    viewHolderSold.tv_original_price,
                    viewHolderSold.tv_act,
                    viewHolderSold.tv_discount,
                    viewHolderSold.commodity_img,
                    viewHolderSold.iv_top_icon,
                    viewHolderSold.efficacy,
                    viewHolderSold.mCheckBox,
                    position);
            //不可发布时显示补图入口和禁止图标
            if (Utility.isNotEmpty(vo.getCanPublish()) && vo.getCanPublish().equals("Y")) {
                viewHolderSold.mRelativeLayout_replenish.setVisibility(View.GONE);
                viewHolderSold.iv_forbid.setVisibility(View.GONE);
            } else {
                viewHolderSold.mRelativeLayout_replenish.setVisibility(View.VISIBLE);
                viewHolderSold.iv_forbid.setVisibility(View.VISIBLE);
            }
            //补图上架
            viewHolderSold.tv_replenish_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the goods id, code and name as extras to ReleasePrudectActivity.
                    if (activity != null) {
                        GoodsVO vo = list.get(position);
                        Intent intent = new Intent(activity, ReleasePrudectActivity.class);
                        intent.putExtra("goodsId", vo.getId());
                        intent.putExtra("code", vo.getGoodsCode());
                        intent.putExtra("name", vo.getGoodsName());
                        activity.startActivity(intent, activity);
                    }
                }
            });
        }

    }

    /**
     * Fills the views common to both row layouts from one GoodsVO and wires the selection
     * checkbox. Each view's visibility is set in both branches because holders are recycled and
     * would otherwise keep the previous row's state.
     */
    private void fillView(GoodsVO vo,
                          TextView commodity_name,
                          TextView tv_goods_code,
                          TextView tv_stock,
                          TextView commodity_price,
                          TextView tv_original_price,
                          TextView tv_act,
                          TextView tv_discount,
                          ImageView commodity_img,
                          ImageView iv_top_icon,
                          TextView efficacy,
                          CheckBox mCheckBox,
                          final int position) {
        // Only the exact value "Y" shows the top icon; any other value or an empty one hides it.
        if (Utility.isNotEmpty(vo.getIsTop()) && vo.getIsTop().equals("Y")) {
            iv_top_icon.setVisibility(View.VISIBLE);
        } else {
            iv_top_icon.setVisibility(View.GONE);
        }
        commodity_name.setText(vo.getGoodsName() + "");
        tv_goods_code.setText("款号：" + vo.getGoodsCode());
        // An empty stock value shows "不限" after the label instead of a number.
        tv_stock.setText("库存：" + (Utility.isNotEmpty(vo.getGoodsStock()) ? vo.getGoodsStock() : "不限"));
        // Only a positive activity price switches to the promotional layout. For example, an
        // actPrice of 0 falls to the else branch and shows currentPrice, with the discount and
        // activity views hidden.
        if (!Utility.isEmpty(vo.getActPrice()) && vo.getActPrice().compareTo(BigDecimal.ZERO) > 0) {
            commodity_price.setText(vo.getActPrice() + "");
            tv_original_price.setText("原价：" + vo.getCurrentPrice());
            // setFlags replaces the paint's existing flags, so anti-aliasing is added again next
            // to the strike-through.
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price.getPaint().setAntiAlias(true);//抗锯齿

            tv_act.setVisibility(View.VISIBLE);
            tv_discount.setVisibility(View.VISIBLE);//折扣
            // The discount is shown as its raw value followed by "折".
            tv_discount.setText(vo.getDiscount() + "折");
        } else {
            commodity_price.setText(vo.getCurrentPrice() + "");
            // Cleared so that a recycled row from a promoted item does not keep its old original
            // price text.
            tv_original_price.setText("");

            tv_act.setVisibility(View.GONE);
            tv_discount.setVisibility(View.GONE);//折扣
        }
        ImageUtils.setImageUrl(vo.getSmallPic(), commodity_img, R.mipmap.default_small);

        // Status "3" and "5" take precedence over the invalid flag, which shows 已售罄.
        if (!Utility.isEmpty(vo.getGoodsStatus()) && vo.getGoodsStatus().equals("3")) {
            efficacy.setVisibility(View.VISIBLE);
            efficacy.setText("待上架");
        } else if (!Utility.isEmpty(vo.getGoodsStatus()) && vo.getGoodsStatus().equals("5")) {
            efficacy.setVisibility(View.VISIBLE);
            efficacy.setText("已下架");
        } else if (!Utility.isEmpty(vo.getIsInvalid()) && vo.getIsInvalid().equals("Y")) {
            efficacy.setVisibility(View.VISIBLE);
            efficacy.setText("已售罄");
        } else {
            efficacy.setVisibility(View.GONE);
        }

        //无参数、选择类型为6或商品不可发布时隐藏勾选框
        if (params == null || "6".equals(params.getChooseGoods())
                || (!Utility.isEmpty(vo.getCanPublish()) && !vo.getCanPublish().equals("Y"))) {
            // The publish test needs a non-empty flag. So with params set and chooseGoods not "6",
            // a null or empty canPublish leaves the box visible, and only a non-empty value other
            // than "Y" hides it.
            mCheckBox.setVisibility(View.GONE);
        } else {
            mCheckBox.setVisibility(View.VISIBLE);
        }
        // Detached before setChecked so that restoring the saved state on a recycled row cannot
        // fire the previous row's listener and change the selection maps.
        mCheckBox.setOnCheckedChangeListener(null);
        // Presence of the id in map is the only selection state; the checkbox's own state is not
        // carried across rebinds.
        if (map.get(vo.getId()) != null) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured when this row was bound.
                GoodsVO vo = list.get(position);
                if (isChecked) {
                    // Ticking an id that is already present overwrites the same entry, so neither
                    // map gains duplicates and chooseMap keeps its original order.
                    chooseMap.put(vo.getId(), vo);
                    map.put(vo.getId(), true);
                } else {
                    chooseMap.remove(vo.getId());
                    map.remove(vo.getId());
                }
                if (listener != null) {
                    listener.updateChooseNumber(chooseMap.size());
                }
                // Rebinds every row so that all checkboxes reflect the maps again.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * mListener is held as a raw type, so the GoodsVO passed from onBindViewHolder reaches
     * onItemClick unchecked.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    /**
     * Holder for the ordinary row; ButterKnife.bind fills its fields through its view binding, so
     * the field names must match the ids that binding looks up.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView commodity_name;
        TextView commodity_price;
        TextView tv_original_price;
        TextView tv_stock;
        TextView tv_goods_code;
        TextView efficacy;
        TextView tv_act;
        TextView tv_discount;
        ImageView commodity_img;
        ImageView iv_top_icon;
        CheckBox mCheckBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Off-sale row holder: the same views as ViewHolder plus the forbid icon, the replenish
     * container and its button.
     */
    class ViewHolderSold extends RecyclerView.ViewHolder {
        TextView commodity_name;
        TextView commodity_price;
        TextView tv_original_price;
        TextView tv_stock;
        TextView tv_goods_code;
        TextView efficacy;
        TextView tv_act;
        TextView tv_discount;
        ImageView commodity_img;
        ImageView iv_forbid;
        ImageView iv_top_icon;
        CheckBox mCheckBox;
        RelativeLayout mRelativeLayout_replenish;
        TextView tv_replenish_pic;

        public ViewHolderSold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
