package models;

class ResponseData2
{
    /**
     * Error text; stays null unless the response sets it.
     */
    String error;

    public ResponseData2()
    {

    }
}
