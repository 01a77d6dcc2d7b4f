/*
 * Shows a customer's consumption statistics as a web page in an X5 WebView. The page URL combines
 * the customer id and cid from the intent with the retailer and guide ids read from preferences. A
 * WebViewClient shows the progress dialog when a page starts loading and closes it when the page
 * finishes or fails.
 */
package com.renbetix.stewardguide.customer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 消费数据统计
 */

public class CustomerAnalyzeActivity extends BaseActivity implements View.OnClickListener {

    private X5WebView mWebView;
    private TextView tv_title_left, tv_title;
    private String customerId, cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_analyze);
        init();
        setWebView();
        setListener();
    }

    private void init() {
        customerId = getIntent().getStringExtra("customerId");
        cid = getIntent().getStringExtra("cid");
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        mWebView = (X5WebView) $(R.id.mWebView);
        tv_title.setText("消费数据统计");
    }

    private void setWebView() {
        // customerId follows Urls.CUSTOMER_ANALYZE directly and the rest are added as &name=value
        // pairs; a missing value becomes empty. Example: customerId "12" and no cid give
        // "...12&cid=&retailerId=...&guideId=...". The retailer and guide ids come from the
        // "shopkeeper" and "user_id" preferences.
        String url = Urls.CUSTOMER_ANALYZE +
                (Utility.isNotEmpty(customerId) ? customerId : "") + "&cid=" +
                (Utility.isNotEmpty(cid) ? cid : "") + "&retailerId=" +
                PreferenceUtils.getPrefString(this, "shopkeeper", "") +
                "&guideId=" + PreferenceUtils.getPrefString(this, "user_id", "");
        mWebView.loadUrl(url);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
                super.onPageStarted(paramWebView, paramString, paramBitmap);
                // Called for each page start, including redirects; onPageFinished or
                // onReceivedError closes the dialog again.
                showProgress();
            }

            @Override
            public void onReceivedError(WebView paramWebView, int paramInt,
                                        String paramString1, String paramString2) {
                super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
                closeProgress();
                // Hides the web view for any nonzero error code, so the failed page is not left on
                // screen.
                if (paramInt != 0) {
                    mWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView paramWebView, String paramString) {
                super.onPageFinished(paramWebView, paramString);
                closeProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }
}
