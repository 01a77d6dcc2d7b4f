/*
 * Shows a fixed screen for the stored-value agreement. It only sets the title, and the back button
 * closes the activity; it makes no requests and keeps no data.
 */
package com.renbetix.stewardguide.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;

/**
 * 储值责任协议
 */

public class MyCardAgreementActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title, tv_title_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_agreement);
        init();
        setListener();
    }

    private void init() {
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);

        // The body of the agreement comes entirely from the layout.
        tv_title.setText("储值责任协议");
    }

    private void setListener() {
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
