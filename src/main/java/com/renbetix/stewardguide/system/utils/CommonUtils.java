package com.renbetix.stewardguide.system.utils;

import android.os.Environment;

/**
 * Device checks.
 */
public class CommonUtils {

    /**
     * 检测Sdcard是否存在
     */
    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
