/*
 * Shows a bottom dialog with two non-cyclic wheels, one for a day type and one for a time slot,
 * which edits the value of a CustomerFileNameOrValueEntity. show preselects both wheels from the
 * entity's current value. Confirm writes the two labels joined by "-" back into that entity and
 * asks the listener to refresh the page.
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
 * Desc:代客户拓展-日期类型与时段双滚轮选择
 */

public class CustomerSecondLevelUtils {
    private Dialog dialog;
    private BaseActivity activity;
    private WheelView mWheelView_week,mWheelView_time;
    private ArrayWheelAdapter wheelViewAdapter,wheelViewTimeAdapter;
    private CustomerFileNameOrValueEntity entity;
    /**
     * Wheel positions index these arrays directly: show maps stored labels to positions, and
     * confirm maps positions back to labels.
     */
    private String arrayWeek[]={"工作日","周末","节假日"};
    private String arrayTime[]={"早上","中午","下午","晚上"};
    private CustomerOptionAffirmListener affirmListener;
    public CustomerSecondLevelUtils(BaseActivity activity,CustomerOptionAffirmListener affirmListener){
        this.activity=activity;
        this.affirmListener=affirmListener;
        // customerSecondLevel must run first because the adapter setters use the wheels it looks
        // up.
        customerSecondLevel();
        setWeekAdapter();
        setTimeAdapter();
    }

    public void customerSecondLevel(){
        View view= LayoutInflater.from(activity).inflate(R.layout.dialog_customer_second_level,null);
        dialog = DialogUtils.createDialogBase(activity, view, Gravity.BOTTOM, 0, false);
        TextView tv_cancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_affirm= (TextView) view.findViewById(R.id.tv_affirm);
        mWheelView_week= (WheelView) view.findViewById(R.id.mWheelView_week);
        mWheelView_time= (WheelView) view.findViewById(R.id.mWheelView_time);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entity is set only by show, so confirm does nothing before the first show.
                if (entity!=null){
                    // Stores, for example, week position 1 and time position 3 as "周末-晚上", the
                    // format that show splits apart again.
                    entity.setValue(arrayWeek[mWheelView_week.getCurrentItem()]+"-"+arrayTime[mWheelView_time.getCurrentItem()]);
                    affirmListener.upDatePage();
                    dialog.dismiss();
                }
            }
        });
    }

    private void setWeekAdapter(){
        mWheelView_week.setCyclic(false);
        wheelViewAdapter=new ArrayWheelAdapter<>(activity,arrayWeek);
        wheelViewAdapter.setTextColor(ContextCompat.getColor(activity, R.color.color00));
        wheelViewAdapter.setTextSize(19);
        mWheelView_week.setViewAdapter(wheelViewAdapter);
    }

    private void setTimeAdapter(){
        mWheelView_time.setCyclic(false);
        wheelViewTimeAdapter=new ArrayWheelAdapter<>(activity,arrayTime);
        wheelViewTimeAdapter.setTextColor(ContextCompat.getColor(activity, R.color.color00));
        wheelViewTimeAdapter.setTextSize(19);
        mWheelView_time.setViewAdapter(wheelViewTimeAdapter);
    }

    /**
     * entity must not be null because its value is read at once; it is kept for the confirm
     * handler.
     */
    public void show(CustomerFileNameOrValueEntity entity){
        this.entity=entity;
        int selectItem1 = 0,selectItem2=0;
        if (!Utility.isEmpty(entity.getValue())){//预加载数据
            // Only a value that splits into exactly two parts is parsed. "周末-晚上" selects positions
            // 1 and 3, and any part not found in its array leaves that wheel at 0.
            String[] week_time=entity.getValue().split("-");
            if (week_time.length==2){
                for (int i = 0; i < arrayWeek.length; i++) {
                    if (arrayWeek[i].equals(week_time[0])) {
                        selectItem1 = i;
                        break;
                    }
                }
                for (int i = 0; i < arrayTime.length; i++) {
                    if (arrayTime[i].equals(week_time[1])) {
                        selectItem2 = i;
                        break;
                    }
                }
            }
        }
        mWheelView_week.setCurrentItem(selectItem1);
        mWheelView_time.setCurrentItem(selectItem2);
        dialog.show();
    }
}
