/*
 * Only derives file paths: nothing is downloaded or created here.
 */
package com.renbetix.stewardguide.utils;

import java.io.File;

/**
 * The program's ImageUtils plus where chat pictures are kept: a received picture is stored
 * under the photo folder by its file name, and its thumbnail beside it with a "th" prefix.
 */
public class ImageUtils extends com.renbetix.stewardguide.system.utils.ImageUtils {

    public static String getImagePath(String remoteUrl) {
        // The text after the last "/" becomes the file name, so ".../a/b.jpg" gives "b.jpg" under
        // photoDic(). A URL with no "/" is used whole, because lastIndexOf returns -1 and
        // substring then starts at 0.
        String name = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
        return new File(photoDic(), name).getAbsolutePath();
    }

    public static String getThumbnailImagePath(String imagePath) {
        File file = new File(imagePath);
        // For example, "/x/pic.jpg" gives "/x/thpic.jpg".
        return new File(file.getParentFile(), "th" + file.getName()).getAbsolutePath();
    }
}
