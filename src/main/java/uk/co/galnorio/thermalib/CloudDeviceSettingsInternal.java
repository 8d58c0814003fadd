/*
 * Declares the writable side of a cloud device's settings: setters for device-wide values, setters
 * for per-sensor values keyed by a sensor index, last-sample accessors and a snapshot getter.
 * Several setters mirror getters of RemoteSettings but take a Date where those return
 * milliseconds.
 */
package uk.co.galnorio.thermalib;

import java.util.Date;

/**
 * The library's side of a cloud device's settings: filled from the service, edited locally and
 * copied as snapshots.
 */
interface CloudDeviceSettingsInternal {
    void setSensorHighAlarmEnabled(int sensorIndex, boolean enabled);

    void setSensorLowAlarmEnabled(int sensorIndex, boolean enabled);

    void setSensorHighLimit(int sensorIndex, float highLimit);

    void setSensorLowLimit(int sensorIndex, float lowLimit);

    void setSensorName(int sensorIndex, String name);

    void setSensorAlarmDelay(int sensorIndex, long alarmDelay);

    void setSensorTrimDate(int sensorIndex, Date trimDate);

    void setSensorTrimValue(int sensorIndex, float trimValue);

    void setSensorEnabled(int sensorIndex, boolean enabled);

    void setSensorType(int sensorIndex, Sensor.Type type);

    void setManufacturerName(String name);

    void setFirmwareVersion(String version);

    void setRawBatteryLevel(int batteryLevel);

    void setBroadcastUpdate(Date date);

    void setSettingsUpdate(Date date);

    void setAuditEnabled(boolean enabled);

    void setTemperatureDisplayUnit(Device.Unit unit);

    void setMeasurementInterval(int measurementInterval);

    void setSampleCount(long count);

    void setStartDate(Date date);

    void setTransmissionInterval(int transmissionInterval);

    /**
     * CloudClient.fetchSettings calls a method of this name before any per-sensor setter, then
     * fills indexes 0 to count minus one; for example, three sensor names give indexes 0, 1 and 2.
     */
    void setMaxSensorCount(int sensorCount);

    void setLastSample(int sensorIndex, BaseSensor.ReadingSample sample);

    BaseSensor.ReadingSample getLastSavedReading(int sensorIndex);

    DeviceSettings getSnapshot();
}
