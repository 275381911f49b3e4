/*
 * Bar with a message and an undo action, styled by the style classes and laid out through
 * LayoutBuilder, sized for the bottom of a FrameLayout through createLayoutParams. Only the
 * message text is kept across instance-state saving: onSaveInstanceState stores it in SavedState
 * and onRestoreInstanceState puts it back through setMessage.
 */
package com.payu.android.sdk.internal.widget.undo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.payu.android.sdk.internal.BaseView;
import com.payu.android.sdk.internal.Dimension;
import com.payu.android.sdk.internal.LayoutBuilder;
import com.payu.android.sdk.internal.UndoActionStyle;
import com.payu.android.sdk.internal.UndoBarStyle;
import com.payu.android.sdk.internal.UndoMessageStyle;

public final class UndoBarView extends BaseView
{
  private TextView messageView;
  /**
   * Exposed publicly, unlike messageView; its text is not included in onSaveInstanceState.
   */
  public TextView undoView;

  public UndoBarView(Context context)
  {
    super(context);
    this.messageView = new TextView(getContext());
    this.undoView = new TextView(getContext());
    new UndoBarStyle().apply(this);
    new UndoMessageStyle().apply(this.messageView);
    new UndoActionStyle().apply(this.undoView);
    // The undo view keeps its natural width and is pinned to the right edge. The message is given
    // match-parent size plus a LEFT_OF rule.
    new LayoutBuilder(getContext(), this)
        .add(this.undoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).addRule(RelativeLayout.ALIGN_PARENT_RIGHT).end()
        .add(this.messageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).addRelativeRule(RelativeLayout.LEFT_OF).end();
  }

  public static FrameLayout.LayoutParams createLayoutParams(Context context) {
    // Full width at a fixed bar height, centred at the bottom with equal left, right and bottom
    // margins and no top margin, so the bar sits inset from the parent's lower edge.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Dimension.UNDO_BAR_HEIGHT.getPx(context));
    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    int margin = Dimension.MARGIN_XBIG.getPx(context);
    layoutParams.setMargins(margin, 0, margin, margin);
    return layoutParams;
  }

  @Override
  public final Parcelable onSaveInstanceState()
  {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    savedState.message = this.messageView.getText().toString();
    return savedState;
  }

  @Override
  public final void onRestoreInstanceState(Parcelable state)
  {
    // State not produced by this view, such as a plain superclass state, is passed straight to the
    // superclass.
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState)state;
    super.onRestoreInstanceState(savedState.getSuperState());
    setMessage(savedState.message);
  }

  public final void setMessage(CharSequence message)
  {
    this.messageView.setText(message);
  }

  static class SavedState extends View.BaseSavedState
  {
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override
      public UndoBarView.SavedState createFromParcel(Parcel in) {
        return new UndoBarView.SavedState(in);
      }

      @Override
      public UndoBarView.SavedState[] newArray(int size) {
        return new UndoBarView.SavedState[size];
      }
    };
    String message;

    SavedState(Parcelable superState)
    {
      super(superState);
    }

    private SavedState(Parcel in) {
      super(in);
      this.message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
      // Superclass state is written first and read first in the Parcel constructor; message must
      // stay last on both sides.
      super.writeToParcel(out, flags);
      out.writeString(this.message);
    }
  }
}
