package uk.co.galnorio.thermalib;

import java.util.Locale;

/**
 * Names derived from the identifier the cloud service gives a WiFi instrument.
 */
class DeviceIds {
    private static final int SHORT_NAME_LENGTH = 4;

    private DeviceIds() {}

    /**
     * The service identifies an instrument by its serial number, printed in upper case.
     */
    static String toSerialNumber(String instrumentDeviceId) {
        return instrumentDeviceId.trim().toUpperCase(Locale.ROOT);
    }

    /**
     * The last four characters of the serial number, e.g. "2A7F" for "1602A7F".
     */
    static String toShortName(String serialNumber) {
        return serialNumber.length() <= SHORT_NAME_LENGTH ? serialNumber : serialNumber.substring(serialNumber.length() - SHORT_NAME_LENGTH);
    }
}
