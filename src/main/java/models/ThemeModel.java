/*
 * Holds theme colours as hex strings and converts each one to an Android colour int on every read
 * through Color.parseColor. Only the base background colour has a setter, and
 * SettingsModel.getTheme uses it to apply a remote value.
 */
package models;

import android.graphics.Color;

public class ThemeModel
{
    String baseBackgroundColor = "#e31921";
    String baseForegroundColor = "#ffffff";
    String primaryBackgroundColor = "#FFFFFF";
    String primaryTextColor = "#32383d";
    String successTextColor = "#36B37E";
    String neutralTextColor = "#979fa2";
    String buttonSuccessText = "#FFFFFF";
    String buttonSuccessBackground = "#36B37E";
    String buttonDangerText = "#FFFFFF";
    String buttonDangerBackground = "#FF5630";

    public ThemeModel()
    {

    }

    /**
     * Parsing happens on each call, so a malformed string stored through the setter raises
     * IllegalArgumentException here rather than when it is set.
     */
    public int getBaseBackgroundColor()
    {
        return Color.parseColor(baseBackgroundColor);
    }

    public void setBaseBackgroundColor(String baseBackgroundColor)
    {
        this.baseBackgroundColor = baseBackgroundColor;
    }

    public int getBaseForegroundColor()
    {
        return Color.parseColor(baseForegroundColor);
    }

    public int getPrimaryBackgroundColor()
    {
        return Color.parseColor(primaryBackgroundColor);
    }

    public int getPrimaryTextColor()
    {
        return Color.parseColor(primaryTextColor);
    }

    public int getSuccessTextColor()
    {
        return Color.parseColor(successTextColor);
    }

    public int getNeutralTextColor()
    {
        return Color.parseColor(neutralTextColor);
    }

    public int getButtonSuccessText()
    {
        return Color.parseColor(buttonSuccessText);
    }

    /**
     * Follows the base background colour, so a remote override applied through
     * setBaseBackgroundColor also recolours success buttons.
     */
    public int getButtonSuccessBackground()
    {
        return getBaseBackgroundColor();
    }

    public int getButtonDangerText()
    {
        return Color.parseColor(buttonDangerText);
    }

    public int getButtonDangerBackground()
    {
        return Color.parseColor(buttonDangerBackground);
    }
}
