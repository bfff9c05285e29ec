package com.evvovan.net.frame;

import com.google.gson.Gson;

/**
 * Turns the data string of an answer into a bean.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }
}
