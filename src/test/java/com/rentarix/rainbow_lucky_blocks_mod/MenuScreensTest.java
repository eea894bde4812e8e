/*
 * Checks that item buttons on the main menu and on the level picker start ProgressActivity with
 * the three string extras the stage screens read, and that back finishes both screens. Main menu
 * items pass type "1" and picker items pass type "2". On each screen every button sends the same
 * name string resource; only the code differs.
 */
package com.rentarix.rainbow_lucky_blocks_mod;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * Clicks one button and checks the next activity it started; if the click starts nothing,
     * started is null and the test fails with an exception rather than an assertion message.
     */
    private static void assertOpensItem(Activity menu, int buttonId, String code, int nameId, String type) {
        menu.findViewById(buttonId).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(ProgressActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(code, started.getStringExtra("Vil8si4rnih29"));
        assertEquals(menu.getString(nameId), started.getStringExtra("smvxtwm"));
        assertEquals(type, started.getStringExtra("smvxtwmnum"));
    }

    @Test
    public void mainMenuItemsOpenTheFirstStageWithTypeOne() {
        Activity menu = Robolectric.setupActivity(MainMenuActivity.class);
        assertOpensItem(menu, R.id.esh8ngrd5qvaet, "1", R.string.uehjhsieydkhl7i, "1");
        assertOpensItem(menu, R.id.Mnwssrznidmvq, "3", R.string.uehjhsieydkhl7i, "1");
    }

    @Test
    public void levelPickerItemsOpenTheFirstStageWithTypeTwo() {
        Activity picker = Robolectric.setupActivity(LevelSelectActivity.class);
        assertOpensItem(picker, R.id.H0yg8rtg, "4", R.string.Lo02ccjqnw, "2");
        assertOpensItem(picker, R.id.ve4qgskdquuwxi3v5, "5", R.string.Lo02ccjqnw, "2");
    }

    @Test
    public void backClosesMainMenuAndLevelPicker() {
        // The simple name goes into the assertion message so a failure tells which of the two
        // screens did not finish.
        for (Class<? extends Activity> screen : new Class[]{MainMenuActivity.class, LevelSelectActivity.class}) {
            Activity activity = Robolectric.setupActivity(screen);
            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
