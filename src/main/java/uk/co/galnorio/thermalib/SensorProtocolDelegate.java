/*
 * Drives a device with up to two sensors through one custom GATT service by decoding and encoding
 * fields at fixed byte offsets in characteristic values. `setCharacteristics` binds the instrument
 * settings, trim settings and command characteristics, plus a settings and reading characteristic
 * for each sensor it finds. The getters decode the value each characteristic currently holds. The
 * setters change bytes in that value and push it through the base class write helpers. The two
 * sensor lists are filled together, so index i in both lists refers to the same sensor. Binding
 * must happen before any getter can find per-sensor data.
 */
package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class SensorProtocolDelegate extends BLEProtocolDelegate implements BLEProtocolDelegate.ProtocolBinder {
    /**
     * Four bytes of 0xFF mark a missing float. As signed Java bytes they are written as -1.
     */
    private static final byte[] invalidFloatMarker = { -1, -1, -1, -1 };
    private static final byte[] invalidReadingMarker = { -1, -1, -1, -1 };
    private static final Charset charset = StandardCharsets.UTF_8;

    private BluetoothGattCharacteristic instrumentSettingsCharacteristic,
                                        trimSettingsCharacteristic,
                                        commandNotificationsCharacteristic;

    /**
     * Parallel to `sensorSettingsCharacteristics`. Entries are added without a null check, so a
     * sensor whose settings exist but whose reading is absent has a null entry here.
     */
    private List<BluetoothGattCharacteristic> sensorReadingCharacteristics = new ArrayList<>();
    private List<BluetoothGattCharacteristic> sensorSettingsCharacteristics = new ArrayList<>();

    // Reading characteristics
    final CharacteristicProperties sensor1ReadingInfo = createCharacteristicInfo("Sensor 1 Reading", serviceUuid, "45544942-4c55-4554-4845-524db87ad701", CharacteristicProperties.READ | CharacteristicProperties.NOTIFY);
    /**
     * The reading characteristics allow notifications, so readings can be pushed by the device as
     * well as read.
     */
    final CharacteristicProperties sensor2ReadingInfo = createCharacteristicInfo("Sensor 2 Reading", serviceUuid, "45544942-4c55-4554-4845-524db87ad703", CharacteristicProperties.READ | CharacteristicProperties.NOTIFY);
    // System characteristics
    final CharacteristicProperties commandNotificationsInfo = createCharacteristicInfo("Commands+Notifications", serviceUuid, "45544942-4c55-4554-4845-524db87ad705", CharacteristicProperties.READ | CharacteristicProperties.WRITE | CharacteristicProperties.NOTIFY);
    // Sensor settings characteristics
    final CharacteristicProperties sensor1SettingsInfo = createCharacteristicInfo("Sensor 1 User Settings", serviceUuid, "45544942-4c55-4554-4845-524db87ad707", CharacteristicProperties.READ | CharacteristicProperties.WRITE);
    final CharacteristicProperties sensor2SettingsInfo = createCharacteristicInfo("Sensor 2 User Settings", serviceUuid, "45544942-4c55-4554-4845-524db87ad708", CharacteristicProperties.READ | CharacteristicProperties.WRITE);
    /**
     * Instrument settings layout as used below: byte 0 is the display unit, bytes 1–2 the
     * measurement interval, bytes 3–4 the auto-off interval, byte 5 the sensor 2 enable flag, and
     * byte 6 the input types of both sensors.
     */
    final CharacteristicProperties instrumentSettingsInfo = createCharacteristicInfo("Instrument Settings", serviceUuid, "45544942-4c55-4554-4845-524db87ad709", CharacteristicProperties.READ | CharacteristicProperties.WRITE);
    // Trim settings characteristics
    final CharacteristicProperties trimSettingsInfo = createCharacteristicInfo("TrimSettings", serviceUuid, "45544942-4c55-4554-4845-524db87ad70a", CharacteristicProperties.READ | CharacteristicProperties.WRITE);

    /**
     * The two arrays are paired by position: `sensorSettingsInfos[i]` goes with
     * `sensorReadingInfos[i]`.
     */
    final CharacteristicProperties[] sensorSettingsInfos = { sensor1SettingsInfo, sensor2SettingsInfo };
    final CharacteristicProperties[] sensorReadingInfos = { sensor1ReadingInfo, sensor2ReadingInfo };

    SensorProtocolDelegate(BleDevice peripheral) {
        super(peripheral);

        // Java runs the field initialisers after `super` returns and before this call, so every
        // characteristic descriptor above is registered by now.
        finishInitialisation();
    }

    @Override
    public void bindCharacteristics(BluetoothGatt gatt) {
        instrumentSettingsCharacteristic = findCharacteristic(gatt, instrumentSettingsInfo);
        trimSettingsCharacteristic = findCharacteristic(gatt, trimSettingsInfo);
        commandNotificationsCharacteristic = findCharacteristic(gatt, commandNotificationsInfo);

        // Try to detect sensors.
        for( int sensIdx = 0; sensIdx < sensorSettingsInfos.length; sensIdx++){
            // A sensor counts as present only when its settings characteristic is found; its
            // reading is then added even if null, keeping both lists the same length. If only
            // sensor 2's settings exist, it lands at index 0 of both lists.
            BluetoothGattCharacteristic sensChar = findCharacteristic(gatt, sensorSettingsInfos[sensIdx]);
            if (sensChar != null){
                sensorSettingsCharacteristics.add(sensChar);
                sensorReadingCharacteristics.add(findCharacteristic(gatt, sensorReadingInfos[sensIdx]));
            }
        }
    }

    @Override
    public void setCharacteristics(BluetoothGatt gatt) {
        bindCharacteristics(gatt);
        completeBinding();
    }

    // The device must offer this service.
    private final UUID[] requiredServiceUuids = {serviceUuid};
    @Override
    public UUID[] getRequiredServices() {
        return requiredServiceUuids;
    }

    @Override
    public boolean isDeviceNotificationCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic == commandNotificationsCharacteristic;
    }

    @Override
    public int  getDeviceNotificationType(BluetoothGattCharacteristic characteristic) {
        // Any characteristic other than the command one yields NONE.
        int ntype = Device.NotificationType.NONE;

        if (characteristic == commandNotificationsCharacteristic) {

            // Reads the first two bytes as an unsigned 16-bit value, least significant byte first.
            // Codes 1–4 are returned as the same number, 0 stays NONE, 5 triggers a device refresh
            // before returning REQUEST_REFRESH, and anything else is UNKNOWN. For example, bytes
            // `{0x05, 0x00}` give 5.
            switch ( characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0) ) {
                case 0:
                    break;
                case 1:
                    ntype = 1;
                    break;
                case 2:
                    ntype = 2;
                    break;
                case 3:
                    ntype = 3;
                    break;
                case 4:
                    ntype = 4;
                    break;
                case 5:
                    device.refresh();
                    ntype = Device.NotificationType.REQUEST_REFRESH;
                    break;
                default:
                    ntype = Device.NotificationType.UNKNOWN;
                    break;
            }
        }
        return ntype;
    }

    @Override
    public byte[] getDeviceNotificationData(BluetoothGattCharacteristic characteristic) {
        // Returns the base class notification buffer whatever characteristic is passed in.
        return notificationData.data;
    }

    @Override
    public int getMaxSensorCount() {
        // This is the number of sensor settings characteristics found at binding, from 0 to 2.
        return sensorSettingsCharacteristics.size();
    }

    @Override
    public Device.Unit getTemperatureDisplayUnit() {
        Device.Unit unit = Device.Unit.CELSIUS;
        // A value of 1 in byte 0 means Fahrenheit. Any other byte, or a value shorter than one
        // byte, means Celsius.
        if( hasMinLength(instrumentSettingsCharacteristic, 1) ) {
            switch( instrumentSettingsCharacteristic.getValue()[ 0 ] ) {
                case 1:
                    unit = Device.Unit.FAHRENHEIT;
                    break;
                case 0:
                default:
                    unit = Device.Unit.CELSIUS;
                    break;
            }
        }
        return unit;
    }

    @Override
    public int getMeasurementInterval() {
        // Bytes 1–2 hold an unsigned 16-bit value, least significant byte first. For example,
        // `{0x00, 0x3C, 0x00}` gives 60. A shorter value gives 0.
        return hasMinLength(instrumentSettingsCharacteristic, 3) ?
                instrumentSettingsCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1)
                : 0;
    }

    @Override
    public int getAutoOffInterval() {
        // Bytes 3–4 are read the same way as the measurement interval.
        return hasMinLength(instrumentSettingsCharacteristic, 5) ?
               instrumentSettingsCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 3) :
               0;
    }

    @Override
    public boolean isSensorEnabled(int sensorIndex) {
        // Sensor 0 is always treated as enabled and indices above 1 never are. Sensor 1 is enabled
        // only when byte 5 is exactly 1; any other byte counts as off.
        if( sensorIndex == 0 )
            return true;
        else if( sensorIndex > 1 )
            return false;
        else
            return hasMinLength(instrumentSettingsCharacteristic, 6) && instrumentSettingsCharacteristic.getValue()[5] == 1;
    }

    @Override
    public void setSensorEnabled(int sensorIndex, boolean shouldEnable) {
        // Only sensor 1 has an enable flag. Other indices, or a value shorter than six bytes, are
        // ignored without a write.
        if( sensorIndex == 1 && hasMinLength(instrumentSettingsCharacteristic, 6) ) {
            byte[] currentSensorSettings = instrumentSettingsCharacteristic.getValue();
            currentSensorSettings[5] = (byte)( shouldEnable ? 1 : 0 );
            writeCharacteristic(instrumentSettingsCharacteristic);
        }
    }

    @Override
    public float getSensorReading(int sensorIndex) {
        float sensorVal = Sensor.NO_VALUE;
        boolean sensEn = isSensorEnabled(sensorIndex);

        // Returns NO_VALUE for an index outside 0–1, a disabled sensor, or an index that has no
        // reading entry from binding.
        if( !isValidSensorIndex(sensorIndex) || !sensEn || sensorIndex >= sensorReadingCharacteristics.size() )
            return sensorVal;

        BluetoothGattCharacteristic readChar = sensorReadingCharacteristics.get(sensorIndex);

        // Needs four bytes. If all four are 0xFF the device has no reading; otherwise the float at
        // offset 0 is decoded and range-checked.
        if( hasMinLength(readChar, 4) && !ThermaLibUtils.regionMatches(readChar.getValue(), 0, invalidReadingMarker, 0, invalidReadingMarker.length) )
            sensorVal = clampReading(getFloatValue(readChar, 0), "Reading", sensorIndex);

        return sensorVal;
    }

    /**
     * A value outside the range of the sensor's current type becomes NO_VALUE. NO_VALUE itself
     * passes through unchanged even if it lies outside that range.
     */
    private float clampReading(float reading, String text, int sensedIndex) {
        Sensor.Range sensorRange = getType(sensedIndex).getRange();
        return ( ( reading < sensorRange.low ) || ( reading > sensorRange.high ) ) && ( reading != Sensor.NO_VALUE ) ? Sensor.NO_VALUE : reading;
    }

    @Override
    public float getHighAlarm(int sensorIndex) {

        // The high alarm is the float at bytes 0–3 of the sensor settings value; the low alarm
        // uses bytes 4–7.
        return isValidSensorIndex(sensorIndex) ?
               clampReading(readAlarm(sensorSettingsCharacteristics, sensorIndex, 0), "High Alarm", sensorIndex) :
               Sensor.NO_VALUE;
    }

    @Override
    public float getLowAlarm(int sensorIndex) {
        return isValidSensorIndex(sensorIndex) ?
               clampReading(readAlarm(sensorSettingsCharacteristics, sensorIndex, 4), "Low Alarm", sensorIndex) :
               Sensor.NO_VALUE;
    }

    @Override
    public String getSensorName(int sensorIndex) {
        String sensorName = "";
        BluetoothGattCharacteristic sensorSettingsCharacteristic;
        // The assignment inside the condition captures the settings characteristic only after the
        // index has been checked against the list size.
        if( isValidSensorIndex(sensorIndex) && sensorIndex < sensorSettingsCharacteristics.size() &&
            (sensorSettingsCharacteristic = sensorSettingsCharacteristics.get(sensorIndex)) != null ) {
            // The name sits in bytes 8–19, 12 bytes decoded as UTF-8, so at least 20 bytes are
            // needed. `trim` then strips padding, including NUL bytes, because it removes every
            // character up to U+0020.
            if( hasMinLength(sensorSettingsCharacteristic, 20) )
                sensorName = ThermaLibUtils.readString(sensorSettingsCharacteristic.getValue(), 8, 12, charset);
        }
        return sensorName.trim();
    }

    @Override
    public boolean setSensorName(int sensorIndex, String name) {
        if( isValidSensorIndex(sensorIndex) )
            writeString(sensorSettingsCharacteristics, sensorIndex, 8, name, 12);

        // Reports success even when the index is invalid and nothing is written.
        return true;
    }

    @Override
    public void setHighAlarm(int sensorIndex, float lim) {
        writeAlarm(sensorSettingsCharacteristics, sensorIndex, 0, lim);
    }

    @Override
    public void setLowAlarm(int sensorIndex, float lim) {
        writeAlarm(sensorSettingsCharacteristics, sensorIndex, 4, lim);
    }

    @Override
    public void setTrimValue(int sensorIndex, float trimValue) {
        // Sensor 1's block starts at byte 7, so its value takes bytes 7–10 and its date stamp
        // starts at 11.
        if( isValidSensorIndex(sensorIndex) ) {
            // Each sensor's trim settings take 7 bytes: the value, then its date stamp at offset 4.
            int offset = sensorIndex * 7;

            BluetoothGattCharacteristic chr = trimSettingsCharacteristic;

            // The float's raw IEEE 754 bits are stored as a 32-bit unsigned field at the start of
            // the sensor's block.
            chr.setValue(Float.floatToIntBits(trimValue), BluetoothGattCharacteristic.FORMAT_UINT32, offset);
            writeDateStamp(chr, getDateStamp(), offset + 4);
        }
    }

    @Override
    public float getTrimValue(int sensorIndex) {
        float trimVal = 0;

        if( isValidSensorIndex(sensorIndex) ) {
            int offset = sensorIndex * 7;

            BluetoothGattCharacteristic chr = trimSettingsCharacteristic;

            // An exception while decoding, like a value too short for this block, leaves the
            // result at 0. So 0 also means unreadable.
            if( hasMinLength(chr, offset + 4) ) {
                try {
                    trimVal = getFloatValue(chr, offset);
                }
                catch( Exception ex ) {
                    // Keep the default of zero.
                }
            }
        }

        return trimVal;
    }

    @Override
    public void setTrimSetDate(int sensorIndex, Device.DateStamp trimDateStamp) {
        if( isValidSensorIndex(sensorIndex) ) {
            // The date stamp follows the 4-byte trim value inside the sensor's 7-byte block.
            writeDateStamp(trimSettingsCharacteristic, trimDateStamp, sensorIndex * 7 + 4);
        }
    }

    @Override
    public void getTrimSetDate(int sensorIndex, Device.DateStamp trimDateStamp) {
        if( isValidSensorIndex(sensorIndex) ) {
            // Fills the caller's date stamp object in place from the same offset that
            // `setTrimSetDate` writes to.
            readDateStamp(trimSettingsCharacteristic, trimDateStamp, sensorIndex * 7 + 4);
        }
    }

    @Override
    public Sensor.Type getType(int sensorIndex) {
        Sensor.Type sensType = Sensor.Type.INPUT_TYPE_UNKNOWN;
        if(isValidSensorIndex(sensorIndex) &&
           hasMinLength(instrumentSettingsCharacteristic, 7)){
            // Byte 6 holds sensor 0's type in the low nibble and sensor 1's in the high nibble.
            // For example, 0x21 gives sensor 0 code 1 (K thermocouple) and sensor 1 code 2 (fixed
            // K thermocouple).
            int inputTypeIdentifier = instrumentSettingsCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6);

            // The second sensor's input type is held in the upper nibble.
            switch( (sensorIndex == 1 ? (inputTypeIdentifier >> 4) : inputTypeIdentifier) & 0xf ) {
                case 1:
                    sensType = Sensor.Type.INPUT_TYPE_K_THERMOCOUPLE;
                    break;
                case 2:
                    sensType = Sensor.Type.INPUT_TYPE_K_THERMOCOUPLE_FIXED;
                    break;
                default:
                    sensType = Sensor.Type.INPUT_TYPE_UNKNOWN;
                    break;
            }
        }
        return sensType;
    }

    private boolean isValidSensorIndex(int sensorIndex) {
        // The limit is fixed at two sensors, independent of how many were found at binding.
        return sensorIndex >= 0 && sensorIndex < 2;
    }

    @Override
    public float getEmissivity() {
        return 0;
    }

    @Override
    public void setEmissivity(float emissivity) 
            throws ThermaLibException {
    }

    @Override
    public void sendCommand(int commandType, byte[] data) {
        int cmdId;
        boolean dataValid = true;
        // Command types 0–3 map to IDs 0x10, 0x20, 0x30 and 0x40. Any other type leaves
        // `dataValid` false, so nothing is written.
        switch( commandType ) {
            case 0:
                cmdId = 0x10;
                break;
            case 1:
                cmdId = 0x20;
                break;
            case 2:
                cmdId = 0x30;
                break;
            case 3:
                cmdId = 0x40;
                break;
            default:
                cmdId = 0;
                dataValid = false;
                break;
        }

        if( dataValid ) {
            byte[] notificationData = commandNotificationsCharacteristic.getValue();
            // A missing or short value is replaced by two zero bytes so the 16-bit write at offset
            // 0 has room. For example, type 2 then writes 0x30 there.
            if( notificationData == null || notificationData.length < 2 )
                commandNotificationsCharacteristic.setValue(new byte[2]);
            writeIntValue(commandNotificationsCharacteristic, cmdId, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
        }
    }

    @Override
    public int getSensorCount() {
        // Depends only on sensor 1's enable flag, so it can report 2 even when `getMaxSensorCount`
        // found fewer.
        return isSensorEnabled(1) ? 2 : 1;
    }

    @Override
    public void setTemperatureDisplayUnit(Device.Unit unit) {
        int idx;
        // Units other than Fahrenheit and Celsius map to 0xff, which fails the `idx <= 1` check,
        // so nothing is written.
        switch(unit){
            case FAHRENHEIT:
                idx = 1;
                break;
            case CELSIUS:
                idx = 0;
                break;
            default:
                idx = 0xff;
                break;
        }
        if( idx <= 1 ) {
            byte[] instrSettings = instrumentSettingsCharacteristic.getValue();
            // With no stored value, a one-byte array is created. Otherwise only byte 0 changes and
            // the other settings bytes are sent back unchanged.
            if( instrSettings == null || instrSettings.length < 1 )
                instrSettings = new byte[1];
            instrSettings[0] = (byte)idx;
            instrumentSettingsCharacteristic.setValue(instrSettings);
            writeCharacteristic(instrumentSettingsCharacteristic);
        }
    }

    @Override
    public void setMeasurementInterval(int measurementIntervalSeconds) {
        // Writes the same bytes 1–2 that `getMeasurementInterval` reads.
        writeIntValue(instrumentSettingsCharacteristic, measurementIntervalSeconds, BluetoothGattCharacteristic.FORMAT_UINT16, 1);
    }

    @Override
    public void setAutoOffInterval(int interval) {
        // Writes the same bytes 3–4 that `getAutoOffInterval` reads.
        writeIntValue(instrumentSettingsCharacteristic, interval, BluetoothGattCharacteristic.FORMAT_UINT16, 3);
    }

    private float readAlarm(List<BluetoothGattCharacteristic> chars, int sensorIndex, int offset) {
        float lim = Sensor.NO_VALUE;
        BluetoothGattCharacteristic sensorSettingsCharacteristic;
        // Returns NO_VALUE when the list is null, the index is past its end, the value is shorter
        // than offset + 4, or those four bytes are all 0xFF.
        if( chars != null && sensorIndex < chars.size() && hasMinLength(sensorSettingsCharacteristic = chars.get(sensorIndex), offset + 4) ) {
            if (!ThermaLibUtils.regionMatches(sensorSettingsCharacteristic.getValue(), offset, invalidFloatMarker, 0, invalidFloatMarker.length))
                lim = getFloatValue(sensorSettingsCharacteristic, offset);
        }
        return lim;
    }

    private void writeAlarm(List<BluetoothGattCharacteristic> chars, final int sensorIndex, final int offset,
                            final float lim) {
        BluetoothGattCharacteristic sensorSettingsCharacteristic;
        if( chars != null && sensorIndex < chars.size() && hasMinLength(sensorSettingsCharacteristic = chars.get(sensorIndex), offset + 4) ) {
            // NO_VALUE is encoded as the 0xFF marker, the reverse of `readAlarm`. `Float.compare`
            // is used because, unlike `==`, it treats two NaN values as equal.
            if( Float.compare(lim, Sensor.NO_VALUE) == 0 ) {
                Log.d("BLEProt1.0", String.format("SETTING ALARM(%d) TO NO_VALUE", sensorIndex));
                writeBytes(sensorSettingsCharacteristic, offset, invalidFloatMarker);
            } else {
                Log.d("BLEProt1.0", String.format("SETTING ALARM(%d) TO %f", sensorIndex, lim));
                writeFloatValue(sensorSettingsCharacteristic, offset, lim);
            }
        }
    }

    @Override
    public boolean isReadingCharacteristicForSensor(BluetoothGattCharacteristic characteristic, int sensorIndex){
        // `indexOf` returns -1 for a characteristic that is not in the list, so no sensor index
        // matches it.
        return sensorIndex == sensorReadingCharacteristics.indexOf(characteristic);
    }
}
