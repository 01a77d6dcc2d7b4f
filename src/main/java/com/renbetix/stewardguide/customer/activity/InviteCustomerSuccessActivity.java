/*
 * Shows the customer who was just invited, passed in as a serialized extra, and asks the server
 * which optional fields should be visible. onCreate binds the views, fills the card from the
 * extra, wires the clicks, and only then sends the visibility request. The reply arrives in
 * onSucceed under the INVITE_CUSTOMER_VIS_ID tag, fills map from each returned item, and applies
 * it to the four field rows. Until that reply arrives, and after a failure or error, the rows keep
 * their layout visibility. The card and the file button both open another customer screen with the
 * entity's customerId.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.customer.entity.InviteCustomerCustomEntity;
import com.renbetix.stewardguide.customer.entity.InviteCustomerHistoryEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 邀请成功页面
 */
public class InviteCustomerSuccessActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {
    /**
     * View fields are package-private so the binding class in this package can assign them.
     * ButterKnife.bind in onCreate fills them, so none may be used before that call.
     */
    RelativeLayout mRelativeLayout_name;
    RelativeLayout mRelativeLayout_sex;
    RelativeLayout mRelativeLayout_mobile;
    RelativeLayout mRelativeLayout_birthday;
    TextView tv_title;
    TextView tv_title_left;
    TextView tv_customer_name;
    TextView tv_customer_sex;
    TextView tv_birthday;
    TextView tv_customer_mobile;
    TextView tv_nick_name;
    TextView tv_customer_filling;
    TextView tv_cancel;
    TextView tv_compile_file;
    QMUILinearLayout mLinearLayout_customer;
    ImageView iv_customer_head_photo;
    private InviteCustomerHistoryEntity entity;
    /**
     * Keyed by each returned item's paraCode, and true only when its checked value is exactly "1".
     * A repeated paraCode keeps the last item's value.
     */
    private Map<String, Boolean> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_customer_success);
        // Must run before init and fillView, which write to the bound views.
        ButterKnife.bind(this);
        init();
        fillView();
        setListener();
        // Sent last, after the card is filled. The reply only toggles row visibility and never
        // rewrites the card's text.
        Api.getInviteCustomerVis(this, this);
    }

    private void init() {
        entity = (InviteCustomerHistoryEntity) getIntent().getSerializableExtra("entity");
        // Without the extra, an empty entity lets fillView and onClick read fields without a null
        // check.
        if (entity == null) {
            entity = new InviteCustomerHistoryEntity();
        }
        tv_title.setText("邀请成功");
        // QMUI shadow setup: 8dp corner radius, 10dp elevation, 0.2 shadow alpha.
        mLinearLayout_customer.setRadiusAndShadow(dp2px(8), dp2px(10), 0.2f);
    }

    private void fillView() {
        if (entity != null) {
            tv_customer_name.setText(entity.getName());
            // Only the exact value "0" shows 男. Empty, null, "1" or any other value shows 女.
            tv_customer_sex.setText(Utility.isNotEmpty(entity.getSex()) && entity.getSex().equals("0") ? "男" : "女");
            // The birthday string is parsed as a long, and the type defaults to 1 when blank. An
            // empty birthday leaves the field blank, while a non-numeric one makes Long.parseLong
            // throw NumberFormatException.
            tv_birthday.setText(Utility.isNotEmpty(entity.getBirthday()) ? TimeUtil.getBirthdayText(Long.parseLong(entity.getBirthday()),
                    Utility.isNotEmpty(entity.getBirthdayType()) ? Integer.parseInt(entity.getBirthdayType()) : 1, 1) : "");
            tv_customer_mobile.setText(entity.getPhoneNo());
            tv_nick_name.setText(entity.getNickname());
            tv_customer_filling.setText("已建档");
            ImageUtils.setImageUrlCir(this, entity.getPic(), iv_customer_head_photo
                    , R.mipmap.customer_default_avatar, 8);
            if (Utility.isNotEmpty(entity.getSex())) {
                // Unlike the sex text, the icon is set only for "0" and "1". Any other value
                // leaves the nickname without an icon.
                switch (entity.getSex()) {
                    case "0":
                        tv_nick_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.customer_man, 0);
                        break;
                    case "1":
                        tv_nick_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.customer_wuman, 0);
                        break;
                }
            }
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mLinearLayout_customer.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_compile_file.setOnClickListener(this);
    }

    /**
     * Reads the four invite_* keys from map, which is filled just before this call. A missing key hides its row.
     */
    private void setmRelativeLayouVis() {
        mRelativeLayout_name.setVisibility(Boolean.TRUE.equals(map.get("invite_name")) ? View.VISIBLE : View.GONE);
        mRelativeLayout_sex.setVisibility(Boolean.TRUE.equals(map.get("invite_sex")) ? View.VISIBLE : View.GONE);
        mRelativeLayout_birthday.setVisibility(Boolean.TRUE.equals(map.get("invite_birthday")) ? View.VISIBLE : View.GONE);
        mRelativeLayout_mobile.setVisibility(Boolean.TRUE.equals(map.get("invite_phone")) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.mLinearLayout_customer:
                Intent intent = new Intent(this, NewCustomerInfoActivity.class);
                intent.putExtra("customerId", entity.getCustomerId());
                startActivity(intent, this);
                break;
            case R.id.tv_cancel:
                // Asks the application's activity task manager to drop the entry named
                // InviteCustomerActivity before this screen closes.
                MyApplication.activityTaskManager.removeActivity("InviteCustomerActivity");
                closeActivity();
                break;
            case R.id.tv_compile_file:
                intent = new Intent(this, CustomerFileBasicsActivity.class);
                intent.putExtra("customerId", entity.getCustomerId());
                startActivity(intent, this);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject object, String tag) {
        closeProgress();
        switch (tag) {
            case Urls.INVITE_CUSTOMER_VIS_ID://获取是否参数显示必填项
                // This local entity shadows the field of the same name, so inside this case the
                // field cannot be reached as entity.
                BaseArrayBean<InviteCustomerCustomEntity> entity = (BaseArrayBean<InviteCustomerCustomEntity>) JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseArrayBean<InviteCustomerCustomEntity>>() {
                }.getType());
                if (entity != null) {
                    for (InviteCustomerCustomEntity customEntity : entity.getData()
                            ) {
                        // A blank value, or any value other than "1", stores false, which hides
                        // that row.
                        map.put(customEntity.getParaCode(), Utility.isNotEmpty(customEntity.getChecked()) && customEntity.getChecked().equals("1"));
                    }
                    // Applied once, after every item is stored. If the response parses to null,
                    // nothing is stored and the rows stay as laid out.
                    setmRelativeLayouVis();
                }
                break;
        }
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onError(Exception e) {

    }
}
