package uk.co.galnorio.thermalib;

import java.util.Date;

/**
 * The settings a remote (cloud) device last reported, per device and per sensor.
 */
public interface RemoteSettings {
    boolean isSensorHighAlarmEnabled(int sensorIndex);

    boolean isSensorLowAlarmEnabled(int sensorIndex);

    float getSensorHighLimit(int sensorIndex);

    float getSensorLowLimit(int sensorIndex);

    String getSensorName(int sensorIndex);

    long getSensorAlarmDelay(int sensorIndex);

    Date getSensorTrimDate(int sensorIndex);

    float getSensorTrimValue(int sensorIndex);

    boolean isSensorEnabled(int sensorIndex);

    Sensor.Type getSensorType(int sensorIndex);

    String getManufacturerName();

    String getFirmwareVersion();

    int getRawBatteryLevel();

    /**
     * Time of the device's last broadcast, in milliseconds.
     */
    long getBroadcastUpdate();

    /**
     * Time the settings last changed, in milliseconds.
     */
    long getSettingsUpdate();

    /**
     * Time the next broadcast is due, in milliseconds.
     */
    long getNextTransmission();

    int getSignalStrength();

    boolean isAuditEnabled();

    Device.Unit getTemperatureDisplayUnit();

    int getMeasurementInterval();

    long getSampleCount();

    Date getStartDate();

    int getTransmissionInterval();

    int getMaxSensorCount();
}
