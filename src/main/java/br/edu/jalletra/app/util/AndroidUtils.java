/*
 * Checks network reachability by asking the system ConnectivityManager for its active network.
 */
package br.edu.jalletra.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Small helpers around Android services.
 */
public class AndroidUtils {

    /**
     * True when the ConnectivityManager reports an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network (null) counts as unavailable, as does a network that exists but is not
        // yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
