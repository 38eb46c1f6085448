// Stand-in for the ads SDK's com.google.android.gms.ads.initialization.OnInitializationCompleteListener
// (play-services-ads): called once start-up is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
