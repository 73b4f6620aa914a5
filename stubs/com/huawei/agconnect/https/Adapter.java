// Stand-in for AppGallery Connect's network kit: Adapter converts a request to a body and a body to a response.
package com.huawei.agconnect.https;

public interface Adapter<F, T> {
    T adapter(F value);

    abstract class Factory {
        public abstract Adapter<Object, String> requestBodyAdapter();

        public abstract <T> Adapter<String, T> responseBodyAdapter(Class<T> type);
    }
}
