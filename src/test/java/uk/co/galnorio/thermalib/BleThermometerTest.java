package uk.co.galnorio.thermalib;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's own BLE code against a thermometer played by Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class BleThermometerTest {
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
    public void scanConnectsToTheThermometerAndPassesOnItsReadingAndButtonPress() {
        BleThermometer thermometer = new BleThermometer(context, "BlueTherm One", "2.0");
        assertTrue(thermaLib.startScanForDevices(ThermaLib.Transport.BLUETOOTH_LE, 5));
        thermometer.advertise();
        shadowOf(getMainLooper()).idle();

        Device device = client.found;
        assertEquals(BleThermometer.ADDRESS, device.getIdentifier());
        assertTrue(device.isReady());
        assertEquals(DeviceType.BT_ONE, device.getDeviceType());

        thermometer.measure(19.4f);
        thermometer.pressButton();
        shadowOf(getMainLooper()).idle();

        assertEquals(Device.NotificationType.BUTTON_PRESSED, client.notification);
        assertEquals("19.4", device.getSensor(0).getReadingAsDisplayed());
        assertEquals(Device.Unit.CELSIUS, device.getSensor(0).getDisplayUnit());
    }

    @Test
    public void scanWithoutThermometerEndsAfterItsTimeoutWithNothingFound() {
        assertTrue(thermaLib.startScanForDevices(ThermaLib.Transport.BLUETOOTH_LE, 5));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(ThermaLib.ScanResult.SUCCESS, client.scanResult);
        assertEquals(0, client.numberFound);
        assertNull(client.found);
    }

    @Test
    public void aScanRunningWhenTheTransportsAreSetAgainCanStillBeStopped() {
        assertTrue(thermaLib.startScanForDevices(ThermaLib.Transport.BLUETOOTH_LE, 5));
        thermaLib.setSupportedTransports(Collections.singletonList(ThermaLib.Transport.BLUETOOTH_LE));

        assertTrue(thermaLib.stopScanForDevices());
        shadowOf(getMainLooper()).idle();
        assertEquals(ThermaLib.ScanResult.SUCCESS, client.scanResult);
    }

    @Test
    public void resetWhileConnectingDropsTheLinkAndForgetsTheDevice() throws ThermaLibException {
        client.connectWhenFound = false;
        BleThermometer thermometer = new BleThermometer(context, "BlueTherm One", "2.0");
        thermaLib.startScanForDevices(ThermaLib.Transport.BLUETOOTH_LE, 5);
        thermometer.advertise();
        shadowOf(getMainLooper()).idle();

        client.found.requestConnection();
        thermaLib.reset();
        shadowOf(getMainLooper()).idle();

        assertFalse(thermometer.isConnected());
        assertEquals(Device.ConnectionState.DISCONNECTED, client.found.getConnectionState());
        assertNull(thermaLib.getDeviceWithIdentifier(BleThermometer.ADDRESS));
    }

    private static class Client extends ThermaLib.ClientCallbacksBase {
        boolean connectWhenFound = true;
        Device found;
        int notification = -1;
        ThermaLib.ScanResult scanResult;
        int numberFound = -1;

        @Override
        public void onNewDevice(Device device, long timestamp) {
            found = device;
            try {
                if (!connectWhenFound) {
                    return;
                }
                device.requestConnection();
            } catch (ThermaLibException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void onDeviceNotificationReceived(Device device, int type, byte[] data, long timestamp) {
            notification = type;
        }

        @Override
        public void onScanComplete(int transport, ThermaLib.ScanResult result, int numberFound, String errorMessage) {
            scanResult = result;
            this.numberFound = numberFound;
        }
    }
}
