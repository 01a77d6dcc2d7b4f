/*
 * Builds a two-wheel picker for a dotted major.minor value, with each wheel running up to 9, and
 * reports the chosen text through a listener. Callers run configVip first, then creatVipWheel to
 * inflate the view and bind the wheels, then upDateInputVip to set ranges from the current text;
 * upDateInputVip reads vip1 and vip2, which only creatVipWheel assigns. minVip1, minVip2 and
 * strings are shared state: they set each wheel's lower bound, and the OK handler reads them back
 * to turn wheel indexes into numbers.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.OnVipChooseSucListener;
import com.renbetix.stewardguide.system.wheelview.NumericWheelAdapter;
import com.renbetix.stewardguide.system.wheelview.OnWheelChangedListener;
import com.renbetix.stewardguide.system.wheelview.WheelView;

public class VipUtils {
    /**
     * Parts of the last dotted input; null when that input had no dot, which makes fromVip1ToVip2
     * fall back to a minor floor of 0.
     */
    private String[] strings;
    private LayoutInflater inflater;
    private WheelView vip1;
    private WheelView vip2;
    private OnVipChooseSucListener listener;
    private Context context;
    private TextView tv_vip;
    private int position;
    /**
     * Lower bounds of the two wheels; adding one to its wheel's index gives the number shown
     * there.
     */
    private int minVip1;
    private int minVip2;
    private LinearLayout mLinearLayout;
    private String vipStr;

    private boolean flag = true;

    public void configVip(Context context, LayoutInflater inflater,LinearLayout mLinearLayout, OnVipChooseSucListener listener) {
        this.context = context;
        this.inflater = inflater;
        this.listener = listener;
        this.mLinearLayout = mLinearLayout;
    }

    public void upDateInputVip(String vipText, TextView tv_vip, int position) {
        this.tv_vip = tv_vip;
        this.position = position;
        // Empty text keeps the previous bounds, so the wheels reuse the last values, or 0 on first
        // use.
        if (!Utility.isEmpty(vipText)) {
            if (vipText.indexOf(".") != -1) {
                this.strings = vipText.split("\\.");
                if (strings != null) {
                    minVip1 = Integer.parseInt(strings[0]);
                    minVip2 = Integer.parseInt(strings[1]);
                }
            } else {
                this.strings = null;
                minVip1 = Integer.parseInt(vipText);
                minVip2 = 0;
            }
        }
        // Example "3.5": vip1 spans 3 to 9, and fromVip1ToVip2(9) resets minVip2 to 0 because 9
        // differs from 3, so vip2 spans 0 to 9.
        setAdapter(vip1, minVip1, 9);
        setAdapter(vip2, fromVip1ToVip2(9), 9);
        // Index 9 minus the floor is the last item, so both wheels land on 9; vip2's index uses
        // minVip2 as just rewritten by fromVip1ToVip2.
        vip1.setCurrentItem(9 - minVip1);
        vip2.setCurrentItem(9 - minVip2);
    }

    public View creatVipWheel() {

        View view = inflater.inflate(R.layout.wheel_date_picker, null);
        TextView cancel = (TextView) view.findViewById(R.id.text_cancel);
        TextView TextOk = (TextView) view.findViewById(R.id.text_ok);
        vip1 = (WheelView) view.findViewById(R.id.year);
        vip2 = (WheelView) view.findViewById(R.id.month);
        WheelView vip3 = (WheelView) view.findViewById(R.id.day);
        vip3.setVisibility(View.GONE);
        vip1.setVisibleItems(7);
        vip2.setVisibleItems(7);
        vip1.setCyclic(true);
        vip2.setCyclic(true);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mLinearLayout.setVisibility(View.GONE);

            }
        });
        TextOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mLinearLayout.setVisibility(View.GONE);
                // Converts indexes back with the current floors, e.g. index 6 with minVip1 3 gives
                // 4; a minor of 0 yields "4", otherwise something like "4.2".
                int major = vip1.getCurrentItem() + minVip1;
                int minor = vip2.getCurrentItem() + minVip2;

                if (minor == 0) {
                    vipStr = major + "";
                } else {
                    vipStr = major + "." + minor;
                }

                // Passes back the row position and text view stored by upDateInputVip, so the
                // listener knows where to write the result.
                listener.onVipSuccess(position, vipStr, tv_vip);

            }
        });
        vip1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Rebuilds vip2 for the newly selected major; only when it equals the stored lower
                // major does the stored minor remain the floor.
                int vip1 = VipUtils.this.vip1.getCurrentItem() + minVip1;
                setAdapter(vip2, fromVip1ToVip2(vip1), 9);
                vip2.setCurrentItem(9 - minVip2);
            }
        });

        return view;
    }

    private void setAdapter(WheelView vip, int minVip, int maxVip) {
        // The wheel lists every integer from minVip to maxVip inclusive, in black 18-size text
        // with no label.
        NumericWheelAdapter vipAdapter = new NumericWheelAdapter(context, minVip, maxVip);
        vipAdapter.setTextSize(18);
        vipAdapter.setTextColor(Color.rgb(0, 0, 0));
        vipAdapter.setLabel("");
        vip.setViewAdapter(vipAdapter);
    }

    /**
     * Returns the minor floor for a major and also stores it in minVip2, which the OK handler uses
     * when reading vip2.
     */
    private int fromVip1ToVip2(int vip1) {
        if (vip1 == minVip1 && strings != null) {
            minVip2 = strings.length == 2 ? Integer.parseInt(strings[1]) : 0;
        } else {
            minVip2 = 0;
        }
        return minVip2;
    }
}
