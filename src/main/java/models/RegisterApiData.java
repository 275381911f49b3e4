/*
 * Holds a token and a RegisterContext; nothing in this class assigns either field.
 */
package models;

public class RegisterApiData
{
    String token;
    RegisterContext context;

    public RegisterApiData()
    {

    }
}
