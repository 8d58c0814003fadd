/*
 * Drives ThermalReadTemp against the thermometer library, with a BleThermometer simulated over
 * Robolectric's Bluetooth shadows, and records each listener call in heard. The reader follows the
 * screen's lifecycle order: resume, then scan and connect, then pause. The library's state is
 * shared through ThermaLib.instance, so tearDown closes it after each test to keep a known
 * thermometer from carrying into the next.
 */
package com.tortario.pod.android.tempReaderBLE;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import uk.co.galnorio.thermalib.BleThermometer;
import uk.co.galnorio.thermalib.Device;
import uk.co.galnorio.thermalib.ThermaLib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's thermometer reader with the library and a thermometer played by Robolectric's
 * Bluetooth shadows: what happens once a thermometer is known.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermalReadTempTest {
    /**
     * Each callback appends a marker ("found" or "none") or the reading's text, in the order they
     * arrive.
     */
    private final List<String> heard = new ArrayList<>();
    private final OnThermalReaderListener listener = new OnThermalReaderListener() {
        @Override public void OnDeviceScannedSuccessfully() { heard.add("found"); }
        @Override public void OnNoDeviceFound() { heard.add("none"); }
        @Override public void OnReadTempSuccessfully(String temp) { heard.add(temp); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Bluetooth is switched on before any reader is made.
        BleThermometer.switchOnBluetooth(activity);
    }

    @After
    public void tearDown() {
        ThermaLib.close();
    }

    @Test
    public void theButtonConnectsAgainToAKnownThermometerThatDroppedWhileAway() {
        BleThermometer thermometer = new BleThermometer(activity, "BlueTherm One", "2.0");
        ThermalReadTemp reader = new ThermalReadTemp(activity, listener);
        reader.callOnResume();
        reader.scanAndConnectBLEDevice();
        thermometer.advertise();
        shadowOf(getMainLooper()).idle();
        // The link drops while the reader is paused, as when the screen is in the background.
        reader.callOnPause();
        thermometer.dropLink();
        shadowOf(getMainLooper()).idle();
        assertFalse(thermometer.isConnected());

        // heard is cleared so the final check sees only what the second reader hears.
        heard.clear();
        // A new reader, as when the screen comes back; no advertise is sent this time, so the
        // reconnect must rest on the library already knowing the thermometer.
        ThermalReadTemp back = new ThermalReadTemp(activity, listener);
        back.callOnResume();
        back.checkIfConnected();
        back.scanAndConnectBLEDevice();
        shadowOf(getMainLooper()).idle();
        thermometer.measure(19.4f);
        thermometer.pressButton();
        shadowOf(getMainLooper()).idle();

        assertTrue(thermometer.isConnected());
        assertEquals("19.4\u00b0C", heard.get(heard.size() - 1));
    }

    @Test
    public void anUnsupportedThermometerIsNotConnectedOverAndOver() {
        // Firmware version 9.0 here, against 2.0 in the other test; the library must mark this
        // thermometer UNSUPPORTED.
        BleThermometer thermometer = new BleThermometer(activity, "BlueTherm One", "9.0");
        ThermalReadTemp reader = new ThermalReadTemp(activity, listener);
        reader.callOnResume();
        reader.scanAndConnectBLEDevice();
        thermometer.advertise();
        // Runs looper tasks one at a time, at most 500; a reader that kept trying to connect would
        // keep posting tasks, the looper would never become idle, and the check below would fail.
        for (int i = 0; i < 500 && !shadowOf(getMainLooper()).isIdle(); i++) {
            shadowOf(getMainLooper()).runOneTask();
        }

        assertTrue(shadowOf(getMainLooper()).isIdle());
        assertEquals(Device.ConnectionState.UNSUPPORTED,
                ThermaLib.instance(activity).getDeviceWithIdentifier(BleThermometer.ADDRESS).getConnectionState());
        assertFalse(thermometer.isConnected());
    }
}
