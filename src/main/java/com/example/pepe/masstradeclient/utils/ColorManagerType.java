package com.example.pepe.masstradeclient.utils;

/**
 * The roles a view can take in ColorManager.applyScheme.
 */
public enum ColorManagerType {
    TEXT_BASE, TEXT_PRIMARY, TEXT_NEUTRAL, TEXT_SUCCESS, LIST_ITEM,
    BUTTON_SUCCESS, BUTTON_DANGER, BUTTONTRANSPARENT_SUCCESS,
    COLOR_SUCCESS, COLOR_NEUTRAL, VIEW_BG_SUCCESS
}
