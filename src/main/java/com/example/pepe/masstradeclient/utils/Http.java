package com.example.pepe.masstradeclient.utils;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class Http {

    /**
     * Cancels the queued and running calls of this client whose request carries the tag.
     */
    public static void cancelCallWithTag(OkHttpClient client, String tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
