// Stand-in for the ad SDK's AdSize: only the size that publicizing asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * No width or height, unlike the SDK's AdSize.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
