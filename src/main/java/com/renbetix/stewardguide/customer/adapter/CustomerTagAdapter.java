/*
 * Shows tag strings as styled pill TextViews in a QMUIFloatLayout. It keeps a pool of views that
 * only grows. The constructor pre-builds one view per initial tag. setFloatLayoutView clears the
 * layout, tops up the pool to the new tag count, then fills and adds the first N views in order.
 * Extra pooled views are kept but not added.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理 客户标签
 */
public class CustomerTagAdapter {
    /**
     * Views are reused across calls; the pool is never trimmed, so it holds as many as the largest
     * tag list seen.
     */
    private List<TextView> tvList =new ArrayList<>();
    private List<String> tagList;
    private QMUIFloatLayout floatLayout;
    private int paddingTop ;
    private int paddingRight ;
    private Context context;

    public CustomerTagAdapter(Context context, List<String> labelListStr) {
        this.tagList = labelListStr;
        this.context = context;
        // Each tag gets 7dp vertical and 16dp horizontal padding.
        this.paddingTop = QMUIDisplayHelper.dp2px(context, 7);
        this.paddingRight = QMUIDisplayHelper.dp2px(context, 16);
        addTextView(0);
    }

    private void addTextView(int start) {
        if(tagList != null){
            // Creates size − start views. With a pool of 3 and 5 tags, start is 3 and 2 views are
            // added.
            for (int i = start ; i < tagList.size() ; i++){
                createTextView();
            }
        }
    }

    private TextView createTextView(){
        TextView textView = new TextView(context);
        textView.setPadding(paddingRight, paddingTop, paddingRight, paddingTop);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(context,R.color.color46));
        textView.setBackground(ContextCompat.getDrawable(context,R.drawable.frame_shape_f5f5f9_radius17));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        tvList.add(textView);

        return textView;
    }

    public void setFloatLayoutView(QMUIFloatLayout floatLayout, List<String> labelListStr){
        try {
            this.tagList = labelListStr;
            this.floatLayout = floatLayout;
            floatLayout.removeAllViews();
            if ((labelListStr.size()) > tvList.size()) {
                addTextView(tvList.size());
            }
            // After the top-up the pool is never smaller than the list, so every tag gets a view.
            if ((labelListStr.size()) <= tvList.size()) {
                for (int index = 0; index < labelListStr.size(); index++) {
                    TextView textView = tvList.get(index);
                    textView.setText(labelListStr.get(index));
                    floatLayout.addView(textView);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
