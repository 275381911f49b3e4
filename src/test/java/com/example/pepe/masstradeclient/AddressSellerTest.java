package com.example.pepe.masstradeclient;

import static com.example.pepe.masstradeclient.CartOrderTest.layout;
import static com.example.pepe.masstradeclient.CartOrderTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.activity.AddAddressActivity;
import com.example.pepe.masstradeclient.activity.AddressListActivity;
import com.example.pepe.masstradeclient.activity.B2BSellerListActivity;
import com.example.pepe.masstradeclient.activity.ProductListActivity;
import com.example.pepe.masstradeclient.adapters.AddressListAdapter;
import com.example.pepe.masstradeclient.utils.MassTradeHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 10 and 11: the address list, add and edit; the seller's account search and switch. */
@RunWith(RobolectricTestRunner.class)
public class AddressSellerTest {

    @Test
    public void addressListAddAndEdit() {
        TestSupport.signIn(TestSupport.RETAIL_USER, TestSupport.RETAIL_PASSWORD);
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.list_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        shadowOf(list).clickMenuItem(R.id.action_address_add);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, next(list, AddAddressActivity.class)).setup().get();
        Spinner country = add.findViewById(R.id.country), province = add.findViewById(R.id.province);
        assertEquals(3, country.getCount());
        assertEquals("Polska", country.getSelectedItem());
        assertEquals(4, province.getCount()); // the provinces of PL
        province.setSelection(1);
        ((CheckBox) add.findViewById(R.id.isCompany)).setChecked(false);
        type(add.findViewById(R.id.name), "Ewa");
        type(add.findViewById(R.id.surname), "Wiśniewska");
        type(add.findViewById(R.id.street), "Morska");
        type(add.findViewById(R.id.streetNum), "5");
        type(add.findViewById(R.id.postcode), "80-001");
        type(add.findViewById(R.id.city), "Gdańsk");
        add.findViewById(R.id.saveButton).performClick();
        TestSupport.waitFor(add::isFinishing);
        controller.pause().resume();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(12, ((AddressListAdapter) rows.getAdapter()).getItems().get(1).getProvince_id()); // małopolskie

        layout(rows);
        rows.getChildAt(1).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, next(list, AddAddressActivity.class)).setup().get();
        EditText city = edit.findViewById(R.id.city);
        TestSupport.waitFor(() -> city.getText().toString().equals("Gdańsk"));
        assertEquals("Morska", ((EditText) edit.findViewById(R.id.street)).getText().toString());
        type(city, "Sopot");
        type(edit.findViewById(R.id.postcode), "81-001");
        edit.findViewById(R.id.saveButton).performClick();
        TestSupport.waitFor(edit::isFinishing);
        controller.pause().resume();
        TestSupport.waitFor(() -> ((AddressListAdapter) rows.getAdapter()).getItems().get(1).getCity().equals("Sopot"));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void sellerSearchesAccountsAndSwitches() {
        TestSupport.signIn(TestSupport.SELLER_USER, TestSupport.SELLER_PASSWORD);
        TestSupport.clearStartedActivities();
        B2BSellerListActivity sellers = Robolectric.buildActivity(B2BSellerListActivity.class).setup().get();
        RecyclerView rows = sellers.findViewById(R.id.sellerListRecyclerView);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        type(sellers.findViewById(R.id.sellerSearchId), "budmax");
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        View row = rows.getChildAt(0);
        assertEquals("Budmax S.A.", ((TextView) row.findViewById(R.id.sellerName)).getText().toString());
        assertEquals("NIP: 7780002312", ((TextView) row.findViewById(R.id.sellerNip)).getText().toString());
        row.performClick();

        next(sellers, ProductListActivity.class);
        assertEquals(14, MassTradeHub.getCartModel().getDefaultAddress().getIdc_address_aid()); // Budmax's address
        assertTrue(MassTradeHub.isHandlowiec(sellers));
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }
}
