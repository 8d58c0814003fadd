package uk.co.galnorio.thermalib;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// Implementation for ThermaLib. Constructed as a Singleton.
// Events reported by the transport adapters are sent on as local broadcasts.

class ThermaLibImpl
    extends ThermaLib
    implements TransportAdapter.Delegate {

    // Transport adapters index
    private final Map<Integer, TransportAdapter> transportAdapters;

    // List of known devices
    private final List<Device> devices;
    /**
     * Index over the same devices keyed by getIdentifier(). addDevice and deleteDevice update both
     * collections together.
     */
    private final Map<String, Device> devicesByAddress;

    //  Transport types to support (used to create an instance of an adapter).
    //  Defaults to Bluetooth LE.
    private List<Integer> supportedTransports;

    // Store context for later use
    private Context context;

    // Singleton Instance
    private static ThermaLibImpl instance;

    // Simulation enabled
    private boolean simulationEnabled;



    /**
     * Private ThermaLibImpl Constructor
     * @param context
     * @param simulationEnabled
     */

    private ThermaLibImpl(Context context, boolean simulationEnabled) {
        // Only touched through getOrCreateAdapter, shutdown and setSupportedTransports. Holds at
        // most one adapter per transport type.
        transportAdapters = new HashMap<>();
        // A copy-on-write list, so the for-each loops in this class read a snapshot and do not
        // throw ConcurrentModificationException if a device is added meanwhile.
        devices = new CopyOnWriteArrayList<>();
        // ConcurrentHashMap rejects null keys, so lookups must guard against a null address first.
        devicesByAddress = new ConcurrentHashMap<>();
        // Type 1 is Bluetooth LE, as in ThermaLibUtils.transportName. Arrays.asList gives a
        // fixed-size list, so this list is only ever replaced, never added to.
        supportedTransports = Arrays.asList(new Integer[]{ThermaLib.Transport.BLUETOOTH_LE});

        // getInstance passes the application context, so the singleton never holds an Activity.
        this.context = context;
        this.simulationEnabled = simulationEnabled;

        // Filter the supportable transports
        filterSupportedTransports();
    }


    /**
     * Return the instance of ThermaLibImpl
     * @param context
     * @param simulationEnabled
     * @return ThermaLib - the ThermaLib instance
     */

    private static synchronized ThermaLib getInstance(Context context, boolean simulationEnabled) {
        // Both arguments only matter on the first call. Later calls return the existing instance,
        // so simulationEnabled is fixed until shutdown.
        if (instance == null) {
            if (context == null) {
                throw new IllegalArgumentException("Context is null");
            }
            instance = new ThermaLibImpl(context.getApplicationContext(),simulationEnabled);
            Log.i("Thermalib", "Version " + instance.getVersionNumber());
        }
        return instance;
    }


    /**
     * Return the instance of ThermaLibImpl
     * @param context
     * @return ThermaLib - the ThermaLib instance
     */
    static ThermaLib getInstance(Context context) {
        return getInstance(context, false);
    }


    /**
     * Shutdown the shared instance
     */
    static void destroy() {
        shutdown();
    }


    /**
     * Shut down ThermaLibImpl
     */

    private static synchronized void shutdown() {
        // Scanning is stopped and devices reset while the adapters are still in the map, because
        // both steps go through them. The adapters are released only after that.
        if (instance != null) {
            instance.stopScanForDevices();
            instance.reset();
            for (TransportAdapter adapter : instance.transportAdapters.values()) {
                adapter.releaseAdapter();
            }
            instance.transportAdapters.clear();
        }
        // Once this is null, the next getInstance builds a fresh instance and fresh adapters.
        instance = null;
    }



    /**
     * Set the supported transport adapters.
     * Supported transports will be stored in a list of Integer, each represents a transport type
     *
     * @param transports - list of Integer transport types
     */

    @Override
    public void setSupportedTransports(List<Integer> transports) {
        // Adapters of transports still wanted are kept, with their scans; those no longer wanted
        // have their scan stopped and are released before they are dropped. Newly wanted ones are
        // built by filterSupportedTransports through getOrCreateAdapter. The caller's list is kept
        // as given unless filtering drops an entry.
        for (Map.Entry<Integer, TransportAdapter> entry : transportAdapters.entrySet()) {
            if (!transports.contains(entry.getKey())) {
                entry.getValue().stopScanning();
                entry.getValue().releaseAdapter();
            }
        }
        transportAdapters.keySet().retainAll(transports);
        supportedTransports = transports;
        filterSupportedTransports();
    }


    /**
     * Return a list of the supported transport adapter types
     * @return List<Integer>
     */

    @Override
    public List<Integer> getSupportedTransports() {
        return supportedTransports;
    }


    /**
     * Return true if the provided transport type is supported, otherwise false
     * @param transportType The transport type
     * @return true or false
     */

    @Override
    public boolean isTransportSupported(int transportType) {
        return (supportedTransports.contains(transportType));
    }



    /**
     * Return the current number of known devices
     * @return int
     */
    @Override
    public int deviceCount() {
        return devices.size();
    }

    /**
     * Return the number of devices for the given transport type
     * @param transportType The transport type
     * @return int
     */
    @Override
    public int deviceCount(int transportType) {
        int count = 0;
        for(Device d : devices) {
            count += d.getTransportType() == transportType ? 1 : 0;
        }
        return count;
    }

    /**
     * Return the number of devices in the given connection state
     * @param state The connection state
     * @return int
     */
    @Override
    public int deviceCount(Device.ConnectionState state) {
        int count = 0;
        for(Device d : devices) {
            count += d.getConnectionState() == state ? 1 : 0;
        }
        return count;
    }


    /**
     * Return the number of devices in the given connection state for the given transport type
     *
     * @param transportType The transport type
     * @param state The connection state
     * @return int
     */
    @Override
    public int deviceCount(int transportType, Device.ConnectionState state) {
        int count = 0;
        for (Device d : devices) {
            if(d.getConnectionState() == state) {
                if(d.getTransportType() == transportType) {
                    count++;
                }
            }
        }
        return count;
    }


    /**
     * Start scanning for devices, for the given number of seconds,
     * using the Bluetooth LE transport
     * @param timeoutInSeconds The number of seconds
     * @return true if successful, otherwise false
     */

    @Override
    public boolean startScanForDevices(int timeoutInSeconds) {
        // Type 1 is Bluetooth LE.
        return startScanForDevices(ThermaLib.Transport.BLUETOOTH_LE, timeoutInSeconds);
    }


    /**
     * Start scanning for devices, for the given number of seconds,
     * and given the transport type
     * @param transportType The transport type
     * @param timeoutInSeconds The number of seconds for the scan
     * @return true if successful, otherwise false
     */

    @Override
    public boolean startScanForDevices(int transportType, int timeoutInSeconds) {

        boolean result = false;

        // Create a new transport adapter for the given transport type (or use an existing one)
        TransportAdapter adapter = getOrCreateAdapter(transportType);

        // The adapter is null when the type is not in supportedTransports or adapter creation
        // threw. The method then returns false without scanning.
        if (adapter == null) {
            Log.d("ThermaLib", "Null TransportAdapter");
        } else {
            result = adapter.startScan(timeoutInSeconds);
            Log.d("ThermaLib", "Scan started with response = " + result);
        }
        return result;
    }



    /**
     * Stop scanning for devices
     * @return true if successful, otherwise false
     */
    @Override
    public boolean stopScanForDevices() {
        int stoppedCount = 0;
        for (TransportAdapter adapter : transportAdapters.values()) {
            stoppedCount += adapter.stopScanning() ? 1 : 0;
        }
        // Returns true if at least one adapter stopped. With no adapters created, it returns
        // false.
        return (stoppedCount > 0);
    }


    /**
     * Create a new device for the given transport type
     * @param device The device specific information, e.g. MAC address
     * @param transportType The transport type
     * @param context The application context
     * @return Device
     */

    @Override
    public Device createDevice(Context context, String device, int transportType) {

        // Create a new transport adapter for the given transport type (or use an existing one)
        TransportAdapter adapter = getOrCreateAdapter(transportType);

        if (adapter == null) {
            // The type is printed in hex, e.g. 128 appears as "80".
            throw new IllegalArgumentException(String.format("createDevice(): unrecognised transport type: %02x", transportType));
        }

        // The stored application context is used; the context argument is not read.
        Device result  = adapter.createDevice(getContext(), device);

        if(result!=null) {
            Log.d("ThermaLib", String.format("Device created: %s (%s)", result.getDeviceName(), result.getIdentifier()));
            // addDevice skips a device already in the list, so no second "added" broadcast is sent
            // for it.
            addDevice(result);

        } else {
            Log.e("ThermaLib", String.format("Device creation failed: %s", device));
        }

        return result;
    }




    /**
     * Request access to a device.
     * Access is asynchronous and completion is notified via onDeviceAccessRequestComplete()
     *
     * @param device The device
     * @param deviceAccessKey The access key for the device
     * @throws ThermaLibException
     */

    @Override
    public void requestDeviceAccess(Device device, Object deviceAccessKey) throws ThermaLibException {

        if (device == null) {
            throw new ThermaLibException("requestAccess() called with device == null");
        }

        // Grab the transport type (used to get the TransportAdapter instance)
        int transportType = device.getTransportType();

        //Grab the TransportAdapter instance for this device
        TransportAdapter adapter = transportAdapters.get(device.getTransportType());

        // Didn't find transport adapter for device?
        if (adapter == null) {
            // Only an existing adapter is looked up; none is created here. The device's transport
            // must already have an adapter, e.g. from createDevice or a scan.
            throw new IllegalArgumentException(String.format("requestAccess(): unrecognised transport type: %d", transportType));
        }

        // Request access to the device
        adapter.notifyDeviceAccessRequestComplete(device, deviceAccessKey);
    }






    /**
     *  Revoke device access.
     *  Revocation is asynchronous; on completion the device is removed from thermalib's device list
     *  and the revocation status is broadcast.
     *
     * @param device - the device which access will be revoked
     */

    @Override
    public void revokeDeviceAccess(Device device) throws ThermaLibException {

        if (device == null) {
            throw new ThermaLibException("revokeDeviceAccess() called with device == null");
        }

        // Disconnect the device if it is connected
        if (device.getConnectionState() != Device.ConnectionState.DISCONNECTED) {
            // Disconnection is requested before revocation is passed to the adapter.
            device.requestDisconnection();
        }

        // Grab the transport type (used to get the TransportAdapter instance)
        final int transportType = device.getTransportType();

        // Grab the TransportAdapter instance for this device
        TransportAdapter adapter = transportAdapters.get(device.getTransportType());

        // Didn't find transport adapter for device?
        if (adapter == null) {
            throw new IllegalArgumentException(String.format("revokeDeviceAccess(): unrecognised transport type: %d", transportType));
        }

        // Revoke access to the device
        adapter.notifyDeviceRevokeRequestComplete(device);
    }





    /**
     * Delete the provided device.
     * Typically this is called to remove a known device from thermalib.
     * @param device The device to remove
     * @return true or false, indicating whether the device was removed or not
     */

    @Override
    public boolean deleteDevice(Device device) {
        boolean removed = false;
        // Only a known device is disconnected, removed from both collections and broadcast as
        // deleted. Any other device returns false with no broadcast.
        if(devices.contains(device)) {
            if(device.isConnected()) {
                device.requestDisconnection();
            }
            devices.remove(device);
            devicesByAddress.remove(device.getIdentifier());
            broadcastDeviceDeleted(device);
            removed = true;
        }
        return removed;
    }

    /**
     * Returns the live copy-on-write list, not a copy. Iterating it sees a snapshot, but changing
     * it changes this library's device list.
     */
    @Override
    public List<Device> getDeviceList() {
        return this.devices;
    }

    /**
     * Obtain a device with the provided address.
     * @param address The device address
     * @return Device or null if no such device exists
     */

    @Override
    public Device getDeviceWithAddress(String address) {
        // A null or empty address returns null. A null key would make the ConcurrentHashMap lookup
        // throw.
        if (address == null || address.equals("")) { return null; }
        return devicesByAddress.get(address);
    }


    /**
     * Obtain a device with the provided identifier string.
     * This is an alternative name for the same parameter (address).
     * @param identifier The device identifier (MAC address, etc)
     * @return Device or null if no such device exists
     */
    @Override
    public Device getDeviceWithIdentifier(String identifier) {
        return getDeviceWithAddress(identifier);
    }


    /**
     * Return the device with the provided address and provided transport type
     * @param address
     * @param transportType
     * @return Device
     */

    @Override
    public  Device getDeviceWithAddressAndTransport(String address, int transportType) {
        Device ret;

        if (address == null || address.length() == 0) {
            ret =  null;

        } else {
            // Returns null when no device has the address, or when it belongs to another transport
            // type.
            if(getDeviceWithAddress(address) == null) {
                ret = null;
            } else {

                if(getDeviceWithAddress(address).getTransportType() == transportType) {
                    ret = getDeviceWithAddress(address);
                } else {
                    ret = null;
                }
            }
        }

        return ret;
    }


    /**
     * Alternative name for getDeviceWithAddressAndTransport()
     * @param identifier
     * @param transportType
     * @return Device
     */
    @Override
    public Device getDeviceWithIdentifierAndTransport(String identifier, int transportType) {
        return getDeviceWithAddressAndTransport(identifier, transportType);
    }


    // Returns the callback receiver as the handle to pass to deregisterCallbacks().
    @Override
    public Object registerCallbacks(ClientCallbacks callbacks, String logTag){
        if (callbacks == null) {
            throw new IllegalArgumentException("Can not register null callback");
        }
        // This receiver is the handle the caller must pass to deregisterCallbacks.
        ClientBroadcastReceiver callbackReceiver = new ClientBroadcastReceiver(callbacks, logTag);
        CallbackRegistry.register(getContext(), callbackReceiver);
        return callbackReceiver;
    }

    @Override
    public void deregisterCallbacks(Object callbackReceiver){
        CallbackRegistry.unregister(getContext(), callbackReceiver);
    }

    /**
     * Reset the state: stop scanning, disconnect and remove all devices
     */

    @Override
    public void reset() {

        // Stop scanning
        stopScanForDevices();

        // Disconnect from all devices
        for (Device device : devices) {
            // Disconnection is only requested here; the devices are cleared right after without
            // waiting for it to finish.
            if (device.getConnectionState() != Device.ConnectionState.DISCONNECTED) {
                device.requestDisconnection();
            }
        }
        // Remove devices
        devices.clear();
        devicesByAddress.clear();
    }


    /**
     * Add the provided number of simulators
     * @param numSimulators The number of simulators to add
     */
    @Override
    public void addSimulators(int numSimulators) {
        // Zero or a negative count adds nothing.
        for (int i = 0; i < numSimulators; i++) {
            SimulatedDeviceImpl.getOrCreateDevice(context, null);
        }
    }


    /**
     * Retrieves the associated adapter for the provided device, and checks whether the adapter is enabled
     * @param device The device
     * @return boolean - true if enabled, or false otherwise
     */

    @Override
    public boolean isTransportEnabledForDevice(Device device) {
        boolean transportEnabled;

        // The device must be non-null. A transport with no adapter yet reports false; no adapter
        // is created.
        TransportAdapter adapter = transportAdapters.get(device.getTransportType());
        transportEnabled = (adapter != null) && adapter.isEnabled();

        return transportEnabled;
    }

    /**
     * Request service, i.e. access to the cloud server
     *
     * @param transportType - the transport type
     * @param transportServiceKey - the app key for the service
     * @throws ThermaLibException
     */

    @Override
    public void requestService(int transportType, String transportServiceKey) throws ThermaLibException {

        // Unlike isTransportEnabledForDevice, this may create the adapter. An unsupported type is
        // only logged; no exception is thrown.
        TransportAdapter adapter = getOrCreateAdapter(transportType);
        if(adapter == null) {
            Log.e("ThermaLib", String.format("requestService called on unsupported service type %d", transportType));
        } else {
            adapter.notifyAccessRequestComplete(transportServiceKey);
        }
    }


    /**
     * Check if service is currently established
     * Returns true if the adapter for the provided transport type reports its service as connected,
     * otherwise false
     * @param transportType The transport type
     * @return boolean
     */

    @Override
    public boolean isServiceConnected(int transportType) {
        // This may create and cache the adapter as a side effect of the check.
        TransportAdapter adapter = getOrCreateAdapter(transportType);
        return (adapter != null) && (adapter.isServiceConnected());
    }


    /**
     * Get the version of ThermaLib
     * @return String
     */

    @Override
    public String getVersionNumber() {
        // This string is also logged when the singleton is first created.
        return "2.0.1";
    }


    /*
     *  Helper methods
     */


    /**
     * Returns the transport adapter for the given transport type
     * @param transportType The transport type
     * @return TransportAdapter
     */

    private TransportAdapter getOrCreateAdapter(int transportType) {
        TransportAdapter adapter = transportAdapters.get(transportType);

        // Adapters are only built for types in supportedTransports. A supported type other than 1,
        // 2 or 128 leaves the adapter null.
        if(adapter == null && supportedTransports.contains(transportType)) {
            try {
                switch(transportType) {
                    case ThermaLib.Transport.BLUETOOTH_LE:
                        adapter = BluetoothLeTransport.create(context, this, simulationEnabled);
                        break;
                    case ThermaLib.Transport.WS_THERMACLOUD:
                        adapter = CloudAdapter.getInstance(context, this);
                        break;
                    case ThermaLib.Transport.SIMULATED:
                        adapter =  new SimulationAdapter(context, "SimulationAdapter",this);
                        break;

                }
            } catch (ThermaLibException tle) {
                // A failed creation is logged and treated as unsupported; the exception is not
                // rethrown.
                adapter = null;
                Log.e("ThermaLib", "COULD NOT CREATE TRANSPORT ADAPTER FOR: " + ThermaLibUtils.transportName(transportType) + ": " + tle.getMessage());
            }
        }

        if(adapter != null) {
            // Successful adapters are cached, so later calls for the same type reuse them.
            transportAdapters.put(transportType, adapter);
        }

        return adapter;
    }

    /**
     * Runs in the constructor and in setSupportedTransports. Through isTransportSupportable it
     * creates every supported adapter up front. For example, with [1, 2] requested and only type 2
     * failing, it logs "1 requested transports cannot be supported" and keeps [1].
     */
    private void filterSupportedTransports() {
        List<Integer> filteredTransports = new ArrayList<>();

        for(Integer transport : getSupportedTransports()) {
            if(isTransportSupportable(transport)) {
                Log.d("ThermaLib", "Transport added: " + ThermaLibUtils.transportName(transport));
                filteredTransports.add(transport);
            }
        }
        if(filteredTransports.size() != getSupportedTransports().size()) {
            Log.e("ThermaLib", String.format("%d requested transports cannot be supported", getSupportedTransports().size()-filteredTransports.size()));
            // The list is replaced only after the loop, so the loop never iterates a list it is
            // changing.
            supportedTransports = filteredTransports;
        }
    }


    private boolean isTransportSupportable(int transport) {

        // The real test is whether an adapter can be created or already exists for the type.
        boolean transportSupported = supportedTransports.contains(transport) && (getOrCreateAdapter(transport) != null);

        if(!transportSupported) {
            Log.e("ThermaLib", "Couldn't get transport adapter for " + ThermaLibUtils.transportName(transport));
        }
        return transportSupported;
    }


    @Override
    public void onDeviceFound(TransportAdapter scanner, Device d) {
        // Null devices are ignored. A newly seen device gets an "added" broadcast from addDevice
        // and then an update broadcast. It must be an AbstractDevice for the cast.
        if (d != null) {
            if(!devices.contains(d)){
                addDevice(d);
                ((AbstractDevice)d).broadcastDeviceUpdated(System.currentTimeMillis());
            }
        }
    }



    @Override
    public void onAccessRequestComplete(TransportAdapter transport, boolean success, String message, String transportServiceKey) {
        broadcastAccessRequestComplete(transport.getTransportType(), success, message, transportServiceKey);
    }

    @Override
    public void onDeviceAccessRequestComplete(TransportAdapter transport, Device device, boolean success, String message) {
        broadcastDeviceAccessComplete(device, success, message);
    }

    @Override
    public void onDeviceRevokeRequestComplete(TransportAdapter transport, Device device, boolean success, String message) {
        // The device is dropped from the list whether or not revocation succeeded, before the
        // result is broadcast.
        devices.remove(device);
        devicesByAddress.remove(device.getIdentifier());
        broadcastDeviceRevokeComplete(device, success, message);
    }

    @Override
    public void onRemoteSettingsChange(TransportAdapter transport, Device device){
        broadcastRemoteSettingsChange(device);
    }


    @Override
    public void onScanComplete(TransportAdapter adapter, ScanResult result, List<Device> devices) {
        // A null device list counts as zero. An error message is only built when the result is not
        // SUCCESS.
        int resultCount = (devices == null) ? 0 : devices.size();
        int resultCode = (result == ScanResult.SUCCESS) ? ThermaLib.SUCCESS : ThermaLib.FAILURE;

        String message = (resultCode == ThermaLib.SUCCESS) ? null : String.format("Scan failed: %s", result.getDesc());
        broadcastScanComplete(adapter.getTransportType(), result, resultCount, message);
    }



    private void broadcastDeviceAdded(Device device) {
        Intent intent = new Intent("uk.co.galnorio.thermalib.dnew");

        intent.putExtra("uk.co.galnorio.thermalib.daddr", device.getIdentifier());
        intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", device.getTransportType());
        sendLocalBroadcast(intent);
    }


    private void broadcastDeviceDeleted(Device device) {
        Intent intent = new Intent("uk.co.galnorio.thermalib.ddel");

        intent.putExtra("uk.co.galnorio.thermalib.daddr", device.getIdentifier());
        intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", device.getTransportType());
        sendLocalBroadcast(intent);
    }


    private void broadcastScanComplete(int transportType, ScanResult scanResultCode, int resultCount, String errorMessage) {
        Intent intent = new Intent("uk.co.galnorio.thermalib.dscncmplt");

        intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", transportType);
        intent.putExtra("uk.co.galnorio.thermalib.dcount", resultCount);
        intent.putExtra("uk.co.galnorio.thermalib.dscnerrnum", scanResultCode);
        intent.putExtra("uk.co.galnorio.thermalib.dmsg", errorMessage);

        sendLocalBroadcast(intent);
    }


    private void broadcastAccessRequestComplete(int transportType, boolean success, String message, String appKey) {

        Intent intent = new Intent("uk.co.galnorio.thermalib.svrqcmpl");
        intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", transportType);
        intent.putExtra("uk.co.galnorio.thermalib.rqok", success);
        // A null message is sent as "" so receivers always get a string.
        intent.putExtra("uk.co.galnorio.thermalib.rqfailmsg", (message!=null) ? message : "");
        intent.putExtra("uk.co.galnorio.thermalib.apky", appKey);

        sendLocalBroadcast(intent);
    }

    private void broadcastDeviceAccessComplete(Device device, boolean success, String message) {
        Intent intent = new Intent("uk.co.galnorio.thermalib.dvrqaccmpl");
        intent.putExtra("uk.co.galnorio.thermalib.daddr", device.getIdentifier());
        intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", device.getTransportType());
        intent.putExtra("uk.co.galnorio.thermalib.rqok", success);
        intent.putExtra("uk.co.galnorio.thermalib.rqfailmsg", (message!=null)?message:"");

        sendLocalBroadcast(intent);
    }

    private void broadcastDeviceRevokeComplete(Device device, boolean success, String message) {
        Intent intent = new Intent("uk.co.galnorio.thermalib.dvrvaccmpl");
        intent.putExtra("uk.co.galnorio.thermalib.daddr", device.getIdentifier());
        intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", device.getTransportType());
        intent.putExtra("uk.co.galnorio.thermalib.rqok", success);
        intent.putExtra("uk.co.galnorio.thermalib.rqfailmsg", (message!=null)?message:"");

        sendLocalBroadcast(intent);
    }

    private void broadcastRemoteSettingsChange(Device device){
        Intent intent = new Intent("uk.co.galnorio.thermalib.remotesc");
        intent.putExtra("uk.co.galnorio.thermalib.daddr", device.getIdentifier());
        intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", device.getTransportType());

        sendLocalBroadcast(intent);
    }

    private boolean sendLocalBroadcast(Intent intent) {
        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
        return manager.sendBroadcast(intent);
    }

    protected Context getContext() {
        return context;
    }


    private void addDevice(Device d) {
        // Duplicates are detected with contains (equals). The address map is keyed by identifier,
        // so a later device with the same identifier would replace the map entry.
        if(!devices.contains(d)) {
            devices.add(d);
            devicesByAddress.put(d.getIdentifier(), d);
            broadcastDeviceAdded(d);
        }
    }
}
