/*
 * Shows one block's picture and title, runs two simulated progress phases, then offers a button
 * that opens BlockRewardActivity. onCreate reads three string extras, builds the image's asset
 * path and wires both buttons. The start button launches a worker thread that counts progress to
 * 100 twice with random sleeps and posts each text update to the UI thread through uiHandler. The
 * next button resets the screen and forwards the same three extras. The progress field is the
 * state the worker and the posted updates share, and the consent dialog writes the same preference
 * file and key as the other activities.
 */
package com.rentarix.rainbow_lucky_blocks_mod;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class BlockDetailActivity extends AppCompatActivity {
	public static final String MYPREFS_GIDIPIR_INFO = "gidipir_myprefs";
	private static final String SHARED_MYPREFS_GIDIPIR_DLGWASSHOWN = "gidipir_dlgwasshown";
	/**
	 * The worker writes this and runnables on the UI thread read it, so volatile makes each write
	 * visible to those reads; it stays between 0 and 100.
	 */
	private volatile int progress = 0;
	/**
	 * Holds the latest worker started by the start button so onDestroy can interrupt it; it is
	 * null until the first click.
	 */
	private Thread worker;
	/**
	 * Created while the activity is constructed on the main thread, so every runnable posted here
	 * runs where views may be touched.
	 */
	private Handler uiHandler = new Handler();
	String imageId;
	String blockName;
	String blockType;
	private TextView titleText;
	private Button startButton;
	private ProgressBar progressBar;
	private TextView progressText;
	private Button nextButton;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.kewwpgskpzewxtoa, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item returns true, whether a case matched it or not.
		switch (item.getItemId()) {
			case R.id.l31hp8l5igjwmynap:
				
				Uri uri = Uri.parse(getString(R.string.tjrscc2vkwa));
				// If no app can handle the view intent, the exception is swallowed and the item
				// does nothing.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (Exception e) {
				
				}
				
				break;
			
			case R.id.radtbf09:
				
				try {
					// With a null callback, the back key only closes the dialog; only Yes or No
					// saves a choice.
					showConsentDialog(null);
				} catch (Exception e) {
				}
				
				
				break;
			
			
		}
		return true;
	}
	
	/**
	 * Passes the choice to the StartApp SDK, stamped with the current time, then sets the shown
	 * flag; commit writes it synchronously before returning.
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
				// onClose runs first, then the consent is saved and the dialog dismissed; dismiss
				// does not fire the cancel listener, so nothing is saved twice.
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
	
	
	/**
	 * Returns the decoded bitmap, or null when the asset cannot be opened or decoded; an
	 * IOException is only logged.
	 */
	public static Bitmap loadAssetBitmap(Context context, String filepath) {
		AssetManager manager = context.getResources().getAssets();
		InputStream inStream;
		Bitmap bitmap = null;
		try {
			inStream = manager.open(filepath);
			bitmap = BitmapFactory.decodeStream(inStream);
			inStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyfohjy);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// An absent extra gives null, which string concatenation turns into the text "null" in the
		// title and the image path.
		imageId = getIntent().getStringExtra("Vil8si4rnih29");
		blockName = getIntent().getStringExtra("smvxtwm");
		blockType = getIntent().getStringExtra("smvxtwmnum");
		
		titleText = findViewById(R.id.luajrmtakrohgbgxg);
		titleText.setText(getString(R.string.Xkko98pbuuv4sw) + " " + blockName);
		startButton = findViewById(R.id.v4ketmaii6gaocsd);
		progressText = findViewById(R.id.mg19f5kro1h);
		nextButton = findViewById(R.id.cmg77vuyq8);
		progressBar = findViewById(R.id.V8furlgj3h9b);
		nextButton.setVisibility(View.INVISIBLE);
		
		ImageView blockImage = findViewById(R.id.adpkbnguhnnxp);
		blockImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		// For example, blockType "2" and imageId "3" give big/nz9pxlth7nn9nglm23.jpg; a missing
		// asset yields null and leaves the view empty.
		blockImage.setImageBitmap(loadAssetBitmap(BlockDetailActivity.this, "big/nz9pxlth7nn9nglm" + blockType + imageId + ".jpg"));
		blockImage.setAdjustViewBounds(true);
		
		
		// Both phases step progress up to 100 and check the interrupt flag before each step;
		// SystemClock.sleep does not throw but keeps that flag set.
		final Runnable r = new Runnable() {
			public void run() {
				SystemClock.sleep(817);
				while (progress < 100 && !Thread.currentThread().isInterrupted()) {
					progress++;
					Random rand = new Random();
					
					SystemClock.sleep(6);
					// nextInt(159) gives 0 to 158, so with the fixed 6 ms each step sleeps 7 to
					// 165 ms, and the phase takes about 0.7 to 16.5 seconds after the 817 ms
					// lead-in.
					SystemClock.sleep(rand.nextInt(159) + 1);
					// The text is built when the post runs, so it shows progress as read at that
					// moment, which may already be past this step.
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							progressText.setText(String.valueOf(progress) + getString(R.string.T80tu2uke9x) + " " + blockName);
						}
					});
				}
				
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						
						progressBar.setVisibility(View.INVISIBLE);
						progressText.setText("100% OK");
					}
				});
				
				SystemClock.sleep(1712);
				
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						progressBar.setVisibility(View.VISIBLE);
					}
				});
				
				// The worker resets progress itself, so the second loop never waits on the UI thread.
				progress = 0;
				while (progress < 100 && !Thread.currentThread().isInterrupted()) {
					progress++;
					Random rand = new Random();
					
					SystemClock.sleep(3);
					// The second phase is faster: 3 ms plus 1 to 127 ms, or 4 to 130 ms per step.
					SystemClock.sleep(rand.nextInt(127) + 1);
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							progressText.setText(String.valueOf(progress) + getString(R.string.ixyuytnj1pe) + " " + blockName);
						}
					});
				}
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						progressText.setText("100% OK");
						progress = 0;
						nextButton.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.INVISIBLE);
					}
				});
				
				
			}
		};
		
		
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				startButton.setBackgroundResource(R.drawable.qyl7o2y);
				progressBar.setVisibility(View.VISIBLE);
				// Disabling stops a second worker from starting; only the next button re-enables
				// it, and that button appears only after the worker's final post.
				startButton.setEnabled(false);
				nextButton.setVisibility(View.INVISIBLE);
				progressText.setVisibility(View.VISIBLE);
				
				worker = new Thread(r);
				worker.start();
				
			}
		});
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Puts the screen back in its start state before leaving, so a return here allows
				// a new run.
				progress = 0;
				startButton.setBackgroundResource(R.drawable.f8tptofmu);
				startButton.setEnabled(true);
				progressBar.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
				progressText.setText("");
				
				// Forwards the received extras unchanged, under the same keys.
				Intent intent = new Intent(BlockDetailActivity.this, BlockRewardActivity.class);
				intent.putExtra("Vil8si4rnih29", imageId);
				intent.putExtra("smvxtwm", blockName);
				intent.putExtra("smvxtwmnum", blockType);
				BlockDetailActivity.this.startActivity(intent);
				
			}
		});
		
		
	}
	
	/** Ends the progress loops, so the worker soon stops instead of running on for a closed screen. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (worker != null)
			worker.interrupt();
	}
	
	
}
