/*
 * Pairs a numeric code with a message text, both exposed only through read-only getters.
 */
package models;

public class MessageType
{
    int code;
    String message;

    public MessageType()
    {
    }

    public int getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }
}
