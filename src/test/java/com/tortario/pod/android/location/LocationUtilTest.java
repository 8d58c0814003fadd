package com.tortario.pod.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each listener gets its own positions once permission is granted, and learns when none will come.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    private static class Recorder implements CustomLocationListener {
        final List<Location> fixes = new ArrayList<>();
        int failures;

        @Override
        public void onLocationChanged(Location location) {
            fixes.add(location);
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
        LocationUtil.getInstance(activity, endDelivery);
        assertEquals(5002, shadowOf(activity).getLastRequestedPermission().requestCode);

        mapUtil.onRequestPermissionsResult(5002, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, map.failures);
        assertEquals(1, endDelivery.failures);
    }

    @Test
    public void grantedPermissionStartsUpdatesForEachListenerUntilStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Recorder map = new Recorder();
        Recorder list = new Recorder();
        LocationUtil mapUtil = LocationUtil.getInstance(activity, map);
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        mapUtil.onRequestPermissionsResult(5002, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        LocationUtil listUtil = LocationUtil.getInstance(activity, list);
        assertNotSame(mapUtil, listUtil);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        listUtil.stopLocationListener();
        Location next = new Location(fix);
        next.setLatitude(52.0);
        next.setTime(fix.getTime() + 60000);
        next.setElapsedRealtimeNanos(fix.getElapsedRealtimeNanos() + 60000000000L);
        shadowOf(manager).simulateLocation(next);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, map.fixes.size());
        assertEquals(1, list.fixes.size());
        assertEquals(51.5, list.fixes.get(0).getLatitude(), 1e-9);
        assertEquals(0, map.failures);
    }
}
