// Stand-in for the PayU SDK class BaseView, written from its callers in the vendored files:
// a RelativeLayout, since UndoBarView lays its children out with RelativeLayout rules.
package com.payu.android.sdk.internal;

import android.content.Context;
import android.widget.RelativeLayout;

public class BaseView extends RelativeLayout {
    public BaseView(Context context) {
        super(context);
    }
}
