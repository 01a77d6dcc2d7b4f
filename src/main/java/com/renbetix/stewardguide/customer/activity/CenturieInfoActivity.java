/*
 * Shows a screen with a title bar and an `X5WebView`. The only handler wired here is the left
 * title button, which closes the activity.
 */
package com.renbetix.stewardguide.customer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;

/**
 * 百科资讯
 */
public class CenturieInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title, tv_title_left;
    private X5WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centurie_info);
        // Must run before `setListener`, which uses `tv_title_left` found here.
        init();
        setListener();
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mWebView = (X5WebView) findViewById(R.id.mWebView);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }
}
