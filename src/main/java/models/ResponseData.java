package models;

class ResponseData
{
    public ResponseData()
    {

    }

    /**
     * Nested payload whose ResponseData2 holds the error text.
     */
    ResponseData2 data;
}
