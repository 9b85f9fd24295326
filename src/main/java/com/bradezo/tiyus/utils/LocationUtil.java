package com.bradezo.tiyus.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtil {
    /**
     * The device's last known position from any enabled provider; a position at 0,0 when none is
     * known or allowed.
     */
    public static Location getMyLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only enabled providers, in the manager's order, and returns the first fix that is
        // not null.
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // A new Location has latitude and longitude 0, so callers cannot tell it from a real fix
        // at 0,0.
        return new Location(LocationManager.PASSIVE_PROVIDER);
    }
}
