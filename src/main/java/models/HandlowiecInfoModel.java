/*
 * Carries a seller's name, phone and email in package-private fields exposed only through
 * read-only getters.
 */
package models;

public class HandlowiecInfoModel
{
    String name;
    String phone;
    String email;

    public HandlowiecInfoModel()
    {
    }

    public String getName()
    {
        return name;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getEmail()
    {
        return email;
    }
}
