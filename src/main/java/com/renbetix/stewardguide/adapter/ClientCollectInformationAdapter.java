/*
 * Shows collected news items, each row with a cover picture and the date it was collected. The
 * constructor casts the given Context to ClientCollectActivity and uses it to measure the screen
 * width. When a row is first inflated, its picture is sized to that width with a fixed aspect
 * ratio. Reused rows keep those layout params and only get new data.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.ClientCollectActivity;
import com.renbetix.stewardguide.bean.CollectNewsVO;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 资讯项目收藏适配器
 */
public class ClientCollectInformationAdapter extends BaseAdapter {

    private Context context;
    private List<CollectNewsVO> list;
    private int resource;
    /**
     * Shared across calls. Each getView reassigns it from the row's tag before use, so it only
     * ever refers to the row being bound.
     */
    private ViewHolder vh;
    private ClientCollectActivity activity;
    private String monthOrDate;

    public ClientCollectInformationAdapter(Context context,
                                           List<CollectNewsVO> list, int resource) {
        super();
        this.context = context;
        this.list = list;
        this.resource = resource;
        // Throws ClassCastException unless the context is a ClientCollectActivity.
        activity = (ClientCollectActivity) context;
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
        if (null == convertView) {
            vh = new ViewHolder();
            convertView = View.inflate(context, resource, null);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.time1 = (TextView) convertView.findViewById(R.id.time1);
            vh.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            vh.information_img = (ImageView) convertView.findViewById(R.id.information_img);
            vh.rl01 = (RelativeLayout) convertView.findViewById(R.id.rl01);
            vh.rl02 = (RelativeLayout) convertView.findViewById(R.id.rl02);
            vh.rl03 = (RelativeLayout) convertView.findViewById(R.id.rl03);

            //隐藏批量操作按钮
            vh.rl03.setVisibility(View.GONE);
            //图片设置自适应
            int wScreen = MeasureWidthUtils.measure(activity);
            // Keeps a 750:446 width-to-height ratio. Multiplying before dividing truncates only
            // once, so a width of 1080 gives 1080*446/750 = 642.
            int hScreen = wScreen * 446 / 750;
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    wScreen, hScreen);
            vh.information_img.setLayoutParams(p);
            // The rule goes onto the same params object the image view now holds.
            p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            convertView.setTag(vh);
        }
        // Reading the tag here covers both new and reused rows.
        vh = (ViewHolder) convertView.getTag();
        //获取数据
        CollectNewsVO bean = list.get(position);
        // The cover is loaded on every bind, which replaces the picture a reused row showed
        // before.
        ImageLoader.getInstance().displayImage(
                bean.getCoverPic(), vh.information_img);

        // Uses the same 10-character cut as the goods list, so a 19-character time shows only its
        // first 10 characters. An empty time leaves the text unchanged.
        if (!Utility.isEmpty(bean.getCollectTime())) {
            // The first 10 characters are the date part. A shorter time is shown whole.
            String time = bean.getCollectTime();
            monthOrDate = time.length() >= 10 ? time.substring(0, 10) : time;
            vh.time1.setText(monthOrDate);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView time;
        private CheckBox checkbox;
        private ImageView information_img;
        private RelativeLayout rl01, rl02, rl03;
        private TextView time1;
    }
}
