// Stand-in for QMUI Android (com.qmuiteam.qmui 1.x, support-library era): served only as 2.x on androidx, which
// cannot sit beside the support library here.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small dark box in the middle of the screen: a spinner or a sign, and a line of text. */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            return create(true);
        }

        public QMUITipDialog create(boolean cancelable) {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.setCancelable(cancelable);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            box.setMinimumWidth((int) (120 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xC0000000);
            bg.setCornerRadius(12 * density);
            box.setBackground(bg);
            if (iconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(context));
            } else if (iconType != ICON_TYPE_NOTHING) {
                // Success, fail and info are shown as white text glyphs here, whereas QMUI shows
                // icon images.
                TextView sign = new TextView(context);
                sign.setText(iconType == ICON_TYPE_SUCCESS ? "\u2713" : iconType == ICON_TYPE_FAIL ? "\u2715" : "!");
                sign.setTextColor(Color.WHITE);
                sign.setTextSize(32);
                sign.setGravity(Gravity.CENTER);
                box.addView(sign);
            }
            if (tipWord != null && tipWord.length() > 0) {
                TextView word = new TextView(context);
                word.setText(tipWord);
                word.setTextColor(Color.WHITE);
                word.setTextSize(14);
                word.setGravity(Gravity.CENTER);
                word.setPadding(0, iconType == ICON_TYPE_NOTHING ? 0 : (int) (10 * density), 0, 0);
                box.addView(word);
            }
            dialog.setContentView(box);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0f);
            }
            return dialog;
        }
    }
}
