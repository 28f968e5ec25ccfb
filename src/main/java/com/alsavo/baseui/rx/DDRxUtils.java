package com.alsavo.baseui.rx;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.FlowableTransformer;

public class DDRxUtils {
    private static final Gson GSON = new Gson();

    /**
     * Parses the JSON array body into a list of clazz; a body that does not parse ends the stream
     * with an error.
     */
    public static <T> FlowableTransformer<String, List<T>> res2ModelList(Class<T> clazz) {
        return upstream -> upstream.map(body -> GSON.fromJson(body, TypeToken.getParameterized(List.class, clazz).getType()));
    }
}
