/*
 * Lists the user's stores for a ListView, each row showing an image, name, composed address and
 * phone, with edit and promote actions. getView reuses recycled rows through a ViewHolder stored
 * as the view tag, and rebinds text, image and both click handlers on every call. Edit opens
 * CompileStoreActivity with the store id, but only when LoginInfoSaveUtils grants the BJDP
 * permission. Promote requests store info through Api.storeInfo, and the result goes to the
 * listener given to the constructor. The context must be a BaseActivity for that call's cast.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.entity.ApplyStoreRecordVO;
import com.renbetix.stewardguide.my.activity.CompileStoreActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.AppPermission;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

/**
 * 实体店我的店铺列表适配器
 */
public class MyStoreListAdapter extends BaseAdapter {
    /**
     * Rows index straight into this list, and getCount reads its size on every call.
     */
    private List<ApplyStoreRecordVO> list;
    private Context context;
    private NetWorkListener listener;

    public MyStoreListAdapter(Context context, List<ApplyStoreRecordVO> list,NetWorkListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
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
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use inflates the row and caches its lookups; recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_store_list, null);
            holder = new ViewHolder();
            holder.iv_store_img = (ImageView) convertView.findViewById(R.id.iv_store_img);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tv_store_address = (TextView) convertView.findViewById(R.id.tv_store_address);
            holder.tv_store_phone = (TextView) convertView.findViewById(R.id.tv_store_phone);
            holder.tv_store_compile = (TextView) convertView.findViewById(R.id.tv_store_compile);
            holder.tv_store_push = (TextView) convertView.findViewById(R.id.tv_store_push);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        ApplyStoreRecordVO vo = list.get(position);
        holder.tv_store_name.setText(vo.getStoreName());
        // Province, city and area are added only when non-empty, and the street address is always
        // appended; for example, "A", empty, "C" and "D" give "ACD".
        holder.tv_store_address.setText((!Utility.isEmpty(vo.getProvince()) ? vo.getProvince() : "")
                + (!Utility.isEmpty(vo.getCity()) ? vo.getCity() : "")
                + (!Utility.isEmpty(vo.getArea()) ? vo.getArea() : "") + vo.getAddress());
        holder.tv_store_phone.setText(vo.getPhoneNo());
        ImageUtils.setImageUrl(vo.getStoreImage(), holder.iv_store_img, R.mipmap.default_small);
        // Handlers are replaced on every call, so a recycled row acts on the position it currently
        // shows.
        holder.tv_store_compile.setOnClickListener(new View.OnClickListener() { //编辑
            @Override
            public void onClick(View v) {
                // When the check fails, this handler does nothing further.
                if (LoginInfoSaveUtils.checkMakePermission(context, AppPermission.BJDP.toString())) {
                    /*跳转编辑界面*/
                    ApplyStoreRecordVO dto = list.get(position);
                    Intent intent = new Intent(context, CompileStoreActivity.class);
                    intent.putExtra("storeId", dto.getStoreId());
                    context.startActivity(intent);
                }


            }
        });
        holder.tv_store_push.setOnClickListener(new View.OnClickListener() {//推广店铺
            @Override
            public void onClick(View v) {
                /*请求店铺信息*/
                ApplyStoreRecordVO dto = list.get(position);
                // The cast requires the adapter's context to be a BaseActivity.
                Api.storeInfo(listener, (BaseActivity) context, dto.getStoreId());



            }
        });


        return convertView;
    }

    class ViewHolder {
        ImageView iv_store_img;
        TextView tv_store_name;
        TextView tv_store_address;
        TextView tv_store_phone;
        TextView tv_store_compile;
        TextView tv_store_push;
    }
}
