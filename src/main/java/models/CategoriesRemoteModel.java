/*
 * Holds the category list parsed from the categories answer and, once parsed, hands itself to
 * DatabaseRemoteMassTrade. A failed request leaves the cache unchanged.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;

import java.util.ArrayList;

public class CategoriesRemoteModel extends BaseResponseModel
{
    /**
     * Starts empty, so an answer without this field parses to an empty list.
     */
    public ArrayList<CategoryModel> categories = new ArrayList<>();

    public CategoriesRemoteModel()
    {
    }

    /**
     * Fills the category cache that getCategories and parentChildrenCategories serve.
     */
    @Override
    public void onParsedResponse(_BaseNetworkActivity instance)
    {
        DatabaseRemoteMassTrade.parseCategories(this);
    }

    @Override
    public void onFailedResponse(_BaseNetworkActivity instance)
    {
    }
}
