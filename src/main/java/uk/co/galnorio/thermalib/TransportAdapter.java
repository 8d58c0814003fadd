package uk.co.galnorio.thermalib;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for one transport's scanning. startScan posts a timer that ends the scan through
 * stopScanning. Devices found during a scan are collected here and reported through the Delegate.
 */
abstract class TransportAdapter {
    private final Context context;
    private final Delegate delegate;
    private final String transportName;
    private final int transportType;
    /**
     * On completion the Delegate receives this same list object, not a copy. The next startScan
     * clears it.
     */
    private List<Device> foundDevices;
    private Handler scanHandler;
    private final Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            onScanTimeout();
        }
    };

    TransportAdapter(Context context, int transportType, String transportName,
                     Delegate delegate) {
        super();
        this.context = context;
        this.transportName = transportName;
        this.delegate = delegate;
        this.transportType = transportType;
        foundDevices = new ArrayList<Device>();
    }

    /**
     * This task has already run, so removing it is harmless. Clearing scanHandler lets a later
     * startScan post a fresh timer.
     */
    private void onScanTimeout() {
        if (scanHandler != null) {
            scanHandler.removeCallbacks(stopScanTask);
            scanHandler = null;
        }
        stopScanning();
    }

    final void notifyScanComplete(ThermaLib.ScanResult result) {
        getDelegate().onScanComplete(this, result, foundDevices);
    }

    boolean startScan(int timeOutSeconds) {
        ReadingSeriesImpl.log.info("TransportAdapter", "startScanForDevices: " + describeTransport());
        if (!isServiceConnected()) {
            ReadingSeriesImpl.log.warn("TransportAdapter", String.format("Scan error, service (%s) not connected.", describeTransport()));
            // This is called with null. The BLE override turns that into an empty list, which
            // marks every known device that is not connected or connecting as UNAVAILABLE.
            adjustScanResults(ThermaLib.ScanResult.FAILURE_SERVICE_NOT_CONNECTED, null);
            getDelegate().onScanComplete(this, ThermaLib.ScanResult.FAILURE_SERVICE_NOT_CONNECTED, null);
            return false;
        }
        // Check if we are already scanning
        if (isScanning()) {
            ReadingSeriesImpl.log.warn("TransportAdapter", String.format("Scan error, Already scanning for service: %s", describeTransport()));
            getDelegate().onScanComplete(this, ThermaLib.ScanResult.FAILURE_SCAN_IN_PROGRESS, null);
            return false;
        } else {
            ReadingSeriesImpl.log.info("TransportAdapter", "Scan started for " + describeTransport());
            foundDevices.clear();
            if (scanHandler != null) {
                scanHandler.removeCallbacks(stopScanTask);
            }
            // A Handler built with no arguments binds to the calling thread's Looper. startScan
            // must therefore run on a thread that has one, or the constructor throws.
            scanHandler = new Handler();
            // Seconds are converted to milliseconds, for example 10 becomes 10000. Values above
            // 2147483 overflow the int, and zero or a negative value fires almost at once.
            scanHandler.postDelayed(stopScanTask, timeOutSeconds * 1000);
            // The timer is posted first, so it fires even if startScanning does not begin a scan.
            // stopScanning then just returns false.
            startScanning();
            return true;
        }
    }

    private String describeTransport() {
        return ThermaLibUtils.transportName(getTransportType());
    }

    abstract Device createDevice(Context context, String identifierString);

    protected final Context getContext() {
        return context;
    }

    protected final Delegate getDelegate() {
        return delegate;
    }

    protected final String getTransportName() {
        return transportName;
    }

    /**
     * Always reports success, with a null message and a null id. Failures have to go to the
     * Delegate directly.
     */
    void notifyAccessRequestComplete(String id) {
        getDelegate().onAccessRequestComplete(this, true, null, null);
    }

    void notifyDeviceAccessRequestComplete(Device d, Object access_token) {
        getDelegate().onDeviceAccessRequestComplete(this, d, true, null);
    }

    void notifyDeviceRevokeRequestComplete(Device d) {
        getDelegate().onDeviceRevokeRequestComplete(this, d, true, null);
    }

    int getTransportType() {
        return transportType;
    }

    /**
     * No duplicate check is done here. The caller filters, as BluetoothLeTransport.onLeDeviceFound
     * does by address.
     */
    void addFoundDevice(Device device) {
        foundDevices.add(device);
        getDelegate().onDeviceFound(this, device);
    }

    abstract boolean isEnabled();

    abstract boolean isServiceConnected();

    /**
     * Device states are adjusted before the Delegate is told, so listeners see the updated states
     * when the scan completes.
     */
    void finishScan(ThermaLib.ScanResult result) {
        Log.d("TransportAdapter", "ScanCompleted: " + getTransportName() + ": " + result.getDesc());
        adjustScanResults(result, foundDevices);
        delegate.onScanComplete(this, result, foundDevices);
    }

    protected void adjustScanResults(ThermaLib.ScanResult result, List<Device> devices) {
        ReadingSeriesImpl.log.info("TransportAdapter", "No post-scan adjustments");
    }

    /**
     * Returns a new list filtered from the library's live device list, so callers can change it
     * without touching that list.
     */
    List<Device> getDevicesForTransport() {

        List<Device> devices = ThermaLib.instance(getContext()).getDeviceList();
        List<Device> transportDevices = new ArrayList<Device>();

        int tt = getTransportType();
        for (Device d : devices) {
            if (d.getTransportType() == tt) transportDevices.add(d);
        }

        return transportDevices;
    }

    interface Delegate {

        void onScanComplete(TransportAdapter transportAdapter,
                            ThermaLib.ScanResult scanResult, List<Device> devices);

        void onDeviceFound(TransportAdapter transportAdapter,
                           Device device);

        /**
         * Notifies if user successfully grants access for a device, and if an error occurred
         *
         * @param transportAdapter the tranport adapter
         * @param d                the  device
         * @param success          if remote registration request was successful
         * @param error_msg        includes details if success is false
         */
        void onDeviceAccessRequestComplete(TransportAdapter transportAdapter, Device d, boolean success, String error_msg);

        /**
         * @param transportAdapter the tranport adapter
         * @param d                the  device
         * @param success          if remote deregistration request was successful
         * @param error_msg        includes error details if success is false
         */
        void onDeviceRevokeRequestComplete(TransportAdapter transportAdapter, Device d, boolean success, String error_msg);

        /**
         * Notifies when remote receives a notification of a change in settings
         *
         * @param d the device whose settings changed
         */
        void onRemoteSettingsChange(TransportAdapter transportAdapter, Device d);

        /**
         * Notifies if user successfully activates service
         *
         * @param transportAdapter the tranport adapter
         * @param success          if service access request was successful
         * @param messageText      includes details if success is false
         * @param id               id used to open service with, eg an email address
         */
        void onAccessRequestComplete(TransportAdapter transportAdapter, boolean success, String messageText, String id);
    }

    protected abstract boolean isScanning();

    abstract void startScanning();

    abstract boolean stopScanning();

    abstract void releaseAdapter();
}
