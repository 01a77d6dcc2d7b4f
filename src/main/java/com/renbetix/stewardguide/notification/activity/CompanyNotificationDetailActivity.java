/*
 * Shows one company notification in an X5 web view and records view statistics for it. onCreate
 * reads the ids and title from the launching Intent, logs a click of type "4" and reports the
 * notification as read. It then loads the page built from the notice id plus the stored user and
 * retailer ids. onResume stamps a start time in the shared StatisticsDataUtils, and onStop saves a
 * GuideViewCountVO built from the same id and title.
 */
package com.renbetix.stewardguide.notification.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.statistics.entity.GuideViewCountVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StatisticsDataUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 公司通知详情页面
 */

public class CompanyNotificationDetailActivity extends BaseActivity {

    private X5WebView webView;
    private String noticeId;
    private TextView tv_title;
    /**
     * id is the message record id, used for the read call and statistics, while noticeId selects
     * the page content.
     */
    private String id, title;
    private TextView tv_title_left;
    private StatisticsDataUtils sdUtils;
    private GuideViewCountVO vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_noti);
        // init must run first because it fills sdUtils and id, which the next three calls use.
        init();
        setListener();
        sdUtils.saveClickNumber(id, "4");
        Api.notificationRead(this, null, id);
        setWebView();
    }

    /**
     * 初始化部件
     */
    private void init() {
        sdUtils = StatisticsDataUtils.getInstance();
        id = getIntent().getStringExtra("id");
        noticeId = getIntent().getStringExtra("noticeId");
        title = getIntent().getStringExtra("title");
        webView = findViewById(R.id.webView);
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("通知详情");
    }

    /**
     * 设置webView
     */
    private void setWebView() {
        // Concatenates the notice id directly onto the COMPANY_NOTI prefix, then appends userid
        // and retailerId read from preferences.
        String url = Urls.COMPANY_NOTI + noticeId + "&userid="
                + PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", "")
                + "&retailerId="
                + PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", "");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                showProgress();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                closeProgress();
                // The progress indicator is closed for every error. Only a nonzero error code also
                // hides the web view and shows the network failure dialog.
                if (i != 0) {
                    CompanyNotificationDetailActivity.this.webView.setVisibility(View.GONE);
                    DialogUtils.cancelDialog(CompanyNotificationDetailActivity.this, "亲，网络走丢了，请检查网络");
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                closeProgress();
            }
        });
    }

    private void setListener() {
        tv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start time is reset on each resume, so the record saved in onStop relates to the
        // latest visible period.
        sdUtils.setStartTime(System.currentTimeMillis());
    }

    @Override
    public void onStop() {
        super.onStop();
        // A fresh VO is built on every stop and passed, together with the activity, to saveClick.
        createVo();
        sdUtils.saveClick(this, vo);
    }

    /**
     * 生成日常数据
     */
    private void createVo() {
        vo = new GuideViewCountVO();
        vo.setId(id);
        vo.setTitle(title);
        // Type "4" matches the click type logged in onCreate.
        vo.setType("4");
    }
}
