package com.tortario.pod.android.fragments;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.PodServerRule;
import com.tortario.pod.android.activities.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import uk.co.galnorio.thermalib.BleThermometer;
import uk.co.galnorio.thermalib.ThermaLib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17 Read temperature: the side menu's "connect device" screen finds the thermometer in range,
 * connects to it and shows the reading it sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadTemperatureFragmentTest {
    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void signedInAtHome() {
        pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        BleThermometer.switchOnBluetooth(app);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView sideMenu = home.findViewById(R.id.rvSideMenu);
        sideMenu.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.side_menu_item_background).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void closeThermaLib() {
        ThermaLib.close();
    }

    @Test
    public void connectFindsTheThermometerAndShowsItsReading() {
        BleThermometer thermometer = new BleThermometer(app, "BlueTherm One", "2.0");
        Button connect = home.findViewById(R.id.btnConnect);
        TextView state = home.findViewById(R.id.tvConnect);

        connect.performClick();
        assertEquals(app.getString(R.string.connecting), state.getText().toString());
        assertFalse(connect.isEnabled());
        thermometer.advertise();
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.connected), state.getText().toString());

        thermometer.measure(19.4f);
        thermometer.pressButton();
        shadowOf(getMainLooper()).idle();
        assertEquals("19.4\u00b0C", ((TextView) home.findViewById(R.id.tvTemp)).getText().toString());
    }

    @Test
    public void noThermometerInRangeGivesReconnectAndTheButtonBack() {
        Button connect = home.findViewById(R.id.btnConnect);

        connect.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(app.getString(R.string.reconnect), ((TextView) home.findViewById(R.id.tvConnect)).getText().toString());
        assertTrue(connect.isEnabled());
    }
}
