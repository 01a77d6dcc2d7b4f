/*
 * Shows a goods activity detail page in an X5 web view and lets the page open native screens. The
 * Intent supplies the base URL, title, content id and category type. setWebView adds the stored
 * ids, loads the page and registers two JavaScript bridges, one for the goods detail screen and
 * one for an information screen. JavaScript is on between onResume and onStop. Back, from the
 * title bar or the key, steps through web history before closing.
 */
package com.renbetix.stewardguide.promotion.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 商品活动详情
 */
public class CommodityActivitysDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_left, tv_title;
    private X5WebView webView;
    private String contentId;
    private String titleName;
    private String categoryType, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_activitys_detail);
        init();
        setWebView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop turns JavaScript off, so it is turned back on at each resume; without this a
        // returning screen would keep scripts and bridges off.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void init() {
        contentId = getIntent().getStringExtra("contentId");
        categoryType = getIntent().getStringExtra("categoryType");
        titleName = getIntent().getStringExtra("titleName");
        url = getIntent().getStringExtra("url");

        webView = (X5WebView) findViewById(R.id.webView);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(titleName);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    private void setWebView() {
        // The user id is appended right after url with no name or separator, so the url extra must
        // already end with the parameter it fills. For example, url "…?id=" with user 7, retailer
        // 3, contentId 5 and categoryType 2 gives …?id=7&retailerId=3&contentId=5&categoryType=2.
        final String string = url + PreferenceUtils.getPrefString(this, "user_id", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(this, "shopkeeper", "")
                + "&contentId=" + contentId
                + "&categoryType=" + categoryType;
        webView.loadUrl(string);
        // Page scripts call goodsToNative.goodsToNative(goodsId, type, infoId) and
        // htmlTradeInfo.jumpToTradeInfo(newsId), so these names must match the page.
        webView.addJavascriptInterface(new GoodsJavaScriptInterface(), "goodsToNative");
        webView.addJavascriptInterface(new InfoClickJavaScriptInterface(), "htmlTradeInfo");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                showProgress();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Progress is closed here too so that a failed load does not leave it showing. A
                // nonzero code also hides the web view.
                closeProgress();
                if (i != 0) {
                    CommodityActivitysDetailActivity.this.webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                closeProgress();
            }
        });
        // Consumes a back key press only when the page has history to return to. Returning false
        // otherwise lets normal back handling close the screen.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                // Same order as the back key: web history first, then closeActivity.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    closeActivity();
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.getSettings().setJavaScriptEnabled(false);
    }

    final class GoodsJavaScriptInterface {
        @JavascriptInterface
        public void goodsToNative(final String goodsId, final String type, final String infoId) {
            // Bridge calls arrive off the UI thread, so the work is posted with runOnUiThread
            // before starting an activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //goodId代表商品的ID，type代表商品的类型，infoId代表信息的ID
                    if (!Utility.isEmpty(goodsId)) {
                        // When Utility.isEmpty reports goodsId empty, nothing opens. Otherwise
                        // goodsId is sent as commodityId together with infoId and type.
                        Intent intent = new Intent(CommodityActivitysDetailActivity.this, NewAloneCommodityDetailActivity.class);
                        intent.putExtra("commodityId", goodsId);
                        intent.putExtra("infoId", infoId);
                        intent.putExtra("type", type);
                        startActivity(intent, CommodityActivitysDetailActivity.this);
                    }
                }
            });
        }
    }

    final class InfoClickJavaScriptInterface {
        @JavascriptInterface
        public void jumpToTradeInfo(final String newsId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An id that Utility.isEmpty reports empty is ignored. Otherwise it is passed
                    // as nid to the information detail screen.
                    if (!Utility.isEmpty(newsId)) {
                        Intent intent = new Intent(CommodityActivitysDetailActivity.this, InformationDetailActivity.class);
                        intent.putExtra("nid", newsId);
                        startActivity(intent, CommodityActivitysDetailActivity.this);
                    }
                }
            });
        }
    }
}
