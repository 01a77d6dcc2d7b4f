/*
 * Toggles a unit label and an EditText's hint as the text changes. While the field has text, the
 * unit label is visible and the hint is blanked. Once the field is empty, the label hides and the
 * stored hint comes back. The stored hint is read from the field at construction and can be
 * replaced with upDateHint.
 */
package com.renbetix.stewardguide.ticket.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.system.utils.Utility;

/**
 * 优惠券提示语
 */
public class TicketTextWatcher implements TextWatcher {
    private TextView tv_unit;
    private EditText editText;
    private String hint;

    public TicketTextWatcher(EditText editText, TextView tv_unit) {
        this.tv_unit = tv_unit;
        this.editText = editText;
        // The EditText must already have a hint here, because calling toString on a null hint
        // would throw.
        hint = editText.getHint().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs on every change, so clearing the field restores the hint at once.
        if (!Utility.isEmpty(s.toString())) {
            tv_unit.setVisibility(View.VISIBLE);
            editText.setHint("");
        } else {
            tv_unit.setVisibility(View.GONE);
            editText.setHint(hint);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void upDateHint(String hint) {
        // Only the stored value changes here; the field shows the new hint the next time its text
        // becomes empty.
        this.hint = hint;
    }
}
