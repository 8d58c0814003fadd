/*
 * Two listeners ask LocationUtil.getInstance for the same activity, which requests the location
 * permission; one denied result, given through the first instance only, must reach each listener
 * exactly once. The main looper is run before counting so that any callbacks posted to it have
 * arrived.
 */
package com.tortario.pod.android.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every listener waiting for the location permission learns when it is refused: no position will come.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    /**
     * Counts onConnectionFailed calls and ignores position updates.
     */
    private static class Recorder implements CustomLocationListener {
        int failures;

        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onConnectionFailed() {
            failures++;
        }
    }

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void refusedPermissionFailsEveryWaitingListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder map = new Recorder();
        Recorder endDelivery = new Recorder();
        LocationUtil mapUtil = LocationUtil.getInstance(activity, map);
        // The second call's return value is not kept; its listener can only hear of the refusal
        // through the result given to mapUtil.
        LocationUtil.getInstance(activity, endDelivery);
        assertEquals(LocationUtil.REQUEST_LOCATION_PERMISSION, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Both permissions are denied, and the result goes to mapUtil alone.
        mapUtil.onRequestPermissionsResult(LocationUtil.REQUEST_LOCATION_PERMISSION, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, map.failures);
        assertEquals(1, endDelivery.failures);
    }
}
