/*
 * Manages one Bluetooth LE thermometer connection over Android's GATT client and exposes its
 * properties and sensors by handing each call to two binders: a base binder for device information
 * and battery, and a protocol binder for sensor readings, alarms and settings. requestConnection
 * opens a client and a GattCommandQueue. When the link comes up, resetForConnection installs the
 * base binder and discoverServices runs. onServicesDiscovered lets the base binder pick its
 * characteristics and queues reads of all of them. Each read result goes to the base binder's
 * upgrade check, whose answer selects a protocol binder; that binder's characteristics are then
 * read, and a queued sync command finishes initialisation once those reads are done. The five
 * characteristic sets, the binders and the notification flag are shared by the device and its
 * inner callback, and are reset whenever the client is closed or a connection comes up.
 */
package uk.co.galnorio.thermalib;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import uk.co.galnorio.thermalib.ble.BluetoothLeUtils;
import uk.co.galnorio.thermalib.ble.ScanRecord;
import uk.co.galnorio.thermalib.util.CommandQueue;

/**
 * A BleDevice represents a physical device that communicates using the "Low Energy" Bluetooth protocol. BleDevices provide access to connection
 * state, device properties like manufacturer, model number, serial number, etc and Sensor Objects that provide access to readings from an
 * individual temperature sensor as well as sensor properties like Trim and measurement Alarms.
 *
 **/
@SuppressLint("DefaultLocale")
class BleDevice extends AbstractDevice {
    private static final String TAG = "BLEDevice";
    /**
     * Looked up lazily by isBluetoothEnabled and shared by every instance; once an adapter is
     * found it is kept, and only its enabled state is read again on later checks.
     */
    private static BluetoothAdapter sBluetoothAdapter;

    // Client configuration Descriptor (0x2902) UUID.
    static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    //
    // Instance variables
    //

    private final BluetoothDevice bluetoothDevice;
    /**
     * One callback object per device, created once and passed to every connectGatt call, so the
     * events of each new connection arrive at the same GattCallback and update this device's
     * fields.
     */
    private final BluetoothGattCallback gattCallback;

    /**
     * Last raw profile state reported to onConnectionStateChange. requestConnection reads it to
     * decide whether a new attempt is needed; it starts as disconnected, and a null client always
     * allows a new attempt anyway.
     */
    private int gattState = BluetoothProfile.STATE_DISCONNECTED;

    /**
     * Set when a shutdown notification arrives. The next disconnection that is not retried is
     * reported with the SHUTDOWN reason instead of UNKNOWN, and the flag is then cleared.
     */
    private boolean shutdownRequested;
    /**
     * Gates device-updated broadcasts and forwarded device notifications. It is turned off on each
     * new connection and turned on only by finishInitialisation for a compatible device.
     */
    private boolean notificationsEnabled = false;
    /**
     * Reconnect attempts left for the current request. requestConnection sets it to 2 and
     * resolveDisconnectedState uses one per retry, so one request makes at most three attempts.
     */
    private int connectionRetries = 0;
    /**
     * Time in milliseconds of the latest requestConnection; retries are made only while less than
     * 5000 ms have passed since it.
     */
    private long connectStartTime = 0;

    /**
     * Current GATT client, or null before the first connection and after closeGatt. connectGatt
     * replaces it on each attempt.
     */
    private BluetoothGatt gatt;

    // Protocol delegates are configured as base characteristics become available
    private NullProtocolBinder idleBinder = new NullProtocolBinder();
    /**
     * Both binders start as the same no-op binder, so every getter has something to call before a
     * protocol is chosen. selectProtocol(0) replaces only baseBinder; protocols 1 to 4 replace
     * only protocolBinder.
     */
    private BLEProtocolDelegate.BaseBinder baseBinder = idleBinder;
    private BLEProtocolDelegate.ProtocolBinder protocolBinder = idleBinder;

    /**
     * Specs and display names added by registerCharacteristics. Nothing in this class clears them,
     * so they last across connections; findSpec and the describe methods use them to look up
     * names.
     */
    private Set<CharacteristicProperties> characteristicSpecs = new HashSet<>();
    private HashMap<UUID,String> characteristicNames = new HashMap<>();

    /**
     * Filled by findCharacteristic: each characteristic found goes into the discovered set and,
     * following its spec's flags, into none or more of the read, write, notify and indicate sets.
     */
    private Set<BluetoothGattCharacteristic> discoveredCharacteristics = new HashSet<>();
    private Set<BluetoothGattCharacteristic> readCharacteristics = new HashSet<>();
    private Set<BluetoothGattCharacteristic> writeCharacteristics = new HashSet<>();
    private Set<BluetoothGattCharacteristic> notifyCharacteristics = new HashSet<>();
    private Set<BluetoothGattCharacteristic> indicateCharacteristics = new HashSet<>();

    /**
     * Advertisement data from discovery. closeGatt sets it to null, and connectGatt calls
     * closeGatt, so description() shows the scan record only until the first connection attempt.
     */
    private ScanRecord scanRecord;
    /**
     * Cached result of getDeviceType; null until the type is first worked out on a ready device.
     */
    private DeviceType deviceType = null;

    /**
     * Number of the selected protocol, -1 until selectProtocol first runs. Each new connection
     * sets it to 0 through resetForConnection.
     */
    private int protocolType = -1;

    /**
     * Holds the same set objects as the five fields so clearCharacteristicSets can empty them in
     * one loop. If one of those fields were given a new set, this array would still hold the old
     * one, and the new set would not be cleared.
     */
    private Collection<?>[] characteristicSets = new Collection<?>[] {
            discoveredCharacteristics, readCharacteristics, writeCharacteristics, notifyCharacteristics, indicateCharacteristics
    };

    private boolean refreshing;
    /**
     * Created by connectGatt for each new client. The GATT callbacks call submitNext after each
     * read or write result so that the next queued command can start.
     */
    private GattCommandQueue commandQueue;

    /**
     * The starting state depends on the adapter at construction time: DISCONNECTED if Bluetooth is
     * on, UNAVAILABLE if it is off or no adapter is found. The identifier passed up is the
     * device's Bluetooth address.
     */
    BleDevice(Context context, BluetoothDevice interopDevice, ScanRecord record) {
        super(context, interopDevice.getAddress(), ThermaLib.Transport.BLUETOOTH_LE, isBluetoothEnabled(context) ?
                Device.ConnectionState.DISCONNECTED : Device.ConnectionState.UNAVAILABLE
        );

        bluetoothDevice = interopDevice;
        scanRecord = record;
        gattCallback = new GattCallback();
    }

    /**
     * Queues a read of the given characteristic on the GATT command queue.
     *
     * @param characteristic The characteristic whose data we want to collect
     */
    private void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Uses commandQueue without a null check, so callers must run after connectGatt has
        // created a queue.
        commandQueue.readCharacteristic(characteristic);
    }

    /**
     * Starts a fresh attempt only when there is no client, or the client is neither connected nor
     * connecting. A request made during a live or pending connection only logs timing.
     */
    @Override public void requestConnection() throws IllegalStateException, ThermaLibException {
        if (bluetoothDevice == null) {
            throw new IllegalStateException("BLEDevice: bad call to requestConnection");
        }

        ThermaLibUtils.logTiming(this, "Connection requested");
        boolean reconnect = true;

        // No new connection is started while the existing GATT is connected or connecting.
        if (gatt != null) {
            // Disconnected and disconnecting states fall through with reconnect still true, so a
            // client that is going down is replaced by a new one.
            switch (gattState) {
                case BluetoothProfile.STATE_CONNECTED:
                case BluetoothProfile.STATE_CONNECTING:
                    reconnect = false;
                    break;
            }
        }

        if (reconnect) {
            // Every new request resets the retry budget and the 5-second window that
            // resolveDisconnectedState checks.
            connectionRetries = 2;
            connectStartTime = System.currentTimeMillis();
            connectGatt();
        }
    }

    private void connectGatt() {
        // Closing first releases any earlier client and empties the characteristic sets, so the
        // new connection starts with no characteristics left from the old one.
        closeGatt();

        if (isBluetoothOn()) {
            ThermaLibUtils.logTiming(this, "New Gatt");
            // Passing false asks for a direct connection instead of waiting for the device to
            // appear. All events for this client go to the shared gattCallback.
            gatt = bluetoothDevice.connectGatt(
                    getContext(),
                    false,  // connect directly
                    gattCallback
            );

            // A new command queue is created for each GATT connection.
            commandQueue = new GattCommandQueue(gatt, this);

            // With Bluetooth off the branch below leaves gatt null and reports UNAVAILABLE without
            // opening a client.
            setConnectionState(Device.ConnectionState.CONNECTING, System.currentTimeMillis());
        } else {
            Log.d(TAG, "Bluetooth not enabled so NOT connecting " + getDeviceName());
            setConnectionState(Device.ConnectionState.UNAVAILABLE, System.currentTimeMillis());
        }
    }

    /**
     * Can be called again when there is no client; it still empties the sets and drops the scan
     * record.
     */
    private void closeGatt() {
        clearCharacteristicSets();

        if (gatt != null) {
            gatt.close();
        }

        gatt = null;
        scanRecord = null;
    }

    /**
     * Closes the client directly rather than waiting for a disconnect event, then reports
     * DISCONNECTED whether or not a client existed.
     */
    @Override public void requestDisconnection() throws IllegalStateException {
        if (gatt == null) {
            Log.d(TAG, "Ignoring disconnection request: not connected");
        } else {
            if (gatt != null) {
                ThermaLibUtils.logTiming(this, "Disconnection requested");
                closeGatt();
            }
        }

        setConnectionState(Device.ConnectionState.DISCONNECTED, System.currentTimeMillis());
    }

    /**
     * Protocol 0 installs the device-information base binder; 1 installs the basic delegate; 2 and
     * 3 share the extended delegate; 4 installs the sensor delegate. Any other number keeps both
     * binders and sets protocolType back to its current value: with protocolType 2,
     * selectProtocol(9) leaves it at 2.
     */
    void selectProtocol(int protocol) {
        switch (protocol) {
            case 0:
                baseBinder = new DeviceInformationDelegate(this);
                break;

            case 1:
                protocolBinder = new BasicProtocolDelegate(this);
                break;

            case 2:
            case 3:
                protocolBinder = new ExtendedProtocolDelegate(this);
                break;

            case 4:
                protocolBinder = new SensorProtocolDelegate(this);
                break;

            default:
                // Unknown protocol: keep the current one
                protocol = protocolType;
        }

        // Each call with 0 to 4 builds a new delegate, so any values the previous delegate held
        // are dropped with it.
        protocolType = protocol;
    }

    /**
     * Returns the live set rather than a copy; it is emptied whenever the client is closed or a
     * new connection comes up.
     */
    Set<BluetoothGattCharacteristic> getNotifyCharacteristics() {
        return notifyCharacteristics;
    }

    Set<BluetoothGattCharacteristic> getIndicateCharacteristics() {
        return indicateCharacteristics;
    }

    /**
     * Registers characteristic specifications and display names for UUIDs.
     */
    void registerCharacteristics(List<CharacteristicProperties> characteristics, Map<UUID,String> descriptors) {
        // Adds to earlier registrations rather than replacing them. A display name for a UUID that
        // is already registered is overwritten by the later one.
        for (CharacteristicProperties characteristic : characteristics) {
            characteristicSpecs.add(characteristic);
        }
        for (Map.Entry<UUID,String> item : descriptors.entrySet()) {
            characteristicNames.put(item.getKey(), item.getValue());
        }
    }

    /**
     * UUIDs with no registered name come back as "unknown"; service, descriptor and advertised
     * UUIDs all go through this lookup.
     */
    private String lookupCharacteristicName(UUID uuid) {
        String name = characteristicNames.get(uuid);
        return name == null ? "unknown" : name;
    }

    /**
     * Finds the characteristic matching the given specification and records it in the sets matching its flags.
     */
    protected BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, CharacteristicProperties searchSpec) {
        // Matches only on the spec's service and characteristic UUIDs and takes the first match in
        // that service. With a null client, a missing service or no match it returns null and
        // records nothing.
        BluetoothGattCharacteristic result = null;

        if (gatt != null) {
            BluetoothGattService service = gatt.getService(searchSpec.getServiceUuid());
            if (service != null) {
                // Look for the characteristic
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    if (searchSpec.getCharacteristicUuid().equals(characteristic.getUuid())) {
                        result = characteristic;
                        break;
                    }
                }
            }
        }

        // Save the characteristic only if it was found.
        if (result != null) {
            discoveredCharacteristics.add(result);

            // Set membership follows the flags in the spec, not the characteristic's own property
            // bits. A spec with READ and NOTIFY puts the result in the discovered, read and notify
            // sets.
            int modes = searchSpec.getFlags();
            if ((CharacteristicProperties.READ & modes) != 0) {
                readCharacteristics.add(result);
            }
            if ((CharacteristicProperties.WRITE & modes) != 0) {
                writeCharacteristics.add(result);
            }
            if ((CharacteristicProperties.NOTIFY & modes) != 0) {
                notifyCharacteristics.add(result);
            }
            if ((CharacteristicProperties.INDICATE & modes) != 0) {
                indicateCharacteristics.add(result);
            }
        }

        return result;
    }

    private void clearCharacteristicSets() {
        for (Collection<?> characteristics : characteristicSets) {
            characteristics.clear();
        }
    }

    /**
     * Turns on local delivery of changes for this characteristic on the current client. It is
     * called from onDescriptorWrite after a CCCD write has succeeded on the device.
     */
    private void enableNotifications(BluetoothGattCharacteristic characteristic) {
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            // Essentially a programming error, so no clear way to recover.
        }
    }

    /**
     * Decides what a disconnect event means. For example, if the request was made at t=0 and the
     * link drops at t=1200 while still CONNECTING with 2 retries left, one retry is used, a new
     * client is opened and CONNECTING is returned. A drop at t=6000, or with no retries left,
     * falls through to the checks below, which test a pending shutdown first, then whether
     * Bluetooth is on, and report the result to the client.
     */
    private Device.ConnectionState resolveDisconnectedState() {
        Device.ConnectionState nextState = null;

        // Only a drop during the connecting phase is retried. A device that was already connected
        // is never reconnected automatically here.
        if (getConnectionState() == Device.ConnectionState.CONNECTING && (connectionRetries > 0) && (System.currentTimeMillis() - connectStartTime < 5000)) {
            --connectionRetries;
            connectGatt();
            nextState = Device.ConnectionState.CONNECTING;
            Log.i(TAG, String.format("Retrying connection to device: %s", getDeviceName()));
        } else {
            if (shutdownRequested) {
                nextState = Device.ConnectionState.DISCONNECTED;
                broadcastUnexpectedDisconnection("Device Shutdown", ThermaLib.ClientCallbacks.DeviceDisconnectionReason.SHUTDOWN);
                shutdownRequested = false;
                Log.i(TAG, String.format("Device Shutdown: %s", getDeviceName()));
            } else {
                if (isBluetoothOn()) {
                    nextState = Device.ConnectionState.DISCONNECTED;
                    broadcastUnexpectedDisconnection("Communication issue", ThermaLib.ClientCallbacks.DeviceDisconnectionReason.UNKNOWN);
                    Log.i(TAG, String.format("Communication issue: %s", getDeviceName()));
                } else {
                    nextState = Device.ConnectionState.UNAVAILABLE;
                    broadcastUnexpectedDisconnection("Bluetooth disabled.", ThermaLib.ClientCallbacks.DeviceDisconnectionReason.NO_BLUETOOTH);
                    Log.i(TAG, String.format("Bluetooth disabled: %s", getDeviceName()));
                }
            }

            // Runs only when no retry is made; on the retry path connectGatt has already closed
            // the old client.
            closeGatt();
        }

        return nextState;
    }

    /**
     * Called when the upgrade check reports -2. Closing the client empties the sets, and
     * UNSUPPORTED replaces whatever state was set before.
     */
    private void onUnsupportedDevice() {
        closeGatt();
        setConnectionState(Device.ConnectionState.UNSUPPORTED, System.currentTimeMillis());
    }

    /**
     * Sets protocolType back to 0, so on each new connection any protocol other than 0 returned by
     * the upgrade check counts as a change, and its characteristics are configured and read again.
     */
    private void resetForConnection() {
        clearCharacteristicSets();
        selectProtocol(0);
    }

    /**
     * Before the first successful connectGatt there is no queue, so state changes then have
     * nothing to reset.
     */
    private void resetCommandQueue() {
        if (commandQueue != null) {
            commandQueue.reset();
        }
    }

    /**
     * True when the descriptor's first byte agrees with both registrations: the notification bit
     * is set exactly when the characteristic is in the notify set, and the indication bit is set
     * exactly when it is in the indicate set. A characteristic only in the notify set, with first
     * byte 0x01, passes both checks.
     */
    boolean hasExpectedCccdState(BluetoothGattDescriptor descriptor) {
        return checkCccdBit(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0], notifyCharacteristics)
                && checkCccdBit(descriptor, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE[0], indicateCharacteristics);
    }

    /**
     * Only the first byte of the value is examined, and a null value counts as all bits clear.
     */
    private boolean checkCccdBit(BluetoothGattDescriptor descriptor, int bit, Set<BluetoothGattCharacteristic> characteristics) {
        boolean ok = true;

        byte[] value = descriptor == null ? null : descriptor.getValue();
        int valueBit = value == null ? 0 :  value[0] & bit;
        // The check fails when the bit state and set membership disagree in either direction: the
        // bit is set for a characteristic not in the set, or clear for one that is.
        if (((valueBit == bit) != characteristics.contains(descriptor.getCharacteristic()))) {
            ok = false;
        }

        return ok;
    }

    /**
     * Builds a log line naming the service from the registered names and the characteristic from
     * its spec. The value is shown both as a byte array and as text decoded with the platform
     * default charset, or as "-" when there is no value yet.
     */
    String describeCharacteristic(BluetoothGattCharacteristic characteristic) {
        UUID characteristicUuid = characteristic.getUuid();
        UUID serviceUuid = characteristic.getService().getUuid();
        String serviceName = lookupCharacteristicName(serviceUuid);
        String hexValue = "-", stringValue = "-";

        byte[] byteValue = characteristic.getValue();
        if (byteValue != null) {
            hexValue = Arrays.toString(byteValue);
            stringValue = new String(byteValue);
        }

        String characteristicName = "unknown";
        CharacteristicProperties props = findSpec(characteristic);
        if (props != null) {
            characteristicName = props.getName();
        }

        return String.format("%s:%s (%s:%s) value %s/%s",
                serviceUuid.toString(), characteristicUuid.toString(), serviceName, characteristicName,
                hexValue, stringValue
        );
    }

    /**
     * The instance id in the output tells apart characteristics that share a UUID within one
     * service.
     */
    String describeDescriptor(BluetoothGattDescriptor descriptor) {
        UUID descriptorUuid = descriptor.getUuid();

        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        UUID characteristicUuid = characteristic.getUuid();
        UUID serviceUuid = characteristic.getService().getUuid();

        String descriptorName = lookupCharacteristicName(descriptorUuid);
        String serviceName = lookupCharacteristicName(serviceUuid);

        String characteristicName = "unknown";
        CharacteristicProperties props = findSpec(characteristic);
        if (props != null) {
            characteristicName = props.getName();
        }

        int characteristicInstance = characteristic.getInstanceId();

        return String.format("%s:%s:%s (%s:%s[%d]:%s)",
                serviceUuid.toString(), characteristicUuid.toString(), descriptorUuid.toString(),
                serviceName, characteristicName, characteristicInstance,
                descriptorName
        );
    }

    /**
     * Scans every registered spec in turn. Because the specs are kept in a HashSet, which of two
     * specs with the same UUID pair is returned is not fixed.
     */
    private CharacteristicProperties findSpec(BluetoothGattCharacteristic characteristic) {
        CharacteristicProperties result = null;

        for (CharacteristicProperties characteristicSpec : characteristicSpecs) {
            if ((characteristicSpec.getServiceUuid().equals(characteristic.getService().getUuid()))
                    && (characteristicSpec.getCharacteristicUuid().equals(characteristic.getUuid())))
            {
                result = characteristicSpec;
                break;
            }
        }

        return result;
    }

    /**
     * Compares UUIDs by their string form, so each required service must match a discovered one
     * exactly. An empty required list returns true; one missing service returns false at once.
     */
    boolean hasAllServices(List<BluetoothGattService> servicesToCheck, UUID[] servicesRequired) {
        // For all services required by the protocol
        for (UUID serviceRequired : servicesRequired) {
            // Check for that service in discovered services
            boolean serviceFound = false;
            for (BluetoothGattService discoveredService : servicesToCheck) {
                if (discoveredService.getUuid().toString().equals(serviceRequired.toString())) {
                    serviceFound = true;
                    break;
                }
            }

            // If there is no discovered service corresponding to the required service then
            // the device is incompatible
            if (!serviceFound) {
                return false;
            }
        }

        return true;
    }

    Set<BluetoothGattCharacteristic> getReadCharacteristics() {
        return readCharacteristics;
    }

    /**
     * A null characteristic prints a stack trace and returns false instead of throwing. A 3-byte
     * value with min 4 returns false, and a value that has never been read also returns false.
     */
    protected boolean hasMinLength(BluetoothGattCharacteristic value, int min) {
        boolean ok = false;

        if (value != null) {
            byte[] bytes = value.getValue();
            if ((bytes != null) && (bytes.length >= min)) {
                ok = true;
            }
        } else {
            new IllegalArgumentException("checkMinLength called for null characteristic").printStackTrace();
        }

        return ok;
    }

    int getProtocolType() {
        return protocolType;
    }

    /**
     * These three calls go to the current protocol binder, which is the no-op binder until a
     * protocol from 1 to 4 is selected.
     */
    boolean isDeviceNotification(BluetoothGattCharacteristic characteristic) {
        return protocolBinder.isDeviceNotificationCharacteristic(characteristic);
    }

    int getDeviceNotificationType(BluetoothGattCharacteristic characteristic) {
        return protocolBinder.getDeviceNotificationType(characteristic);
    }

    byte[] getDeviceNotificationData(BluetoothGattCharacteristic characteristic) {
        return protocolBinder.getDeviceNotificationData(characteristic);
    }

    /**
     * Lets the current base binder choose its characteristics from the client's services, so it
     * needs service discovery to have finished, as it has when onServicesDiscovered calls it.
     */
    void configureBaseCharacteristics(BluetoothGatt gatt) {
        baseBinder.setCharacteristics(gatt);
    }

    /**
     * Queues one read per characteristic in the read set. The results arrive later in
     * onCharacteristicRead, and each result calls submitNext.
     */
    void readAllCharacteristics() {
        for (BluetoothGattCharacteristic characteristic : getReadCharacteristics()) {
            readCharacteristic(characteristic);
        }
    }

    /**
     * Characteristics that are not in the read set are skipped without notice, so only those whose
     * spec has the READ flag are read.
     */
    void readCharacteristics(Collection<BluetoothGattCharacteristic> characteristics) {
        Set<BluetoothGattCharacteristic> readableSet = getReadCharacteristics();

        for (BluetoothGattCharacteristic characteristic : characteristics) {
            if (readableSet.contains(characteristic)) {
                readCharacteristic(characteristic);
            }
        }
    }

    @Override public final String getDeviceName() {
        return bluetoothDevice.getName();
    }

    /**
     * These device-information getters return whatever the base binder holds, which comes from the
     * no-op binder until selectProtocol(0) runs.
     */
    @Override public int getBatteryLevel() {
        return baseBinder.getBatteryLevel();
    }

    @Override public String getManufacturerName() {
        return baseBinder.getManufacturerName();
    }

    @Override public String getSerialNumber() {
        return baseBinder.getSerialNumber();
    }

    @Override public String getModelNumber() {
        return baseBinder.getModelNumber();
    }

    @Override public String getProtocolVersion() {
        return baseBinder.getHardwareRevision();
    }

    @Override public String getHardwareRevision() {
        return baseBinder.getHardwareRevision();
    }

    @Override public String getFirmwareRevision() {
        return baseBinder.getFirmwareRevision();
    }

    @Override public String getSoftwareRevision() {
        return baseBinder.getSoftwareRevision();
    }

    /**
     * Thresholds are checked from the top: 51 and above is FULL, 21 to 50 is HALF, 1 to 20 is LOW,
     * and 0 or below is CRITICAL. The starting FULL value is always replaced.
     */
    @Override public Device.BatteryWarningLevel getBatteryWarningLevel() {
        Device.BatteryWarningLevel state = Device.BatteryWarningLevel.FULL;

        int batteryLevel = getBatteryLevel();
        if (batteryLevel > 50) {
            state = Device.BatteryWarningLevel.FULL;
        } else if (batteryLevel > 20) {
            state = Device.BatteryWarningLevel.HALF;
        } else if (batteryLevel > 0) {
            state = Device.BatteryWarningLevel.LOW;
        } else {
            state = Device.BatteryWarningLevel.CRITICAL;
        }

        return state;
    }

    /**
     * The generic type is ignored: one temperature display unit from the protocol binder serves
     * every sensor type.
     */
    @Override public Device.Unit getDisplayedUnitForGenericSensorType(Sensor.GenericType genericType) {
        return protocolBinder.getTemperatureDisplayUnit();
    }

    @Override public void setDisplayedUnitForGenericSensorType(Sensor.GenericType genericType, Device.Unit displayUnit) {
        protocolBinder.setTemperatureDisplayUnit(displayUnit);
    }

    /**
     * Interval, auto-off and sensor-count settings are stored and sent by the current protocol
     * binder, and change when a different protocol is selected.
     */
    @Override public int getMeasurementInterval() {
        return protocolBinder.getMeasurementInterval();
    }

    @Override public void setMeasurementInterval(int measurementIntervalSeconds) {
        protocolBinder.setMeasurementInterval(measurementIntervalSeconds);
    }

    @Override public int getAutoOffInterval() {
        return protocolBinder.getAutoOffInterval();
    }

    @Override public void setAutoOffInterval(int autoOffSeconds) {
        protocolBinder.setAutoOffInterval(autoOffSeconds);
    }

    @Override public boolean isSensorEnabled(int sensorIndex) {
        return protocolBinder.isSensorEnabled(sensorIndex);
    }

    @Override public int getMaxSensorCount() {
        return protocolBinder.getMaxSensorCount();
    }

    @Override public void refresh() {
        // A device never connected has no command queue: there is nothing to read, and completion
        // is reported at once.
        if (commandQueue == null) {
            broadcastRefreshComplete(!refreshing);
            return;
        }

        // Read all characteristics to update model with current values
        readAllCharacteristics();

        // Report completion once the queue reaches this command.
        commandQueue.submit(new CommandQueue.SyncCommand() {
            @Override public boolean execute() {
                broadcastRefreshComplete(!refreshing);
                return true;
            }

            @Override
            public void reportStatus(CommandQueue.Status status) {

            }
        });
    }

    /**
     * The result arrives later in onReadRemoteRssi. With no client, no read is made and nothing is
     * broadcast.
     */
    @Override public void updateRssi() {
        if (gatt != null) {
            gatt.readRemoteRssi();
        }
    }

    @Override public void sendCommand(int command, byte[] data) {
        protocolBinder.sendCommand(command, data);
    }

    /**
     * Works out the device type from the device name once the device is ready, and caches it.
     */
    @Override public DeviceType getDeviceType() {
        DeviceType deviceType = DeviceType.UNKNOWN;

        if(this.deviceType == null && isReady()){
            // String.valueOf turns a null name into the text "null" instead of throwing, and the
            // upper-case copy makes the substring checks ignore case. The first match in the order
            // listed decides the type.
            String name = String.valueOf(getDeviceName()).toUpperCase();

            if(name.contains("THERMAPEN")){
                deviceType = DeviceType.PEN_BLUE;
            } else if(name.contains("BLUETHERM")){
                deviceType = DeviceType.BT_ONE;
            } else if(name.contains("THERMAQ")){
                deviceType = DeviceType.Q_BLUE;
            } else if(name.contains("RAYTEMP")){
                deviceType = DeviceType.RT_BLUE;
            }

            // The first value worked out, UNKNOWN included, is kept for the life of this object.
            // Until the device is ready, UNKNOWN is returned without being cached.
            this.deviceType = deviceType;
        }

        return this.deviceType == null ? DeviceType.UNKNOWN : this.deviceType;
    }

    @Override protected Sensor createSensor(int index) {
        return new BleSensor(index);
    }

    /**
     * Service discovery has completed: read all readable characteristics on the device.
     */
    void startInitialRead() {
        // Called once discovery has finished. The upgrade check in onCharacteristicRead sees each
        // of these read results.
        ThermaLibUtils.logTiming(this, "Start initial characteristic read");
        readAllCharacteristics();
    }

    /**
     * Completes initialisation and notifies the client that the device is ready, or reports that it is not compatible.
     */
    private void finishInitialisation() {
        ThermaLibUtils.logTiming(this, "Start final initialisation");

        // The order matters: client notifications are switched on before broadcastDeviceUpdated,
        // which the override suppresses while they are off. An incompatible device stays not
        // ready, keeps notifications off, and only gets the not-compatible message.
        if (isCompatible()) {
            setClientNotifications(true);

            onInitialisationComplete();
            setReady(true);
            ThermaLibUtils.logTiming(this, "Ready");
            broadcastDeviceUpdated(System.currentTimeMillis());
        } else {
            broadcastStringExtra(getContext().getString(R.string.device_not_compatible), System.currentTimeMillis());
        }
    }

    /**
     * Creates the device's sensors, now that the protocol knows how many there are.
     */
    private void onInitialisationComplete() {
        syncSensors();
    }

    /**
     * Both the base binder and the protocol binder must find all their required services among
     * those discovered. With no client the device counts as incompatible.
     */
    private boolean isCompatible() {
        // Check that all services required by both binders were discovered
        boolean compatible = false;
        if (gatt != null) {
            List<BluetoothGattService> services = gatt.getServices();
            if (hasAllServices(services, baseBinder.getRequiredServices())
                    && hasAllServices(services, protocolBinder.getRequiredServices())) {
                compatible = true;
            }
        }

        return compatible;
    }

    private void logServiceDescriptors(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                }
            }
        }
    }

    @Override public String toString() {
        return "BLEDevice{"
                + "mName='" + getDeviceName() + '\''
                + ", mAddress='" + getIdentifier() + '\''
                + ", mConnectionState=" + ThermaLibUtils.toStringOrNull(getConnectionState())
                + ", mBatteryLevel=" + getBatteryLevel()
                + ", mRSSI=" + getRssi()
                + ", mSensorList=" + getSensors().toString()
                + ", mBluetoothDevice=" + ThermaLibUtils.toStringOrNull(bluetoothDevice)
                + ", mGattCallback=" + ThermaLibUtils.toStringOrNull(gattCallback)
                + ", mGatt=" + ThermaLibUtils.toStringOrNull(gatt)
                + '}';
    }

    /**
     * Shows the scan record only while one is held, which is until the first connection attempt.
     */
    @Override public String description() {
        StringBuilder sb = new StringBuilder();
        sb.append("Bluetooth LE Device{");
        appendDescription(sb);

        if (scanRecord != null) {
            appendScanRecord(scanRecord, sb);
        } else {
            sb.append("\nSCAN RECORD IS ABSENT");
        }

        sb.append("\n" + "}");

        return sb.toString();
    }

    /**
     * Advertised service UUIDs are shown by registered name, so any that were never registered
     * appear as "unknown".
     */
    private void appendScanRecord(ScanRecord record, StringBuilder sb) {
        sb.append("\nSCAN RECORD:").append("\n\tNAME:               ").append(record.getDeviceName()).append("\n\tADVERTISE FLAGS:    ")
                .append(record.getAdvertiseFlags());

        sb.append("\n\tSERVICE UIDS:");
        if (record.getServiceUuids() == null) {
            sb.append("\n\t\t(No service UUIDs advertised)");
        } else {
            //noinspection ConstantConditions
            for (ParcelUuid serviceUuid : record.getServiceUuids()) {
                sb.append("\n\t\t").append(lookupCharacteristicName(serviceUuid.getUuid()));
            }
        }

        sb.append("\n\tMANUFACTURER DATA:  ").append(BluetoothLeUtils.toString(record.getManufacturerSpecificData())).append("\n\tSERVICE DATA:       ")
                .append(BluetoothLeUtils.toString(record.getServiceData())).append("\n\tTX POWER LEVEL:     ").append(record.getTxPowerLevel());
    }

    /**
     * Lets the newly selected protocol binder choose its characteristics from the services of the
     * current client.
     */
    void configureProtocolCharacteristics(BluetoothGatt gatt) {
        protocolBinder.setCharacteristics(gatt);
    }

    @Override public float getEmissivity() {
        return protocolBinder.getEmissivity();
    }

    /**
     * Checks the feature bitmask before touching the binder, so a device without the emissivity
     * feature throws and nothing is sent to it.
     */
    @Override public void setEmissivity(float emissivity) throws ThermaLibException {
        if ((getFeatures() & Device.Feature.EMISSIVITY) == 0) {
            throw new ThermaLibException(String.format("cannot set emissivity on device %s (type %s)", getSerialNumber(), getDeviceType().toString()));
        }

        protocolBinder.setEmissivity(emissivity);
    }

    /**
     * Returns null before the first successful connectGatt.
     */
    BLEAsyncIO getCommandQueue() {
        return commandQueue;
    }

    /**
     * The upgrade status is -1 while the upgrade is still pending, -2 for an unsupported device,
     * and any other value is taken as the protocol number to select.
     */
    int getUpgradeStatus(BluetoothGattCharacteristic characteristic) {
        return baseBinder.checkUpgrade(characteristic);
    }

    /**
     * Updates are dropped while client notifications are off, from each new connection until a
     * compatible device finishes initialising.
     */
    @Override protected void broadcastDeviceUpdated(long timestamp) {
        if (notificationsEnabled) {
            super.broadcastDeviceUpdated(timestamp);
        }
    }

    private void setClientNotifications(boolean enabled) {
        notificationsEnabled = enabled;
        ThermaLibUtils.logTiming(this, enabled ? "Client Notifications ON" : "Client Notifications OFF");
    }

    /**
     * isBluetoothEnabled
     *
     * Static BluetoothAdapter handling.
     */
    private static boolean isBluetoothEnabled(Context context) {
        // The adapter is looked up again on each call until one is found, so a missing system
        // service leads to a retry next time rather than a cached failure.
        if (sBluetoothAdapter == null) {
            BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            sBluetoothAdapter = btManager == null ? null : btManager.getAdapter();
        }

        // Returns false when there is no adapter or when it is switched off.
        return !(sBluetoothAdapter == null || !sBluetoothAdapter.isEnabled());
    }

    private boolean isBluetoothOn() {
        return isBluetoothEnabled(getContext());
    }

    //
    // Internal classes
    //

    /**
     * BleSensor - Class for BLE Sensor type and utility methods
     */
    private class BleSensor extends BaseSensor {
        /**
         * Zero until a changed characteristic that the protocol binder ties to this sensor's index
         * arrives; onCharacteristicChanged then stores the arrival time.
         */
        private long readingTimestamp = 0;

        private BleSensor(int index) {
            super(index);
        }

        /**
         * Each sensor accessor passes its index to whichever protocol binder is current when it is
         * called, so sensors keep working after the protocol changes.
         */
        @Override public void setTrimSetDate(Device.DateStamp dateTrimSet) {
            protocolBinder.setTrimSetDate(getIndex(), dateTrimSet);
        }

        /**
         * getReading - Return reported sensor value
         */
        @Override public float getReading() {
            // A disabled sensor returns NO_VALUE without asking the binder for a reading.
            return isEnabled() ? protocolBinder.getSensorReading(getIndex()) : Sensor.NO_VALUE;
        }

        /**
         * getHighAlarm - Return high temperature set point for alerts set on the device
         */
        @Override public float getHighAlarm() {
            return protocolBinder.getHighAlarm(getIndex());
        }

        /**
         * setHighAlarm - Set the high temperature alert set point.
         */
        @Override public void setHighAlarm(float celsius) {
            protocolBinder.setHighAlarm(getIndex(), celsius);
        }

        /**
         * getLowAlarm - Return low temperature set point for alerts set on the device
         */
        @Override public float getLowAlarm() {
            return protocolBinder.getLowAlarm(getIndex());
        }

        /**
         * setLowAlarm - Set the low temperature alert set point.
         */
        @Override public void setLowAlarm(float celsius) {
            protocolBinder.setLowAlarm(getIndex(), celsius);
        }

        /**
         * getTrimValue - Return the device trim value, a temperature adjustment applied to the sensor's values.
         */
        @Override public float getTrimValue() {
            return protocolBinder.getTrimValue(getIndex());
        }

        @Override public void getTrimSetDate(Device.DateStamp dateTrimSet) {
            protocolBinder.getTrimSetDate(getIndex(), dateTrimSet);
        }

        @Override public void setTrimValue(float celsius) {
            protocolBinder.setTrimValue(getIndex(), celsius);
        }

        @Override public boolean isEnabled() {
            return protocolBinder.isSensorEnabled(getIndex());
        }

        /**
         * setEnabled - Set enabled flag to true (or false)
         */
        @Override public void setEnabled(boolean enable) {
            protocolBinder.setSensorEnabled(getIndex(), enable);
        }

        @Override public String getName() {
            return protocolBinder.getSensorName(getIndex());
        }

        /**
         * Returns true whatever the binder does with the name.
         */
        @Override public boolean setName(String sensorName) {
            protocolBinder.setSensorName(getIndex(), sensorName);
            return true;
        }

        @Override public Device getDevice() {
            return BleDevice.this;
        }

        @Override public Sensor.Type getType() {
            return protocolBinder.getType(getIndex());
        }

        @Override public long getReadingTimestamp() {
            return readingTimestamp;
        }

        private void setReadingTimestamp(long time) {
            readingTimestamp = time;
        }
    }

    /**
     * Receives every event for the current GATT client and moves the device through its connection
     * and initialisation steps. Read, write and descriptor results each call submitNext so the
     * command queue can move on.
     */
    private class GattCallback extends BluetoothGattCallback {
        @Override public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Stored before anything else, so that a requestConnection made during this callback
            // sees the new state.
            gattState = newState;
            Device.ConnectionState nextState = Device.ConnectionState.UNKNOWN;
            AbstractDevice device = BleDevice.this;

            // A failure status is only logged; newState alone decides the next connection state.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, String.format("Connection to device '%s' (Address: %s) failed", device.getDeviceName(), device.getIdentifier()));
            }

            // The queue is reset on every state change, before the new state is handled.
            resetCommandQueue();

            Log.d("BLEDevice", "BLE STATE : " + newState);
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    ThermaLibUtils.logTiming(BleDevice.this, "BLE State -> connected - reset and start service discovery");

                    // Calls selectProtocol(0)
                    resetForConnection();

                    nextState = Device.ConnectionState.CONNECTED;
                    // Client notifications stay off through discovery and the initial reads, until
                    // finishInitialisation turns them on.
                    setClientNotifications(false);

                    // Ask for services, starting the GATT reads for the characteristics of the device
                    gatt.discoverServices();
                    break;

                case BluetoothProfile.STATE_DISCONNECTED:
                    ThermaLibUtils.logTiming(BleDevice.this, "BLE State -> disconnected");

                    // May return CONNECTING when a retry has been started, not just DISCONNECTED
                    // or UNAVAILABLE.
                    nextState = resolveDisconnectedState();
                    break;

                case BluetoothProfile.STATE_CONNECTING:
                    ThermaLibUtils.logTiming(BleDevice.this, "BLE State -> connecting");
                    nextState = Device.ConnectionState.CONNECTING;
                    break;

                case BluetoothProfile.STATE_DISCONNECTING:
                    ThermaLibUtils.logTiming(BleDevice.this, "BLE State -> disconnecting");
                    nextState = Device.ConnectionState.DISCONNECTING;
                    break;

                // An unrecognised state leaves nextState as UNKNOWN, which also clears ready.
                default:
                    ThermaLibUtils.logTiming(BleDevice.this, "BLE State -> unknown");
                    break;
            }

            // Any state other than CONNECTED clears ready. CONNECTED does not set it; only
            // finishInitialisation does.
            if (nextState != Device.ConnectionState.CONNECTED) {
                setReady(false);
            }

            setConnectionState(nextState, System.currentTimeMillis());
        }

        //
        // Operation Callbacks
        //

        /**
         * onReadRemoteRssi
         */
        @Override public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // A failed read is reported as RSSI_UNAVAIL and is still stored and broadcast.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                rssi = Device.RSSI_UNAVAIL;
            }
            setRssi(rssi);

            broadcastRssi(rssi, System.currentTimeMillis());
        }

        /**
         * onServicesDiscovered
         * <p>
         * Configures the base characteristics and starts reading them. onCharacteristicRead may be called many
         * times before the device is ready to use.
         */
        @Override public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The discovery status is not checked; whatever services the client lists are used.
            ThermaLibUtils.logTiming(BleDevice.this, "Service discovery complete");

            List<BluetoothGattService> services = gatt.getServices();

            logServiceDescriptors(services);
            // Device API characteristics which will give access to further
            // protocol characteristics.
            configureBaseCharacteristics(gatt);

            // CONNECTED is reported again here, after discovery, before the initial reads are
            // queued.
            setConnectionState(Device.ConnectionState.CONNECTED, System.currentTimeMillis());

            startInitialRead();
        }

        /**
         * onCharacteristicRead
         *
         * Handle external callback for readCharacteristic:
         */
        @Override public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // submitNext runs before the result is handled, so the next queued command is started
            // first. The upgrade check below runs whatever the read status.
            logCharacteristicResult("read", characteristic, status);
            commandQueue.submitNext();

            // Every read result is passed to the base binder, even reads for the protocol binder's
            // characteristics.
            int newProtocol = getUpgradeStatus(characteristic);
            switch (newProtocol) {
                case -1:
                    // Upgrade still pending: don't broadcast a device update.
                    break;

                case -2:
                    // Upgrade unsupported
                    onUnsupportedDevice();
                    break;

                default:
                    // Upgrade to the requested protocol and announce the update.
                    applyProtocolChange(gatt, newProtocol);
                    broadcastDeviceUpdated(System.currentTimeMillis());
            }
        }

        /**
         * When the protocol does not change this does nothing, so repeated read results with the
         * same value do not queue more reads or finish initialisation again.
         */
        private void applyProtocolChange(BluetoothGatt gatt, int newProtocol) {
            // If protocol needs to be set, set it and chain read the relevant extended characteristics.
            if (newProtocol != getProtocolType())
             {
                // Replaces the protocol binder used so far.
                selectProtocol(newProtocol);

                // Set new delegate's characteristics and read them.
                configureProtocolCharacteristics(gatt);
                BLEProtocolDelegate.ProtocolBinder binder = protocolBinder;
                // Takes the characteristic list from the newly selected binder, which must be a
                // BLEProtocolDelegate for this cast to succeed.
                Collection<BluetoothGattCharacteristic> characteristics = ((BLEProtocolDelegate) binder).getCharacteristics();

                ThermaLibUtils.logTiming(BleDevice.this, "Read protocol characteristics");
                readCharacteristics(characteristics);

                // Finish setup once the queued reads have been processed.
                commandQueue.submit(new CommandQueue.SyncCommand() {
                    @Override
                    public boolean execute() {
                        // Runs once the queue reaches this command after the protocol reads queued
                        // just before it, so initialisation finishes with the protocol values
                        // loaded.
                        finishInitialisation();
                        return true;
                    }

                    @Override
                    public void reportStatus(CommandQueue.Status status) {

                    }
                });
            }
        }
        /**
         * onCharacteristicWrite
         */
        @Override public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Write results only advance the queue; the status is logged when verbose logging is
            // on.
            logCharacteristicResult("write", characteristic, status);
            commandQueue.submitNext();
        }

        /**
         * onDescriptorRead
         */
        @Override public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            logDescriptorResult("read", descriptor, status);
            commandQueue.submitNext();
        }

        /**
         * onDescriptorWrite
         */
        @Override public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The queue is advanced first. Then, for a successful CCCD write, local notification
            // delivery is enabled only when the written bits match the notify and indicate sets
            // for that characteristic.
            logDescriptorResult("write", descriptor, status);
            commandQueue.submitNext();

            if (status == BluetoothGatt.GATT_SUCCESS && descriptor.getUuid().equals(CCCD_UUID)) {
                if (hasExpectedCccdState(descriptor)) {
                    enableNotifications(descriptor.getCharacteristic());
                }
            }
        }

        /**
         * onCharacteristicChanged
         * <p>
         * Device notifications are forwarded to the client; other changes update battery level or sensor reading timestamps.
         */
        @Override public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            logCharacteristicChanged(characteristic);

            if (isDeviceNotification(characteristic)) {
                // Device notifications that arrive before initialisation completes are dropped
                // rather than queued.
                if (notificationsEnabled) {
                    int type = getDeviceNotificationType(characteristic);

                    broadcastNotification(type, getDeviceNotificationData(characteristic), System.currentTimeMillis());

                    // Type 3 triggers a refresh; type 2 marks a shutdown, so the next disconnection is reported as such.
                    if (type == Device.NotificationType.INVALID_SETTING) {
                        // A refresh reads every readable characteristic again and reports
                        // completion after those reads.
                        refresh();
                    }

                    if (type == Device.NotificationType.SHUTDOWN) {
                        shutdownRequested = true;
                    }
                }
            } else {
                long timestamp = System.currentTimeMillis();

                // Battery changes are recognised by the base binder. Any other non-notification
                // change is checked against every sensor, and each sensor the binder matches gets
                // the same timestamp.
                if (baseBinder.isBatteryNotificationCharacteristic(characteristic)) {
                    broadcastBatteryLevel(getBatteryLevel(), timestamp);
                } else {
                    for (Sensor sensor : getSensors()) {
                        if (protocolBinder.isReadingCharacteristicForSensor(characteristic, sensor.getIndex())) {
                            ((BleSensor)sensor).setReadingTimestamp(timestamp);
                        }
                    }
                }

                // Battery and sensor changes both end in a device update, which is still
                // suppressed until initialisation completes.
                broadcastDeviceUpdated(timestamp);
            }
        }

        //
        // Private methods
        //

        private void logCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
            // The describe call is made only when verbose logging is on, so the formatting cost is
            // skipped otherwise.
            if (ThermaLib.VERBOSE_BLE_LOGGING_ENABLED) {
                Log.d(TAG, String.format("Characteristic changed for %s", describeCharacteristic(characteristic)));
            }
        }

        /**
         * Failed operations are logged as errors with the status code, successful ones at debug
         * level, and both only when verbose logging is on.
         */
        private void logCharacteristicResult(String op, BluetoothGattCharacteristic characteristic, int status) {
            if (ThermaLib.VERBOSE_BLE_LOGGING_ENABLED) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Log.e(TAG, String.format("Characteristic %s failed for %s: code %d", op, describeCharacteristic(characteristic), status));
                } else {
                    Log.d(TAG, String.format("Characteristic %s succeeded for %s", op, describeCharacteristic(characteristic)));
                }
            }
        }

        private void logDescriptorResult(String op, BluetoothGattDescriptor descriptor, int status) {
            if (ThermaLib.VERBOSE_BLE_LOGGING_ENABLED) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Log.e(TAG, String.format("Descriptor %s failed for %s: code %d", op, describeDescriptor(descriptor), status));
                } else {
                    Log.d(TAG, String.format("Descriptor %s succeeded for %s", op, describeDescriptor(descriptor)));
                }
            }
        }
    }
}
