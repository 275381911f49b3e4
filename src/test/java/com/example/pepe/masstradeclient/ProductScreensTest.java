/*
 * Checks the product list and the product screen under Robolectric against StoreServer, after
 * signing in through TestSupport. openList and openProduct build a screen from an intent addressed
 * to it and wait until its rows or its detail have loaded. row lays out the list and finds a row
 * by name prefix, and text and tags read what the rows show. Cart actions on either screen are
 * checked both on the views and in MassTradeHub's cart model.
 */
package com.example.pepe.masstradeclient;

import static com.example.pepe.masstradeclient.TestSupport.layout;
import static com.example.pepe.masstradeclient.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daimajia.slider.library.SliderLayout;
import com.example.pepe.masstradeclient.activity.FullscreenGalleryActivity;
import com.example.pepe.masstradeclient.activity.MainActivity;
import com.example.pepe.masstradeclient.activity.OrderListActivity;
import com.example.pepe.masstradeclient.activity.ProductListActivity;
import com.example.pepe.masstradeclient.activity.ProductViewActivity;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.RecyclerItemTouchHelper;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.CategoriesRemoteModel;
import storeserver.StoreServer;

/** The product list and the product screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

    @Test
    public void b2bListShowsPricesTagsDiscountAndStock() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // Category 4 holds four rows; openList waits until exactly that many are in the adapter.
        ProductListActivity list = openList(new Intent().putExtra("category", 4), 4);
        View row = row(list, "Młotek gumowy");
        // The gross 18.45 matches the net 15.00 x 1.23.
        assertEquals("18.45 zł", text(row, R.id.productlist_price));
        assertEquals("15.00 zł netto", text(row, R.id.productlist_price_netto));
        assertEquals(Arrays.asList("Promocja", "-10%"), tags(row.findViewById(R.id.tagcontainerLayoutProductList)));
        assertTrue(text(row, R.id.productlist_sku).contains("NT-103 5901234501033"));
        // Full alpha marks an available product; the out-of-stock row in the drawer test shows
        // 0.5.
        assertEquals(1.0f, row.findViewById(R.id.productAvailable).getAlpha(), 0);
        // The product is not in the cart yet, so its in-cart marker is GONE.
        assertEquals(View.GONE, row.findViewById(R.id.productInCart).getVisibility());
        assertEquals("Narzędzia ręczne", text(list.getWindow().getDecorView(), R.id.collapsingToolbarLayoutSubtitle));
    }

    @Test
    public void retailListShowsLowestPriceOnly() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // Retail mode is set and the launcher rerun before the list is built.
        StoreServer.setSetting("b2b_mode", "false");
        TestSupport.runLauncher();
        // The searchEAN extra narrows category 1 to a single row.
        ProductListActivity list = openList(new Intent().putExtra("category", 1).putExtra("searchEAN", "Kask"), 1);
        View row = row(list, "Kask ochronny");
        // Retail shows only the gross price, with the lowest price behind an "od" prefix, and the
        // net line is GONE.
        assertEquals("od 35.00 zł", text(row, R.id.productlist_price));
        assertEquals(View.GONE, row.findViewById(R.id.productlist_price_netto).getVisibility());
    }

    @Test
    public void nextPageLoadsAtTheEndOfTheList() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // The first page shows 10 of the category's 15 products.
        ProductListActivity list = openList(new Intent().putExtra("category", 1), 10); // 15 products
        RecyclerView recycler = list.findViewById(R.id.products_items);
        // Scrolling to the tenth row and laying out reaches the end of the first page, which loads
        // the next page until all 15 products are present.
        recycler.scrollToPosition(9);
        layout(recycler);
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 15);
        // Scrolls to the last row so row() can find it among the laid-out children.
        recycler.scrollToPosition(14);
        assertNotNull(row(list, "Kask ochronny"));
        // the page after the last one is empty: the loaded rows stay and "not found" stays hidden
        TestSupport.waitForNetwork();
        assertEquals(15, count(list));
        assertEquals(View.GONE, list.findViewById(R.id.productNotFoundTextView).getVisibility());
    }

    @Test
    public void toolbarSearchFiltersTheList() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        ProductListActivity list = openList(new Intent().putExtra("category", -1), 10);
        // searchView is assigned asynchronously, so it is awaited before use.
        TestSupport.waitFor(() -> list.searchView != null);
        // The query is set without submitting, so filtering follows the text change alone.
        list.searchView.setQuery("szlifierka", false);
        TestSupport.waitFor(() -> count(list) == 1);
        assertNotNull(row(list, "Szlifierka kątowa 125 mm"));
        assertEquals(View.GONE, list.findViewById(R.id.productNotFoundTextView).getVisibility());

        // A query with no match empties the adapter and shows the not-found text.
        list.searchView.setQuery("nic takiego", false);
        TestSupport.waitFor(() -> list.findViewById(R.id.productNotFoundTextView).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list));
    }

    @Test
    public void drawerShowsCategoryUserAndSubcategoriesAndOpensThem() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        ProductListActivity list = openList(new Intent().putExtra("category", 1), 10);
        NavigationView nav = list.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals("Narzędzia ręczne", text(header, R.id.navHeaderAppName));
        assertEquals("Jan Kowalski", text(header, R.id.navHeaderUserName));
        Menu menu = nav.getMenu();
        assertFalse(menu.findItem(R.id.seller_switch_context).isVisible()); // a customer, not a seller
        assertTrue(menu.findItem(R.id.returns_item).isVisible());
        // Subcategories are added to the menu with their category id as item id, so findItem(4)
        // and findItem(5) return them.
        assertEquals("Młotki", menu.findItem(4).getTitle().toString());
        assertEquals("Śrubokręty", menu.findItem(5).getTitle().toString());

        // performIdentifierAction runs the same handler as a tap, and the next started intent must
        // open the order list.
        menu.performIdentifierAction(R.id.nav_orders, 0);
        assertEquals(OrderListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Item 5 starts a list whose category extra is 5.
        menu.performIdentifierAction(5, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(5, next.getIntExtra("category", 0));
        // That list has four rows, and one product is out of stock and shown at half alpha.
        View outOfStock = row(openList(next, 4), "Śrubokręt krzyżakowy PH2");
        assertEquals(0.5f, outOfStock.findViewById(R.id.productAvailable).getAlpha(), 0);
    }

    @Test
    public void rightSwipeAddsTheProductToTheCart() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        ProductListActivity list = openList(new Intent().putExtra("category", 4), 4);
        RecyclerView recycler = list.findViewById(R.id.products_items);
        RecyclerView.ViewHolder holder = recycler.getChildViewHolder(row(list, "Młotek ciesielski"));
        // A touch helper is built with the activity as listener, and onSwiped is called on it
        // directly with RIGHT.
        new RecyclerItemTouchHelper(0, ItemTouchHelper.RIGHT, list).onSwiped(holder, ItemTouchHelper.RIGHT);
        // 102 is the swiped row's product; the hub's cart must contain it.
        TestSupport.waitFor(() -> MassTradeHub.getCartModel().getCartItemByPid(102) != null);
        // The marker turns visible after the list rebinds, so the row is looked up again on each
        // poll.
        TestSupport.waitFor(() -> row(list, "Młotek ciesielski").findViewById(R.id.productInCart).getVisibility() == View.VISIBLE);
        assertEquals("1", text(list.getWindow().getDecorView(), R.id.txtCount));
    }

    @Test
    @Config(qualifiers = "w1000dp-h700dp")
    public void twoPaneListShowsOneCartControlBesideTheRowsAndItsChangeMarksTheRow() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        ProductListActivity list = openList(new Intent().putExtra("category", 4), 4);
        // Two products are opened one after the other, and the cart pane must then hold a single
        // control rather than one per opened product.
        row(list, "Młotek ciesielski").performClick();
        TestSupport.waitForNetwork(); // the product beside the list has loaded
        row(list, "Młotek ślusarski").performClick();
        TestSupport.waitForNetwork();
        ViewGroup cartPane = list.findViewById(R.id.containerFragmentCart);
        assertEquals(1, cartPane.getChildCount());

        // the rows as the window lays them out (row() lays them out in a window of its own)
        RecyclerView recycler = list.findViewById(R.id.products_items);
        // The row at adapter position 0 is the second product opened, whose control now fills the
        // pane.
        assertEquals("Młotek ślusarski 300 g", text(recycler.findViewHolderForAdapterPosition(0).itemView, R.id.productlist_name));
        // Plus sets the quantity to 1; after the network settles, the row at position 0 must show
        // its in-cart marker.
        cartPane.findViewById(R.id.cartControlPlus).performClick();
        TestSupport.waitFor(() -> text(cartPane, R.id.cartControlQuantity).equals("1"));
        TestSupport.waitForNetwork();
        assertEquals(View.VISIBLE, recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.productInCart).getVisibility());
    }

    @Test
    public void productScreenShowsDetailsTagsAndProperties() {
        MainActivity main = TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // Categories are loaded first so the product screen can show its category path.
        TestSupport.await(main, CategoriesRemoteModel.class, cb -> DatabaseRemoteMassTrade.remoteLoadCategories(cb, true));
        ProductViewActivity screen = openProduct(103);
        View root = screen.getWindow().getDecorView();
        // The path ends with a separator and a trailing space.
        assertEquals("Narzędzia ręczne / Młotki / ", text(root, R.id.productViewProductCategory));
        assertEquals("NT-103 5901234501033", text(root, R.id.productSKUEAN).trim());
        assertEquals(Arrays.asList("Promocja", "-10%"), tags(root.findViewById(R.id.tagcontainerLayoutProduct)));
        assertEquals("18.45 zł", text(root, R.id.price_brutto));
        // The price before discount less the -10% tag gives the shown price: 20.50 x 0.9 = 18.45.
        assertEquals("20.50 zł", text(root, R.id.price_brutto_wo_discount));
        assertEquals("15.00 zł netto", text(root, R.id.price_netto));
        assertEquals("Produkt dostępny", text(root, R.id.productAvailability));
        assertEquals(View.VISIBLE, root.findViewById(R.id.productDescriptionLabel).getVisibility());
        TableLayout table = root.findViewById(R.id.properties_table);
        // Two properties, in the order the server sends them.
        assertEquals(2, table.getChildCount());
        assertEquals("Kolor", text(table.getChildAt(0), R.id.property_name));
        assertEquals("Materiał", text(table.getChildAt(1), R.id.property_name));
        assertEquals("guma ", text(table.getChildAt(1), R.id.property_value));
    }

    @Test
    public void sliderHoldsVariantImagesAndOpensTheGallery() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // Product 125 has variant images, and the slider must be visible.
        ProductViewActivity screen = openProduct(125);
        SliderLayout slider = screen.findViewById(R.id.slider);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Tapping the current slide starts the gallery with the photo list and a start position.
        slider.getCurrentSlider().getView().performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> photos = gallery.getStringArrayListExtra("photos");
        assertEquals(4, photos.size());
        assertTrue(photos.get(3).endsWith("/img/1253.png"));

        FullscreenGalleryActivity shown = Robolectric.buildActivity(FullscreenGalleryActivity.class, gallery).setup().get();
        ViewPager2 pager = shown.findViewById(R.id.galleryPager);
        assertEquals(4, pager.getAdapter().getItemCount());
        // The pager opens at the position the slider passed.
        assertEquals(gallery.getIntExtra("position", -1), pager.getCurrentItem());
    }

    @Test
    public void cartControlAddsTakesAwayAndSetsTypedQuantity() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        ProductViewActivity screen = openProduct(101);
        TextView quantity = screen.findViewById(R.id.cartControlQuantity);
        // The control starts at 0, and product screens have no drawer.
        assertEquals("0", quantity.getText().toString());
        assertNull(screen.findViewById(R.id.nav_view));
        screen.findViewById(R.id.cartControlPlus).performClick();
        TestSupport.waitFor(() -> quantity.getText().toString().equals("1"));
        // The cart badge counts the product after one plus.
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.txtCount));
        screen.findViewById(R.id.cartControlMinus).performClick();
        TestSupport.waitFor(() -> quantity.getText().toString().equals("0"));

        typeQuantity(quantity, "7");
        TestSupport.waitFor(() -> quantity.getText().toString().equals("7"));
        // Non-numeric input is not applied: once the network settles, the screen and the hub's
        // cart both still hold 7.
        typeQuantity(quantity, "abc");
        TestSupport.waitForNetwork();
        assertEquals("7", quantity.getText().toString());
        assertEquals(7, MassTradeHub.getCartModel().getCartItemByPid(101).getCartQuantity());
    }


    @Test
    public void rotatedProductScreenRefreshesAndFollowsTheCart() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // The intent is kept so the controller can recreate the activity with it.
        Intent intent = new Intent().setClassName("com.example.pepe.masstradeclient", ProductViewActivity.class.getName()).putExtra("item_id", 101);
        ActivityController<ProductViewActivity> controller = Robolectric.buildActivity(ProductViewActivity.class, intent).setup();
        TestSupport.waitForNetwork();
        // recreate destroys and rebuilds the activity as a rotation does, and the new instance is
        // used from here on.
        ProductViewActivity screen = controller.recreate().get();
        TestSupport.waitForNetwork();
        // onRefresh is called directly, as the refresh gesture would trigger it.
        screen.onRefresh(); // the swipe
        TestSupport.waitFor(() -> screen.findViewById(R.id.item_detail_container).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.cartControlPlus).performClick();
        TestSupport.waitFor(() -> text(screen, R.id.cartControlQuantity).equals("1"));
        TestSupport.waitForNetwork();
        // After recreation, refresh and a cart change, the detail container holds one child, not
        // one per reload.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.item_detail_container)).getChildCount());
    }

    private static ProductListActivity openList(Intent intent, int rows) {
        // The component is set so the activity receives an intent addressed to itself.
        intent.setClassName("com.example.pepe.masstradeclient", ProductListActivity.class.getName());
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        // Waits on the adapter's item count, so rows that are not laid out count too.
        TestSupport.waitFor(() -> count(list) == rows);
        return list;
    }

    private static ProductViewActivity openProduct(int id) {
        Intent intent = new Intent().setClassName("com.example.pepe.masstradeclient", ProductViewActivity.class.getName()).putExtra("item_id", id);
        ProductViewActivity screen = Robolectric.buildActivity(ProductViewActivity.class, intent).setup().get();
        // The detail container turns VISIBLE once the product has loaded.
        TestSupport.waitFor(() -> screen.findViewById(R.id.item_detail_container).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static int count(ProductListActivity list) {
        // Counts adapter items, including rows that are not laid out.
        return ((RecyclerView) list.findViewById(R.id.products_items)).getAdapter().getItemCount();
    }

    private static void typeQuantity(TextView quantity, String typed) {
        // Tapping the quantity opens the number dialog; the typed text is applied only by the
        // positive button.
        quantity.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cart_count_number_picker_edittext)).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The list row whose product name starts with the given text. */
    private static View row(ProductListActivity list, String name) {
        // The recycler is laid out first so its children exist. Only laid-out rows are searched,
        // and a missing name fails with an AssertionError.
        RecyclerView recycler = list.findViewById(R.id.products_items);
        layout(recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (text(child, R.id.productlist_name).startsWith(name)) return child;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Collects each tag's text in child order, so the comparison checks order as well.
     */
    private static List<String> tags(ViewGroup container) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) texts.add(((TextView) container.getChildAt(i)).getText().toString());
        return texts;
    }
}
