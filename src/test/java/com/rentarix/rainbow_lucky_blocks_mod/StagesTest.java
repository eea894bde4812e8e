/*
 * Walks the item flow with one Ruby item of type "2". The first and second stage screens each show
 * a title and picture and, after Start, run two phases on a worker thread. They then reveal Next,
 * which resets the screen and starts the following stage with the same extras. The reward screen,
 * an item without a picture and the one-time rating prompt are checked separately.
 */
package com.rentarix.rainbow_lucky_blocks_mod;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StagesTest {

    /**
     * Every intent here uses type "2" and name "Ruby"; only the code varies, and "9" stands for an
     * item that has no picture asset.
     */
    private static Intent item(Class<? extends Activity> stage, String code) {
        return new Intent(RuntimeEnvironment.getApplication(), stage)
                .putExtra("Vil8si4rnih29", code).putExtra("smvxtwm", "Ruby").putExtra("smvxtwmnum", "2");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static BitmapDrawable picture(Activity activity) {
        return (BitmapDrawable) ((ImageView) activity.findViewById(R.id.adpkbnguhnnxp)).getDrawable();
    }

    /**
     * Shows the title and picture, runs both phases from Start, then takes Next; returns what Next started.
     * The main thread runs nothing until the worker is done, and the second phase must still run.
     */
    private static Intent runStage(Activity stage, int titleId, int startId, int phaseTwoId) throws InterruptedException {
        // The stage title is a string resource followed by a space and the item name.
        assertEquals(stage.getString(titleId) + " Ruby", text(stage, R.id.luajrmtakrohgbgxg));
        assertNotNull(picture(stage).getBitmap());
        View start = stage.findViewById(startId);
        View next = stage.findViewById(R.id.cmg77vuyq8);
        assertEquals(View.INVISIBLE, next.getVisibility());

        // Threads that exist before the click are recorded so that any thread appearing afterwards
        // is taken as the stage's worker and waited on.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        start.performClick();
        assertFalse(start.isEnabled());
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            // Each new thread gets up to ten seconds. A thread still running after that raises no
            // error here, so the later assertions are what fail.
            if (!before.contains(worker)) worker.join(10000);
        }
        boolean phaseTwoShown = false;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Tasks posted by the worker run one at a time, and the status text is checked after each.
        // The phase-two text is replaced by "100% OK" before the queue empties, so a single check
        // at the end would miss it.
        while (!main.isIdle()) {
            main.runOneTask();
            phaseTwoShown |= text(stage, R.id.mg19f5kro1h).endsWith(stage.getString(phaseTwoId) + " Ruby");
        }
        assertTrue(phaseTwoShown);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("100% OK", text(stage, R.id.mg19f5kro1h));

        // After Next, Start must be enabled again, Next hidden and the status emptied, so coming
        // back to this screen starts clean.
        next.performClick();
        assertTrue(start.isEnabled());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals("", text(stage, R.id.mg19f5kro1h));
        Intent started = shadowOf(stage).getNextStartedActivity();
        // Both stage tests open code "3", so this checks that the code is forwarded unchanged to
        // the next stage.
        assertEquals("3", started.getStringExtra("Vil8si4rnih29"));
        assertEquals("Ruby", started.getStringExtra("smvxtwm"));
        assertEquals("2", started.getStringExtra("smvxtwmnum"));
        return started;
    }

    @Test
    public void firstStageRunsAndOpensTheSecondStage() throws Exception {
        Activity stage = Robolectric.buildActivity(ProgressActivity.class, item(ProgressActivity.class, "3")).setup().get();
        Intent started = runStage(stage, R.string.wxsaxewfsqg9asq, R.id.Zq3g2aa7blmztbkq, R.string.jbvlsmmhekame);
        assertEquals(BlockDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void secondStageRunsAndOpensTheReward() throws Exception {
        Activity stage = Robolectric.buildActivity(BlockDetailActivity.class, item(BlockDetailActivity.class, "3")).setup().get();
        Intent started = runStage(stage, R.string.Xkko98pbuuv4sw, R.id.v4ketmaii6gaocsd, R.string.ixyuytnj1pe);
        assertEquals(BlockRewardActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void rewardShowsTheItemsNameAndPicture() {
        Activity reward = Robolectric.buildActivity(BlockRewardActivity.class, item(BlockRewardActivity.class, "3")).setup().get();
        assertEquals("Ruby", text(reward, R.id.luajrmtakrohgbgxg));
        assertNotNull(picture(reward).getBitmap());
    }

    @Test
    public void itemWithoutPictureOpensWithAnEmptyImage() {
        Activity stage = Robolectric.buildActivity(ProgressActivity.class, item(ProgressActivity.class, "9")).setup().get();
        // Code "9" has no picture asset, yet the screen still opens, with a drawable whose bitmap
        // is null.
        assertNull(picture(stage).getBitmap());
    }

    @Test
    public void ratingPromptShowsOncePerInstall() {
        Activity first = Robolectric.buildActivity(ProgressActivity.class, item(ProgressActivity.class, "1")).setup().get();
        // The first open shows the prompt under the tag "custom-dialog" and records that in its
        // own preferences. The second open in the same test finds the flag and shows nothing.
        assertNotNull(first.getFragmentManager().findFragmentByTag("custom-dialog"));
        assertTrue(first.getSharedPreferences(ProgressActivity.MYPREFS_RATINGTOUS, 0).getBoolean("ratingtous_d_showed", false));

        Activity second = Robolectric.buildActivity(ProgressActivity.class, item(ProgressActivity.class, "1")).setup().get();
        assertNull(second.getFragmentManager().findFragmentByTag("custom-dialog"));
    }
}
