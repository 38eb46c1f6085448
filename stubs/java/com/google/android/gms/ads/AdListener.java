// Stand-in for the ads SDK's com.google.android.gms.ads.AdListener (play-services-ads): callbacks of an ad's life.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
