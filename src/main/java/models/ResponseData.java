package models;

class ResponseData
{
    public ResponseData()
    {

    }

    /**
     * Nested payload whose ResponseErrorData holds the error text.
     */
    ResponseErrorData data;
}
