package models;

/**
 * The user's own seller (handlowiec) record; its presence in the cart marks a seller account.
 */
public class HandlowiecModel
{
    public int id;
    public String email;

    public HandlowiecModel()
    {
    }
}
