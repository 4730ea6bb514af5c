/*
 * Reads a position once, in the constructor, by trying the GPS provider and then the network
 * provider and keeping the first last-known fix found. Callers check canGetLocation and then read
 * latitude and longitude; if no fix was found, both stay 0.0. showSettingsAlert sends the user to
 * the system location settings.
 */
package vmax.com.khammam.classes;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * The device's last known position, from GPS or the network; offers the location settings when
 * both are off.
 */
public class GPSTracker {
    private final Context context;
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager != null && manager.isProviderEnabled(provider)) {
                // Set as soon as either provider is enabled, even when it has no stored fix, so
                // true does not guarantee non-zero coordinates.
                canGetLocation = true;
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // Stops at the first provider that has a fix, so GPS wins over the network
                        // when both have one.
                        break;
                    }
                } catch (SecurityException e) {
                    // no location permission: the position stays unknown
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void showSettingsAlert() {
        // Needs a context that can host a dialog, such as an activity.
        new AlertDialog.Builder(context)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }
}
