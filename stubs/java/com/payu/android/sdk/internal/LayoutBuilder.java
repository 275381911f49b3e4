// Stand-in for the PayU SDK class LayoutBuilder, written from its callers in the vendored files:
// adds views to a RelativeLayout-based parent; a relative rule names the view added before.
package com.payu.android.sdk.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class LayoutBuilder {
    private final ViewGroup parent;
    private View previous;

    public LayoutBuilder(Context context, ViewGroup parent) {
        this.parent = parent;
    }

    public ViewParams add(View view, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        ViewParams viewParams = new ViewParams(this, params, previous);
        parent.addView(view, params);
        previous = view;
        return viewParams;
    }

    public static final class ViewParams {
        private final LayoutBuilder builder;
        private final RelativeLayout.LayoutParams params;
        private final View previous;

        ViewParams(LayoutBuilder builder, RelativeLayout.LayoutParams params, View previous) {
            this.builder = builder;
            this.params = params;
            this.previous = previous;
        }

        /** A rule such as RelativeLayout.ALIGN_PARENT_RIGHT (11). */
        public ViewParams addRule(int verb) {
            params.addRule(verb);
            return this;
        }

        /** A rule such as RelativeLayout.LEFT_OF (0) anchored to the view added before this one. */
        public ViewParams addRelativeRule(int verb) {
            if (previous.getId() == View.NO_ID) {
                previous.setId(View.generateViewId());
            }
            params.addRule(verb, previous.getId());
            return this;
        }

        public LayoutBuilder end() {
            return builder;
        }
    }
}
