/*
 * Hosts MaintainClientFragment inside R.id.content and adds it only on a fresh start.
 */
package com.renbetix.stewardguide.maintain.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.maintain.fragment.MaintainClientFragment;

/*
 * 维护客户
 */
public class MaintainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain);

        // After recreation the FragmentManager restores the fragment it already holds, so adding
        // again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        MaintainClientFragment maintainClientFm = new MaintainClientFragment();
        ft.add(R.id.content, maintainClientFm);
        ft.show(maintainClientFm);
        ft.commit();
    }
}
