package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * GATT operations that complete asynchronously: each is queued until the GATT has finished the
 * one before it.
 */
interface BLEAsyncIO {
    void writeCharacteristic(BluetoothGattCharacteristic characteristic);

    void writeDescriptor(BluetoothGattDescriptor descriptor);

    void readCharacteristic(BluetoothGattCharacteristic characteristic);

    void readDescriptor(BluetoothGattDescriptor descriptor);

    int queueSize();
}
