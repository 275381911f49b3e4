// Stand-in for the PayU SDK class UndoBarStyle, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

import android.view.View;

public final class UndoBarStyle {
    /** Gives the bar its dark background. */
    public void apply(View bar) {
        bar.setBackgroundColor(0xF0323232);
    }
}
