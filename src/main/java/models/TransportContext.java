/*
 * Declares no fields or methods beyond a public no-argument constructor.
 */
package models;

public class TransportContext
{
    public TransportContext()
    {

    }
}
