package com.dalvinia.common.conversion;

import com.google.gson.Gson;

/**
 * Binds JSON to a class by field name.
 */
public class JsonEngine {
    private static final Gson gson = new Gson();

    /**
     * @return the bound object, or null for null or unparsable input
     */
    public static Object parseJson(String json, Class<?> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
