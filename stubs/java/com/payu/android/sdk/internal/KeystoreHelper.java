// Stand-in for the PayU SDK class KeystoreHelper, written from its callers in the vendored files:
// keeps the bytes it is given under their alias (copies in and out).
package com.payu.android.sdk.internal;

import java.util.HashMap;
import java.util.Map;

public class KeystoreHelper {
    private final Map<String, byte[]> entries = new HashMap<String, byte[]>();

    public synchronized boolean contains(String alias) {
        return entries.containsKey(alias);
    }

    public synchronized byte[] get(String alias) {
        byte[] value = entries.get(alias);
        return value == null ? null : value.clone();
    }

    public synchronized void put(String alias, byte[] value) {
        entries.put(alias, value.clone());
    }
}
