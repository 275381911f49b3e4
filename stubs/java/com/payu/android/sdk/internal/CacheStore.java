package com.payu.android.sdk.internal;

// Stand-in for the PayU SDK class CacheStore, written from its callers in the vendored files:
// they only create it and hand it on.
public class CacheStore {
}
