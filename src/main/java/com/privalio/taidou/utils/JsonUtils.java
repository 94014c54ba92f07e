package com.privalio.taidou.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Json 解析工具 (Gson reads leniently, so Gson's LinkedTreeMap.toString() text parses too)
 */
public class JsonUtils {

    public static <T> List<T> getObjectList(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> T getObject(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
