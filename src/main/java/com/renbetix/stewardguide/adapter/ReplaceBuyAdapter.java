/*
 * Lists cart goods for a buy-on-behalf screen in a layout chosen by the caller, with a checkbox
 * per row and a date header where the add time changes. Ticked rows are stored by position in the
 * public maps choose_map (the entities) and map (the checked state) for the hosting
 * ReplaceBuyActivity to read. Only goods whose invalid flag is "N" can be selected. Ticking any
 * other row shows a toast and rebinds the list, which puts its checkbox back to unchecked.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.ReplaceBuyActivity;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplaceBuyAdapter extends BaseAdapter {
    private Context context;
    private List<TGoodsCartEntity> list;
    private  int expandPosition=-1;
    /**
     * Layout resource inflated for every row; it must contain all the view ids looked up in
     * getView.
     */
    private int resource;
    /**
     * Position → selected goods entry. It is kept in step with map by the checkbox listener.
     */
    public Map<Integer,TGoodsCartEntity> choose_map=new HashMap<>();
    public Map<Integer,Boolean> map=new HashMap<>();
    private ReplaceBuyActivity activity;
    public ReplaceBuyAdapter(Context context, List<TGoodsCartEntity> list, int resource) {
        super();
        this.context=context;
        this.list=list;
        this.resource=resource;
        // The context must be a ReplaceBuyActivity, or this cast throws; the cast gives the
        // checkbox listener its toast helper.
        activity=(ReplaceBuyActivity)context;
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
        final int index = position;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context,resource, null);
            vh.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
            vh.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
            vh.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number);
            vh.time=(TextView) convertView.findViewById(R.id.time);
            vh.brand=(TextView) convertView.findViewById(R.id.brand);
            vh.end=(TextView)convertView.findViewById(R.id.end);
            vh.checkbox=(CheckBox)convertView.findViewById(R.id.checkbox);
            vh.commodity_img=(ImageView) convertView.findViewById(R.id.commodity_img);
            vh.efficacy=(ImageView) convertView.findViewById(R.id.efficacy);
            vh.rl01=(RelativeLayout)convertView.findViewById(R.id.rl01);
            vh.rl02=(RelativeLayout)convertView.findViewById(R.id.rl02);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        final TGoodsCartEntity bean = list.get(position);
        String time=null;
        if(bean.getAddTime()!=null){
            time=bean.getAddTime();
        }
        vh.commodity_name.setText(bean.getGoodsName());
        vh.commodity_money.setText("" + bean.getCurrentPrice());
        // The quantity text is still set but never shown, because the view is hidden on every
        // bind.
        vh.commodity_number.setVisibility(View.GONE);
        vh.commodity_number.setText("x" + bean.getQuantity());
        vh.time.setText(time);
        if(!Utility.isEmpty(bean.getBrandName())){
            vh.brand.setText(bean.getBrandName());
            vh.brand.setVisibility(View.VISIBLE);
        }else{
            vh.brand.setVisibility(View.GONE);
        }
        // A "Y" flag shows the invalid badge; any other value clears the image with resource 0, so
        // a recycled row does not keep a badge from an earlier item.
        if(!Utility.isEmpty(bean.getIsInvalid())&&bean.getIsInvalid().equals("Y")){
            vh.efficacy.setImageResource(R.mipmap.efficacy);
        }else{
            vh.efficacy.setImageResource(0);
        }
        ImageLoader.getInstance().displayImage(bean.getPicOne(), vh.commodity_img);
        // Detached before setChecked so that restoring the saved state of a recycled row does not
        // fire the previous row's listener.
        vh.checkbox.setOnCheckedChangeListener(null);
        if(map.get(index)!=null){
            vh.checkbox.setChecked(true);
        }else{
            vh.checkbox.setChecked(false);
        }
        //监听checkbox
        vh.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TGoodsCartEntity bean=list.get(position);
                // Selection is recorded only when the flag is exactly "N"; an empty, missing or
                // "Y" flag all count as invalid.
                if(!Utility.isEmpty(bean.getIsInvalid())&&bean.getIsInvalid().equals("N")){
                    if(isChecked){
                        choose_map.put(position,list.get(position));
                        map.put(position,true);
                    }else{
                        choose_map.remove(position);
                        map.remove(position);
                    }
                }else{
                    activity.showToast("该件商品已失效，请重新选择");
                    // The row was never added to map, so rebinding redraws its checkbox as
                    // unchecked and undoes the tap.
                    notifyDataSetChanged();
                }
            }
        });
        // The date header shows on row 0, on rows with no add time, and wherever the add time
        // differs from the previous row. For example, times T1, T1, T2 give headers on rows 0 and
        // 2 only.
        if(position>0&&time!=null){
            if(!time.equals(list.get(position-1).getAddTime())){
                expandPosition=position;
            }else{
                expandPosition=-1;
            }
            if(expandPosition==position){
                vh.rl01.setVisibility(View.VISIBLE);
            }else{
                vh.rl01.setVisibility(View.GONE);
            }
        }else{
            vh.rl01.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder{
        private TextView commodity_name,commodity_money,commodity_number,time,brand,end;
        private ImageView commodity_img,efficacy;
        private CheckBox checkbox;
        private RelativeLayout rl01,rl02;
    }
}
