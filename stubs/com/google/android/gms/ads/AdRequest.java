// Stand-in for the ad SDK's AdRequest. It makes no network call: a load is answered later on the
// main thread, never inside the call that asked, with an ad for a set unit id, else an error.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class AdRequest {
    /** The error code that an ad request with no ad unit id gets. */
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    void load(final String adUnitId, final AdListener listener, final Runnable ready) {
        later(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                } else {
                    ready.run();
                    listener.onAdLoaded();
                }
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
