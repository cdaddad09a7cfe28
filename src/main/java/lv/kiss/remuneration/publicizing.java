/*
 * Wraps Google Mobile Ads so one object handles a reusable interstitial and a smart banner.
 * initial() creates the interstitial and starts a load with one shared AdRequest. show() displays
 * the ad if it is ready, and otherwise behaves as if it had been closed. Closing notifies the
 * optional onInterReady callback and reloads with the same request, so the next show() can
 * succeed. banner() works on its own and puts the AdView into the given layout once it loads.
 */
package lv.kiss.remuneration;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class publicizing {
    private static final String TAG = "LIVES";

    /**
     * Empty until callers assign them; initial() and banner() read these at call time, so set them
     * first.
     */
    public static String pub_interstitial = "";
    public static String pub_banner = "";

    private Context context;
    private LinearLayout adFrame;
    private AdView bannerView;

    private InterstitialAd adMOB;
    private AdRequest adRequest;

    /**
     * Optional; while null, interstitial events are only logged.
     */
    private onInterReady ads_interface;

    public publicizing(Context context) {
        this.context = context;
    }

    public void initial() {
        adMOB = new InterstitialAd(context);
        adMOB.setAdUnitId(pub_interstitial);
        adMOB.setAdListener(new interList());

        adRequest = new AdRequest.Builder().build();
        adMOB.loadAd(adRequest);
    }

    private void onClose() {
        if (ads_interface != null)
            ads_interface.onClosed();

        // adMOB and adRequest come from initial(), so it must have run; each close starts the next
        // load.
        adMOB.loadAd(adRequest);

    }

    /**
     * When nothing is loaded yet, the caller still gets onClosed, so its flow continues with or
     * without an ad.
     */
    public void show() {
        if (adMOB.isLoaded())
            adMOB.show();
        else
            onClose();
    }

    public void banner(LinearLayout adFrame) {
        this.adFrame = adFrame;
        bannerView = new AdView(context);
        bannerView.setAdUnitId(pub_banner);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "-> B_A (Loaded)");
                // Adds the view only into an empty frame, so later onAdLoaded calls don't add it
                // again.
                if (publicizing.this.adFrame.getChildCount() == 0)
                    publicizing.this.adFrame.addView(bannerView);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e(TAG, "-> B_A (Failed) " + i);
                super.onAdFailedToLoad(i);
            }
        });

        bannerView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * For Ready Ads
     */
    public interface onInterReady {
        void onLoaded();

        void onFailed();

        void onClosed();
    }

    /**
     * For Interstitial Ad when loaded, failed or closed
     */
    public class interList extends AdListener {
        @Override
        public void onAdClosed() {
            onClose();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            if (ads_interface != null)
                ads_interface.onFailed();
            Log.e(TAG, "-> I_A (Failed) " + i);
        }

        @Override
        public void onAdLoaded() {
            if (ads_interface != null)
                ads_interface.onLoaded();
            Log.d(TAG, "-> I_A (Loaded)");
        }
    }

    public void setInterEvent(onInterReady ads_interface) {
        this.ads_interface = ads_interface;
    }

}
