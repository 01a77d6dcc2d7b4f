/*
 * Lists the goods of an order for a StayPrivilegeDetailsActivity and lets the user lower each
 * item's current price through a small dialog. A new price is accepted only if it parses as a
 * decimal and is not above the item's original price. When the original price is unset, it is
 * first taken from the current price. An accepted price is written into the record and shown in
 * the row, and the activity recomputes its total. The context must be that activity, since the
 * constructor casts it.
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
import com.renbetix.stewardguide.activity.StayPrivilegeDetailsActivity;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class GiftCompileAdapter extends BaseAdapter {
    private Context context;
    private List<DetailVO> list;
    private StayPrivilegeDetailsActivity activity;

    public GiftCompileAdapter(Context context, List<DetailVO> list) {
        this.context = context;
        activity = (StayPrivilegeDetailsActivity) context;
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
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_replace_buy_order_listview, null);
            vh.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
            vh.commodity_size = (TextView) convertView.findViewById(R.id.commodity_size);
            vh.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
            vh.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number);
            vh.affirmOrChange = (TextView) convertView.findViewById(R.id.affirmOrChange);
            vh.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);
            vh.rl03 = (RelativeLayout) convertView.findViewById(R.id.rl03);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        DetailVO vo = list.get(position);
        // The rl03 section of the shared row layout is always hidden in this list.
        vh.rl03.setVisibility(View.GONE);

        // An item with no spec text shows a prompt to pick its attributes by editing.
        if (Utility.isEmpty(vo.getSpecInfo())) {
            vh.commodity_size.setText("请点击编辑选择商品属性");
        } else {
            vh.commodity_size.setText(vo.getSpecInfo());
        }

        vh.commodity_name.setText(vo.getGoodsName());
        vh.commodity_money.setText(vo.getPriceNow() + "");
        vh.commodity_number.setText("x" + vo.getQuantity());

        ImageLoader.getInstance().displayImage(vo.getGoodsPic(), vh.commodity_img);

        // A final copy of the holder lets the listener write the new price into this row's price
        // view.
        final ViewHolder holder = vh;
        vh.affirmOrChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is read from the list at tap time, so the dialog edits whatever item
                // is now at this position.
                creatDialog(list.get(position), holder.commodity_money);
            }
        });
        return convertView;
    }

    /**
     * Opens a price dialog for vo; on a valid entry it updates vo, the commodity_money view and
     * the activity's total, then closes.
     */
    public void creatDialog(final DetailVO vo, final TextView commodity_money) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_price, null);
        final Dialog dialog = new Dialog(activity);
        // The title bar is removed before the dialog is shown and its content set, since window
        // features must be requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        final ClearEditText mPrice = (ClearEditText) layout.findViewById(R.id.price);
        TextView submit = (TextView) layout.findViewById(R.id.submit);
        TextView minimum_money = (TextView) layout.findViewById(R.id.minimum_money);
        // The minimum-price label of the shared dialog layout is hidden here.
        minimum_money.setVisibility(View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = mPrice.getText().toString().trim();
                // The original price is filled only once, so it stays the cap: with a current
                // price of 100, a cut to 80 leaves the original at 100, and a later 90 is still
                // accepted.
                if (Utility.isEmpty(vo.getOriginalPrice())) {
                    vo.setOriginalPrice(vo.getPriceNow());
                }
                if (!Utility.isEmpty(str)) {
                    // Text that is not a decimal shows a toast and keeps the dialog open.
                    BigDecimal price;
                    try {
                        price = new BigDecimal(str);
                    } catch (NumberFormatException e) {
                        activity.showToast("请输入正确的价格");
                        return;
                    }
                    // A price equal to the original is accepted; e.g. 120 against an original of
                    // 100 shows a toast and keeps the dialog open.
                    if (price.compareTo(vo.getOriginalPrice()) <= 0) {
                        vo.setPriceNow(price);
                        commodity_money.setText(price + "");
                        // The total is recomputed only after setPriceNow so that it includes the
                        // new price.
                        activity.calculateAllPrice();
                        dialog.cancel();
                    } else {
                        activity.showToast("不能超过商品原价");
                    }
                } else {
                    activity.showToast("输入的价格不能为空喔");
                }
            }
        });
    }

    /**
     * Cached child views of one order row, kept as the row's tag.
     */
    class ViewHolder {
        private TextView commodity_name;
        private TextView commodity_number;
        private TextView commodity_money;
        private TextView commodity_size;
        private TextView affirmOrChange;
        private ImageView commodity_img;
        private RelativeLayout rl03;
    }
}
