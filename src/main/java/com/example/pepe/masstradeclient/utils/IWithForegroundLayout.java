package com.example.pepe.masstradeclient.utils;

import android.widget.RelativeLayout;

/**
 * A list row whose foreground layout slides away on a swipe and uncovers the background below it.
 */
public interface IWithForegroundLayout {
    RelativeLayout getForeGround();
}
