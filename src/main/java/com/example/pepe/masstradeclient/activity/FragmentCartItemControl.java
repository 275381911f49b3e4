/*
 * Provides a quantity control for one product: minus and plus buttons and an underlined number
 * that opens a dialog for typing an exact quantity. The product id comes from the fragment
 * arguments in onResume. Every action sends a cart update through MassTradeHub using one callback,
 * which redraws the number from the hub's cart and tells the host through onCartChanged. The host
 * must implement OnFragmentInteractionListener, or onAttach throws. Because onAttach runs before
 * onCreateView, parentActivity is already set when the callback is built, but it stays null if the
 * host is not a _BaseNetworkActivity.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.ColorManager;
import com.example.pepe.masstradeclient.utils.ColorManagerType;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;

import java.io.IOException;

import models.BaseResponseModel;
import models.cart.CartListItem;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FragmentCartItemControl.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link FragmentCartItemControl#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentCartItemControl extends Fragment {
    /**
     * newInstance stores values under these keys, while onResume reads "item_id" and "subitem_id";
     * without those keys both ids default to -1.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageButton cartControlMinus;
    private ImageButton cartControlPlus;

    private TextView cartControlQuantity;


    /**
     * Holds 0 until onResume reads "item_id", so any action taken before that would target pid 0.
     */
    private int productId;
    private int productParentId;


    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach only when the host is a _BaseNetworkActivity; it is passed to the callback
     * and to the dialog.
     */
    private _BaseNetworkActivity parentActivity;

    /**
     * Cleared in onDetach, so a reply that arrives after detaching skips onCartChanged.
     */
    private OnFragmentInteractionListener mListener;

    public interface OnFragmentInteractionListener {
        void onCartChanged();

    }

    public FragmentCartItemControl() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentCartItemControl.
     */
    public static FragmentCartItemControl newInstance(String param1, String param2) {
        FragmentCartItemControl fragment = new FragmentCartItemControl();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public void refreshUI() {


        // Reads the quantity from the hub's shared cart model; a product not in the cart shows
        // "0".
        CartListItem cartListItem = MassTradeHub.getCartModel().getCartItemByPid(productId);

        if (cartListItem == null) {
            cartControlQuantity.setText("0");
        } else {
            cartControlQuantity.setText("" + cartListItem.getCartQuantity());
        }
    }

    /**
     * Static so other screens can open the same dialog with their own callback. The field is
     * pre-filled with the current cart quantity, or 0 when the product is not in the cart.
     */
    public static void createCartDialog(final int productId, final LayoutInflater inflater, final _BaseNetworkActivity parentActivity, final ResponseCallback callback, final Context context) {
        LayoutInflater li = inflater;
        View promptsView = li.inflate(R.layout.cart_count_number_picker, null);

        final EditText textViewQuantitySetter = (EditText) promptsView.findViewById(R.id.cart_count_number_picker_edittext);
        textViewQuantitySetter.setHint(R.string.hint_quantity);

        CartListItem cartListItem = MassTradeHub.getCartModel().getCartItemByPid(productId);
        if (cartListItem != null) {
            textViewQuantitySetter.setText("" + cartListItem.getCartQuantity(), TextView.BufferType.EDITABLE);
        } else {
            textViewQuantitySetter.setText("0", TextView.BufferType.EDITABLE);
        }


        // With the text selected on focus, typing replaces the old quantity instead of adding to
        // it.
        textViewQuantitySetter.setSelectAllOnFocus(true);

        // Forces the soft keyboard open when the field gains focus and hides it when focus leaves,
        // because a dialog field does not always bring it up on its own.
        textViewQuantitySetter.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            } else {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(textViewQuantitySetter.getWindowToken(), 0);
                }
            }

        });


        new AlertDialog.Builder(parentActivity)
                .setTitle(R.string.manual_quantity_label)
                .setMessage(R.string.manual_quantity_description)
                .setView(promptsView)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String inputValue = textViewQuantitySetter.getText().toString();
                        // The keyboard is hidden before anything else, so it closes along with the
                        // dialog even when the input is rejected.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(textViewQuantitySetter.getWindowToken(), 0);
                        }
                        try {
                            // Empty, non-numeric or out-of-range input (for example "3000000000")
                            // throws here. The error is only logged to Crashlytics and no request
                            // is sent; the parse is the only check.
                            int inputInt = Integer.parseInt(inputValue);
                            MassTradeHub.remoteUpdateCartSetQuantity(productId, inputInt, callback);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }
                    }
                })
                .setNegativeButton("Anuluj", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(textViewQuantitySetter.getWindowToken(), 0);
                        }
                    }
                }).show();

    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fragment_cart_item_control, container, false);

        cartControlMinus = rootView.findViewById(R.id.cartControlMinus);
        cartControlPlus = rootView.findViewById(R.id.cartControlPlus);
        cartControlQuantity = (TextView) rootView.findViewById(R.id.cartControlQuantity);
        // Underlined to show that the number can be tapped to open the quantity dialog.
        cartControlQuantity.setPaintFlags(cartControlQuantity.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // One callback serves the dialog, plus and minus; on success it redraws from the hub's
        // cart and then notifies the host.
        ResponseCallback callback = new ResponseCallback(parentActivity, CartModel.class) {
            @Override
            public void onSuccessUI(Call call, Response response, final BaseResponseModel responseModel, final _BaseNetworkActivity activity) throws IOException {
                refreshUI();
                if (mListener != null) {
                    mListener.onCartChanged();
                }
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException exception, String errorMessage, _BaseNetworkActivity activity) {
                // Failures show the server's message as an info toast and leave the displayed
                // number unchanged.
                ToastWrapper.info(parentActivity, errorMessage);
            }
        };


        cartControlQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // productId is read when the tap happens, so the dialog uses the id loaded in the
                // latest onResume.
                createCartDialog(productId, getLayoutInflater(), parentActivity, callback, getContext());
            }
        });


        cartControlPlus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Plus passes true and minus passes false to the same hub call; the server reply
                // decides the new quantity.
                MassTradeHub.remoteUpdateCart(productId, true, callback);
            }

        });

        cartControlMinus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MassTradeHub.remoteUpdateCart(productId, false, callback);
            }

        });


        ColorManager.applyScheme(cartControlPlus, ColorManagerType.BUTTONTRANSPARENT_SUCCESS);
        ColorManager.applyScheme(cartControlMinus, ColorManagerType.BUTTONTRANSPARENT_SUCCESS);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener makes the fragment throw at attach time rather than failing
        // later on a cart change.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof _BaseNetworkActivity) {
            parentActivity = (_BaseNetworkActivity) context;
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The ids are read again on every resume and the number is redrawn, so quantities changed
        // elsewhere show up on return.
        productId = getArguments().getInt("item_id", -1);
        productParentId = getArguments().getInt("subitem_id", -1);

        refreshUI();
    }
}
