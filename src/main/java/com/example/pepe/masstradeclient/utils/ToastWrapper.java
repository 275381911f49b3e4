package com.example.pepe.masstradeclient.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for the user: info and success briefly, errors a little longer.
 */
public class ToastWrapper {

    public static void info(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void success(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void error(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
