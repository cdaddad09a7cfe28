// Stand-in for the ad SDK's banner AdView: an empty view that publicizing can add to a frame,
// loaded through the stand-in AdRequest.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private static final Runnable NOTHING = new Runnable() {
        @Override
        public void run() {
        }
    };
    private static final int BANNER_HEIGHT_DP = 50;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size is ignored here, unlike the SDK's AdView, which sizes the banner by it. onMeasure
     * fixes 50 dp instead.
     */
    public void setAdSize(AdSize adSize) {
    }

    /** A banner's height, so that it does not take the whole frame that it goes into. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.load(adUnitId, listener, NOTHING);
    }
}
