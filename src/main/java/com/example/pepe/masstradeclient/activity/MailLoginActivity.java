/*
 * Signs the user in with a username and password. onCreate wires the login button and, when the
 * stored handshake's settings allow open registration, shows a register button. That button opens
 * the web form in B2B mode and the native form otherwise. login blocks the button and shows
 * progress through onStartNetworking, then sends the credentials with MassTradeHub.remoteLogin. On
 * success it restarts the app at MainActivity as a new task; on failure it shows the server's
 * message or a fallback text.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;

import java.io.IOException;

import models.BaseResponseModel;
import models.HandShakeModel;
import models.LoginResult;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Logowanie loginem i hasłem. LoginResult zapisuje token, po czym start wraca do MainActivity,
 * które wczytuje koszyk i otwiera listę produktów. Gdy sklep ma otwartą rejestrację, ekran ją
 * proponuje: formularz www w trybie B2B, w innym razie formularz natywny.
 */
public class MailLoginActivity extends _BaseNetworkActivity {

    private EditText username;
    private EditText password;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_login);

        username = findViewById(R.id.login_username);
        password = findViewById(R.id.login_password);
        loginButton = findViewById(R.id.btn_login);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        // This code only ever makes the register button visible, so with registration closed the
        // button keeps the visibility its layout gives it.
        final HandShakeModel handshake = DatabaseRemoteMassTrade.getHandshakeData(this);
        Button registerButton = findViewById(R.id.btn_open_register);
        if (handshake.getSettings().isOpenRegistration()) {
            registerButton.setVisibility(View.VISIBLE);
            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final handshake is captured by the listener, so the click reads the same
                    // model that decided the button's visibility.
                    Class<?> form = handshake.isB2BMode() ? RegisterWebFormActivity.class : RegisterActivity.class;
                    startActivity(new Intent(MailLoginActivity.this, form));
                }
            });
        }
    }

    private void login() {
        onStartNetworking();
        // The field texts are read at the moment of the tap and are not checked here, so empty
        // fields go to the server as they are.
        MassTradeHub.remoteLogin(username.getText().toString(), password.getText().toString(), null, new ResponseCallback(this, LoginResult.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity activity) throws IOException {
                // token zapisany w LoginResult.onParsedResponse; MainActivity prowadzi start dalej
                Intent intent = new Intent(MailLoginActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the whole back stack. Back from the
                // screens that follow therefore cannot return to this login screen, and finish()
                // ends this instance as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity activity) {
                // When the callback gives no message, the generic login_failed text is shown
                // instead.
                ToastWrapper.error(activity, message != null ? message : getString(R.string.login_failed));
            }
        });
    }

    @Override
    public void onStartNetworking() {
        // The button is disabled so a second login request cannot start while one is running.
        loginButton.setEnabled(false);
        findViewById(R.id.login_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndNetworking() {
        // Undoes both steps of onStartNetworking, so the user can try again after a failed
        // attempt.
        loginButton.setEnabled(true);
        findViewById(R.id.login_progress).setVisibility(View.GONE);
    }
}
