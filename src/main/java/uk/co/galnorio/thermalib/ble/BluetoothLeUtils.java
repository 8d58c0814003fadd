/*
 * Formats the two kinds of advertisement data map as brace-enclosed key=array lists, writing each
 * byte array with Arrays.toString.
 */
package uk.co.galnorio.thermalib.ble;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.Map;

/**
 * Text forms of advertisement data, for logs and device descriptions.
 */
public final class BluetoothLeUtils {
    private BluetoothLeUtils() {}

    /**
     * E.g. "{886=[1, 2]}"; "null" for no array.
     */
    public static String toString(SparseArray<byte[]> array) {
        if (array == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < array.size(); i++) {
            // SparseArray keeps its keys in ascending order, so entries print sorted by key. The
            // index alone decides whether a separator is needed.
            sb.append(i == 0 ? "" : ", ").append(array.keyAt(i)).append('=').append(Arrays.toString(array.valueAt(i)));
        }
        return sb.append('}').toString();
    }

    public static String toString(Map<ParcelUuid, byte[]> map) {
        if (map == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<ParcelUuid, byte[]> entry : map.entrySet()) {
            // A length of 1 means only the opening brace has been written, so no separator
            // precedes the first entry. Entries follow the map's own iteration order.
            sb.append(sb.length() == 1 ? "" : ", ").append(entry.getKey()).append('=').append(Arrays.toString(entry.getValue()));
        }
        return sb.append('}').toString();
    }
}
