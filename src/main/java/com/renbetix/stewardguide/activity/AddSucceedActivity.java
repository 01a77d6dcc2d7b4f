/*
 * Shows the add-succeeded screen and starts a countdown of 3000 ms in 1000 ms ticks, handing it
 * the bnt text view and this activity.
 */
package com.renbetix.stewardguide.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.utils.ThreeTimerCount;

/**
 * 添加顾客成功: tells the guide the customer was added and returns to the list after 3 seconds.
 */
public class AddSucceedActivity extends BaseActivity {

    private ThreeTimerCount timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_succeed);
        timer = new ThreeTimerCount(3000, 1000, (TextView) findViewById(R.id.bnt), this);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before the screen is torn down, so no tick runs against a finished
        // activity.
        timer.cancel();
        super.onDestroy();
    }
}
