/*
 * Builds and shows a bottom-anchored dialog for choosing a goods item's specifications. It fills
 * in the item's name, price, image, stock and spec text, then shows up to three attribute rows.
 * Each row gets a FlowLayout filled with one TextView tag per value. After a row's last tag is
 * added, the OnFlowLayoutClickListener receives that row, the spec and stock views, the tag
 * matching the preselected value, and the shared list of all three FlowLayouts. The confirm button
 * passes the dialog to the OnAffirmListener.
 */
package com.renbetix.stewardguide.system.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.listener.OnAffirmListener;
import com.renbetix.stewardguide.listener.OnFlowLayoutClickListener;
import com.renbetix.stewardguide.views.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格公用类
 */

public class StandardUtils {

    /**
     * 规格代码(弹框+按钮事件回调)
     * @param activity
     * @param entity
     * @param inventory
     * @param names
     * @param values
     * @param flowLayoutClickListener
     * @param affirmListener
     */
    public static void attribute(BaseActivity activity, GoodsDetailVO entity, String inventory, List<String> names, List<List<String>> values,OnFlowLayoutClickListener flowLayoutClickListener,OnAffirmListener affirmListener,String[] valueName){
        // The list is filled with all three FlowLayouts before any setStandard call, so every
        // listener callback can reach the sibling rows.
        List<FlowLayout> flowLayouts = new ArrayList<>();
        //转换xml
        LayoutInflater inflater = LayoutInflater.from(activity);
        RelativeLayout linearLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_choose_standard, null);
        //创建dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.Theme_Light_Dialog);
        final Dialog dialog = builder.create();
        //底部弹出
        Window window = dialog.getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT width together make the dialog a
        // full-width sheet anchored at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        //弹出动画
        window.setWindowAnimations(R.style.dialogStyle);
        //设置无边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置宽高
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度充满屏幕
        int i = MeasureWidthUtils.measureHeight(activity);
        // The height is three fifths of the measured height, using integer division. For example,
        // 1920 gives 1920*3/5 = 1152.
        layoutParams.height = i * 3 / 5;
        window.setAttributes(layoutParams);
        dialog.getWindow().setContentView(linearLayout);
        dialog.show();
        // The content view is set again after show(). AlertDialog installs its own content when it
        // is first shown, which can replace a layout set earlier.
        dialog.getWindow().setContentView(linearLayout);
        ImageView iv_item = (ImageView) linearLayout.findViewById(R.id.commodity);//商品图片
        TextView tv_name = (TextView) linearLayout.findViewById(R.id.commodity_name);//商品名
        TextView tv_money = (TextView) linearLayout.findViewById(R.id.commodity_money);//商品金额
        TextView tv_kucun = (TextView) linearLayout.findViewById(R.id.inventory);//库存
        TextView tv1 = (TextView) linearLayout.findViewById(R.id.tv);
        TextView affirm = (TextView) linearLayout.findViewById(R.id.affirm);//确定

        TextView attri01 = (TextView) linearLayout.findViewById(R.id.attribute01);
        TextView attri02 = (TextView) linearLayout.findViewById(R.id.attribute02);
        TextView attri03 = (TextView) linearLayout.findViewById(R.id.attribute03);
        RelativeLayout rl01 = (RelativeLayout) linearLayout.findViewById(R.id.rl04);
        RelativeLayout rl02 = (RelativeLayout) linearLayout.findViewById(R.id.rl05);
        RelativeLayout rl03 = (RelativeLayout) linearLayout.findViewById(R.id.rl06);
        FlowLayout flowLayout01 = (FlowLayout) linearLayout.findViewById(R.id.flowLayout01);
        FlowLayout flowLayout02 = (FlowLayout) linearLayout.findViewById(R.id.flowLayout02);
        FlowLayout flowLayout03 = (FlowLayout) linearLayout.findViewById(R.id.flowLayout03);
        View view1 = linearLayout.findViewById(R.id.view02);
        View view2 = linearLayout.findViewById(R.id.view03);
        flowLayouts.add(flowLayout01);
        flowLayouts.add(flowLayout02);
        flowLayouts.add(flowLayout03);
        tv_name.setText(entity.getGoodsName());
        // Appending an empty string turns the price value into display text.
        tv_money.setText(entity.getCurrentPrice()+"");
        ImageUtils.setImageUrl(entity.getSmallPic(),iv_item,R.mipmap.default_small);

        // Stock is hidden when it is empty or exactly "99". Otherwise it reads, for example,
        // "库存5件" for "5".
        if(Utility.isEmpty(inventory)||inventory.toString().equals("99")){
            tv_kucun.setVisibility(View.GONE);
        }else {
            tv_kucun.setVisibility(View.VISIBLE);
            tv_kucun.setText("库存"+inventory+"件");
        }
        tv1.setText(entity.getSpecInfo());

        // The first row is always filled, from index 0 and with no divider. This requires names,
        // values and valueName to each have at least one entry.
        setStandard(null,rl01,attri01,names.get(0),values.get(0),flowLayout01,activity,flowLayoutClickListener,tv1,tv_kucun,valueName[0],flowLayouts);
        // A size of 2 fills the second row, and a size of 3 fills the second and third. Any other
        // size leaves only the first row showing.
        switch(names.size()){
            case 2:
                setStandard(view1,rl02,attri02,names.get(1),values.get(1),flowLayout02,activity,flowLayoutClickListener,tv1,tv_kucun,valueName[1],flowLayouts);
                break;
            case 3:
                setStandard(view1,rl02,attri02,names.get(1),values.get(1),flowLayout02,activity,flowLayoutClickListener,tv1,tv_kucun,valueName[1],flowLayouts);
                setStandard(view2,rl03,attri03,names.get(2),values.get(2),flowLayout03,activity,flowLayoutClickListener,tv1,tv_kucun,valueName[2],flowLayouts);
                break;
        }

        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is handed to the listener without being dismissed here, so closing it
                // is left to the listener.
                setAffirmListener(affirmListener,dialog);
            }
        });
        // The progress indicator is closed only after the dialog is shown and all rows are filled.
        activity.closeProgress();
    }

    public static void LayoutStandardView1(Context context,List<String> list1, FlowLayout linearLayout, String string, TextView tv_kucun, OnFlowLayoutClickListener flowLayoutClickListener, TextView tv1, List<FlowLayout> flowLayouts) {
        // margin holds 14 dp. At density 2.0 that is 28 px, and padding is 10 px.
        int margin = dp2px(14,context);
        int padding = dp2px(5,context);
        //只需要装载一遍
        if(linearLayout.getChildCount()==0){
            TextView child = null;
            for (int i=0;i<list1.size();i++){
                TextView text = new TextView(context);
                text.setBackgroundResource(R.drawable.standard_selector2);
                text.setTextSize(11);
                text.setText(list1.get(i));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,margin,margin,0);
                text.setLayoutParams(layoutParams);
                text.setPadding(padding,padding,padding,padding);
                // Each tag is at least two ems wide, so values that are one character long still
                // get a usable touch target.
                text.setMinEms(2);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                linearLayout.addView(text);

                // child becomes the tag whose text equals the preselected value. If several values
                // match, the last one wins, and if none match, child stays null.
                if (!Utility.isEmpty(string) && string.equals(list1.get(i))){
                    child = text;
                }
                // An empty value list adds no tags, so the callback never runs for that row.
                if (i==list1.size()-1){
                    //最后再回调，不然页面未加载完成，代码会跑完
                    flowLayoutClickListener.onClick(linearLayout,tv1,tv_kucun,child,flowLayouts);
                }
            }
        }
    }

    private static void setAffirmListener(OnAffirmListener affirmListener, Dialog dialog) {
        affirmListener.onAffirm(dialog);
    }

    /**
     * applyDimension multiplies dp by the display density, and the cast drops the fraction. For
     * example, 5 dp at density 1.5 gives 7.5, which becomes 7 px.
     */
    public static int dp2px(int dp,Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Makes one attribute row visible, shows its divider when one is given (the first row passes
     * null), sets the row's name and fills its tags.
     */
    private static void setStandard(View divider,RelativeLayout row,TextView nameView,String attributeName,List<String> attributes,FlowLayout flowLayout,BaseActivity activity,OnFlowLayoutClickListener flowLayoutClickListener,TextView tv1,TextView tv_kucun,String valueName,List<FlowLayout> flowLayouts){
        if (divider!=null){
            divider.setVisibility(View.VISIBLE);
        }
        row.setVisibility(View.VISIBLE);
        nameView.setText(attributeName);
        LayoutStandardView1(activity,attributes,flowLayout,valueName,tv_kucun,flowLayoutClickListener,tv1,flowLayouts);
    }
}
