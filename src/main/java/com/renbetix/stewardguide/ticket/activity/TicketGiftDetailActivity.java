/*
 * Shows one gift pack's web page in a WebView, with JavaScript and DOM storage enabled. The URL is
 * built by ShareDialogUtils.getTicketGiftPath from the "id" extra. The title-bar back button and
 * the system back key both go through onBackPressed.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;

/**
 * 礼包详情: the gift pack's H5 page (ShareDialogUtils.getTicketGiftPath) for the extra "id".
 * Back walks the web history before closing the screen.
 */
public class TicketGiftDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title, tv_title_left;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_gift_detail);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mWebView = (WebView) findViewById(R.id.mWebView);
        tv_title.setText("礼包详情");
        tv_title_left.setOnClickListener(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links open inside this WebView rather than in a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(ShareDialogUtils.getTicketGiftPath(getIntent().getStringExtra("id")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                // Takes the same path as the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press goes back one page; only at the first loaded page does the screen close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            closeActivity();
        }
    }
}
