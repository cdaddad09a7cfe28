/*
 * Exercises the step guide, where next and back move through four steps that each pair an image
 * with a paragraph. Taps made while a fade runs are ignored. A banner sits in adContainer, and
 * next from step 4 shows an interstitial whose close opens LoginActivity. assertStep checks the
 * shown drawable's resource and the paragraph text against parallel arrays. tapAndWait idles one
 * second so the fade and any posted ad close finish before the next tap.
 */
package malt.melive.streaming;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StepActivityTest {
    /**
     * Parallel to PARAGRAPHS and indexed by step minus one, so step 1 expects s001 with p_1. Step
     * 5 has no entry, so assertStep is never called there.
     */
    private static final int[] IMAGES = {R.drawable.s001, R.drawable.s002, R.drawable.s003, R.drawable.s004};
    private static final int[] PARAGRAPHS = {R.string.p_1, R.string.p_2, R.string.p_3, R.string.p_4};
    private StepActivity guide;

    @Before
    public void openGuide() {
        // The start screen runs first and sets the ad unit ids.
        Robolectric.buildActivity(MainActivity.class).create();
        guide = Robolectric.buildActivity(StepActivity.class).setup().get();
    }

    private void tap(int id) {
        guide.findViewById(id).performClick();
    }

    /** Taps, then lets the fade and any ad end. */
    private void tapAndWait(int id) {
        tap(id);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void assertStep(int step) {
        ImageView image = guide.findViewById(R.id.imageBG);
        // Robolectric's drawable shadow reports the resource id the image was loaded from, which
        // tells the four images apart.
        assertEquals(IMAGES[step - 1], shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(guide.getString(PARAGRAPHS[step - 1]),
                ((TextView) guide.findViewById(R.id.paragraph)).getText().toString());
    }

    @Test
    public void nextAndBackMoveThroughTheStepsAndWaitForTheFade() {
        assertStep(1);
        tap(R.id.stepButton);
        // This second tap lands during the fade, so the guide stays at step 2.
        tap(R.id.stepButton);
        assertStep(2);
        // Back is also ignored during the fade.
        tap(R.id.backButton);
        assertStep(2);
        // Lets the fade end before the next tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapAndWait(R.id.stepButton);
        assertStep(3);
        tapAndWait(R.id.stepButton);
        assertStep(4);
        tapAndWait(R.id.backButton);
        tapAndWait(R.id.backButton);
        tapAndWait(R.id.backButton);
        assertStep(1);
        assertFalse(guide.isFinishing());
        // Back at step 1 leaves the guide.
        tap(R.id.backButton);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void bannerShowsAndTheAdAtStepFiveOpensLogin() {
        LinearLayout adContainer = guide.findViewById(R.id.adContainer);
        // The banner is already in place right after setup(), with no idling in this test.
        assertEquals(1, adContainer.getChildCount());
        assertTrue(adContainer.getChildAt(0) instanceof AdView);

        tapAndWait(R.id.stepButton);
        tapAndWait(R.id.stepButton);
        assertStep(3);
        // Steps 2 and 3 show no ad.
        assertNull(shadowOf(guide).getNextStartedActivity());
        tapAndWait(R.id.stepButton);
        // This is next from step 4, which moves to step 5 and shows the ad. Its close, run while
        // waiting, starts LoginActivity.
        tapAndWait(R.id.stepButton);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide stays open behind the login screen.
        assertFalse(guide.isFinishing());

        // Next at step 5 stays at 5 and shows the ad again; back then goes to 4 and 3.
        tapAndWait(R.id.stepButton);
        // Robolectric removes each started intent as it is read, so this non-null result is a
        // second start.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        tapAndWait(R.id.backButton);
        tapAndWait(R.id.backButton);
        assertStep(3);
    }
}
