/*
 * Picks the first screen from the stored token, passes the push extras on when logged in, and
 * finishes itself so Back from the next screen does not return here.
 */
package com.renbetix.stewardguide.login.activity;

import android.content.Intent;
import android.os.Bundle;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;

/**
 * Launcher. A stored token means a logged-in guide: MainActivity opens, with the bizType,
 * bizTitle and bizId extras that MyJPushReceiver puts here when a push is tapped while the app is
 * not running (MainActivity opens that push's screen). Without a token the login home page opens.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Intent intent;
        if (Utility.isEmpty(PreferenceUtils.getPrefString(this, "token", ""))) {
            intent = new Intent(this, LoginHomePageActivity.class);
        } else {
            // Only the logged-in branch forwards the push extras; the login page gets none of
            // them.
            intent = new Intent(this, MainActivity.class);
            // On a normal launch these extras are absent, getStringExtra returns null, and
            // MainActivity receives null values.
            intent.putExtra("bizType", getIntent().getStringExtra("bizType"));
            intent.putExtra("bizTitle", getIntent().getStringExtra("bizTitle"));
            intent.putExtra("bizId", getIntent().getStringExtra("bizId"));
        }
        startActivity(intent);
        finish();
    }
}
