// Stand-in for the PayU SDK class UndoMessageStyle, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class UndoMessageStyle {
    /** White single-line text, centred vertically, with side padding. */
    public void apply(TextView view) {
        int padding = Dimension.MARGIN_XBIG.getPx(view.getContext());
        view.setTextColor(Color.WHITE);
        view.setSingleLine();
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, 0, padding, 0);
    }
}
