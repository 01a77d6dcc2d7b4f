/*
 * Reads and writes one text file, named at construction, in the app's private files directory. It
 * also builds a JSON string of cover guide flags read from the default preferences. Reading a
 * missing file gives "" rather than an error. Writing replaces the whole file, and write errors
 * are only printed.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * A small text file in the app's files directory that outlives the preferences (which are
 * cleared on logout and login): the shown-once flags and the cover guide flags (cover.text).
 */
public class JsonSaveFile {

    /**
     * Both fields are fixed at construction, so one instance always addresses the same file.
     */
    private final Context context;
    private final String fileName;

    public JsonSaveFile(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * @return the file's text, "" when the file does not exist yet
     */
    public String readCache() throws JSONException, IOException {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            // A missing file gives "" so callers can treat "never written" like empty content.
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, so any line breaks in the file are not
                // kept. JSON text still parses the same.
                sb.append(line);
            }
            return sb.toString();
        } finally {
            // Closes the reader even when reading throws. The IOException still reaches the
            // caller.
            reader.close();
        }
    }

    public void writeCache(String text) {
        Writer writer = null;
        try {
            // FileOutputStream is opened without append, so each call truncates and replaces the
            // previous content.
            writer = new OutputStreamWriter(new FileOutputStream(new File(context.getFilesDir(), fileName)), "UTF-8");
            // A null text writes an empty file, which readCache then returns as "".
            writer.write(text == null ? "" : text);
        } catch (IOException e) {
            // A failed write is only printed, so callers cannot tell that the file was not
            // written.
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The cover guide flags now in the preferences, as the JSON that JsonParse.getCover reads.
     */
    public String getJsonObject() {
        JSONObject object = new JSONObject();
        try {
            // The preference keys are used as they stand and are not always the same as the JSON
            // keys written. Unset flags become "".
            object.put("coverMainFlag", PreferenceUtils.getPrefString(context, "coverMainFlag", ""));
            object.put("coverClientFLag", PreferenceUtils.getPrefString(context, "cocerClientFlag", ""));
            object.put("coverWorkFLag", PreferenceUtils.getPrefString(context, "coverWorkFlag", ""));
            object.put("coverGoodsFLag", PreferenceUtils.getPrefString(context, "coverGoodsFlag", ""));
            object.put("coverTaskFLag", PreferenceUtils.getPrefString(context, "cocerTaskFlag", ""));
            object.put("coverInfoFLag", PreferenceUtils.getPrefString(context, "coverInfoFLag", ""));
            object.put("coverBoutiqueFLag", PreferenceUtils.getPrefString(context, "coverBoutiqueFlag", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException only stops further puts, so the result still holds the keys added before
        // it.
        return object.toString();
    }
}
