/*
 * Keeps the map screen's objects and route results (map, markers, polyline, location helper,
 * directions routes and display texts) together in a view model. Nothing is computed here; every
 * value is stored and returned as given through plain accessors.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.model.DirectionsRoute;
import com.tortario.pod.android.location.LocationUtil;

public class MapDetailViewModel extends AndroidViewModel {

    private GoogleMap map;
    private Marker myMarker;
    private Marker destinationMarker;
    private Polyline polyline;
    private LocationUtil locationUtil;
    /**
     * False until setMapLoaded(true) is called; nothing in this class sets it.
     */
    private boolean isMapLoaded;
    /**
     * The setter stores the caller's array itself, not a copy, so later changes to that array show
     * through getDirectionsRoutes().
     */
    private DirectionsRoute[] directionsRoutes;
    /**
     * Both texts start as empty strings, so their getters return "" rather than null until a
     * setter changes them.
     */
    private String locationDistance = "";
    private String locationReachTime = "";

    public DirectionsRoute[] getDirectionsRoutes() {
        return directionsRoutes;
    }

    public void setDirectionsRoutes(DirectionsRoute[] directionsRoutes) {
        this.directionsRoutes = directionsRoutes;
    }

    public String getLocationDistance() {
        return locationDistance;
    }

    public void setLocationDistance(String locationDistance) {
        this.locationDistance = locationDistance;
    }

    public String getLocationReachTime() {
        return locationReachTime;
    }

    public void setLocationReachTime(String locationReachTime) {
        this.locationReachTime = locationReachTime;
    }

    public MapDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public GoogleMap getMap() {
        return map;
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    public Marker getMyMarker() {
        return myMarker;
    }

    public void setMyMarker(Marker myMarker) {
        this.myMarker = myMarker;
    }

    public Marker getDestinationMarker() {
        return destinationMarker;
    }

    public void setDestinationMarker(Marker destinationMarker) {
        this.destinationMarker = destinationMarker;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    public void setPolyline(Polyline polyline) {
        this.polyline = polyline;
    }

    public LocationUtil getLocationUtil() {
        return locationUtil;
    }

    public void setLocationUtil(LocationUtil locationUtil) {
        this.locationUtil = locationUtil;
    }

    public boolean isMapLoaded() {
        return isMapLoaded;
    }

    public void setMapLoaded(boolean mapLoaded) {
        isMapLoaded = mapLoaded;
    }
}
