/*
 * Runs the entry screen shown before sign-in. On creation it closes the other tracked activities,
 * warns when offline, builds a three-page fragment carousel with a matching dot indicator and may
 * show a privacy agreement dialog. Page changes redraw the indicator. Each of the three buttons
 * records a type code and then requests storage write permission, and on grant the stored code
 * picks the next screen. Back closes all tracked activities instead of using the default back
 * handling.
 */
package com.renbetix.stewardguide.login.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.login.fragment.Login1Fragment;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.BounceBackViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Login Home Page Activity
 */
public class LoginHomePageActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private LinearLayout mLinearLayout_nav;//轮播图标
    private TextView tv_phone_login, tv_register, tv_experience;
    private BounceBackViewPager mViewPager;
    /**
     * Holds the three Login1Fragment pages built in initData. The loop count of 3 in setNav must
     * match its size.
     */
    private List<Fragment> fList;
    /**
     * onClick sets this just before applyPermission, and onGranted reads it later, so it must be
     * assigned before the permission request.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_home_page);
        fList = new ArrayList<Fragment>();
        // Every activity in the task manager except the one identified by this name string is
        // closed, which leaves this screen as the root.
        MyApplication.activityTaskManager.closeAllActivityExceptOne("LoginHomePageActivity");
        if (!HttpUtils.isNetworkConnected(this)) {
            showToast("网络不可用,请先连接网络");
        }
        init();
        initData();
        setListener();
        setNav(0);
        // Reads the preference stored under the key "N", with "" as the default. The privacy
        // dialog appears when the value is empty or equals "N", for example when nothing has been
        // stored yet.
        String pushCode = PreferenceUtils.getPrefString(this, "N", "");
        if (Utility.isEmpty(pushCode) || pushCode.equals("N")) {
            DialogUtils.privacyAgreementDialog(this);
        }
    }

    /**
     * 初始化控件
     */
    private void init() {
        tv_phone_login = (TextView) findViewById(R.id.tv_phone_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_experience = (TextView) findViewById(R.id.tv_experience);
        mViewPager = (BounceBackViewPager) findViewById(R.id.mViewPager);
        mLinearLayout_nav = (LinearLayout) findViewById(R.id.mLinearLayout_nav);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        tv_phone_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_experience.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        // The transformer fades pages as they slide. It works alongside the page-change listener,
        // which only redraws the dots.
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Alpha is 1 at position 0 (centred), 0.5 at ±0.5 and 0 at ±1 (fully off to one
                // side).
                float alpha = Math.abs(Math.abs(position) - 1);
                page.setAlpha(alpha);
            }
        });
    }

    /**
     * 设置轮播图标
     */
    private void setNav(int position) {
        // The indicator is rebuilt from scratch on every selection rather than updated in place.
        mLinearLayout_nav.removeAllViews();
        for (int i = 0; i < 3; i++) {
            ImageView img = new ImageView(this);
            LinearLayout.LayoutParams params;
            if (i == position) {
                // The selected dot is 8×4 dp and the others are 4×4 dp. The enabled flag gives the
                // selector drawable a state that tells them apart.
                params = new LinearLayout.LayoutParams(dp2px(8), dp2px(4));
                img.setEnabled(true);
            } else {
                params = new LinearLayout.LayoutParams(dp2px(4), dp2px(4));
                img.setEnabled(false);
            }
            // These margins are raw pixels, not dp like the sizes above.
            params.setMargins(4, 0, 4, 0);
            img.setImageResource(R.drawable.login_nav_selector);
            img.setLayoutParams(params);
            mLinearLayout_nav.addView(img);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection updates the indicator; the scroll callbacks are left empty.
        setNav(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone_login:
                type = "1";
                applyPermission();
                break;
            case R.id.tv_register:
                // Register calls DialogUtils.closeData before the permission step, which the other
                // two buttons do not.
                DialogUtils.closeData(this);
                type = "2";
                applyPermission();
                break;
            case R.id.tv_experience:
                type = "3";
                applyPermission();
                break;
        }
    }

    public void applyPermission() {
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHandler() {
            @Override
            public void onGranted() {
                Intent intent = null;
                switch (type) {
                    case "1":
                        intent = new Intent(LoginHomePageActivity.this, LoginActivity.class);
                        break;
                    case "2":
                        intent = new Intent(LoginHomePageActivity.this, BindingPhoneActivity.class);
                        break;
                    case "3":
                        intent = new Intent(LoginHomePageActivity.this, ExperienceAccountActivity.class);
                        break;
                }
                // A type other than "1", "2" or "3" leaves intent null, so nothing starts.
                if (intent != null) {
                    startActivity(intent, LoginHomePageActivity.this);
                }
            }

            @Override
            public void onDenied() {
                ///应用的详情面板
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                showToast("开启该权限才能正常使用APP");
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle;
        for (int i = 0; i < 3; i++) {
            Login1Fragment fragment = new Login1Fragment();
            bundle = new Bundle();
            // Each page receives its index, 0 to 2, under the "type" argument.
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            fList.add(fragment);
        }
        StoreFragmentPageAdapter fragmentPageAdapter =
                new StoreFragmentPageAdapter(getSupportFragmentManager(),
                        null, fList);
        mViewPager.setAdapter(fragmentPageAdapter);
    }

    // 退出程序
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. All tracked activities are closed instead, which ends
        // the app's visible screens when this one is the last.
        MyApplication.activityTaskManager.closeAllActivity();
    }
}
