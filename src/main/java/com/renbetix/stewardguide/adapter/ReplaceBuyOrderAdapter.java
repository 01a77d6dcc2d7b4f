/*
 * Binds each cart entry of a pre-order to a list row that shows its name, spec, price, quantity
 * and image, plus a choice between free shipping and the item's freight charge. getView fills
 * recycled rows through a ViewHolder. It attaches click handlers that write the shipping choice or
 * a new price back into the shared list entry and then ask the owning activity to recompute the
 * order total. Every handler does nothing unless the activity's click flag is true. creatDialog
 * collects a replacement unit price and refuses any value below the entry's lowest price.
 */
package com.renbetix.stewardguide.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.activity.CreateBeforehandOrderActivity;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

/**
 * The list is kept by reference and its entries are changed in place, so the activity that passed
 * it in sees every edit made here.
 */
public class ReplaceBuyOrderAdapter extends BaseAdapter {
    private Context context;
    private CreateBeforehandOrderActivity activity;
    private List<TGoodsCartEntity> list;

    /**
     * The context must be a CreateBeforehandOrderActivity, or the cast throws ClassCastException;
     * the adapter relies on that activity for the click flag, totals and toasts.
     */
    public ReplaceBuyOrderAdapter(Context context, List<TGoodsCartEntity> list) {
        this.context = context;
        activity = (CreateBeforehandOrderActivity) context;
        this.list = list;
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
        final ViewHolder vh;
        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_replace_buy_order_listview, null);


            vh.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);//商品名称
            vh.commodity_size = (TextView) convertView.findViewById(R.id.commodity_size);//商品规格
            vh.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);//商品价钱
            vh.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number);//商品数量
            vh.affirmOrChange = (TextView) convertView.findViewById(R.id.affirmOrChange);//修改价格

            vh.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);//商品图片

            vh.rl01 = (RelativeLayout) convertView.findViewById(R.id.rl01);//全单包邮布局
            vh.rl03 = (RelativeLayout) convertView.findViewById(R.id.rl03);//单品运费布局

            vh.postage = (TextView) convertView.findViewById(R.id.postage);//包邮按钮
            vh.freight = (TextView) convertView.findViewById(R.id.freight);//指定运费模板的按钮


            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final TGoodsCartEntity bean = list.get(position);


        if (Utility.isEmpty(bean.getSpecInfo())) {
            vh.commodity_size.setText("请点击编辑选择商品属性");
        } else {
            vh.commodity_size.setText(bean.getSpecInfo());
        }

        vh.freight.setText("运费" + bean.getFare() + "元");


        // An empty or "1" fare type means the freight option is the current choice, so its button
        // is disabled and the free-shipping button stays clickable; any other value, such as "0",
        // reverses that. The disabled button therefore marks the current choice.
        if (Utility.isEmpty(bean.getGuideFareType()) || bean.getGuideFareType().equals("1")) {

            vh.freight.setEnabled(false);
            vh.postage.setEnabled(true);

        } else {
            vh.postage.setEnabled(false);
            vh.freight.setEnabled(true);
        }


        // The single-item freight row is shown only for a fare above zero; compareTo ignores
        // scale, so a fare of 0.00 hides it.
        if (bean.getFare().compareTo(BigDecimal.ZERO) > 0) {
            vh.rl03.setVisibility(View.VISIBLE);
        } else {
            vh.rl03.setVisibility(View.GONE);
        }

        vh.commodity_name.setText(bean.getGoodsName());//商品名称

        vh.commodity_money.setText(bean.getCurrentPrice() + "");

        vh.commodity_number.setText("x" + bean.getQuantity());//商品数量

        ImageLoader.getInstance().displayImage(bean.getPicOne(), vh.commodity_img);


        // Listeners are set again on every bind, so a recycled row acts on the position it now
        // shows rather than the one it was first built for.
        vh.freight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Choosing freight stores "1", swaps which button is enabled and recomputes the
                // total from the updated entry.
                if (activity.click) {
                    list.get(position).setGuideFareType("1");

                    vh.freight.setEnabled(false);
                    vh.postage.setEnabled(true);

                    activity.calculateAllPrice();

                }
            }
        });

        vh.postage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activity.click) {
                    // Choosing free shipping stores "0", the mirror of the freight handler above.
                    list.get(position).setGuideFareType("0");

                    vh.freight.setEnabled(true);
                    vh.postage.setEnabled(false);

                    activity.calculateAllPrice();
                }
            }
        });

        vh.affirmOrChange.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (activity.click) {
                    // The price TextView is passed in so the dialog can update this row directly,
                    // without refreshing the whole list.
                    creatDialog(list.get(position), vh.commodity_money);
                }
            }
        });

        return convertView;

    }

    class ViewHolder {
        private TextView commodity_name;
        private TextView commodity_size;
        private TextView commodity_money;
        private TextView commodity_number;
        private TextView affirmOrChange;
        private ImageView commodity_img;
        private RelativeLayout rl01;
        private RelativeLayout rl03;
        private TextView postage;
        private TextView freight;
    }


    /**
     * Shows a title-less price dialog for one entry, with its content view set after show().
     */
    public void creatDialog(final TGoodsCartEntity vo, final TextView commodity_money) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_price, null);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.getWindow().setContentView(layout);

        final ClearEditText mPrice = (ClearEditText) layout.findViewById(R.id.price);
        TextView submit = (TextView) layout.findViewById(R.id.submit);

        TextView minimum_money = (TextView) layout.findViewById(R.id.minimum_money);

        minimum_money.setText("注:此商品最低售价为 ¥" + vo.getLowestPrice());

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input, or text that is not a decimal, is ignored and the dialog stays
                // open.
                if (!Utility.isEmpty(mPrice.getText().toString().trim())) {

                    BigDecimal price;
                    try {
                        price = new BigDecimal(mPrice.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // compareTo ignores scale, so with a lowest price of 10.00 an input of 10 is
                    // accepted, while 9.99 shows a toast and keeps the dialog open.
                    if (price.compareTo(vo.getLowestPrice()) >= 0) {
                        // The price is stored before calculateAllPrice so the new total includes
                        // it; the row text is then refreshed from the entry.
                        vo.setCurrentPrice(price);
                        activity.calculateAllPrice();
                        commodity_money.setText(vo.getCurrentPrice() + "");

                        dialog.cancel();
                    } else {
                        activity.showToast("输入的价格不能少于最低价格喔");
                    }
                }
            }
        });
    }
}
