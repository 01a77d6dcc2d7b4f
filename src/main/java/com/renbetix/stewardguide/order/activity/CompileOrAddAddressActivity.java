/*
 * Edits an existing delivery address or adds a new one, then returns the entered values to the
 * caller. An address passed in the entity extra switches the screen to edit mode, fills the fields
 * and decides hasPhone; without one, the screen adds a new address. The confirm bar validates the
 * inputs, picks the edit or add endpoint and sends the values through Api.addSaveAddress.
 * onSucceed then builds a fresh address from the entered values and returns it as the activity
 * result.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.order.entity.TAddressEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.ClearEditText;

import org.json.JSONObject;

/**
 * 描述：新增与编辑收货地址
 */
public class CompileOrAddAddressActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    //收货地址实体
    private TAddressEntity entity;
    private String toUserId;
    private ClearEditText et_recipient, et_phone, et_detail_address;
    //头布局
    private TextView tv_title_left, tv_title;
    private TextView tv_bottom_btn;
    private View include_bottom;
    //参数
    private String name, phoneNo, addressDetail;
    private String url = ""; // 保存地址的接口

    /**
     * Set to "Y" when the edited address already had a phone number and to "N" when it had none;
     * new addresses keep "Y".
     */
    private String hasPhone = "Y"; // 原地址是否已有电话号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_or_add_address);
        init();
        setListener();
    }

    private void init() {
        entity = (TAddressEntity) getIntent().getSerializableExtra("entity");
        toUserId = getIntent().getStringExtra("toUserId");
        et_recipient = (ClearEditText) findViewById(R.id.et_recipient);
        et_phone = (ClearEditText) findViewById(R.id.et_phone);
        et_detail_address = (ClearEditText) findViewById(R.id.et_detail_address);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);
        include_bottom = findViewById(R.id.include_bottom);
        // Add-mode title and button text; the title is replaced below when an address was passed
        // in.
        tv_title.setText("添加收货地址");
        tv_bottom_btn.setText("确认");
        if (entity != null) {
            if (!Utility.isEmpty(entity.getPhoneNo())) {
                hasPhone = "Y";
            } else {
                hasPhone = "N";
            }
            tv_title.setText("编辑收货地址");
            fillView(entity);
        }
    }

    private void fillView(TAddressEntity entity) {
        et_recipient.setText(entity.getName());
        et_phone.setText(entity.getPhoneNo());
        et_detail_address.setText(entity.getAddress());
    }

    private void setListener() {
        include_bottom.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed on every click before the chosen action runs.
        closeInputMethod();
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.include_bottom:
                getParameter();
                break;
        }
    }

    private void getParameter() {
        name = et_recipient.getText().toString().trim();
        phoneNo = et_phone.getText().toString().trim();
        addressDetail = et_detail_address.getText().toString().trim();
        // Checks stop at the first empty field, in the order recipient, phone, address; each value
        // is trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收件人");
        } else if (TextUtils.isEmpty(phoneNo)) {
            showToast("请输入联系方式");
        } else if (TextUtils.isEmpty(addressDetail)) {
            showToast("请输入详细地址");
        } else {
            // Emoji are rejected in the address and the name only; the phone is not checked.
            if (!StringUtils.containsEmoji(addressDetail) && !StringUtils.containsEmoji(name)) {
                // A passed-in address selects the edit endpoint, otherwise the add endpoint;
                // entity is passed along either way and is null in add mode.
                if (!Utility.isEmpty(entity)) {
                    url = Urls.COMPILE_SAVE_ADDRESS;
                } else {
                    url = Urls.ADD_SAVE_ADDRESS;
                }
                // toUserId falls back to an empty string when the extra is missing or empty.
                Api.addSaveAddress(this, this, url, entity, !Utility.isEmpty(toUserId) ? toUserId : "", name, phoneNo, addressDetail, hasPhone);
            } else {
                showToast("文字不能存在表情");
            }
        }
    }

    @Override
    public void onSucceed(JSONObject response, String code) {
        closeProgress();
        // Success is read from the response's "mag" field; any other value only closes the
        // progress and keeps the screen open.
        if (response.optString("mag").equals(Urls.MAG_SUCCESS)) {
            showToast("保存成功");
            entity();
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }

    private void entity() {
        // The returned address holds only the name, phone and detail text just entered; nothing
        // else from the original entity is copied.
        TAddressEntity entity = new TAddressEntity();
        entity.setName(name);
        entity.setPhoneNo(phoneNo);
        entity.setAddress(addressDetail);
        Intent intent = new Intent();
        intent.putExtra("address", entity);
        CompileOrAddAddressActivity.this.setResult(Urls.ORDER_ADD_ADDRESS_RESULT, intent);
        closeActivity();
    }
}
