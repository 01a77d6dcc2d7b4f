/*
 * Shows a bottom dialog with one non-cyclic wheel whose options come from the entity passed to
 * show. The wheel adapter is created empty and refilled on every show, then the wheel is set to
 * the entry matching the entity's current value. Confirm writes the label at the wheel position
 * back into the entity and asks the listener to refresh the page.
 */
package com.renbetix.stewardguide.customer.utils;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.listener.CustomerOptionAffirmListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.wheelview.ArrayWheelAdapter;
import com.renbetix.stewardguide.system.wheelview.WheelView;

/**
 * Desc:代客户拓展-单选滚轮
 */

public class CustomerSingleUtils {
    private Dialog dialog;
    private BaseActivity activity;
    private WheelView mWheelView;
    private ArrayWheelAdapter wheelViewAdapter;
    private CustomerFileNameOrValueEntity entity;
    private CustomerOptionAffirmListener affirmListener;
    public CustomerSingleUtils(BaseActivity activity,CustomerOptionAffirmListener affirmListener){
        this.activity=activity;
        this.affirmListener=affirmListener;
        customerSingle();
        // customerSingle runs first because setAdapter configures the wheel it looks up.
        setAdapter();
    }

    public void customerSingle(){
        View view= LayoutInflater.from(activity).inflate(R.layout.dialog_customer_single,null);
        dialog = DialogUtils.createDialogBase(activity, view, Gravity.BOTTOM, 0, false);
        TextView tv_cancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_affirm= (TextView) view.findViewById(R.id.tv_affirm);
        mWheelView= (WheelView) view.findViewById(R.id.mWheelView);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entity is set only by show, so confirm does nothing before the first show. It
                // reads the same array the wheel was filled with.
                if (entity!=null){
                    entity.setValue(entity.getArray()[mWheelView.getCurrentItem()]);
                    affirmListener.upDatePage();
                    dialog.dismiss();
                }
            }
        });
    }

    private void setAdapter(){
        mWheelView.setCyclic(false);
        // Starts with no options; show supplies them from each entity.
        wheelViewAdapter=new ArrayWheelAdapter<>(activity,new String[]{});
        wheelViewAdapter.setTextColor(ContextCompat.getColor(activity, R.color.color00));
        wheelViewAdapter.setTextSize(19);
        mWheelView.setViewAdapter(wheelViewAdapter);
    }

    public void show(CustomerFileNameOrValueEntity entity){
        this.entity=entity;
        // Refilling on every show lets one dialog serve entities with different option arrays.
        wheelViewAdapter.upDateData(entity.getArray());
        String[] arrays=entity.getArray();
        int selectItem = 0;
        if (!Utility.isEmpty(entity.getValue())){//预加载数据
            for (int i = 0; i < arrays.length; i++) {
                // For the constellation key, a stored value only needs to occur inside an option
                // label; other keys need an exact match. The first match wins, and no match leaves
                // the wheel at position 0.
                if (entity.getKey().equals("constellation")){
                    if (arrays[i].indexOf(entity.getValue())!=-1) {
                        selectItem = i;
                        break;
                    }
                }else {
                    if (arrays[i].equals(entity.getValue())) {
                        selectItem = i;
                        break;
                    }
                }

            }
        }
        mWheelView.setCurrentItem(selectItem);
        dialog.show();
    }
}
