/*
 * Draws a tag label as an image at the start of the text. setContentAndTag inflates a small tag
 * layout once, colours it by tag type, renders it to a bitmap and lays that bitmap over the tag's
 * own characters with an image span, so the tag shows as a badge in front of the content.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.Utility;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;

import java.util.List;

/**
 * 订单折扣标签
 */
public class OrderDiscountTagTextView extends AppCompatTextView {
    private Context mContext;
    private StringBuffer content_buffer;

    /**
     * The inflated tag layout and its label are kept across calls, so repeated setContentAndTag
     * calls reuse one view instead of inflating again.
     */
    private View view;
    private TextView tv_tag;

    public OrderDiscountTagTextView(Context context) {
        super(context);
        mContext=context;
    }

    public OrderDiscountTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public OrderDiscountTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }

    public void setContentAndTag(String content, String tag,String tagType) {
        content_buffer = new StringBuffer();
        content_buffer.append(tag+content);
        SpannableString sp_content = new SpannableString(content_buffer);

        if(view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order_discount_tag, null);
            tv_tag = view.findViewById(R.id.tv_tag);
        }

        tv_tag.setText(tag);
        // An empty tag hides the badge view, and the span below then covers zero characters
        // because end equals start.
        view.setVisibility(Utility.isNotEmpty(tag)?VISIBLE:GONE);

        // Only tag types "1" and "2" change the colours; any other value leaves whatever text
        // colour and background the view had last.
        if(Utility.isNotEmpty(tagType)){
            switch (tagType){
                case "1":
                    setTopicTagColor(R.color.white, R.drawable.member_tag_act);
                    break;
                case "2":
                    setTopicTagColor(R.color.white, R.drawable.member_tag_member);
                    break;
            }
        }
        //定义span需要替换的图片 bitmap
        Bitmap bitmap = convertViewToBitmap(view);
        // convertViewToBitmap has already measured and laid out the view, so the tv_tag width and
        // height used for the bounds below are real sizes rather than zero.
        Drawable drawable = new BitmapDrawable(bitmap);

        //设置图片的宽高
        drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());

        //定义span的类型，图片与文字垂直居中对齐
        QMUIAlignMiddleImageSpan imageSpan = new QMUIAlignMiddleImageSpan(drawable, -100, 0);

        //需要替换的文字的开始位置
        int start = 0;
        //需要替换的文字的结束位置
        int end = start + tag.length();
        Log.e("tag", "the start is" + start + "the end is" + end);
        // The span replaces the tag characters at the front of the text: with tag "VIP" and
        // content "Order" the text is "VIPOrder" and the image covers indices 0 to 3.
        sp_content.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //setText方法放到setSpan后面
        setText(sp_content);
        setGravity(Gravity.CENTER_VERTICAL);

    }

    /**
     * The text colour goes on the label, while the background drawable goes on the inflated root
     * view.
     */
    private void setTopicTagColor(int mc, int resId) {
        tv_tag.setTextColor(ContextCompat.getColor(getContext(), mc));
        view.setBackground(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * view转换成bitmap
     *
     * @param view
     * @return
     */
    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the detached view take its natural size, which then becomes its
        // laid-out bounds, so the drawing cache has a size to render into.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    /**
     * 得到指定位置之前的字串总长度
     *
     * @param list
     * @param pos
     * @return
     */
    private int getLastLength(List<String> list, int pos) {
        //开始为0
        int length = 0;
        //从开始遍历到指定位置
        for (int i = 0; i < pos; i++) {
            //指定位置之前的文本长度获取出来相加，拿到当前所处位置
            length += list.get(i).length();
        }
        // Adds up the lengths of the entries before index pos: for ["ab", "cde", "f"] and pos 2 it
        // returns 5, and pos 0 returns 0.
        return length;
    }
}
