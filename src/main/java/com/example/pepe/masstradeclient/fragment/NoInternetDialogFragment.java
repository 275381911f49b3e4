/*
 * A three-button dialog that reports missing internet and passes the user's choice to the hosting
 * activity. onAttach keeps the host as the listener only when it implements
 * NoInternetDialogListener. onCreateDialog builds an AlertDialog whose positive, negative and
 * neutral buttons call the matching listener method, so what retry, close and settings actually do
 * is up to the host.
 */
package com.example.pepe.masstradeclient.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.example.pepe.masstradeclient.R;

/**
 * Tells the user that there is no internet: retry, close the screen or open the wifi settings.
 */
public class NoInternetDialogFragment extends DialogFragment {

    /**
     * Positive means retry, negative means close and neutral means open the settings, matching the
     * button texts set in onCreateDialog.
     */
    public interface NoInternetDialogListener {
        void onDialogPositiveClick();

        void onDialogNegativeClick();

        void onDialogNeutralClick();
    }

    private NoInternetDialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null. The dialog still
        // shows, but its buttons then only dismiss it.
        if (context instanceof NoInternetDialogListener) {
            listener = (NoInternetDialogListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on requireActivity, which throws if the fragment is not attached; by the time
        // onCreateDialog runs, onAttach has already been called.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.no_internet_title)
                .setMessage(R.string.no_internet_message)
                .setPositiveButton(R.string.no_internet_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onDialogPositiveClick();
                    }
                })
                .setNegativeButton(R.string.no_internet_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onDialogNegativeClick();
                    }
                })
                .setNeutralButton(R.string.no_internet_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onDialogNeutralClick();
                    }
                })
                .create();
    }
}
