/*
 * Wraps one shared Gson instance, created in the static initializer, for parsing JSON into objects
 * or lists and for serializing objects back. Every exception is caught, so callers get a fallback
 * value instead.
 */
package com.torlerio.factory.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private GsonUtil() {
    }

    /**
     * 转成bean
     *
     * @param gsonMsg
     * @param cls
     * @return
     */
    public static <T> T getResponse(String gsonMsg, Class<T> cls) {
        // Returns null when parsing fails or when gsonMsg is null.
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(gsonMsg, cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * 转成list
     *
     * @param gsonMsg
     * @param cls
     * @return
     */
    public static <T> List<T> getList(String gsonMsg, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            if (gson != null) {
                JsonParser parser = new JsonParser();
                // Any exception, including input that is not a JSON array, is caught after the
                // elements parsed so far were added. If the third element fails, the list holds
                // the first two.
                JsonArray jsonArray = parser.parse(gsonMsg).getAsJsonArray();
                for (JsonElement jsonObject : jsonArray) {
                    list.add((gson.fromJson(jsonObject, cls)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 转成json
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        // Returns an empty string if serialization throws; the exception is discarded without
        // logging.
        String json = "";
        try {
            if (gson != null) {
                json = gson.toJson(object);
            }
        } catch (Exception e) {
        }
        return json;
    }
}
