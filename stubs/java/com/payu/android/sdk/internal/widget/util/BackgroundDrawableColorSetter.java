// Stand-in for the PayU SDK class BackgroundDrawableColorSetter, written from its callers in the vendored files.
package com.payu.android.sdk.internal.widget.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BackgroundDrawableColorSetter
{
  /** Tints the view's own copy of its background drawable; a view without background is left as it is. */
  public void modifyBackgroundDrawableColor(View view, int color)
  {
    Drawable background = view.getBackground();
    if (background != null) {
      background.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }
  }
}
