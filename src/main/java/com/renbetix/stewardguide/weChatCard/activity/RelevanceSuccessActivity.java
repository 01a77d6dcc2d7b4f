/*
 * Confirms that a customer file was created or a WeChat card was updated. The "type" extra picks
 * the texts: "1" shows the filing-success title, hint and subtitle, and "2" shows only the update
 * title. The "cid" extra is passed on when the user opens the customer's details. Leaving by the
 * done button, the details button or back first asks ActivityTaskManager to remove the earlier
 * screens of the flow by name.
 */
package com.renbetix.stewardguide.weChatCard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;

public class RelevanceSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_left, tv_title, tv_title_hint, tv_sub_title, tv_success, tv_customer_info;
    /**
     * Both come from intent extras. type must be supplied, because switching on a null String
     * throws NullPointerException.
     */
    private String type, cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_success);

        init();
        fillView();
        setListener();
    }

    /**
     * 初始化
     */
    private void init() {
        cid = getIntent().getStringExtra("cid");
        type = getIntent().getStringExtra("type");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_hint = (TextView) findViewById(R.id.tv_title_hint);
        tv_sub_title = (TextView) findViewById(R.id.tv_sub_title);
        tv_success = (TextView) findViewById(R.id.tv_success);
        tv_customer_info = (TextView) findViewById(R.id.tv_customer_info);

        tv_title_left.setVisibility(View.GONE);
        tv_title.setText("更新成功");
    }

    /**
     * 填充布局
     */
    private void fillView() {
        tv_title_left.setVisibility(View.GONE);
        // Any other type value keeps the "更新成功" title set in init.
        switch (type) {
            case "1":
                //建档成功
                tv_title_hint.setText("建档成功");
                tv_sub_title.setText("顾客档案创建成功，可查看顾客资料");
                tv_title.setText("建档成功");
                break;
            case "2":
                //更新成功
                tv_title.setText("更新成功");
                break;

        }
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        tv_success.setOnClickListener(this);
        tv_customer_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_success:   //完成
                // The earlier flow screens are removed before this one closes, so the user returns
                // past them.
                closeAct();
                closeActivity();
                break;
            case R.id.tv_customer_info: //查看顾客资料
                closeAct();
                // Any NewCustomerInfoActivity already open is removed before a new one is started
                // with cid.
                ActivityTaskManager.removeActivity("NewCustomerInfoActivity");
                Intent intent = new Intent(this, NewCustomerInfoActivity.class);
                intent.putExtra("cid", cid);
                startActivity(intent, this);
                closeActivity();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back also clears the flow screens before the default back handling finishes this one.
        closeAct();
        super.onBackPressed();
    }

    /**
     * 关闭前页面
     */
    private void closeAct() {
        // done, view-details and back all run this list of five screen names.
        ActivityTaskManager.removeActivity("RelevanceWeChatActivity");
        ActivityTaskManager.removeActivity("RelevanceWeChatListActivity");
        ActivityTaskManager.removeActivity("ChooseCustomerActivity");
        ActivityTaskManager.removeActivity("WeChatUpDateActivity");
        ActivityTaskManager.removeActivity("CustomerSearchActivity");

    }
}
