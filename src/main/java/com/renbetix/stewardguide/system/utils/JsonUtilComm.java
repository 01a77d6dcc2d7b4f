/*
 * Converts objects to JSON and back with one shared Gson instance. Every parse method returns null
 * when Gson throws.
 */
package com.renbetix.stewardguide.system.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON conversion through Gson. Parsing methods return null when the text does not parse.
 */
public class JsonUtilComm {

    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson gson = new GsonBuilder().create();

    public static String objectToJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including malformed JSON or a type mismatch, is printed and gives
            // null, so callers must check for null.
            return null;
        }
    }

    public static <T> T jsonToObject(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json) {
        // Elements are typed as Object, so Gson returns JSON objects as maps and JSON numbers as
        // Double.
        return jsonToObject(json, new TypeToken<List<Object>>() {
        }.getType());
    }

    public static Map<String, Object> jsonToMap(String json) {
        // Nested objects inside the map also come back as maps, and numbers come back as Double.
        return jsonToObject(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static Map<String, String> jsonToStringMap(String json) {
        return jsonToObject(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * 对象按字段名转成Map
     */
    public static Map<String, Object> objectToMap(Object obj) {
        // This is a round trip through JSON text, so an int field of 3 comes back as 3.0, and
        // fields Gson leaves out are missing from the map.
        return jsonToMap(objectToJson(obj));
    }
}
