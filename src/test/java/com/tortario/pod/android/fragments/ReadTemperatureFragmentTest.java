/*
 * Each test signs in with Bluetooth already on, opens side-menu row 4 and checks that it is
 * ReadTemperatureFragment. One test lets a simulated thermometer advertise after Connect and
 * follows the status text from connecting to connected, then to a reading. The other makes no
 * thermometer and lets the attempt run out. The Connect button is disabled while a connection is
 * being tried and is enabled again when it fails.
 */
package com.tortario.pod.android.fragments;

import android.app.Application;
import android.widget.Button;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.AppRun;
import com.tortario.pod.android.PodServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import uk.co.galnorio.thermalib.BleThermometer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read temperature, from the app's launcher: the side menu's "connect device" screen finds
 * the thermometer in range, connects to it and shows the reading it sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadTemperatureFragmentTest {
    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private AppRun run;

    @Before
    public void onTheConnectDeviceScreen() {
        // Bluetooth must be on before the screen opens.
        BleThermometer.switchOnBluetooth(app);
        run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openMenuRow(4);
        assertTrue(run.screen() instanceof ReadTemperatureFragment);
    }

    @Test
    public void connectFindsTheThermometerAndShowsItsReading() {
        // The thermometer exists before Connect is pressed but is found only once it advertises.
        BleThermometer thermometer = new BleThermometer(app, "BlueTherm One", "2.0");
        Button connect = run.view(R.id.btnConnect);
        TextView state = run.view(R.id.tvConnect);

        connect.performClick();
        assertEquals(app.getString(R.string.connecting), state.getText().toString());
        // The button is disabled while connecting, so a second tap cannot start another attempt.
        assertFalse(connect.isEnabled());
        thermometer.advertise();
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.connected), state.getText().toString());

        thermometer.measure(19.4f);
        thermometer.pressButton();
        shadowOf(getMainLooper()).idle();
        // 19.4f is shown as "19.4°C".
        assertEquals("19.4\u00b0C", ((TextView) run.view(R.id.tvTemp)).getText().toString());
    }

    @Test
    public void noThermometerInRangeGivesReconnectAndTheButtonBack() {
        Button connect = run.view(R.id.btnConnect);

        connect.performClick();
        // Five seconds of looper time with nothing advertising ends the attempt; the screen then
        // offers reconnect and the button is enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(app.getString(R.string.reconnect), ((TextView) run.view(R.id.tvConnect)).getText().toString());
        assertTrue(connect.isEnabled());
    }
}
