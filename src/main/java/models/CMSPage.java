/*
 * A content page; body reads as empty when the answer lacks it.
 */
package models;

public class CMSPage
{
    String slug;
    String title;
    String body = "";

    public CMSPage()
    {
    }

    public String getBody()
    {
        return body;
    }
}
