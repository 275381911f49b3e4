package com.payu.android.sdk.internal.widget.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.payu.android.sdk.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProgressLayoutTest {
    @Test
    public void inflatedFromALayoutItHoldsThreeTintedItemsAndAnimatesThemOverAndOver() {
        ProgressLayout layout = (ProgressLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.payu_progress, null);
        assertEquals(3, layout.getChildCount());
        View first = layout.getChildAt(0);
        View last = layout.getChildAt(2);
        assertEquals(0f, first.getAlpha(), 0f);

        layout.measure(0, 0);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        assertNotNull(first.getBackground().getColorFilter());

        // Item 0 peaks halfway through its 800 ms; item 2 starts only after 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(first.getAlpha() > 0.8f);
        assertEquals(0f, last.getAlpha(), 0f);
        // The whole set ends at 1600 ms and starts again, so item 0 peaks again near 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(first.getAlpha() > 0.8f);
    }
}
