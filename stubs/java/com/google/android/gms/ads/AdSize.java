// Stand-in for the ads SDK's com.google.android.gms.ads.AdSize (play-services-ads): a banner's size; no banner
// ever fills here, so it carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /**
     * Ignores the width, while the real call derives the banner's height from it.
     */
    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize();
    }
}
