/*
 * Builds the about screen once in onCreate. It loads the logo and app name from the handshake data
 * held by DatabaseRemoteMassTrade. It then fills text views with the application id, the MassTrade
 * domain, the hub URL, the account id, the version name and code, and the about text. The screen
 * makes no requests of its own, so its networking hooks are empty and every value comes from data
 * already stored.
 */
package com.example.pepe.masstradeclient.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.example.pepe.masstradeclient.BuildConfig;
import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.squareup.picasso.Picasso;

/**
 * Strona About, informacja o aplikacji.
 */
public class AboutActivity extends _BaseNetworkActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);


        MainActivity.setupToolbarAndDrawer(this, true);

        ImageView aboutLogo = (ImageView) findViewById(R.id.aboutLogo);
        // The logo URL comes from the handshake settings under "logo"; with none, nothing is loaded.
        // It is scaled to fit inside 500x500 with its aspect ratio kept, so a tall or wide logo is
        // not cropped.
        Picasso.get().load(DatabaseRemoteMassTrade.getHandshakeData(this).getSettings().getConfigValue("logo", null)).resize(500, 500).centerInside().into(aboutLogo);
        // The toolbar gets the localized about string together with the app name from the same
        // handshake settings the logo came from.
        setToolbarTitle(getResources().getString(R.string.about), DatabaseRemoteMassTrade.getHandshakeData(this).getSettings().getAppName());

        TextView clickToTestCrash = findViewById(R.id.textViewBuildLabel);

        //test crash fabric, in debug builds only
        clickToTestCrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BuildConfig.DEBUG)
                    Crashlytics.getInstance().crash(); // Force a crash
            }
        });

        TextView aboutApplicationId = findViewById(R.id.about_ApplicationId);
        String applicationBuildInfo = BuildConfig.APPLICATION_ID;
        // Each value is appended on a new line after the application id, so the view shows four
        // lines; for example, "hostMt: " is followed by the domain MainActivity keeps for this
        // context.
        applicationBuildInfo += "\nhostMt: " + MainActivity.getMassTradeDomain(getApplicationContext());
        applicationBuildInfo += "\nhostHub: " + DatabaseRemoteMassTrade.getHandshakeData(this).getSettings().getHubUrl();
        applicationBuildInfo += "\naccountId: " + MainActivity.getMassTradeAccountId(getApplicationContext());
        aboutApplicationId.setText(applicationBuildInfo);
        TextView about_VersionNameId =findViewById(R.id.about_VersionNameId);
        // Version name and code come from the build constants, so they change only with a new
        // build.
        String versionBuild = "version Name: " + BuildConfig.VERSION_NAME + " \n" +
                "version Code: " + BuildConfig.VERSION_CODE;
        about_VersionNameId.setText(versionBuild);

        TextView daneAdresoweLabel =findViewById(R.id.daneAdresoweLabel);
        daneAdresoweLabel.setText(getApplicationContext().getString(R.string.about_application));



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated keeps the options menu empty.
        return true;
    }


    @Override
    public void onStartNetworking() {

    }

    @Override
    public void onEndNetworking() {

    }

}
