/*
 * Lists collected information items with title, cover image, collect date and a checkbox, and
 * tracks up to six chosen items for the hosting MyCollectActivity. The constructor casts the
 * context to that activity. The activity's type field decides, at inflation, whether the rl03 area
 * shows and how wide the image is. Each checkbox change updates choose_map, which holds the chosen
 * items by position, and map, which getView reads to restore checkbox state on recycled rows. A
 * seventh choice is undone and a toast is shown.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.my.activity.MyCollectActivity;
import com.renbetix.stewardguide.my.entity.CollectInfoVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectInformationAdapter extends BaseAdapter {

    /**
     * Chosen items keyed by list position; public so code outside the adapter can read the
     * selection.
     */
    public Map<Integer, CollectInfoVO> choose_map = new HashMap<>();
    private int expandPosition = -1;
    private Context context;
    private List<CollectInfoVO> list;
    private int resource;
    /**
     * Positions whose checkbox is ticked; getView only tests for the key's presence.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private MyCollectActivity activity;
    private String monthOrDate;

    public CollectInformationAdapter(Context context, List<CollectInfoVO> list, int resource) {
        this.context = context;
        this.list = list;
        this.resource = resource;
        // The context must be a MyCollectActivity, or this cast throws ClassCastException.
        activity = (MyCollectActivity) context;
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

    /**
     * Holder shared by all getView calls; it is reassigned from the row's tag on every call before
     * use.
     */
    private ViewHolder vh;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, resource, null);
            vh.time1 = (TextView) convertView.findViewById(R.id.time1);             //时间
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);         //标题
            vh.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);       //选择框
            vh.information_img = (ImageView) convertView.findViewById(R.id.information_img);
            vh.rl02 = (RelativeLayout) convertView.findViewById(R.id.rl02);
            vh.rl03 = (RelativeLayout) convertView.findViewById(R.id.rl03);
            int w;
            // When type is empty or "1", rl03 is hidden and the image takes the full measured
            // width; otherwise rl03 shows and 45dp is taken from the image width to make room for
            // it.
            if (!Utility.isEmpty(activity.type)) {
                if (!activity.type.equals("1")) {
                    vh.rl03.setVisibility(View.VISIBLE);
                    w = MeasureWidthUtils.measure(activity) - dp2px(45);
                } else {
                    vh.rl03.setVisibility(View.GONE);
                    w = MeasureWidthUtils.measure(activity);
                }
            } else {
                vh.rl03.setVisibility(View.GONE);
                w = MeasureWidthUtils.measure(activity);
            }
            // The height keeps a 750:446 aspect ratio with integer division; e.g. a width of 750
            // px gives 446 px, and 375 px gives 223 px.
            int h = w * 446 / 750;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
            vh.information_img.setLayoutParams(lp);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            convertView.setTag(vh);
        }
        vh = (ViewHolder) convertView.getTag();
        final CollectInfoVO bean = list.get(position);
        vh.tv_name.setText(bean.getTitle());

        ImageUtils.setImageUrl(bean.getCoverPic(), vh.information_img, R.mipmap.default_info);
        if (!Utility.isEmpty(bean.getCollectTime())) {
            // Only the first ten characters of the collect time are shown; an empty collect time
            // leaves the recycled text as it was.
            monthOrDate = bean.getCollectTime().substring(0, 10).toString();
            vh.time1.setText(monthOrDate);
        }
        // Removing the listener before restoring the state keeps setChecked from running a
        // listener that captured a recycled row's old position.
        vh.checkbox.setOnCheckedChangeListener(null);
        if (map.get(position) != null) {
            vh.checkbox.setChecked(true);
        } else {
            vh.checkbox.setChecked(false);
        }

        vh.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    choose_map.put(position, list.get(position));
                    map.put(position, true);
                } else {
                    choose_map.remove(position);
                    map.remove(position);
                }
                // Going past six removes the just-added position again. notifyDataSetChanged then
                // rebinds that row from map, which unchecks its checkbox while the listener is
                // detached.
                if (choose_map.size() > 6) {
                    choose_map.remove(position);
                    map.remove(position);
                    notifyDataSetChanged();
                    activity.showToast("亲亲,不能再多了喔");
                }
            }
        });

        return convertView;
    }


    class ViewHolder {
        private TextView time1, tv_name;
        private CheckBox checkbox;
        private ImageView information_img;
        private RelativeLayout rl02;
        private RelativeLayout rl03;
    }

    /**
     * dp转像素
     *
     * @param dpValue
     * @return
     */
    private int dp2px(int dpValue) {
        // applyDimension scales by the display density and the int cast truncates; e.g. 45 dp at
        // density 3.0 gives 135 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                activity.getResources().getDisplayMetrics());
    }
}
