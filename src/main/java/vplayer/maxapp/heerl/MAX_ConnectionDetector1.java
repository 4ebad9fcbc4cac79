/*
 * Answers false when the connectivity service or the active network is missing; otherwise it
 * returns whether the active network is connected.
 */
package vplayer.maxapp.heerl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class MAX_ConnectionDetector1 {
    private final Context context;

    public MAX_ConnectionDetector1(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        // isConnected is true only once the network can carry data.
        return info != null && info.isConnected();
    }
}
