package com.example.pepe.masstradeclient.utils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's HTTP client; newCallWithCallback also tells the callback's activity that networking
 * starts.
 */
public class MTOkHttpClient extends OkHttpClient {

    public Call newCallWithCallback(ResponseCallback callback, Request request) {
        if (callback.getContext() != null) {
            callback.getContext().onStartNetworking();
        }
        return newCall(request);
    }
}
