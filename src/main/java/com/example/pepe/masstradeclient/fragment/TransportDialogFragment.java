/*
 * Dialog fragment whose onCreateDialog resets mSelectedItems to a new empty list and returns a
 * plain AlertDialog built on the host activity.
 */
package com.example.pepe.masstradeclient.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import models.Payment;
import models.Transport;

public class TransportDialogFragment extends DialogFragment {
    ArrayList<Transport> transports;
    ArrayList<Payment> payments;
    ArrayList mSelectedItems;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mSelectedItems = new ArrayList();  // Where we track the selected items
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // No title, items or buttons are set on the builder before it is created.
        return builder.create();
    }

}
