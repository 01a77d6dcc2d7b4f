package com.renbetix.stewardguide.system.utils;

import android.os.Build;

/**
 * Turns Chinese text into lowercase pinyin without tones or spaces (e.g. 张三 gives "zhangsan"),
 * for sorting and filtering names by letter. Other characters pass through. Before Android 10,
 * which has no Han-Latin transliterator, the text is only lowercased.
 */
public class CharacterParser {

    private static CharacterParser characterParser;
    private Object transliterator;

    private CharacterParser() {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /**
     * 词组解析
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        String text = chs;
        if (transliterator != null) {
            text = ((android.icu.text.Transliterator) transliterator).transliterate(chs);
        }
        return text.replace(" ", "").toLowerCase();
    }
}
