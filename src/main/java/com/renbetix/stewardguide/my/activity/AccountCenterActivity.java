/*
 * Shows the account centre for a guide. The name, head photo and expiry time come from extras on
 * the launching Intent, and a list shows price entries through AccountPriceListAdapter. onCreate
 * runs init, fillView, setListener and setAdapter in that order, because the last three all use
 * views that init looks up. Tapping the pay button opens AffirmPayActivity, and the left title
 * text closes the screen.
 */
package com.renbetix.stewardguide.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.my.adapter.AccountPriceListAdapter;
import com.renbetix.stewardguide.my.entity.MemberPriceVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AccountCenterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title, tv_title_left;
    private String guideName;
    private String headPhoto;
    private CircleImageView iv_head_photo;
    private TextView tv_guide_name;
    private TextView tv_expire_time;
    private ListView mListView;
    /**
     * Backing list handed to the adapter; setAdapter appends to it, so calling setAdapter again
     * would add three more entries to the same list.
     */
    private List<MemberPriceVO> list = new ArrayList<>();
    private AccountPriceListAdapter adapter;
    private TextView tv_pay_amount;
    private TextView tv_affirm_pay;
    private String effectTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_center);
        init();
        fillView();
        setListener();
        setAdapter();
    }

    private void init() {
        // Each extra is null when the caller did not put it on the Intent.
        effectTime = getIntent().getStringExtra("effectTime");
        guideName = getIntent().getStringExtra("guideName");
        headPhoto = getIntent().getStringExtra("headPhoto");

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        iv_head_photo = (CircleImageView) findViewById(R.id.head_photo);
        tv_guide_name = (TextView) findViewById(R.id.tv_guide_name);
        tv_expire_time = (TextView) findViewById(R.id.tv_expire_time);
        mListView = (ListView) findViewById(R.id.mListView);
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
        tv_affirm_pay = (TextView) findViewById(R.id.tv_affirm_pay);
    }

    private void fillView() {
        tv_title.setText("账户中心");
        ImageUtils.setImageUrl(headPhoto, iv_head_photo, R.mipmap.head);
        tv_guide_name.setText(guideName);
        // An empty expiry shows as blank text; otherwise effectTime goes through
        // TimeUtil.getStringToString before display.
        tv_expire_time.setText(Utility.isEmpty(effectTime)?"":TimeUtil.getStringToString(effectTime));

    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_affirm_pay.setOnClickListener(this);
    }

    private void setAdapter() {
        // Builds three entries whose prices are 0, 1 and 2, from BigDecimal.valueOf(i) for i from
        // 0 to 2; only the price is set here.
        for (int i = 0; i < 3; i++) {
            MemberPriceVO memberPriceVO = new MemberPriceVO();
            memberPriceVO.setPrice(BigDecimal.valueOf(i));
            list.add(memberPriceVO);
        }
        adapter = new AccountPriceListAdapter(AccountCenterActivity.this, list);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_affirm_pay:
                // Nothing is added to this Intent, so AffirmPayActivity receives no amount or
                // chosen entry from this screen.
                startActivity(new Intent(AccountCenterActivity.this, AffirmPayActivity.class), this);
                break;
        }
    }
}
