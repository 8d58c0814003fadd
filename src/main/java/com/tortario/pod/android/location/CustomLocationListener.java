package com.tortario.pod.android.location;

import android.location.Location;

/**
 * Receives the device's position from LocationUtil, or that no position will come.
 */
public interface CustomLocationListener {
    void onLocationChanged(Location location);

    void onConnectionFailed();
}
