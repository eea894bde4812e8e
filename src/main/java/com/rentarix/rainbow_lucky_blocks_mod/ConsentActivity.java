/*
 * Shows a fixed portrait layout whose only wired behaviour is the options menu. One item opens a
 * URI from a string resource in another app, and the other shows the consent dialog. The dialog's
 * Yes and No buttons pass the choice to the StartApp SDK and set a flag in the same preference
 * file and key that the other activities use.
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

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ConsentActivity extends AppCompatActivity {
	
	/**
	 * These match the names in the other activities, so the flag set here is the one they read and
	 * write.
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
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item returns true, and an exception from starting the viewer or showing the dialog
		// is swallowed.
		switch (item.getItemId()) {
			case R.id.l31hp8l5igjwmynap:
				
				Uri uri = Uri.parse(getString(R.string.tjrscc2vkwa));
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (Exception e) {
				
				}
				
				break;
			
			case R.id.radtbf09:
				
				try {
					showConsentDialog(null);
				} catch (Exception e) {
				}
				
				
				break;
			
			
		}
		return true;
	}
	
	/**
	 * Consent goes to the SDK first with the current time, and the commit then writes the flag
	 * synchronously.
	 */
	private void saveConsent(boolean consent) {
		StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
		// Mark dialog as shown
		getSharedPreferences(MYPREFS_GIDIPIR_INFO, MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN, true).commit();
	}
	
	private void showConsentDialog(Runnable onClose) {
		View viewDlg = getLayoutInflater().inflate(R.layout.twlc3arhniyghu2iv, null);
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
		dialog.setContentView(viewDlg);
		
		// When pressing the back button, exit the dialog
		// This saves a refusal only when onClose is non-null, and the menu always passes null.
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
				// Yes and No differ only in the value saved; both then dismiss, which does not
				// fire the cancel listener.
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
		// Only sets the layout and locks portrait.
		setContentView(R.layout.fj1txemle);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	
}
