// Stand-in for the ads SDK's com.google.android.gms.ads.AdRequest (play-services-ads): an empty ad request.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code every load reports: there is no ad server, so nothing fills. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
