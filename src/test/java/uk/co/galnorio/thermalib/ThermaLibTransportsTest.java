/*
 * Uses the library directly. It registers a Client that keeps the last scan result, starts a BLE
 * scan, sets the supported transports again while the scan runs, then stops the scan and checks
 * that the completion callback reports SUCCESS. The library instance is shared, so tearDown closes
 * it after the test.
 */
package uk.co.galnorio.thermalib;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's own BLE code on Robolectric's Bluetooth shadows: the app's reader sets the
 * transports again each time it is made, and a scan running then must still stop.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermaLibTransportsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Client client = new Client();
    private ThermaLib thermaLib;

    @Before
    public void setUp() {
        BleThermometer.switchOnBluetooth(context);
        thermaLib = ThermaLib.instance(context);
        thermaLib.registerCallbacks(client, "test");
    }

    @After
    public void tearDown() {
        ThermaLib.close();
    }

    @Test
    public void aScanRunningWhenTheTransportsAreSetAgainCanStillBeStopped() {
        // 5 is passed as the scan's length argument; the scan must still be running when the
        // transports are set next.
        assertTrue(thermaLib.startScanForDevices(ThermaLib.Transport.BLUETOOTH_LE, 5));
        // The list holds only BLE, the transport the scan is running on.
        thermaLib.setSupportedTransports(Collections.singletonList(ThermaLib.Transport.BLUETOOTH_LE));

        assertTrue(thermaLib.stopScanForDevices());
        // The completion callback is run on the main looper before the result is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(ThermaLib.ScanResult.SUCCESS, client.scanResult);
    }

    /**
     * Keeps only the last scan result; every other callback keeps ClientCallbacksBase's behaviour.
     */
    private static class Client extends ThermaLib.ClientCallbacksBase {
        ThermaLib.ScanResult scanResult;

        @Override
        public void onScanComplete(int transport, ThermaLib.ScanResult result, int numberFound, String errorMessage) {
            scanResult = result;
        }
    }
}
