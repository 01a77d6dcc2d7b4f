/*
 * Shows the points hub screen. After the layout is set, it registers itself with the app's
 * activity task manager under the key "UserintegralActivity", binds three text entries and a back
 * arrow, and sets the title. Every tap goes through the single onClick switch, which either goes
 * back or starts another screen. The points-detail and trade-record entries both open
 * MyGoldActivity and differ only in the "type" extra, "1" or "2". The exchange entry opens
 * GoldExchangeDetailActivity with no extras.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.my.activity.GoldExchangeDetailActivity;
import com.renbetix.stewardguide.my.activity.MyGoldActivity;
import com.renbetix.stewardguide.system.utils.MyApplication;

/**
 * 我的积分
 */
public class UserintegralActivity extends BaseActivity implements View.OnClickListener{

    private TextView text_jifen_deil;//积分明细
    private TextView text_duihuai_integer;//兑礼积分
    private TextView text_jilu_deil;//交易记录
    private ImageView back;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the findViewById calls there look up
        // views inside it.
        setContentView(R.layout.activity_userintegral);
        MyApplication.activityTaskManager.putActivity("UserintegralActivity", this);
        setTitleColor();
        initView();
    }



    private void initView() {

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);

        text_jifen_deil = (TextView) findViewById(R.id.text_jifen_deil);
        text_duihuai_integer = (TextView) findViewById(R.id.text_duihuai_integer);
        text_jilu_deil = (TextView) findViewById(R.id.text_jilu_deil);

        back.setOnClickListener(this);
        text_jilu_deil.setOnClickListener(this);
        text_duihuai_integer.setOnClickListener(this);
        text_jifen_deil.setOnClickListener(this);

        title.setText("我的积分");
    }


    @Override
    public void onClick(View v) {
        // One listener serves all four views, so the view id chooses the action; an id without a
        // case does nothing.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.text_jifen_deil://积分明细
                Intent integralintent = new Intent(this, MyGoldActivity.class);
                // This extra is the only difference from the trade-records tap below, which starts
                // the same activity with "2".
                integralintent.putExtra("type", "1");
                startActivity(integralintent);
                break;
            case R.id.text_duihuai_integer://兑礼积分
                Intent dhintent = new Intent(this, GoldExchangeDetailActivity.class);
                startActivity(dhintent);
                break;
            case R.id.text_jilu_deil://交易记录
                Intent jlintent = new Intent(this, MyGoldActivity.class);
                jlintent.putExtra("type", "2");
                startActivity(jlintent);
                break;
        }
    }
}
