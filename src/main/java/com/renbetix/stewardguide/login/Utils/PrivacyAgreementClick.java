/*
 * A clickable text span, drawn in color23 with no underline, that opens the privacy agreement
 * screen when tapped.
 */
package com.renbetix.stewardguide.login.Utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.login.activity.PrivacyAgreementActivity;

public class PrivacyAgreementClick extends ClickableSpan {
    private Context context;

    public PrivacyAgreementClick(Context context){
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the default link styling first, and the colour and underline
        // settings after it override that styling.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(context, R.color.color23));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, PrivacyAgreementActivity.class);
        context.startActivity(intent);
    }
}
