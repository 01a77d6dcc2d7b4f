/*
 * Shows the member equities page in an X5 web view whose address carries the signed-in user's ids
 * from preferences. onCreate looks up the views, issues the page load, then attaches a
 * WebViewClient. The client shows the progress indicator when a page starts and closes it when the
 * page finishes or fails. The back title button closes the screen.
 */
package com.renbetix.stewardguide.customer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 会员权益
 */
public class InviteMemberEquitiesActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private X5WebView mWebView;
    private TextView tv_title_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_member_equities);
        init();
        setWebView();
        setListener();
    }

    private void init() {
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        mWebView = (X5WebView) $(R.id.mWebView);
        tv_title.setText("会员权益");
    }

    private void setWebView() {
        // The user_id value is appended straight after MEMBER_EQUITIES_HOME with no separator,
        // then retailerId and storeId follow as query parameters. A missing preference becomes an
        // empty value, so a missing store_id ends the address with &storeId=.
        mWebView.loadUrl(Urls.MEMBER_EQUITIES_HOME + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id",
        		"") + "&retailerId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "") + "&storeId=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "store_id", ""));
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        // Attached after setWebView has issued loadUrl. The client handles the page start, finish
        // and error callbacks.
        mWebView.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                                          super.onPageStarted(webView, s, bitmap);
                                          showProgress();
                                      }

                                      @Override
                                      public void onReceivedError(WebView webView, int i, String s, String s1) {
                                          super.onReceivedError(webView, i, s, s1);
                                          closeProgress();
                                          // Any nonzero error code hides the web view. No code on
                                          // this screen sets it visible again, so it stays hidden
                                          // until the activity is recreated.
                                          if (i != 0) {
                                              mWebView.setVisibility(View.GONE);
                                          }
                                      }

                                      @Override
                                      public void onPageFinished(WebView webView, String s) {
                                          super.onPageFinished(webView, s);
                                          closeProgress();
                                      }
                                  }
        );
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
