/*
 * Backs a list of editable order lines in StayPrivilegeDetailsActivity: each row shows a product's
 * spec text, picture and quantity, and its minus, plus, number and delete controls change the
 * shared DetailVO list in place. After every quantity change or removal the adapter calls the
 * activity's calculateAllPrice so totals follow the list. The number field opens a dialog for
 * typing a quantity directly. Stock is read from getSum, and a missing or zero stock blocks
 * increases until a spec is chosen through the activity's getStandard.
 */
package com.renbetix.stewardguide.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.StayPrivilegeDetailsActivity;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class GiftCompileAdapter1 extends BaseAdapter {

    private Context context;
    private List<DetailVO> list;
    private StayPrivilegeDetailsActivity activity;


    public GiftCompileAdapter1(Context context, List<DetailVO> list) {
        this.context = context;
        // The context must be a StayPrivilegeDetailsActivity, or this cast throws
        // ClassCastException; the click handlers call its methods and fields.
        this.activity = (StayPrivilegeDetailsActivity) context;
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

        final ViewHolder holder;
        // Views are looked up once when a row is inflated and cached in a ViewHolder tag; recycled
        // rows reuse the holder and only rebind the data below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.item_replace_buy_order_listview1, null);
            holder.minus = (ImageView) convertView.findViewById(R.id.minus);
            holder.plus = (ImageView) convertView.findViewById(R.id.plus);
            holder.commodity_img = (ImageView) convertView
                    .findViewById(R.id.commodity_img);
            holder.pull_down = (ImageView) convertView.findViewById(R.id.pull_down);
            holder.delete = (TextView) convertView.findViewById(R.id.delete);
            holder.attribute = (TextView) convertView.findViewById(R.id.attribute);
            holder.commodity_number = (TextView) convertView
                    .findViewById(R.id.commodity_number01);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DetailVO bean = list.get(position);
        // An empty or null spec string shows a placeholder prompt instead.
        if (TextUtils.isEmpty(bean.getSpecInfo())) {
            holder.attribute.setText("未选择商品属性");
        } else {
            holder.attribute.setText(bean.getSpecInfo());
        }
        holder.commodity_number.setText(bean.getQuantity() + "");
        ImageLoader.getInstance().displayImage(bean.getGoodsPic(), holder.commodity_img);
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the item at the captured position on each click; only a quantity above
                // 1 is lowered, e.g. 3 becomes 2, while 1 shows a toast.
                DetailVO bean = list.get(position);
                if (bean.getQuantity() != null && Integer.parseInt(String.valueOf(bean.getQuantity())) > 1) {
                    // The num field is shared by every row's handlers in this adapter; it only
                    // carries the new value into setQuantity.
                    num = bean.getQuantity().subtract(new BigDecimal(1));
                    bean.setQuantity(num);
                    // Fare is the quantity times zero, so it is always set to 0.00, with scale 2
                    // and rounding mode 4 (half up).
                    bean.setFare(bean.getQuantity().multiply(BigDecimal.ZERO).setScale(2, 4));
                    activity.calculateAllPrice();
                    // The row text is updated directly instead of calling notifyDataSetChanged, so
                    // other rows are not rebound.
                    holder.commodity_number.setText(bean.getQuantity() + "");
                } else {
                    activity.showToast("亲!不能再少了哦");
                }
            }
        });
        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailVO bean = list.get(position);
                // An increase needs a positive stock in getSum; with quantity 4 and stock 5 the
                // quantity becomes 5, and at 5 the stock toast shows.
                if (!Utility.isEmpty(bean.getSum()) && bean.getSum().compareTo(BigDecimal.ZERO) > 0) {
                    if (bean.getQuantity() != null && bean.getQuantity().compareTo(bean.getSum()) < 0) {
                        num = bean.getQuantity().add(new BigDecimal(1));
                        bean.setQuantity(num);
                        bean.setFare(bean.getQuantity().multiply(BigDecimal.ZERO).setScale(2, 4));
                        activity.calculateAllPrice();
                        holder.commodity_number.setText(bean.getQuantity() + "");
                    } else {
                        activity.showToast("亲!不能超过库存哦");
                    }
                } else {
                    activity.showToast("请优先选择商品规格");
                }
            }
        });
        holder.pull_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailVO bean = list.get(position);
                // Spec selection is left to the activity, which receives the goods id, the item
                // and its row index.
                activity.getStandard(bean.getGoodsId(), bean, position);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position bound to this row; notifyDataSetChanged then rebinds all
                // rows so later clicks capture updated indices, and totals are recalculated after
                // the removal.
                list.remove(position);
                activity.calculateAllPrice();
                notifyDataSetChanged();
                // 判断购物车是否有商品
                if (list.size() == 0) {
                    activity.compile.setVisibility(View.GONE);
                    activity.affirm_modification.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.commodity_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailVO bean = list.get(position);
                compileNumDialog(bean, holder.commodity_number);
            }
        });
        return convertView;
    }

    private BigDecimal num;

    /**
     * 修改数量Dialog
     *
     * @param bean
     */
    public void compileNumDialog(final DetailVO bean, final TextView textView) {
        // Builds a title-less dialog around dialog_compile_number_old; requestWindowFeature must
        // run before show, and the content view is set on the window afterwards.
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_compile_number_old, null);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.getWindow().setContentView(relativeLayout);
        final EditText comment = (EditText) relativeLayout.findViewById(R.id.comment);
        TextView submit = (TextView) relativeLayout.findViewById(R.id.submit);
        // Pre-fills the current quantity and puts the cursor at the end.
        comment.setText(bean.getQuantity() + "");
        comment.setSelection(comment.getText().length());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts input only when 0 < value <= stock, e.g. with stock 5 the value 5 is
                // stored and 6 gets the stock toast; 0 gets the too-few toast, and a negative
                // value matches no branch and leaves the quantity unchanged.
                if (!Utility.isEmpty(bean.getSum())) {
                    if (!Utility.isEmpty(comment.getText().toString().trim())) {
                        BigDecimal input = new BigDecimal(comment.getText().toString().trim());
                        if (input.compareTo(BigDecimal.ZERO) > 0 && input.compareTo(bean.getSum()) <= 0) {
                            bean.setQuantity(input);
                            bean.setFare(bean.getQuantity().multiply(BigDecimal.ZERO).setScale(2, 4));
                            activity.calculateAllPrice();
                            textView.setText(bean.getQuantity() + "");
                        } else if (input.compareTo(BigDecimal.ZERO) == 0) {
                            activity.showToast("亲!不能再少了哦");
                        } else if (input.compareTo(bean.getSum()) > 0) {
                            activity.showToast("亲!不能超过库存哦");
                        }
                    } else {
                        activity.showToast("输入的数量必须大于0喔");
                    }
                } else {
                    activity.showToast("请优先选择商品规格");
                }
                // The dialog closes after every submit, whether or not the value was accepted.
                dialog.dismiss();
            }
        });
    }

    class ViewHolder {
        private TextView delete;
        private ImageView minus, plus, commodity_img, pull_down;
        private TextView attribute, commodity_number;
    }

}
