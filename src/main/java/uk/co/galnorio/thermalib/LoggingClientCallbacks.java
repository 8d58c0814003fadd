/*
 * Turns client callbacks into short text messages and hands each one to one of two protected
 * inform overloads, one with the event timestamp and one without. Both inform bodies are empty
 * here, so a subclass overrides them to send the text somewhere, and it can use makeLogString to
 * prefix the device serial. Three request-completion callbacks do nothing, and remote-settings
 * events go straight to the Android log instead of through inform.
 */
package uk.co.galnorio.thermalib;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * An event-logging callback implementation.
 */
public
class LoggingClientCallbacks implements ThermaLib.ClientCallbacks
{
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * Builds a log line, prefixed with the device's serial number when a device is given.
     */
    protected
    String makeLogString(Device device, String what, long timestamp)
    {
        // Gives "serial:what" when device is non-null and what unchanged otherwise, e.g. serial
        // ABC1 and "Update received." give "ABC1:Update received."; the timestamp does not enter
        // the string.
        return
            (device != null ?
                String.format("%s:%s", device.getSerialNumber(), what)
                : what);
    }

    /**
     * Receives messages from callbacks that have no timestamp to pass; it does nothing unless
     * overridden.
     */
    protected
    void inform(Device device, String what)
    {

    }

    /**
     * Receives timestamped messages; overriding both overloads is how a subclass captures the
     * output of most callbacks.
     */
    protected
    void inform(Device device, String what, long timestamp)
    {

    }

    @Override
    public void onNewDevice(Device remote, long discoveryTS)
    {
        // Passes null as the device, so no serial prefix is added; remote must be non-null because
        // toString is called on it.
        inform(null,
            String.format("Device detected: %s", remote.toString()),
            discoveryTS);
    }

    @Override
    public void onDeviceDeleted(String deviceAddress, int transportType)
    {
        // Only an address and a transport code are available, so no Device is passed and the
        // untimed overload is used.
        inform(null, String.format("Device deleted: address=%s, transportType=%d",
                                           deviceAddress, transportType));
    }

    @Override
    public void onDeviceConnectionStateChanged(Device device, Device.ConnectionState newState, long ts)
    {
        // newState.toString yields the enum's label, e.g. "Connected".
        inform(device,
            String.format("Device connection state changed to %s",
                          newState.toString()), ts);
    }

    @Override
    public void onBatteryLevelReceived(Device device, int level, long ts)
    {
        inform(device,
               "Battery level received: level is " + level + " percent", ts);
    }

    @Override
    public void onDeviceUpdated(Device device, long ts)
    {
        inform(device, "Update received.", ts);
    }

    @Override
    public void onRefreshComplete(Device device, boolean fromUserAction, long resultTS) {
        inform(device, "Refresh complete", resultTS);
    }

    @Override
    public void onScanComplete(int result, int numDevicesFound)
    {
        // Formats the count before the code, e.g. 3 devices with code 0 gives "...number of
        // devices 3. Code: 0".
        inform(null, String.format("Scan completion received: number of devices %d. Code: %d",
                                   numDevicesFound, result));
    }

    @Override
    public void onScanComplete(int transportType, ThermaLib.ScanResult result, int totalFound, String addr) {
        // result must be non-null because getDesc is read from it; the address argument is not
        // part of the message.
        inform(null, String.format("Scan completion received from transport %s: " +
                "number of devices %d. Completion: %s",
                ThermaLibUtils.transportName(transportType), totalFound, result.getDesc()));
    }

    @Override
    public void onRequestServiceComplete(
        int transport,
        boolean granted,
        String statusCode,
        String dialogAppKey)
    {
    }

    @Override
    public void onDeviceAccessRequestComplete(Device device, boolean granted, String statusCode) {
    }

    @Override
    public void onDeviceRevokeRequestComplete(Device device, boolean granted, String statusCode) {
    }

    @Override
    public void onMessage(Device device, String message, long ts) {
        inform(device, String.format("Message received: %s", message), ts);
    }

    @Override
    public void onDeviceReady(Device device, long ts)
    {
        inform(device, "Device became ready", ts);
    }

    @Override
    public void onDeviceNotificationReceived(Device device, int notificationType, byte[] payload, long timestamp)
    {
        // %02x prints the code as two-digit hex, e.g. 5 as "05" and 12 as "0c". Arrays.toString
        // renders a null payload as "null" and bytes 1 and 2 as "[1, 2]".
        inform(device,
               String.format("Notification received: id=%02x, payload=%s",
                             notificationType,
                             Arrays.toString(payload)),
               timestamp);
    }

    @Override
    public void onRssiUpdated(Device device, int rssi)
    {

        // An RSSI update carries no timestamp, so the untimed overload is used.
        inform(device, String.format("RSSI updated: new value %d", rssi));
    }

    @Override
    public void onUnexpectedDeviceDisconnection(Device device, String deviceName, DeviceDisconnectionReason reason, long timestamp) {
        // reason must be non-null. A null device prints "<No Device Details>" and a null name adds
        // nothing; a device named Q with name Kitchen ends the message with "Q: Kitchen".
        inform(device, String.format("Unexpected device disconnection with reason %s: %s%s",
                                    reason.getDefaultMessage(),
                                    device != null ? device.getDeviceName() :
                                    "<No Device Details>", deviceName != null ? ": " + deviceName :
                                    ""), timestamp);
    }

    @Override
    public void onUnexpectedDeviceDisconnection(Device device, long timestamp) {
        // Supplies a null name and the UNEXPECTED reason, so both overloads produce the same
        // message layout.
        onUnexpectedDeviceDisconnection(device, null, DeviceDisconnectionReason.UNEXPECTED, timestamp);
    }

    @Override
    public void onRemoteSettingsReceived(Device device) {
        // Bypasses inform and writes at info level under the tag "ClientCallbackBase"; device must
        // be non-null because its name is read.
        Log.i("ClientCallbackBase", String.format("Remote settings received for %s",
                                                  device.getDeviceName()));
    }
}
