/*
 * Loading indicator built from three inflated item views that pulse in sequence. Construction
 * inflates the items and onFinishInflate starts the looping animation. onLayout tints every child
 * with the branding colour whenever bounds change, and window detach and attach stop and resume
 * the animator held in mAnimatorSet. Each child gets its own alpha-and-scale animation, offset by
 * half a cycle from the previous one.
 */
package com.payu.android.sdk.internal.widget.progress;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.google.common.collect.Lists;
import com.payu.android.sdk.internal.widget.util.BackgroundDrawableColorSetter;
import com.payu.android.sdk.internal.widget.util.RestartAnimationListener;
import com.payu.android.sdk.payment.configuration.BrandingColorProvider;
import com.payu.android.sdk.widget.R;

import java.util.List;

public class ProgressLayout extends LinearLayout
{
  private static final int PROGRESS_INDICATOR_COUNT = 3;
  /**
   * Length in milliseconds of one child's pulse; it is also the base for the stagger between
   * children.
   */
  private static final int SINGLE_ANIMATION_DURATION = 800;
  private BackgroundDrawableColorSetter mBackgroundDrawableColorSetter;
  private BrandingColorProvider mBrandingColorProvider;
  private AnimatorSet mAnimatorSet;

  public ProgressLayout(Context context)
  {
    super(context);
    init(context);
  }

  public ProgressLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  public ProgressLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context);
  }

  public ProgressLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
  {
    super(context, attrs, defStyle, defStyleRes);
    init(context);
  }

  private void init(Context context)
  {
    this.mBackgroundDrawableColorSetter = new BackgroundDrawableColorSetter();
    this.mBrandingColorProvider = new BrandingColorProvider();
    addProgressIndicators(context);
  }

  private void addProgressIndicators(Context context)
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Clears any existing children so the layout starts from just the indicator items added below.
    removeAllViews();
    for (int i = 0; i < PROGRESS_INDICATOR_COUNT; i++) {
      inflater.inflate(R.layout.progress_layout_item, this);
    }
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Starts the animation once the layout has been inflated from XML; onAttachedToWindow only
    // restarts an animator that already exists.
    startAnimations();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
    // Recolouring only when bounds changed avoids reapplying the branding colour on every layout
    // pass. Every child is tinted, not just the ones inflated in addProgressIndicators.
    if (changed) {
      int imageViewCount = getChildCount();
      for (int i = 0; i < imageViewCount; i++)
      {
        View childItem = getChildAt(i);
        this.mBackgroundDrawableColorSetter.modifyBackgroundDrawableColor(childItem, this.mBrandingColorProvider.getBrandingColor());
      }
    }
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Back on screen after a detach stopped the animation: it starts again.
    if (mAnimatorSet != null && !mAnimatorSet.isStarted()) {
      startAnimations();
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    // The animation restarts itself until cancelled, so it is stopped once the layout leaves the
    // window and no longer holds its views.
    if (mAnimatorSet != null) {
      mAnimatorSet.cancel();
    }
    super.onDetachedFromWindow();
  }

  private void startAnimations() {
    // Each call replaces the stored reference, so detach and attach always cancel or restart the
    // most recently created animator.
    AnimatorSet animatorSet = new AnimatorSet();
    mAnimatorSet = animatorSet;
    animatorSet.playTogether(getViewAnimators());
    animatorSet.setInterpolator(new LinearInterpolator());
    animatorSet.addListener(new RestartAnimationListener());
    animatorSet.start();
  }

  private List<Animator> getViewAnimators() {
    List<Animator> animators = Lists.newArrayList();
    int imageViewCount = getChildCount();
    for (int i = 0; i < imageViewCount; i++) {
      animators.add(createAnimatorForView(getChildAt(i), i));
    }
    return animators;
  }

  private Animator createAnimatorForView(View view, int delayMultiplier) {
    AnimatorSet animator = new AnimatorSet();
    // Resetting the properties before animating keeps items hidden and small during their start
    // delay, instead of showing them at full size.
    view.setAlpha(0.0F);
    view.setScaleX(0.25F);
    view.setScaleY(0.25F);
    // Over one pulse the item fades in and then out while growing from a quarter to full size.
    // play only registers each animator without sequencing, so the three run together.
    animator.play(createAnimator(view, delayMultiplier, "alpha", new float[] { 0.0F, 1.0F, 0.0F }));
    animator.play(createAnimator(view, delayMultiplier, "scaleX", new float[] { 0.25F, 0.5F, 1.0F }));
    animator.play(createAnimator(view, delayMultiplier, "scaleY", new float[] { 0.25F, 0.5F, 1.0F }));
    return animator;
  }

  private Animator createAnimator(View view, int delayMultiplier, String property, float[] values) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
    animator.setDuration(SINGLE_ANIMATION_DURATION);
    // Delay is index × 400 ms, so child 0 starts at 0, child 1 at 400 and child 2 at 800. Each
    // pulse begins halfway through the previous one.
    animator.setStartDelay((long)(delayMultiplier * 0.5D * SINGLE_ANIMATION_DURATION));
    return animator;
  }
}
