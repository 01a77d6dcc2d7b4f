/*
 * Binds a list of PersonHelperVO entries to ListView rows, reusing each inflated row through a
 * ViewHolder stored as the view's tag. getView picks one of two layouts of the same row by the
 * entry's type. Type "4" shows total spending and items bought and hides both tag rows. Any other
 * type shows fan count, signature and two comma-separated tag rows built by addTextView. The
 * button flag set through setData decides whether the last row shows its end view.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.bean.PersonHelperVO;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpecialistAdapter extends BaseAdapter {
    private List<PersonHelperVO> list;
    private Context context;
    private boolean button=false;

    public SpecialistAdapter(Context context, List<PersonHelperVO> list) {
        this.context=context;
        this.list = list;
    }
    /**
     * Does not refresh the list itself; the new flag shows once getView runs again, for example
     * after notifyDataSetChanged.
     */
    public void setData(boolean button){
        this.button=button;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SpecialistAdapter.ViewHolder vh;
        PersonHelperVO bean=list.get(position);
        if(view==null){
            vh=new ViewHolder();
            view=View.inflate(context, R.layout.item_specialist_listview1,null);
            vh.rl = (RelativeLayout) view.findViewById(R.id.rl);
            vh.rl_tag = (RelativeLayout) view.findViewById(R.id.rl_tag);
            vh.rl_tag1 = (RelativeLayout) view.findViewById(R.id.rl_tag1);
            vh.flowLayout=(FlowLayout) view.findViewById(R.id.flowLayout);
            vh.flowLayout1=(FlowLayout)view.findViewById(R.id.flowLayout1);
            vh.specialist_sign=(TextView)view.findViewById(R.id.sign);
            vh.fans=(TextView)view.findViewById(R.id.fans);
            vh.specialist_name=(TextView)view.findViewById(R.id.name);
            vh.specialist_image=(ImageView) view.findViewById(R.id.head_photo);
            vh.end=(TextView)view.findViewById(R.id.end);
            view.setTag(vh);
        }
        vh= (ViewHolder) view.getTag();
        // Even positions (0, 2, ...) get a light grey and odd ones white. Both branches set a
        // color because a recycled row keeps the color it had before.
        if(position%2==0) {
            vh.rl.setBackgroundColor(Color.rgb(238,238,241));
        }else{
            vh.rl.setBackgroundColor(Color.rgb(255,255,255));
        }
        if (!Utility.isEmpty(bean.getSignature())) {
            vh.specialist_sign.setText(bean.getSignature());
        }
        vh.specialist_name.setText(bean.getName());
       // Type is compared as a string, so every bean needs a non-null type. For type "4", money
       // "120" shows as 总消费金额：¥120, and an empty value falls back to ¥0.
       if(bean.getType().equals("4")){
           if(!Utility.isEmpty(bean.getMoney())) {
               vh.fans.setText("总消费金额：¥" + bean.getMoney());
           }else{
               vh.fans.setText("总消费金额：¥0");
           }
        // In this branch the signature view is reused for the item count, replacing any signature
        // set above.
        if(!Utility.isEmpty(bean.getQuantity())) {
            vh.specialist_sign.setText("总购买商品："+bean.getQuantity() + "件");
        }else{
            vh.specialist_sign.setText("总购买商品：0件");
        }
        // Both tag rows are hidden explicitly so a row recycled from the other branch does not
        // keep them visible.
        vh.rl_tag.setVisibility(View.GONE);
        vh.rl_tag1.setVisibility(View.GONE);
        }else{
        if(!Utility.isEmpty(bean.getFans())) {
            vh.fans.setText("粉丝：" + bean.getFans() + "个");
        }else{
            vh.fans.setText("粉丝：0个");
        }
        if(!Utility.isEmpty(bean.getSignature())) {
            vh.specialist_sign.setText(bean.getSignature());
        }else{
            // Cleared rather than left alone so a recycled row does not show the previous person's
            // signature.
            vh.specialist_sign.setText("");
        }
        if(!Utility.isEmpty(bean.getHonor())){
            // split drops trailing empty strings, so "A,B," gives two tags, while "A,,B" gives
            // three, one of them empty.
            String [] honorTags=bean.getHonor().split(",");
            addTextView(honorTags,vh.flowLayout);
            vh.rl_tag.setVisibility(View.VISIBLE);
        }else{
            vh.rl_tag.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.getSpeHobby())) {
            String [] tags=bean.getSpeHobby().split(",");
            addTextView(tags,vh.flowLayout1);
            vh.rl_tag1.setVisibility(View.VISIBLE);
        }else{
            vh.rl_tag1.setVisibility(View.GONE);
        }}
        // The default head image is set when there is no photo so a recycled row does not keep the
        // previous person's picture.
        if(!Utility.isEmpty(bean.getPhoto())){
          ImageLoader.getInstance().displayImage(bean.getPhoto(),vh.specialist_image);
        }else{
            vh.specialist_image.setImageResource(R.mipmap.head);
        }
        if(button&&position==list.size()-1){
            vh.end.setVisibility(View.VISIBLE);
        }else{
            vh.end.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Rebuilds a FlowLayout with one TextView per tag. The style depends on which FlowLayout is
     * passed. The honor layout (id flowLayout) gets white text on frame_shape4 with 10dp above and
     * below. Any other gets black text on frame_shape8 with no bottom margin. All tags get 5dp on
     * the right and 2dp padding. Clearing first stops tags from an earlier bind of a recycled row
     * from piling up.
     */
    private void addTextView(String [] tags,FlowLayout flowLayout) {
        flowLayout.removeAllViews();
        int height3 = dp2px(10);
        int height1 = dp2px(5);
        int height2 = dp2px(2);
        if (flowLayout.getChildCount() == 0) {
            for (int i = 0; i < tags.length; i++) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv = new TextView(context);
                if (flowLayout.getId() == R.id.flowLayout) {
                    tv.setBackgroundResource(R.drawable.frame_shape4);
                    tv.setTextColor(Color.rgb(255, 255, 255));
                    params.setMargins(0, height3, height1, height3);
                } else {
                    tv.setBackgroundResource(R.drawable.frame_shape8);
                    tv.setTextColor(Color.rgb(0, 0, 0));
                    params.setMargins(0, height3, height1, 0);
                }
                // setTextSize with a bare number is read as scaled pixels, so tags are 11sp.
                tv.setTextSize(11);
                tv.setText(tags[i]);
                tv.setLayoutParams(params);
                tv.setPadding(height2, height2, height2, height2);
                flowLayout.addView(tv);
            }
        }
    }
    /**
     * Converts dp to pixels using the screen density and truncates the result, e.g. 5dp at density
     * 1.5 is 7.5 and becomes 7.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    class ViewHolder{
        private TextView specialist_sign;
        private TextView fans;
        private TextView end;
        private TextView specialist_name;
        private ImageView specialist_image;
        private RelativeLayout rl;
        private RelativeLayout rl_tag;
        private RelativeLayout rl_tag1;
        private FlowLayout flowLayout;
        private FlowLayout flowLayout1;
    }
}
