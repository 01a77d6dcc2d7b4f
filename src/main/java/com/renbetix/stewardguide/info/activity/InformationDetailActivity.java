/*
 * Hosts one InfoDetailFragment that shows a single news item. The intent's item id, live URL,
 * goods activity id, activity title and params entity are passed on as fragment arguments. The
 * activity registers itself as the fragment's title listener and forwards taps on the right title
 * button to the fragment's pushInfo. After a recreate it reuses the existing fragment and only
 * reattaches the listener. Resume clears Urls.pushType and stop calls OrderUtils.shareRecord.
 */
package com.renbetix.stewardguide.info.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.info.fragment.InfoDetailFragment;
import com.renbetix.stewardguide.listener.OnUpDataInfoTitleListener;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 资讯的详情页面
 */
public class InformationDetailActivity extends BaseActivity implements View.OnClickListener, OnUpDataInfoTitleListener {

    private TextView tv_title_left;// 返回按钮
    private String nid;//资讯id
    private TextView tv_title_right;
    private TextView tv_title;
    /**
     * Kept so the right-button handler can reach the fragment; it is null-checked before use.
     */
    private InfoDetailFragment fragment;
    private String liveUrl;
    private String goodsActId;
    private String actTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_deil);
        initView();

        setListener();
    }

    private void initView() {
        nid = getIntent().getStringExtra("nid");
        liveUrl = getIntent().getStringExtra("liveUrl");
        goodsActId = getIntent().getStringExtra("goodsActId");
        actTitle = getIntent().getStringExtra("actTitle");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        // Puts the push icon on the right side of the right title text.
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.new_push, 0);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // A fragment restored after recreation is a fresh instance whose listener field is unset,
        // so the listener is set again. Its arguments come back with it, so the bundle is not
        // rebuilt.
        fragment = (InfoDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null) {
            fragment.setOnUpDataInfoTitleListener(this);
            return;
        }
        fragment = new InfoDetailFragment();
        fragment.setOnUpDataInfoTitleListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // The item id is passed under the key "value", not "nid".
        bundle.putString("value", nid);
        bundle.putString("liveUrl", liveUrl);
        bundle.putString("goodsActId", goodsActId);
        bundle.putString("actTitle", actTitle);
        // Forwarded as is from the intent, so it is null when the caller passed no params entity.
        bundle.putSerializable("paramsEntity", getIntent().getSerializableExtra("paramsEntity"));
        fragment.setArguments(bundle);
        transaction.add(R.id.content, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
    }

    @Override
     public void upDataInfoTitle(String title) {
        // Ignores the passed title and always shows the fixed text "话题详情".
        tv_title.setText("话题详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                if (fragment != null) {
                    // The push action lives in the fragment; the activity only forwards the tap.
                    fragment.pushInfo();
                }
                break;
            default:
                break;
        }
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
