/*
 * Static helpers for validation and small Android tasks: deleting a file, probing a URL over HTTP,
 * regex checks for phone numbers, passwords, goods codes and prices, scanning text for Chinese or
 * emoji characters, dp-to-pixel conversion, clipboard copy and a network check. The methods do not
 * depend on each other; the only shared state is the static field that deleteFile overwrites.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils
{
    /**
     * Overwritten by every deleteFile call and shared by all callers, so it refers only to the
     * most recently requested path.
     */
    static File file;

    /**
     * Removal happens only in deleteFile, which deletes the path when it is a regular file; this
     * check just skips absent paths.
     */
    public static void DeleteFolder(String sPath) {
        if (new File(sPath).exists())
        {
            deleteFile(sPath);
        }
    }

    public static void deleteFile(String sPath)
    {
        file = new File(sPath);
        if (file.isFile() && file.exists())
        {
            file.delete();
        }
    }


    /**
     * 判断图片地址是否存在
     * @param url
     * @return
     */
    public static boolean checkURL(String url) {
        // Gives true only for a response code of exactly 200, so 204 or 404 give false; a
        // malformed URL or an I/O failure is logged and also gives false.
        HttpURLConnection connection = null;
        URL Url;
        int responseCode;
        boolean flag = false;

        try {
            Url = new URL(url);
            connection = (HttpURLConnection) Url.openConnection();
            responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 手机号格式验证　正则表达式
     *
     * @return
     */
    public static boolean isMobileNO(String mobiles) {
        // Anchored match of a 1 followed by exactly ten digits: "12345678901" passes, but spaces,
        // hyphens or a "+86" prefix fail, which delete86 can strip first.
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 是否为中文
     *
     * @param str
     * @return
     */
    public static boolean isChinese(String str) {
        if (str == null) return false;
        // Returns on the first qualifying char, so one Chinese character in a Latin string is
        // enough; null or empty gives false.
        for (char c : str.toCharArray()) {
            if (c >= '\u4E00' && c <= 171941)
                return true;
        }
        return false;
    }

    /**
     * 座机号格式验证
     *
     * @return
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        boolean isValid = false;
        // Accepts an 11-digit mobile number starting 13, 15, 16, 17, 18 or 19, or a landline:
        // optional area code of 0 plus two or three digits and a hyphen, a 7 or 8 digit local part
        // starting 2–9, and an optional hyphen with a 1–4 digit extension, e.g. "010-23456789-12".
        String expression = "((^(13|15|16|17|18|19)[0-9]{9}$)|(^(0[0-9]{2,3}\\-)?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?$))";
        CharSequence inputStr = phoneNumber;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    public static String delete86(String str) {
        String number = str;
        // Both prefix tests cannot hold at once, since "+86" does not start with "86"; the length
        // checks leave a bare prefix unchanged. Example: "+86 123-4567-8901" loses "+86", then
        // spaces and hyphens, giving "12345678901".
        if (str.startsWith("86") && str.length() >= 3) {
            number = str.substring(2, str.length());
        }
        if (str.startsWith("+86") && str.length() >= 4) {
            number = str.substring(3, str.length());
        }
        number = number.replace("-", "").replace(" ", "");
        return number;
    }

    public static boolean isPassword(String str) {
        Pattern p =
                Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isGoodsCode(String str) {
        Pattern p =
                Pattern.compile("^[0-9a-zA-Z_-]{1,20}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isPrice(String price) {
        // Digits, then optionally a dot and up to two more digits, so "12.50"
        // and "12." both match.
        Pattern pattern = Pattern.compile("^[0-9]+(\\.[0-9]{0,2})?$");
        Matcher matcher = pattern.matcher(price);
        return matcher.matches();
    }

    /**
     * 检测否有emoji字符
     *
     * @param source
     * @return 是否含有emoji字符
     */
    public static boolean containsEmoji(String source) {
        if (!Utility.isEmpty(source)) {
            int len = source.length();

            for (int i = 0; i < len; i++) {
                char codePoint = source.charAt(i);

                // A high surrogate is combined with the next char into a full code point: 0xD83D
                // then 0xDE00 gives 0x3D*0x400 + 0x200 + 0x10000 = 0x1F600, inside the range, so
                // true. A trailing high surrogate is ignored, and the low half later falls into
                // the else branch, where no test matches it.
                if (0xD800 <= codePoint && codePoint <= 0xDBFF) {
                    if (i + 1 < len) {
                        // 由代理对计算出完整的码点
                        int uc = ((codePoint - 0xD800) * 0x400) + (source.charAt(i + 1) - 0xDC00) + 0x10000;
                        if (0x1D000 <= uc && uc <= 0x1F77F) {
                            return true;
                        }
                    }
                } else {
                    if (0x2100 <= codePoint && codePoint <= 0x27FF && codePoint != 0x263B) {
                        return true;
                    }
                    if (0x2B05 <= codePoint && codePoint <= 0x2B07) {
                        return true;
                    }
                    if (0x2934 <= codePoint && codePoint <= 0x2935) {
                        return true;
                    }
                    if (0x3297 <= codePoint && codePoint <= 0x3299) {
                        return true;
                    }
                    if (codePoint == 0xA9 || codePoint == 0xAE || codePoint == 0x303D || codePoint == 0x3030
                            || codePoint == 0x2B55 || codePoint == 0x2B1C || codePoint == 0x2B1B || codePoint == 0x2B50
                            || codePoint == 0x231A) {
                        return true;
                    }
                    // 数字键帽符号
                    if (source.length() > 1 && i < source.length() - 1 && source.charAt(i + 1) == 0x20E3) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Treats value as dp and returns pixels, truncated by the cast: at density 2.0, 10 gives 20.
     */
    public static int pxToDp(int value, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
    }

    /**
     * 复制功能
     *
     * @param text
     * @param mContext
     */
    public static void copy(String text, Context mContext) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text.trim());
    }

    /**
     * 检查网络可连接
     *
     * @param mContext
     * @return
     */
    public static boolean isNetworkConnected(Context mContext) {
        // A null context or no active network both give false.
        if (mContext != null) {
            ConnectivityManager manager = (ConnectivityManager)
                    mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nw = manager.getActiveNetworkInfo();
            if (nw != null) {
                return nw.isAvailable();
            }
        }
        return false;
    }
}
