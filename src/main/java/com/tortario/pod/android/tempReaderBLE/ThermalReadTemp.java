package com.tortario.pod.android.tempReaderBLE;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.tortario.pod.android.utils.Utilities;

import java.util.Collections;

import uk.co.galnorio.thermalib.Device;
import uk.co.galnorio.thermalib.R;
import uk.co.galnorio.thermalib.Sensor;
import uk.co.galnorio.thermalib.ThermaLib;

/**
 * Wraps the ThermaLib singleton. It scans, connects and reports results to one
 * OnThermalReaderListener. Only the first device in the library's list and that device's first
 * sensor are used.
 */
public class ThermalReadTemp {
    private Activity mActivity;
    private ThermaLib mThermaLib;
    private OnThermalReaderListener mOnThermalReaderListener;
    private String TAG = ThermalReadTemp.class.getSimpleName();

    public ThermalReadTemp(Activity activity, OnThermalReaderListener onThermalReaderListener) {
        mActivity = activity;
        if (mThermaLib == null) {
            mThermaLib = ThermaLib.instance(activity);
            mOnThermalReaderListener = onThermalReaderListener;
            mThermaLib.setSupportedTransports(Collections.singletonList(ThermaLib.Transport.BLUETOOTH_LE));
        }
    }


    public boolean checkRequiredSettings() {
        boolean isOk = false;
        if (checkBluetooth())
            isOk = true;
        return isOk;
    }

    /**
     * Reuses a device the library already knows instead of scanning, connecting to it again as to
     * a newly found one when it is not connected. A scan with a timeout of 5 starts only when the
     * device list is empty.
     */
    public void scanAndConnectBLEDevice() {
        int scanTimeout = Integer.parseInt("5");
        if (checkBluetooth()) {
            if (mThermaLib.getDeviceList().size() > 0) {
                Device device = mThermaLib.getDeviceList().get(0);
                if (device.isConnected())
                    setConnectButton(device);
                else
                    mThermalibCallbacks.onNewDevice(device, System.currentTimeMillis());
            } else
                mThermaLib.startScanForDevices(ThermaLib.Transport.BLUETOOTH_LE, scanTimeout);
        }
    }


    /**
     * Never starts a scan. It reports only when the library already lists a device.
     */
    public void checkIfConnected() {
        if (checkBluetooth() && mThermaLib.getDeviceList().size() > 0) {
            setConnectButton(mThermaLib.getDeviceList().get(0));
        }
    }

    /**
     * checks bluetooth is available and tries to enable it if it is switched off
     *
     * @return boolean : false if the bluetooth service is not available, true otherwise
     */
    private boolean checkBluetooth() {

        boolean bOK = true;

        // This method returns false only when the Bluetooth service is missing, after showing a
        // dialog.
        BluetoothManager bleManager = (BluetoothManager) mActivity.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bleManager == null) {
            Utilities.getInstance(mActivity).showOkDialog(mActivity.getString(R.string.app_name), "Bluetooth is not available");
            bOK = false;
        } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // enable() only starts switching the adapter on, so the adapter may still be off when
            // this method returns true.
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                if (!bluetoothAdapter.isEnabled())
                    bluetoothAdapter.enable();
                bOK = true;
            }
        }


        return bOK;
    }


    /**
     * Notify the listener based on the connection state of the supplied device.
     *
     * @param device the device.
     */
    void setConnectButton(Device device) {
        // Transitional and unusable states produce no callback. CONNECTED reports success only
        // once the device is ready, so a connected but unready device stays silent until a later
        // update.
        switch (device.getConnectionState()) {
            case DISCONNECTING:
            case CONNECTING:
            case UNAVAILABLE:
            case UNSUPPORTED:
                break;

            case CONNECTED:
                if (device.isReady()) {
                    mOnThermalReaderListener.OnDeviceScannedSuccessfully();
                }
                break;

            case DISCONNECTED:
            default:
                mOnThermalReaderListener.OnNoDeviceFound();
                break;
        }
    }


    private Object mThermaLibCallbackHandle;

    /**
     * Keep the handle, since deregistering needs it. Callbacks are delivered only between this
     * call and callOnPause.
     */
    public void callOnResume() {
        mThermaLibCallbackHandle = mThermaLib.registerCallbacks(mThermalibCallbacks, TAG);
    }

    public void callOnPause() {
        // The null check makes repeated callOnPause calls a no-op.
        if (mThermaLibCallbackHandle != null) {
            mThermaLib.deregisterCallbacks(mThermaLibCallbackHandle);
            mThermaLibCallbackHandle = null;
        }
    }


    public void stopScanForDevices() {
        mThermaLib.stopScanForDevices();
    }


    private ThermaLib.ClientCallbacks mThermalibCallbacks = new ThermaLib.ClientCallbacksBase() {
        /********************************************************************************************************
         * CALLBACK METHODS
         ********************************************************************************************************/


        @Override
        public void onScanComplete(int scanError, int numDevices) {
            // A non-zero scanError reports no device even when numDevices is positive.
            if (scanError != ThermaLib.SUCCESS) {
                mOnThermalReaderListener.OnNoDeviceFound();
            } else {
                if (numDevices > 0) {
                    mOnThermalReaderListener.OnDeviceScannedSuccessfully();
                } else {
                    mOnThermalReaderListener.OnNoDeviceFound();
                }
            }
        }

        @Override
        public void onNewDevice(Device device, long seenTimestamp) {
            // Success is reported before the connection is requested. setConnectButton may then
            // report OnNoDeviceFound for the same device while it is still DISCONNECTED.
            // Exceptions are logged and reported to the listener as no device found.
            try {
                if (!device.isConnected()) {
                    mOnThermalReaderListener.OnDeviceScannedSuccessfully();
                    device.requestConnection();
                    setConnectButton(device);
                }
            } catch (Exception ex) {
                Log.e(TAG, "Connection to new device failed", ex);
                mOnThermalReaderListener.OnNoDeviceFound();
            }

        }

        @Override
        public void onDeviceConnectionStateChanged(Device device, Device.ConnectionState oldState, long seenTimestamp) {
            try {
                // Any state change on a device that is not connected requests a connection again,
                // so a dropped device is reconnected automatically; an unsupported one is not.
                if (!device.isConnected() && device.getConnectionState() != Device.ConnectionState.UNSUPPORTED) {
                    device.requestConnection();
                    setConnectButton(device);
                }
            } catch (Exception ex) {
                Log.e(TAG, "Connection to device failed", ex);
                mOnThermalReaderListener.OnNoDeviceFound();
            }

        }

        @Override
        public void onDeviceUpdated(Device device, long seenTimestamp) {
            try {
                // Updates follow the same rule, so a disconnected device is asked to reconnect on
                // every update it sends.
                if (!device.isConnected() && device.getConnectionState() != Device.ConnectionState.UNSUPPORTED) {
                    device.requestConnection();
                    setConnectButton(device);
                }
            } catch (Exception ex) {
                Log.e(TAG, "Connection to device failed", ex);
                mOnThermalReaderListener.OnNoDeviceFound();
            }

        }

        @Override
        public void onDeviceNotificationReceived(Device device, int event, byte[] data, long timestamp) {
            // An empty reading is not passed on. This covers no sensor, a disabled or faulty
            // sensor, and a device without feature 8.
            super.onDeviceNotificationReceived(device, event, data, timestamp);
            String temp = getTemperatureReading(device);
            if (temp != null && !temp.isEmpty())
                mOnThermalReaderListener.OnReadTempSuccessfully(temp);
        }


        @Override
        public void onRemoteSettingsReceived(Device device) {
        }

        @Override
        public void onUnexpectedDeviceDisconnection(Device deviceGatt, String disconnectMsg, ThermaLib.ClientCallbacks.DeviceDisconnectionReason disconnectReason, long seenTimestamp) {
            // Only logs. Reconnection is driven by the state-change and update callbacks.
            StringBuilder stringBuilder;
            stringBuilder = new StringBuilder();
            stringBuilder.append("Unexpected Disconnection : ");
            stringBuilder.append(disconnectMsg);
            android.util.Log.e(TAG, stringBuilder.toString());
        }
    };


    /**
     * Read the first sensor of the device and return its reading as displayed,
     * followed by the display unit.
     *
     * @param mDevice the device from which the reading came
     * @return the displayed reading with its unit, or an empty string if no
     * usable reading is available
     */

    private String getTemperatureReading(Device mDevice) {

        // Stays empty unless sensor 0 exists, is enabled and fault-free, and the device has feature 8.
        String strReading = "";

        if (mDevice.getMaxSensorCount() > 0) {
            Sensor sensor = mDevice.getSensor(0);
            if (sensor != null && sensor.isEnabled() && !sensor.isFault()) {
                float reading;
                String unitString;


                reading = sensor.getReading();
                unitString = sensor.getReadingUnit().getUnitString();


                // Format the reading by formatting it to the specified number of
                // decimal places and adding the temperature unit symbol.
                StringBuilder builder = new StringBuilder();
                builder.append(formatReadingValue(reading));

                builder.append(unitString);

                // The returned text uses the displayed reading and the display unit, not the value
                // formatted above.
                if (sensor.getDevice().hasFeature(Device.Feature.DISPLAY)) {
                    strReading = sensor.getReadingAsDisplayed() + sensor.getDisplayUnit().getUnitString();
                } else {
                    strReading = "";
                }


            }
        }

        return strReading;
    }

    private String formatReadingValue(float reading) {

        // -9999 marks a reading that should not be shown.
        String readingValue;
        // -9999 is exactly representable as a float, so the equality test matches the marker
        // precisely.
        if (reading == Sensor.NO_VALUE) {
            readingValue = "-";
        } else {

            int displayDecimalPlaces = 5;
            // The inner format builds "%.5f", so 21.5f gives "21.50000". The default locale
            // chooses the decimal separator, so some locales give "21,50000".
            readingValue = String.format(String.format("%%.%df", displayDecimalPlaces), reading);
        }
        return readingValue;
    }


}
