/*
 * Looks up driving directions from a device position to a destination address with the Google Maps
 * Directions API, off the UI thread. It reports the first route's travel time and distance to a
 * listener, together with a position chosen by the caller. doInBackground calls
 * getDirectionsDetails, which builds a request context, waits for the reply and shuts the context
 * down. onPostExecute then runs on the UI thread and passes on either the readable values or the
 * not_found string.
 */
package com.tortario.pod.android.api;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.DirectionsApi;
import com.google.maps.DirectionsApiRequest;
import com.google.maps.GeoApiContext;
import com.google.maps.errors.ApiException;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.DirectionsRoute;
import com.google.maps.model.TravelMode;
import com.tortario.pod.android.interfaces.UpdateLocationReachTimeDistance;
import com.galtalin.pod.android.R;

import java.io.IOException;

public class FetchLocationTimeDisAsync extends AsyncTask<Void, Void, DirectionsResult> {

    private Context mContext;
    private String address1;
    private UpdateLocationReachTimeDistance updateLocationReachTimeDistance;
    private LatLng userLatLong;
    /**
     * Passed back to the listener unchanged, so a caller that sends 3 receives 3. The constructor
     * always replaces the -1 initializer.
     */
    private int position = -1;

    public FetchLocationTimeDisAsync(Context context, int pos, String address1, LatLng userLatLong, UpdateLocationReachTimeDistance updateLocationReachTimeDistance) {
        this.mContext = context;
        this.address1 = address1;
        this.updateLocationReachTimeDistance = updateLocationReachTimeDistance;
        this.userLatLong = userLatLong;
        this.position = pos;
    }

    @Override
    protected DirectionsResult doInBackground(Void... voids) {
        DirectionsResult details = null;
        // Any runtime exception is logged here and leaves details null, such as the
        // NullPointerException a null userLatLong causes when origin.latitude is read.
        // onPostExecute turns that null into the not_found branch.
        try {
            details = getDirectionsDetails(address1, TravelMode.DRIVING, mContext, userLatLong);
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
        return details;
    }

    private DirectionsResult getDirectionsDetails(String destination, TravelMode mode, Context mContext, LatLng origin) {
        DirectionsApiRequest apiRequest = null;
        DirectionsResult result = null;
        // The network call is skipped when latitude is exactly 0.0 or there is no destination. For
        // example, an origin of (0.0, 151.2) returns null.
        if (origin.latitude != 0.0 && destination != null) {
            GeoApiContext geoApiContext = null;
            try {
                // A fresh GeoApiContext is built on every call, keyed from resources, and shut down
                // once the call ends; the server setting in RetroUtils can point it elsewhere.
                geoApiContext = new GeoApiContext.Builder(RetroUtils.getMapsRequestHandler()).apiKey(mContext.getString(R.string.google_maps_key)).build();
                apiRequest = DirectionsApi.newRequest(geoApiContext)
                        .mode(mode).origin(new com.google.maps.model.LatLng(origin.latitude, origin.longitude)).destination(destination);
                // await blocks this background thread until the reply arrives, and each catch
                // below leaves result null.
                result = apiRequest.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ApiException e) {
                e.printStackTrace();
            } finally {
                if (geoApiContext != null) {
                    geoApiContext.shutdown();
                }
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(DirectionsResult directionsResult) {

        // A null result or an empty routes array falls through to the second branch, which still
        // calls back with not_found for both values.
        if (updateLocationReachTimeDistance != null && directionsResult != null
                && directionsResult.routes != null && directionsResult.routes.length > 0) {
            updateLocationReachTimeDistance.updateLocationReachTimeDistance(directionsResult, getTravelTime(directionsResult.routes),
                    getTravelDistance(directionsResult.routes), position);
        } else if (updateLocationReachTimeDistance != null) {
            updateLocationReachTimeDistance.updateLocationReachTimeDistance(directionsResult,
                    mContext.getString(R.string.not_found), mContext.getString(R.string.not_found), position);
        }

    }

    /**
     * Reads only the first leg of the first route, so that route must have at least one leg.
     */
    private String getTravelTime(DirectionsRoute[] routes) {
        return routes[0].legs[0].duration.humanReadable;
    }

    private String getTravelDistance(DirectionsRoute[] routes) {
        return routes[0].legs[0].distance.humanReadable;
    }
}
