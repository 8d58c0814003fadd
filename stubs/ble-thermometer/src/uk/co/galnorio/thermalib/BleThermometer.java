/*
 * Builds the standard and vendor GATT services once in the constructor, then waits for the device
 * shadow to hand a new connection to onConnect, which wraps the phone's callback in Answers and
 * makes every service discoverable. Tests then drive it with advertise, measure, pressButton and
 * dropLink; the last three act on the gatt captured in onConnect.
 */
package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test stand-in for a Bluetooth LE thermometer, built on Robolectric's Bluetooth shadows (the
 * phone's own Bluetooth stack is the shadows'; this class plays the device). It advertises to the
 * LE scans running, serves the standard services and the thermometer service over GATT, and sends
 * readings and button presses once the phone has switched their notifications on. Like a real
 * stack, it answers GATT calls later, on the main looper, and not after the GATT was closed.
 */
public class BleThermometer {
    public static final String ADDRESS = "00:11:22:33:44:55";
    private static final int MANUFACTURER_ID = 886;
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte[] NO_VALUE = { -1, -1, -1, -1 };

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final BluetoothGattCharacteristic reading;
    private final BluetoothGattCharacteristic commands;
    private BluetoothGatt gatt;

    /**
     * A thermometer speaking the protocol its hardware revision names, with one probe enabled
     * and its display in Celsius.
     */
    public BleThermometer(Context context, String name, String hardwareRevision) {
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.name = name;
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);

        services.add(service("00001800"));
        services.add(service("00001801"));
        BluetoothGattService battery = service("0000180f");
        // The battery level is fixed at 90 and never drops, unlike a real battery level
        // characteristic.
        battery.addCharacteristic(characteristic("00002a19", true, false, new byte[] { 90 }));
        services.add(battery);
        BluetoothGattService info = service("0000180a");
        info.addCharacteristic(characteristic("00002a25", false, false, text("TS-0001")));
        info.addCharacteristic(characteristic("00002a24", false, false, text("TM-1")));
        info.addCharacteristic(characteristic("00002a29", false, false, text("Test Maker")));
        info.addCharacteristic(characteristic("00002a27", false, false, text(hardwareRevision)));
        info.addCharacteristic(characteristic("00002a26", false, false, text("1.0")));
        info.addCharacteristic(characteristic("00002a28", false, false, text("1.0")));
        services.add(info);

        BluetoothGattService thermometer = new BluetoothGattService(UUID.fromString("ac1efd45-09d9-4b4f-b436-b73c26944159"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        reading = thermometerCharacteristic("01", true, false, NO_VALUE);
        commands = thermometerCharacteristic("05", true, true, new byte[2]);
        byte[] probeSettings = Arrays.copyOf(NO_VALUE, 20);
        System.arraycopy(NO_VALUE, 0, probeSettings, 4, 4);
        // Display unit Celsius, 1 s measurements, no auto-off, probe 2 off, type-K probes,
        // emissivity 0.95.
        byte[] instrumentSettings = { 0, 1, 0, 0, 0, 0, 0x11, 95 };
        thermometer.addCharacteristic(reading);
        thermometer.addCharacteristic(thermometerCharacteristic("03", true, false, NO_VALUE));
        thermometer.addCharacteristic(commands);
        thermometer.addCharacteristic(thermometerCharacteristic("07", false, true, probeSettings));
        thermometer.addCharacteristic(thermometerCharacteristic("08", false, true, probeSettings.clone()));
        thermometer.addCharacteristic(thermometerCharacteristic("09", false, true, instrumentSettings));
        thermometer.addCharacteristic(thermometerCharacteristic("0a", false, true, new byte[14]));
        services.add(thermometer);
    }

    /**
     * Makes the phone Bluetooth LE capable and switches its Bluetooth on.
     */
    public static void switchOnBluetooth(Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
    }

    /**
     * Answers the LE scans running now with this thermometer's advertisement: flags, name and
     * the maker's data.
     */
    public void advertise() {
        ByteArrayOutputStream advertisement = new ByteArrayOutputStream();
        advertisement.write(2);
        advertisement.write(0x01);
        advertisement.write(0x06);
        byte[] nameBytes = text(name);
        advertisement.write(nameBytes.length + 1);
        advertisement.write(0x09);
        advertisement.write(nameBytes, 0, nameBytes.length);
        advertisement.write(4);
        advertisement.write(0xFF);
        advertisement.write(MANUFACTURER_ID & 0xFF);
        advertisement.write(MANUFACTURER_ID >> 8);
        advertisement.write(1);
        // The RSSI is fixed at -60 on every scan, where a real device's varies. Only callbacks
        // registered through BluetoothAdapter.startLeScan hear this advertisement, whereas a real
        // device is also found by BluetoothLeScanner scans.
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -60, advertisement.toByteArray());
        }
    }

    /**
     * Measures: the probe's reading changes and is notified if the phone asked for it.
     */
    public void measure(float celsius) {
        reading.setValue(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(celsius).array());
        notifyPhone(reading);
    }

    public void pressButton() {
        commands.setValue(new byte[] { Device.NotificationType.BUTTON_PRESSED, 0 });
        notifyPhone(commands);
    }

    /**
     * The thermometer goes out of range: the link drops.
     */
    public void dropLink() {
        shadowOf(gatt).notifyDisconnection(ADDRESS);
    }

    /**
     * Whether the phone has a GATT connection open to this thermometer.
     */
    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    private void notifyPhone(BluetoothGattCharacteristic characteristic) {
        byte[] configuration = characteristic.getDescriptor(CCCD).getValue();
        if (isConnected() && Arrays.equals(configuration, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
        }
    }

    private void onConnect(BluetoothGatt gatt) {
        this.gatt = gatt;
        BluetoothGattCallback phone = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Answers(gatt, phone));
        for (BluetoothGattService service : services) {
            shadowOf(gatt).addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                shadowOf(gatt).allowCharacteristicNotification(characteristic);
            }
        }
        shadowOf(gatt).notifyConnection(ADDRESS);
    }

    private static BluetoothGattService service(String shortUuid) {
        return new BluetoothGattService(UUID.fromString(shortUuid + "-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    private static BluetoothGattCharacteristic characteristic(String shortUuid, boolean notify, boolean write, byte[] value) {
        return characteristic(UUID.fromString(shortUuid + "-0000-1000-8000-00805f9b34fb"), notify, write, value);
    }

    private static BluetoothGattCharacteristic thermometerCharacteristic(String suffix, boolean notify, boolean write, byte[] value) {
        return characteristic(UUID.fromString("45544942-4c55-4554-4845-524db87ad7" + suffix), notify, write, value);
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, boolean notify, boolean write, byte[] value) {
        int properties = BluetoothGattCharacteristic.PROPERTY_READ
                | (notify ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0)
                | (write ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(value);
        if (notify) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return characteristic;
    }

    private static byte[] text(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Passes the shadows' immediate answers on to the phone's callback later, as a real stack
     * does, and drops them once the GATT is closed.
     */
    private class Answers extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback phone;

        Answers(BluetoothGatt gatt, BluetoothGattCallback phone) {
            this.gatt = gatt;
            this.phone = phone;
        }

        private void later(Runnable answer) {
            handler.post(() -> {
                if (!shadowOf(gatt).isClosed()) {
                    answer.run();
                }
            });
        }

        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            later(() -> phone.onConnectionStateChange(g, status, newState));
        }

        @Override public void onServicesDiscovered(BluetoothGatt g, int status) {
            later(() -> phone.onServicesDiscovered(g, status));
        }

        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            later(() -> phone.onCharacteristicRead(g, c, status));
        }

        @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            later(() -> phone.onCharacteristicWrite(g, c, status));
        }

        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            later(() -> phone.onDescriptorWrite(g, d, status));
        }

        @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            later(() -> phone.onCharacteristicChanged(g, c));
        }
    }
}
