/*
 * Reads three extras from the main menu, shows the name under a title, and shows an asset image
 * chosen by type and item number. Start launches a worker thread that sleeps and counts the shared
 * progress field up to 100 twice. The worker posts each label change through the handler to the UI
 * thread, and the Next button appears after the second run. Next resets the screen and forwards
 * the same extras. The first time this screen is created, a RateMeDialog appears, and a flag in
 * its own preferences file stops it from showing again.
 */
package com.rentarix.rainbow_lucky_blocks_mod;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidsx.rateme.RateMeDialog;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Plays two timed progress runs for the item picked on the main menu, then lets the user go on to
 * BlockDetailActivity with the same three extras.
 */
public class ProgressActivity extends AppCompatActivity {

    /**
     * Written by the worker and by UI-thread code, and read by posted runnables. Volatile makes
     * each write visible across threads. A posted label reads the value when it runs, not when it
     * was posted, so it may show a later count.
     */
    private volatile int progress;
    /**
     * The most recent worker. Start disables itself until Next re-enables it, so taps start at
     * most one run at a time; onDestroy interrupts only this thread.
     */
    private Thread worker;
    /**
     * Created at the end of onCreate on the UI thread, so it posts to the main looper and exists
     * before any Start tap can occur.
     */
    private Handler handler;
    private TextView titleText;
    private TextView progressText;
    private ProgressBar progressBar;
    private Button startButton;
    private Button nextButton;
    /**
     * The three extras are kept in fields so that Next can forward them unchanged.
     */
    String imageCode;
    String itemName;
    String itemType;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.kewwpgskpzewxtoa, menu);
        return true;
    }

    /**
     * Same names as in MainMenuActivity, so consent is stored in the same preferences file.
     */
    private static final String SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN = "gidipir_dlgwasshown";
    public static final String MYPREFS_GIDIPIR_INFO = "gidipir_myprefs";

    /**
     * The rating flag lives in a separate preferences file from the consent flag.
     */
    private static final String SHARED_MYPREFS_RATINGTOUSSHOWED = "ratingtous_d_showed";
    public static final String MYPREFS_RATINGTOUS = "ratingtous_pref";

    private void saveConsent(boolean consent) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
        getSharedPreferences(MYPREFS_GIDIPIR_INFO, MODE_PRIVATE).edit()
                .putBoolean(SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN, true)
                .commit();
    }

    private void showConsentDialog(final Runnable dismissCallback) {

        View view = getLayoutInflater().inflate(R.layout.twlc3arhniyghu2iv, null);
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


        dialog.show();
    }


    /**
     * Opens the asset, decodes it and closes the stream. It returns null when opening or reading
     * throws IOException, which is printed, or when decodeStream cannot decode the data.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        AssetManager am = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = am.open(path);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.h6xonaotmzl7yy);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A missing extra is null; string concatenation then shows "null" in the title and puts
        // "null" into the asset path.
        imageCode=getIntent().getStringExtra("Vil8si4rnih29");

        itemName=getIntent().getStringExtra("smvxtwm");

        itemType=getIntent().getStringExtra("smvxtwmnum");


        titleText = findViewById(R.id.luajrmtakrohgbgxg);
        titleText.setText(getString(R.string.wxsaxewfsqg9asq) + " " + itemName);

        startButton = findViewById(R.id.Zq3g2aa7blmztbkq);
        progressText = findViewById(R.id.mg19f5kro1h);

        nextButton = findViewById(R.id.cmg77vuyq8);
        progressBar = findViewById(R.id.V8furlgj3h9b);
        // Kept hidden until the second run finishes.
        nextButton.setVisibility(View.INVISIBLE);

        ImageView itemImage = findViewById(R.id.adpkbnguhnnxp);
        itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Type comes before number in the path, so type "1" and number "3" load
        // "big/nz9pxlth7nn9nglm13.jpg".
        itemImage.setImageBitmap(loadAssetBitmap(this, "big/nz9pxlth7nn9nglm"+itemType+imageCode+".jpg"));
        itemImage.setAdjustViewBounds(true);

        // create a thread for updating the progress bar
        final Runnable r = new Runnable() {
            // Runs on the worker thread; every view change is posted to the handler because views
            // may only be touched on the UI thread.
            public void run() {
                SystemClock.sleep(703);
                // SystemClock.sleep does not throw on interrupt but leaves the interrupted flag
                // set, so this check notices an interrupt from onDestroy at the next step.
                while (progress < 100 && !Thread.currentThread().isInterrupted()) {
                    progress++;
                    Random rand = new Random();
                    SystemClock.sleep(7);
                    // Each first-run step waits 7 ms plus 1 to 351 ms, so 8 to 358 ms. Over 100
                    // steps that is about 0.8 to 36 s, after the 703 ms opening pause.
                    SystemClock.sleep(rand.nextInt(351)+1);
                    handler.post(new Runnable() {
                        public void run() {
                            // The label is the count, the resource suffix, a space and the name.
                            progressText.setText(String.valueOf(progress) + getString(R.string.Bcg4oqqyax) +" "+ itemName);
                        }
                    });
                }
                // An interrupt ends only the loops; these posts and the 1682 ms pause below still
                // run afterwards.
                handler.post(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        progressText.setText("100% OK");

                    }
                });

                // The bar stays hidden for this pause between the two runs, then is shown again
                // for the second.
                SystemClock.sleep(1682);
                handler.post(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Second run: 100 steps of 5 to 180 ms each (4 ms plus nextInt(176)+1), about 0.5
                // to 18 s in all. Resetting here, on the worker, lets it count up from 0 again.
                progress=0;
                while (progress < 100 && !Thread.currentThread().isInterrupted()) {
                    progress++;
                    Random rand = new Random();
                    SystemClock.sleep(4);
                    SystemClock.sleep(rand.nextInt(176)+1);
                    handler.post(new Runnable() {
                        public void run() {
                            progressText.setText(String.valueOf(progress) + getString(R.string.jbvlsmmhekame)+" "+ itemName);
                        }
                    });
                }
                // Resets progress on the UI thread and reveals Next. Start stays disabled until
                // Next is tapped.
                handler.post(new Runnable() {
                    public void run() {
                        progressText.setText("100% OK");
                        progress=0;
                        nextButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });


            }
        };

        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabling Start blocks a second worker while this run is going.
                startButton.setBackgroundResource(R.drawable.qyl7o2y);
                progressBar.setVisibility(View.VISIBLE);
                startButton.setEnabled(false);
                nextButton.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.VISIBLE);
                // we need to create a new thread in order
                // to avoid ANR Error
                worker = new Thread(r);
                worker.start();
            }
        });

        // Puts the screen back in its starting state before leaving, so returning here with the
        // back key allows a fresh run.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progress=0;
                startButton.setBackgroundResource(R.drawable.f8tptofmu);
                startButton.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                progressText.setText("");
                // Forwards the same three extras it received to BlockDetailActivity.
                Intent activityChangeIntent = new Intent(ProgressActivity.this, BlockDetailActivity.class);
                activityChangeIntent.putExtra("Vil8si4rnih29",imageCode);
                activityChangeIntent.putExtra("smvxtwm",itemName);
                activityChangeIntent.putExtra("smvxtwmnum",itemType);
                ProgressActivity.this.startActivity(activityChangeIntent);
            }
        });

        handler = new Handler();


        SharedPreferences prefsRating = getSharedPreferences(MYPREFS_RATINGTOUS, MODE_PRIVATE);
        // The dialog is shown only while the flag is unset, and the flag is set right after
        // showing, so it appears once unless app data is cleared.
        if (!prefsRating.getBoolean(SHARED_MYPREFS_RATINGTOUSSHOWED, false)) {

            DialogFragment dialogfrag = new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                    .setIconCloseColorFilter(getResources().getColor(R.color.k1gvazuwro))
                    .setBodyTextColor(getResources().getColor(R.color.Tyeqhfiestyfoeecz))
                    .showAppIcon(R.mipmap.ic_launcher)
                    .setRateButtonBackgroundColor(getResources().getColor(R.color.S3kyetdkmmthvy9))
                    .setDefaultNumberOfStars(5)
                    .setBodyBackgroundColor(getResources().getColor(R.color.k1gvazuwro))
                    .setRateButtonTextColor(getResources().getColor(R.color.Tyeqhfiestyfoeecz))
                    .setHeaderBackgroundColor(getResources().getColor(R.color.Yauojbaybdye))
                    .setRateButtonPressedBackgroundColor(getResources().getColor(R.color.S3kyetdkmmthvy9))
                    .build();

            // show returns at once, so the flag below is written before the user answers, and any
            // way of closing the dialog still counts as shown.
            dialogfrag.show(getFragmentManager(), "custom-dialog");


            getSharedPreferences(MYPREFS_RATINGTOUS, MODE_PRIVATE).edit()
                    .putBoolean(SHARED_MYPREFS_RATINGTOUSSHOWED, true)
                    .commit();

        }



        // Turns on StartApp's automatic interstitial ads for the app.
        StartAppAd.enableAutoInterstitial();
    }

    /** Ends the progress runs, so the worker soon stops instead of running on for a closed screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The worker may already have finished; interrupt only ends its loops early.
        if (worker != null) worker.interrupt();
    }


    /**
     * Same two menu items and handling as in MainMenuActivity; every branch returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.l31hp8l5igjwmynap:
                String url = getString(R.string.tjrscc2vkwa);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    // If no app can open the URL, the exception is dropped and the tap has no
                    // effect.
                    startActivity(i);
                } catch (Exception e) {
                }
                return true;



            case R.id.radtbf09:
                try {
                    // A null callback means cancelling saves no answer; only the two buttons store
                    // a choice.
                    this.showConsentDialog(null);
                } catch (Exception e) {
                }
                return true;
            default:
                return true;
        }
    }
}
