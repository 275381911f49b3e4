package models;

import android.content.Context;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;

import java.util.ArrayList;

public class CategoryModel
{
    /**
     * -1 is the "all products" category that DatabaseRemoteMassTrade adds itself.
     */
    public int prod_cat_id;
    /**
     * 0 (or -1) for a top-level category.
     */
    public int prod_cat_parent_id;
    public String prod_cat_title;
    public String prod_cat_image;
    /**
     * Optional product tag that the product list filters by.
     */
    public String tag;

    public CategoryModel()
    {
    }

    public int getId()
    {
        return prod_cat_id;
    }

    public String getTitle(Context context)
    {
        if (prod_cat_title == null)
        {
            return prod_cat_id == -1 ? context.getString(R.string.category_name_all) : "";
        }
        return prod_cat_title;
    }

    /**
     * Null for a top-level category, for "all products" and for a parent that is not loaded.
     */
    public CategoryModel getParent(Context context)
    {
        if (prod_cat_id == -1 || prod_cat_parent_id <= 0 || prod_cat_parent_id == prod_cat_id)
        {
            return null;
        }
        return DatabaseRemoteMassTrade.getCategories(context).get(prod_cat_parent_id);
    }

    /**
     * The categories from the top level down to this one, this one included.
     */
    public ArrayList<CategoryModel> getPath(Context context)
    {
        ArrayList<CategoryModel> path = new ArrayList<>();
        CategoryModel category = this;
        // the depth limit guards against a cycle in the data
        while (category != null && path.size() < 20)
        {
            path.add(0, category);
            category = category.getParent(context);
        }
        return path;
    }

    /**
     * The category's image URL, or null when it has none.
     */
    public String getImagePath(Context context)
    {
        if (prod_cat_image == null || prod_cat_image.trim().length() == 0)
        {
            return null;
        }
        return prod_cat_image;
    }
}
