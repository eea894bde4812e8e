/*
 * Lists five levels, each reachable from both an image button and a text button, and opens
 * ProgressActivity for the one tapped. Each of the ten listeners builds the same kind of intent.
 * The first extra is the level number as a string from "1" to "5", the second is always the same
 * string resource, and the third is always "2". The extra keys are the ones BlockDetailActivity
 * reads. The back key goes to the StartApp ad SDK first, and the menu and consent dialog match
 * those of the other activities.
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

public class LevelSelectActivity extends AppCompatActivity {
	/**
	 * These share their names with the other activities, so consent recorded on any screen sets
	 * one flag.
	 */
	public static final String MYPREFS_GIDIPIR_INFO = "gidipir_myprefs";
	private static final String SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN = "gidipir_dlgwasshown";
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.kewwpgskpzewxtoa, menu);
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// The ad SDK sees the back press before super runs the default handling, which finishes
		// this activity.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, even one that no case matches.
		switch (item.getItemId()) {
			case R.id.l31hp8l5igjwmynap:
				
				Uri uri = Uri.parse(getString(R.string.tjrscc2vkwa));
				try {
					// An exception here, such as no app able to view the URI, is swallowed and the
					// item does nothing.
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (Exception e) {
				
				}
				
				break;
			
			case R.id.radtbf09:
				
				try {
					// With a null callback, back closes the dialog without saving; only Yes or No
					// records a choice.
					showConsentDialog(null);
				} catch (Exception e) {
				}
				
				
				break;
			
			
		}
		return true;
	}
	
	private void saveConsent(boolean consent) {
		// Saves the choice with the SDK, stamped now, then commits the shown flag synchronously on
		// the calling thread.
		StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
		// Mark dialog as shown
		getSharedPreferences(MYPREFS_GIDIPIR_INFO, MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN, true).commit();
	}
	
	private void showConsentDialog(Runnable onClose) {
		View viewDlg = getLayoutInflater().inflate(R.layout.twlc3arhniyghu2iv, null);
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
		dialog.setContentView(viewDlg);
		
		// When pressing the back button, exit the dialog
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (onClose != null) {
					onClose.run();
					saveConsent(false);
				}
			}
		});
		
		// Handle YES button
		
		Button yesButton = viewDlg.findViewById(R.id.g8ge1nrlp2hdt);
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClose != null)
					onClose.run();
				saveConsent(true);
				
				dialog.dismiss();
			}
		});
		
		
		// Handle NO button
		Button noButton = viewDlg.findViewById(R.id.En1w2pyzawv);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClose != null)
					onClose.run();
				saveConsent(false);
				
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p2kkpvglgcrq);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The level 1 image button and the text button below it start identical intents, so a
		// change to one must be copied to the other.
		ImageButton level1 = findViewById(R.id.esh8ngrd5qvaet);
		// getString runs inside onClick, so the name is resolved at tap time for the current
		// configuration.
		level1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LevelSelectActivity.this, ProgressActivity.class);
				// The level number as a string: "1" here, up to "5" for the last pair.
				intent.putExtra("Vil8si4rnih29", "1");
				// Every level sends the same name resource and type "2"; only the first extra
				// varies.
				intent.putExtra("smvxtwm", getString(R.string.Lo02ccjqnw));
				intent.putExtra("smvxtwmnum", "2");
				LevelSelectActivity.this.startActivity(intent);
			}
		});
		
		// The text button for level 1 sends exactly the extras of the image button above it.
		Button levelText1 = findViewById(R.id.xww4h9c);
		levelText1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LevelSelectActivity.this, ProgressActivity.class);
				intent.putExtra("Vil8si4rnih29", "1");
				intent.putExtra("smvxtwm", getString(R.string.Lo02ccjqnw));
				intent.putExtra("smvxtwmnum", "2");
				LevelSelectActivity.this.startActivity(intent);
			}
		});
		
		// The level 2 pair is the same as level 1 apart from the first extra.
		ImageButton level2 = findViewById(R.id.enzvs9wvypuyf);
		level2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LevelSelectActivity.this, ProgressActivity.class);
				intent.putExtra("Vil8si4rnih29", "2");
				intent.putExtra("smvxtwm", getString(R.string.Lo02ccjqnw));
				intent.putExtra("smvxtwmnum", "2");
				LevelSelectActivity.this.startActivity(intent);
			}
		});
		
		Button levelText2 = findViewById(R.id.Grqhqbo);
		levelText2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LevelSelectActivity.this, ProgressActivity.class);
				intent.putExtra("Vil8si4rnih29", "2");
				intent.putExtra("smvxtwm", getString(R.string.Lo02ccjqnw));
				intent.putExtra("smvxtwmnum", "2");
				LevelSelectActivity.this.startActivity(intent);
			}
		});
		
		
		// The level 3 pair differs from the others only in sending "3".
		ImageButton level3 = findViewById(R.id.Cun78zhkkp);
		level3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LevelSelectActivity.this, ProgressActivity.class);
				intent.putExtra("Vil8si4rnih29", "3");
				intent.putExtra("smvxtwm", getString(R.string.Lo02ccjqnw));
				intent.putExtra("smvxtwmnum", "2");
				LevelSelectActivity.this.startActivity(intent);
			}
		});
		
		Button levelText3 = findViewById(R.id.Mnwssrznidmvq);
		levelText3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LevelSelectActivity.this, ProgressActivity.class);
				intent.putExtra("Vil8si4rnih29", "3");
				intent.putExtra("smvxtwm", getString(R.string.Lo02ccjqnw));
				intent.putExtra("smvxtwmnum", "2");
				LevelSelectActivity.this.startActivity(intent);
			}
		});
		
		// The level 4 pair sends "4" under the same key.
		ImageButton level4 = findViewById(R.id.H0yg8rtg);
		level4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LevelSelectActivity.this, ProgressActivity.class);
				intent.putExtra("Vil8si4rnih29", "4");
				intent.putExtra("smvxtwm", getString(R.string.Lo02ccjqnw));
				intent.putExtra("smvxtwmnum", "2");
				LevelSelectActivity.this.startActivity(intent);
			}
		});
		
		Button levelText4 = findViewById(R.id.yjk2kpom3qgt);
		levelText4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LevelSelectActivity.this, ProgressActivity.class);
				intent.putExtra("Vil8si4rnih29", "4");
				intent.putExtra("smvxtwm", getString(R.string.Lo02ccjqnw));
				intent.putExtra("smvxtwmnum", "2");
				LevelSelectActivity.this.startActivity(intent);
			}
		});
		
		// The level 5 pair is the last; adding a level needs another pair of buttons and listeners
		// like these, with the next number.
		ImageButton level5 = findViewById(R.id.B7fyf4bhx2u);
		level5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LevelSelectActivity.this, ProgressActivity.class);
				intent.putExtra("Vil8si4rnih29", "5");
				intent.putExtra("smvxtwm", getString(R.string.Lo02ccjqnw));
				intent.putExtra("smvxtwmnum", "2");
				LevelSelectActivity.this.startActivity(intent);
			}
		});
		
		Button levelText5 = findViewById(R.id.ve4qgskdquuwxi3v5);
		levelText5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LevelSelectActivity.this, ProgressActivity.class);
				intent.putExtra("Vil8si4rnih29", "5");
				intent.putExtra("smvxtwm", getString(R.string.Lo02ccjqnw));
				intent.putExtra("smvxtwmnum", "2");
				LevelSelectActivity.this.startActivity(intent);
			}
		});
		
		
	}
	
	
}
