/*
 * Runs the same options-menu checks on every screen that has the menu. The link item must start a
 * VIEW intent for a fixed address. The consent item must open a dialog: a back press saves
 * nothing, and its button saves a flag in the MainMenuActivity preferences. Each screen is opened
 * with the three item extras so the stage screens can start.
 */
package com.rentarix.rainbow_lucky_blocks_mod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    private static final Class[] SCREENS_WITH_MENU = {MainMenuActivity.class, LevelSelectActivity.class,
            ProgressActivity.class, BlockDetailActivity.class, ConsentActivity.class};

    /**
     * The stage screens read the item extras on create, so every screen gets the same code, name
     * and type here, even those that ignore them.
     */
    private static Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Vil8si4rnih29", "1").putExtra("smvxtwm", "Ruby").putExtra("smvxtwmnum", "1");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void linkItemOpensTheAddressAndDoesNothingWithoutABrowser() {
        for (Class<? extends Activity> screen : SCREENS_WITH_MENU) {
            Activity activity = open(screen);
            assertTrue(shadowOf(activity).clickMenuItem(R.id.l31hp8l5igjwmynap));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getSimpleName(), Intent.ACTION_VIEW, view.getAction());
            assertEquals(activity.getString(R.string.tjrscc2vkwa), view.getDataString());

            // With activity checking on, Robolectric throws when no activity handles an intent.
            // The second click still returning true shows the screen copes with having no browser.
            // Checking is turned off again before the next screen.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            assertTrue(shadowOf(activity).clickMenuItem(R.id.l31hp8l5igjwmynap));
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void consentDialogSavesAnAnswerAndNothingOnBack() {
        for (Class<? extends Activity> screen : SCREENS_WITH_MENU) {
            Activity activity = open(screen);
            SharedPreferences prefs = activity.getSharedPreferences(MainMenuActivity.MYPREFS_GIDIPIR_INFO, 0);

            shadowOf(activity).clickMenuItem(R.id.radtbf09);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.onBackPressed();
            assertFalse(dialog.isShowing());
            // Back must close the dialog without writing the key at all, so the test looks for the
            // key itself rather than for a false value.
            assertNull(screen.getSimpleName(), prefs.getAll().get("gidipir_dlgwasshown"));

            shadowOf(activity).clickMenuItem(R.id.radtbf09);
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.g8ge1nrlp2hdt).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(screen.getSimpleName(), prefs.getBoolean("gidipir_dlgwasshown", false));
            // The preferences outlast each loop round within the test, so they are cleared to let
            // the next screen start without a saved answer.
            prefs.edit().clear().commit();
        }
    }

    @Test
    public void consentScreenShowsItsText() {
        Activity consent = Robolectric.setupActivity(ConsentActivity.class);
        ViewGroup content = consent.findViewById(android.R.id.content);
        // The consent screen's content view is expected to have a TextView as its first child,
        // holding non-empty text.
        assertFalse(((TextView) content.getChildAt(0)).getText().toString().isEmpty());
    }
}
