/*
 * Lists the DetailVO goods of an order inside StayPrivilegeDetailsActivity and lets the user edit
 * each line. The user can switch between the two fare options and change the price through a
 * dialog. Each edit writes into the DetailVO held in the shared list and then calls the activity's
 * calculateAllPrice, so the activity recomputes totals from the same objects this adapter shows.
 * The activity's enabled flag decides whether the price-change button appears.
 */
package com.renbetix.stewardguide.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.activity.StayPrivilegeDetailsActivity;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class StayPrivilegeDetailsAdapter extends BaseAdapter {
    private List<DetailVO> list;
    private Context context;
    /**
     * Holds the entry of the most recent getView call; the listeners read list.get(position)
     * instead, so they act on their own row.
     */
    private DetailVO bean;
    private StayPrivilegeDetailsActivity activity;
    public StayPrivilegeDetailsAdapter(Context context, List<DetailVO> list) {
        this.context=context;
        this.list = list;
        // The context is cast to the activity, so this adapter can only be built from
        // StayPrivilegeDetailsActivity; any other context throws ClassCastException.
        this.activity = (StayPrivilegeDetailsActivity) context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder vh;
        bean=list.get(position);
        if(convertView==null){
            vh=new ViewHolder();
            convertView=View.inflate(context,R.layout.item_stay_privilege_details_listview,null);
            vh.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
            vh.standard = (TextView) convertView.findViewById(R.id.standard);
            vh.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
            vh.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number);
            vh.affirmOrChange = (TextView) convertView.findViewById(R.id.affirmOrChange);
            vh.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);
            vh.rl01=(RelativeLayout)convertView.findViewById(R.id.rl01);
            vh.postage=(TextView)convertView.findViewById(R.id.postage);
            vh.freight=(TextView)convertView.findViewById(R.id.freight);
            vh.rl03=(RelativeLayout)convertView.findViewById(R.id.rl03);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        vh.commodity_name.setText(bean.getGoodsName());
        if(activity.enabled){
            vh.affirmOrChange.setVisibility(View.VISIBLE);
        }else{
            vh.affirmOrChange.setVisibility(View.GONE);
        }
        vh.standard.setText(bean.getSpecInfo());
        vh.freight.setText("运费"+bean.getFare()+"元");
        // The disabled view marks the current choice. A non-empty type other than "1" disables
        // postage, while "1" or an empty type disables freight. This matches the click handlers
        // below: freight sets "1" and postage sets "0".
        if(!Utility.isEmpty(bean.getGuideFareType())&&!bean.getGuideFareType().equals("1")){
            vh.postage.setEnabled(false);
            vh.freight.setEnabled(true);
        }else{
            vh.freight.setEnabled(false);
            vh.postage.setEnabled(true);
        }
        // The fare row shows only when the fare is above zero, e.g. 0.00 hides it and 8 shows it.
        // getFare must not be null for compareTo.
        if(bean.getFare().compareTo(BigDecimal.ZERO)>0){
            vh.rl03.setVisibility(View.VISIBLE);
        }else{
            vh.rl03.setVisibility(View.GONE);
        }
        vh.commodity_money.setText(""+bean.getPriceNow());
        vh.commodity_number.setText("x"+bean.getQuantity());
        ImageLoader.getInstance().displayImage(bean.getGoodsPic(),vh.commodity_img);
        // Listeners are replaced on every bind and capture this call's position and holder, so a
        // recycled row acts on the entry it now shows.
        vh.freight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list entry is written before calculateAllPrice so that the activity's total
                // sees the new fare choice.
                list.get(position).setGuideFareType("1");
                activity.calculateAllPrice();
                vh.freight.setEnabled(false);
                vh.postage.setEnabled(true);
            }
        });
        vh.postage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.get(position).setGuideFareType("0");
                activity.calculateAllPrice();
                vh.freight.setEnabled(true);
                vh.postage.setEnabled(false);
            }
        });
        vh.affirmOrChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creatDialog(list.get(position),vh.commodity_money);
            }
        });
        return convertView;
    }
    /**
     * Accepts only a non-blank price not below the lowest price. Text that is not a decimal is
     * ignored, like blank text.
     */
    public void creatDialog(final DetailVO vo, final TextView commodity_money) {
        // Builds the dialog from its own layout; dialog_price must hold the price, submit and
        // minimum_money views.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_price, null);
        final Dialog dialog = new android.support.v7.app.AlertDialog.Builder(activity).create();
        // The dialog is shown before setContentView, which then replaces the AlertDialog's default
        // content once its window exists.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        final ClearEditText mPrice = (ClearEditText) layout.findViewById(R.id.price);
        TextView submit = (TextView) layout.findViewById(R.id.submit);
        TextView minimum_money=(TextView)layout.findViewById(R.id.minimum_money);
        minimum_money.setText("注:此商品最低售价为 ¥"+vo.getLowestPrice());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utility.isEmpty(mPrice.getText().toString().trim())){
                    BigDecimal price;
                    try{
                        price=new BigDecimal(mPrice.getText().toString().trim());
                    }catch(NumberFormatException e){
                        return;
                    }
                    // compareTo ignores scale, so with a lowest price of 9.90 an entry of 9.9 or
                    // 9.900 is accepted. An entry of 9.5 shows a toast and keeps the dialog open.
                    if(price.compareTo(vo.getLowestPrice())>=0){
                        vo.setPriceNow(price);
                        activity.calculateAllPrice();
                        // The value is stored as typed, so 10.00 shows as 10.00 in the row; the
                        // dialog only closes on an accepted price.
                        commodity_money.setText(""+vo.getPriceNow());
                        dialog.cancel();
                    }else{
                        activity.showToast("输入的价格不能少于最低价格喔");

                    }
                }
            }
        });
        mPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard come up for the price
                // field when it is tapped.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        });
    }
    class ViewHolder{
        private TextView commodity_name;
        private TextView standard;
        private TextView commodity_money;
        private TextView commodity_number;
        private TextView affirmOrChange;
        private ImageView commodity_img;
        private RelativeLayout rl01;
        private RelativeLayout rl03;
        private TextView postage;
        private TextView freight;
    }
    }
