/*
 * Runs FetchLocationTimeDisAsync for one address and waits through AppRun.until until the callback
 * has written the position, then checks the three values the callback reported. The row position
 * passed in must come back unchanged, with "Not found" for both reach time and distance.
 */
package com.tortario.pod.android.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.model.DirectionsResult;
import com.tortario.pod.android.AppRun;
import com.tortario.pod.android.PodServerRule;
import com.tortario.pod.android.interfaces.UpdateLocationReachTimeDistance;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** An address the Directions lookup can't route to gives "Not found" for the row's time and distance. */
@RunWith(RobolectricTestRunner.class)
public class FetchLocationTimeDisAsyncTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anUnknownAddressGivesNotFoundForTheRow() {
        // Slots 0 to 2 hold reach time, distance and position as strings; slot 2 stays null until
        // the callback runs, and it is what the wait reads.
        final String[] answer = new String[3];
        // The LatLng is the starting point, and 4 is the row position the callback must give back.
        new FetchLocationTimeDisAsync(app, 4, "1 Nowhere Rd NSW", new LatLng(-33.8688, 151.2093), new UpdateLocationReachTimeDistance() {
            @Override
            public void updateLocationReachTimeDistance(DirectionsResult result, String reachTime, String distance, int position) {
                answer[0] = reachTime;
                answer[1] = distance;
                answer[2] = String.valueOf(position);
            }
        }).execute();
        AppRun.until(new Callable<String>() {
            @Override
            public String call() {
                return answer[2];
            }
        });
        assertEquals("Not found", answer[0]);
        assertEquals("Not found", answer[1]);
        assertEquals("4", answer[2]);
    }
}
