package com.tortario.pod.android.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the device's position for one listener through Android's LocationManager. Creating it
 * starts the updates: it first asks for the location permission (request code 5002, answered
 * through onRequestPermissionsResult) and, when no location provider is on, opens the location
 * settings (request code 5001). Whenever no position will come, the listener's onConnectionFailed
 * is called. Callbacks always arrive after getInstance has returned.
 */
public class LocationUtil {

    public static final int REQUEST_CHECK_SETTINGS = 5001;
    public static final int REQUEST_LOCATION_PERMISSION = 5002;
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    /** Instances waiting for the answer to the permission request; one request serves them all. */
    private static final List<LocationUtil> waitingForPermission = new ArrayList<>();

    private final Activity activity;
    private final CustomLocationListener listener;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean updating;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            listener.onLocationChanged(location);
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

    private LocationUtil(Activity activity, CustomLocationListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A new instance for this listener, already starting its updates.
     */
    public static LocationUtil getInstance(Activity activity, CustomLocationListener listener) {
        LocationUtil locationUtil = new LocationUtil(activity, listener);
        locationUtil.getDeviceLocation();
        return locationUtil;
    }

    /**
     * Whether a GPS or network location provider is on.
     */
    public static boolean isLocationServicesAvailable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts (again) the updates, asking for what is missing first.
     */
    public void getDeviceLocation() {
        if (!hasPermission()) {
            synchronized (waitingForPermission) {
                if (!waitingForPermission.contains(this)) {
                    waitingForPermission.add(this);
                }
                if (waitingForPermission.size() == 1) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
                }
            }
            return;
        }
        startUpdates();
    }

    @SuppressWarnings("MissingPermission")
    private void startUpdates() {
        if (locationManager == null || !isLocationServicesAvailable(activity)) {
            if (locationManager != null) {
                activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_SETTINGS);
            }
            failLater();
            return;
        }
        locationManager.removeUpdates(locationListener);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener, Looper.getMainLooper());
            }
        }
        updating = true;
    }

    private void failLater() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionFailed();
            }
        });
    }

    /**
     * Stops the updates of this instance.
     */
    public void stopLocationListener() {
        synchronized (waitingForPermission) {
            waitingForPermission.remove(this);
        }
        if (updating && locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        updating = false;
    }

    /**
     * The answer to the permission request (code 5002). It resumes every instance waiting for it:
     * granted, their updates start; refused, their listeners learn that no position will come.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        List<LocationUtil> waiting;
        synchronized (waitingForPermission) {
            waiting = new ArrayList<>(waitingForPermission);
            waitingForPermission.clear();
        }
        for (LocationUtil locationUtil : waiting) {
            if (locationUtil.hasPermission()) {
                locationUtil.startUpdates();
            } else {
                locationUtil.failLater();
            }
        }
    }

    /**
     * The position of an address, or null when it can't be found.
     */
    public LatLng getLocationFromAddress(Context context, String address) {
        if (address == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocationName(address, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
