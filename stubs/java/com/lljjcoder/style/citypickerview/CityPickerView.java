// Stand-in for the citypicker library (liji.library.dev:citypickerview 4.x, package com.lljjcoder), which no
// registry serves here.
// A province / city / district picker shown as a dialog at the bottom of the screen, three platform
// NumberPicker wheels over a small region list bundled here.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    /** "province>city:district,district;city:district,...". The app's older region picker reads it too. */
    public static final String[] REGIONS = {
            "北京市>北京市:东城区,西城区,朝阳区,丰台区,石景山区,海淀区",
            "天津市>天津市:和平区,河东区,河西区,南开区,河北区,红桥区",
            "上海市>上海市:黄浦区,徐汇区,长宁区,静安区,普陀区,浦东新区",
            "重庆市>重庆市:渝中区,江北区,南岸区,九龙坡区,沙坪坝区,渝北区",
            "广东省>广州市:越秀区,海珠区,荔湾区,天河区,白云区,番禺区;深圳市:福田区,罗湖区,南山区,宝安区,龙岗区",
            "浙江省>杭州市:上城区,拱墅区,西湖区,滨江区,萧山区,余杭区;宁波市:海曙区,江北区,鄞州区,北仑区",
            "江苏省>南京市:玄武区,秦淮区,建邺区,鼓楼区,栖霞区;苏州市:姑苏区,虎丘区,吴中区,相城区,吴江区",
            "山东省>济南市:历下区,市中区,槐荫区,天桥区,历城区;青岛市:市南区,市北区,黄岛区,崂山区,李沧区",
            "湖北省>武汉市:江岸区,江汉区,硚口区,汉阳区,武昌区,洪山区",
            "四川省>成都市:锦江区,青羊区,金牛区,武侯区,成华区",
    };
    private static final String[] REGIONS_GAT = {
            "香港特别行政区>香港岛:中西区,湾仔区,东区,南区;九龙:油尖旺区,深水埗区,九龙城区",
            "澳门特别行政区>澳门半岛:花地玛堂区,大堂区;离岛:嘉模堂区,圣方济各堂区",
            "台湾省>台北市:中正区,大同区,中山区,信义区",
    };

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private final List<List<String[]>> districts = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The picker only offers the provinces in REGIONS, plus REGIONS_GAT when showGAT is set,
     * unlike the library, which lists every province, city and district of China.
     */
    private void load() {
        provinces.clear();
        cities.clear();
        districts.clear();
        List<String> all = new ArrayList<>();
        for (String r : REGIONS) all.add(r);
        if (config.showGAT) for (String r : REGIONS_GAT) all.add(r);
        for (String region : all) {
            String[] p = region.split(">");
            provinces.add(p[0]);
            List<String> cs = new ArrayList<>();
            List<String[]> ds = new ArrayList<>();
            for (String city : p[1].split(";")) {
                String[] c = city.split(":");
                cs.add(c[0]);
                ds.add(c[1].split(","));
            }
            cities.add(cs);
            districts.add(ds);
        }
    }

    private static void fill(NumberPicker wheel, String[] items, String wanted, boolean cyclic) {
        int index = 0;
        for (int i = 0; i < items.length; i++) if (items[i].equals(wanted)) index = i;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static int color(String c, int fallback) {
        try {
            return Color.parseColor(c);
        } catch (Exception e) {
            return fallback;
        }
    }

    private TextView barText(String text, String textColor, int sp) {
        TextView tv = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextColor(color(textColor, Color.BLACK));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void showCityPicker() {
        if (context == null) return;
        load();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(color(config.titleBackgroundColor, Color.WHITE));
        TextView cancel = barText(config.cancelText, config.cancelTextColor, config.cancelTextSize);
        TextView title = barText(config.title, config.titleTextColor, config.titleTextSize);
        TextView confirm = barText(config.confirmText, config.confirmTextColor, config.confirmTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        box.addView(bar);
        View line = new View(context);
        line.setBackgroundColor(color(config.lineColor, Color.LTGRAY));
        box.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, config.lineHeight)));

        LinearLayout row = new LinearLayout(context);
        final NumberPicker provinceWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        final NumberPicker districtWheel = new NumberPicker(context);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        box.addView(row);

        fill(provinceWheel, provinces.toArray(new String[0]), config.defaultProvince, config.provinceCyclic);
        fill(cityWheel, cities.get(provinceWheel.getValue()).toArray(new String[0]), config.defaultCity, config.cityCyclic);
        fill(districtWheel, districts.get(provinceWheel.getValue()).get(cityWheel.getValue()), config.defaultDistrict,
                config.districtCyclic);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityWheel, cities.get(newVal).toArray(new String[0]), null, config.cityCyclic);
                fill(districtWheel, districts.get(newVal).get(0), null, config.districtCyclic);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtWheel, districts.get(provinceWheel.getValue()).get(newVal), null, config.districtCyclic);
            }
        });

        final boolean[] chosen = {false};
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen[0] = true;
                int p = provinceWheel.getValue();
                int c = cityWheel.getValue();
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(provinces.get(p)), new CityBean(cities.get(p).get(c)),
                            new DistrictBean(districts.get(p).get(c)[districtWheel.getValue()]));
                }
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!chosen[0] && listener != null) listener.onCancel();
            }
        });
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (!config.showBackground) window.setDimAmount(0f);
        }
        dialog.show();
    }
}
