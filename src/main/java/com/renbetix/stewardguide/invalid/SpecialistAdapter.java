/*
 * Lists person entries in a ListView, and the row content depends on the entry's type. Type "4"
 * shows total spend and total purchased item count and hides both tag rows. Any other type shows
 * fan count, signature, and comma-separated honor and hobby tags, which are rendered as TextViews
 * inside two FlowLayouts. Rows alternate between grey and white by position. Views are recycled
 * through a holder stored in the row tag. getPositionForSection supports jumping to the first
 * entry whose sort string starts with a given letter.
 */
package com.renbetix.stewardguide.invalid;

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
import com.renbetix.stewardguide.bean.PersonHelperVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.FlowLayout;

import java.util.List;

public class SpecialistAdapter extends BaseAdapter {
    private Context context;
    private List<PersonHelperVO> list;
    private boolean button = false;

    public SpecialistAdapter(Context context, List<PersonHelperVO> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(boolean b) {
        button = b;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonHelperVO personHelp = list.get(position);
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_specialist_listview1, null);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            holder.rl_tag = (RelativeLayout) convertView.findViewById(R.id.rl_tag);
            holder.rl_tag1 = (RelativeLayout) convertView.findViewById(R.id.rl_tag1);
            holder.flowLayout = (FlowLayout) convertView.findViewById(R.id.flowLayout);
            holder.flowLayout1 = (FlowLayout) convertView.findViewById(R.id.flowLayout1);
            holder.specialist_sign = (TextView) convertView.findViewById(R.id.sign);
            holder.fans = (TextView) convertView.findViewById(R.id.fans);
            holder.specialist_name = (TextView) convertView.findViewById(R.id.name);
            holder.specialist_image = (ImageView) convertView.findViewById(R.id.head_photo);
            convertView.setTag(holder);
        }
        // The holder is always read back from the tag, so new and recycled rows are handled the
        // same way below.
        holder = (ViewHolder) convertView.getTag();
        // Even positions get light grey and odd positions white; both branches set a color so
        // recycled rows never keep the previous row's shade.
        if (position%2==0){
            holder.rl.setBackgroundColor(Color.rgb(238,238,241));
        }else {
            holder.rl.setBackgroundColor(Color.rgb(255,255,255));
        }

        if (!Utility.isEmpty(personHelp.getSignature())) {
            holder.specialist_sign.setText(personHelp.getSignature());
        }
        holder.specialist_name.setText(personHelp.getName());
        // The type must be non-null, since equals is called on it directly.
        if(personHelp.getType().equals("4")){
            if(!Utility.isEmpty(personHelp.getMoney())){
                holder.fans.setText("总消费金额：¥"+personHelp.getMoney());
            }else {
                // An empty amount is shown as 0 rather than leaving the previous row's text in a
                // recycled view.
                holder.fans.setText("总消费金额：¥"+"0");
            }

            if(!Utility.isEmpty(personHelp.getQuantity())){
                holder.specialist_sign.setText("总购买商品："+personHelp.getQuantity()+"件");
            }else {
                holder.specialist_sign.setText("总购买商品：0件");
            }
            // Both tag rows are hidden so that tags bound for an earlier non-"4" entry do not show
            // on this recycled row.
            holder.rl_tag.setVisibility(View.GONE);
            holder.rl_tag1.setVisibility(View.GONE);
        }else {
            if (!Utility.isEmpty(personHelp.getFans())) {
                holder.fans.setText("粉丝：" + personHelp.getFans() + "个");
            } else {
                holder.fans.setText("粉丝：0个");
            }

            if (!Utility.isEmpty(personHelp.getSignature())) {

                holder.specialist_sign.setText(personHelp.getSignature());
            } else {
                // Clearing explicitly prevents a recycled row from keeping another person's
                // signature.
                holder.specialist_sign.setText("");
            }
            if (!Utility.isEmpty(personHelp.getHonor())) {
                // For example, "A,B" yields two tags; String.split drops trailing empty pieces, so
                // "A,B," also yields two, while "A,,B" yields an empty middle tag.
                addTextView(personHelp.getHonor().split(","), holder.flowLayout);
                holder.rl_tag.setVisibility(View.VISIBLE);
            } else {
                holder.rl_tag.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(personHelp.getSpeHobby())) {
                addTextView(personHelp.getSpeHobby().split(","), holder.flowLayout1);
                holder.rl_tag1.setVisibility(View.VISIBLE);
            } else {
                holder.rl_tag1.setVisibility(View.GONE);
            }
        }


        // With no photo URL, a local head image is set directly; otherwise the URL loads with
        // default_small as the placeholder.
        if (!Utility.isEmpty(personHelp.getPhoto())) {
            ImageUtils.setImageUrl(personHelp.getPhoto(), holder.specialist_image, R.mipmap.default_small);
        } else {
            holder.specialist_image.setImageResource(R.mipmap.head);
        }
        return convertView;
    }

    class ViewHolder {
        private RelativeLayout rl_tag, rl_tag1,rl;
        private ImageView specialist_image;
        private TextView specialist_name;
        private TextView fans;
        private TextView specialist_sign;
        private FlowLayout flowLayout1;
        private FlowLayout flowLayout;
    }

    /**
     * Rebuilds one FlowLayout with a TextView per string, styled by which layout it is. The honor
     * layout (id flowLayout) gets white text on frame_shape4 with a 10dp bottom margin. The hobby
     * layout gets black text on frame_shape8 with no bottom margin. Removing the existing children
     * first matters because recycled rows already hold tags from an earlier entry.
     */
    private void addTextView(String[] arrays, FlowLayout flowLayout) {
        flowLayout.removeAllViews();
        int dp10 = dp2px(10);
        int dp5 = dp2px(5);
        int dp2 = dp2px(2);
        if (flowLayout.getChildCount() == 0) {
            for (int i = 0; i < arrays.length; i++) {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView content = new TextView(context);
                if (flowLayout.getId() == R.id.flowLayout) {
                    content.setBackgroundResource(R.drawable.frame_shape4);
                    content.setTextColor(Color.rgb(255, 255, 255));
                    param.setMargins(0, dp10, dp5, dp10);
                } else {
                    content.setBackgroundResource(R.drawable.frame_shape8);
                    content.setTextColor(Color.rgb(0, 0, 0));
                    param.setMargins(0, dp10, dp5, 0);
                }
                // The single-argument setTextSize uses scaled pixels, so tags are 11sp.
                content.setTextSize(11);
                content.setText(arrays[i]);
                content.setLayoutParams(param);
                content.setPadding(dp2, dp2, dp2, dp2);
                flowLayout.addView(content);
            }
        }
    }

    /**
     * Converts using the display density, and the cast truncates. For example, at density 3.0,
     * 10dp gives 30px; at density 1.5, 5dp gives 7.5, which becomes 7px.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Scans linearly and returns the first index whose sort string's uppercased first character
     * equals the section code, or -1 if none does. For example, section 66 ('B') matches an entry
     * starting with "b". An empty sort string throws StringIndexOutOfBoundsException.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getPinYi();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
