/*
 * Drives the publicizing ad wrapper against ad classes that answer every load and close later on
 * the main looper, so each test idles the looper before checking what arrived. The interstitial
 * helper sets the static unit id, initialises a wrapper and hooks callbacks that only bump the
 * shared counters. A test can build several wrappers and read the summed counts. An empty unit id
 * fails to load and a set one loads.
 */
package lv.kiss.remuneration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class publicizingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written only by the helper's callbacks. JUnit makes a new test instance for each test
     * method, so every test starts from zero.
     */
    private int loaded, failed, closed;

    /** An interstitial wrapper as the activities make it, counting what reaches onInterReady. */
    private publicizing interstitial(String unitId) {
        // Static and set before the wrapper is built. The two-wrapper test below counts one load
        // and one failure, so each wrapper keeps the id that was set before it.
        publicizing.pub_interstitial = unitId;
        publicizing ads = new publicizing(context);
        ads.initial();
        ads.setInterEvent(new publicizing.onInterReady() {
            @Override
            public void onLoaded() {
                loaded++;
            }

            @Override
            public void onFailed() {
                failed++;
            }

            @Override
            public void onClosed() {
                closed++;
            }
        });
        return ads;
    }

    @Test
    public void bannerGoesOnceIntoAnEmptyFrame() {
        publicizing.pub_banner = "banner-unit";
        LinearLayout frame = new LinearLayout(context);
        publicizing ads = new publicizing(context);
        ads.banner(frame);
        ads.banner(frame);
        // Nothing is added until the posted load answer runs. After idling, the two calls still
        // leave only one child in the frame.
        assertEquals(0, frame.getChildCount());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void loadAndFailureReachTheCallbacks() {
        interstitial("inter-unit");
        interstitial("");
        shadowOf(getMainLooper()).idle();
        // The "inter-unit" wrapper loads and the "" wrapper fails, giving one of each.
        assertEquals(1, loaded);
        assertEquals(1, failed);
    }

    @Test
    public void showWithNoAdReadyStillClosesAndStartsANewLoad() {
        publicizing ads = interstitial("inter-unit");
        ads.show();
        // Counted without idling, so with no ad loaded the wrapper reports the close itself. After
        // idling, the first load and the new one started by show() both land, so loaded is 2.
        assertEquals(1, closed);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, loaded);
    }

    @Test
    public void aShownAdClosesAndTheNextOneLoads() {
        publicizing ads = interstitial("inter-unit");
        shadowOf(getMainLooper()).idle();
        ads.show();
        // With an ad loaded, the close is posted rather than run inside show(). Idling gives the
        // close, then the reload's answer, which brings loaded to 2.
        assertEquals(0, closed);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, closed);
        assertEquals(2, loaded);
    }
}
