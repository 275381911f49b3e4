/*
 * Collects a login, a password and its repetition, and sends a customer registration request only
 * when the terms checkbox is ticked and both password fields match. The click handler builds a
 * ResponseCallback bound to this activity and to RegisterResult. It passes that callback to
 * MassTradeHub.registerCustomer together with the account id that MainActivity provides. On
 * success a toast is shown and MainActivity is started; on failure the message delivered to the
 * callback is shown as a toast. Both networking hooks are empty, so nothing marks the request as
 * running.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;

import java.io.IOException;

import models.BaseResponseModel;
import models.RegisterResult;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends _BaseNetworkActivity {

    CheckBox checkboxPolicyPrivacy;
    Button registerButton;
    EditText login;
    EditText password;
    EditText repeatPassword;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);


        // All five views are looked up before the listener is attached, because the listener reads
        // them on every click.
        checkboxPolicyPrivacy = (CheckBox) findViewById(R.id.terms_checkbox);
        registerButton = (Button) findViewById(R.id.btn_register);
        login = (EditText) findViewById(R.id.input_email);
        password = (EditText) findViewById(R.id.input_password);
        repeatPassword = (EditText) findViewById(R.id.input_repeat_password);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is tested first, so with it unticked only the terms toast appears
                // and the passwords are never compared.
                if ( checkboxPolicyPrivacy.isChecked()) {
                    ResponseCallback callbackRegister = new ResponseCallback(RegisterActivity.this, RegisterResult.class) {
                        @Override
                        public void onSuccessUI(Call call, Response response, BaseResponseModel downloadedModel, _BaseNetworkActivity ctx) throws IOException {

                                     Toast.makeText(getApplicationContext(), "Rejestracja powiodła się", Toast.LENGTH_LONG).show();
                                     Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                     startActivity(intent);
                                 }

                        @Override
                        public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity ctx) {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        }
                    };
                         // The callback is created on every click but is handed on only when
                         // validation passes.
                         if (validInput())  {
                             MassTradeHub.registerCustomer(login.getText().toString(), password.getText().toString(), MainActivity.getMassTradeAccountId(RegisterActivity.this), callbackRegister);
                         }else{
                            Toast.makeText(getApplicationContext(), R.string.register_niepoprawneDane, Toast.LENGTH_LONG).show();
                         }

                    } else
                    {
                        Toast.makeText(getApplicationContext(), "Proszę oznaczyć warunki użytkowania", Toast.LENGTH_LONG).show();

                    }


            }
        });


    }

    @Override
    public void onStartNetworking() {

    }

    @Override
    public void onEndNetworking() {

    }

    /**
     * Compares the two password fields as plain strings; two empty fields count as equal, and the
     * login field is not checked.
     */
    public boolean validInput() {
         return password.getText().toString().equals(repeatPassword.getText().toString()) ;

    }

}
