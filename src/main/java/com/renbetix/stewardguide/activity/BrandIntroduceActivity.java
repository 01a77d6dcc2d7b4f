/*
 * Shows a brand's introduction page in a WebView and lets page script open two native screens.
 * onCreate reads brandId and brandName. setWebView configures the view, loads the page and exposes
 * the two bridge objects, all only when brandId is non-empty. setListener adds the progress and
 * error handling. JavaScript is switched on in onResume and off in onStop, so page script runs
 * only while the screen is in the foreground.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;

/**
 * Each bridge callback starts a native screen and then closes this one.
 */
public class BrandIntroduceActivity extends BaseActivity {
    private WebView webView;
    private String brandId,brandName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_introduce);
        MyApplication.activityTaskManager.putActivity("BrandIntroduceActivity",this);
        webView = (WebView) findViewById(R.id.mWebView);
        brandId = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");

        setWebView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.getSettings().setJavaScriptEnabled(false);
    }

    private void setWebView() {
        if (!Utility.isEmpty(brandId)) {
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setBuiltInZoomControls(false);
            // Pages come from the cache when a copy exists and from the network otherwise.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setAllowFileAccess(true);

            // The app cache is kept in a private "cache" directory under the app's data.
            String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
            webView.getSettings().setAppCachePath(appCacheDir);
            // The URL is built by appending brandId, the stored "shopkeeper" preference (empty if
            // unset) and brandName as they are.
            webView.loadUrl("http://api.shop.example:8889/tGoodsController.do?goBrandAdPage&brandId=" + brandId + "&retailerId=" + PreferenceUtils.getPrefString
                    (this, "shopkeeper", "") + "&brandName=" + brandName);
            // Page script reaches the two objects as window.Brand and window.BrandCommodity.
            webView.addJavascriptInterface(new BrandIntoduce(), "Brand");
            webView.addJavascriptInterface(new DemoJavaScriptInterface(), "BrandCommodity");
        }
    }

    private void setListener() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any non-zero error code hides the WebView and shows a network dialog in its
                // place.
                if (errorCode != 0) {
                    webView.setVisibility(View.GONE);
                    showdDialog("亲，网络走丢了喔，请检查网络");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                closeProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the field is nulled so a destroyed WebView
        // is not reused.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Exposed to the page as BrandCommodity. clickOnAndroid opens the goods detail screen for the
     * given id.
     */
    final class DemoJavaScriptInterface {
        DemoJavaScriptInterface() {
        }

        @JavascriptInterface
        public void clickOnAndroid(final String goodsId) {
            // Bridge methods are called off the main thread, so starting activities is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty goods id does nothing, and this screen stays open.
                    if (!Utility.isEmpty(goodsId)) {
                        Intent intent = new Intent(BrandIntroduceActivity.this, NewAloneCommodityDetailActivity.class);
                        intent.putExtra("commodityId", goodsId);
                        startActivity(intent, BrandIntroduceActivity.this);
                        closeActivity();
                    }
                }
            });
        }
    }

    /**
     * Exposed to the page as Brand. getBrandGoods opens the goods list for the brand id and name
     * the page passes in.
     */
    final class BrandIntoduce {
        BrandIntoduce() {

        }

        @JavascriptInterface
        public void getBrandGoods(final String brandId,final String brandName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!Utility.isEmpty(brandId)) {
                        Intent intent = new Intent(BrandIntroduceActivity.this, BrandCommodityListActivity.class);
                        intent.putExtra("brandId", brandId);
                        intent.putExtra("brandName", brandName);
                        startActivity(intent, BrandIntroduceActivity.this);
                        closeActivity();
                    }
                }
            });
        }
    }
}
