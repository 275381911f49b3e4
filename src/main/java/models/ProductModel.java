package models;

import android.content.Context;

import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.MassTradeHub;

import java.util.ArrayList;

public class ProductModel
{
    public int prod_id;
    /**
     * 0 for a main product, else the id of the product this one is a variant of.
     */
    public int prod_parent_id;
    /**
     * The product's main category.
     */
    public int prod_cat_id;
    public String prod_lang_title = "";
    public String prod_lang_description = "";
    public String prod_sku = "";
    public String prod_ean = "";
    /**
     * 1 marks a product that is bought through its variants.
     */
    public int prod_use_var;
    public float min_price_b;
    public ArrayList<PropertyEntry> prod_prop = new ArrayList<>();
    ArrayList<String> prod_tags = new ArrayList<>();
    ArrayList<String> prod_images = new ArrayList<>();
    ArrayList<ProductChannelModel> prod_channels = new ArrayList<>();

    public ProductModel()
    {
    }

    public ArrayList<String> getProd_tags()
    {
        return prod_tags;
    }

    public ArrayList<PropertyEntry> getProperties()
    {
        return prod_prop;
    }

    public ArrayList<String> getLarges()
    {
        return prod_images;
    }

    /**
     * The first image, else the store's default photo (null when there is none).
     */
    public String getLarge(Context context)
    {
        if (prod_images.size() > 0)
        {
            return prod_images.get(0);
        }
        return DatabaseRemoteMassTrade.getHandshakeData(context).getDefaultPhotoUrl();
    }

    public String getThumb(Context context)
    {
        return getLarge(context);
    }

    public ArrayList<ProductChannelModel> getChannelsData()
    {
        return prod_channels;
    }

    /**
     * The data of the channel named platform (case-insensitive); a blank one, all zero, when the
     * product is not sold there.
     */
    private ProductChannelModel getChannel(String platform)
    {
        for (ProductChannelModel channel : prod_channels)
        {
            if (channel.api_name != null && channel.api_name.equalsIgnoreCase(platform))
            {
                return channel;
            }
        }
        return new ProductChannelModel();
    }

    public float getPriceBrutto(String platform)
    {
        return getChannel(platform).price_brutto;
    }

    public float getPriceNetto(String platform)
    {
        return getChannel(platform).price_netto;
    }

    public float getPriceBruttoWithoutDiscount(String platform)
    {
        return getChannel(platform).price_brutto_wo_discount;
    }

    public float getDiscount(String platform)
    {
        return getChannel(platform).discount;
    }

    public String getDiscountUnit(String platform)
    {
        return getChannel(platform).discount_unit;
    }

    public boolean hasDiscount(String platform)
    {
        return getDiscount(platform) > 0;
    }

    /**
     * Stock without the quantities reserved in carts.
     */
    public int getQuantity(String platform)
    {
        return getChannel(platform).quantity;
    }

    /**
     * Stock left after the quantities reserved in carts.
     */
    public int getQuantityCartsIncluded(String platform)
    {
        return getChannel(platform).quantity_carts_included;
    }

    public boolean inCart()
    {
        return MassTradeHub.getCartModel().inCart(this);
    }

    /**
     * A product with variants is bought through one of its variants, not by itself.
     */
    public boolean canBeBuyed()
    {
        return prod_use_var != 1;
    }

    /**
     * The path of the product's main category; empty when that category is not loaded.
     */
    public ArrayList<CategoryModel> getCategoriesPath(Context context)
    {
        CategoryModel category = DatabaseRemoteMassTrade.getCategories(context).get(prod_cat_id);
        if (category == null)
        {
            return new ArrayList<>();
        }
        return category.getPath(context);
    }

    /**
     * The top-level category of the product; a blank one when its category is not loaded.
     */
    public CategoryModel getMainLevelCategory(Context context)
    {
        ArrayList<CategoryModel> path = getCategoriesPath(context);
        return path.size() > 0 ? path.get(0) : new CategoryModel();
    }
}
