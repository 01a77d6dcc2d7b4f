/*
 * EditText with only the two usual constructors, one for code and one for layout inflation; it
 * adds no behaviour.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The chat's input field. */
public class PasteEditText extends EditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
