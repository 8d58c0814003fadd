/*
 * Holds one sensor's alarm, limit, name, trim and type settings plus its most recent reading, with
 * plain getters and setters and a copy constructor that builds independent snapshots. The setters
 * store exactly what they are given, so the copy constructor is the only place where sharing with
 * another instance is broken.
 */
package uk.co.galnorio.thermalib;

import java.util.Date;

/**
 * One sensor's settings within DeviceSettings, and the last reading it reported.
 */
class SensorState {
    private boolean highAlarmEnabled = false;
    private boolean lowAlarmEnabled = false;
    private float highLimit = 0;
    private float lowLimit = 0;
    private String name = "";
    private long alarmDelay = 0;
    /**
     * Defaults to the epoch rather than null, so a fresh state already has a date for the copy
     * constructor to clone.
     */
    private Date trimDate = new Date(0);
    private float trimValue = 0;
    private boolean enabled = false;
    private Sensor.Type type = Sensor.Type.INPUT_TYPE_UNKNOWN;
    /**
     * Null means no reading has been stored yet, and the copy constructor keeps null as null.
     */
    private BaseSensor.ReadingSample lastSample = null;

    SensorState() {}

    /**
     * Copies the date, name and last reading too, so later changes to the source do not show here.
     */
    SensorState(SensorState other) {
        highAlarmEnabled = other.highAlarmEnabled;
        lowAlarmEnabled = other.lowAlarmEnabled;
        highLimit = other.highLimit;
        lowLimit = other.lowLimit;
        name = new String(other.name);
        alarmDelay = other.alarmDelay;
        trimDate = (Date) other.trimDate.clone();
        trimValue = other.trimValue;
        enabled = other.enabled;
        type = other.type;
        // A new ReadingSample is built from the source's sample, so the two states hold different
        // sample objects.
        lastSample = other.lastSample == null ? null : new BaseSensor.ReadingSample(other.lastSample);
    }

    void setHighAlarmEnabled(boolean enabled) { highAlarmEnabled = enabled; }
    boolean isHighAlarmEnabled() { return highAlarmEnabled; }

    void setLowAlarmEnabled(boolean enabled) { lowAlarmEnabled = enabled; }
    boolean isLowAlarmEnabled() { return lowAlarmEnabled; }

    void setHighLimit(float limit) { highLimit = limit; }
    float getHighLimit() { return highLimit; }

    void setLowLimit(float limit) { lowLimit = limit; }
    float getLowLimit() { return lowLimit; }

    void setName(String name) { this.name = name; }
    String getName() { return name; }

    void setAlarmDelay(long delay) { alarmDelay = delay; }
    long getAlarmDelay() { return alarmDelay; }

    /**
     * Stores the caller's Date itself, so changing that Date afterwards also changes this state.
     * getTrimDate likewise hands out the stored object.
     */
    void setTrimDate(Date date) { trimDate = date; }
    Date getTrimDate() { return trimDate; }

    void setTrimValue(float value) { trimValue = value; }
    float getTrimValue() { return trimValue; }

    void setEnabled(boolean enabled) { this.enabled = enabled; }
    boolean isEnabled() { return enabled; }

    void setType(Sensor.Type type) { this.type = type; }
    Sensor.Type getType() { return type; }

    void setLastSample(BaseSensor.ReadingSample sample) { lastSample = sample; }
    BaseSensor.ReadingSample getLastSample() { return lastSample; }
}
