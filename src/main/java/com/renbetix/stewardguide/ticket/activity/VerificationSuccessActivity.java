/*
 * Final screen of the verification flow. Its only active control, tv_success, removes the earlier
 * verification screens from ActivityTaskManager by name and then closes itself, so the user lands
 * behind the whole flow. init hides the back arrow, which leaves that button as the on-screen way
 * out.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;

/**
 * 核销成功
 */

public class VerificationSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_left;
    private TextView tv_title;
    private TextView tv_success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_success);
        init();
        setListener();
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_success = (TextView) findViewById(R.id.tv_success);

        tv_title_left.setVisibility(View.GONE);
        tv_title.setText("核销成功");
    }

    private void setListener() {
        tv_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_success:
                //移除之前的界面
                ActivityTaskManager.removeActivity("AffirmVerificationTicketActivity");
                // These are plain strings, so renaming one of these activity classes does not
                // update them here. A name that no longer matches is simply not removed from
                // ActivityTaskManager.
                ActivityTaskManager.removeActivity("VerificationTicketListActivity");
                ActivityTaskManager.removeActivity("VerificationTicketWeChatCardActivity");
                ActivityTaskManager.removeActivity("VerificationTicketActivity");
                closeActivity();
                break;
        }
    }
}
