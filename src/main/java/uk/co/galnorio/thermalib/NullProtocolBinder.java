/*
 * Implements both binder interfaces with constant answers and keeps no state. The
 * device-information strings come back empty, numbers come back as 0, the unit as Celsius and the
 * sensor type as unknown. Each setter, command and binding call does nothing.
 */
package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * A BLE protocol binder that does nothing.
 */
class NullProtocolBinder implements BLEProtocolDelegate.BaseBinder, BLEProtocolDelegate.ProtocolBinder {

    // METHODS ========================================================================================================
    // =================================================================================================================

    @Override
    public String getManufacturerName() { return ""; }

    @Override
    public String getSerialNumber() { return ""; }

    @Override
    public String getModelNumber() { return ""; }

    @Override
    public String getHardwareRevision() { return ""; }

    @Override
    public String getFirmwareRevision() { return ""; }

    @Override
    public String getSoftwareRevision() { return ""; }

    @Override
    public int getBatteryLevel() { return 0; }

    /**
     * Reports 0 for any characteristic.
     */
    @Override
    public int checkUpgrade(BluetoothGattCharacteristic characteristic) { return 0; }

    @Override
    public boolean isBatteryNotificationCharacteristic(BluetoothGattCharacteristic characteristic) { return false; }

    @Override
    public void setEmissivity(float emissivity) {
    }

    @Override
    public void setHighAlarm(int sensorIndex, float lim) {
    }

    @Override
    public void setLowAlarm(int sensorIndex, float lim) {
    }

    @Override
    public void setTrimValue(int sensorIndex, float lim) {
    }

    @Override
    public void setTrimSetDate(int sensorIndex, Device.DateStamp trimDateStamp) {}

    @Override
    public void getTrimSetDate(int sensorIndex, Device.DateStamp trimDateStamp) {}

    @Override
    public float getEmissivity() {
        return 0.0f;
    }

    @Override
    public float getHighAlarm(int sensorIndex) {
        return 0.0f;
    }

    @Override
    public int getMeasurementInterval() {
        return 0;
    }

    @Override
    public float getSensorReading(int sensorIndex) {
        return 0.0f;
    }

    @Override
    public float getLowAlarm(int sensorIndex) {
        return 0.0f;
    }

    @Override
    public float getTrimValue(int sensorIndex) {
        return 0.0f;
    }

    @Override
    public int getMaxSensorCount() {
        return 0;
    }

    @Override
    public String getSensorName(int sensorIndex) {
        // Unlike the device-information strings, the sensor name is null rather than empty, so
        // callers must handle null.
        return null;
    }

    @Override
    public int getAutoOffInterval() { return 0; }

    @Override
    public Sensor.Type getType(int sensorIndex) {
        return Sensor.Type.INPUT_TYPE_UNKNOWN;
    }

    @Override
    public Device.Unit getTemperatureDisplayUnit() { return Device.Unit.CELSIUS; }

    @Override
    public int getSensorCount() {
        // Reports no sensors, as getMaxSensorCount also does, so the sensor-indexed getters here
        // are never backed by data.
        return 0;
    }

    @Override
    public boolean setSensorName(int sensorIndex, String name) {
        // false signals that the name was not stored.
        return false;
    }

    @Override
    public boolean isSensorEnabled(int sensorIndex) {
        // No sensor, not even sensor 0, counts as enabled here.
        return false;
    }

    @Override
    public void setSensorEnabled(int sensorIndex, boolean shouldEnable) {
    }

    /**
     * Binds nothing and does not call completeBinding.
     */
    @Override
    public void setCharacteristics(BluetoothGatt gatt) {
    }

    @Override
    public void bindCharacteristics(BluetoothGatt gatt) {
    }

    @Override
    public boolean isDeviceNotificationCharacteristic(BluetoothGattCharacteristic characteristic) {
        return false;
    }

    @Override
    public int getDeviceNotificationType(BluetoothGattCharacteristic characteristic) {
        // Returns 0 as the type for every characteristic, since none is recognised as a
        // notification source.
        return 0;
    }

    @Override
    public byte[] getDeviceNotificationData(BluetoothGattCharacteristic characteristic) {
        // Returns a new empty array on each call.
        return new byte[0];
    }

    @Override
    public UUID[] getRequiredServices() {
        // An empty array, so no service UUIDs are required.
        return new UUID[0];
    }

    @Override
    public boolean isReadingCharacteristicForSensor(BluetoothGattCharacteristic characteristic, int sensorIndex) {
        // false for every characteristic and index.
        return false;
    }

    @Override
    public void sendCommand(int commandType, byte[] payload) {
    }

    @Override
    public void setTemperatureDisplayUnit(Device.Unit unit) {
    }

    @Override
    public void setMeasurementInterval(int measurementIntervalSeconds) {
    }

    @Override
    public void setAutoOffInterval(int interval) {
    }
}
