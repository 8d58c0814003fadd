/*
 * Simulates a thermometer with two sensors whose readings drift at random, so the library can run
 * without hardware. Instances live in a static registry and are handed out by getOrCreateDevice.
 * Connecting marks the device CONNECTED and samples every sensor at once. A main-looper Handler
 * then resamples every measurementInterval seconds and posts the battery level every 10 seconds,
 * and disconnecting removes both callbacks. Each inner SimulatedSensor holds the same
 * SensorParameters object as the device's array and broadcasts a device update whenever its
 * reading or settings change.
 */
package uk.co.galnorio.thermalib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import uk.co.galnorio.thermalib.Sensor.GenericType;

class SimulatedDeviceImpl extends AbstractDevice implements SimulatedDevice {

    /**
     * One registry shared by every caller, whatever Context they pass; getOrCreateDevice adds
     * entries and nothing here removes them.
     */
    private static List<SimulatedDeviceImpl> devices = new ArrayList<>();
    /**
     * Only increases, so each created device gets a new serial number.
     */
    private static int deviceCount = 0;

    // data members
    private String deviceAddress;
    private String serialNumber;
    private String manufacturerName = "ETI Ltd";
    private String modelNumber = "SIM-001";
    private String protocolVersion = "1.0";
    private String softwareRevision = "1.0";
    private String firmwareRevision = "1.0";
    private String deviceName;
    private String description;
    private int maxSensorCount = 2;
    private int batteryLevel = 100;
    private int rssi = -20;
    private boolean available = true;
    /**
     * One timestamp for the whole device: each sensor's sample overwrites it, so every sensor
     * reports the time of the latest sample taken by any sensor.
     */
    private long readingTimestamp = 0;

    /**
     * Bound to the main looper, so readings, battery reports and the broadcasts they trigger run
     * on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Unit displayUnit = Device.Unit.CELSIUS;
    /**
     * Seconds between samples; 0 stops periodic sampling.
     */
    private int measurementInterval = 1;
    private int autoOffInterval = 0;

    private Runnable readingRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("SimulatedDevice", "SENDING READINGS");
            // sampleSensors re-posts this runnable, which keeps the periodic chain going.
            sampleSensors();
        }
    };

    // Reports the battery level every 10 seconds
    private Runnable batteryReportRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends whatever batteryLevel holds now, so a setBatteryLevel call shows up at the
            // next report, up to 10 s later.
            broadcastBatteryLevel(batteryLevel, System.currentTimeMillis());
            if (handler != null) {
                handler.postDelayed(this, 10000);
            }
        }
    };

    private void sampleSensors() {
        // Every sensor is sampled, disabled ones included; only getReading hides their value.
        for (Sensor s : getSensors()) {
            SimulatedSensor ss = (SimulatedSensor)s;
            ss.sampleReading();
        }
        if (measurementInterval != 0) {
            scheduleNextReading();
        }
    }

    // Simulation parameters, one item per sensor
    private SimulatedDevice.SensorParameters sensorParameters[];

    // Constructor - sets up the sensor parameters and initialises the instance
    SimulatedDeviceImpl(Context context, String deviceAddress, String serialNumber) {
        super(context, deviceAddress, ThermaLib.Transport.SIMULATED);
        this.deviceAddress = deviceAddress;
        this.serialNumber = serialNumber;

        // Must run before any SimulatedSensor is built, since each sensor takes its entry from
        // this array.
        initSensorParameters();

        // Starts not ready and AVAILABLE, so a scan lists it until setAvailable(false).
        setReady(false);
        setConnectionState(Device.ConnectionState.AVAILABLE, System.currentTimeMillis());
    }

    // Sets up the parameters (one item per sensor) used in the per-SimulatedDeviceImpl
    // simulation
    private void initSensorParameters() {
        SimulatedDevice.SensorParameters tempSensorParameters = new SimulatedDevice.SensorParameters();
        tempSensorParameters.randomVariation = 0.5f;
        tempSensorParameters.initialReading = 20.0f;
        tempSensorParameters.readingStep = 0.0f;

        SimulatedDevice.SensorParameters tempSensorParameters1 = new SimulatedDevice.SensorParameters();
        tempSensorParameters1.randomVariation = 1.5f;
        tempSensorParameters1.initialReading = 30.0f;
        tempSensorParameters1.readingStep = 0.0f;

        // Two entries, for indices 0 and 1: sensor 0 moves by up to 0.5 per sample and sensor 1 by
        // up to 1.5, and a zero step means neither trends. Any other index throws
        // ArrayIndexOutOfBoundsException in getSensorParameters or SimulatedSensor.
        this.sensorParameters = new SimulatedDevice.SensorParameters[] {
                tempSensorParameters,
                tempSensorParameters1
        };
    }

    // Helper static function to search the list, and return the device corresponding
    // to the provided identifier or create a new one if not found. For this transport
    // The identifier is assumed to be a device address
    static SimulatedDevice getOrCreateDevice(Context context, String identifier) {
        // try to find a device matching the provided identifier (if any)
        SimulatedDeviceImpl ret = null;
        // A null identifier skips the lookup and always creates a new device.
        if (identifier != null) {
            for (SimulatedDeviceImpl d : devices) {
                // Compares against getIdentifier, which returns the current deviceAddress, so
                // after setDeviceAddress the device is found only under its new value.
                if (d.getIdentifier().equals(identifier)) { // do we have this one?
                    ret = d;
                    break; // now we can return this device
                }
            }
        }
        if (ret == null) {  //  did not find device - create one
            // The pre-increment makes the first device SIM00001 with address ADR:SIM00001. A new
            // device never takes the requested identifier, so an unknown identifier yields a
            // device registered under a generated address.
            String serialNumber = String.format("SIM%05d", ++deviceCount);
            String macAddress = "ADR:"+serialNumber;
            ret = new SimulatedDeviceImpl(context, macAddress, serialNumber);
            devices.add(ret);
        }
        return ret;
    }

    // Returns the list of (static) devices which have been set up
    static List<SimulatedDeviceImpl> getDevices() {
        // Returns the live list itself, so callers see later additions.
        return devices;
    }

    // Creates a sensor for this SimulatedDeviceImpl
    @Override
    protected Sensor createSensor(int deviceSensorIndex) {
        return new SimulatedSensor(deviceSensorIndex);
    }

    // **********************************************************************
    // BEGIN: SimulatedDevice class implementation
    // **********************************************************************
    // See corresponding set methods
    @Override
    public void setManufacturerName(String name) {
        manufacturerName = name;
    }

    @Override
    public void setSerialNumber(String sn) {
        serialNumber = sn;
    }

    @Override
    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    @Override
    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /**
     * Writes protocolVersion, the field that setProtocolVersion and getHardwareRevision also use,
     * so the two setters overwrite each other.
     */
    @Override
    public void setHardwareRevision(String rev) {
        protocolVersion = rev;
    }

    @Override
    public void setSoftwareRevision(String softwareRevision) {
        this.softwareRevision = softwareRevision;
    }

    @Override
    public void setFirmwareRevision(String rev) {
        firmwareRevision = rev;
    }

    @Override
    public void setDeviceName(String name) {
        deviceName = name;
    }

    @Override
    public void setDeviceAddress(String mac) {
        deviceAddress = mac;
    }

    @Override
    public void setMaxSensorCount(int maxSensorCount) {
        this.maxSensorCount = maxSensorCount;
    }

    @Override
    public void setBatteryLevel(int level) {
        batteryLevel = level;
    }

    @Override
    public BatteryWarningLevel getBatteryWarningLevel() {
        // Bands are above 70 FULL, 31 to 70 HALF, 11 to 30 LOW, and 10 or less CRITICAL. For
        // example, 100 gives FULL, 50 HALF, 30 LOW, and 10 or any negative value CRITICAL.
        if (batteryLevel > 30 && batteryLevel <= 70) {
            return BatteryWarningLevel.HALF;
        } else if (batteryLevel > 10 && batteryLevel <= 30) {
            return BatteryWarningLevel.LOW;
        } else if (batteryLevel <= 10) {
            return BatteryWarningLevel.CRITICAL;
        }
        return BatteryWarningLevel.FULL;
    }

    // **********************************************************************
    // END: SimulatedDevice class implementation
    // **********************************************************************


    @Override
    protected void setRssi(int rssi) {
        this.rssi = rssi;
    }

    // **********************************************************************
    // BEGIN: Device abstract implementation
    // **********************************************************************
    // see Device interface for descriptions

    @Override
    public int getTransportType() { return ThermaLib.Transport.SIMULATED; }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getModelNumber() {
        return modelNumber;
    }

    @Override
    public String getProtocolVersion() {
        return protocolVersion;
    }

    @Override
    public String getHardwareRevision() {
        return protocolVersion;
    }

    @Override
    public String getSoftwareRevision() {
        return softwareRevision;
    }

    @Override
    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    @Override
    public String getDeviceName() {
        // Built from the serial number, e.g. SIM00001 Simulated.
        return serialNumber+" "+"Simulated";
    }

    @Override
    public String getIdentifier() {
        return deviceAddress;
    }

    @Override
    public int getMaxSensorCount() {
        return maxSensorCount;
    }

    @Override
    public int getBatteryLevel() {
        return batteryLevel;
    }
    @Override
    public void updateRssi() { } // n/a for this transport type
    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public Unit getDisplayedUnitForGenericSensorType(GenericType genericType) {
        // One unit is kept for all sensor types; neither this getter nor the setter consults
        // genericType.
        return displayUnit;
    }

    @Override
    public void setDisplayedUnitForGenericSensorType(GenericType genericType, Unit unit) {
        displayUnit = unit;
    }

    @Override
    public int getMeasurementInterval() {
        return measurementInterval;
    }

    @Override
    public void setMeasurementInterval(int interval) {
        // Removing the pending sample first means a change never leaves two timers running. A
        // non-zero value starts sampling even while disconnected, and 0 leaves it stopped.
        cancelReadings();
        measurementInterval = interval;
        if (interval != 0) {
            scheduleNextReading();
        }
    }

    @Override
    public int getAutoOffInterval() {
        return autoOffInterval;
    }

    @Override
    public void setAutoOffInterval(int interval) {
        autoOffInterval = interval;
    }

    @Override
    public boolean isSensorEnabled(int index) {
        boolean ret;

        // Out-of-range indices report false instead of throwing.
        if (isValidSensorIndex(index)) {
            Sensor sensor = getSensor(index);
            ret = sensor.isEnabled();
        }
        else {
            ret = false;
        }

        return ret;
    }

    @Override
    public void sendCommand(int ecCommand, byte[] parameters) { } // do nothing - simulated

    // ----------------------------------------------------------------------------------
    // Connection-handling code
    // ----------------------------------------------------------------------------------

    @Override
    public void requestConnection() throws IllegalStateException, ThermaLibException {
        // For simulation purposes, allow connection regardless of ConnectionState (including immediate reconnect after disconnection)
        syncSensors();

        // The state becomes CONNECTED before the first sample, so the update broadcasts from
        // sampleSensors follow the connection change, and setReady(true) comes last.
        setConnectionState(Device.ConnectionState.CONNECTED, System.currentTimeMillis());

        // The immediate sample gives readings without waiting one interval. Its own reschedule is
        // replaced by startSampling, which cancels before posting, so one timer remains.
        sampleSensors();

        startSampling();

        // Posts the first report at once, then every 10 s.
        startBatteryReports();

        setReady(true);
    }

    private void startSampling() {
        scheduleNextReading();
    }

    private void startBatteryReports() {
        handler.post(batteryReportRunnable);
    }

    private void stopBatteryReports() { handler.removeCallbacks(batteryReportRunnable); }

    private void scheduleNextReading() {
        // Cancelling first keeps at most one pending reading callback; for example, an interval of
        // 1 posts it 1000 ms ahead.
        cancelReadings();
        if (measurementInterval != 0) {
            handler.postDelayed(readingRunnable, measurementInterval * 1000);
        }
    }

    @Override
    public void requestDisconnection() throws IllegalStateException {
        // Both callbacks are removed before the state change, so no queued sample or battery
        // report runs after DISCONNECTED.
        cancelReadings();
        stopBatteryReports();
        setReady(false);
        setConnectionState(Device.ConnectionState.DISCONNECTED, System.currentTimeMillis());
    }

    private void cancelReadings() {
        handler.removeCallbacks(readingRunnable);
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public void refresh() { } // do nothing

    // **********************************************************************
    // END: Device abstract implementation
    // **********************************************************************

    private boolean isValidSensorIndex(int index) {
        // The bounds come from the sensors actually created, not from maxSensorCount.
        return ((index >= 0) && (index < getSensors().size()));
    }

    @Override
    public SensorParameters getSensorParameters(int deviceSensorIndex) {
        // No bounds check. The returned object is the one the sensor itself uses, so changes made
        // through it alter sampling directly.
        return this.sensorParameters[deviceSensorIndex];
    }

    @Override
    public boolean isAvailable() {
        // Every state other than UNAVAILABLE counts, including CONNECTED and DISCONNECTED.
        return getConnectionState() != Device.ConnectionState.UNAVAILABLE;
    }

    @Override
    public void setAvailable(boolean reqAvailability) {
        // Going unavailable applies from any state; becoming available only moves UNAVAILABLE to
        // AVAILABLE and leaves other states as they are.
        if (!reqAvailability) { // if not available, now unavailable
            setConnectionState(Device.ConnectionState.UNAVAILABLE, System.currentTimeMillis());
        } else if (getConnectionState() == Device.ConnectionState.UNAVAILABLE) { // set available if currently unavailable
            setConnectionState(Device.ConnectionState.AVAILABLE, System.currentTimeMillis());
        }
    }

    /**
     * Sensor whose reading is advanced by sampleReading on each device tick; every setter
     * broadcasts a device update so listeners refresh.
     */
    class SimulatedSensor extends BaseSensor {

        SimulatedSensor(int deviceSensorIndex) {
            super(deviceSensorIndex);
            initParameters();
        }

        private void initParameters() {
            // Holds the device's array entry itself, so the bounce in sampleReading is visible
            // through getSensorParameters.
            this.parameters = sensorParameters[getIndex()];
        }

        @Override
        public Device getDevice() { return SimulatedDeviceImpl.this; }

        void setReading(float r) {
            reading = r;
            // Fires once per sensor per sample, so a two-sensor tick broadcasts twice.
            broadcastDeviceUpdated(System.currentTimeMillis());
        }

        private String name = "";
        private float trimValue = 0;
        private DateStamp trimSetDate = new DateStamp();

        /**
         * Every sensor starts at 20.
         */
        private float reading = 20;
        private float highAlarm = Sensor.NO_VALUE;
        private float lowAlarm = Sensor.NO_VALUE;

        private boolean enabled = true;
        private State state = State.DISCONNECTED;
        /**
         * Nothing shown sets it, so isFault returns false.
         */
        private boolean fault = false;

        private SensorParameters parameters;

        @Override
        public String getName() { return name; }

        @Override
        public boolean setName(String name) {
            this.name = name;
            broadcastDeviceUpdated(System.currentTimeMillis());
            return true;
        }

        @Override
        public void setTrimValue(float value) {
            this.trimValue = value;
            broadcastDeviceUpdated(System.currentTimeMillis());
        }

        @Override
        public void setTrimSetDate(DateStamp dateStamp) {
            this.trimSetDate.copyFrom(dateStamp);
            broadcastDeviceUpdated(System.currentTimeMillis());
        }

        @Override
        public float getReading() {
            // Disabled sensors report NO_VALUE, though their stored reading keeps being sampled.
            return isEnabled() ? reading : Sensor.NO_VALUE;
        }

        @Override
        public float getHighAlarm() {
            return highAlarm;
        }


        @Override
        public void setHighAlarm(float highAlarm) {
            this.highAlarm = highAlarm;
            broadcastDeviceUpdated(System.currentTimeMillis());
        }

        @Override
        public float getLowAlarm() {
            return lowAlarm;
        }

        @Override
        public void setLowAlarm(float lowAlarm) {
            this.lowAlarm = lowAlarm;
            broadcastDeviceUpdated(System.currentTimeMillis());
        }

        @Override
        public float getTrimValue() {
            return trimValue;
        }

        @Override
        public void getTrimSetDate(DateStamp dateStamp) {
            // Copied field by field: a date never set is all zeros, which copyFrom refuses.
            dateStamp.year = trimSetDate.year;
            dateStamp.month = trimSetDate.month;
            dateStamp.day = trimSetDate.day;
        }

        @Override
        public Type getType() {
            return Type.INPUT_TYPE_SIMULATED;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Sampling is device-wide, so disabling one sensor leaves the others sampled.
            if (enabled && !this.enabled) {
                // Re-enabling restarts the device-wide timer, which also resets the delay for
                // every other sensor, even while disconnected.
                startSampling();
            }
            this.enabled = enabled;
            broadcastDeviceUpdated(System.currentTimeMillis());
        }

        @Override
        public boolean isFault() {
            return this.fault;
        }

        private void sampleReading() {
            // Math.random lies in [0,1), so delta lies in [-v, +v); for example, v 0.5 and a
            // random value of 0.75 give 0.75 - 0.5 = 0.25.
            float delta = (float)(Math.random() * 2.0 * parameters.randomVariation) - parameters.randomVariation;
            // At or beyond 1400 or -220 the step is negated so the trend reverses; with the
            // default step of 0 this has no effect.
            if (reading >= 1400 || reading <= -220) {
                parameters.readingStep = -parameters.readingStep; // perform a bounce at the rails
            }
            setReading(reading + parameters.readingStep + delta);
            readingTimestamp = System.currentTimeMillis();
        }

        @Override
        public long getReadingTimestamp() {
            return readingTimestamp;
        }
    }

    @Override
    public DeviceType getDeviceType() {
        return DeviceType.SIMULATED;
    }
}
