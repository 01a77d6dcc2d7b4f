/*
 * Lets the user choose between two change types for a customer's mobile number, enter a new number
 * or fill it from the phone's contacts, and write a reason whose trimmed length is shown out of
 * 100. onCreate binds the views first, then sets fixed texts, then attaches listeners, so every
 * view field is set before it is used. The contacts path starts in applyMobileListPermission,
 * passes through onRequestPermissionsResult when permission has to be asked for, and opens the
 * contacts screen. The number picked there comes back through onActivityResult into the number
 * field, while the radio group keeps changeType in step with the chosen option.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.activity.MobilePhoneContentActivity;
import com.renbetix.stewardguide.system.utils.PermissionUtils;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * The view fields are package-visible and have no initializer; ButterKnife.bind fills them through
 * ApplyCustomerMobileActivity_ViewBinding, so they stay null until onCreate has bound them.
 */
public class ApplyCustomerMobileActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    TextView tv_title;
    TextView tv_title_left;
    ImageView iv_customer_photo;
    TextView tv_customer_name;
    ImageView iv_sex;
    TextView tv_mobile;
    RadioGroup mRadioGroup;
    TextView tv_modify_mobile;
    EditText et_mobile;
    TextView tv_address_book;
    EditText et_reason;
    TextView tv_number;
    TextView tv_affirm;
    /**
     * Change type code: "0" for the rb_change_mobile option and "1" for rb_mobile_error. It starts
     * at "0", and only onCheckedChanged changes it.
     */
    private String changeType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_customer_mobile);
        // Binding must come before fillView and setListener, because both dereference the view
        // fields.
        ButterKnife.bind(this);
        init();
        fillView();
        setListener();
    }

    private void init() {

    }

    private void fillView() {
        tv_title.setText("申请修改顾客手机号");
        tv_modify_mobile.setVisibility(View.GONE);
        tv_affirm.setText("提交申请");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_address_book.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        tv_affirm.setOnClickListener(this);
        et_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so typing "  ab " shows "2/100".
                tv_number.setText(s.toString().trim().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_address_book:
                applyMobileListPermission();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves changeType unchanged.
        switch (checkedId) {
            case R.id.rb_change_mobile:
                changeType = "0";
                break;
            case R.id.rb_mobile_error:
                changeType = "1";
                break;
        }
    }

    /**
     * 申请通讯录列表权限
     */
    public void applyMobileListPermission() {
        // When contacts permission is already held, the picker opens at once. Otherwise the
        // permission is requested with code 1, which onRequestPermissionsResult matches to open
        // the same picker.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_CONTACTS)) {
            Intent pushIntent = new Intent(this, MobilePhoneContentActivity.class);
            pushIntent.putExtra("customer", "customer");
            startActivityForResult(pushIntent, Urls.ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_REQUSET);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the grants do not verify, the user is sent to this app's system settings page,
        // built from a package Uri of getPackageName(), and a toast asks for the permission to be
        // enabled. A verified result with any request code other than 1 does nothing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            switch (requestCode) {
                case 1:
                    Intent pushIntent = new Intent(this, MobilePhoneContentActivity.class);
                    pushIntent.putExtra("customer", "customer");
                    startActivityForResult(pushIntent, Urls.ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_REQUSET);
                    break;
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            showToast("开启该权限才能正常使用APP");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // The check is on resultCode, not requestCode, and a null data is skipped. The whole
            // handler sits in try/catch, so a failure only prints its stack trace and leaves the
            // field as it was.
            if (resultCode == Urls.ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_RESULT && data != null) {
                String phone = data.getStringExtra("phoneNumber");
                et_mobile.setText(phone);
                // Moves the cursor to the end of the inserted number.
                et_mobile.setSelection(et_mobile.getText().length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
