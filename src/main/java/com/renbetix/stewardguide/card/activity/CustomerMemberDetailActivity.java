/*
 * Shows the details of one customer's membership card: cover, name, grade, discount, brands and
 * usage notes. onCreate binds the views with ButterKnife, reads the member and customer ids, sizes
 * the cover and requests the detail. onSucceed stores the parsed result and calls fillView.
 * fillView shows the discount and usage sections only when their data qualifies, leaving them as
 * the layout defines otherwise.
 */
package com.renbetix.stewardguide.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.entity.MemberDetailEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NiceImageView;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 客户会员卡详情
 */

public class CustomerMemberDetailActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.iv_card_cover)
    NiceImageView iv_card_cover;
    @BindView(R.id.tv_my_member_name)
    TextView tv_my_member_name;
    @BindView(R.id.tv_member_grade)
    TextView tv_member_grade;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.mLinearLayout_discount)
    LinearLayout mLinearLayout_discount;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.tv_use_explain)
    TextView tv_use_explain;
    @BindView(R.id.mLinearLayout_use_explain)
    LinearLayout mLinearLayout_use_explain;

    /**
     * Read from the Intent together with cid; both are passed to the detail request.
     */
    private String memberId;

    private String cid;
    private MemberDetailEntity memberDetailEntity;
    /**
     * Prints at most two decimals and drops trailing zeros: 8.50 becomes "8.5" and 9.00 becomes
     * "9".
     */
    private DecimalFormat nf = new DecimalFormat("#.##");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_member_detail);
        // Must run before init, because init writes to tv_title, which is null until bound.
        ButterKnife.bind(this);
        init();
        setStyle();
        setListener();
        Api.getCustomerMemberDetailByCid(this, this, cid, memberId);
    }

    private void init() {
        memberId = getIntent().getStringExtra("memberId");
        cid = getIntent().getStringExtra("cid");
        tv_title.setText("会员卡详情");
    }

    private void setStyle() {
        int imageWidth = MeasureWidthUtils.measure(this);
        // Keeps the cover at a 1356:512 ratio; a 1080 px width gives 512 * 1080 / 1356 = 407 px
        // after integer division.
        int imageHeight = 512 * imageWidth / 1356;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        iv_card_cover.setLayoutParams(params);
    }

    private void fillView() {
        if (memberDetailEntity != null) {
            ImageUtils.setImageUrlTailor(this, memberDetailEntity.getVipCardStyle(), iv_card_cover, 0);
            tv_my_member_name.setText(memberDetailEntity.getVipCardName());
            tv_member_grade.setText(memberDetailEntity.getVipCardLevelName());

            // The discount row appears only below 10. For example, 8.5 shows "消费折扣8.5折", and a
            // value of 10 or more leaves the row as the layout sets it.
            if (memberDetailEntity.getVipCardDiscount().compareTo(new BigDecimal(10)) < 0) {
                mLinearLayout_discount.setVisibility(View.VISIBLE);
                tv_discount.setText("消费折扣" + nf.format(memberDetailEntity.getVipCardDiscount()) + "折");
            }
            // Brands arrive comma-separated and are shown with bars: "A,B" becomes "A | B"; an
            // empty value shows nothing.
            tv_brand_name.setText(Utility.isNotEmpty(memberDetailEntity.getBrandName()) ? memberDetailEntity.getBrandName().replaceAll(",", " | ") : "");

            // The usage-notes section appears only when there is description text.
            if (Utility.isNotEmpty(memberDetailEntity.getVipCardDesc())) {
                mLinearLayout_use_explain.setVisibility(View.VISIBLE);
                tv_use_explain.setText(memberDetailEntity.getVipCardDesc());
            }
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject object, String codeApi) {
        closeProgress();
        switch (codeApi) {
            case Urls.GET_MEMBER_DETAIL_BY_CID_ID:
                BaseObjectBean<MemberDetailEntity> memberEntity = (BaseObjectBean<MemberDetailEntity>) JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseObjectBean<MemberDetailEntity>>() {
                }.getType());
                // memberDetailEntity changes only when the response parses, and fillView's null
                // check covers the case where it never did.
                if (memberEntity != null) {
                    memberDetailEntity = memberEntity.getObj();
                }
                fillView();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
