/*
 * Carries one error string, nested under ResponseData's data field.
 */
package models;

class ResponseErrorData
{
    String error;

    public ResponseErrorData()
    {

    }
}
