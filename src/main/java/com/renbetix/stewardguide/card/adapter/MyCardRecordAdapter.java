/*
 * Binds recharge order records into rows showing the customer's avatar, customer and card names,
 * order time, credited total and bonus part. The context passed in is kept only for loading the
 * avatar image through ImageUtils.
 */
package com.renbetix.stewardguide.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.MyCardOrderEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;

public class MyCardRecordAdapter extends BaseRecyclerAdapter<MyCardOrderEntity> {

  /**
   * Used only to load avatars in onBind.
   */
  private  Context context;

  public MyCardRecordAdapter(Context context){
      this.context = context;
  }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_card_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, MyCardOrderEntity entity) {
        ViewHolder viewHolder = ((ViewHolder)holder);
        // The credited total is the order amount plus the given amount, added as BigDecimal
        // values. For example, 100 and 20 show "+ 120".
        viewHolder.tv_pay_amount.setText("+ " + entity.getOrderAmount().add(entity.getGivenAmount()));
        // Shows the bonus part on its own line, since the line above already includes it in the
        // total.
        viewHolder.tv_give.setText("含赠送 " + entity.getGivenAmount());
        // Joins the customer name and card name with a hyphen, for example "Name-CardName".
        viewHolder.tv_customer_name.setText(entity.getName() + "-" + entity.getCardName());
        viewHolder.tv_time.setText(TimeUtil.getCardRecordOrderTime(entity.getOrderTime()));
        // Passes the default avatar mipmap and 8f to ImageUtils.setImageUrlCir along with the
        // avatar URL and the target view.
        ImageUtils.setImageUrlCir(context,entity.getAvatar(),viewHolder.iv_photo,R.mipmap.customer_default_avatar,8f);

    }

    class ViewHolder extends BaseRecyclerAdapter.Holder{

        ImageView iv_photo;
        TextView tv_customer_name;
        TextView tv_time;
        TextView tv_pay_amount;
        TextView tv_give;

        public ViewHolder(View view) {
            super(view);
            iv_photo = (ImageView)view.findViewById(R.id.iv_photo);
            tv_customer_name = (TextView) view.findViewById(R.id.tv_customer_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_pay_amount = (TextView) view.findViewById(R.id.tv_pay_amount);
            tv_give = (TextView) view.findViewById(R.id.tv_give);
        }
    }
}
