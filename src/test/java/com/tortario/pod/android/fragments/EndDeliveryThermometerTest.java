package com.tortario.pod.android.fragments;

import android.Manifest;
import android.app.Application;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.AppRun;
import com.tortario.pod.android.PodServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import uk.co.galnorio.thermalib.BleThermometer;
import uk.co.galnorio.thermalib.ThermaLib;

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

    @After
    public void closeThermaLib() {
        ThermaLib.close();
    }

    @Test
    public void theThermometersReadingFillsTheTemperatureOfTheEndOfDeliveryCheck() {
        pod.state().config.IsTempratureReader = true;
        pod.state().config.IsTruckCheckList = false;
        pod.state().config.IsDeliveryCompliance = false;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BleThermometer.switchOnBluetooth(app);
        BleThermometer thermometer = new BleThermometer(app, "BlueTherm One", "2.0");

        AppRun run = openRow(AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01"), "Harbour Cafe", R.id.imgShowMap);
        run.clickText(app.getString(R.string.yes));
        run.click(R.id.imgCustomerSign).clickText(app.getString(R.string.yes));

        View check = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        check.findViewById(R.id.cbAutomatic).performClick();
        Button connect = check.findViewById(R.id.btnConnect);
        connect.performClick();
        assertEquals(app.getString(R.string.connecting), connect.getText().toString());
        thermometer.advertise();
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.connected), connect.getText().toString());
        thermometer.measure(3.5f);
        thermometer.pressButton();
        shadowOf(getMainLooper()).idle();

        assertEquals("3.5\u00b0C", ((EditText) check.findViewById(R.id.et_temp)).getText().toString());
    }

    /** On My Deliveries: taps the icon on the row of the customer, and waits for the detail's data. */
    private static AppRun openRow(final AppRun run, final String customer, int iconId) {
        View row = AppRun.until(new Callable<View>() {
            @Override
            public View call() {
                RecyclerView list = run.activity().findViewById(R.id.deliveryList);
                for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                    View item = list.findViewHolderForAdapterPosition(i).itemView;
                    if (customer.equals(((TextView) item.findViewById(R.id.txtCustomerName)).getText().toString())) return item;
                }
                return null;
            }
        });
        row.findViewById(iconId).performClick();
        return run.idle();
    }
}
