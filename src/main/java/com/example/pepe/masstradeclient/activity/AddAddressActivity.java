/*
 * Form for creating or editing a customer address. onCreate reads the "mode" and "addressId"
 * extras and fills the country spinner from DatabaseRemoteMassTrade.countries. It fills the
 * province spinner with the provinces of the chosen country. In "edit" mode it fetches the stored
 * address, and updateView copies that address into the form. Countries are shown by name but
 * stored by getDig2, and provinces are shown by name but sent as numeric ids; getCountry and
 * getProvince turn spinner texts back into those values. saveData builds a CustomerAddress and
 * passes it to MassTradeHub; the screen closes when the server accepts it and shows an error toast
 * otherwise.
 */
package com.example.pepe.masstradeclient.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;

import java.io.IOException;
import java.util.ArrayList;

import models.BaseResponseModel;
import models.CountryModel;
import models.CustomerAddress;
import models.CustomerAddressResult;
import models.ProvinceModel;

import okhttp3.Call;
import okhttp3.Response;

public class AddAddressActivity extends _BaseNetworkActivity implements AdapterView.OnItemSelectedListener {
    EditText name, surname, company, vat, city, postcode, street, streetNum, streetNum2, phone;
    Spinner country, province;
    String mode;
    Button saveButton;
    CheckBox isCompanyCheckbox;
    /**
     * Read from the "addressId" extra, -1 when absent; used as the id both to fetch the address
     * and to update it.
     */
    int addressId;
    private Handler mHandler;
    /** getDig2 of the country whose provinces the province spinner lists. */
    String provinceCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // the bar shows the title set below
        MainActivity.setupToolbarAndDrawer(this, false);

        mode = getIntent().getStringExtra("mode");
        saveButton = findViewById(R.id.saveButton);
        isCompanyCheckbox = findViewById(R.id.isCompany);
        vat = findViewById(R.id.vat);
        company = findViewById(R.id.company);
        vat.setVisibility(View.GONE);
        company.setVisibility(View.GONE);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });


        isCompanyCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vat.setVisibility(View.VISIBLE);
                    company.setVisibility(View.VISIBLE);
                } else {
                    vat.setVisibility(View.GONE);
                    company.setVisibility(View.GONE);
                }
            }
        });

        // Checked only after its listener is attached, so the change fires the listener and shows
        // the company and VAT fields; a new address therefore starts as a company address.
        isCompanyCheckbox.setChecked(true);
        country = findViewById(R.id.country);
        province = findViewById(R.id.province);
        name = findViewById(R.id.name);
        surname = findViewById(R.id.surname);
        phone = findViewById(R.id.phone);
        street = findViewById(R.id.street);
        streetNum = findViewById(R.id.streetNum);
        streetNum2 = findViewById(R.id.streetNum2);
        postcode = findViewById(R.id.postcode);
        city = findViewById(R.id.city);


        ArrayList<EditText> fields =  new ArrayList<EditText>();
        fields.add(name);
        fields.add(surname);
        fields.add(phone);
        fields.add(street);
        fields.add(streetNum);
        fields.add(streetNum2);
        fields.add(postcode);
        fields.add(city);
        fields.add(company);
        fields.add(vat);

        addressId = getIntent().getIntExtra("addressId", -1);



        // Names are listed in the order of DatabaseRemoteMassTrade.countries, so a spinner
        // position is also an index into countriesArr below.
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getCountryArray(DatabaseRemoteMassTrade.countries));
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country.setAdapter(countryAdapter);
        CountryModel[] countriesArr = DatabaseRemoteMassTrade.countries.toArray(new CountryModel[DatabaseRemoteMassTrade.countries.size()]);
        // getDefaultCountryPosition gives the index of the last country whose getDig2 equals
        // defaultCountry, or -1 when none does.
        country.setSelection(getDefaultCountryPosition(countriesArr, DatabaseRemoteMassTrade.defaultCountry));
        // Country changes reach onItemSelected, which rebuilds the province list when the code
        // differs.
        country.setOnItemSelectedListener(this);


        // Provinces start with those of the default country and follow the chosen country. The
        // same value is matched against getDig2 when picking the default country.
        setProvinces(DatabaseRemoteMassTrade.defaultCountry);
        // Province choices also reach onItemSelected, which ignores them.
        province.setOnItemSelectedListener(this);


        // Any mode but "edit" leaves the form empty. saveData then checks separately for "create"
        // to choose between a new address and an update.
        if (mode.equals("edit")) {
            setTitle("Edycja adresu");
            getCustomerAddress();
        } else {
            setTitle("Nowy adres");
        }

    }

    /**
     * The checkbox is set first so its listener shows or hides the company fields before they are
     * filled. The country is selected and its provinces listed before the province is selected.
     * Phone is not touched here.
     */
    public void updateView(CustomerAddress customerAddress) {
        country.setSelection(getDefaultCountryPosition(DatabaseRemoteMassTrade.countries.toArray(new CountryModel[0]), customerAddress.getCountry_id()));
        setProvinces(customerAddress.getCountry_id());
        // Each listed province name is mapped back to its id through getProvince. If several
        // positions match, the last one wins, because the loop does not stop.
        for (int i = 0; i < province.getCount(); i++) {
            if (getProvince((String) province.getItemAtPosition(i)) == customerAddress.getProvince_id()) {
                province.setSelection(i);
            }
        }
        isCompanyCheckbox.setChecked(customerAddress.is_company());
        company.setText(customerAddress.getCompany_name());
        vat.setText(customerAddress.getCompany_vat());
        name.setText(customerAddress.getName());
        surname.setText(customerAddress.getSurname());
        street.setText(customerAddress.getStreet());
        streetNum.setText(customerAddress.getStreet_number_a());
        streetNum2.setText(customerAddress.getStreet_number_b());
        postcode.setText(customerAddress.getPostcode());
        city.setText(customerAddress.getCity());
    }

    public void saveData() {
        boolean isCompanyChb = isCompanyCheckbox.isChecked();
        String selectedCountry = (String) country.getSelectedItem();
        String selectedProvince = (String) province.getSelectedItem();




        // The country name becomes its getDig2 code, or null when no name matches. The province
        // name becomes its numeric id, or -1 when none matches. Empty fields are passed as empty
        // strings. Company and VAT are read even while hidden.
        CustomerAddress address = new CustomerAddress(name.getText().toString(), surname.getText().toString(), city.getText().toString(), postcode.getText().toString(), street.getText().toString(), streetNum.getText().toString(), streetNum2.getText().toString(), phone.getText().toString(), getCountry(selectedCountry), getProvince(selectedProvince), isCompanyChb, company.getText().toString(), vat.getText().toString());

        // Any mode other than "create" is saved as an update of addressId.
        if (mode.equals("create")) {
            createCustomerAddress(address);
        } else {
            updateCustomerAddress(address);
        }
    }

    public void getCustomerAddress() {
        ResponseCallback cb = new ResponseCallback(this, CustomerAddressResult.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity activity) throws IOException {
                final CustomerAddressResult customerAddressResult = (CustomerAddressResult) model;
                // On success, the address found at data.context.retrieve is copied into the form.
                updateView(customerAddressResult.data.context.retrieve);
            }
            @Override
            public void onFailureUI(Call call, Response response, IOException e, String errorMessage, _BaseNetworkActivity activity) {
                ToastWrapper.error(activity, errorMessage);
            }
        };
        MassTradeHub.remoteGetAddressRetrieve(addressId, cb);
    }


    public void createCustomerAddress(CustomerAddress customerAddress) {
        ResponseCallback cb = new ResponseCallback(this, CustomerAddressResult.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity activity) throws IOException {
                // The form closes once the server accepts the new address; the response body is
                // not read.
                finish();
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String errorMessage, _BaseNetworkActivity activity) {
                // The failure message is shown as an error toast, and the form stays open with its
                // input kept.
                ToastWrapper.error(activity, errorMessage);
            }
        };
        MassTradeHub.remoteAddressCreate(customerAddress, cb);

    }

    public void updateCustomerAddress(CustomerAddress customerAddress) {
        // Handled like creation: success closes the form, and failure keeps it open with a toast.
        ResponseCallback cb = new ResponseCallback(this, CustomerAddressResult.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity activity) throws IOException {
                finish();
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String errorMessage, _BaseNetworkActivity activity) {
                ToastWrapper.error(activity, errorMessage);
            }
        };
        MassTradeHub.remoteAddressUpdate(addressId, customerAddress, cb);
    }

    /**
     * Keeps the list order, so index i of the result names countries.get(i); an empty list gives
     * an empty spinner.
     */
    public String[] getCountryArray(ArrayList<CountryModel> countries) {

        ArrayList<String> countryName = new ArrayList<String>();

        for(CountryModel countryModel:countries) {
            countryName.add(countryModel.getName());
        }

        return countryName.toArray(new String[countryName.size()]);

    }

    /**
     * Keeps only provinces whose getCountry equals the given code. A code that matches no province
     * gives an empty array and an empty province spinner.
     */
    public String[] getProvinceArray(ArrayList<ProvinceModel> provinces, String selectedCountry) {

        ArrayList<String> provinceName = new ArrayList<String>();

        for(ProvinceModel provinceModel:provinces) {
            if (provinceModel.getCountry().equals(selectedCountry)) {
                provinceName.add(provinceModel.getName());
            }
        }


        return provinceName.toArray(new String[provinceName.size()]);

    }

    /**
     * Scans the whole array without stopping, so the last match is returned; -1 means no country
     * has that code.
     */
    public int getDefaultCountryPosition(CountryModel[] countries, String defaultCountry) {

        int out = -1;

        for(int i = 0; i < countries.length;i++) {
            if (countries[i].getDig2().equals(defaultCountry)) {
                out = i;
            }
        }


        return out;
    }

    /**
     * Searches the provinces of every country by name and returns the first match's id parsed with
     * Integer.parseInt, which throws NumberFormatException for a non-numeric id. It returns -1 for
     * an unknown name, including the null that getSelectedItem gives for an empty spinner.
     */
    public int getProvince(String provinceName) {
        for (ProvinceModel provinceModel : DatabaseRemoteMassTrade.provinces) {
            if (provinceModel.getName().equals(provinceName)) {
                return Integer.parseInt(provinceModel.getId());
            }
        }
        return -1;
    }

    /**
     * Maps a displayed country name back to its getDig2 code, using the first match; returns null
     * when no name matches.
     */
    public String getCountry(String countryName) {
        for (CountryModel countryModel : DatabaseRemoteMassTrade.countries) {
            if (countryModel.getName().equals(countryName)) {
                return countryModel.getDig2();
            }
        }
        return null;
    }

    /** Lists the provinces of the country with this getDig2 in the province spinner. */
    void setProvinces(String countryDig2) {
        // Remembered so that onItemSelected can skip rebuilding the list when the same country is
        // picked again.
        provinceCountry = countryDig2;
        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getProvinceArray(DatabaseRemoteMassTrade.provinces, countryDig2));
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter replaces the old one, so any earlier province choice is lost.
        province.setAdapter(provinceAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A new country brings its own provinces; choosing a province changes nothing else.
        if (parent == country) {
            // The spinner text is turned back into a code and compared with provinceCountry.
            // Because updateView calls setProvinces for the address's country, a later selection
            // event for that same country does not wipe the province it has just selected.
            String chosen = getCountry((String) parent.getItemAtPosition(position));
            if (!chosen.equals(provinceCountry)) {
                setProvinces(chosen);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onStartNetworking() {

    }

    @Override
    public void onEndNetworking() {

    }
}
