/*
 * Shows a portrait menu of five items, each opened by either an image button or a text button, and
 * both buttons of an item start ProgressActivity with the same three extras. The options menu
 * opens a URL from resources in an outside viewer or shows an ad-consent dialog. The consent
 * answer goes to StartAppSDK, and a flag in private preferences records that a choice was made.
 * The preference names and consent code repeat those in ProgressActivity, so both screens write to
 * one preferences file.
 */
package com.rentarix.rainbow_lucky_blocks_mod;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainMenuActivity extends AppCompatActivity {

    /**
     * saveConsent always writes this key as true, whatever the answer, so it records that a choice
     * was made and not which one.
     */
    private static final String SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN = "gidipir_dlgwasshown";
    /**
     * Same string as ProgressActivity.MYPREFS_GIDIPIR_INFO, so both activities share this
     * preferences file.
     */
    public static final String MYPREFS_GIDIPIR_INFO = "gidipir_myprefs";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Same menu resource as ProgressActivity, so both screens offer the same two items,
        // handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.kewwpgskpzewxtoa, menu);
        return true;
    }

    @Override
    public void onBackPressed(){
        // StartAppAd sees the back press before super, because the default super.onBackPressed
        // finishes this activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Sends the answer with the current time to StartAppSDK, then sets the shown flag; commit
     * writes on the calling UI thread and its result is not checked.
     */
    private void saveConsent(boolean consent) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
        getSharedPreferences(MYPREFS_GIDIPIR_INFO, MODE_PRIVATE).edit()
                .putBoolean(SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN, true)
                .commit();
    }

    /**
     * Agree and disagree each run the callback first, then save the answer, then dismiss.
     * Cancelling, for example with the back key, saves false only when a callback is given. The
     * menu passes null, so cancelling from there changes neither the SDK nor the flag.
     */
    private void showConsentDialog(final Runnable dismissCallback) {

        View view = getLayoutInflater().inflate(R.layout.twlc3arhniyghu2iv, null);
        // Full-screen light theme with no title bar, so the inflated layout fills the window.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(view);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.run();
                    saveConsent(false);
                }
            }
        });
        // Looked up in the inflated view, not the activity, because the buttons belong to the
        // dialog's layout and not to the activity's content.
        Button agreeButton = view.findViewById(R.id.g8ge1nrlp2hdt);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (dismissCallback != null) dismissCallback.run();
                saveConsent(true);
                dialog.dismiss();
            }
        });

        Button disagreeButton = view.findViewById(R.id.En1w2pyzawv);
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (dismissCallback != null) dismissCallback.run();
                saveConsent(false);
                dialog.dismiss();
            }
        });


        // Returns at once; the answer arrives later through the listeners above.
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sb8bcdyi56);
        // Locks the screen to portrait, as ProgressActivity also does.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Each item has an image button and a text button with identical extras, and the five
        // items differ only in "Vil8si4rnih29".
        ImageButton item1 = findViewById(R.id.esh8ngrd5qvaet);
        item1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(MainMenuActivity.this, ProgressActivity.class);
                // Item number. ProgressActivity appends the type and then this number to its asset
                // path, so type "1" and number "1" load "big/nz9pxlth7nn9nglm11.jpg".
                activityChangeIntent.putExtra("Vil8si4rnih29","1");
                // Resource name string, shown by ProgressActivity after its title text and in
                // every progress line.
                activityChangeIntent.putExtra("smvxtwm", getString(R.string.uehjhsieydkhl7i));
                // The type is "1" for every item on this menu.
                activityChangeIntent.putExtra("smvxtwmnum", "1");
                MainMenuActivity.this.startActivity(activityChangeIntent);
            }
        });


        Button itemText1 = findViewById(R.id.xww4h9c);
        itemText1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(MainMenuActivity.this, ProgressActivity.class);
                activityChangeIntent.putExtra("Vil8si4rnih29","1");
                activityChangeIntent.putExtra("smvxtwm", getString(R.string.uehjhsieydkhl7i));
                activityChangeIntent.putExtra("smvxtwmnum", "1");
                MainMenuActivity.this.startActivity(activityChangeIntent);
            }
        });

        // Item 2: the same extras with number "2", giving asset "big/nz9pxlth7nn9nglm12.jpg".
        ImageButton item2 = findViewById(R.id.enzvs9wvypuyf);
        item2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(MainMenuActivity.this, ProgressActivity.class);
                activityChangeIntent.putExtra("Vil8si4rnih29","2");
                activityChangeIntent.putExtra("smvxtwm", getString(R.string.uehjhsieydkhl7i));
                activityChangeIntent.putExtra("smvxtwmnum", "1");
                MainMenuActivity.this.startActivity(activityChangeIntent);
            }
        });


        Button itemText2 = findViewById(R.id.Grqhqbo);
        itemText2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(MainMenuActivity.this,  ProgressActivity.class);
                activityChangeIntent.putExtra("Vil8si4rnih29","2");
                activityChangeIntent.putExtra("smvxtwm", getString(R.string.uehjhsieydkhl7i));
                activityChangeIntent.putExtra("smvxtwmnum", "1");
                MainMenuActivity.this.startActivity(activityChangeIntent);
            }
        });

        // Item 3, number "3".
        ImageButton item3 = findViewById(R.id.Cun78zhkkp);
        item3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(MainMenuActivity.this, ProgressActivity.class);
                activityChangeIntent.putExtra("Vil8si4rnih29","3");
                activityChangeIntent.putExtra("smvxtwm", getString(R.string.uehjhsieydkhl7i));
                activityChangeIntent.putExtra("smvxtwmnum", "1");
                MainMenuActivity.this.startActivity(activityChangeIntent);
            }
        });

        Button itemText3 = findViewById(R.id.Mnwssrznidmvq);
        itemText3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(MainMenuActivity.this,  ProgressActivity.class);
                activityChangeIntent.putExtra("Vil8si4rnih29","3");
                activityChangeIntent.putExtra("smvxtwm", getString(R.string.uehjhsieydkhl7i));
                activityChangeIntent.putExtra("smvxtwmnum", "1");
                MainMenuActivity.this.startActivity(activityChangeIntent);
            }
        });

        // Item 4, number "4".
        ImageButton item4 = findViewById(R.id.H0yg8rtg);
        item4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(MainMenuActivity.this, ProgressActivity.class);
                activityChangeIntent.putExtra("Vil8si4rnih29","4");
                activityChangeIntent.putExtra("smvxtwm", getString(R.string.uehjhsieydkhl7i));
                activityChangeIntent.putExtra("smvxtwmnum", "1");
                MainMenuActivity.this.startActivity(activityChangeIntent);
            }
        });

        Button itemText4 = findViewById(R.id.yjk2kpom3qgt);
        itemText4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(MainMenuActivity.this,  ProgressActivity.class);
                activityChangeIntent.putExtra("Vil8si4rnih29","4");
                activityChangeIntent.putExtra("smvxtwm", getString(R.string.uehjhsieydkhl7i));
                activityChangeIntent.putExtra("smvxtwmnum", "1");
                MainMenuActivity.this.startActivity(activityChangeIntent);
            }
        });

        // Item 5, number "5".
        ImageButton item5 = findViewById(R.id.B7fyf4bhx2u);
        item5.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(MainMenuActivity.this, ProgressActivity.class);
                activityChangeIntent.putExtra("Vil8si4rnih29","5");
                activityChangeIntent.putExtra("smvxtwm", getString(R.string.uehjhsieydkhl7i));
                activityChangeIntent.putExtra("smvxtwmnum", "1");
                MainMenuActivity.this.startActivity(activityChangeIntent);
            }
        });

        Button itemText5 = findViewById(R.id.ve4qgskdquuwxi3v5);
        itemText5.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(MainMenuActivity.this,  ProgressActivity.class);
                activityChangeIntent.putExtra("Vil8si4rnih29","5");
                activityChangeIntent.putExtra("smvxtwm", getString(R.string.uehjhsieydkhl7i));
                activityChangeIntent.putExtra("smvxtwmnum", "1");
                MainMenuActivity.this.startActivity(activityChangeIntent);
            }
        });
    }


    /**
     * Every branch, default included, returns true, so no selection is passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.l31hp8l5igjwmynap:
                // The URL comes from a string resource and is opened with ACTION_VIEW by any app
                // that handles it.
                String url = getString(R.string.tjrscc2vkwa);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // startActivity throws when no app can handle the intent; the catch drops it, so
                // the tap then does nothing.
                try {
                    startActivity(i);
                } catch (Exception e) {
                }
                return true;
            case R.id.radtbf09:
                try {
                    // A null callback means cancelling this dialog saves no answer.
                    this.showConsentDialog(null);
                } catch (Exception e) {
                }
                return true;
            default:
                return true;
        }
    }

}
