package com.android.ralrorex.sevenle.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * The phone's last known place, and the province and city it lies in (sent along with a game
 * login).
 */
public class LocationUtils {

    /** Province of the last place found, or null. */
    public static String sheng;
    /** City of the last place found, or null. */
    public static String city;

    private static LocationUtils instance;

    private final Context context;
    private final LocationManager locationManager;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            resolveAddress(location);
            // One fix is enough, so updates stop after the first place arrives.
            locationManager.removeUpdates(this);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtils(Context context) {
        // The application context is kept so that the process-wide instance holds no activity.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtils getInstance(Context context) {
        // The first context given builds the instance; contexts passed later are ignored.
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /** True when the GPS or the network location is switched on. */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The last known place from the network or the GPS (its province and city are looked up
     * too); null without the location permission or when none is known.
     */
    public Location showLocation() {
        if (!hasPermission() || locationManager == null) {
            return null;
        }
        try {
            // The network's fix is tried first and the GPS only when the network has none.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location != null) {
                resolveAddress(location);
            }
            return location;
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Asks the network provider for one fresh place; its province and city are then kept. */
    public void getLocation() {
        if (!hasPermission() || locationManager == null) {
            return;
        }
        try {
            // The callback runs on the main thread, and resolveAddress moves the lookup off it.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private boolean hasPermission() {
        // Either the fine or the coarse permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Looks up the province and city of the place off the main thread. */
    private void resolveAddress(final Location location) {
        // Without a geocoder backend, sheng and city keep their earlier values.
        if (!Geocoder.isPresent()) {
            return;
        }
        // Geocoding may block on the network, so it runs on its own thread. Until it ends, sheng
        // and city still hold the previous values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    // When no address is found, the earlier province and city are kept rather than
                    // cleared.
                    if (addresses != null && !addresses.isEmpty()) {
                        sheng = addresses.get(0).getAdminArea();
                        city = addresses.get(0).getLocality();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
