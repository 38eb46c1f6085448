// Stand-in for the ads SDK's com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads):
// what start-up reports; the code reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
