/*
 * Reads the standard Bluetooth device-information and battery characteristics of a connected
 * device and returns their current values. The field initialisers register four service UUIDs and
 * seven characteristic descriptors. `setCharacteristics` then looks each characteristic up in the
 * GATT and stores it before calling `completeBinding`. The getters format whatever value each
 * stored characteristic holds at the time of the call. `checkUpgrade` is called with each
 * characteristic as it arrives and keeps the hardware and software revision strings. It parses the
 * hardware revision only once both have been seen.
 */
package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Collection;
import java.util.UUID;

class DeviceInformationDelegate extends BLEProtocolDelegate implements BLEProtocolDelegate.BaseBinder, BLEProtocolDelegate.Binder {
    protected static String TAG = "BLEProtocolDelegate";

    final private UUID genericAccessServiceUuid = createServiceUuid("Generic Access Service", "00001800-0000-1000-8000-00805f9b34fb");
    final private UUID genericAttributeServiceUuid = createServiceUuid("Generic Attribute Service", "00001801-0000-1000-8000-00805f9b34fb");
    final private UUID batteryServiceUuid = createServiceUuid("Battery Service", "0000180f-0000-1000-8000-00805f9b34fb");
    final private UUID deviceInformationServiceUuid = createServiceUuid("Device Information Service", "0000180a-0000-1000-8000-00805f9b34fb");

    /**
     * Each descriptor ties a characteristic UUID to its owning service and its access flags,
     * combined with a bitwise OR. Battery level is the only one that also allows notifications.
     */
    final private CharacteristicProperties serialNumberInfo = createCharacteristicInfo("Serial Number", deviceInformationServiceUuid, "00002a25-0000-1000-8000-00805f9b34fb", CharacteristicProperties.READ);
    final private CharacteristicProperties modelNumberInfo = createCharacteristicInfo("Model Number", deviceInformationServiceUuid, "00002a24-0000-1000-8000-00805f9b34fb", CharacteristicProperties.READ);
    final private CharacteristicProperties manufacturerNameInfo = createCharacteristicInfo("Manufacturer name", deviceInformationServiceUuid, "00002a29-0000-1000-8000-00805f9b34fb", CharacteristicProperties.READ);
    final private CharacteristicProperties hardwareRevisionInfo = createCharacteristicInfo("Hardware Revision", deviceInformationServiceUuid, "00002a27-0000-1000-8000-00805f9b34fb", CharacteristicProperties.READ);
    final private CharacteristicProperties firmwareRevisionInfo = createCharacteristicInfo("Firmware Revision", deviceInformationServiceUuid, "00002a26-0000-1000-8000-00805f9b34fb", CharacteristicProperties.READ);
    final private CharacteristicProperties softwareRevisionInfo = createCharacteristicInfo("Software Revision", deviceInformationServiceUuid, "00002a28-0000-1000-8000-00805f9b34fb", CharacteristicProperties.READ);
    final private CharacteristicProperties batteryLevelInfo = createCharacteristicInfo("Battery Level", batteryServiceUuid, "00002a19-0000-1000-8000-00805f9b34fb", CharacteristicProperties.READ | CharacteristicProperties.NOTIFY);

    /**
     * These stay null until `bindCharacteristics` runs, and `getBatteryLevel` checks for null
     * because a lookup can leave one unset.
     */
    private BluetoothGattCharacteristic serialNumberCharacteristic,
                                        modelNumberCharacteristic,
                                        manufacturerNameCharacteristic,
                                        hardwareRevisionCharacteristic,
                                        firmwareRevisionCharacteristic,
                                        softwareRevisionCharacteristic,
                                        batteryLevelCharacteristic;

    /**
     * These caches start as null and are only ever assigned in `checkUpgrade`; nothing in this
     * class resets them.
     */
    private String softwareRevisionCache = null;
    private String hardwareRevisionCache = null;

    @Override
    public int checkUpgrade(BluetoothGattCharacteristic characteristic){
        // The result stays -1 until both caches are filled.
        int upgradeAvail = -1;
        // Both Software revision and Hardware revision must be read to check upgrade.
        if( characteristic == hardwareRevisionCharacteristic){
            hardwareRevisionCache = getHardwareRevision();
        } else if( characteristic  == softwareRevisionCharacteristic ) {
            // Software revision
            softwareRevisionCache = getSoftwareRevision();
        }
        // Only the hardware string is parsed; the software string just gates the check. For
        // example, if hardware arrives first, the software cache is still null and the result is
        // -1; when software arrives later, both are set and `parseRevision(hardwareRevisionCache)`
        // is returned.
        if( null != hardwareRevisionCache && null != softwareRevisionCache )
            upgradeAvail = parseRevision(hardwareRevisionCache);

        return upgradeAvail;
    }

    DeviceInformationDelegate(BleDevice peripheral) {
        super(peripheral);

        // Java runs the field initialisers after `super` returns and before this call. So every
        // service and characteristic created above already exists when initialisation is finished.
        finishInitialisation();
    }

    @Override
    public void bindCharacteristics(BluetoothGatt gatt) {
        serialNumberCharacteristic = findCharacteristic(gatt, serialNumberInfo);
        modelNumberCharacteristic = findCharacteristic(gatt, modelNumberInfo);
        manufacturerNameCharacteristic = findCharacteristic(gatt, manufacturerNameInfo);
        hardwareRevisionCharacteristic = findCharacteristic(gatt, hardwareRevisionInfo);
        firmwareRevisionCharacteristic = findCharacteristic(gatt, firmwareRevisionInfo);
        softwareRevisionCharacteristic = findCharacteristic(gatt, softwareRevisionInfo);
        batteryLevelCharacteristic = findCharacteristic(gatt, batteryLevelInfo);
    }

    @Override
    public void setCharacteristics(BluetoothGatt gatt) {
        // Binding must come first so that `completeBinding` sees the characteristics this class
        // just looked up.
        bindCharacteristics(gatt);
        completeBinding();
    }

    @Override
    public int getBatteryLevel() {
        // Reads the first byte as an unsigned value, so `{0x5A}` gives 90. A missing or empty
        // value also gives 0, so 0 cannot be told apart from unknown.
        return batteryLevelCharacteristic != null && hasMinLength(batteryLevelCharacteristic, 1) ?
               batteryLevelCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) : 0;
    }

    @Override
    public String getManufacturerName() {
        return describeCharacteristic(manufacturerNameCharacteristic);
    }
    @Override
    public String getSerialNumber(){return describeCharacteristic(serialNumberCharacteristic);}
    @Override
    public String getModelNumber() {
        return describeCharacteristic(modelNumberCharacteristic);
    }
    @Override
    public String getHardwareRevision(){return describeCharacteristic(hardwareRevisionCharacteristic);}
    @Override
    public String getSoftwareRevision() {
        return describeCharacteristic(softwareRevisionCharacteristic);
    }
    @Override
    public String getFirmwareRevision() {
        return describeCharacteristic(firmwareRevisionCharacteristic);
    }

    @Override
    public Collection<BluetoothGattCharacteristic> getCharacteristics() {
        return super.getCharacteristics();
    }

    // Services the device must offer.
    private final UUID[] requiredServiceUuids = {
            genericAccessServiceUuid,
            genericAttributeServiceUuid,
            batteryServiceUuid,
            deviceInformationServiceUuid};

    /**
     * The array field is declared after the four service UUID fields it lists, and Java
     * initialises fields in textual order, so it holds their assigned values.
     */
    @Override
    public UUID[] getRequiredServices() {
        return requiredServiceUuids;
    }

    @Override
    public boolean isBatteryNotificationCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic == batteryLevelCharacteristic;
    }
}
