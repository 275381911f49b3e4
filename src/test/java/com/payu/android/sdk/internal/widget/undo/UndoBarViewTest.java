/*
 * Checks that an UndoBarView's message survives saving its state, writing it to a Parcel and
 * restoring it into a new view.
 */
package com.payu.android.sdk.internal.widget.undo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcel;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UndoBarViewTest {
    @Test
    public void keepsItsMessageAcrossSaveAndRestore() {
        Context context = RuntimeEnvironment.getApplication();
        UndoBarView bar = new UndoBarView(context);
        bar.setMessage("Usunięto z koszyka");
        Parcel parcel = Parcel.obtain();
        // Going through a real Parcel exercises both the SavedState write path and the CREATOR
        // read path, not just an object handed over in memory.
        bar.onSaveInstanceState().writeToParcel(parcel, 0);
        // Rewinds so that CREATOR reads from the first written byte.
        parcel.setDataPosition(0);

        // A fresh view, so the expected text can only come from the restored state.
        UndoBarView restored = new UndoBarView(context);
        restored.onRestoreInstanceState(UndoBarView.SavedState.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        // Children in the order the constructor adds them: the undo action, then the message.
        assertEquals("Usunięto z koszyka", ((TextView) restored.getChildAt(1)).getText().toString());
    }
}
