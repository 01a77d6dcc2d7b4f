/*
 * Shows a single fixed web page in an X5WebView under a title bar. The page client shows the
 * progress dialog when a page starts loading and closes it when the page finishes or fails. A
 * failure with a nonzero code also hides the web view and shows a dialog. The title-bar back
 * button and the system back key both step back through page history first, and they close the
 * activity only when there is no history left.
 */
package com.renbetix.stewardguide.my.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_left;
    private TextView tv_title;
    private X5WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initView();
        setListener();
        setWebView();
    }

    //初始化控件
    private void initView() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mWebView = (X5WebView) findViewById(R.id.mWebView);
        tv_title.setText("视频教程");
    }

    //设置监听
    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    //初始化webView
    private void setWebView() {
        mWebView.loadUrl("https://mp.weixin.qq.com/s/ZKVHGIxfLawaLYx-xSxF0w");
        mWebView.setWebViewClient(new WebViewClient() {
            //载入网址
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }

            //载入失败
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                closeProgress();
                // Only a nonzero code hides the web view and warns the user; the progress dialog
                // is closed either way.
                if (errorCode != 0) {
                    mWebView.setVisibility(View.GONE);
                    DialogUtils.cancelDialog(HelpActivity.this, "亲，网络走丢了，请检查网络");
                }

            }

            //载入完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                closeProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                // Follows the same rule as onBackPressed: step back through history first, then
                // close.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish so the system back key steps back through web history;
        // closeActivity runs only on the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            closeActivity();
        }
    }
}
