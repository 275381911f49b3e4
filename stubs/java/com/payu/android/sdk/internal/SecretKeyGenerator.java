// Stand-in for the PayU SDK class SecretKeyGenerator, written from its callers in the vendored files:
// generate() makes a new random 256-bit AES key.
package com.payu.android.sdk.internal;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class SecretKeyGenerator {
    private SecretKeyGenerator() {
    }

    public static SecretKey generate() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            return generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("AES is not available", e);
        }
    }
}
