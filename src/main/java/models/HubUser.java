package models;

public class HubUser
{
    public int id;
    public String email;
    public String name;

    public HubUser()
    {
    }

    /**
     * The user's name, or the email when no name is set.
     */
    public String getVisibleName()
    {
        if (name != null && name.length() > 0)
        {
            return name;
        }
        return email != null ? email : "";
    }
}
