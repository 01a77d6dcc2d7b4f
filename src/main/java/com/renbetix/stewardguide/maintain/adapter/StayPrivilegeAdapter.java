/*
 * Binds each order line item (a DetailVO) into a reused list row, filling in its name, spec,
 * original price with quantity, current price, code, image and discount text. The order-level
 * OrderInfoVO decides whether the refund area appears at all. Each item's return count then sets
 * the returned-count label and whether the refund button is enabled. Rows are inflated from the
 * layout id given to the constructor and cached through a ViewHolder stored as the view's tag.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.OnRefundListener;
import com.renbetix.stewardguide.order.entity.DetailVO;
import com.renbetix.stewardguide.order.entity.OrderInfoVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.List;

public class StayPrivilegeAdapter extends BaseAdapter {
  private Context context;
  private List<DetailVO> list;
  /**
   * Holder of the row most recently bound; getView reassigns it on every call, so it only has
   * meaning within one getView pass.
   */
  private ViewHolder vh;
  /**
   * Layout inflated for each new row; it must contain every id looked up in getView.
   */
  private int resource;
  private OrderInfoVO orderInfoVO;
  private OnRefundListener onRefundListener;

  public StayPrivilegeAdapter(Context context, List<DetailVO> list, int resource, OrderInfoVO orderInfoVO,OnRefundListener onRefundListener) {
    super();
    this.context = context;
    this.list = list;
    this.orderInfoVO = orderInfoVO;
    this.resource = resource;
    this.onRefundListener = onRefundListener;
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
  public View getView(int position, View convertView, ViewGroup parent) {
    // Inflation and id lookups happen only for a fresh row; recycled rows reuse the holder saved
    // in the tag below.
    if (convertView == null) {
      vh = new ViewHolder();
      convertView = View.inflate(context, resource, null);
      vh.commodity_name = convertView.findViewById(R.id.commodity_name);
      vh.standard = convertView.findViewById(R.id.standard);
      vh.commodity_money = convertView.findViewById(R.id.commodity_money);
      vh.commodity_number = convertView.findViewById(R.id.commodity_number);
      vh.commodity_code = convertView.findViewById(R.id.commodity_code);
      vh.commodity_img = convertView.findViewById(R.id.commodity_img);
      vh.rl_btn = convertView.findViewById(R.id.rl_btn);
      vh.rl_all_money = convertView.findViewById(R.id.rl_all_money);
      vh.rl_refund = convertView.findViewById(R.id.rl_refund);
      vh.tv_refund_number = convertView.findViewById(R.id.tv_refund_number);
      vh.tv_refund_btn = convertView.findViewById(R.id.tv_refund_btn);
      vh.tv_discount = convertView.findViewById(R.id.tv_discount);
      convertView.setTag(vh);
    }
    vh = (ViewHolder) convertView.getTag();

    DetailVO vo = list.get(position);

    // With no order info, the refund area's visibility is left as inflated, or as this recycled
    // row last set it.
    if(orderInfoVO != null){
      String orderStatus = orderInfoVO.getOrderStatus();
      // Only order statuses 2, 3 and 4 show the refund area; any other or empty status hides it.
      if (!Utility.isEmpty(orderStatus) && (orderStatus.equals("2") || orderStatus.equals("3") || orderStatus.equals("4")))
      {
        vh.rl_refund.setVisibility(View.VISIBLE);
        // The returned-count label shows only for a positive count, so 2 returned puts 2 in the
        // text, while zero or absent hides the label.
        if(!Utility.isEmpty(vo.getReturnNum()) && vo.getReturnNum().compareTo(BigDecimal.ZERO) > 0){
          vh.tv_refund_number.setText("已退" + vo.getReturnNum() + "件");
          vh.tv_refund_number.setVisibility(View.VISIBLE);
        }else{
          vh.tv_refund_number.setVisibility(View.GONE);
        }

        // The button is disabled once returns reach the ordered quantity: quantity 3 with 3
        // returned disables it, but 1 returned keeps it enabled.
        if(!Utility.isEmpty(vo.getReturnNum()) && vo.getReturnNum().compareTo(vo.getQuantity())>=0){
          vh.tv_refund_btn.setEnabled(false);
        }else {
          vh.tv_refund_btn.setEnabled(true);
        }
      }else{
        vh.rl_refund.setVisibility(View.GONE);
      }
    }

    // The discount is compared by its string form, so only text exactly 10 counts as no discount;
    // an absent discount also shows no discount.
    if(!Utility.isEmpty(vo.getDiscount()) && !vo.getDiscount().toString().equals("10")) {
      vh.tv_discount.setText("折扣"+vo.getDiscount()+"折");
    }else{
      vh.tv_discount.setText("无折扣");
    }

    vh.commodity_name.setText(vo.getGoodsName());
    vh.standard.setText(vo.getSpecInfo());
    vh.commodity_money.setText("¥" + vo.getOriginalPrice() + "  x" + vo.getQuantity());
    vh.commodity_number.setText("" + vo.getPriceNow());
    vh.commodity_code.setText("" + vo.getGoodsCode());
    // The per-row button and total-money areas of the shared layout stay hidden in this list.
    vh.rl_btn.setVisibility(View.GONE);
    vh.rl_all_money.setVisibility(View.GONE);
    ImageUtils.setImageUrl(vo.getGoodsPic(), vh.commodity_img,R.mipmap.default_small);

    vh.tv_refund_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    });

    return convertView;
  }


  class ViewHolder {
    private TextView commodity_name, standard, commodity_money, commodity_number, commodity_code,
                     tv_refund_number,tv_refund_btn,tv_discount;
    private ImageView commodity_img;
    private RelativeLayout rl_btn, rl_all_money,rl_refund;
  }

}
