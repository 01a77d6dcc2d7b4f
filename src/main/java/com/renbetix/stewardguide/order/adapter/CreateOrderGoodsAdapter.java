/*
 * Binds each CreateOrderEntity to a row that shows its picture, its name and code with a discount
 * tag, its current price, a struck-through original price, a discount label and a nested list of
 * spec and quantity lines drawn by InventoryAdapter. Each inflated row builds its nested adapter
 * once, and every bind points that adapter at the current entity's spec list. A click on a nested
 * row calls the host CreateOrderActivity's showSpecDialog with the outer position, and a long
 * click opens DialogUtils.deleteOrModify. The activity field is set only when the context is a
 * CreateOrderActivity, and these callbacks dereference it.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.SpecInfoVo;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.views.OrderDiscountTagTextView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 功能描述：开单商品列表
 */
public class CreateOrderGoodsAdapter extends BaseAdapter{

    private List<CreateOrderEntity> list;
    private Context context;
    /**
     * Stays null unless the context passed in is a CreateOrderActivity, yet the nested list's
     * click handlers call it.
     */
    private CreateOrderActivity activity;


    public CreateOrderGoodsAdapter(Context context, List<CreateOrderEntity> list) {
        this.context = context;
        this.list = list;
        if(context instanceof CreateOrderActivity){
            activity = (CreateOrderActivity) context;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        CreateOrderEntity entity = list.get(position);
        if(null == convertView){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_create_order_goods,null);
            holder.goods_pic = (ImageView) view.findViewById(R.id.goods_pic);
            holder.tv_goods_name = (OrderDiscountTagTextView) view.findViewById(R.id.tv_goods_name);
            holder.tv_current_price = (TextView) view.findViewById(R.id.tv_current_price);
            holder.tv_original_price = (TextView)view.findViewById(R.id.tv_original_price);
            holder.tv_discount = (TextView) view.findViewById(R.id.tv_discount);
            holder.mListView = (ListViewForScrollView)view.findViewById(R.id.mListView);
            holder.tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            holder.tv_discount.setAlpha(0.4f);
            // The child adapter is created from whichever entity first fills this row; the setList
            // call further down replaces its data on every bind, so a recycled row shows the
            // current entity's specs.
            holder.childAdapter = setAdapter(context,holder.mListView,entity.getSpecInfoVoList(),entity.getSpecHeader());

            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        ImageUtils.setImageUrl(entity.getSmallPic(),holder.goods_pic, R.mipmap.default_small);
        //"1":促销, "2":会员折扣
        String discountType = "";
        // getDiscountType is called without a null check; any value other than "1" or "2" leaves
        // the tag text empty.
        if(entity.getDiscountType().equals("1")){
            //促销标签
            discountType = "促销";
        }else if(entity.getDiscountType().equals("2")){
            //会员标签
            discountType = "会员折扣";
        }
        holder.tv_goods_name.setContentAndTag(entity.getGoodsName()+" "+entity.getGoodsCode(),discountType,entity.getDiscountType());
        holder.tv_current_price.setText(entity.getCurrentPrice()+"");
        holder.tv_original_price.setText("¥"+entity.getOriginalPrice());
        // setFlags replaces the whole flag set, so anti-aliasing is passed in together with
        // strike-through or it would be lost.
        holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中横线
        holder.tv_original_price.getPaint().setAntiAlias(true);//抗锯齿

        // The label shows only when a discount exists and is below ten, for example 8.5 gives
        // "8.5折"; a value of 10 or more counts as full price and hides it.
        if(!Utility.isEmpty(entity.getCurrentDiscount()) && entity.getCurrentDiscount().compareTo(BigDecimal.TEN) < 0){
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setText(entity.getCurrentDiscount()+"折");
        }else{
            holder.tv_discount.setVisibility(View.GONE);
        }

        // The spec hint view is shown only when the entity has no spec lines; otherwise the nested
        // list takes its place.
        if(entity.getSpecInfoVoList().size()>0){
            holder.tv_spec.setVisibility(View.GONE);
        }else{
            holder.tv_spec.setVisibility(View.VISIBLE);
        }
        holder.childAdapter.setList(entity.getSpecInfoVoList(),entity.getSpecHeader());
        // Listeners are set again on every bind so that they capture this row's current position;
        // the inner position is ignored, so any nested row opens the dialog for the whole goods
        // item.
        holder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                activity.showSpecDialog(position);
            }
        });
        holder.mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position3, long id) {
                // The entity is read from the list again when the click happens rather than taken
                // from the bind.
                CreateOrderEntity entity = list.get(position);
                DialogUtils.deleteOrModify(activity,position,activity,entity);
                return true;
            }
        });
        return view;
    }

    /**
     * 设置规格列表适配器
     */
    private InventoryAdapter setAdapter(Context context, ListView mListView, List<SpecInfoVo> list, String[] specHeader) {
        // Style "1" makes InventoryAdapter inflate the item_select_spec layout; the adapter is
        // attached here once per row.
        InventoryAdapter adapter = new InventoryAdapter(context,list,specHeader,"1");
        mListView.setAdapter(adapter);
        return adapter;
    }


    class ViewHolder{
        private ImageView goods_pic;
        private OrderDiscountTagTextView tv_goods_name;
        private TextView tv_current_price;
        private TextView tv_original_price;
        private TextView tv_discount;
        private ListViewForScrollView mListView;
        private InventoryAdapter childAdapter;
        private TextView tv_spec;
    }
}
