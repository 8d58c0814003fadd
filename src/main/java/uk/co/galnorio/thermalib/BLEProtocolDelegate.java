package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Base of the BLE protocol delegates. A delegate describes the characteristics of one service
 * layout, binds them on a BleDevice's GATT and decodes and writes their values. BleDevice sees a
 * delegate through the binder interfaces below.
 */
abstract class BLEProtocolDelegate {

    /**
     * What every binder does: bind its characteristics on a GATT and name the services it needs.
     */
    interface Binder {
        void bindCharacteristics(BluetoothGatt gatt);

        /**
         * Binds the characteristics and switches on their notifications.
         */
        void setCharacteristics(BluetoothGatt gatt);

        UUID[] getRequiredServices();
    }

    /**
     * The standard services every device offers: device information and battery, and the choice
     * of the protocol for the rest.
     */
    interface BaseBinder extends Binder {
        String getManufacturerName();

        String getSerialNumber();

        String getModelNumber();

        String getHardwareRevision();

        String getFirmwareRevision();

        String getSoftwareRevision();

        int getBatteryLevel();

        /**
         * Called for each characteristic read: -1 while the protocol is not known yet, -2 for an
         * unsupported device, otherwise the protocol number to use.
         */
        int checkUpgrade(BluetoothGattCharacteristic characteristic);

        boolean isBatteryNotificationCharacteristic(BluetoothGattCharacteristic characteristic);
    }

    /**
     * The thermometer's own service: sensors, settings, commands and notifications.
     */
    interface ProtocolBinder extends Binder {
        boolean isDeviceNotificationCharacteristic(BluetoothGattCharacteristic characteristic);

        int getDeviceNotificationType(BluetoothGattCharacteristic characteristic);

        byte[] getDeviceNotificationData(BluetoothGattCharacteristic characteristic);

        Device.Unit getTemperatureDisplayUnit();

        void setTemperatureDisplayUnit(Device.Unit unit);

        int getMeasurementInterval();

        void setMeasurementInterval(int measurementIntervalSeconds);

        int getAutoOffInterval();

        void setAutoOffInterval(int interval);

        boolean isSensorEnabled(int sensorIndex);

        void setSensorEnabled(int sensorIndex, boolean shouldEnable);

        int getMaxSensorCount();

        int getSensorCount();

        void sendCommand(int commandType, byte[] payload);

        float getEmissivity();

        void setEmissivity(float emissivity) throws ThermaLibException;

        float getSensorReading(int sensorIndex);

        float getHighAlarm(int sensorIndex);

        void setHighAlarm(int sensorIndex, float lim);

        float getLowAlarm(int sensorIndex);

        void setLowAlarm(int sensorIndex, float lim);

        float getTrimValue(int sensorIndex);

        void setTrimValue(int sensorIndex, float trimValue);

        void getTrimSetDate(int sensorIndex, Device.DateStamp trimDateStamp);

        void setTrimSetDate(int sensorIndex, Device.DateStamp trimDateStamp);

        String getSensorName(int sensorIndex);

        boolean setSensorName(int sensorIndex, String name);

        Sensor.Type getType(int sensorIndex);

        boolean isReadingCharacteristicForSensor(BluetoothGattCharacteristic characteristic, int sensorIndex);
    }

    /**
     * The thermometer service, holding the characteristics ...d701 to ...d70a. No file gives its
     * UUID, so this one was chosen here.
     */
    private static final String THERMOMETER_SERVICE_UUID = "ac1efd45-09d9-4b4f-b436-b73c26944159";

    final BleDevice device;
    final UUID serviceUuid;
    NotificationData notificationData = new NotificationData();

    private final List<CharacteristicProperties> characteristicSpecs = new ArrayList<>();
    private final Map<UUID, String> names = new HashMap<>();
    private final Set<BluetoothGattCharacteristic> boundCharacteristics = new LinkedHashSet<>();

    BLEProtocolDelegate(BleDevice device) {
        this.device = device;
        serviceUuid = createServiceUuid("Thermometer Service", THERMOMETER_SERVICE_UUID);
    }

    UUID createServiceUuid(String name, String uuid) {
        UUID serviceUuid = UUID.fromString(uuid);
        names.put(serviceUuid, name);
        return serviceUuid;
    }

    CharacteristicProperties createCharacteristicInfo(String name, UUID serviceUuid, String uuid, int flags) {
        CharacteristicProperties spec = new CharacteristicProperties(name, serviceUuid, UUID.fromString(uuid), flags);
        characteristicSpecs.add(spec);
        names.put(spec.getCharacteristicUuid(), name);
        return spec;
    }

    /**
     * Hands the characteristics described so far, and their names, to the device.
     */
    void finishInitialisation() {
        device.registerCharacteristics(characteristicSpecs, names);
    }

    BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, CharacteristicProperties spec) {
        BluetoothGattCharacteristic characteristic = device.findCharacteristic(gatt, spec);
        if (characteristic != null) {
            boundCharacteristics.add(characteristic);
        }
        return characteristic;
    }

    /**
     * The characteristics this delegate has bound.
     */
    Collection<BluetoothGattCharacteristic> getCharacteristics() {
        return boundCharacteristics;
    }

    /**
     * Asks the device to send notifications (or indications) of the bound characteristics that
     * are used that way, by writing each one's client configuration descriptor. BleDevice switches
     * on their local delivery once the write succeeds.
     */
    void completeBinding() {
        for (BluetoothGattCharacteristic characteristic : boundCharacteristics) {
            boolean notify = device.getNotifyCharacteristics().contains(characteristic);
            boolean indicate = device.getIndicateCharacteristics().contains(characteristic);
            BluetoothGattDescriptor cccd = characteristic.getDescriptor(BleDevice.CCCD_UUID);
            if ((notify || indicate) && cccd != null) {
                int bits = (notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0] : 0)
                        | (indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE[0] : 0);
                cccd.setValue(new byte[] { (byte) bits, 0 });
                device.getCommandQueue().writeDescriptor(cccd);
            }
        }
    }

    /**
     * The protocol a device speaks is the major number of its hardware revision, e.g. "2.1"
     * speaks 2: 1 basic, 2 and 3 extended, 4 sensor. Any other revision is unsupported (-2).
     */
    int parseRevision(String hardwareRevision) {
        String major = hardwareRevision.trim().split("\\.")[0];
        return major.matches("[1-4]") ? Integer.parseInt(major) : -2;
    }

    /**
     * The characteristic's value as text, or null when it is not bound or not read yet.
     */
    String describeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic == null ? null : characteristic.getStringValue(0);
    }

    boolean hasMinLength(BluetoothGattCharacteristic characteristic, int min) {
        return device.hasMinLength(characteristic, min);
    }

    /**
     * The IEEE 754 float stored little-endian at the offset, as the writers below store it.
     */
    float getFloatValue(BluetoothGattCharacteristic characteristic, int offset) {
        return Float.intBitsToFloat(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, offset));
    }

    float readFloatOrDefault(List<BluetoothGattCharacteristic> source, int index, int offset, int defaultValue) {
        return index < source.size() && hasMinLength(source.get(index), offset + 4)
                ? getFloatValue(source.get(index), offset) : defaultValue;
    }

    /**
     * Writes the trim value at the offset and today's date just after it.
     */
    void writeTrimValue(List<BluetoothGattCharacteristic> dest, int index, int offset, float trimValue) {
        if (index < dest.size() && hasMinLength(dest.get(index), offset + 4)) {
            BluetoothGattCharacteristic characteristic = dest.get(index);
            characteristic.setValue(Float.floatToIntBits(trimValue), BluetoothGattCharacteristic.FORMAT_UINT32, offset);
            writeDateStamp(characteristic, getDateStamp(), offset + 4);
        }
    }

    void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        device.getCommandQueue().writeCharacteristic(characteristic);
    }

    /**
     * Puts the bytes into the value at the offset, lengthening it if needed, and writes it.
     */
    void writeBytes(BluetoothGattCharacteristic characteristic, int offset, byte[] bytes) {
        byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue();
        if (value.length < offset + bytes.length) {
            value = Arrays.copyOf(value, offset + bytes.length);
        }
        System.arraycopy(bytes, 0, value, offset, bytes.length);
        characteristic.setValue(value);
        writeCharacteristic(characteristic);
    }

    void writeFloatValue(BluetoothGattCharacteristic characteristic, int offset, float value) {
        writeIntValue(characteristic, Float.floatToIntBits(value), BluetoothGattCharacteristic.FORMAT_UINT32, offset);
    }

    /**
     * Nothing is written when the value is too short to hold the field.
     */
    void writeIntValue(BluetoothGattCharacteristic characteristic, int value, int format, int offset) {
        if (characteristic.setValue(value, format, offset)) {
            writeCharacteristic(characteristic);
        }
    }

    /**
     * Writes the string as UTF-8 into a field of length bytes, cut or zero-padded to fit.
     */
    void writeString(List<BluetoothGattCharacteristic> dest, int index, int offset, String string, int length) {
        if (index < dest.size()) {
            BluetoothGattCharacteristic characteristic = dest.get(index);
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue();
            characteristic.setValue(ThermaLibUtils.writeFixedString(string, value, offset, length, StandardCharsets.UTF_8));
            writeCharacteristic(characteristic);
        }
    }

    Device.DateStamp getDateStamp() {
        return ThermaLibUtils.toDateStamp(new Date(), TimeZone.getDefault());
    }

    /**
     * A date is three bytes: years since 2000, month, day.
     */
    void writeDateStamp(BluetoothGattCharacteristic characteristic, Device.DateStamp dateStamp, int offset) {
        writeBytes(characteristic, offset, new byte[] { dateStamp.year, dateStamp.month, dateStamp.day });
    }

    /**
     * Copies the date as the device holds it, which may be unset; a value too short leaves the
     * stamp unchanged.
     */
    void readDateStamp(BluetoothGattCharacteristic characteristic, Device.DateStamp dateStamp, int offset) {
        if (hasMinLength(characteristic, offset + 3)) {
            byte[] value = characteristic.getValue();
            dateStamp.year = value[offset];
            dateStamp.month = value[offset + 1];
            dateStamp.day = value[offset + 2];
        }
    }
}
