/*
 * Hosts a HoldFragment that gets the "phoneNo" extra from the starting intent, clears the shared
 * push type on resume and records share data on stop.
 */
package com.renbetix.stewardguide.talk.activity;

import android.os.Bundle;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.talk.fragment.HoldFragment;

public class HoldActivity extends BaseActivity {
    private String phoneNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hold);
        addFragment();
    }

    private void addFragment() {
        phoneNo = getIntent().getStringExtra("phoneNo");
        // A null phone number is passed on unchanged when the extra is missing.
        OrderUtils.addFragment(this, new HoldFragment(), R.id.content, phoneNo, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        Urls.pushType = "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        OrderUtils.shareRecord();
    }
}
