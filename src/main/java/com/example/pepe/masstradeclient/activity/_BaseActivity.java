package com.example.pepe.masstradeclient.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;

/**
 * Base of every screen.
 */
public abstract class _BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a process restart Android may reopen any screen first: read the stored store data
        // back (countries, provinces, properties, theme) before the screen uses it.
        DatabaseRemoteMassTrade.getHandshakeData(this);
    }

    /**
     * Starts this screen anew with the same intent.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
}
