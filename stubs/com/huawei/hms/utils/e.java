// Stand-in for HMS Core SDK's JSON helper (com.huawei.hms.utils.e): entities to JSON and back, through gson.
package com.huawei.hms.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class e {
    // fills the given entity from the JSON
    public static void a(String json, final Object entity) {
        new GsonBuilder().registerTypeAdapter(entity.getClass(), new InstanceCreator<Object>() {
            @Override
            public Object createInstance(Type type) {
                return entity;
            }
        }).create().fromJson(json, entity.getClass());
    }

    public static String a(Object entity) {
        return new Gson().toJson(entity);
    }
}
