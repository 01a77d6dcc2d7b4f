/*
 * Shows one stage of a customer's file in a WebView, built from the userid and stageValue extras
 * and the current searchType. A right-hand drawer is opened only by the menu button. The drawer
 * picks searchType, and setWebview reloads the page with it.
 */
package com.renbetix.stewardguide.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.utils.Urls;

/**
 * One stage of a customer's file (the answers page), for the customer "userid" and the stage "stageValue";
 * its right drawer (FullClientDetailsMenuRightFragment) picks which answers show (searchType).
 */
public class FullClientDetailsActivityH5Activity extends BaseActivity {

    /** 右侧滑菜单 */
    public DrawerLayout mDrawerLayout;
    /** "1" all answers, "2" those answered, "3" those not yet answered. */
    public String searchType = "1";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_client_details_h5);
        ((TextView) findViewById(R.id.title)).setText("顾客档案");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
        // Starts locked closed so a swipe cannot open it. initEvents locks it again after each
        // close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        initEvents(mDrawerLayout);
        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                // Unlocked while open so the user can swipe it shut.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
            }
        });
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is turned on because the page is a script-driven H5 page. Setting a plain
        // WebViewClient keeps followed links inside this WebView instead of handing them to a
        // browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setWebview();
    }

    /**
     * Rebuilds the URL from the current searchType on each call. For example, after searchType
     * becomes "2" the query ends in &searchType=2. A missing extra is concatenated as the text
     * "null".
     */
    public void setWebview() {
        webView.loadUrl(Urls.GET_CLIENT_INFO1_H5 + "&userid=" + getIntent().getStringExtra("userid")
                + "&stageValue=" + getIntent().getStringExtra("stageValue") + "&searchType=" + searchType);
    }
}
