/*
 * Turns a picture Uri from the album into a file path, then loads that file as a downscaled
 * bitmap, so getPath and getBitmap are used one after the other. getPath handles document Uris
 * from the external storage, downloads and media providers first, then plain content Uris through
 * the MediaStore data column, then file Uris. Any other shape gives null, and getBitmap passes
 * null straight through.
 */
package com.renbetix.stewardguide.system.code;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file behind a picture the album returned, and reads it scaled down for decoding.
 */
public class DocumentUtil {

    /**
     * Cap on the longer side of a decoded picture, in pixels.
     */
    private static final int MAX_SIDE = 1024;

    /**
     * The file path of a content/document/file Uri, null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Document Uris are checked first because their document id, not the Uri itself, locates
        // the file.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // The id has the form volume:relative path, so "primary:DCIM/a.jpg" maps to
                // DCIM/a.jpg under external storage. Other volumes give null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Here the document id is a numeric download row id. A non-numeric id makes
                    // Long.valueOf throw, and the method returns null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // An id such as "image:42" selects the images table and row _id 42. Unknown types
                // or an id without a colon give null.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
            // Reached for an unknown authority or an id that matched no case.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Requests only the data column, and the first row's value is taken as the path.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // Any query failure is logged and ends in null.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The picture at path, scaled so that its longer side is at most 1024 pixels; null when it
     * cannot be read.
     */
    public static Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the picture's dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side fits. For example, 3000x4000 goes through 4000,
        // 2000 and 1000, giving a sample of 4 and about 750x1000. An unreadable file reports a
        // size of -1, so the loop is skipped and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
