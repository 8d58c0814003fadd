package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * Describes a characteristic a protocol uses: its name, its service and its own UUID, and how it
 * is used (flags READ, WRITE, NOTIFY and INDICATE, combined with |).
 */
class CharacteristicProperties {
    static final int READ = BluetoothGattCharacteristic.PROPERTY_READ;
    static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE;
    static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
    static final int INDICATE = BluetoothGattCharacteristic.PROPERTY_INDICATE;

    private final String name;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    private final int flags;

    CharacteristicProperties(String name, UUID serviceUuid, UUID characteristicUuid, int flags) {
        this.name = name;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.flags = flags;
    }

    String getName() {
        return name;
    }

    UUID getServiceUuid() {
        return serviceUuid;
    }

    UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    int getFlags() {
        return flags;
    }
}
