/*
 * Configures a web view once, from either constructor: every link is loaded in the view itself,
 * and the settings enable JavaScript, DOM storage, file access, the app cache and geolocation,
 * with pages scaled to fit the screen.
 */
package com.renbetix.stewardguide.system.x5WebViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web view (Tencent X5), set up for the app's H5 pages: JavaScript and DOM storage on,
 * page fitted to the width, links opened in the same view.
 */
public class X5WebView extends WebView {

    /**
     * Returning true after loading the URL here keeps navigation inside this view instead of
     * handing the link to another app.
     */
    private final WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        setWebViewClient(client);
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        // Pinch zoom stays available without the on-screen zoom buttons.
        webSetting.setBuiltInZoomControls(false);
        // A wide viewport together with overview mode lays the page out at its viewport width and
        // zooms out so it fits.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
