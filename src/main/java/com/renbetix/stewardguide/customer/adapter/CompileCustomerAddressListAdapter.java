/*
 * Lists a customer's saved addresses with a delete and an edit action on each row. Delete removes
 * nothing here: it opens a confirmation dialog through DialogUtils and hands it the row position
 * and the supplied listener, so the caller decides what a confirm does. Edit starts
 * AddCustomerAddressActivity with pageStatus COMPILE_CUSTOMER_ADDRESS. It also passes the address
 * entity and a TFocusCustomerVO that carries only the customer id and cid.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.activity.AddCustomerAddressActivity;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class CompileCustomerAddressListAdapter extends BaseAdapter {

  private Context context;
  private List<CustomerAddressListEntity> list;
  private OnAffirmOrCancelListener listener;

  public CompileCustomerAddressListAdapter(Context context, List<CustomerAddressListEntity> list, OnAffirmOrCancelListener listener) {
    this.context = context;
    this.list = list;
    this.listener= listener;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int position) {
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    ViewHolder holder;
    // A row is inflated only when no recycled view is offered; its five views are then cached in a
    // ViewHolder tag for reuse.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = View.inflate(context, R.layout.item_compile_customer_address_list,
              null);
      holder.tv_customer_name = convertView.findViewById(R.id.tv_customer_name);
      holder.tv_phone_no = convertView.findViewById(R.id.tv_phone_no);
      holder.tv_address = convertView.findViewById(R.id.tv_address);
      holder.tv_delete = convertView.findViewById(R.id.tv_delete);
      holder.tv_compile = convertView.findViewById(R.id.tv_compile);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    CustomerAddressListEntity customerAddressListEntity = list.get(position);
    holder.tv_customer_name.setText(customerAddressListEntity.getName());
    // When Utility.isNotEmpty rejects the phone number, the row shows an empty string instead.
    holder.tv_phone_no.setText(Utility.isNotEmpty(customerAddressListEntity.getPhoneNo()) ? customerAddressListEntity.getPhoneNo() : "");
    // Joins province, city, area and detail address with no separators; only the city is checked,
    // and it is replaced by an empty string when Utility.isNotEmpty rejects it.
    holder.tv_address.setText(customerAddressListEntity.getProvinceId() + (Utility.isNotEmpty(customerAddressListEntity.getCityId()) ? customerAddressListEntity.getCityId() : "") + customerAddressListEntity.getArea() + customerAddressListEntity.getAddress());
    // Both listeners are set again on every bind, so a recycled row's buttons act on the position
    // it currently shows.
    holder.tv_delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      // With no listener supplied, tapping delete shows no dialog and does nothing.
      if (listener!=null){
        // The position is passed as a string so the listener can tell which row the confirmation
        // refers to.
        DialogUtils.hintCancel(context, "确认删除收货地址？", "", "取消", "删除", position + "", listener);
      }
      }
    });

    holder.tv_compile.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The entity is read from the list when the tap happens, using the position captured at
        // bind time.
        CustomerAddressListEntity mContent = list.get(position);
        // Only the two id fields are copied into the new customer object; all its other fields
        // keep their defaults.
        TFocusCustomerVO customerVO=new TFocusCustomerVO();
        customerVO.setCustomerId(mContent.getCustomerId());
        customerVO.setCid(mContent.getCid());
        Intent intent = new Intent(context, AddCustomerAddressActivity.class);
        intent.putExtra("pageStatus",Urls.COMPILE_CUSTOMER_ADDRESS);
        intent.putExtra("addressEntity",mContent);
        intent.putExtra("customer",customerVO);
        context.startActivity(intent);
      }
    });

    return convertView;
  }

  class ViewHolder {
    private TextView tv_customer_name;
    private TextView tv_phone_no;
    private TextView tv_address;
    private TextView tv_delete;
    private TextView tv_compile;
  }
}
