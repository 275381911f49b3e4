package models;

/**
 * A product's prices and stock in one sales channel (client platform, e.g. "mobile").
 */
public class ProductChannelModel
{
    String api_name;
    float price_brutto;
    float price_netto;
    float price_brutto_wo_discount;
    float discount;
    String discount_unit = "%";
    int quantity;
    int quantity_carts_included;

    public ProductChannelModel()
    {
    }

    public String getApiName()
    {
        return api_name;
    }

    public float getPriceBrutto()
    {
        return price_brutto;
    }
}
