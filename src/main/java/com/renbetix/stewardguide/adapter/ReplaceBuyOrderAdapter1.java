/*
 * Binds editable cart entries of a pre-order to list rows with quantity steppers, a spec picker, a
 * delete action and a tap-to-edit quantity. Each handler reads and writes the shared list entry
 * for its position. It then calls back into the owning activity to recompute totals, show toasts,
 * pick specs or close the screen. Stepper and dialog changes keep the quantity between 1 and the
 * stock held in the entry's sum field, and the quantity dialog also rebuilds the fare from the
 * per-unit fare. Unlike the other adapter, these handlers do not check the activity's click flag.
 */
package com.renbetix.stewardguide.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.CreateBeforehandOrderActivity;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class ReplaceBuyOrderAdapter1 extends BaseAdapter {
    private Context context;
    private CreateBeforehandOrderActivity activity;
    private List<TGoodsCartEntity> list;
    /**
     * Position of the expanded row, or -1 when no row is expanded; ViewHolder.onCheckedChanged
     * toggles it.
     */
    private int expandPosition = -1;
    /**
     * Scratch value for the quantity a stepper just computed; all rows share it, and it is only
     * read right after being set.
     */
    private BigDecimal num;

    /**
     * The context must be a CreateBeforehandOrderActivity, or the cast throws ClassCastException.
     */
    public ReplaceBuyOrderAdapter1(Context context, List<TGoodsCartEntity> list) {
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
        if (convertView == null) {
            // The holder records the position of the row it was first created for; that value is
            // not changed when the view is later reused for another position.
            vh = new ViewHolder(position);
            convertView = View.inflate(context, R.layout.item_replace_buy_order_listview1, null);

            vh.minus = (ImageView) convertView.findViewById(R.id.minus);//减
            vh.plus = (ImageView) convertView.findViewById(R.id.plus);//加

            vh.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);//产品图片

            vh.pull_down = (ImageView) convertView.findViewById(R.id.pull_down);//选择商品属性
            vh.delete = (TextView) convertView.findViewById(R.id.delete);//删除

            vh.attribute = (TextView) convertView.findViewById(R.id.attribute);//规格
            vh.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number01);//数量

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final TGoodsCartEntity bean = list.get(position);


        if (Utility.isEmpty(bean.getSpecInfo())) {
            vh.attribute.setText("未选择商品属性");
        } else {
            vh.attribute.setText(bean.getSpecInfo());
        }

        vh.commodity_number.setText(bean.getQuantity() + "");

        // Backslashes in the picture path become forward slashes; a null path is passed on to the
        // loader as null.
        String replace = null;

        if (bean.getPicOne() != null) {
            replace = bean.getPicOne().replace("\\", "/");

        }
        ImageLoader.getInstance().displayImage(replace, vh.commodity_img);


        // Handlers are registered again on each bind, so they act on this bind's position and
        // holder.
        vh.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                TGoodsCartEntity bean = list.get(position);

                // Decrements only above 1, so 3 becomes 2; at 1, or with no quantity, a toast is
                // shown and the entry is left unchanged.
                if (bean.getQuantity() != null && Integer.parseInt(String.valueOf(bean.getQuantity())) > 1) {


                    num = bean.getQuantity().subtract(new BigDecimal(1));
                    bean.setQuantity(num);

                    vh.commodity_number.setText(bean.getQuantity() + "");

                    activity.calculateAllPrice();

                } else {

                    activity.showToast("亲,不能再少了哦");

                }
            }
        });

        vh.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TGoodsCartEntity bean = list.get(position);


                // Without a stock value the quantity cannot be raised, so the user is asked to
                // pick a spec first.
                if (Utility.isEmpty(bean.getSum()) || bean.getSum().equals("0")) {
                    activity.showToast("请优先选择商品规格");
                    return;
                }

                // Increments only while below stock: with stock 5, a quantity of 4 becomes 5, and
                // a further tap shows the stock-limit toast.
                if (!Utility.isEmpty(bean.getQuantity()) && bean.getQuantity().compareTo(bean.getSum()) < 0) {


                    num = bean.getQuantity().add(new BigDecimal(1));

                    bean.setQuantity(num);

                    vh.commodity_number.setText(bean.getQuantity() + "");

                    activity.calculateAllPrice();

                } else {

                    activity.showToast("亲,不能超过库存哦");
                }


            }
        });

        vh.pull_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TGoodsCartEntity bean = list.get(position);
                // Spec selection is handed to the activity with the entry and its position, so the
                // activity can update this row.
                activity.getOrderCommodity(bean.getGoodsId(), bean, position);
            }
        });

        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured at bind time; the list is then refreshed so the
                // remaining rows rebind to their new positions.
                list.remove(position);
                notifyDataSetChanged();
                // Removing the last entry closes the screen instead of recalculating an empty
                // order.
                if (list.size() == 0) {
                    activity.closeActivity();
                } else {
                    activity.calculateAllPrice();
                }


            }
        });

        vh.commodity_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TGoodsCartEntity bean = list.get(position);
                compileNumDialog(bean, vh.commodity_number);

            }
        });

        return convertView;

    }

    /**
     * Also serves as a checked-change listener tied to the position it stores.
     */
    class ViewHolder implements CompoundButton.OnCheckedChangeListener {

        private ImageView pull_down;

        private ImageView minus;
        private ImageView plus;

        private int position;
        private TextView delete;
        private TextView attribute;
        private TextView commodity_number;
        private ImageView commodity_img;


        public ViewHolder(int position) {

            this.position = position;

        }

        /**
         * Tapping the expanded row collapses it by resetting to -1, tapping any other row expands
         * that one instead, and the list is redrawn either way.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (expandPosition == position) {

                expandPosition = -1;

            } else {

                expandPosition = position;

            }

            notifyDataSetChanged();
        }
    }


    /**
     * Opens a title-less dialog for typing a quantity, prefilled with the current one and with the
     * cursor placed at the end.
     */
    public void compileNumDialog(final TGoodsCartEntity bean, final TextView textView) {

        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_compile_number_old, null);
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.getWindow().setContentView(layout);


        final EditText comment = (EditText) layout.findViewById(R.id.comment);

        TextView submit = (TextView) layout.findViewById(R.id.submit);

        comment.setText(bean.getQuantity() + "");

        comment.setSelection(comment.getText().length());

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An entry without stock is rejected with a toast before the input is read.
                if (!Utility.isEmpty(bean.getSum())) {

                    if (!Utility.isEmpty(comment.getText().toString().trim())) {

                        BigDecimal quantity = new BigDecimal(comment.getText().toString().trim());
                        // Accepts 1 up to stock inclusive; for example, with stock 5 an input of 5
                        // is accepted and 6 is rejected.
                        if (quantity.compareTo(BigDecimal.ZERO) > 0 && quantity.compareTo(bean.getSum()) <= 0) {

                            BigDecimal dFare;

                            // A missing fare counts as zero, so the comparison below has a value
                            // to work with.
                            if (bean.getFare() == null) {
                                dFare = BigDecimal.ZERO;
                            } else {
                                dFare = bean.getFare();
                            }

                            bean.setQuantity(quantity);

                            BigDecimal fare;

                            // The fare is rebuilt from the per-unit fare only when the entry
                            // already had a positive fare. For example, a per-unit fare of 3.5 and
                            // a quantity of 3 give 10.50 at two decimals, rounded half up; a zero
                            // fare stays zero.
                            if (dFare.compareTo(BigDecimal.ZERO) > 0) {
                                fare = bean.getFarePre();
                            } else {
                                fare = BigDecimal.ZERO;
                            }
                            bean.setFare(bean.getQuantity().multiply(fare).setScale(2, BigDecimal.ROUND_HALF_UP));

                            activity.calculateAllPrice();

                            textView.setText(bean.getQuantity() + "");
                        } else {

                            // Zero and over-stock input each get a toast; a negative amount
                            // matches neither check and simply closes the dialog.
                            if (quantity.compareTo(BigDecimal.ZERO) == 0) {

                                activity.showToast("亲,不能再少了哦");
                            } else if (quantity.compareTo(bean.getSum()) > 0) {

                                activity.showToast("亲,不能超过库存哦");
                            }

                        }
                    } else {
                        activity.showToast("输入的数量必须大于0喔");
                    }

                } else {
                    activity.showToast("请优先选择商品规格");
                }

                // The dialog closes after every submit that reaches this point, including rejected
                // input, so the user must reopen it to try again.
                dialog.dismiss();
            }
        });

    }

}
