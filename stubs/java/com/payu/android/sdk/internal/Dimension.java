// Stand-in for the PayU SDK class Dimension, written from its callers in the vendored files:
// each constant is a size in dp that getPx turns into pixels for the context's display.
package com.payu.android.sdk.internal;

import android.content.Context;
import android.util.TypedValue;

public enum Dimension {
    UNDO_BAR_HEIGHT(48),
    MARGIN_XBIG(16);

    private final int dp;

    Dimension(int dp) {
        this.dp = dp;
    }

    public int getPx(Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
