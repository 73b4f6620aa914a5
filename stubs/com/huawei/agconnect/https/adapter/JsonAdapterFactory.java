// Stand-in for AppGallery Connect's network kit: JsonAdapterFactory, JSON both ways through Gson (fields in snake_case).
package com.huawei.agconnect.https.adapter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.agconnect.https.Adapter;

public class JsonAdapterFactory extends Adapter.Factory {
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    @Override
    public Adapter<Object, String> requestBodyAdapter() {
        return new Adapter<Object, String>() {
            @Override
            public String adapter(Object value) {
                return gson.toJson(value);
            }
        };
    }

    @Override
    public <T> Adapter<String, T> responseBodyAdapter(final Class<T> type) {
        return new Adapter<String, T>() {
            @Override
            public T adapter(String value) {
                return gson.fromJson(value, type);
            }
        };
    }
}
