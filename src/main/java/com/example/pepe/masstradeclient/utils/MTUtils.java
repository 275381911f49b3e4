/*
 * Checks whether the device has a connected active network, and shows the no-internet dialog only
 * while no fragment is already registered under its fixed tag.
 */
package com.example.pepe.masstradeclient.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.example.pepe.masstradeclient.fragment.NoInternetDialogFragment;

public class MTUtils {

    /**
     * The dialog is shown under this tag and looked up by it, so both calls in
     * showDialogNoInternet must use the same value for the duplicate check to work.
     */
    private static final String NO_INTERNET_TAG = "noInternetDialog";

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null for this service; that case counts as offline instead
        // of throwing.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Having no active network (null) and having one that is not yet connected both count as
        // no internet.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the no-internet dialog unless it is already shown; its buttons reach the activity
     * as a NoInternetDialogListener.
     */
    public static void showDialogNoInternet(AppCompatActivity activity) {
        if (activity.getSupportFragmentManager().findFragmentByTag(NO_INTERNET_TAG) == null) {
            new NoInternetDialogFragment().show(activity.getSupportFragmentManager(), NO_INTERNET_TAG);
        }
    }
}
