package com.caltavan.app.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.caltavan.app.base.App;

/**
 * Location services state; Bluetooth scanning finds no devices while they are off.
 */
public class LocationUtils {

    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as off. Only the GPS provider is checked, so network
        // location alone gives false.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the system's location settings page.
     */
    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Needed because the application context, not an activity, starts the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }
}
