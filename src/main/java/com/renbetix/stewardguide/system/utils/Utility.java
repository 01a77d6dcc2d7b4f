/*
 * Emptiness checks across text, JSON, collection and map types, plus reading an asset file as one
 * string.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks used everywhere, and reading asset files.
 */
public class Utility {

    /**
     * null, an empty (or blank) text, an empty JSON object/array, collection or map is empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Blank text counts as empty, so "  " is empty and " a " is not.
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof JSONObject) {
            return ((JSONObject) obj).length() == 0;
        }
        if (obj instanceof JSONArray) {
            return ((JSONArray) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        // Any other type, such as the Integer 0 or an empty array, is never empty.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNotNull(Object obj) {
        // Unlike isNotEmpty, this accepts "" and empty collections.
        return obj != null;
    }

    /**
     * 读取assets下的文件内容，读不到时返回空字符串
     */
    public static String getAssetJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            // Assets are read as UTF-8.
            bf = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, as in JsonSaveFile.readCache.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing asset or a read error gives "" or whatever text was read before the error.
        return stringBuilder.toString();
    }
}
