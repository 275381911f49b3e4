// Stand-in for the PayU SDK class UndoActionStyle, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.payu.android.sdk.payment.configuration.BrandingColorProvider;
import com.payu.android.sdk.widget.R;

public final class UndoActionStyle {
    /** The undo label in bold branding colour, centred, with side padding. */
    public void apply(TextView view) {
        int padding = Dimension.MARGIN_XBIG.getPx(view.getContext());
        view.setText(R.string.payu_undo);
        view.setTextColor(new BrandingColorProvider().getBrandingColor());
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
    }
}
