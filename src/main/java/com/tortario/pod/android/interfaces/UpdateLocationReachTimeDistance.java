package com.tortario.pod.android.interfaces;

import com.google.maps.model.DirectionsResult;

/**
 * Receives the route, travel time and distance found for the row at this position.
 */
public interface UpdateLocationReachTimeDistance {
    void updateLocationReachTimeDistance(DirectionsResult directionsResult, String reachTime, String distance, int position);
}
