// Stand-in for the PayU SDK class RestartAnimationListener, written from its callers in the vendored files:
// starts the animation again each time it ends, unless it ended by being cancelled.
package com.payu.android.sdk.internal.widget.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RestartAnimationListener extends AnimatorListenerAdapter
{
  private boolean cancelled;

  @Override
  public void onAnimationStart(Animator animation)
  {
    cancelled = false;
  }

  @Override
  public void onAnimationCancel(Animator animation)
  {
    cancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    if (!cancelled) {
      animation.start();
    }
  }
}
