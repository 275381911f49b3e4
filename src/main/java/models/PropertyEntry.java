package models;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One property value of a product; chd_id names its PropertyModel definition.
 */
public class PropertyEntry
{
    public int chd_id;
    public ArrayList<String> val = new ArrayList<>();

    public PropertyEntry()
    {
    }

    /**
     * The values joined by ", ", e.g. "czerwony, niebieski"; "" when there are none.
     */
    public String getValue()
    {
        return TextUtils.join(", ", val);
    }
}
