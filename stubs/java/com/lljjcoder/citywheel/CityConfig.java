// Stand-in for the citypicker library (liji.library.dev:citypickerview 4.x, package com.lljjcoder), which no
// registry serves here.
package com.lljjcoder.citywheel;

/** The picker's look and first selection, made with CityConfig.Builder. */
public class CityConfig {

    public String title = "选择地区";
    public int titleTextSize = 17;
    public String titleTextColor = "#000000";
    public String titleBackgroundColor = "#ffffff";
    public String confirmTextColor = "#2396ff";
    public String confirmText = "确定";
    public int confirmTextSize = 15;
    public String cancelTextColor = "#000000";
    public String cancelText = "取消";
    public int cancelTextSize = 15;
    public boolean showBackground = true;
    public int visibleItemsCount = 5;
    public String defaultProvince = "";
    public String defaultCity = "";
    public String defaultDistrict = "";
    public boolean provinceCyclic = true;
    public boolean cityCyclic = true;
    public boolean districtCyclic = true;
    public boolean drawShadows = true;
    public String lineColor = "#dedede";
    public int lineHeight = 1;
    public boolean showGAT;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String v) { config.title = v; return this; }

        public Builder titleTextSize(int v) { config.titleTextSize = v; return this; }

        public Builder titleTextColor(String v) { config.titleTextColor = v; return this; }

        public Builder titleBackgroundColor(String v) { config.titleBackgroundColor = v; return this; }

        public Builder confirTextColor(String v) { config.confirmTextColor = v; return this; }

        public Builder confirmText(String v) { config.confirmText = v; return this; }

        public Builder confirmTextSize(int v) { config.confirmTextSize = v; return this; }

        public Builder cancelTextColor(String v) { config.cancelTextColor = v; return this; }

        public Builder cancelText(String v) { config.cancelText = v; return this; }

        public Builder cancelTextSize(int v) { config.cancelTextSize = v; return this; }

        public Builder showBackground(boolean v) { config.showBackground = v; return this; }

        public Builder visibleItemsCount(int v) { config.visibleItemsCount = v; return this; }

        public Builder province(String v) { config.defaultProvince = v; return this; }

        public Builder city(String v) { config.defaultCity = v; return this; }

        public Builder district(String v) { config.defaultDistrict = v; return this; }

        public Builder provinceCyclic(boolean v) { config.provinceCyclic = v; return this; }

        public Builder cityCyclic(boolean v) { config.cityCyclic = v; return this; }

        public Builder districtCyclic(boolean v) { config.districtCyclic = v; return this; }

        public Builder drawShadows(boolean v) { config.drawShadows = v; return this; }

        public Builder setLineColor(String v) { config.lineColor = v; return this; }

        public Builder setLineHeigh(int v) { config.lineHeight = v; return this; }

        /** Whether Hong Kong, Macao and Taiwan are listed. */
        public Builder setShowGAT(boolean v) { config.showGAT = v; return this; }

        public CityConfig build() {
            return config;
        }
    }
}
