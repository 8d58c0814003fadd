/*
 * Connects Android's Bluetooth LE scanning to the library's transport-adapter scan cycle.
 * Construction looks up the system adapter and registers a receiver for adapter on/off broadcasts,
 * which moves every known BLE device to UNAVAILABLE or DISCONNECTED. startScanning clears the
 * per-scan address set and asks the nested compat subclass to start a platform scan; its callback
 * keeps only records carrying manufacturer data under ID 886 and passes them to onLeDeviceFound.
 * stopScanning ends the platform scan and calls finishScan, whose adjustScanResults updates the
 * states of devices that were or were not seen. releaseAdapter unregisters the receiver and drops
 * the adapter.
 */
package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import uk.co.galnorio.thermalib.Device.ConnectionState;
import uk.co.galnorio.thermalib.ble.ScanRecord;

abstract class BluetoothLeTransport extends TransportAdapter {

    /**
     * Addresses already reported in the current scan; emptied at each scan start so a device is
     * reported at most once per scan.
     */
    private Set<String> scannedAddresses;
    protected BluetoothAdapter bluetoothAdapter = null;

    /**
     * Set only once the platform scan has started and cleared in stopScanning; isScanning reads
     * this flag.
     */
    boolean scanning = false;

    /**
     * Private, so only the nested compat class can extend it; initBluetooth runs here, and a
     * subclass override of it runs before that subclass's own constructor body.
     */
    private BluetoothLeTransport(Context context, String transportName, Delegate delegate) throws ThermaLibException {
        super(context, ThermaLib.Transport.BLUETOOTH_LE, transportName, delegate);

        scannedAddresses = new HashSet<>();

        initBluetooth();
    }

    static TransportAdapter create(Context c, TransportAdapter.Delegate d, boolean compat) throws ThermaLibException {
        // Always uses the LeScanCallback based scanner, whatever the flag
        return new CompatLeTransport(c, d);
    }

    /**
     * Throws when the Bluetooth service, the adapter or the LE feature is missing; in that last
     * case the adapter is set to null, so isEnabled then reports false.
     */
    protected void initBluetooth() throws ThermaLibException {
        // Initializes Bluetooth adapter.
        BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            throw new ThermaLibException("Cannot connect to system Bluetooth");
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            throw new ThermaLibException("Cannot communicate with system Bluetooth Adapter");
        }

        // Checks if Bluetooth LE Supported on the device
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Flag device state as disabled
            bluetoothAdapter = null;

            throw new ThermaLibException("Bluetooth Low Energy not supported by this device");
        }

        // Registered after the adapter checks, so no receiver is left behind when one of them throws.
        getContext().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    boolean isEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    abstract boolean startPlatformScan();

    /**
     * Example: two advertisements from one address in the same scan create one BleDevice and one
     * addFoundDevice call; the next startScanning clears the set, so the device is reported again.
     */
    protected void onLeDeviceFound(final BluetoothDevice bluetoothDevice, final ScanRecord record) {
        final String deviceAddress = bluetoothDevice.getAddress();
        if (!scannedAddresses.contains(deviceAddress)) {
            scannedAddresses.add(deviceAddress);
            BleDevice device = new BleDevice(getContext(), bluetoothDevice, record);
            addFoundDevice(device);
        }
    }

    @Override
    Device createDevice(final Context context, String identifierString) {
        // Builds a device from an address with no scan record; needs a non-null adapter, so it
        // must run after a successful initBluetooth and before releaseAdapter.
        BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(identifierString);
        return new BleDevice(context, bluetoothDevice, null);
    }

    /**
     * A field initializer runs before the constructor body, so this receiver already exists when
     * initBluetooth registers it.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // UNSUPPORTED devices are skipped; every other state, CONNECTED included, is
                // overwritten, and each device is cast to AbstractDevice. The TURNING states only
                // log.
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        for (Device device : getDevicesForTransport()) {
                            if (device.getConnectionState() != ConnectionState.UNSUPPORTED) {
                                Log.d("BLEAdapter", device.getDeviceName() + ": Bluetooth Adapter has turned off - device became unavailable");
                                ((AbstractDevice) device).setConnectionState(ConnectionState.UNAVAILABLE, System.currentTimeMillis());
                            }
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d("BLEAdapter", "Bluetooth Adapter is turning off");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        for (Device device : getDevicesForTransport()) {
                            if (device.getConnectionState() != ConnectionState.UNSUPPORTED) {
                                Log.d("BLEAdapter", device.getDeviceName() + ": Bluetooth Adapter has turned on - device became disconnected");
                                ((AbstractDevice) device).setConnectionState(ConnectionState.DISCONNECTED, System.currentTimeMillis());
                            }
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("BLEAdapter", "Bluetooth Adapter is turning on");
                        break;
                }
            }
        }
    };

    private static class CompatLeTransport extends BluetoothLeTransport {

        private LeScanCallback scanCallback;

        CompatLeTransport(Context context, Delegate delegate) throws ThermaLibException {
            super(context, "Bluetooth LE Scanner(Compat)", delegate);
        }

        @Override
        protected void initBluetooth() throws ThermaLibException {
            super.initBluetooth();
            // scanCallback has no field initializer, so the value set here while the superclass
            // constructor runs is kept afterwards.
            scanCallback = new LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    ScanRecord record = ScanRecord.parseFromBytes(scanRecord);

                    // Records without manufacturer data under ID 886 are only logged and never
                    // reach onLeDeviceFound.
                    if (!isEtiDevice(record)) {
                        Log.d("BLEAdapter(Compat)", String.format("Non ETI device detected in scan : %s , %s",
                                record.getDeviceName(), device.getAddress()));
                    } else {
                        onLeDeviceFound(device, record);
                    }
                }
            };
        }

        private boolean isEtiDevice(ScanRecord record) {
            return record.getManufacturerSpecificData(886) != null;
        }

        @Override
        protected boolean startPlatformScan() {
            Log.d("BLEAdapter(Compat)", "COMPAT SCAN STARTED");


            // Returning false makes startScanning report FAILURE_UNSPECIFIED.
            if (!isEnabled()) {
                return false;
            }

            return bluetoothAdapter.startLeScan(scanCallback);
        }

        @Override
        protected void stopPlatformScan() {
            if (isEnabled()) bluetoothAdapter.stopLeScan(scanCallback);

        }
    }

    /**
     * When Bluetooth is disabled, only a toast is shown and no scan-complete notification is sent.
     * When a scan is already running, the call does nothing.
     */
    @Override
    final void startScanning() {
        // Check Bluetooth enabled
        if (!isEnabled()) {
            Toast.makeText(getContext(), "Bluetooth not enabled", Toast.LENGTH_SHORT).show();
        } else if (!isScanning()) {
            scannedAddresses.clear();
            // Start the platform scan, report a failure otherwise.
            if (!startPlatformScan()) {
                // On failure the scanning flag stays false, and the results go out through
                // notifyScanComplete without running adjustScanResults.
                notifyScanComplete(ThermaLib.ScanResult.FAILURE_UNSPECIFIED);
                Log.e("BLEAdapter", "Error with scanning");
            } else {
                scanning = true;
                Log.d("BLEAdapter", "BLE Scan Started.");
            }
        }
    }

    abstract void stopPlatformScan();

    @Override
    final boolean stopScanning() {
        Log.d("BLEAdapter", "BLE: stopScan");
        // The flag is cleared before finishScan, so callbacks run from the completion see no
        // active scan.
        if (isScanning()) {
            Log.d("BLEAdapter", "stopping scan..");
            stopPlatformScan();
            scanning = false;
            finishScan(ThermaLib.ScanResult.SUCCESS);
            return true;
        } else {
            Log.d("BLEAdapter", "stopScan() = scanning was not active");
            return false;
        }
    }

    @Override
    void releaseAdapter() {
        if (bluetoothAdapter != null) {
            // The receiver is registered only when initBluetooth passes every check, which is also
            // the only case where the adapter stays non-null. Nulling the adapter afterwards stops
            // a second call from unregistering again.
            getContext().unregisterReceiver(stateReceiver);
        }
        bluetoothAdapter = null;
    }

    @Override
    protected void adjustScanResults(ThermaLib.ScanResult result, List<Device> devices) {
        Log.d("BLEAdapter", "Post-Scan Adjustments");
        switch (result) {
            case FAILURE_SERVICE_NOT_CONNECTED:
                Log.d("BLEAdapter:PSA", "Service Not Connected");
                // make sure everything has been set to not found
                devices = new ArrayList<Device>();
                break;
            case FAILURE_SCAN_IN_PROGRESS:
                Log.d("BLEAdapter:PSA", "Scan In Progress");
                devices = null;
                break;
            default:
                break;
        }

        Log.d("BLEAdapter:PSA", "Num of devices for this transport:" + getDevicesForTransport().size());

        // loop through devices in the repo for this transport
        for (Device mDevice : getDevicesForTransport()) {
            // is this device in the found list?
            boolean found = devices != null && devices.contains(mDevice);

            Log.d("BLEAdapter:PSA",
                    "Device: " +
                            mDevice.getDeviceName() +
                            ", current state: " +
                            mDevice.getConnectionState().name() +
                            ": " +
                            (found ? "was found in scan" : "WAS NOT found in scan")
            );

            // be careful if already connected/connecting as
            // these states cannot be overridden to disconnected
            // or unavailable by this method
            switch (mDevice.getConnectionState()) {
                // Live or pending connections are left alone, so a device that is connected but
                // did not advertise is not marked unavailable.
                case CONNECTED:
                case CONNECTING:
                    break;

                default:
                    if (mDevice instanceof AbstractDevice) {
                        ((AbstractDevice) mDevice).setConnectionState(found
                                        ? ConnectionState.DISCONNECTED
                                        : ConnectionState.UNAVAILABLE,
                                System.currentTimeMillis());
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean isScanning() {
        return scanning;
    }

    @Override
    boolean isServiceConnected() {
        // Reads the adapter directly, so it relies on initBluetooth having succeeded and on
        // releaseAdapter not having run yet.
        return bluetoothAdapter.isEnabled();
    }

}
