/*
 * Shows a delivery destination on an embedded MapView and, for an active delivery, the driving
 * route to it from the device's position. onActivityCreated reads the arguments, forwards creation
 * to the MapView, requests the map asynchronously and obtains a LocationUtil that reports fixes to
 * onLocationChanged; the lifecycle overrides keep forwarding to the MapView. Each fix centres the
 * map once and, outside history mode, starts FetchLocationTimeDisAsync, whose callback
 * updateLocationReachTimeDistance draws the route, places start and end markers and passes
 * distance and time to the parent DeliveryDetailFragment. The map, markers, polyline, routes,
 * texts and loaded flag live in MapDetailViewModel, so onMapReady can redraw them after the
 * fragment is recreated.
 */
package com.tortario.pod.android.fragments;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.DirectionsRoute;
import com.tortario.pod.android.api.FetchLocationTimeDisAsync;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.interfaces.UpdateLocationReachTimeDistance;
import com.tortario.pod.android.location.CustomLocationListener;
import com.tortario.pod.android.location.LocationUtil;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.viewModel.MapDetailViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentDeliveryMapBinding;

import java.util.List;

public class MapDetailFragment extends BaseFragment implements OnMapReadyCallback, CustomLocationListener, View.OnClickListener, UpdateLocationReachTimeDistance {
    /**
     * Index into both the routes array and a route's legs; nothing here changes it from 0, so only
     * the first leg of the first route is read, e.g. results[0].legs[0].
     */
    private int first = 0;
    private MapDetailViewModel viewModel;

    private FragmentDeliveryMapBinding binding;

    /**
     * Stays empty unless the ORDER_ADDRESS argument is present; it is geocoded for the history
     * marker, sent with each directions request and put into the navigation URI.
     */
    private String destinationAddress = "";
    /**
     * Selects between history mode, which only marks the destination, and active-delivery mode,
     * which fetches directions, draws the route and offers the navigation button.
     */
    private boolean isFromHistory = false;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_map, container, false);

        return binding.getRoot();
    }


    /**
     * Asks the existing LocationUtil for the device location; does nothing before
     * onActivityCreated has created the ViewModel and the LocationUtil.
     */
    public void startLocationListener() {
        if (viewModel != null) {
            if (viewModel.getLocationUtil() != null) {
                viewModel.getLocationUtil().getDeviceLocation();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the ViewModel and the map state it holds outlive a
        // configuration change, which is what lets onMapReady restore the route.
        viewModel = ViewModelProviders.of(this).get(MapDetailViewModel.class);

        // An arguments bundle must be set; each key is read only when present, so the field
        // defaults above hold otherwise.
        if (getArguments().get("ORDER_ADDRESS") != null) {
            destinationAddress = getArguments().getString("ORDER_ADDRESS");
        }

        if (getArguments().get("IS_ON_DELIVERY_HISTORY_SCREEN") != null) {
            isFromHistory = getArguments().getBoolean("IS_ON_DELIVERY_HISTORY_SCREEN");
        }

        // MapView needs the host's lifecycle forwarded to it; onCreate must come before
        // getMapAsync, and the fragment's onResume, which follows, lets it draw.
        binding.map.onCreate(savedInstanceState);

        try {
            // A failure here is only printed; setup carries on and the map is still requested.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.map.getMapAsync(this);
        // The position is followed whether or not the map becomes ready (it never does without
        // Google Play services); onMapReady keeps this instance.
        if (viewModel.getLocationUtil() == null) {
            viewModel.setLocationUtil(LocationUtil.getInstance(getActivity(), this));
        }
        // In history mode the button is neither made visible nor given this listener, so onClick
        // cannot start navigation there.
        if (!isFromHistory) {
            binding.btnStartNavigation.setVisibility(View.VISIBLE);
            binding.btnStartNavigation.setOnClickListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state in the fragment's bundle and gets it back through
        // onCreate in onActivityCreated.
        binding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.map.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment and destroyed before the view goes, the reverse of
        // the order in which they were started.
        binding.map.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.map.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Location updates are stopped only here and when no delivery id is stored, so they
        // continue through pause and view destruction.
        stopLocationUpdate();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only a successful settings resolution restarts the location request; a cancelled
            // dialog or any other request code is ignored.
            case LocationUtil.REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        viewModel.getLocationUtil().getDeviceLocation();
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // The permission outcome is handed to LocationUtil, which made the request and knows
            // how to continue it.
            case LocationUtil.REQUEST_LOCATION_PERMISSION:
                viewModel.getLocationUtil().onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // True only when a fix on an earlier map set the flag, which happens after this fragment
        // is recreated; the cached distance, time and route are then shown again without a new
        // fetch.
        if (viewModel.isMapLoaded()) {
            if (!isFromHistory) {
                ((DeliveryDetailFragment) getParentFragment()).setTravelDistanceTime(viewModel.getLocationDistance(), viewModel.getLocationReachTime());
            }

            // With neither permission granted this returns before setMap, so the new map is not
            // stored and no history marker is placed.
            if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            googleMap.setMyLocationEnabled(true);
            setupGoogleMapScreenSettings(googleMap);
            if (!isFromHistory) {
                // The route is drawn only once one has been fetched.
                if (viewModel.getDirectionsRoutes() != null) {
                    addPolyline(viewModel.getDirectionsRoutes(), googleMap);
                    addMarkersToMap(viewModel.getDirectionsRoutes(), googleMap);
                }
            }
        }

        // From here onLocationChanged and updateLocationReachTimeDistance draw on this map through
        // the ViewModel.
        viewModel.setMap(googleMap);
        // LocationUtil is created only once and then kept in the ViewModel; onActivityCreated
        // has already made it, whether or not the map becomes ready.
        if (viewModel.getLocationUtil() == null) {
            viewModel.setLocationUtil(LocationUtil.getInstance(getActivity(), this));
        }

        if (isFromHistory) {
            // A null result, when the address cannot be resolved, leaves the map without a
            // destination marker.
            LatLng destination = viewModel.getLocationUtil().getLocationFromAddress(mActivity, destinationAddress);
            if (destination != null) {
                viewModel.setDestinationMarker(viewModel.getMap().addMarker(new MarkerOptions()
                        .position(destination)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.truck_marker))));

                viewModel.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(destination,12));
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (viewModel.getLocationUtil() == null) {
            viewModel.setLocationUtil(LocationUtil.getInstance(getActivity(), this));
        }
        // Fixes that arrive while the fragment is detached or not visible are dropped entirely,
        // including the directions request.
        if (isAdded() && getUserVisibleHint()) {
            // A stored delivery id of 0, also the default when none is saved, stops further
            // updates, yet this fix is still processed below.
            if (PreferenceHandler.readInteger(mActivity, "DELIVERY_ID", 0) == 0) {
                viewModel.getLocationUtil().stopLocationListener();
            }
            // Check Permissions Now
            if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            if (location != null && viewModel.getMap() != null) {
                // The my-location layer serves as the first-fix flag: it is off until the first
                // fix turns it on here, or until onMapReady restores a loaded map, in which case
                // no fix counts as first.
                boolean firstFix = !viewModel.getMap().isMyLocationEnabled();
                if (firstFix) {
                    viewModel.getMap().setMyLocationEnabled(true);
                    viewModel.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12));
                }
                if (!viewModel.isMapLoaded()) {
                    // Persisting the flag in the ViewModel lets onMapReady on a recreated map take
                    // its restore branch.
                    viewModel.setMapLoaded(true);
                    setupGoogleMapScreenSettings(viewModel.getMap());
                }

                // In history the destination is shown again after that first centring, its marker
                // replacing any placed before; later fixes leave it and the camera alone.
                if (isFromHistory && destinationAddress != null && firstFix) {
                    LatLng destination = viewModel.getLocationUtil().getLocationFromAddress(mActivity, destinationAddress);
                    if (destination != null) {
                        if (viewModel.getDestinationMarker() != null) {
                            viewModel.getDestinationMarker().remove();
                        }
                        viewModel.setDestinationMarker(viewModel.getMap().addMarker(new MarkerOptions()
                                .position(destination)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.truck_marker))));

                        viewModel.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(destination, 12));
                    }
                }
            }
            // One directions request per fix, with or without a map; the result returns through
            // updateLocationReachTimeDistance, with -1 as the position.
            if (location != null && !isFromHistory && destinationAddress != null)
                new FetchLocationTimeDisAsync(mActivity, -1, destinationAddress, new LatLng(location.getLatitude(), location.getLongitude()), this).execute();
        }
    }

    @Override
    public void onConnectionFailed() {

    }

    // Set google settings
    private void setupGoogleMapScreenSettings(GoogleMap mMap) {
        mMap.setBuildingsEnabled(true);
        mMap.setIndoorEnabled(true);

        UiSettings mUiSettings = mMap.getUiSettings();
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(true);
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setMapToolbarEnabled(false);
    }

    // Add markers to map for start and destination locations
    private void addMarkersToMap(DirectionsRoute[] results, GoogleMap mMap) {
        if (results != null) {
            if (viewModel.getMyMarker() != null) {
                viewModel.getMyMarker().remove();
            }

            // The start marker sits at the leg's start location with the truck icon, and the end
            // marker at its end location titled with the leg's end address.
            viewModel.setMyMarker(mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(results[first].legs[first].startLocation.lat, results[first].legs[first].startLocation.lng))
                    .title(getString(R.string.you_are_here))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.truck_marker))));

            if (viewModel.getDestinationMarker() != null) {
                viewModel.getDestinationMarker().remove();
            }

            viewModel.setDestinationMarker(mMap.addMarker(new MarkerOptions().position(new LatLng(results[first].legs[first].endLocation.lat, results[first].legs[first].endLocation.lng))
                    .title(results[first].legs[first].endAddress)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_marker))));
        }
    }

    // Remove previous and add polyline path on google map
    private void addPolyline(DirectionsRoute[] results, GoogleMap mMap) {
        // The route's overview polyline is decoded into points; it is a simplified line for the
        // whole route, not the leg-by-leg steps.
        List<LatLng> decodedPath = PolyUtil.decode(results[first].overviewPolyline.getEncodedPath());

        PolylineOptions options = new PolylineOptions().width(7).color(ContextCompat.getColor(mActivity, R.color.colorPrimary)).geodesic(true);
        options.addAll(decodedPath);

        // The old line is removed only once the new options are built, so at most one route line
        // stays on the map.
        if (viewModel.getPolyline() != null) {
            viewModel.getPolyline().remove();
        }

        viewModel.setPolyline(mMap.addPolyline(options));
    }

    /**
     * Both helpers return the Directions API's display text for the first leg, such as a duration
     * or distance string, not a number.
     */
    private String getTravelTime(DirectionsRoute[] result) {
        return result[first].legs[first].duration.humanReadable;
    }

    private String getTravelDistance(DirectionsRoute[] result) {
        return result[first].legs[first].distance.humanReadable;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_start_navigation:
                // The address is URI-encoded so spaces and commas survive, mode=d asks for driving
                // directions, and setPackage limits the intent to Google Maps.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(destinationAddress) + "&mode=d");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
                break;
        }
    }

    public void stopLocationUpdate() {
        if (viewModel.getLocationUtil() != null) {
            viewModel.getLocationUtil().stopLocationListener();
        }
    }

    @Override
    public void updateLocationReachTimeDistance(DirectionsResult results, String reachTime, String reachDistance, int position) {
        // The position argument is not used here; this fragment always passes -1.
        if (isAdded() && getUserVisibleHint()) {
            // A null or empty route list is shown as not_found for both distance and time, and the
            // previous line and markers are left in place.
            if (results != null && results.routes != null && results.routes.length > 0) {
                binding.btnStartNavigation.setVisibility(View.VISIBLE);
                viewModel.setDirectionsRoutes(results.routes);
                // Drawn only on a ready map; a later fix draws the route once the map is there.
                if (viewModel.getMap() != null) {
                    addPolyline(results.routes, viewModel.getMap());
                    addMarkersToMap(results.routes, viewModel.getMap());
                }
                viewModel.setLocationDistance(getTravelDistance(results.routes));
                viewModel.setLocationReachTime(getTravelTime(results.routes));
            } else {
                viewModel.setLocationDistance(getString(R.string.not_found));
                viewModel.setLocationReachTime(getString(R.string.not_found));
            }
            ((DeliveryDetailFragment) getParentFragment()).setTravelDistanceTime(viewModel.getLocationDistance(), viewModel.getLocationReachTime());
        }
    }
}
