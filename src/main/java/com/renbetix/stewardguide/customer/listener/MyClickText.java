/*
 * Text span that draws its text in color23 without an underline and, when tapped, opens
 * MyCardAgreementActivity from the context it was built with.
 */
package com.renbetix.stewardguide.customer.listener;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.card.activity.MyCardAgreementActivity;

/**
 * 点击跳转协议页面
 */

public class MyClickText extends ClickableSpan{
    private Context context;
    /**
     * The context serves both the color lookup and the activity start.
     */
    public MyClickText(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(context ,R.color.color23));
        ds.setUnderlineText(false); //去下划线
    }
    /**
     * Each tap starts a new agreement screen; no extras are passed.
     */
    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, MyCardAgreementActivity.class);
        context.startActivity(intent);
    }
}
