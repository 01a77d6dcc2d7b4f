package com.renbetix.stewardguide.system.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.renbetix.stewardguide.R;

/**
 * Loading dialog: a spinner with "加载中...".
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_progress_dialog);
    }
}
