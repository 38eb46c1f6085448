/*
 * Wraps a Context to answer whether the device has a connected active network, asking
 * ConnectivityManager afresh on each call rather than caching the answer.
 */
package galvora.themagictricks.youtube;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether Android reports a connected network.
 */
public class NetworkUtils {
    public Context context;

    public NetworkUtils(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both end in false instead of a
        // NullPointerException.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
