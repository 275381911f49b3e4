/*
 * Robolectric tests for the address screens and the seller's account switch, run against
 * StoreServer data after TestSupport.signIn. The address test walks through list, add, edit and a
 * refused save, building each form from the intent the list started and pausing and resuming the
 * list so it shows the saved data. The seller test filters the account list by search text, picks
 * one account and checks the default address and seller state that follow.
 */
package com.example.pepe.masstradeclient;

import static com.example.pepe.masstradeclient.CartOrderTest.next;
import static com.example.pepe.masstradeclient.TestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.activity.AddAddressActivity;
import com.example.pepe.masstradeclient.activity.AddressListActivity;
import com.example.pepe.masstradeclient.activity.B2BSellerListActivity;
import com.example.pepe.masstradeclient.activity.ProductListActivity;
import com.example.pepe.masstradeclient.adapters.AddressListAdapter;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import storeserver.StoreServer;

/** The address list, add and edit; the seller's account search and switch. */
@RunWith(RobolectricTestRunner.class)
public class AddressSellerTest {

    @Test
    public void addressListAddAndEdit() {
        TestSupport.signIn(TestSupport.RETAIL_USER, TestSupport.RETAIL_PASSWORD);
        // The controller is kept so the list can be paused and resumed after each save.
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.list_view);
        // The adapter may still be null before the answer arrives, hence the null check; the
        // retail user starts with one address.
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        shadowOf(list).clickMenuItem(R.id.action_address_add);
        // next gives the intent the list started, so the form is built from the list's own
        // request.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, next(list, AddAddressActivity.class)).setup().get();
        assertEquals("Nowy adres", ((Toolbar) add.findViewById(R.id.toolbar)).getTitle().toString());
        Spinner country = add.findViewById(R.id.country), province = add.findViewById(R.id.province);
        assertEquals(3, country.getCount());
        assertEquals("Polska", country.getSelectedItem());
        assertEquals(4, province.getCount()); // the provinces of PL
        // Index 1 of the four PL entries is małopolskie, whose id 12 is checked after the save.
        province.setSelection(1);
        ((CheckBox) add.findViewById(R.id.isCompany)).setChecked(false);
        type(add.findViewById(R.id.name), "Ewa");
        type(add.findViewById(R.id.surname), "Wiśniewska");
        type(add.findViewById(R.id.street), "Morska");
        type(add.findViewById(R.id.streetNum), "5");
        type(add.findViewById(R.id.postcode), "80-001");
        type(add.findViewById(R.id.city), "Gdańsk");
        add.findViewById(R.id.saveButton).performClick();
        // Saving is asynchronous; the form finishes itself only after the save is accepted.
        TestSupport.waitFor(add::isFinishing);
        // Pausing and resuming the list before waiting lets it show the new address as a second
        // row.
        controller.pause().resume();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(12, ((AddressListAdapter) rows.getAdapter()).getItems().get(1).getProvince_id()); // małopolskie

        // A RecyclerView creates its child views only after layout, so getChildAt needs this
        // first.
        layout(rows);
        rows.getChildAt(1).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, next(list, AddAddressActivity.class)).setup().get();
        assertEquals("Edycja adresu", ((Toolbar) edit.findViewById(R.id.toolbar)).getTitle().toString());
        EditText city = edit.findViewById(R.id.city);
        // The fields are filled only after the address arrives, so the test waits for the city
        // before reading the others.
        TestSupport.waitFor(() -> city.getText().toString().equals("Gdańsk"));
        assertEquals("Morska", ((EditText) edit.findViewById(R.id.street)).getText().toString());
        Spinner editCountry = edit.findViewById(R.id.country), editProvince = edit.findViewById(R.id.province);
        // The edit form preselects the saved province, not the first entry of the country.
        assertEquals("małopolskie", editProvince.getSelectedItem()); // the address's own province
        // another country brings its own provinces
        editCountry.setSelection(1);
        // Choosing another country rebuilds the province list; DE has one province in the test
        // data.
        TestSupport.waitFor(() -> editProvince.getCount() == 1);
        assertEquals("Bawaria", editProvince.getSelectedItem());
        type(city, "Monachium");
        type(edit.findViewById(R.id.postcode), "80331");
        edit.findViewById(R.id.saveButton).performClick();
        TestSupport.waitFor(edit::isFinishing);
        controller.pause().resume();
        TestSupport.waitFor(() -> ((AddressListAdapter) rows.getAdapter()).getItems().get(1).getCity().equals("Monachium"));
        assertEquals(2, rows.getAdapter().getItemCount());
        // The country is kept as a code and the province as a numeric id.
        assertEquals("DE", ((AddressListAdapter) rows.getAdapter()).getItems().get(1).getCountry_id());
        assertEquals(31, ((AddressListAdapter) rows.getAdapter()).getItems().get(1).getProvince_id());
        // The address list shows no navigation drawer.
        assertNull(list.findViewById(R.id.nav_view));

        // a refused save (the session has ended) keeps the form open and says why
        shadowOf(list).clickMenuItem(R.id.action_address_add);
        AddAddressActivity refused = Robolectric.buildActivity(AddAddressActivity.class, next(list, AddAddressActivity.class)).setup().get();
        // Resetting the server after the form is open ends the session, so the save request is
        // refused.
        StoreServer.reset();
        ShadowToast.reset(); // only the answer's message counts
        refused.findViewById(R.id.saveButton).performClick();
        TestSupport.waitForNetwork();
        // The form stays open and some message is shown; the test does not fix its exact text.
        assertFalse(refused.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sellerSearchesAccountsAndSwitches() {
        TestSupport.signIn(TestSupport.SELLER_USER, TestSupport.SELLER_PASSWORD);
        // Drops the intents left over from sign-in, so next below sees only what the account
        // switch starts.
        TestSupport.clearStartedActivities();
        B2BSellerListActivity sellers = Robolectric.buildActivity(B2BSellerListActivity.class).setup().get();
        RecyclerView rows = sellers.findViewById(R.id.sellerListRecyclerView);
        // The seller sees three accounts before any filter is applied.
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        // The search ignores case: lowercase budmax matches Budmax S.A.
        type(sellers.findViewById(R.id.sellerSearchId), "budmax");
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        View row = rows.getChildAt(0);
        assertEquals("Budmax S.A.", ((TextView) row.findViewById(R.id.sellerName)).getText().toString());
        assertEquals("NIP: 7780002312", ((TextView) row.findViewById(R.id.sellerNip)).getText().toString());
        row.performClick();

        // Picking an account leads to the product list.
        next(sellers, ProductListActivity.class);
        // After the switch the cart's default address is the chosen account's address, id 14.
        assertEquals(14, MassTradeHub.getCartModel().getDefaultAddress().getIdc_address_aid()); // Budmax's address
        // The user is still a seller after switching accounts.
        assertTrue(MassTradeHub.isHandlowiec(sellers));
        // a seller's drawer shows the seller entries
        assertTrue(((NavigationView) sellers.findViewById(R.id.nav_view)).getMenu().findItem(R.id.seller_switch_context).isVisible());
    }

    /**
     * Takes the field itself instead of an activity and a view id.
     */
    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }
}
