/*
 * Checks the start screen. The package's launcher intent must resolve to MainActivity. The next
 * button stays invisible until the interstitial load is answered on the main looper. Tapping next
 * shows the ad, and the guide opens and MainActivity finishes only once the posted close runs.
 */
package malt.melive.streaming;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The README's start command: the launcher that the package manager gives opens this screen. */
    @Test
    public void launcherStartsMainActivityAndNextAppearsOnceTheAdLoads() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity. If none is declared this is null, and the
        // next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // Only create(), with the launch intent, so the check before idling sees the button before
        // any load answer has run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).create().get();
        View next = main.findViewById(R.id.nextButton);
        assertEquals(View.INVISIBLE, next.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void nextShowsTheAdAndOnCloseOpensTheGuide() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.nextButton).performClick();
        // Nothing has started yet, because the ad's close is posted rather than run inside the
        // click.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertEquals(StepActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Unlike the step guide at step 5, the start screen finishes once it opens the guide.
        assertTrue(main.isFinishing());
    }
}
