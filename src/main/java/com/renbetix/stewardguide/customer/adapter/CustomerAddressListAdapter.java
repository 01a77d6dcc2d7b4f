/*
 * Lets the user pick one address from a list and returns it to the hosting screen. The map records
 * the selected address id. Checking a box clears the map, stores that row's id and rebinds every
 * row, so only that box stays checked. When the context is a CustomerAddressListActivity, the
 * chosen address is also set as that activity's result with ORDER_ADD_ADDRESS_RESULT and the
 * screen is closed. Unchecking a box leaves the map unchanged.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.activity.CustomerAddressListActivity;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerAddressListAdapter extends BaseAdapter {

    private Context context;
    private List<CustomerAddressListEntity> list;
    /**
     * Set only when the constructor's context is a CustomerAddressListActivity; otherwise it stays
     * null and a selection returns no result.
     */
    private CustomerAddressListActivity customerAddressListActivity;
    // 用来控制CheckBox的选中状况
    public Map<String, Boolean> map = new HashMap<>();

    public CustomerAddressListAdapter(Context context, List<CustomerAddressListEntity> list ) {
        this.context = context;
        this.list = list;
        if (context instanceof CustomerAddressListActivity){
            customerAddressListActivity = (CustomerAddressListActivity) context;
        }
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_customer_address_list,
                    null);
            holder.mCheckBox = convertView.findViewById(R.id.mCheckBox);
            holder.tv_customer_name = convertView.findViewById(R.id.tv_customer_name);
            holder.tv_phone_no = convertView.findViewById(R.id.tv_phone_no);
            holder.tv_address = convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomerAddressListEntity customerAddressListEntity = list.get(position);
        holder.tv_customer_name.setText(customerAddressListEntity.getName());
        holder.tv_phone_no.setText(Utility.isNotEmpty(customerAddressListEntity.getPhoneNo()) ? customerAddressListEntity.getPhoneNo() : "");
        holder.tv_address.setText(customerAddressListEntity.getProvinceId() + (Utility.isNotEmpty(customerAddressListEntity.getCityId()) ? customerAddressListEntity.getCityId() : "") + customerAddressListEntity.getArea() + customerAddressListEntity.getAddress());

        //先清除一次LisTener事件，否则存在多选一的情况
        holder.mCheckBox.setOnCheckedChangeListener(null);
        // The checked state comes from the map and not from the recycled CheckBox, which may still
        // show another row's state.
        if (map.get(customerAddressListEntity.getId())!=null){
            holder.mCheckBox.setChecked(true);
        }else{
            holder.mCheckBox.setChecked(false);
        }
        //通过复选框修改map中的数值
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The address is read from the list using the position captured when this row
                    // was bound.
                    CustomerAddressListEntity customerAddressListEntity1 = list.get(position);
                    map.clear();//先清空
                    map.put(customerAddressListEntity1.getId(), isChecked);
                    // The rebinds this triggers do not re-enter this callback, because each bind
                    // removes the listener before calling setChecked.
                    notifyDataSetChanged();//然后全部更新，这样只有一个被check

                    //选中的地址作为结果返回
                    Intent intent = new Intent();
                    // Without a CustomerAddressListActivity host, the selection updates only the
                    // map and nothing is returned.
                    if( customerAddressListActivity!= null){
                        intent.putExtra("address",customerAddressListEntity1);
                        // setResult is called before closeActivity so the result is already in
                        // place when the screen closes.
                        customerAddressListActivity.setResult(Urls.ORDER_ADD_ADDRESS_RESULT,intent);
                        customerAddressListActivity.closeActivity();
                    }
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        private CheckBox mCheckBox;
        private TextView tv_customer_name;
        private TextView tv_phone_no;
        private TextView tv_address;
    }

}
