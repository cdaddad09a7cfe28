// Stand-in for the ad SDK's AdListener (play-services-ads is served by no registry here): the
// callbacks that lv.kiss.remuneration.publicizing overrides, doing nothing themselves.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
