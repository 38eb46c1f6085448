// Stand-in for the ads SDK's com.google.android.gms.ads.RequestConfiguration (play-services-ads): empty settings
// for all requests.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
