package com.tortario.pod.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.model.DirectionsResult;
import com.tortario.pod.android.PodServerRule;
import com.tortario.pod.android.interfaces.UpdateLocationReachTimeDistance;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Travel time and distance to a customer's address come from the Directions lookup. */
@RunWith(RobolectricTestRunner.class)
public class FetchLocationTimeDisAsyncTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    private String[] lookUp(String address) throws InterruptedException {
        final String[] answer = new String[3];
        new FetchLocationTimeDisAsync(app, 4, address, new LatLng(-33.8688, 151.2093), new UpdateLocationReachTimeDistance() {
            @Override
            public void updateLocationReachTimeDistance(DirectionsResult result, String reachTime, String distance, int position) {
                answer[0] = reachTime;
                answer[1] = distance;
                answer[2] = String.valueOf(position);
            }
        }).execute();
        for (int i = 0; i < 1000 && answer[2] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", answer[2]);
        return answer;
    }

    @Test
    public void knownAddressGivesTimeAndDistanceUnknownOneNotFound() throws InterruptedException {
        String[] bondi = lookUp("45 Campbell Pde NSW Bondi Beach");
        assertEquals("13 mins", bondi[0]);
        assertEquals("8.7 km", bondi[1]);
        assertEquals("4", bondi[2]);
        String[] unknown = lookUp("1 Nowhere Rd NSW");
        assertEquals("Not found", unknown[0]);
    }
}
