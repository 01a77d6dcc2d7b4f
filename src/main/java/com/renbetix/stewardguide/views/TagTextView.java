/*
 * Shows text that begins with a tag drawn as an image. setContentAndTag puts the tag in front of
 * the content and inflates a tag layout once, keeping it in fields for later calls. It recolors
 * the tag by classification and renders it to a bitmap through convertViewToBitmap. That bitmap is
 * then set as an image span over the tag's characters.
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

//包含图像的TextView
public class TagTextView extends AppCompatTextView {

    private Context mContext;
    private StringBuffer content_buffer;

    private View view;
    private TextView tv_topic_tag;

    public TagTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void setContentAndTag(String contnet, String tag,String classification){
        //tag是图片标题，classification是分类
        content_buffer = new StringBuffer();
        // The tag comes first so that characters 0 to tag.length() are the ones the image span
        // covers. For tag "Hot" and content "News", the span covers indices 0 to 3 of "HotNews".
        content_buffer.append(tag+contnet);
        SpannableString spanString = new SpannableString(content_buffer);

        if (view == null) {//防止为空的时候导致重复加载在view被绘制在另一个父容器中的错误
            view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_tag,null);
            tv_topic_tag = (TextView) view.findViewById(R.id.tv_topic_tag);
        }
        tv_topic_tag.setText(tag);

        // A classification other than the three cases keeps the colors from an earlier call or the
        // layout defaults, because the view is reused.
        if (Utility.isNotEmpty(classification)) {
            //设置标签颜色
            switch (classification) {
                case "6003":
                    setTopicTagColor(R.color.colorFF37,R.drawable.frame_shape_ff37_2_radius3_bg);
                    break;
                case "6004":
                    setTopicTagColor(R.color.colorFA8,R.drawable.frame_shape_fa8_2_radius3);
                    break;
                case "6005":
                    setTopicTagColor(R.color.color23,R.drawable.frame_shape_f23_2_radius3);
                    break;
            }

        }

        Bitmap image = convertViewToBitmap(view);
        Drawable drawable = new BitmapDrawable(image);
        // Bounds use the label's size after convertViewToBitmap has laid out the tag view.
        drawable.setBounds(0,0,tv_topic_tag.getWidth(),tv_topic_tag.getHeight());
        QMUIAlignMiddleImageSpan span = new QMUIAlignMiddleImageSpan(drawable, -100,5);
        int start = 0;
        int end = start + tag.length();
        Log.e("tag","the start is" + start + "the end is" + end);
        spanString.setSpan(span,start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spanString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * color1 is a color resource for the label text, and color2 is a drawable resource for the tag
     * view's background.
     */
    private void setTopicTagColor(int color1,int color2) {
        tv_topic_tag.setTextColor(ContextCompat.getColor(getContext(), color1));
        view.setBackground(ContextCompat.getDrawable(getContext(), color2));
    }

    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view, which has no parent, measure to the size of its content.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout gives the view its measured size so the drawing cache gets real dimensions.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        view.buildDrawingCache();
        // The bitmap is the view's own drawing cache, and the same view is reused on the next
        // call.
        return view.getDrawingCache();
    }

    /**
     * Sums the lengths of the first which strings. For ["ab","cde","f"] and which 2, it returns 5.
     */
    private int getLastLength(List<String> mList, int which) {
        int totalLength = 0;
        for (int i = 0; i < which; i++) {
            totalLength += mList.get(i).length();
        }
        return totalLength;
    }
}
