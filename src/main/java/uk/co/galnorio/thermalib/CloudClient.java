package uk.co.galnorio.thermalib;

import android.util.Base64;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud service that WiFi instruments report to. Each operation is one request to the
 * service; a concrete client (CloudSoapClient) builds the requests and reads the answers in its
 * wire format through the hooks below. The app key is held as a CloudKey.
 * <p>
 * Every request but GenerateAppKey carries the app key first, then its own parameters. Answers hold named elements,
 * per-sensor values as one repeated element per sensor, times in milliseconds.
 */
abstract class CloudClient {
    private static final String TAG = "CloudClient";

    /**
     * A packet is a 6-byte header, whose last byte counts the records, then the records. A record
     * holds the sensor index (1 byte), the time (8 bytes, milliseconds) and the value (4 bytes
     * float), little-endian, padded to the record size.
     */
    private static final int PACKET_HEADER_SIZE = 6;
    private static final int READING_SIZE = 13;

    enum LogLevel { ERRORS, ALL }

    /**
     * ALL also logs every answer in full.
     */
    LogLevel logLevel = LogLevel.ERRORS;

    private final CloudKey appKey = new CloudKey();
    private final Map<String, Long> lastPacketTimes = new HashMap<>();

    /**
     * An instrument the service lists for the app key.
     */
    static class DeviceSummary {
        private final String identifier;
        private final String name;

        DeviceSummary(String identifier, String name) {
            this.identifier = identifier;
            this.name = name;
        }

        String getIdentifier() {
            return identifier;
        }

        String getName() {
            return name;
        }
    }

    /**
     * One operation of the service with its parameters, in the order they are added.
     */
    abstract static class Request {
        private final String tagName;
        private final String firstParamName;

        Request(String tagName, String firstParamName) {
            this.tagName = tagName;
            this.firstParamName = firstParamName;
        }

        String getTagName() {
            return tagName;
        }

        /**
         * The service answers an operation in an element named after it.
         */
        String getResponseTag() {
            return tagName + "Result";
        }

        /**
         * Adds the parameter every call of this operation starts with.
         */
        Request withFirstParameter(Object value) {
            return addParameter(firstParamName, value);
        }

        abstract Request addParameter(String name, Object value);

        abstract Object build();
    }

    // Wire format hooks

    /**
     * Sends the request and returns its answer element.
     */
    abstract Object parseResponse(Request request) throws CloudException;

    abstract int countChildNodes(Object element);

    abstract boolean getBooleanValue(Object element, String tagName);

    abstract List<DeviceSummary> decodeDeviceList2(Object answer);

    public abstract String getTagText(Object element, String tagName);

    abstract List<String> getTagTexts(Object element, String tagName);

    abstract Request newRequest(String tagName, String firstParamName);

    // App key

    boolean isInitialized() {
        return appKey.isComplete();
    }

    String getKeyString() {
        return appKey.toKeyString();
    }

    /**
     * Takes the given key. True when it differs from the key held, so the service must be asked
     * whether it is valid; a key that cannot be read is dropped, and is then not authenticated.
     */
    boolean isCurrentKey(String keyString) {
        try {
            return appKey.parseAndSet(keyString);
        } catch (RuntimeException e) {
            Log.e(TAG, "Unreadable app key", e);
            appKey.clear();
            return true;
        }
    }

    /**
     * Asks the service for a new app key, which needs no parameter but the connection, and keeps
     * it.
     */
    boolean generateKey() {
        try {
            Object answer = parseResponse(newRequest("GenerateAppKey", null));
            appKey.parseAndSet(getTagText(answer, "AppKey"));
        } catch (CloudException | RuntimeException e) {
            Log.e(TAG, "GenerateAppKey failed", e);
            appKey.clear();
        }
        return appKey.isComplete();
    }

    boolean isKeyAuthenticated() {
        return isInitialized() && askService(keyed("AuthenticateAppKey"), "Authenticated");
    }

    // Instruments

    List<DeviceSummary> fetchDevices() throws CloudException {
        return decodeDeviceList2(parseResponse(keyed("GetConnectionsAvailableEx2")));
    }

    boolean grantDeviceAccess(String deviceId, String deviceKey) {
        return askService(keyed("GrantDeviceAccess").addParameter("serialNumber", deviceId).addParameter("deviceKey", deviceKey), "Granted");
    }

    boolean revokeDeviceAccess(String deviceId) {
        return askService(keyed("RevokeDeviceAccess").addParameter("serialNumber", deviceId), "Revoked");
    }

    /**
     * Sends the settings the app may change. The instrument takes them at its next broadcast, so
     * the device is told to wait for it.
     */
    boolean updateSettings(Device device, DeviceSettings settings) {
        Request request = keyed("SetDeviceSettings")
                .addParameter("serialNumber", device.getSerialNumber())
                .addParameter("temperatureDisplayUnit", settings.getTemperatureDisplayUnit().name())
                .addParameter("measurementInterval", settings.getMeasurementInterval())
                .addParameter("transmissionInterval", settings.getTransmissionInterval())
                .addParameter("auditEnabled", settings.isAuditEnabled());
        for (int i = 0; i < settings.getMaxSensorCount(); i++) {
            request.addParameter("sensorEnabled", settings.isSensorEnabled(i))
                    .addParameter("sensorName", settings.getSensorName(i))
                    .addParameter("highAlarmEnabled", settings.isSensorHighAlarmEnabled(i))
                    .addParameter("highLimit", settings.getSensorHighLimit(i))
                    .addParameter("lowAlarmEnabled", settings.isSensorLowAlarmEnabled(i))
                    .addParameter("lowLimit", settings.getSensorLowLimit(i))
                    .addParameter("alarmDelay", settings.getSensorAlarmDelay(i));
        }
        boolean accepted = askService(request, "Accepted");
        if (accepted && device instanceof CloudDevice) {
            ((CloudDevice) device).requestSettings(System.currentTimeMillis());
        }
        return accepted;
    }

    /**
     * The settings and last readings the instrument last broadcast, or null when it has not
     * reported yet.
     */
    DeviceSettings fetchSettings(CloudDevice device) throws CloudException, ParseException {
        Object answer = parseResponse(keyed("GetDeviceSettings").addParameter("serialNumber", device.getSerialNumber()));
        if (countChildNodes(answer) == 0) {
            return null;
        }
        DeviceSettings settings = new DeviceSettings();
        try {
            settings.setManufacturerName(getTagText(answer, "ManufacturerName"));
            settings.setFirmwareVersion(getTagText(answer, "FirmwareVersion"));
            settings.setRawBatteryLevel(Integer.parseInt(getTagText(answer, "BatteryLevel")));
            settings.setSignalStrength(Integer.parseInt(getTagText(answer, "SignalStrength")));
            settings.setBroadcastUpdate(dateOf(getTagText(answer, "BroadcastUpdate")));
            settings.setSettingsUpdate(dateOf(getTagText(answer, "SettingsUpdate")));
            settings.setStartDate(dateOf(getTagText(answer, "StartDate")));
            settings.setSampleCount(Long.parseLong(getTagText(answer, "SampleCount")));
            settings.setMeasurementInterval(Integer.parseInt(getTagText(answer, "MeasurementInterval")));
            settings.setTransmissionInterval(Integer.parseInt(getTagText(answer, "TransmissionInterval")));
            settings.setAuditEnabled(getBooleanValue(answer, "AuditEnabled"));
            settings.setTemperatureDisplayUnit(Device.Unit.valueOf(getTagText(answer, "TemperatureDisplayUnit")));

            List<String> names = getTagTexts(answer, "SensorName");
            List<String> types = getTagTexts(answer, "SensorType");
            List<String> enabled = getTagTexts(answer, "SensorEnabled");
            List<String> highEnabled = getTagTexts(answer, "HighAlarmEnabled");
            List<String> highLimits = getTagTexts(answer, "HighLimit");
            List<String> lowEnabled = getTagTexts(answer, "LowAlarmEnabled");
            List<String> lowLimits = getTagTexts(answer, "LowLimit");
            List<String> delays = getTagTexts(answer, "AlarmDelay");
            List<String> trimValues = getTagTexts(answer, "TrimValue");
            List<String> trimDates = getTagTexts(answer, "TrimDate");
            List<String> readings = getTagTexts(answer, "LastReading");
            List<String> readingTimes = getTagTexts(answer, "LastReadingTime");
            settings.setMaxSensorCount(names.size());
            settings.trimSensors();
            for (int i = 0; i < names.size(); i++) {
                settings.setSensorName(i, names.get(i));
                settings.setSensorType(i, Sensor.Type.valueOf(types.get(i)));
                settings.setSensorEnabled(i, Boolean.parseBoolean(enabled.get(i)));
                settings.setSensorHighAlarmEnabled(i, Boolean.parseBoolean(highEnabled.get(i)));
                settings.setSensorHighLimit(i, Float.parseFloat(highLimits.get(i)));
                settings.setSensorLowAlarmEnabled(i, Boolean.parseBoolean(lowEnabled.get(i)));
                settings.setSensorLowLimit(i, Float.parseFloat(lowLimits.get(i)));
                settings.setSensorAlarmDelay(i, Long.parseLong(delays.get(i)));
                settings.setSensorTrimValue(i, Float.parseFloat(trimValues.get(i)));
                settings.setSensorTrimDate(i, dateOf(trimDates.get(i)));
                settings.setLastSample(i, new BaseSensor.ReadingSample(Float.parseFloat(readings.get(i)), Long.parseLong(readingTimes.get(i))));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            throw (ParseException) new ParseException("Invalid settings for " + device.getSerialNumber() + ": " + e.getMessage(), 0).initCause(e);
        }
        return settings;
    }

    /**
     * Fetches the packets the instrument broadcast since the last fetch, hands their readings on,
     * and adds each packet's time to timeStamps.
     */
    void fetchPacketTimestamps(CloudDevice device, List<Long> timeStamps) throws CloudException {
        String serial = device.getSerialNumber();
        long latest = lastPacketTimes.containsKey(serial) ? lastPacketTimes.get(serial) : 0;
        Object answer = parseResponse(keyed("GetDevicePackets").addParameter("serialNumber", serial).addParameter("since", latest));
        List<String> times = getTagTexts(answer, "PacketTime");
        List<String> packets = getTagTexts(answer, "PacketData");
        for (int i = 0; i < times.size() && i < packets.size(); i++) {
            long time = Long.parseLong(times.get(i));
            BroadcastHandler.handleBroadcast(Base64.decode(packets.get(i), Base64.NO_WRAP), device);
            timeStamps.add(time);
            latest = Math.max(latest, time);
        }
        lastPacketTimes.put(serial, latest);
    }

    // Packets

    static int decodeRecordCount(byte[] packet, int offset) {
        return offset < packet.length ? packet[offset] & 0xFF : 0;
    }

    /**
     * The record's sequence is the index of the sensor that took the reading.
     */
    static BaseSensor.ReadingSample decodeReading(byte[] packet, int index, int recordSize) throws ParseException {
        int start = PACKET_HEADER_SIZE + index * recordSize;
        if (start + READING_SIZE > packet.length) {
            throw new ParseException(String.format("Record %d lies beyond the packet's %d bytes", index, packet.length), start);
        }
        ByteBuffer record = ByteBuffer.wrap(packet, start, READING_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        int sequence = record.get() & 0xFF;
        long time = record.getLong();
        BaseSensor.ReadingSample reading = new BaseSensor.ReadingSample(record.getFloat(), time);
        reading.setSequence(sequence);
        return reading;
    }

    // Helpers

    private Request keyed(String operation) {
        return newRequest(operation, "appKey").withFirstParameter(getKeyString());
    }

    /**
     * The answer's yes or no; false also when the service cannot be reached or answers otherwise.
     */
    private boolean askService(Request request, String answerTag) {
        try {
            return getBooleanValue(parseResponse(request), answerTag);
        } catch (CloudException | IllegalArgumentException e) {
            Log.e(TAG, request.getTagName() + " failed", e);
            return false;
        }
    }

    private static Date dateOf(String millis) {
        return new Date(Long.parseLong(millis));
    }
}
