/*
 * The emoticon codes exist only as the constant fields. getSmiledText loads each one by reflection
 * from its index, finds the mipmap resource of the same name, and places an ImageSpan over every
 * occurrence of the code. The characters of the text are never changed; only spans are added, so
 * copying the text still gives the codes.
 */
package com.renbetix.stewardguide.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

/**
 * The chat's emoticons: ee_1..ee_35 are the codes that stand in the message text (the field
 * name is also the name of the emoticon's picture); getSmiledText shows each code as its picture.
 */
public class SmileUtils {
    public static final String ee_1 = "[):]";
    public static final String ee_2 = "[:D]";
    public static final String ee_3 = "[;)]";
    public static final String ee_4 = "[:-o]";
    public static final String ee_5 = "[:p]";
    public static final String ee_6 = "[(H)]";
    public static final String ee_7 = "[:@]";
    public static final String ee_8 = "[:s]";
    public static final String ee_9 = "[:$]";
    public static final String ee_10 = "[:(]";
    public static final String ee_11 = "[:'(]";
    public static final String ee_12 = "[:|]";
    public static final String ee_13 = "[(a)]";
    public static final String ee_14 = "[8o|]";
    public static final String ee_15 = "[8-|]";
    public static final String ee_16 = "[+o(]";
    public static final String ee_17 = "[<o)]";
    public static final String ee_18 = "[|-)]";
    public static final String ee_19 = "[*-)]";
    public static final String ee_20 = "[:-#]";
    public static final String ee_21 = "[:-*]";
    public static final String ee_22 = "[^o)]";
    public static final String ee_23 = "[8-)]";
    public static final String ee_24 = "[(|)]";
    public static final String ee_25 = "[(u)]";
    public static final String ee_26 = "[(S)]";
    public static final String ee_27 = "[(*)]";
    public static final String ee_28 = "[(#)]";
    public static final String ee_29 = "[(R)]";
    public static final String ee_30 = "[({)]";
    public static final String ee_31 = "[(})]";
    public static final String ee_32 = "[(k)]";
    public static final String ee_33 = "[(F)]";
    public static final String ee_34 = "[(W)]";
    public static final String ee_35 = "[(D)]";

    /**
     * COUNT must equal the highest ee_ index, because getSmiledText loops from 1 to COUNT. A new
     * ee_36 is ignored until COUNT becomes 36, and a missing index is simply skipped.
     */
    public static final int COUNT = 35;

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Spannable.Factory returns a new spannable built from the text, so the spans are added to
        // the copy and the caller's CharSequence is left unchanged.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        String str = text.toString();
        for (int i = 1; i <= COUNT; i++) {
            String code;
            try {
                // get(null) works because the ee_ fields are static. If a field is missing or
                // unreadable, that index is skipped instead of failing the whole text.
                code = (String) SmileUtils.class.getField("ee_" + i).get(null);
            } catch (Exception e) {
                continue;
            }
            // getIdentifier returns 0 when no mipmap has that name. The inner loop then never
            // runs, and the code stays as plain text.
            int res = context.getResources().getIdentifier("ee_" + i, "mipmap", context.getPackageName());
            // Each search resumes just past the previous match, so repeated codes are all found
            // without overlap. For example, "[:D][:D]" matches at 0 and at 4.
            for (int start = str.indexOf(code); start >= 0 && res != 0; start = str.indexOf(code, start + code.length())) {
                // Every match gets its own ImageSpan. EXCLUSIVE_EXCLUSIVE stops a span from
                // growing when text is inserted at either edge of it.
                spannable.setSpan(new ImageSpan(context, res), start, start + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
