/*
 * Shows an about screen with a title, the app's version text and two rows: one row opens the phone
 * dialer with a fixed number, and the other opens this app's store page. Tapping the left title
 * text closes the screen. onCreate inflates the layout, then initView looks up the views and fills
 * in their text, then setListener sends all three clicks to onClick.
 */
package com.renbetix.stewardguide.my.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_title, tv_title_left;
    private TextView tv_version_number;
    private RelativeLayout mRelativeLayout_about;
    private RelativeLayout mRelativeLayout_grade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        setListener();
    }

    private void initView() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_version_number = (TextView) findViewById(R.id.tv_version_number);

        //标题赋值
        tv_title.setText("关于我们");
        mRelativeLayout_about = (RelativeLayout) findViewById(R.id.mRelativeLayout_about);
        mRelativeLayout_grade = (RelativeLayout) findViewById(R.id.mRelativeLayout_grade);
        // String concatenation turns whatever getVersionName returns into text, so a null result
        // would display as the word null.
        tv_version_number.setText(""+ getVersionName(this));
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mRelativeLayout_about.setOnClickListener(this);
        mRelativeLayout_grade.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.mRelativeLayout_about://联系我们
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0755-00000000"));
                startActivity(intent,this);
                break;
            case R.id.mRelativeLayout_grade://给我们评分

                gotoRate();
                break;
        }
    }


    /**
     * 跳转到应用商城列表
     */
    private void gotoRate() {
        String pn = getPackageName();  //获取包名
        Uri uri = Uri.parse("market://details?id=" + pn);  //跟market://  页面入口固定写法,后面参数对应app包名
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The plain one-argument startActivity is used so that a device with no handler for
        // market: links throws ActivityNotFoundException, which is caught below and shown as a
        // toast instead of crashing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("尚未安装应用市场，无法评分");
        }
    }
}
