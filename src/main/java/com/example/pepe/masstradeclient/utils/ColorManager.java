/*
 * Maps view roles to colours of the store theme. applyScheme reads the static themeModel at call
 * time and, for each ColorManagerType, picks which theme colour goes to the text, background or
 * image tint. The helpers leave views of the wrong kind unchanged, and setImageColor falls back to
 * the text colour for views that are not images. Colours already applied stay as they are when the
 * theme changes later.
 */
package com.example.pepe.masstradeclient.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import models.ThemeModel;

/**
 * Colours views from the store's theme, which the handshake writes into themeModel.
 */
public class ColorManager {

    /**
     * Starts as a default ThemeModel, so views coloured before the handshake arrives get its
     * default colours.
     */
    public static ThemeModel themeModel = new ThemeModel();

    /**
     * Text roles set the text colour, button roles the background and text, colour roles tint an
     * image and VIEW_BG_SUCCESS sets the background. A null view is skipped.
     */
    public static void applyScheme(View view, ColorManagerType type) {
        if (view == null) {
            return;
        }
        switch (type) {
            case TEXT_BASE:
                setTextColor(view, themeModel.getBaseBackgroundColor());
                break;
            case TEXT_PRIMARY:
            // LIST_ITEM falls through to TEXT_PRIMARY and uses the same primary text colour.
            case LIST_ITEM:
                setTextColor(view, themeModel.getPrimaryTextColor());
                break;
            case TEXT_NEUTRAL:
                setTextColor(view, themeModel.getNeutralTextColor());
                break;
            case TEXT_SUCCESS:
                setTextColor(view, themeModel.getSuccessTextColor());
                break;
            case BUTTON_SUCCESS:
                view.setBackgroundColor(themeModel.getButtonSuccessBackground());
                setTextColor(view, themeModel.getButtonSuccessText());
                break;
            case BUTTON_DANGER:
                view.setBackgroundColor(themeModel.getButtonDangerBackground());
                setTextColor(view, themeModel.getButtonDangerText());
                break;
            case BUTTONTRANSPARENT_SUCCESS:
                // The background becomes transparent and the success colour goes to the image
                // tint, or to the text on a TextView.
                view.setBackgroundColor(Color.TRANSPARENT);
                setImageColor(view, themeModel.getSuccessTextColor());
                break;
            case COLOR_SUCCESS:
                setImageColor(view, themeModel.getSuccessTextColor());
                break;
            case COLOR_NEUTRAL:
                setImageColor(view, themeModel.getNeutralTextColor());
                break;
            case VIEW_BG_SUCCESS:
                view.setBackgroundColor(themeModel.getButtonSuccessBackground());
                break;
        }
    }

    private static void setTextColor(View view, int color) {
        // Buttons are TextViews, so the button roles reach their text colour too; any other kind
        // of view keeps its colour.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    private static void setImageColor(View view, int color) {
        // setColorFilter with a single colour uses SRC_ATOP, which paints every non-transparent
        // pixel of the image in that colour.
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else {
            setTextColor(view, color);
        }
    }
}
