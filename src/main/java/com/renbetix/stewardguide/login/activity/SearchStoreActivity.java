/*
 * Entry screen for finding a store to join, offering two paths. The search row opens
 * SearchStoreListActivity, and the contacts row opens MobilePhoneContentActivity. The contacts
 * path needs READ_CONTACTS first, and the request's result either continues to the contacts screen
 * or sends the user to the app's settings page.
 */
package com.renbetix.stewardguide.login.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.activity.MobilePhoneContentActivity;
import com.renbetix.stewardguide.system.utils.PermissionUtils;

public class SearchStoreActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_left;
    private TextView tv_title;//标题
    private TextView tv_search;
    private RelativeLayout mRelativeLayout_mobile_phone;//导入手机联系人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store);
        //初始化控件
        init();
        //设置监听
        setListener();
    }

    /**
     * 初始化
     */
    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_search = (TextView) findViewById(R.id.tv_search);
        mRelativeLayout_mobile_phone = (RelativeLayout) findViewById(R.id.mRelativeLayout_mobile_phone);
        tv_title.setText("搜索店铺");
    }

    /**
     * 设置监听
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        mRelativeLayout_mobile_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_search://搜索店铺
                // No phoneNumber extra is passed, so the list screen shows its hint and waits for
                // typed input instead of searching at once.
                startActivity(new Intent(this, SearchStoreListActivity.class), this);
                break;
            case R.id.mRelativeLayout_mobile_phone://手机联系人
                applyPermission();
                break;
        }
    }

    /**
     * 申请权限
     */
    public void applyPermission() {
        // With READ_CONTACTS already granted, the contacts screen opens directly; otherwise
        // request code 1 is raised and the flow continues in onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_CONTACTS)) {
            Intent intent = new Intent(this, MobilePhoneContentActivity.class);
            // The searchStore extra tells the contacts screen which caller opened it.
            intent.putExtra("searchStore", "searchStore");
            startActivity(intent, this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    //申请权限回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and a denial opens this app's settings page with a
        // toast instead of retrying.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            Intent intent = new Intent(this, MobilePhoneContentActivity.class);
            intent.putExtra("searchStore", "searchStore");
            startActivity(intent, this);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            showToast("开启该权限才能正常使用APP");
        }
    }

}
