/*
 * Shows a marketing activity detail page in an X5 web view. onCreate reads the activity id and
 * update date from the Intent, builds the page URL from them plus the stored shopkeeper and user
 * ids, and loads it. The web client shows progress while a page loads and hides the view on a load
 * error, and the title's back text closes the screen.
 */
package com.renbetix.stewardguide.promotion.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 营销活动详情
 */
public class ActivityInfoDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_left;
    private X5WebView mWebView;
    private String activityId, updateDate, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_info_detail);
        // init must run first, because setWebview needs the found web view and the Intent extras,
        // and setListener needs the title view.
        init();
        setWebview();
        setListener();
    }

    private void init() {
        activityId = getIntent().getStringExtra("activityId");
        updateDate = getIntent().getStringExtra("updateDate");

        mWebView = (X5WebView) findViewById(R.id.mWebView);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    private void setWebview() {
        // Example: activityId 12 and updateDate d give the base URL followed by
        // =12&updateDate=d&retailerId=…&guideId=…. Unset preferences leave those values empty, and
        // a missing extra becomes the text null.
        url = Urls.ACTIVITY_INFO_DETAIL + "=" + activityId + "&updateDate=" + updateDate + "&retailerId="
                + PreferenceUtils.getPrefString(this, "shopkeeper", "") + "&guideId=" + PreferenceUtils.getPrefString(this, "user_id", "");
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                showProgress();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // A nonzero error code hides the page and passes a network-lost message to
                // DialogUtils.cancelDialog.
                if (i != 0) {
                    mWebView.setVisibility(View.GONE);
                    DialogUtils.cancelDialog(ActivityInfoDetailActivity.this, "亲，网络走丢了，请检查网络");
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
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
