/*
 * Adapts the generic sensor-device calls to a two-sensor BLE service that adds a trim-settings
 * characteristic, per-sensor names, per-sensor input types and emissivity. setCharacteristics
 * binds the live GATT characteristics into the fields. Getters then decode cached bytes, and
 * setters patch them and write them back through the base class. Instrument settings carry the
 * unit, both intervals, sensor 1's enable flag, both input types and emissivity; each sensor's
 * settings characteristic carries its alarms and name; and the trim characteristic holds a trim
 * value and date per sensor. Readings and alarms are range-checked against the sensor's input
 * type, so getType's decoding also decides which values are reported.
 */
package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A BLE protocol for two-sensor devices with trim settings, sensor names and emissivity.
 */
class ExtendedProtocolDelegate extends BLEProtocolDelegate implements BLEProtocolDelegate.ProtocolBinder {

    // FIELDS =========================================================================================================
    // =================================================================================================================

    // Characteristic definitions
    final CharacteristicProperties sensor1Reading;
    final CharacteristicProperties sensor2Reading;
    final CharacteristicProperties commandsNotificationsDef;
    final CharacteristicProperties sensor1SettingsDef;
    final CharacteristicProperties sensor2SettingsDef;
    final CharacteristicProperties instrumentSettingsDef;
    final CharacteristicProperties trimSettingsDef;

    /**
     * Parallel to readingDefs: entry i of each describes sensor i.
     */
    final CharacteristicProperties[] userSettingsDefs;
    final CharacteristicProperties[] readingDefs;

    // Characteristic instances
    private BluetoothGattCharacteristic commandsNotifications;
    private BluetoothGattCharacteristic instrumentSettings;
    private BluetoothGattCharacteristic trimSettings;
    /**
     * bindCharacteristics adds a reading entry with each user settings entry, so the two lists
     * stay the same length and index i refers to the same sensor in both.
     */
    private List<BluetoothGattCharacteristic> readingCharacteristics = new ArrayList<>();
    private List<BluetoothGattCharacteristic> userSettingsCharacteristics = new ArrayList<>();

    // All the service UUIDs used by the protocol.
    private final UUID[] requiredServiceUuids;

    /**
     * readFloat and writeFloat map these four bytes in an alarm field to and from Sensor.NO_VALUE.
     */
    private final static byte[] invalidFloatMarker   = {(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF};
    /**
     * A reading characteristic whose first four bytes equal these has no reading.
     */
    private final static byte[] invalidReadingMarker = {(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF};

    private final static Charset charset = StandardCharsets.UTF_8;

    // METHODS ========================================================================================================
    // =================================================================================================================

    ExtendedProtocolDelegate(BleDevice device) {
        super(device);
        sensor1Reading = createCharacteristicInfo("Sensor 1 Reading", serviceUuid, "45544942-4c55-4554-4845-524db87ad701", CharacteristicProperties.NOTIFY | CharacteristicProperties.READ);
        sensor2Reading = createCharacteristicInfo("Sensor 2 Reading", serviceUuid, "45544942-4c55-4554-4845-524db87ad703", CharacteristicProperties.NOTIFY | CharacteristicProperties.READ);
        commandsNotificationsDef = createCharacteristicInfo("Commands+Notifications", serviceUuid, "45544942-4c55-4554-4845-524db87ad705", CharacteristicProperties.NOTIFY | CharacteristicProperties.READ | CharacteristicProperties.WRITE);
        sensor1SettingsDef = createCharacteristicInfo("Sensor 1 User Settings", serviceUuid, "45544942-4c55-4554-4845-524db87ad707", CharacteristicProperties.READ | CharacteristicProperties.WRITE);
        sensor2SettingsDef = createCharacteristicInfo("Sensor 2 User Settings", serviceUuid, "45544942-4c55-4554-4845-524db87ad708", CharacteristicProperties.READ | CharacteristicProperties.WRITE);
        instrumentSettingsDef = createCharacteristicInfo("Instrument Settings", serviceUuid, "45544942-4c55-4554-4845-524db87ad709", CharacteristicProperties.READ | CharacteristicProperties.WRITE);
        trimSettingsDef = createCharacteristicInfo("TrimSettings", serviceUuid, "45544942-4c55-4554-4845-524db87ad70a", CharacteristicProperties.READ | CharacteristicProperties.WRITE);
        userSettingsDefs = new CharacteristicProperties[]{ sensor1SettingsDef, sensor2SettingsDef };
        readingDefs = new CharacteristicProperties[]{ sensor1Reading, sensor2Reading };

        requiredServiceUuids = new UUID[] { serviceUuid };
        finishInitialisation();
    }

    @Override
    public void bindCharacteristics(BluetoothGatt gatt) {
        instrumentSettings = findCharacteristic(gatt, instrumentSettingsDef);
        trimSettings = findCharacteristic(gatt, trimSettingsDef);
        commandsNotifications = findCharacteristic(gatt, commandsNotificationsDef);
        // A sensor is bound only when its settings characteristic exists; a missing sensor 1 would
        // shift sensor 2's pair to index 0.
        for (int i = 0; i < userSettingsDefs.length; i++) {
            BluetoothGattCharacteristic characteristic = findCharacteristic(gatt, userSettingsDefs[i]);
            if (characteristic != null) {
                userSettingsCharacteristics.add(characteristic);
                readingCharacteristics.add(findCharacteristic(gatt, readingDefs[i]));
            }
        }
    }

    @Override
    public void setCharacteristics(BluetoothGatt gatt) {
        bindCharacteristics(gatt);
        completeBinding();
    }

    @Override
    public UUID[] getRequiredServices() { return requiredServiceUuids; }

    @Override
    public boolean isDeviceNotificationCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Reference comparison against the bound instance; before binding the field is null.
        return (characteristic == commandsNotifications);
    }

    @Override
    public int getDeviceNotificationType(BluetoothGattCharacteristic characteristic) {
        int type = Device.NotificationType.NONE;
        if (characteristic == commandsNotifications) {
            // The code is the unsigned 16-bit little-endian value at byte 0: codes 0 to 4 pass
            // through, and anything above 5 becomes Device.NotificationType.UNKNOWN.
            int value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0);
            switch (value) {
                case 0: type = 0; break;
                case 1: type = 1; break;
                case 2: type = 2; break;
                case 3: type = 3; break;
                case 4: type = 4; break;
                case 5:
                    // Code 5 also calls device.refresh() before reporting REQUEST_REFRESH, so each
                    // call with such a notification triggers another refresh.
                    device.refresh();
                    type = Device.NotificationType.REQUEST_REFRESH;
                    break;
                default: type = Device.NotificationType.UNKNOWN; break;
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
        // Counts the settings characteristics found during binding, so it is 0 before binding.
        return userSettingsCharacteristics.size();
    }

    @Override
    public Device.Unit getTemperatureDisplayUnit() {
        Device.Unit unit = Device.Unit.CELSIUS;
        if (hasMinLength(instrumentSettings, 1)) {
            // Byte 0 of the instrument settings is the unit: 1 means Fahrenheit, and anything
            // else, or a missing value, means Celsius.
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
        // Bytes 1 and 2 hold an unsigned 16-bit little-endian value; for example 0x0A 0x00 gives
        // 10. Fewer than 3 bytes yields 0.
        return (hasMinLength(instrumentSettings, 3)) ? instrumentSettings.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1) : 0;
    }

    @Override
    public int getAutoOffInterval() {
        // Bytes 3 and 4 use the same format, hence the 5-byte minimum.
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
                // Byte 5 is sensor 1's enable flag; only the value 1 enables it.
                enabled = (instrumentSettings.getValue()[5] == 1);
            } else {
                enabled = false;
            }
        }
        return enabled;
    }

    @Override
    public void setSensorEnabled(int sensorIndex, boolean shouldEnable) {
        switch (sensorIndex) {
            case 1:
                // Only sensor 1 can be toggled, and only once the cached value reaches byte 5.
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
    public float getSensorReading(int sensorIndex) {
        float reading = Sensor.NO_VALUE;
        // A disabled, out-of-range or unbound sensor reads as Sensor.NO_VALUE without its
        // characteristic being touched.
        if (isValidSensor(sensorIndex) && isSensorEnabled(sensorIndex) && sensorIndex < readingCharacteristics.size()) {
            BluetoothGattCharacteristic characteristic = readingCharacteristics.get(sensorIndex);
            if (hasMinLength(characteristic, 4)) {
                if (!ThermaLibUtils.regionMatches(
                        characteristic.getValue(),
                            0, invalidReadingMarker, 0,
                            invalidReadingMarker.length))
                {
                    reading = getFloatValue(characteristic, 0);
                    // A decoded value outside the range of the sensor's type is replaced, so a
                    // change in the type nibble can make the same raw value start or stop being
                    // reported.
                    reading = checkRange(reading, "Reading", sensorIndex);
                }
            }
        }
        return reading;
    }

    // Values outside the range of the sensor's type are reported as -9999.
    private float checkRange(float reading, String name, int sensorIndex) {
        // The range comes from the input type decoded from instrument settings byte 6, not from
        // this sensor's own settings characteristic.
        Sensor.Range range = getType(sensorIndex).getRange();
        if ((reading < range.low || reading > range.high) && reading != Sensor.NO_VALUE) {
            reading = Sensor.NO_VALUE;
        }
        return reading;
    }

    @Override
    public float getHighAlarm(int sensorIndex) {
        // The high alarm is the float at bytes 0 to 3 of the sensor's settings; the marker, a
        // short value or an out-of-range value all give Sensor.NO_VALUE.
        return (isValidSensor(sensorIndex)) ? checkRange(readFloat(userSettingsCharacteristics, sensorIndex, 0), "High Alarm", sensorIndex) : Sensor.NO_VALUE;
    }

    @Override
    public float getLowAlarm(int sensorIndex) {
        // The low alarm is the float at bytes 4 to 7, checked the same way.
        return (isValidSensor(sensorIndex)) ? checkRange(readFloat(userSettingsCharacteristics, sensorIndex, 4), "Low Alarm", sensorIndex) : Sensor.NO_VALUE;
    }

    @Override
    public String getSensorName(int sensorIndex) {
        String name = "";
        if (isValidSensor(sensorIndex) && sensorIndex < userSettingsCharacteristics.size()) {
            BluetoothGattCharacteristic characteristic = userSettingsCharacteristics.get(sensorIndex);
            // The name takes bytes 8 to 19, so the value needs 20 bytes; it is decoded as UTF-8
            // and trimmed, and a short or unbound value gives an empty string.
            if (characteristic != null && hasMinLength(characteristic, 20)) {
                name = ThermaLibUtils.readString(
                        characteristic.getValue(), 8, 12, charset);
            }
        }
        return name.trim();
    }

    @Override
    public boolean setSensorName(int sensorIndex, String name) {
        if (isValidSensor(sensorIndex)) {
            // Writes the name into the same 12 bytes at offset 8 that getSensorName reads; the
            // result is true whatever the index.
            writeString(userSettingsCharacteristics, sensorIndex, 8, name, 12);
        }
        return true;
    }

    @Override
    public void setHighAlarm(int sensorIndex, float lim) {
        // Passing Sensor.NO_VALUE stores the invalid-float marker, which getHighAlarm reads back
        // as Sensor.NO_VALUE.
        writeFloat(userSettingsCharacteristics, sensorIndex, 0, lim);
    }

    @Override
    public void setLowAlarm(int sensorIndex, float lim) {
        writeFloat(userSettingsCharacteristics, sensorIndex, 4, lim);
    }

    @Override
    public void setTrimValue(int sensorIndex, float trimValue) {
        if (isValidSensor(sensorIndex)) {
            // This hardware stores trim value & date right in a row.
            int entryOffset = 7 * sensorIndex;
            BluetoothGattCharacteristic chr = trimSettings;
            // The float is stored through its raw IEEE 754 bits as a 32-bit integer, not through a
            // BLE float format.
            chr.setValue(Float.floatToIntBits(trimValue), BluetoothGattCharacteristic.FORMAT_UINT32, entryOffset);
            // The stamp from getDateStamp is written right after the value, so each trim change
            // also updates that entry's date.
            writeDateStamp(chr, getDateStamp(), entryOffset + 4);
        }
    }

    @Override
    public float getTrimValue(int sensorIndex) {
        float val = 0;
        if (isValidSensor(sensorIndex)) {
            // This hardware stores trim value & date right in a row.
            int entryOffset = 7 * sensorIndex;
            BluetoothGattCharacteristic chr = trimSettings;
            // Needs 4 bytes from the entry's start, for example 11 bytes for sensor 1; short
            // values and invalid indexes give 0, not Sensor.NO_VALUE.
            if (hasMinLength(chr, entryOffset + 4)) {
                try {
                    val = getFloatValue(chr, entryOffset);
                }
                catch (Exception ex) {
                    // A value that can't be read leaves the trim at 0.
                }
            }
        }
        return val;
    }

    @Override
    public void setTrimSetDate(int sensorIndex, Device.DateStamp trimDateStamp) {
        if (isValidSensor(sensorIndex)) {
            // Sensor i's date sits 4 bytes into its 7-byte trim entry, for example at byte 11 for
            // sensor 1.
            writeDateStamp(trimSettings, trimDateStamp, 7 * sensorIndex + 4);
        }
    }

    @Override
    public void getTrimSetDate(int sensorIndex, Device.DateStamp trimDateStamp) {
        if (isValidSensor(sensorIndex)) {
            readDateStamp(trimSettings, trimDateStamp, 7 * sensorIndex + 4);
        }
    }

    @Override
    public Sensor.Type getType(int sensorIndex) {
        Sensor.Type type = Sensor.Type.INPUT_TYPE_UNKNOWN;
        // Byte 6 holds both input types, one per nibble, hence the 7-byte minimum.
        if (isValidSensor(sensorIndex) && hasMinLength(instrumentSettings, 7)) {
            int value = instrumentSettings.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6);
            // Sensor 2's input type is in the upper nibble.
            if (sensorIndex == 1) {
                value >>= 4;
            }
            // For example, a byte of 0x31 gives 1 (K thermocouple) for sensor 0 and 3 (infrared
            // type 1) for sensor 1.
            value &= 0xF;
            switch (value) {
                case 1: type = Sensor.Type.INPUT_TYPE_K_THERMOCOUPLE; break;
                case 2: type = Sensor.Type.INPUT_TYPE_K_THERMOCOUPLE_FIXED; break;
                case 3: type = Sensor.Type.INPUT_TYPE_INFRARED_TYPE_1; break;
                default: type = Sensor.Type.INPUT_TYPE_UNKNOWN; break;
            }
        }
        return type;
    }

    private boolean isValidSensor(int sensorIndex) {
        return ((sensorIndex >= 0) && (sensorIndex < 2));
    }

    @Override
    public void sendCommand(int commandType, byte[] payload) {
        boolean valid = true;
        byte command;
        // Command types 0 to 3 map to codes 0x10, 0x20, 0x30 and 0x40; any other type sends
        // nothing.
        switch (commandType) {
            case 0:
                command = 0x10;
                break;
            case 1:
                command = 0x20;
                break;
            case 3:
                command = 0x40;
                break;
            case 2:
                command = 0x30;
                break;
            default:
                valid = false;
                command = 0;
                break;
        }
        if (valid) {
            // Ensure the value holds at least 2 bytes.
            byte[] value = commandsNotifications.getValue();
            if (value == null || value.length < 2) {
                commandsNotifications.setValue(new byte[2]);
            }
            // The code goes into bytes 0 and 1 as an unsigned 16-bit value, the same place where
            // notifications carry their code.
            writeIntValue(commandsNotifications, command, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
        }
    }

    @Override
    public int getSensorCount() {
        // Follows sensor 1's enable flag, not the number of bound characteristics.
        return (isSensorEnabled(1)) ? 2 : 1;
    }

    @Override
    public void setTemperatureDisplayUnit(Device.Unit unit) {
        // 255 marks a unit with no byte code; only 0 and 1 are written.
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
            // A missing or empty cached value is replaced by a single byte, so the written value
            // then carries only the unit.
            if (dst == null || dst.length < 1) {
                dst = new byte[1];
            }
            dst[0] = (byte)val;
            instrumentSettings.setValue(dst);
            writeCharacteristic(instrumentSettings);
        }
    }

    @Override
    public void setMeasurementInterval(int measurementIntervalSeconds) {
        // Writes bytes 1 and 2, the same place getMeasurementInterval reads.
        writeIntValue(instrumentSettings, measurementIntervalSeconds,
                BluetoothGattCharacteristic.FORMAT_UINT16, 1);
    }

    @Override
    public void setAutoOffInterval(int interval) {
        writeIntValue(instrumentSettings, interval, BluetoothGattCharacteristic.FORMAT_UINT16, 3);
    }

    private float readFloat(List<BluetoothGattCharacteristic> source, int sensorIndex, int offset) {
        float value = Sensor.NO_VALUE;
        // An index past the bound characteristics gives Sensor.NO_VALUE.
        if (source != null && sensorIndex < source.size()) {
            BluetoothGattCharacteristic chr = source.get(sensorIndex);
            if (hasMinLength(chr, offset + 4)) {
                if (!ThermaLibUtils.regionMatches(chr.getValue(), offset, invalidFloatMarker, 0, 4)) {
                    value = getFloatValue(chr, offset);
                }
            }
        }
        return value;
    }

    private void writeFloat(List<BluetoothGattCharacteristic> dest, int sensorIndex, int offset, float value) {
        if (dest != null && sensorIndex < dest.size()) {
            BluetoothGattCharacteristic chr = dest.get(sensorIndex);
            // A cached value shorter than offset plus four bytes is left alone, and nothing is
            // written.
            if (hasMinLength(chr, offset + 4)) {
                if (value == Sensor.NO_VALUE) {
                    writeBytes(chr, offset, invalidFloatMarker);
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
        // -1 for one not in the list.
        return sensorIndex == readingCharacteristics.indexOf(characteristic);
    }

    @Override
    public float getEmissivity() {
        // Byte 7 holds emissivity in hundredths as an unsigned byte, so 95 gives 0.95; fewer than
        // 8 bytes gives 0.
        return hasMinLength(instrumentSettings, 8)
                ? ((instrumentSettings.getValue()[7] & 0xFF) / 100.0f)
                : 0.0f;
    }

    @Override
    public void setEmissivity(float emissivity) throws ThermaLibException {
        // Rounding to hundredths comes before the check, so 0.95 becomes 95; values from 10 to
        // 100, that is 0.1 to 1, pass, and others throw before anything is written.
        final int value = Math.round(emissivity * 100);
        if (value < 10 || value > 100) {
            throw new ThermaLibException(
                    String.format("emissivity %f is not in the permitted range [0.1, 1]", emissivity));
        }
        // An in-range value is still silently not written when the cached value is shorter than 8
        // bytes.
        if (hasMinLength(instrumentSettings, 8)) {
            instrumentSettings.getValue()[7] = (byte)value;
            writeCharacteristic(instrumentSettings);
        }
    }
}
