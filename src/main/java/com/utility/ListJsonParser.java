package com.utility;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListJsonParser {

    /**
     * Parses a JSON array into a list. Malformed or missing JSON throws JsonParseException, which
     * the caller turns into its error callback.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        // TypeToken keeps List<T> at runtime; a bare List.class would give maps instead of T
        // objects.
        List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        if (list == null) throw new JsonParseException("No JSON array in response");
        return list;
    }
}
