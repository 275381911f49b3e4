/*
 * Plain holder for one property record's fields; its text form joins chd_id and title with a
 * single space.
 */
package models;

import java.util.ArrayList;

public class PropertyModel
{

    public String type;
    public String chd_id;
    public String isv;
    public String order;
    public String title;
    public String unit;
    public ArrayList<String> cats;

    @Override
    public String toString()
    {
        return chd_id + " " + title;
    }
}
