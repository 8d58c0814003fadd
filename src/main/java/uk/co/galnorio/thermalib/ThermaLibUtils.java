/*
 * Static helpers used across the library, with no shared state. They cover debug logging, bounded
 * byte-array comparison, packing strings into fixed-width byte fields and reading them back, and
 * Celsius/Fahrenheit conversion. They also give readable transport names for logs and turn a Date
 * into a year/month/day stamp. toDisplayUnit goes through convertTemperature, which picks
 * celsiusToFahrenheit or fahrenheitToCelsius.
 */
package uk.co.galnorio.thermalib;

import android.support.annotation.Nullable;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Utility methods for use throughout the ThermaLib, none of which are intended to be public
 */
class ThermaLibUtils {

    //Very simple method to avoid lots of null checking in logs
    public static String toStringOrNull(@Nullable Object obj) {
        return obj == null ? "<null>" : obj.toString();
    }

    static void logTiming(Device device, String msg){
        logDebugPair("TIMING", device.getDeviceName(), msg);
    }

    private static void logDebugPair(String tag, String left, String right) {
        Log.d(tag, left + ":" + right);
    }

    /**
     * Compares byte by byte and stops at the first mismatch or at the end of either array, so it
     * is true only when all len bytes matched. For source {1,2,3} at offset 1 and exact {2,3} at
     * 0, len 2 gives true, but len 3 stops after 2 matches and gives false. A len of 0 is always
     * true.
     */
    static boolean regionMatches(byte[] source, int offset, byte[] exact, int exactOffset, int len){
        int matchCount = 0;
        while (matchCount < len
                && offset < source.length
                && exactOffset < exact.length
                && source[offset] == exact[exactOffset]){
            matchCount++;
            offset++;
            exactOffset++;
        }
        return (matchCount == len);
    }

    /**
     * Writes str into exactly len bytes at position and returns the array, which may be a new,
     * larger one, so callers must use the return value. For example, "héllo" with len 4 encodes to
     * 6 UTF-8 bytes and is trimmed one char at a time to "hél", which fits at 4 bytes. "ab" with
     * len 4 becomes {a,b,0,0}.
     */
    static byte[] writeFixedString(String str, byte[] bytes, int position, int len, Charset utf8) {
        byte[] utf8bytes = str.getBytes(utf8);

        //If the encoded version is too long chop off a character from the string and try again
        while (utf8bytes.length > len) {
            // Trimming by characters rather than bytes avoids cutting a multi-byte UTF-8 sequence
            // in half.
            str = str.substring(0, str.length() - 1);
            utf8bytes = str.getBytes(utf8);
        }

        if (utf8bytes.length < len) {
            utf8bytes = Arrays.copyOf(utf8bytes, len);
        }

        // If the target is too short (say length 3, position 2, len 4 giving a total of 6), it is
        // grown to 6 with zero fill before copying.
        int total = utf8bytes.length + position;
        if (bytes.length < total) {
            bytes = Arrays.copyOf(bytes, total);
        }
        System.arraycopy(utf8bytes, 0, bytes, position, utf8bytes.length);
        return bytes;
    }

    /**
     * Returns "" for a null source, a negative offset or a non-positive len. Otherwise it decodes
     * exactly len bytes, so zero padding from writeFixedString comes back as NUL characters. A
     * range past the end of source makes System.arraycopy throw.
     */
    static String readString(byte[] source, int offset, int len, Charset encoding){
        String result = "";
        if(source == null || offset < 0 || len <= 0) {
            return result;
        }
        byte[] bytesSubArray = new byte[len];
        System.arraycopy(source, offset, bytesSubArray, 0, len);

        result = new String(bytesSubArray, encoding);

        return result;
    }

    /**
     * Takes the value as Celsius. The NO_VALUE sentinel is returned untouched so it is never
     * converted. Only FAHRENHEIT converts; its case falls into the empty default, and any other
     * unit returns the value as it is.
     */
    static float toDisplayUnit(float value, Device.Unit currentDisplayUnit) {
        if (value == Float.valueOf(Sensor.NO_VALUE)) {
            return value;
        }
        switch (currentDisplayUnit) {
            case FAHRENHEIT:
                value = ThermaLibUtils.convertTemperature(value, Device.Unit.CELSIUS,
                        Device.Unit.FAHRENHEIT);
            default:
        }
        return value;
    }

    static float convertTemperature(float val, @Nullable Device.Unit originalUnits, @Nullable Device.Unit newUnits) {
        float result = val;

        // Equal units, including both null, return the value unchanged.
        if(originalUnits == newUnits) {
            return result;
        }

        if (originalUnits == Device.Unit.CELSIUS && newUnits == Device.Unit.FAHRENHEIT) {
            return ThermaLibUtils.celsiusToFahrenheit(val);
        } else if (originalUnits == Device.Unit.FAHRENHEIT && newUnits == Device.Unit.CELSIUS) {
            return fahrenheitToCelsius(val);
        }
        // Any other pairing, such as one null unit, throws.
        throw new IllegalArgumentException("can only convert between celsius and fahrenheit");
    }

    static String transportName(int transportType) {
        String transportName;

        switch(transportType) {
            case ThermaLib.Transport.BLUETOOTH_LE:
                transportName = "Bluetooth LE";
                break;
            case ThermaLib.Transport.WS_THERMACLOUD:
                transportName = "Cloud Service";
                break;
            case ThermaLib.Transport.SIMULATED:
                transportName = "Simulated";
                break;
            default:
                transportName = "Unknown Transport";
                break;
        }
        return transportName;
    }


    static float celsiusToFahrenheit(float celsius) {
        // For example, 100 gives 900 / 5 + 32 = 212.
        return (9 * celsius) / 5 + 32;
    }

    static float fahrenheitToCelsius(float fahrenheit) {
        // For example, 212 gives 180 * 5 / 9 = 100.
        return (fahrenheit - 32) * 5 / 9;
    }


    /**
     * Checks if a String is non-empty
     * @param str
     * @return boolean
     */

    static boolean isNonEmpty(String str) {
        return (str != null && str.length() > 0);
    }


    /**
     * Returns a Device.DateStamp for the given date in the given time zone
     * @param date
     * @param timeZone
     */

    static Device.DateStamp toDateStamp(Date date, TimeZone timeZone) {
        Device.DateStamp stamp;

        Calendar calendar = Calendar.getInstance();
        // The time zone is set before the date so the calendar fields below are read in that zone.
        calendar.setTimeZone(timeZone);
        calendar.setTime(date);

        // The year is stored as an offset from 2000, and the month has 1 added because Calendar
        // months start at 0, so January becomes 1.
        stamp = new Device.DateStamp(
                (byte)(calendar.get(Calendar.YEAR) - 2000),
                (byte)(calendar.get(Calendar.MONTH) + 1),
                (byte)(calendar.get(Calendar.DAY_OF_MONTH)));


        return stamp;
    }


    /**
     * Rationalise use of logging unimplemented feature, to save repeated code
     * @param method The method name
     */
    static void logUnimplemented(Device device, String method) {
        // A null device is allowed and logged as having no associated device.
        String msg = String.format("Call to method %s: unimplemented - %s",
                method,
                (device == null) ? "No associated device" : "Device: " + device.getDeviceName());
        Log.d("UNIMPLEMENTED", msg);
    }
}
