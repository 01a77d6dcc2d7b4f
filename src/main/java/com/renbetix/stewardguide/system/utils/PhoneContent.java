/*
 * Reads name and number rows from the contacts provider and turns each into a PhoneVO. Each entry
 * gets a cleaned number and an index letter from the name's spelling, made by the given
 * CharacterParser.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.renbetix.stewardguide.customer.entity.PhoneVO;

import java.util.List;

/**
 * Reads the phone's contacts.
 */
public class PhoneContent {

    /**
     * 读取手机联系人（姓名、号码、姓名拼音首字母，非字母为"#"）加到list
     */
    public static void getPhoneNumberFromMobile(Context context, List<PhoneVO> list, CharacterParser characterParser) {
        ContentResolver cr = context.getContentResolver();
        // The phone data URI gives one row per number, so a contact with two numbers adds two
        // entries.
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // The provider can return null, for example when the query cannot run. The list is then
        // left unchanged.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                // Rows without a number, or with a blank one, are skipped.
                if (Utility.isEmpty(number)) {
                    continue;
                }
                PhoneVO vo = new PhoneVO();
                vo.setName(name == null ? "" : name);
                // 去掉号码中的空格、横线和+86
                number = number.replace(" ", "").replace("-", "");
                // For example, "+86 123-4567" becomes "+861234567" after the replaces, then
                // "1234567".
                if (number.startsWith("+86")) {
                    number = number.substring(3);
                }
                vo.setPhoneNo(number);
                String pinyin = characterParser.getSelling(vo.getName());
                // An empty spelling, such as for an empty name, gives "#".
                String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
                // A first character that is not A to Z, such as a digit or a symbol, is also
                // grouped under "#".
                vo.setPinYin(letter.matches("[A-Z]") ? letter : "#");
                // Entries are appended, so the caller's list is never cleared here.
                list.add(vo);
            }
        } finally {
            cursor.close();
        }
    }
}
