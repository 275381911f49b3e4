package com.example.pepe.masstradeclient.utils;

/**
 * A screen that shows when its requests run.
 */
public interface IProgressable {
    void onStartNetworking();

    void onEndNetworking();
}
