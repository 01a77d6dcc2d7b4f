/*
 * Shows the privacy policy as a web page under a fixed title, and the title's back button closes
 * the screen.
 */
package com.renbetix.stewardguide.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public class PrivacyAgreementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mWebView)
    QMUIWebView webView;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
        // Binding has to follow setContentView so that the annotated fields find their views;
        // before this they are null.
        ButterKnife.bind(this);
        fillView();
    }

    private void fillView() {
        tv_title.setText("隐私政策");
        // Loads the policy from a fixed remote address, so the content needs network access.
        webView.loadUrl("https://web.privacy-portal.example/statement.jsp");
        tv_title_left.setOnClickListener(this);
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
