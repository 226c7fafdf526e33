/*
 * Thin Gson wrappers that map JSON text to an object, to a list of a runtime-given element class,
 * and back to JSON. Each call creates its own Gson instance.
 */
package com.obrilor.mynetwork.crypto;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    public static <T> T fromJson2(String json, Class<T> clazz) {
        Gson gson = new Gson();
        T t = gson.fromJson(json, clazz);
        return t;
    }

    public static String toJson2(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }

    /**
     * The parameterised List type is built at runtime because generics are erased; without it,
     * Gson could not know the element class. If parsing throws, the exception is printed and the
     * initial empty list is returned.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> tClass) {
        List<T> list = new ArrayList<T>();
        try {
            Type type = TypeToken.getParameterized(List.class, tClass).getType();
            Gson gson = new Gson();
            list = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses in two stages, first into generic JsonObjects and then each one into clazz.
     * Exceptions are not caught here and reach the caller.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        List<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        List<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }
}
