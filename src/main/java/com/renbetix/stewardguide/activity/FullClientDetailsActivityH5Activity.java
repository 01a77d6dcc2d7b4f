package com.renbetix.stewardguide.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.utils.Urls;

/** One stage of a customer's file (the answers page), for the customer "userid" and the stage "stageValue". */
public class FullClientDetailsActivityH5Activity extends BaseActivity {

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
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Urls.GET_CLIENT_INFO1_H5 + "&userid=" + getIntent().getStringExtra("userid")
                + "&stageValue=" + getIntent().getStringExtra("stageValue"));
    }
}
