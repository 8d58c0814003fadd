/*
 * Sets the server's features so that the temperature reader is on and the truck checklist and
 * delivery compliance are off, signs in, opens the first delivery row and reaches the
 * end-of-delivery check dialog. It then takes the simulated BleThermometer through connect,
 * advertise and a button-press reading. The main looper is run after each of these steps so the
 * Bluetooth callbacks reach the dialog before its text is read.
 */
package com.tortario.pod.android.fragments;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.AppRun;
import com.tortario.pod.android.PodServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uk.co.galnorio.thermalib.BleThermometer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The end-of-delivery temperature check, when the server's features turn the thermometer on:
 * the reading the thermometer sends fills the temperature field.
 */
@RunWith(RobolectricTestRunner.class)
public class EndDeliveryThermometerTest {
    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theThermometersReadingFillsTheTemperatureOfTheEndOfDeliveryCheck() {
        // With the truck checklist and delivery compliance off, those screens stay out of the way
        // of the temperature check.
        pod.state().config.IsTempratureReader = true;
        pod.state().config.IsTruckCheckList = false;
        pod.state().config.IsDeliveryCompliance = false;
        // Location and Bluetooth are on before the flow starts; the thermometer exists but is not
        // yet advertising.
        AppRun.locationOn();
        BleThermometer.switchOnBluetooth(app);
        BleThermometer thermometer = new BleThermometer(app, "BlueTherm One", "2.0");

        // Opens row 0, which must be Harbour Cafe, through its map icon; the Yes answers confirm
        // the prompts that lead to the customer signature and then to the check dialog.
        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openRow(0, "Harbour Cafe", R.id.imgShowMap);
        run.clickText(app.getString(R.string.yes));
        run.click(R.id.imgCustomerSign).clickText(app.getString(R.string.yes));

        View check = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The check is switched to automatic reading before Connect is pressed.
        check.findViewById(R.id.cbAutomatic).performClick();
        Button connect = check.findViewById(R.id.btnConnect);
        connect.performClick();
        // The button reads "connecting" until the thermometer advertises and the looper has run.
        assertEquals(app.getString(R.string.connecting), connect.getText().toString());
        thermometer.advertise();
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.connected), connect.getText().toString());
        // A reading is sent only when the thermometer's button is pressed; 3.5f arrives as
        // "3.5°C".
        thermometer.measure(3.5f);
        thermometer.pressButton();
        shadowOf(getMainLooper()).idle();

        assertEquals("3.5\u00b0C", ((EditText) check.findViewById(R.id.et_temp)).getText().toString());
    }
}
