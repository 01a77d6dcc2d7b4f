/*
 * Deletes depth first: listFiles is null for a plain file, so the recursion stops at files.
 */
package com.renbetix.stewardguide.videoTailor.utils;

import java.io.File;

public class PictureUtils {

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFile(f);
            }
        }
        // Children are removed first because a folder can only be deleted once it is empty. The
        // result of delete is not checked.
        file.delete();
    }
}
