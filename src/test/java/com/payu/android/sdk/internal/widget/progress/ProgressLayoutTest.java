package com.payu.android.sdk.internal.widget.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.payu.android.sdk.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressLayoutTest {
    @Test
    public void inflatedFromALayoutItHoldsThreeTintedItemsAndAnimatesThemOverAndOver() {
        // set up first: setting up idles the main looper, which never ends while the items animate
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        long start = SystemClock.uptimeMillis();
        runFramesUntil(start + 400);
        assertTrue(first.getAlpha() > 0.8f);
        assertEquals(0f, last.getAlpha(), 0f);
        // The whole set ends at 1600 ms and starts again, so item 0 peaks again near 2000 ms.
        runFramesUntil(start + 2000);
        assertTrue(first.getAlpha() > 0.8f);

        // Taken out of its window it stops; put back, it starts again.
        activity.setContentView(layout);
        ViewGroup parent = (ViewGroup) layout.getParent();
        parent.removeView(layout);
        float stopped = first.getAlpha();
        runFramesUntil(SystemClock.uptimeMillis() + 300);
        assertEquals(stopped, first.getAlpha(), 0f);
        parent.addView(layout);
        runFramesUntil(SystemClock.uptimeMillis() + 400);
        assertTrue(first.getAlpha() > 0.8f);
    }

    /**
     * Runs main looper tasks one at a time: each animation frame moves the clock on by one frame.
     * (Idling the looper would never return, since the animation starts again whenever it ends.)
     */
    private static void runFramesUntil(long uptimeMillis) {
        for (int frames = 0; frames < 1000 && SystemClock.uptimeMillis() < uptimeMillis; frames++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }
}
