/*
 * Maps the generic sensor-device calls onto the byte layouts of one BLE service's characteristics,
 * for a device with up to two sensors. The constructor builds the characteristic definitions.
 * setCharacteristics then looks up the live characteristics on a connected GATT and stores them in
 * the fields. After that, each getter decodes the cached value of one of those characteristics,
 * and each setter patches bytes in it and hands it to the base class to write. Instrument-wide
 * settings live in one characteristic, while per-sensor alarms, trim and type live in one settings
 * characteristic per sensor, paired by index with that sensor's reading characteristic.
 */
package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A BLE protocol for two-sensor devices without commands, sensor names or emissivity.
 */
class BasicProtocolDelegate extends BLEProtocolDelegate implements BLEProtocolDelegate.ProtocolBinder {

    // FIELDS =========================================================================================================
    // =================================================================================================================

    // Characteristic definitions
    private final CharacteristicProperties sensor1Reading;
    private final CharacteristicProperties sensor2Reading;
    private final CharacteristicProperties commandsNotificationsDef;
    private final CharacteristicProperties sensor1SettingsDef;
    private final CharacteristicProperties sensor2SettingsDef;
    private final CharacteristicProperties instrumentSettingsDef;

    /**
     * Parallel to readingDefs: entry i of each describes sensor i, and bindCharacteristics walks
     * both with the same index.
     */
    private final CharacteristicProperties[] userSettingsDefs;
    private final CharacteristicProperties[] readingDefs;

    // Characteristic instances
    private BluetoothGattCharacteristic commandsNotifications;
    private BluetoothGattCharacteristic instrumentSettings;
    /**
     * Filled only by bindCharacteristics, which adds a reading entry for each settings entry it
     * adds, so index i in both lists refers to the same sensor; getMaxSensorCount and
     * getSensorReading rely on that pairing.
     */
    private List<BluetoothGattCharacteristic> readingCharacteristics = new ArrayList<>();
    private List<BluetoothGattCharacteristic> settingsCharacteristics = new ArrayList<>();

    // All the service UUIDs used by the protocol.
    private final UUID[] requiredServiceUuids;

    /**
     * readFloat and writeFloat treat these four bytes in an alarm field as Sensor.NO_VALUE, in
     * both directions.
     */
    private final static byte[] noAlarmMarker   = {(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF};
    /**
     * getSensorReading treats a reading characteristic whose first four bytes equal this marker as
     * having no reading.
     */
    private final static byte[] noReadingMarker = {(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF};

    // METHODS ========================================================================================================
    // =================================================================================================================

    BasicProtocolDelegate(BleDevice device) {
        super(device);
        sensor1Reading = createCharacteristicInfo("Sensor 1 Reading", serviceUuid, "45544942-4c55-4554-4845-524db87ad701", CharacteristicProperties.NOTIFY | CharacteristicProperties.READ);
        sensor2Reading = createCharacteristicInfo("Sensor 2 Reading", serviceUuid, "45544942-4c55-4554-4845-524db87ad703", CharacteristicProperties.NOTIFY | CharacteristicProperties.READ);
        commandsNotificationsDef = createCharacteristicInfo("Commands+Notifications", serviceUuid, "45544942-4c55-4554-4845-524db87ad705", CharacteristicProperties.NOTIFY | CharacteristicProperties.READ | CharacteristicProperties.WRITE);
        sensor1SettingsDef = createCharacteristicInfo("Sensor 1 User RemoteSettings", serviceUuid, "45544942-4c55-4554-4845-524db87ad707", CharacteristicProperties.READ | CharacteristicProperties.WRITE);
        sensor2SettingsDef = createCharacteristicInfo("Sensor 2 User RemoteSettings", serviceUuid, "45544942-4c55-4554-4845-524db87ad708", CharacteristicProperties.READ | CharacteristicProperties.WRITE);
        instrumentSettingsDef = createCharacteristicInfo("Instrument RemoteSettings", serviceUuid, "45544942-4c55-4554-4845-524db87ad709", CharacteristicProperties.READ | CharacteristicProperties.WRITE);
        userSettingsDefs = new CharacteristicProperties[]{ sensor1SettingsDef, sensor2SettingsDef };
        readingDefs = new CharacteristicProperties[]{ sensor1Reading, sensor2Reading };

        requiredServiceUuids = new UUID[] { serviceUuid };
        finishInitialisation();
    }

    @Override
    public void bindCharacteristics(BluetoothGatt gatt) {
        instrumentSettings = findCharacteristic(gatt, instrumentSettingsDef);
        commandsNotifications = findCharacteristic(gatt, commandsNotificationsDef);
        // A sensor counts as present only when its settings characteristic is found; if sensor 1's
        // settings are missing but sensor 2's are found, sensor 2's pair lands at index 0.
        for (int i = 0; i < userSettingsDefs.length; i++) {
            BluetoothGattCharacteristic characteristic = findCharacteristic(gatt, userSettingsDefs[i]);
            if (characteristic != null) {
                settingsCharacteristics.add(characteristic);
                readingCharacteristics.add(findCharacteristic(gatt, readingDefs[i]));
            }
        }
    }

    @Override
    public void setCharacteristics(BluetoothGatt gatt) {
        // Fills the characteristic fields before passing control to the base class's
        // completeBinding.
        bindCharacteristics(gatt);
        completeBinding();
    }

    @Override
    public UUID[] getRequiredServices() { return requiredServiceUuids; }

    @Override
    public boolean isDeviceNotificationCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Reference comparison, so only the exact instance found during binding matches; before
        // binding the field is null.
        return (characteristic == commandsNotifications);
    }

    @Override
    public int getDeviceNotificationType(BluetoothGattCharacteristic characteristic) {
        int type = Device.NotificationType.NONE;
        if (characteristic == commandsNotifications) {
            // The notification code is the unsigned 16-bit little-endian value at byte 0; codes 1
            // to 3 pass through unchanged, and anything else, including 0, is reported as
            // Device.NotificationType.NONE.
            int value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0);
            switch (value) {
                case 1: type = 1; break;
                case 2: type = 2; break;
                case 3: type = 3; break;
                default: break;
            }
        }
        return type;
    }

    @Override
    public byte[] getDeviceNotificationData(BluetoothGattCharacteristic characteristic) {
        return NotificationData.DEFAULT;
    }

    @Override
    public int getMaxSensorCount() {
        // Counts the settings characteristics found during binding, so it is 0 before binding and
        // can differ from getSensorCount, which follows the enable flag.
        return settingsCharacteristics.size();
    }

    @Override
    public Device.Unit getTemperatureDisplayUnit() {
        Device.Unit unit = Device.Unit.CELSIUS;
        // Byte 0 of the instrument settings holds the display unit: 1 means Fahrenheit and any
        // other value means Celsius; an empty or unbound value also yields Celsius.
        if (hasMinLength(instrumentSettings, 1)) {
            switch (instrumentSettings.getValue()[0]) {
                case 1:
                    unit = Device.Unit.FAHRENHEIT;
                    break;
                default:
                    unit = Device.Unit.CELSIUS;
                    break;
            }
        }
        return unit;
    }

    @Override
    public int getMeasurementInterval() {
        // Bytes 1 and 2 hold the measurement interval as an unsigned 16-bit little-endian value,
        // so the value needs at least 3 bytes; for example bytes 0x3C 0x00 give 60. A value that
        // is too short yields 0.
        return (hasMinLength(instrumentSettings, 3)) ? instrumentSettings.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1) : 0;
    }

    @Override
    public int getAutoOffInterval() {
        // Bytes 3 and 4 hold the auto-off interval in the same format, which is why 5 bytes are
        // required; a value that is too short yields 0.
        return (hasMinLength(instrumentSettings, 5)) ? instrumentSettings.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 3) : 0;
    }

    @Override
    public boolean isSensorEnabled(int sensorIndex) {
        boolean enabled = true;
        // Sensor 0 is always enabled.
        if (sensorIndex != 0) {
            if (sensorIndex > 1) {
                enabled = false;
            } else if (hasMinLength(instrumentSettings, 6)) {
                // Byte 5 is sensor 1's enable flag; only the exact value 1 counts as enabled.
                enabled = (instrumentSettings.getValue()[5] == 1);
            } else {
                enabled = false;
            }
        }
        return enabled;
    }

    @Override
    public void setSensorEnabled(int sensorIndex, boolean shouldEnable) {
        // Only sensor 1 has an enable flag, so other indexes are ignored; the flag is written only
        // when the cached value already reaches byte 5.
        switch (sensorIndex) {
            case 1:
                if (hasMinLength(instrumentSettings, 6)) {
                    instrumentSettings.getValue()[5] = (byte)(shouldEnable ? 1 : 0);
                    writeCharacteristic(instrumentSettings);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getSensorName(int sensorIndex) {
        return "";
    }

    @Override
    public boolean setSensorName(int sensorIndex, String name) {
        return false;
    }

    @Override
    public float getSensorReading(int sensorIndex) {
        // There is no enable or range check. A sensor not bound (yet) reads as no reading.
        if (sensorIndex < 0 || sensorIndex >= readingCharacteristics.size())
            return Sensor.NO_VALUE;
        BluetoothGattCharacteristic characteristic = readingCharacteristics.get(sensorIndex);
        // The reading is the float in the first four bytes of the sensor's reading characteristic,
        // unless there are fewer than four bytes or those bytes equal noReadingMarker.
        return (hasMinLength(characteristic, 4) && !ThermaLibUtils.regionMatches(characteristic.getValue(), 0, noReadingMarker, 0, noReadingMarker.length))
                ? getFloatValue(characteristic, 0)
                : Sensor.NO_VALUE;
    }

    @Override
    public float getHighAlarm(int sensorIndex) {
        // The high alarm is the float at bytes 0 to 3 of the sensor's settings characteristic; a
        // short value and the marker both give Sensor.NO_VALUE.
        return (readFloat(settingsCharacteristics, sensorIndex, 0));
    }

    @Override
    public float getLowAlarm(int sensorIndex) {
        // The low alarm is the float at bytes 4 to 7 of the same characteristic.
        return (readFloat(settingsCharacteristics, sensorIndex, 4));
    }

    @Override
    public float getTrimValue(int sensorIndex) {
        // The trim is the float at offset 8 of the sensor's settings, read through
        // readFloatOrDefault with -9999 as the fallback.
        return readFloatOrDefault(settingsCharacteristics, sensorIndex, 8, -9999);
    }

    @Override
    public void setHighAlarm(int sensorIndex, float lim) {
        // Passing Sensor.NO_VALUE stores the no-alarm marker, so getHighAlarm reads it back as
        // Sensor.NO_VALUE.
        writeFloat(settingsCharacteristics, sensorIndex, 0, lim);
    }

    @Override
    public void setLowAlarm(int sensorIndex, float lim) {
        writeFloat(settingsCharacteristics, sensorIndex, 4, lim);
    }

    @Override
    public void setTrimValue(int sensorIndex, float trimValue) {
        writeTrimValue(settingsCharacteristics, sensorIndex, 8, trimValue);
    }

    @Override
    public void setTrimSetDate(int sensorIndex, Device.DateStamp trimDateStamp) {
        // The trim date stamp sits at offset 12 of the same per-sensor settings characteristic
        // that holds the trim value at offset 8.
        writeDateStamp(settingsCharacteristics.get(sensorIndex), trimDateStamp, 12);
    }

    @Override
    public void getTrimSetDate(int sensorIndex, Device.DateStamp trimDateStamp) {
        readDateStamp(settingsCharacteristics.get(sensorIndex), trimDateStamp, 12);
    }

    @Override
    public Sensor.Type getType(int sensorIndex) {
        Sensor.Type type = Sensor.Type.INPUT_TYPE_UNKNOWN;
        // Needs both a valid index and a bound settings characteristic for that index; otherwise
        // the type stays unknown.
        if (isValidSensor(sensorIndex) && settingsCharacteristics.size() > sensorIndex) {
            BluetoothGattCharacteristic chr = settingsCharacteristics.get(sensorIndex);
            if (hasMinLength(chr, 16)) {
                // Byte 15 of the sensor's settings holds its input type, hence the 16-byte
                // minimum; only 1 is recognised, as a K thermocouple.
                switch (chr.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 15)) {
                    case 1:
                        type = Sensor.Type.INPUT_TYPE_K_THERMOCOUPLE;
                        break;
                    default:
                        type = Sensor.Type.INPUT_TYPE_UNKNOWN;
                        break;
                }
            }
        }
        return type;
    }

    private boolean isValidSensor(int sensorIndex) {
        return ((sensorIndex >= 0) && (sensorIndex < 2));
    }

    @Override
    public void sendCommand(int commandType, byte[] payload) {
        // Commands are not supported by this protocol.
    }

    @Override
    public int getSensorCount() {
        // Sensor 0 is always counted; sensor 1 is counted only while its enable flag in byte 5 is
        // set.
        return (isSensorEnabled(1)) ? 2 : 1;
    }

    @Override
    public void setTemperatureDisplayUnit(Device.Unit unit) {
        // 255 marks a unit with no byte code here; only codes 0 and 1 pass the check below and get
        // written.
        int val = 255;
        switch (unit) {
            case CELSIUS:
                val = 0;
                break;
            case FAHRENHEIT:
                val = 1;
                break;
            default:
                break;
        }
        if (val <= 1) {
            byte[] dst = instrumentSettings.getValue();
            // Only byte 0 changes; the rest of the cached instrument settings is written back as
            // it was.
            dst[0] = (byte)val;
            instrumentSettings.setValue(dst);
            writeCharacteristic(instrumentSettings);
        }
    }

    @Override
    public void setMeasurementInterval(int measurementIntervalSeconds) {
        // Stores the interval at bytes 1 and 2 as an unsigned 16-bit value, the same place
        // getMeasurementInterval reads.
        writeIntValue(instrumentSettings, measurementIntervalSeconds,
                BluetoothGattCharacteristic.FORMAT_UINT16, 1);
    }

    @Override
    public void setAutoOffInterval(int interval) {
        writeIntValue(instrumentSettings, interval, BluetoothGattCharacteristic.FORMAT_UINT16, 3);
    }

    private float readFloat(List<BluetoothGattCharacteristic> source, int sensorIndex, int offset) {
        float value = Sensor.NO_VALUE;
        // An index past the bound characteristics yields Sensor.NO_VALUE instead of failing.
        if (source != null && sensorIndex < source.size()) {
            BluetoothGattCharacteristic chr = source.get(sensorIndex);
            if (hasMinLength(chr, offset + 4)) {
                if (!ThermaLibUtils.regionMatches(chr.getValue(), offset, noAlarmMarker, 0, 4)) {
                    value = getFloatValue(chr, offset);
                }
            }
        }
        return value;
    }

    private void writeFloat(List<BluetoothGattCharacteristic> dest, int sensorIndex, int offset, float value) {
        if (dest != null && sensorIndex < dest.size()) {
            BluetoothGattCharacteristic chr = dest.get(sensorIndex);
            // A cached value shorter than offset plus four bytes is left untouched, and nothing is
            // written.
            if (hasMinLength(chr, offset + 4)) {
                if (value == Sensor.NO_VALUE) {
                    writeBytes(chr, offset, noAlarmMarker);
                }
                else {
                    writeFloatValue(chr, offset, value);
                }
            }
        }
    }

    @Override
    public boolean isReadingCharacteristicForSensor(BluetoothGattCharacteristic characteristic, int sensorIndex) {
        // A characteristic's position in readingCharacteristics is its sensor index; indexOf gives
        // -1 for a characteristic not in the list, which never matches a valid index.
        return sensorIndex == readingCharacteristics.indexOf(characteristic);
    }

    @Override
    public float getEmissivity() {
        // Emissivity is not supported by this protocol.
        return 0.0f;
    }

    @Override
    public void setEmissivity(float emissivity) {
        // Emissivity is not supported by this protocol.
    }
}
