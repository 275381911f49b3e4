/*
 * Wraps one boolean register flag, with a no-argument constructor and no accessors.
 */
package models;

public class RegisterContext
{
    boolean register;

    public RegisterContext()
    {

    }
}
