package uk.co.galnorio.thermalib;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Public entry point of the library. Only instance(Context) and close() have bodies here; both act
 * on the shared object kept by ThermaLibImpl. Library code also calls instance(Context), for
 * example TransportAdapter.getDevicesForTransport, so adapters reach the same shared object as the
 * app.
 */
public abstract class ThermaLib {

    /**
     * Public and not final, so any caller can change it at runtime. It is a plain static field
     * with no synchronization around it.
     */
    public static boolean VERBOSE_BLE_LOGGING_ENABLED = false;

    /**
     * Call to return a ThermaLib instance. Calling more than once will return the same instance.
     * Make sure to call close() when finished with this object (typically from the Activity onDestory() method)
     *
     * @param context an application or activity context, the instance may live longer than the activity so
     *                its best to use the Application Context where possible
     */
    public static ThermaLib instance(Context context) {
        // Creation, caching and the choice of context are all handled in
        // ThermaLibImpl.getInstance. Any rule about reusing the instance is kept there, not here.
        return ThermaLibImpl.getInstance(context);
    }

    /**
     * Call to release resources used by the library, call from eg Activity#onDestroy()
     * <p/>
     * After closing the ThermaLib instance call ThermaLib#intstance(Context) to obtain a new instance
     * this is only required if the instance is to be discarded eg when the application is shutting down
     * or from Activity onDestroy where the next activity to start will call ThermaLib#instance(Context)
     * <p/>
     * After closing any existing Device instances should be discarded as well, they are no longer valid
     * as the device object cache is cleared during close, ThermaLib#instance(Context) ensures these objects are
     * recreated if needed
     */

    public static void close() {
        // This is static, so it needs no instance and acts on whatever ThermaLibImpl currently
        // holds. A ThermaLib reference the caller kept from before is not cleared by this method.
        ThermaLibImpl.destroy();
    }

    /**
     * -1 is also the transport value passed to the four-argument onScanComplete when a scan is not
     * tied to one transport. It must stay outside the Transport values 0x01, 0x02, 0x80 and 0xFF.
     */
    public static final int FAILURE = -1;
    /**
     * This is the errorCode for the deprecated onScanComplete(int, int). It is separate from
     * ScanResult.SUCCESS, whose ordinal is 1, not 0.
     */
    public static final int SUCCESS = 0;


    /**
     * Transports are plain int constants, not an enum, so any int can reach a method that takes a
     * transport. Each value is a single type compared with ==, as getDevicesForTransport does.
     * They are not OR-ed flags: setSupportedTransports takes a list, not a mask.
     */
    public static class Transport {
        /**
         * Value of a bluetooth device type
         */
        public static final int BLUETOOTH_LE = 0x01;
        /**
         * For this transport requestService takes an email address as the identifier, where BLE
         * takes a MAC address.
         */
        public static final int WS_THERMACLOUD = 0x02;

        /**
         * Simulated BT
         */
        public static final int SIMULATED = 0x80;

        /**
         * unknown device type value
         */
        public static final int UNKNOWN = 0xFF;
    }

    /**
     * Do not rely on ordinal(). FAILURE_UNSPECIFIED is 0 and SUCCESS is 1, so ordinals do not
     * match ThermaLib.SUCCESS (0) or FAILURE (-1). Add new constants at the end so existing
     * ordinals stay the same.
     */
    public enum ScanResult {
        FAILURE_UNSPECIFIED("unspecified scan failure"),
        /**
         * The BLE transport also reports this when a running scan is stopped early through
         * stopScanning, not only when it times out.
         */
        SUCCESS("success"),
        /**
         * TransportAdapter.startScan reports this with a null device list, so a delegate must
         * handle null.
         */
        FAILURE_SERVICE_NOT_CONNECTED("service not connected"),
        FAILURE_DEVICE_TYPE_NOT_SUPPORTED("device type not supported"),
        /**
         * This is also reported with a null device list. The scan that is already running
         * continues and later reports its own result.
         */
        FAILURE_SCAN_IN_PROGRESS("scan already in progress"),
        FAILURE_AUTHORIZATION("authorization failure");

        /**
         * Fixed for each constant. TransportAdapter.finishScan uses it as log text.
         */
        private final String description;

        /**
         * Get a textual description of the result of the scan
         */
        public String getDesc() {
            return description;
        }

        private ScanResult(String desc) {
            this.description = desc;
        }
    }

    /**
     * Empty implementation of every ClientCallbacks method, so a client can extend it and override
     * only what it needs. Overloads do not forward to each other: the two onScanComplete methods
     * are independent, and so are the two onUnexpectedDeviceDisconnection methods. Override each
     * overload you want to receive.
     */
    public static class ClientCallbacksBase implements ClientCallbacks {
        @Override
        public void onNewDevice(Device device, long timestamp) {
        }

        @Override
        public void onDeviceDeleted(String identifier, int transport) {
        }

        @Override
        public void onDeviceConnectionStateChanged(Device device, Device.ConnectionState state, long lastUpdateTime) {
        }

        @Override
        public void onBatteryLevelReceived(Device device, int battery, long timestamp) {
        }

        @Override
        public void onDeviceUpdated(Device device, long timestamp) {
        }

        @Override
        public void onRefreshComplete(Device device, boolean manualRefresh, long timestamp) {
        }

        @Override
        public void onScanComplete(int transport, ScanResult scanResult, int numberFound, String errorMessage) {
        }

        @Override
        public void onScanComplete(int errorCode, int numberFound) {
        }

        @Override
        public void onMessage(Device device, String message, long timestamp) {
        }

        @Override
        public void onDeviceReady(Device d, long timestamp) {
        }

        @Override
        public void onDeviceNotificationReceived(Device device, int notificationIndex, byte[] notificationData, long timestamp) {
        }

        @Override
        public void onRssiUpdated(Device device, int rssi) {
        }

        @Override
        public void onUnexpectedDeviceDisconnection(Device device, long timestamp) {
        }
        
        /**
         * The reason type is the enum nested in ClientCallbacks, so the full nested name is needed
         * at this level.
         */
        @Override
        public void onUnexpectedDeviceDisconnection(Device device, String exceptionDiagnostics, ClientCallbacks.DeviceDisconnectionReason reason,  long timestamp){
        }

        @Override
        public void onRequestServiceComplete(int transport, boolean success, String errorMessage, String requestedId) {
        }

        @Override
        public void onDeviceAccessRequestComplete(Device device, boolean success, String errorMessage) {
        }

        @Override
        public void onDeviceRevokeRequestComplete(Device device, boolean success, String errorMessage) {
        }

        @Override
        public void onRemoteSettingsReceived(Device device) {
        }
    }

    /**
     * Package-private and not extended by ClientCallbacks. Because of that, ClientCallbacksBase
     * does not implement it and code outside this package cannot implement it.
     */
    interface ClientCallbacks_ReadingHistory {
        void onFullHistoryUpdated(Device device, Map<Sensor, ReadingHistory.ReadingSeries> seriesBySensor);

        void onReadingCacheUpdated(Sensor sensor, byte code, int count);
    }

    /**
     * Every method here is abstract. Adding one breaks each direct implementer, but not subclasses
     * of ClientCallbacksBase once the new method gets an empty body there. Time arguments are
     * system epoch milliseconds.
     */
    public interface ClientCallbacks {

        /**
         * Notifies a new device has been found, perhaps by a Bluetooth scan
         *
         * @param device the new device
         * @param time   epoch time the notification was generated in SYSTEM time (milliseconds)
         */
        void onNewDevice(Device device, long time);

        /**
         * Notifies the device with matching identifier_string and transport has been deleted, prompting the UI to be updated accodingly
         *
         * @param identifierString matching with device identifier_string (could be Bluetooth MAC address)
         * @param transport        type of the device
         */
        void onDeviceDeleted(String identifierString, int transport);

        /**
         * Notifies that some information has changed about a device
         *
         * @param device the device
         * @param time   epoch time the notification was generated in SYSTEM time (milliseconds)
         */
        void onDeviceUpdated(Device device, long time);

        /**
         * Notifies the state of the connection to a device has changed
         *
         * @param device the device
         * @param state  the new state
         * @param time   epoch time the notification was generated in SYSTEM time (milliseconds)
         */
        void onDeviceConnectionStateChanged(Device device, Device.ConnectionState state, long time);

        /**
         * Notifies that a device response containing a battery level has been received
         *
         * @param device       the device
         * @param batteryLevel battery charge percentage, 0 to 100%
         * @param time         epoch time the notification was generated in SYSTEM time (milliseconds)
         */
        void onBatteryLevelReceived(Device device, int batteryLevel, long time);

        /**
         * Unlike the other device callbacks, this one carries no timestamp.
         */
        void onRssiUpdated(Device device, int rssiValue);

        /**
         * Notifies that a refresh of data received from a device has been completed
         *
         * @param device        the device complete
         * @param manualRefresh refresh was manually triggered by user action or not by the library
         * @param time          epoch time the notification was generated in SYSTEM time (milliseconds)
         */
        void onRefreshComplete(Device device, boolean manualRefresh, long time);

        /**
         * Notifies that a scan for devices has completed
         * For each device found {@link #onNewDevice(Device, long)} will be called prior to this
         * For a successful scan all found devices will also be in the list of all known devices {@link ThermaLib#getDeviceList()}
         *
         * @param transport     which transport type scan was for or -1 (ThermaLib.FAILURE) if not specific to a transport eg older BLE only code
         * @param scanResult    the success or failure of the scan
         * @param numberFound   the number of devices found
         * @param errorMessage  an error message, detailing why if applicable
         */
        void onScanComplete(int transport, ScanResult scanResult, int numberFound, String errorMessage);


        /**
         * Notifies that a scan for devices has completed
         * For each device found {@link #onNewDevice(Device, long)} will be called prior to this
         * For a successful scan all found devices will also be in the list of all known devices {@link ThermaLib#getDeviceList()}
         *
         * @param errorCode   ThermaLib#SUCCESS or an error_ code with details of any error
         * @param numberFound the number of devices found
         */
        @Deprecated
        void onScanComplete(int errorCode, int numberFound);

        /**
         * Notifies that connection state is ready to receive commands
         *
         * @param device the device
         * @param time   epoch time the notification was generated in SYSTEM time (milliseconds)
         */
        void onDeviceReady(Device device, long time);

        /**
         * Notifies that a message from the device has been received
         *
         * @param device      the Device
         * @param messageText message text received
         * @param time        epoch time the notification was generated in SYSTEM time (milliseconds)
         */
        void onMessage(Device device, String messageText, long time);

        /**
         * Notifies that the connection to the device occured in an unexpected manner eg physical unplugging, lost mains power or battery
         *
         * @param device the device
         * @param time   epoch time the notification was generated in SYSTEM time (milliseconds)
         */
        void onUnexpectedDeviceDisconnection(Device device, long time);

        /**
         * Notifies that the connection was lost and why
         * Possible reasons include no internet or no bluetooth
         *
         * @param device        the device
         * @param exceptionDiagnostics text to aid diagnostics/logging
         * @param reason        reason for disconnection, either truly unexpected or expeceted due to the underlying cause
         * @param timestamp     epoch time the notification was generated in SYSTEM time (milliseconds)
         */
        void onUnexpectedDeviceDisconnection(Device device, String exceptionDiagnostics, ClientCallbacks.DeviceDisconnectionReason reason, long timestamp);


        /**
         * Notifies when a SSE alert is received
         *
         * @param device the device that has received the notification
         * @param alertPrimaryType main id of the alert
         * @param extraData extra data that relates to the alert type (eg log/value) in byte format
         * @param time   epoch time the notification was generated in SYSTEM time (milliseconds)
         */
        void onDeviceNotificationReceived(Device device, int alertPrimaryType, byte[] extraData, long time);


        /**
         * Notifies that a request to open or close a service is complete
         *
         * @param transport    transport type
         * @param success      status of the value contained
         * @param errorMessage detailed error message, applicable if success is false
         * @param requestedId  the id of the service opened or closed eg email address
         */
        void onRequestServiceComplete(int transport, boolean success, String errorMessage, String requestedId);

        /**
         * Notifies that a request to request device access is complete
         *
         * @param device       the device
         * @param success      status of the value contained
         * @param errorMessage detailed error message, applicable if success is false
         */
        void onDeviceAccessRequestComplete(Device device, boolean success, String errorMessage);

        /**
         * Notifies that a request to revoke device access is complete
         *
         * @param device       the device
         * @param success      status of the value contained
         * @param errorMessage detailed error message, applicable if success is false
         */
        void onDeviceRevokeRequestComplete(Device device, boolean success, String errorMessage);

        /**
         * Notifies remote settings have been received from the host
         *
         * @param device the device
         */
        void onRemoteSettingsReceived(Device device);


        /**
         * Specifies the reason(s) a device disconnected
         *
         * See {@link #onUnexpectedDeviceDisconnection(Device, String, ClientCallbacks.DeviceDisconnectionReason, long)}
         */
        public enum DeviceDisconnectionReason {
            /**
             * USER and SHUTDOWN sit next to real faults, because the "unexpected" callback also
             * reports expected causes. Check the reason before treating a call as an error.
             */
            UNKNOWN("Unknown Reason"), USER("User Disconnection"), NO_INTERNET("No Internet"), NO_BLUETOOTH("No Bluetooth"),
            AUTHENTICATION_FAIL("Authentication Failed"), UNEXPECTED("Unexpected Disconnection"), SHUTDOWN("Device Shutdown");
            DeviceDisconnectionReason(String message) {
                defaultMessage = message;
            }

            /**
             * Written only by the constructor. Enum constants are shared across the whole process,
             * so reassigning this anywhere would change the text for every user.
             */
            private String defaultMessage;

            public String getDefaultMessage() {
                return defaultMessage;
            }
        }

    }

    /**
     * Provide a list of transport types to enable, by default all are enabled if supported. Call this method
     * to reduce the number of transport types enable. This is used eg for testing and simulation.
     * <p/>
     * Set before the scan starts. Once a scan is in progress, the transport types of the newly found devices
     * will still be added to the set of known devices, new devices of transport types that are not enabled
     * will have a device type of UNSUPPORTED.
     * <p/>
     * See isTransportSupported().
     */
    public abstract void setSupportedTransports(List<Integer> transports);

    /**
     * Add in a set of simulated transport devices
     */
    public abstract void addSimulators(int count);

    /**
     * Get a list of the transports types that are enabled.
     * <p/>
     * If a call to requestService(int) was not previously made to open the
     * service, one should be done now for each type in the list, requestService is asynchronous
     * so services will not be available until the onRequestServiceComplete notification callback
     * {@link ClientCallbacks#onRequestServiceComplete(int, boolean, String, String)} is received.
     *
     * @return returns a copy, not the live list
     */
    public abstract List<Integer> getSupportedTransports();

    /**
     * Connect the service before performing any other operations involving the service. This is an asynchronous request
     * and will only succeed if a valid (eg user registered etc) service is connected. eg if service id is a valid
     * email address, as its launching an Indent the service may not be active until the action is completed.
     *
     * @param transport  service to connect
     * @param identifier identififer for the service eg email address for thermacloud service, bluetooth mac for BLE
     * @throws ThermaLibException
     */
    public abstract void requestService(int transport, String identifier) throws ThermaLibException;

    /**
     * Check if a transport is supported
     */
    public abstract boolean isTransportSupported(int transport);

    /**
     * isTransportEnabledForDevice - Check if a device is enabled for the transport type from the ListOfTransports.
     *
     * @return boolean true or false
     */
    public abstract boolean isTransportEnabledForDevice(Device d);


    /**
     * To be used initially to force the ThermaLib instance to be recreated
     */
    public abstract void reset();

    /**
     * We can have more than one ClientCallbacks instances registered
     * Typically activities will register in onCreate() to receive callbacks when there is some UI change that affects the current activity
     *  and unregister in onDestroy()
     *
     * @param callbacks callback implementation to be registered
     * @param identifier identifier used to provide information about the registered callback eg
     *                    class name of the caller
     * @return returns an access token, required for unregistering
     */
    public abstract Object registerCallbacks(ClientCallbacks callbacks, String identifier);

    /**
     * Removes the specified instance from the list of registered ClientCallbacks
     * the specified instance must not be null but if it is not on the current list of registered callbacks no action is taken and no error is reported
     * The instance should be removed from the list in onDestroy()
     */
    public abstract void deregisterCallbacks(Object token);

    /**
     * Requests access to the device by notifying via the ClientCallbacks#onDeviceConnectionStateChanged(...) that
     * access has been requested, eg the access request should popup and prompt the user
     * to either accept or deny access.
     *
     * Asynchronous, returns immediately and application uses ThermaLib.ClientCallbacks#onDeviceAccessRequestComplete()
     * to determine the result of the request to access the device.
     *
     * Permission is per device per application. ie the user can remove access from within the Host app
     * which will result in the TL app unable to connect to device, and the when the user re-grants access
     * from the Host app, the TL app is able to connect, without needing to re-request access
     *
     * @param device device to request access for
     * @param token  the token returned from device#requestAccess()
     * @throws ThermaLibException
     */
    public abstract void requestDeviceAccess(Device device, Object token) throws ThermaLibException;


    /**
     * Revoke the access previously granted to the device, eg clears a stored token, the next time a connection
     * is attempted the user will need to authorize access to the TL application again.
     *
     * Asynchronous, returns immediately and application uses ThermaLib.ClientCallbacks#onDeviceRevokeRequestComplete()
     * to determine the result of the request to remove access from the device.
     * During the time between the request and onDeviceAccessRequestComplete being called,
     * the device will not be authorized and therefore unable to connect to the TL interface
     *
     * @param device the device to revoke access to
     * @throws ThermaLibException
     */
    public abstract void  revokeDeviceAccess(Device device) throws ThermaLibException;

    /**
     * Returns a list of all known devices
     * The list is internal to ThermaLib do not modify the contents as this may have unexpected effects
     */
    public abstract List<Device> getDeviceList();

    /**
     * Get the number of all devices
     */
    public abstract int deviceCount();

    /**
     * Get the number of devices of a specified transport
     *
     * @param transport transport type
     * @return number of devices
     */
    public abstract int deviceCount(int transport);

    /**
     * Get the number of devices of a specified transport and connection state
     *
     * @param transport          transport type
     * @param connectionStateOne connection state
     * @return number of devices
     */
    public abstract int deviceCount(int transport, Device.ConnectionState connectionStateOne);

    /**
     * Get the number of devices of a specified connection state
     *
     * @param connectionStateOne connection state
     * @return number of devices
     */
    public abstract int deviceCount(Device.ConnectionState connectionStateOne);

    /**
     * Get the device with the matching identifier string with any transport type
     */
    @Deprecated
    public abstract Device getDeviceWithIdentifier(String deviceIdentifier);

    /**
     * Get the device with the matching identifier string and transport type
     */
    public abstract Device getDeviceWithIdentifierAndTransport(String deviceIdentifier, int transport);

    /**
     * Delete the device from the devices list in the repository
     */
    public abstract boolean deleteDevice(Device device);

    /**
     * Start the scanning process for all devices for all supported transport types.
     * Asynchronous so will return immediately.
     * ClientCallbacks#onNewDevice(Device, long) is called when a device is found
     * <p/>
     * If there is already a stored list of devices this is replaced with the new list of devices found by the scan
     *
     * @param timeOutSeconds when the scan completes
     */
    @Deprecated
    public abstract boolean startScanForDevices(int timeOutSeconds);


    /**
     * Start the scanning process for devices for specified transport type
     * Asynchronous so will return immediately.
     * ClientCallbacks#onNewDevice(Device, long) is called when a device is found
     * <p/>
     * If there is already a stored list of devices this is replaced with the new list of devices found by the scan
     *
     * @param transport      transport type to scan for
     * @param timeOutSeconds when the scan completes
     */
    public abstract boolean startScanForDevices(int transport, int timeOutSeconds);


    /**
     * Force the scan process to end.
     * Can only be called if a scan is already in progress
     * ClientCallbacks#onScanComplete(int, ScanResult, int, String) is called when the scan stops with the number of devices found
     *
     * @return true if there was a running scan, else false (this will also result in onScanComplete() being called)
     */
    public abstract boolean stopScanForDevices();

    /**
     * Create a Device for the given transport and identifier_string, using the activity if required
     *
     * Creates an instance but does not add to the device list, you must do that if you want this instance to be persistent
     *
     * eg completely constructing an existing device object when passed on an Intent or on API version > 18 requires an Active App to scan and connect
     *
     * @param context activity or application context
     * @param identifier_string a device identifier that is specific to the transport eg for BLE the MAC address
     * @param transport transport type, see ThermaLib.Transport
     * @return the newly created device object
     */
    @SuppressWarnings("unused")
    public abstract Device createDevice(Context context, String identifier_string, int transport);


    /**
     * Get the device with the matching mac address and any transport type
     */
    @Deprecated
    public abstract Device getDeviceWithAddress(String mac_address);

    /**
     * Get the device with the matching mac address and transport type
     */
    @Deprecated
    public abstract Device getDeviceWithAddressAndTransport(String mac_address, int transport);

    /**
     * Determines if the implementation associated with the specified transport is currently connected
     *
     * This may use some overhead in some cases, therefore should be used sparingly, typically where a transport
     * is dependent upon a service like BT
     *
     * @param transport transport type
     * @return true if connected, otherwise false
     */
    public abstract boolean isServiceConnected(int transport);

    /**
     * Gets the version number of the library
     */
    public abstract String getVersionNumber();

}
