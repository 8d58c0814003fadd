/*
 * Wraps the platform scan record and forwards each getter to it, exposing the parsed advertisement
 * under this package's own type.
 */
package uk.co.galnorio.thermalib.ble;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.List;
import java.util.Map;

/**
 * The advertisement a device sent during a scan, parsed by the platform's
 * android.bluetooth.le.ScanRecord.
 */
public final class ScanRecord {
    private final android.bluetooth.le.ScanRecord record;

    /**
     * Private, so instances come only from parseFromBytes, and each one wraps a non-null record.
     */
    private ScanRecord(android.bluetooth.le.ScanRecord record) {
        this.record = record;
    }

    /**
     * Returns null for no bytes.
     */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        android.bluetooth.le.ScanRecord parsed = android.bluetooth.le.ScanRecord.parseFromBytes(scanRecord);
        return parsed == null ? null : new ScanRecord(parsed);
    }

    /**
     * Null when the advertisement carries no local name.
     */
    public String getDeviceName() {
        return record.getDeviceName();
    }

    /**
     * The platform returns -1 when the advertisement has no flags field.
     */
    public int getAdvertiseFlags() {
        return record.getAdvertiseFlags();
    }

    public List<ParcelUuid> getServiceUuids() {
        return record.getServiceUuids();
    }

    public SparseArray<byte[]> getManufacturerSpecificData() {
        return record.getManufacturerSpecificData();
    }

    /**
     * The data sent under the manufacturer's id, or null.
     */
    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return record.getManufacturerSpecificData(manufacturerId);
    }

    public Map<ParcelUuid, byte[]> getServiceData() {
        return record.getServiceData();
    }

    /**
     * The platform returns Integer.MIN_VALUE when no transmit power level was advertised.
     */
    public int getTxPowerLevel() {
        return record.getTxPowerLevel();
    }
}
