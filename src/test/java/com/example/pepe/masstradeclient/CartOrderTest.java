/*
 * Drives the cart, order-creation and order screens end to end under Robolectric against
 * StoreServer, signing in through TestSupport and seeding the cart through MassTradeHub before any
 * screen is built. Each screen is built with Robolectric.buildActivity, and TestSupport.waitFor
 * then polls until asynchronous answers change its views or the hub's cart model. When a screen
 * opens another one, next takes the started intent from the Robolectric shadow and the target
 * activity is built from that intent. Created orders are read back from the hub through
 * openedOrder instead of being trusted from what the screen shows.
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

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.activity.CartActivity;
import com.example.pepe.masstradeclient.activity.MainActivity;
import com.example.pepe.masstradeclient.activity.OrderConfirmationActivity;
import com.example.pepe.masstradeclient.activity.OrderCreateB2B;
import com.example.pepe.masstradeclient.activity.OrderDetailActivity;
import com.example.pepe.masstradeclient.activity.OrderListActivity;
import com.example.pepe.masstradeclient.activity.TransportSelectActivity;
import com.example.pepe.masstradeclient.utils.AddressRecyclerViewHolder;
import com.example.pepe.masstradeclient.utils.MassTradeHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import models.CustomerAddress;
import models.CustomerAddressResult;
import models.OrderModel;
import models.OrderRetrieveResult;
import models.cart.CartModel;
import storeserver.StoreServer;

/** The cart, a B2B order, a retail order through transport and address, the orders. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

    /**
     * Checks each cart change against the gross total. The seeded cart gives 2 x 189.00 + 1 x
     * 45.00 = 423.00, and every later expected total follows from that sum.
     */
    @Test
    public void cartChangesAndClearing() {
        MainActivity main = TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        setQuantity(main, 113, 2); // 2 x 189.00
        setQuantity(main, 116, 1); // 1 x 45.00
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.products_listview);
        // The adapter is set asynchronously, so it is checked for null before its count; a count
        // of 2 means both seeded products have arrived.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TextView total = cart.findViewById(R.id.cartTotalPriceBrutto);
        assertEquals("423.00 zł", total.getText().toString());
        // the total and its buttons are inside the window from the start; the screen has no drawer
        View bottom = cart.findViewById(R.id.cartBottomBackground);
        int[] at = new int[2];
        bottom.getLocationInWindow(at);
        // The bar's top offset plus its height must not pass the decor view's height, and a zero
        // height also fails, so a bar laid out below the window or collapsed is caught.
        assertTrue(bottom.getHeight() > 0 && at[1] + bottom.getHeight() <= cart.getWindow().getDecorView().getHeight());
        assertNull(cart.findViewById(R.id.nav_view));

        // Plus on the 45.00 product: 423.00 + 45.00 = 468.00, which also ties the row named
        // Sekator to the 45.00 product.
        row(list, "Sekator ogrodowy").findViewById(R.id.cart_plus_img).performClick();
        TestSupport.waitFor(() -> total.getText().toString().equals("468.00 zł"));
        // Minus on the 189.00 product drops its count from 2 to 1: 468.00 - 189.00 = 279.00.
        row(list, "Szlifierka").findViewById(R.id.cart_minus_img).performClick();
        TestSupport.waitFor(() -> total.getText().toString().equals("279.00 zł"));

        // Tapping the quantity opens a dialog with an edit field. The typed 3 replaces the count
        // instead of adding to it, so the total becomes 189.00 + 3 x 45.00 = 324.00.
        row(list, "Sekator ogrodowy").findViewById(R.id.cart_product_quantity).performClick();
        androidx.appcompat.app.AlertDialog typed = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.cart_count_number_picker_edittext)).setText("3");
        typed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> total.getText().toString().equals("324.00 zł"));
        // The row is looked up again because the adapter may have rebound its views after the
        // change.
        assertEquals("3", ((TextView) row(list, "Sekator ogrodowy").findViewById(R.id.cart_product_quantity)).getText().toString());

        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(1); // the last row: a removal must not overrun
        // onSwiped is called on the activity directly, with the same position as the holder's
        // adapter position.
        cart.onSwiped(last, ItemTouchHelper.LEFT, 1);
        // Removing the 45.00 row leaves only the 189.00 product, so the count and the total must
        // change together.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 && total.getText().toString().equals("189.00 zł"));

        cart.findViewById(R.id.clear_cart).performClick();
        // The cart is cleared only after the confirmation dialog's positive button; the activity
        // then finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(cart::isFinishing);
        // The cart is reloaded through the hub rather than read from the closed screen, so the
        // server's cart is what is checked.
        assertEquals(0, TestSupport.loadCart(main).getCountCartItems());
    }

    /**
     * Builds the B2B order screen twice, once with transport and payment choice off and once with
     * it on, then creates an order and checks the stored comment, transport and total.
     */
    @Test
    public void b2bOrderWithTransportPaymentAndComment() {
        MainActivity main = TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // One unit of the 189.00 product, whose net price 153.66 is checked below.
        setQuantity(main, 113, 1);
        // with the choice of transport and payment off, the order can be created at once
        StoreServer.setSetting("orders.enableTransportsAndPayments.boolean", "false");
        // Each setting change is followed by a launcher run before the next screen is built, and
        // the two screens built afterwards show different behaviour.
        TestSupport.runLauncher();
        OrderCreateB2B noChoice = Robolectric.buildActivity(OrderCreateB2B.class).setup().get();
        // With the choice off, the create button is visible at once and the transport group has no
        // buttons.
        assertEquals(View.VISIBLE, noChoice.findViewById(R.id.buttonCreateOrderB2B).getVisibility());
        assertEquals(0, ((RadioGroup) noChoice.findViewById(R.id.radioGroupTransportSelect)).getChildCount());
        assertNull(noChoice.findViewById(R.id.nav_view));

        StoreServer.setSetting("orders.enableTransportsAndPayments.boolean", "true");
        TestSupport.runLauncher();
        OrderCreateB2B screen = Robolectric.buildActivity(OrderCreateB2B.class).setup().get();
        assertEquals("153.66 zł ", text(screen, R.id.orderb2b_netto));
        assertTrue(text(screen, R.id.minimumPriceOrderView).contains("50.00"));
        View create = screen.findViewById(R.id.buttonCreateOrderB2B);
        // With the choice on, the create button stays invisible until both a transport and a
        // payment are chosen.
        assertEquals(View.INVISIBLE, create.getVisibility());

        ((RadioGroup) screen.findViewById(R.id.radioGroupTransportSelect)).getChildAt(0).performClick(); // Kurier DPD, 15.00
        // The first transport adds 15.00 to the 189.00 gross price: 189.00 + 15.00 = 204.00.
        TestSupport.waitFor(() -> text(screen, R.id.orderb2b_brutto_with_transport).equals("204.00 zł"));
        ((RadioGroup) screen.findViewById(R.id.radioGroupPaymentSelect)).getChildAt(0).performClick(); // przelew
        // The create button turns visible only once the payment is chosen as well.
        TestSupport.waitFor(() -> screen.findViewById(R.id.buttonCreateOrderB2B).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.orderb2b_comment)).setText("Dostawa po 15");
        screen.findViewById(R.id.buttonCreateOrderB2B).performClick();
        // The order is read back from the hub, so the comment, transport key and total are checked
        // as stored.
        OrderModel order = openedOrder(main, screen);
        assertEquals("Dostawa po 15", order.getComment());
        assertEquals("dpd", order.getTransportKey());
        assertEquals("204.00", order.getPriceTotalWithTaxAndTransport());
        assertEquals(11, order.getAddress().getIdc_address_aid());
    }

    /**
     * Creates a second address, then walks a retail cart through transport selection and address
     * confirmation to a created order. It also checks that a refused address choice leaves the
     * card unselected and shows a message.
     */
    @Test
    public void retailOrderThroughTransportAndAddress() {
        MainActivity main = TestSupport.signIn(TestSupport.RETAIL_USER, TestSupport.RETAIL_PASSWORD);
        // b2b_mode is turned off and the launcher rerun before any screen is built.
        StoreServer.setSetting("b2b_mode", "false");
        TestSupport.runLauncher();
        // A second address is created first, so the confirmation screen has two cards and the
        // selection can move to the new one.
        CustomerAddressResult created = (CustomerAddressResult) TestSupport.await(main, CustomerAddressResult.class, cb -> MassTradeHub.remoteAddressCreate(
                new CustomerAddress("Ewa", "Wiśniewska", "Gdańsk", "80-001", "Morska", "5", "", "600100200", "PL", 0, false, "", ""), cb));
        // The new address's id comes from the record retrieved in the create answer and is used to
        // check both the selection and the final order.
        int newAddress = created.data.context.retrieve.getIdc_address_aid();
        setQuantity(main, 116, 2); // 2 x 45.00

        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView cartList = cart.findViewById(R.id.products_listview);
        TestSupport.waitFor(() -> cartList.getAdapter() != null && cartList.getAdapter().getItemCount() == 1);
        cart.findViewById(R.id.buy_button).performClick();
        // next waits for the intent the buy button started, so the transport screen gets whatever
        // extras the cart passed.
        TransportSelectActivity transports = Robolectric.buildActivity(TransportSelectActivity.class, next(cart, TransportSelectActivity.class)).setup().get();
        assertNull(transports.findViewById(R.id.nav_view));
        ExpandableListView groups = transports.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount()); // Kurier (2), Paczkomat, Odbiór osobisty
        // The group index is found by its label, so the test does not depend on the order of the
        // three groups; with no match it stays -1 and getChild fails.
        int paczkomat = -1;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (adapter.getGroup(g).toString().contains("Paczkomat")) paczkomat = g;
        }
        assertTrue(adapter.getChild(paczkomat, 0).toString().contains("Paczkomat InPost + 9.99 zł"));
        // The group is expanded first, because a child has a flat list position only while its
        // group is open.
        groups.expandGroup(paczkomat);
        // The packed child position is turned into a flat position, and the click goes through the
        // list's item-click path as a tap would.
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(paczkomat, 0)), 0);

        OrderConfirmationActivity confirm = Robolectric.buildActivity(OrderConfirmationActivity.class, next(transports, OrderConfirmationActivity.class)).setup().get();
        // The hub's cart must already hold the chosen transport key when the confirmation screen
        // is built.
        assertEquals("paczkomat", MassTradeHub.getCartModel().getSelected().getTransport_key());
        assertNull(confirm.findViewById(R.id.nav_view));
        RecyclerView addresses = confirm.findViewById(R.id.addressRecyclerView);
        // layout forces the recycler to lay out, so its children exist for getChildAt.
        layout(addresses);
        assertEquals(2, addresses.getAdapter().getItemCount());
        // The second card is the newly created address. The tap changes the hub's default address,
        // which is awaited.
        addresses.getChildAt(1).performClick();
        TestSupport.waitFor(() -> MassTradeHub.getCartModel().getDefaultAddress().getIdc_address_aid() == newAddress);
        // Laid out again because the selection is read from the rebound holders.
        layout(addresses);
        assertFalse(selected(addresses, 0));
        assertTrue(selected(addresses, 1));
        ((EditText) confirm.findViewById(R.id.orderComment)).setText("Paczkomat GDA01");
        confirm.findViewById(R.id.buttonConfirmOrder).performClick();
        OrderModel order = openedOrder(main, confirm);
        assertEquals(newAddress, order.getAddress().getIdc_address_aid());
        assertEquals("paczkomat", order.getTransportKey());
        // 2 x 45.00 + 9.99 = 99.99, so the stored total includes the chosen transport.
        assertEquals("99.99", order.getPriceTotalWithTaxAndTransport());

        // a refused address (the session has ended) leaves the card unselected and says why
        StoreServer.reset();
        ShadowToast.reset(); // only the answer's message counts
        addresses.getChildAt(0).performClick();
        // waitForNetwork lets the refused request finish before the selection is read.
        TestSupport.waitForNetwork();
        layout(addresses);
        assertFalse(selected(addresses, 0));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the selection flag from the holder of the laid-out child at that index, so callers lay
     * the list out first. The child index matches the adapter position here because both cards are
     * laid out from the top.
     */
    private static boolean selected(RecyclerView addresses, int position) {
        return ((AddressRecyclerViewHolder) addresses.getChildViewHolder(addresses.getChildAt(position))).isSelected();
    }

    /**
     * The signed-in B2B account's server data holds one order; its card is followed to the detail
     * screen.
     */
    @Test
    public void orderListAndDetail() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layout(list);
        View card = list.getChildAt(0);
        assertEquals("64.20 zł", ((TextView) card.findViewById(R.id.order_price)).getText().toString());
        // Tapping the card starts the detail screen with an intent, which next picks up.
        card.performClick();

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(orders, OrderDetailActivity.class)).setup().get();
        // The detail loads asynchronously, so the total is awaited before the other fields are
        // read.
        TestSupport.waitFor(() -> text(detail, R.id.totalOrderPrice).equals("64.20 zł"));
        assertEquals("Proszę o fakturę", text(detail, R.id.commentBody));
        assertEquals("Kowalski Budownictwo Sp. z o.o. ", text(detail, R.id.buyer_company_name));
        assertEquals(2, ((android.view.ViewGroup) detail.findViewById(R.id.table)).getChildCount()); // header + 1 line
    }

    // ---- helpers ----


    private static void setQuantity(MainActivity main, int productId, int quantity) {
        // Sets the product's cart quantity through the hub and blocks until the CartModel answer
        // arrives, so the cart is in place before any screen is built.
        TestSupport.await(main, CartModel.class, cb -> MassTradeHub.remoteUpdateCartSetQuantity(productId, quantity, cb));
    }

    /** The cart row whose product name starts with the given text. */
    private static View row(RecyclerView list, String name) {
        // The recycler is laid out first so its children exist. Only laid-out rows can be found,
        // and a missing name fails the test with an AssertionError.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.product_name)).getText().toString().startsWith(name)) return child;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Polls Robolectric's started-activity queue until an intent for the expected class appears.
     * getNextStartedActivity removes each intent it returns, so intents for other classes that
     * were started earlier are dropped on the way. The one-element array lets the lambda keep the
     * intent it read.
     */
    static Intent next(Activity from, Class<?> expected) {
        final Intent[] next = {null};
        TestSupport.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(expected.getName()));
        return next[0];
    }

    /** Waits for the order detail screen that the order screen opens and returns that order from the hub. */
    private static OrderModel openedOrder(MainActivity main, Activity screen) {
        // The detail intent must mark the order as new and carry its id. The default of -1 makes a
        // missing id fail the assertion below.
        Intent detail = next(screen, OrderDetailActivity.class);
        assertTrue(detail.getBooleanExtra("is_new", false));
        int id = detail.getIntExtra("order", -1);
        assertFalse(id == -1);
        // The order is fetched again through the hub, so the returned model is the server's copy.
        return ((OrderRetrieveResult) TestSupport.await(main, OrderRetrieveResult.class, cb -> MassTradeHub.getOrder(id, cb))).getData();
    }
}
