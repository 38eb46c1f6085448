// Stand-in for the ads SDK's com.google.android.gms.ads.formats.NativeAd (play-services-ads): holds the Image
// asset type of a native ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
