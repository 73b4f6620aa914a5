// Stand-in for AppGallery Connect's data store ICrypto: encrypts and decrypts stored values.
package com.huawei.agconnect.datastore.annotation;

public interface ICrypto {
    String encrypt(String value);

    String decrypt(String value);
}
