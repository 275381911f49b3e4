/*
 * Displays the lines of the hub's shared cart. No list is stored; each row is read from
 * MassTradeHub.getCartModel() whenever it is needed. On each bind the product is looked up in
 * DatabaseRemoteMassTrade. If it is found, the row shows the product's title, properties and
 * thumbnail; if not, it falls back to the cart line's own title and the default photo. The plus,
 * minus and quantity-dialog controls all send updates through one callback per bind, which updates
 * or removes the row and refreshes the activity's cart. Static helpers tint drawables, and the
 * ViewHolder exposes its foreground layout through IWithForegroundLayout.
 */
package com.example.pepe.masstradeclient.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.activity.CartActivity;
import com.example.pepe.masstradeclient.activity.FragmentCartItemControl;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.ColorManager;
import com.example.pepe.masstradeclient.utils.ColorManagerType;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.IWithForegroundLayout;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import models.BaseResponseModel;
import models.ProductModel;
import models.PropertyEntry;
import models.PropertyModel;
import models.cart.CartListItem;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Response;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.ViewHolder> {

    /**
     * Every call goes to the hub, so the item count and each bound row follow whatever cart the
     * hub currently holds.
     */
    public ArrayList<CartListItem> getCartItems() {

        return MassTradeHub.getCartModel().getItems();
    }

    /**
     * Used to inflate rows, as the callbacks' activity, and to call refreshCart after an update.
     */
    private final CartActivity parentActivity;

    public CartListAdapter(CartActivity parent) {
        parentActivity = parent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows are inflated with the activity's context, not the parent view's.
        View view = LayoutInflater.from(parentActivity)
                .inflate(R.layout.layout_cart_list_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // This is the position at bind time; the callback later removes this position if the line
        // has gone from the cart.
        final int pos = position;
        final CartListItem cartItemModel = getCartItems().get(position);
        // The product is looked up by the cart line's pid. A null result selects the fallback
        // branch below.
        final ProductModel productModel = DatabaseRemoteMassTrade.getProduct(cartItemModel.getCartPid());

        // The colour schemes are applied on every bind, whichever branch runs.
        ColorManager.applyScheme(holder.cartItemPriceBrutto, ColorManagerType.TEXT_BASE);
        ColorManager.applyScheme(holder.cartPlus, ColorManagerType.BUTTONTRANSPARENT_SUCCESS);
        ColorManager.applyScheme(holder.cartMinus, ColorManagerType.BUTTONTRANSPARENT_SUCCESS);
        ColorManager.applyScheme(holder.productName, ColorManagerType.TEXT_PRIMARY);

        // One callback per bind, shared by the quantity dialog and the plus and minus buttons.
        // After a reply, the cart is searched again by the bound cart item's pid: a missing item
        // removes the row, otherwise the new quantity and prices are shown.
        final ResponseCallback callback = new ResponseCallback(parentActivity, CartModel.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity activity) throws IOException {
                CartListItem item=MassTradeHub.getCartModel().getCartItemByPid(cartItemModel.getCartPid());
                if (item==null){
                    removeAt(pos);
                } else {
                    holder.itemCountText.setText("" + item.getCartQuantity());
                }
                // The activity's cart is refreshed both when the row is removed and when it is
                // updated.
                parentActivity.refreshCart();
                if (item!=null) {
                    // The prices shown come from the cart line in the reply, not from the line
                    // that was bound.
                    holder.cartItemPriceBrutto.setText("" + item.getPriceBruttoXQuantity() + " zł");
                    holder.cartItemPriceNetto.setText("netto " + item.getPriceNettoXQuantity() + " zł");
                    String resp=activity.getString(R.string.cartUpdatedToast);
                    ToastWrapper.success(parentActivity,resp);
                }
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String msg, _BaseNetworkActivity activity) {
                // On failure only a toast is shown; the row keeps its old quantity and prices.
                ToastWrapper.error(activity,msg);                                                                                          }
        };

        if (productModel != null) {
            holder.productName.setText(productModel.prod_lang_title);

            StringBuilder sb=new StringBuilder();
            // A property is listed only if its definition is known and its value is not empty, "-"
            // or "0" (case-insensitive). Each listed property ends with a comma. For example,
            // Color=red and Size=- with both defined give "Color: red,".
            if (productModel.prod_prop!=null) {
                for (PropertyEntry pe : productModel.prod_prop) {
                    PropertyModel model = DatabaseRemoteMassTrade.propertiesDefinitions.get(pe.chd_id);
                    if (model != null && pe.getValue().length() > 0 && !pe.getValue().equalsIgnoreCase("-") && !pe.getValue().equalsIgnoreCase("0")) {
                        sb.append(model.title);
                        sb.append(": ");
                        sb.append(pe.getValue());
                        sb.append(",");
                    }
                }
            } else {
                // With no properties, a line is printed to standard output and the props text
                // stays empty.
                System.out.println("product "+productModel.prod_id+" has null properties");
            }
            holder.productProps.setText(sb.toString());

            holder.cartItemPriceBrutto.setText(""+cartItemModel.getPriceBruttoXQuantity()+" zł");
            holder.cartItemPriceNetto.setText(""+cartItemModel.getPriceNettoXQuantity()+" zł netto");

            holder.itemCountText.setText(String.valueOf(cartItemModel.getCartQuantity()));

            // Picasso loads the thumbnail asynchronously into the ImageView.
            Picasso.get().load(productModel.getThumb(parentActivity)).into(holder.thumbnail);
            // Stored so the listeners below use this row's product. The fallback branch does not
            // set it and works from the pid instead.
            holder.productModel = productModel;

            holder.itemCountText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The dialog gets the product id and the shared callback, so confirming it
                    // refreshes this row in the same way as the buttons do.
                    FragmentCartItemControl.createCartDialog(holder.productModel.prod_id,parentActivity.getLayoutInflater(),parentActivity,callback, parentActivity.getApplicationContext());
                }

            });

            holder.cartPlus.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // true is sent from the plus button and false from the minus button. This
                    // branch identifies the line by its ProductModel.
                    MassTradeHub.remoteUpdateCart(holder.productModel,true,callback);

                }

            });
            holder.cartMinus.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    MassTradeHub.remoteUpdateCart(holder.productModel,false, callback);
                }

            });
        } else {
            // Fallback when the product is not in the local database: the cart line's own title,
            // empty properties, the default photo from the handshake data, and updates sent by
            // pid.
            holder.productName.setText(cartItemModel.getProductTitle());
            holder.itemCountText.setText(String.valueOf(cartItemModel.getCartQuantity()));
            holder.productProps.setText("");
            holder.cartItemPriceBrutto.setText(""+cartItemModel.getPriceBruttoXQuantity()+" zł");
            holder.cartItemPriceNetto.setText("netto "+cartItemModel.getPriceNettoXQuantity()+" zł");

            Picasso.get().load(DatabaseRemoteMassTrade.getHandshakeData(parentActivity).getDefaultPhotoUrl()).into(holder.thumbnail);


            holder.itemCountText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    FragmentCartItemControl.createCartDialog(cartItemModel.getCartPid(),parentActivity.getLayoutInflater(),parentActivity,callback, parentActivity.getApplicationContext());
                }

            });

            holder.cartPlus.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Same up and down flags as above, but the line is identified only by its pid.
                    MassTradeHub.remoteUpdateCart(cartItemModel.getCartPid(),true,callback);

                }

            });
            holder.cartMinus.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    MassTradeHub.remoteUpdateCart(cartItemModel.getCartPid(),false, callback);
                }

            });
        }

    }

    @Override
    public int getItemCount() {
        // Read from the hub's current cart each time, so it matches the rows that getCartItems
        // returns.
        return getCartItems().size();
    }

    /**
     * Called once the hub's cart already lacks the line (getCartItems reads a fresh copy of it), so
     * only the rows are told.
     */
    public void removeAt(int position) {
        notifyItemRemoved(position);
        // Rows from the removed position onward are bound again so that their stored positions and
        // callbacks move along.
        notifyItemRangeChanged(position, getCartItems().size());
    }

    /**
     * Resolves the colour resource through ContextCompat, then tints a BitmapDrawable of the
     * bitmap.
     */
    public static Drawable getTintedDrawableOfColorResId(Context context, Bitmap bmp,int resId) {
        BitmapDrawable bmpDrawable=new BitmapDrawable(context.getResources(), bmp);
        int color= ContextCompat.getColor(context, resId);
        return getTintedDrawable(context, bmpDrawable, color);
    }

    /**
     * Wraps the bitmap with the context's resources, then uses the Drawable overload with the
     * colour as given.
     */
    public static Drawable getTintedDrawable(Context context, Bitmap bmp,int color) {
        BitmapDrawable bmpDrawable=new BitmapDrawable(context.getResources(), bmp);
        return getTintedDrawable(context, bmpDrawable, color);
    }

    /**
     * DrawableCompat.wrap returns a drawable that accepts tinting. SRC_IN keeps the drawable's
     * alpha shape and fills it with the tint colour.
     */
    public static Drawable getTintedDrawable(Context context, Drawable inputDrawable,int color) {

        Drawable wrappableDrawable= DrawableCompat.wrap(inputDrawable);
        DrawableCompat.setTint(wrappableDrawable, color);
        DrawableCompat.setTintMode(wrappableDrawable, PorterDuff.Mode.SRC_IN);
        return wrappableDrawable;

    }



    /**
     * Looks up its views once per inflated row. getForeGround gives callers the view_foreground
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements IWithForegroundLayout {

        public View view;
        ImageView thumbnail;
        TextView productName;
        TextView productProps;
        ImageButton cartPlus;
        ImageButton cartMinus;
        public final TextView cartItemPriceBrutto;
        public final TextView cartItemPriceNetto;
        /**
         * Set only when the product was found in the local database; it can keep a product from an
         * earlier binding of this holder.
         */
        ProductModel productModel;
        TextView itemCountText;
        public final RelativeLayout viewForeground;
        ImageButton deleteButton;

        @Override
        public RelativeLayout getForeGround() {
            return viewForeground;
        }

        public ViewHolder(View view) {
            super(view);

            this.view = view;

            itemCountText = (TextView) this.view.findViewById(R.id.cart_product_quantity);
            // The quantity is underlined as well as keeping its existing paint flags; tapping it
            // opens the quantity dialog.
            itemCountText.setPaintFlags(itemCountText.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);


            thumbnail = (ImageView) this.view.findViewById(R.id.list_image);
            productName = (TextView) this.view.findViewById(R.id.product_name);
            productProps = (TextView) this.view.findViewById(R.id.product_props);
            cartPlus = (ImageButton) this.view.findViewById(R.id.cart_plus_img);
            cartMinus = (ImageButton) this.view.findViewById(R.id.cart_minus_img);
            cartItemPriceBrutto = (TextView) this.view.findViewById(R.id.cart_price);
            cartItemPriceNetto = (TextView) this.view.findViewById(R.id.cart_price_netto);
            viewForeground = (RelativeLayout) this.view.findViewById(R.id.view_foreground);
        }


    }
}
