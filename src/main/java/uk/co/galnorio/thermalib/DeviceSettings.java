/*
 * Holds one device's settings and status: per-sensor state in a SensorState array indexed from 0,
 * plus device-wide intervals, dates, identity, battery and signal values. Every sensor accessor
 * passes its index through checkSensorIndex before reaching the array. Most setters are
 * synchronized on the instance while the getters are not. getSnapshot builds a copy under that
 * lock, so a reader gets values no synchronized setter has half-applied. The array starts with two
 * entries and trimSensors can cut it to maxSensorCount.
 */
package uk.co.galnorio.thermalib;

import java.util.Date;

class DeviceSettings implements CloudDeviceSettingsInternal, RemoteSettings {

    /**
     * Two entries at construction; only trimSensors changes the length.
     */
    private SensorState[] sensors;
    private boolean auditEnabled;
    private Device.Unit temperatureDisplayUnit;
    private int measurementInterval;
    private long sampleCount;
    private Date startDate;
    /**
     * Treated as seconds: getNextTransmission multiplies it by 1000 to get milliseconds.
     */
    private int transmissionInterval;
    private String manufacturerName;
    private String firmwareVersion;
    private int rawBatteryLevel;
    private int signalStrength;
    private Date broadcastUpdate, settingsUpdate;
    /**
     * Stays 0 until set. A trimSensors call at 0 leaves an empty array, after which every sensor
     * accessor throws IllegalStateException.
     */
    private int maxSensorCount = 0;

    DeviceSettings() {
        sensors = new SensorState[2];
        for (int i = 0; i < 2; i++) {
            sensors[i] = new SensorState();
        }
        auditEnabled = false;
        temperatureDisplayUnit = Device.Unit.CELSIUS;
        measurementInterval = 0;
        sampleCount = 0;
        transmissionInterval = 0;
        // default dates to epoch
        startDate = new Date(0);
        broadcastUpdate = new Date(0);
        settingsUpdate = new Date(0);
        manufacturerName = "";
        firmwareVersion = "";
        // signalStrength and maxSensorCount keep their field default of 0.
        rawBatteryLevel = 0;
    }
    /**
     * Each SensorState goes through its copy constructor and each Date is cloned, so changing a
     * Date object held by one instance leaves the other alone. clone is called on startDate,
     * broadcastUpdate and settingsUpdate, so all three must be non-null here.
     */
    private DeviceSettings(DeviceSettings copy)
    {
        sensors = new SensorState[copy.sensors.length];
        for (int i = 0; i < copy.sensors.length; i++) {
            this.sensors[i] = new SensorState(copy.sensors[i]);
        }
        this.auditEnabled = copy.auditEnabled;
        this.temperatureDisplayUnit = copy.temperatureDisplayUnit;
        this.measurementInterval = copy.measurementInterval;
        this.sampleCount = copy.sampleCount;
        this.startDate = (Date) copy.startDate.clone();
        this.transmissionInterval = copy.transmissionInterval;
        this.manufacturerName = new String(copy.manufacturerName);
        this.firmwareVersion = new String(copy.firmwareVersion);
        this.rawBatteryLevel = copy.rawBatteryLevel;
        this.signalStrength = copy.signalStrength;
        this.broadcastUpdate = (Date) copy.broadcastUpdate.clone();
        this.settingsUpdate = (Date) copy.settingsUpdate.clone();
        this.maxSensorCount = copy.maxSensorCount;
    }

    /**
     * Rejects indices at or past the length; with two sensors, index 2 reports "Max index is 1". A
     * negative index passes this check and fails on the array access instead.
     */
    private void checkSensorIndex(int sensorIndex)
    {
        if ((sensors == null) || (sensors.length == 0)) {
            throw new IllegalStateException("Sensor access requested before sensor info has been initialised");
        }
        if (sensorIndex >= sensors.length)
        {
            throw new IndexOutOfBoundsException( String.format("Sensor access requested for index %d. Max index is %d", sensorIndex, sensors.length-1));
        }
    }

    @Override
    public synchronized void setSensorHighAlarmEnabled(int sensorIndex, boolean enabled) {
        checkSensorIndex(sensorIndex);
        this.sensors[sensorIndex].setHighAlarmEnabled(enabled);
    }

    @Override
    public boolean isSensorHighAlarmEnabled(int sensorIndex) {
        checkSensorIndex(sensorIndex);
        return this.sensors[sensorIndex].isHighAlarmEnabled();
    }

    @Override
    public synchronized void setSensorLowAlarmEnabled(int sensorIndex, boolean enabled) {
        checkSensorIndex(sensorIndex);
        this.sensors[sensorIndex].setLowAlarmEnabled(enabled);
    }

    @Override
    public boolean isSensorLowAlarmEnabled(int sensorIndex) {
        checkSensorIndex(sensorIndex);
        return this.sensors[sensorIndex].isLowAlarmEnabled();
    }

    @Override
    public synchronized void setSensorHighLimit(int sensorIndex, float highLimit) {
        checkSensorIndex(sensorIndex);
        this.sensors[sensorIndex].setHighLimit(highLimit);
    }

    @Override
    public float getSensorHighLimit(int sensorIndex) {
        checkSensorIndex(sensorIndex);
        return this.sensors[sensorIndex].getHighLimit();
    }

    @Override
    public synchronized void setSensorLowLimit(int sensorIndex, float lowLimit) {
        checkSensorIndex(sensorIndex);
        this.sensors[sensorIndex].setLowLimit(lowLimit);
    }

    @Override
    public float getSensorLowLimit(int sensorIndex) {
        checkSensorIndex(sensorIndex);
        return this.sensors[sensorIndex].getLowLimit();
    }

    @Override
    public synchronized void setSensorName(int sensorIndex, String name) {
        checkSensorIndex(sensorIndex);
        // An empty name becomes a 1-based default, so index 0 gets "Sensor 1". The name must not
        // be null, since equals is called on it.
        if (name.equals(""))
        {
            this.sensors[sensorIndex].setName("Sensor " + (sensorIndex+1));
        }
        else {
            this.sensors[sensorIndex].setName(name);
        }
    }

    @Override
    public String getSensorName(int sensorIndex) {
        checkSensorIndex(sensorIndex);
        return this.sensors[sensorIndex].getName();
    }

    @Override
    public synchronized void setSensorAlarmDelay(int sensorIndex, long alarmDelay) {
        checkSensorIndex(sensorIndex);
        this.sensors[sensorIndex].setAlarmDelay(alarmDelay);
    }

    @Override
    public long getSensorAlarmDelay(int sensorIndex) {
        checkSensorIndex(sensorIndex);
        return this.sensors[sensorIndex].getAlarmDelay();
    }

    @Override
    public synchronized void setSensorTrimDate(int sensorIndex, Date trimDate) {
        checkSensorIndex(sensorIndex);
        this.sensors[sensorIndex].setTrimDate(trimDate);
    }

    @Override
    public Date getSensorTrimDate(int sensorIndex) {
        checkSensorIndex(sensorIndex);
        return this.sensors[sensorIndex].getTrimDate();
    }

    @Override
    public synchronized void setSensorTrimValue(int sensorIndex, float trimValue) {
        checkSensorIndex(sensorIndex);
        this.sensors[sensorIndex].setTrimValue(trimValue);
    }

    @Override
    public float getSensorTrimValue(int sensorIndex) {
        checkSensorIndex(sensorIndex);
        return this.sensors[sensorIndex].getTrimValue();
    }
    @Override
    public synchronized void  setSensorEnabled(int sensorIndex, boolean value){
        checkSensorIndex(sensorIndex);
        this.sensors[sensorIndex].setEnabled(value);
    }
    @Override
    public synchronized void  setSensorType(int sensorIndex, Sensor.Type value)
    {
        checkSensorIndex(sensorIndex);
        this.sensors[sensorIndex].setType(value);
    }
    @Override
    public synchronized void setManufacturerName(String name) {
        this.manufacturerName = name;
    }

    @Override
    public synchronized void setFirmwareVersion(String version) {
        this.firmwareVersion = version;
    }

    @Override
    public synchronized void setRawBatteryLevel(int batteryLevel) {
        this.rawBatteryLevel = batteryLevel;
    }

    @Override
    public synchronized void setBroadcastUpdate(Date date) {
        this.broadcastUpdate = date;
    }

    @Override
    public synchronized void setSettingsUpdate(Date date) {
        this.settingsUpdate = date;
    }

    @Override
    public String getManufacturerName() {
        return this.manufacturerName;
    }

    @Override
    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    @Override
    public int getRawBatteryLevel() {
        return this.rawBatteryLevel;
    }

    @Override
    public long getBroadcastUpdate() {
        // A null date reads as 0 rather than throwing.
        return (this.broadcastUpdate != null) ? this.broadcastUpdate.getTime() : 0;
    }

    @Override
    public long getSettingsUpdate() {
        return (this.settingsUpdate != null) ? this.settingsUpdate.getTime() : 0;
    }

    @Override
    public long getNextTransmission() {
        // Next expected broadcast is the last broadcast plus the interval in milliseconds. For
        // example 1,000,000 ms with interval 60 gives 1,060,000, and the 1000L keeps the product
        // in long arithmetic.
        return (this.broadcastUpdate != null) ? broadcastUpdate.getTime() + this.transmissionInterval*1000L : 0;
    }

    @Override
    public Sensor.Type getSensorType(int sensorIndex) {
        checkSensorIndex(sensorIndex);
        return this.sensors[sensorIndex].getType();
    }

    @Override
    public BaseSensor.ReadingSample getLastSavedReading(int sensorIndex) {
        checkSensorIndex(sensorIndex);
        // Returns the sample stored by setLastSample for that sensor.
        return this.sensors[sensorIndex].getLastSample();
    }

    @Override
    public synchronized DeviceSettings getSnapshot() {
        // Synchronized so the copy sees no synchronized setter half-applied; the result is
        // independent of later changes to this object's fields.
        return new DeviceSettings(this);
    }


    @Override
    public boolean isSensorEnabled(int sensorIndex){
        checkSensorIndex(sensorIndex);
        return this.sensors[sensorIndex].isEnabled();
    }

    @Override
    public int getSignalStrength() {
        return this.signalStrength;
    }

    protected void setSignalStrength(int level) {
        // Unlike most setters here, it takes no lock.
        this.signalStrength = level;
    }

    @Override
    public synchronized void setAuditEnabled(boolean enabled) {
        this.auditEnabled = enabled;
    }

    @Override
    public boolean isAuditEnabled() {
        return this.auditEnabled;
    }

    @Override
    public synchronized void setTemperatureDisplayUnit(Device.Unit unit) {
        this.temperatureDisplayUnit = unit;
    }
    @Override
    public Device.Unit getTemperatureDisplayUnit() {
        return this.temperatureDisplayUnit;
    }

    @Override
    public synchronized void setLastSample(int sensorIndex, BaseSensor.ReadingSample sample){
        checkSensorIndex(sensorIndex);
        this.sensors[sensorIndex].setLastSample(sample);
    }
    @Override
    public synchronized void setMeasurementInterval(int measurementInterval)
    {
        this.measurementInterval = measurementInterval;
    }
    @Override
    public int getMeasurementInterval()
    {
        return this.measurementInterval;
    }

    @Override
    public synchronized void setSampleCount(long count)
    {
        this.sampleCount = count;
    }
    @Override
    public long getSampleCount()
    {
        return this.sampleCount;
    }

    @Override
    public synchronized void setStartDate(Date date)
    {
        this.startDate = date;
    }
    @Override
    public Date getStartDate()
    {
        return this.startDate;
    }

    @Override
    public synchronized void setTransmissionInterval(int transmissionInterval)
    {
        this.transmissionInterval = transmissionInterval;
    }
    @Override
    public int getTransmissionInterval()
    {
        return this.transmissionInterval;
    }

    @Override
    public int getMaxSensorCount()
    {
        return this.maxSensorCount;
    }

    @Override
    public void setMaxSensorCount(int sensorCount)
    {
        // Stores the count only; the array keeps its length until trimSensors runs.
        this.maxSensorCount = sensorCount;
    }

    // resizes the sensor array to the maximum sensor count
    void trimSensors()
    {
        SensorState[] newSensors = new SensorState[getMaxSensorCount()];
        // Keeps the first maxSensorCount existing SensorState objects; for example going from 2 to
        // 1 drops index 1. The count must not exceed the current length, or reading
        // this.sensors[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < getMaxSensorCount(); i++) {
            newSensors[i] = this.sensors[i];
        }
        // Replaces the array reference without taking the lock, so sensor indices valid before the
        // call may be out of range after it.
        this.sensors = newSensors;
    }
}
