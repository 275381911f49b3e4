/*
 * Checks that a Notice written to a Parcel and read back through Notice.CREATOR keeps its name,
 * url, text and license.
 */
package com.payu.android.sdk.internal.widget.license.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.payu.android.sdk.internal.License;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Test
    public void survivesAParcel() {
        Parcel parcel = Parcel.obtain();
        new Notice("okio", "http://127.0.0.1/okio", "Copyright (C) okio authors", License.APACHE_2_0).writeToParcel(parcel, 0);
        // Rewinds to the start of the written data; without this, createFromParcel would begin
        // reading where writing stopped.
        parcel.setDataPosition(0);
        Notice copy = Notice.CREATOR.createFromParcel(parcel);
        // The copy has been fully read by now, so recycling the Parcel before the checks is fine.
        parcel.recycle();
        assertEquals("okio", copy.name);
        assertEquals("http://127.0.0.1/okio", copy.url);
        assertEquals("Copyright (C) okio authors", copy.text);
        // The license must come back as the very same enum constant.
        assertSame(License.APACHE_2_0, copy.license);
    }
}
