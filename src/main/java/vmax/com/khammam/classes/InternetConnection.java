package vmax.com.khammam.classes;

import android.content.Context;

/**
 * Asks whether the device has a connected network before the app calls its servers.
 */
public class InternetConnection {
    private final Context context;

    public InternetConnection(Context context) {
        this.context = context;
    }

    /**
     * The same check as BaseActivity.isNetworkAvailable. The answer holds only for the moment it
     * is asked.
     */
    public boolean isConnectingToInternet() {
        return Utilities.isNetworkAvailable(context);
    }
}
