/*
 * Shows one store's details, fetched by the id passed in the intent, and lets the user apply to
 * join it. onCreate reads the extras in init, wires the click listeners and then requests the
 * details. Both responses come back through onSucceed, keyed by service id. The detail response
 * fills the views. A successful join application closes this screen and the two search screens
 * registered by name. A non-empty "storeInfo" extra turns the screen into view-only by hiding the
 * apply area.
 */
package com.renbetix.stewardguide.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.my.entity.CreateStoreVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 功能：申请加入店铺详情
 */
public class StoreInfoActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {
    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_store_name_content;//店铺名称
    private TextView tv_store_classify_content;//店铺分类
    private TextView tv_store_area_content;//所在区域
    private TextView tv_store_address_content;//详细地址
    private TextView tv_company_name_content;//公司名称
    private TextView tv_bottom_btn;//底部按钮
    private View layout_bottom;//底部布局
    private ImageView iv_store_img;//店铺封面图
    private String storeId;
    /**
     * Only tested for emptiness in init; its content is never displayed or sent.
     */
    private String storeInfo;//不为空时隐藏底部按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info);
        init();
        setListener();
        // storeId is set in init, so init must run before this request; a missing extra is passed
        // on as null.
        Api.storeInfo(this, this, storeId);
    }

    private void init() {
        storeId = getIntent().getStringExtra("storeId");
        storeInfo = getIntent().getStringExtra("storeInfo");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_store_name_content = (TextView) findViewById(R.id.tv_store_name_content);
        tv_store_classify_content = (TextView) findViewById(R.id.tv_store_classify_content);
        tv_store_area_content = (TextView) findViewById(R.id.tv_store_area_content);
        tv_store_address_content = (TextView) findViewById(R.id.tv_store_address_content);
        tv_company_name_content = (TextView) findViewById(R.id.tv_company_name_content);
        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);
        layout_bottom = findViewById(R.id.layout_bottom);
        iv_store_img = (ImageView) findViewById(R.id.iv_store_img);
        // Hiding the whole bottom layout also removes its click target, so no join request can be
        // sent from a view-only screen.
        if (!Utility.isEmpty(storeInfo)) {
            layout_bottom.setVisibility(View.GONE);
        } else {
            tv_bottom_btn.setText("申请加入店铺");
        }
    }

    /**
     * 填充页面内容
     */
    private void fillView(CreateStoreVO entity) {
        if (entity != null) {
            tv_title.setText(entity.getStoreName());
            tv_store_name_content.setText(entity.getStoreName());
            tv_store_classify_content.setText(entity.getCategoryNames());
            // Missing parts become empty strings and the rest are joined without separators, e.g.
            // province "A", city null, area "C" gives "AC".
            tv_store_area_content.setText((Utility.isEmpty(entity.getProvince()) ? "" :
                    entity.getProvince()) + (Utility.isEmpty(entity.getCity()) ? "" :
                    entity.getCity()) + (Utility.isEmpty(entity.getArea()) ? "" :
                    entity.getArea()));
            tv_store_address_content.setText(entity.getAddress());
            tv_company_name_content.setText(entity.getCompanyName());
            // Only the first image is used; with a null or empty list the ImageView keeps whatever
            // the layout gave it.
            if (entity.getImgs() != null && entity.getImgs().size() > 0) {
                ImageUtils.setImageUrl(entity.getImgs().get(0), iv_store_img, R.mipmap.putaway_pic);
            }
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        // The listener sits on the bottom layout rather than on tv_bottom_btn, which is why
        // onClick matches R.id.layout_bottom.
        layout_bottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.layout_bottom:
                // Nothing here blocks repeated taps, so each tap sends another join request.
                Api.applyJoinStore(this, this, storeId);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject result, String service) {
        // Progress is dismissed before dispatching, so it closes for either service's response.
        closeProgress();
        switch (service) {
            case Urls.STORE_INFO_ID://店铺详情
                CreateStoreVO entity = JsonParse.storeInfo(result);
                fillView(entity);
                break;
            case Urls.APPLY_JOIN_STORE_ID://申请加入店铺
                // The response field is read under the key "mag", and only an exact match with
                // Urls.MAG_SUCCESS counts; any other value leaves the screen open with no toast.
                String msg = result.optString("mag");
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    showToast("申请成功");
                    // The search screens are removed before this one closes, so the user does not
                    // land back on the search results.
                    MyApplication.activityTaskManager.removeActivity("SearchStoreListActivity");
                    MyApplication.activityTaskManager.removeActivity("SearchStoreActivity");
                    closeActivity();
                }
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
