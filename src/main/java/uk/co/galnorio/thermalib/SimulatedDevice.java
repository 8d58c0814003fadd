package uk.co.galnorio.thermalib;

/**
 * A thermometer simulated by the library (transport SIMULATED), for demonstrations and tests.
 * Its identity and state can be set, and each sensor's readings follow its SensorParameters.
 */
public interface SimulatedDevice extends Device {

    /**
     * How a simulated sensor's readings move: each sample adds readingStep and a random amount
     * within plus or minus randomVariation, starting from initialReading.
     */
    class SensorParameters {
        public float randomVariation;
        public float initialReading;
        public float readingStep;
    }

    void setManufacturerName(String name);

    void setSerialNumber(String serialNumber);

    void setModelNumber(String modelNumber);

    void setProtocolVersion(String protocolVersion);

    void setHardwareRevision(String revision);

    void setSoftwareRevision(String revision);

    void setFirmwareRevision(String revision);

    void setDeviceName(String name);

    void setDeviceAddress(String address);

    void setMaxSensorCount(int maxSensorCount);

    void setBatteryLevel(int level);

    SensorParameters getSensorParameters(int sensorIndex);

    /**
     * A device that is not available is not reported by a scan.
     */
    boolean isAvailable();

    void setAvailable(boolean available);
}
