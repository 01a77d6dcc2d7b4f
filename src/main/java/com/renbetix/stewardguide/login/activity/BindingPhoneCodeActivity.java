/*
 * Collects the account password during phone registration: the phone number arrives as an intent
 * extra, and tapping next checks only that the trimmed password is non-empty before passing number
 * and password to PerfectionGuideInfoActivity. No request is sent from this page.
 */
package com.renbetix.stewardguide.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.Utility;

/**
 * 输入密码
 */
public class BindingPhoneCodeActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_next;
    private EditText et_password;

    /**
     * Set from the phoneNumber extra in init; if the starting intent lacks it, null is forwarded.
     */
    private String phoneNumber;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone_code);

        init();
        setListener();
    }

    private void init() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        tv_title = findViewById(R.id.tv_title);
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_next = findViewById(R.id.tv_next);
        et_password = findViewById(R.id.et_password);

        tv_title.setText("输入密码");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_next:
                // Trimmed, so leading and trailing spaces are dropped from the forwarded password,
                // and a password made only of spaces counts as empty.
                password = et_password.getText().toString().trim();
                if (Utility.isEmpty(password)) {
                    showToast("请输入密码");
                } else {
                    // No length or format rule is applied; any non-empty password moves on.
                    Intent intent = new Intent(BindingPhoneCodeActivity.this, PerfectionGuideInfoActivity.class);
                    intent.putExtra("phoneNumber", phoneNumber);
                    intent.putExtra("password", password);
                    startActivity(intent, BindingPhoneCodeActivity.this);
                }
                break;
        }
    }
}
