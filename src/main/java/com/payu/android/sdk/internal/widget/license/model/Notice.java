/*
 * Holds one notice entry (name, link, text and license) and flattens it into an Android Parcel so
 * it can be passed between components or kept in saved state. The Parcel constructor reads the
 * fields back in exactly the order writeToParcel writes them.
 */
package com.payu.android.sdk.internal.widget.license.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.android.sdk.internal.License;

public class Notice implements Parcelable {

    public String name;
    public String url;
    public String text;
    public License license;

    public Notice() {}

    public Notice(String name, String url, String text, License license) {
        this.name = name;
        this.url = url;
        this.text = text;
        this.license = license;
    }

    /**
     * Reads must mirror writeToParcel's order: name, url, text, then license. Swapping any two
     * string reads would silently put values into the wrong fields.
     */
    private Notice(Parcel in) {
        name = in.readString();
        url = in.readString();
        text = in.readString();
        license = (License) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(text);
        dest.writeSerializable(license);
    }

    public static Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
        @Override
        public final Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public final Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
}
