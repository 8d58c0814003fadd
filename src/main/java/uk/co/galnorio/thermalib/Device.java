/*
 * Defines the contract of a measuring device along with its shared constants: feature bit flags, a
 * compact calendar date, notification and command codes, connection states and measurement units.
 * DateStamp is the only type here with real logic. It validates years 1-99 after 2000, orders
 * stamps chronologically and fills itself from a Date or from epoch milliseconds. The remaining
 * methods declare identity, connection control, battery and RSSI queries, sensor access and
 * settings such as intervals, emissivity and displayed units, which implementations supply.
 */
package uk.co.galnorio.thermalib;

import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public
interface Device
{
    /**
     * Equal to Integer.MIN_VALUE, the lowest int; compare against it with == rather than with a
     * range test, since it sorts below every other value.
     */
    int RSSI_UNAVAIL = Integer.MIN_VALUE;

    /// For use with getFeatures.
    class Feature
    {
        /**
         * Each flag is a distinct power of two, so a feature set is these values OR-ed into one
         * int and a single feature is tested with a bitwise AND; DeviceType builds its sets this
         * way, e.g. AUTO_OFF | DISPLAY = 0x9.
         */
        public static final int AUTO_OFF                = 0x1;
        public static final int POLLED_DEVICE           = 0x2;
        public static final int EMISSIVITY              = 0x4;
        public static final int DISPLAY                 = 0x8;
        public static final int ASYNCHRONOUS_SETTINGS   = 0x10;
        public static final int ALARM                   = 0x20;
    }

    /// Calendar date held as years since 2000, month (1-12) and day of month.
    class DateStamp implements Comparable<DateStamp>
    {
        /**
         * The fields are public. Only the validating constructor and set check them; direct
         * writes, clear and setFromMillis bypass isValid.
         */
        public byte year;
        public byte month;
        public byte day;

        /**
         * Leaves all three fields at 0, the same state clear produces. isValid rejects that state,
         * so copyFrom with such a stamp as its source throws.
         */
        public DateStamp() {}
        public DateStamp(byte year, byte month, byte day)
        {
            if(!isValid(year, month, day)) throw new IllegalArgumentException("Device.DateStamp validation error");
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Days per month, indexed by month-1; the February entry is never read because isValid
         * handles month 2 separately.
         */
        static byte[] daysInMonth = {
            31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
        };

        /**
         * Checks year 1-99 and month 1-12 first; short-circuit && guarantees month is in range
         * before daysInMonth[month-1] is read. For other months the table limits the day, and
         * February allows 28, or 29 when year is divisible by 4. For example (24,2,29) passes,
         * (23,2,29) fails and year 0 always fails.
         */
        static boolean isValid(byte year, byte month, byte day)
        {
            return
                year <= 99 && year > 0
                && month >= 1 && month <= 12
                && day >= 1
                && (month == 2 || day <= daysInMonth[month-1])
                && (month != 2 || day <= 28 || (day == 29 && year % 4 == 0));
        }

        public void clear()
        {
            day = year = month = 0;
        }

        /**
         * Validates before writing, so on failure the exception leaves the previous value in
         * place.
         */
        public void set(byte year, byte month, byte day)
        {
            if(!isValid(year, month, day)) throw new IllegalArgumentException("Device.DateStamp validation error");
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * A null date is ignored and the stamp keeps its previous value.
         */
        void setFromDate(Date date)
        {
            if(date != null)
            {
                setFromMillis(date.getTime());
            }
        }

        /**
         * Works through a GregorianCalendar in the default time zone, so the stored day depends on
         * where the code runs. Calendar.MONTH is 0-based, hence +1; e.g. a time in March 2024
         * stores year 24, month 3. The result is not checked by isValid, and the byte casts wrap
         * years outside 1872-2127.
         */
        void setFromMillis(long millis)
        {
            Calendar cal = new GregorianCalendar();
            cal.setTimeInMillis(millis);
            year  = (byte)(cal.get(Calendar.YEAR) - 2000);
            month = (byte)(cal.get(Calendar.MONTH) + 1);
            day   = (byte)(cal.get(Calendar.DAY_OF_MONTH));
        }

        /**
         * Goes through set, so an invalid source such as a cleared stamp raises
         * IllegalArgumentException and leaves this stamp unchanged.
         */
        void copyFrom(DateStamp other)
        {
            set(other.year, other.month, other.day);
        }

        @Override
        public String toString()
        {
            // Prints the full four-digit year, e.g. year 24, month 3, day 5 gives 2024/03/05.
            return String.format("%04d/%02d/%02d", year+2000, month, day);
        }

        @Override
        public int compareTo(@NonNull DateStamp compareTo) {
            // Starts at -1 for an earlier argument, becomes 1 when the argument is later at the
            // first differing field, and 0 when all fields match; the final negation gives the
            // usual sign. E.g. this 24/03/05 against 24/03/07 reaches day 7 > 5, sets 1 and
            // returns -1, so stamps sort oldest first.
            int returnVal = -1;
            if (compareTo.year >= year) {
                if (compareTo.year > year) {
                    returnVal = 1;
                } else if (compareTo.month >= month) {
                    if (compareTo.month > month) {
                        returnVal = 1;
                    } else if (compareTo.day >= day) {
                        if (compareTo.day > day) {
                            returnVal = 1;
                        } else {
                            returnVal = 0;
                        }
                    }
                }
            }
            return -returnVal;
        }
    }

    class NotificationType
    {
        private NotificationType() {}

        public static final int NONE                = 0x00;
        public static final int BUTTON_PRESSED      = 0x01;  ///< Button was pressed
        public static final int SHUTDOWN            = 0x02;  ///< Device was shut down
        public static final int INVALID_SETTING     = 0x03;  ///< Invalid setting received
        public static final int INVALID_COMMAND     = 0x04;  ///< Invalid command received
        public static final int COMMUNICATION_ERROR = 0x05;  ///< An error occurred in communication
        public static final int CHECKPOINT          = 0x07;
        public static final int REQUEST_REFRESH     = 0x08;  ///< Device requests library to refresh data.

        /**
         * UNKNOWN has no case in toString, so 0x06 yields the default text just like any unlisted
         * code.
         */
        public static final int UNKNOWN             = 0x06;

        /**
         * Maps a code to a fixed label. Any value without a case, UNKNOWN included, gives "UNKNOWN
         * NOTIFICATION", so the result is never null.
         */
        public static String toString(int value)
        {
            String desc = null;

            switch(value)
            {
                case NONE: desc = "NONE"; break;
                case BUTTON_PRESSED: desc = "BUTTON PRESSED"; break;
                case SHUTDOWN: desc = "SHUTDOWN"; break;
                case INVALID_SETTING: desc = "INVALID SETTING"; break;
                case INVALID_COMMAND: desc = "INVALID COMMAND"; break;
                case COMMUNICATION_ERROR: desc = "COMMUNICATION_ERROR"; break;
                case CHECKPOINT: desc = "CHECKPOINT"; break;
                case REQUEST_REFRESH: desc = "REQUEST REFRESH"; break;
                default: desc = "UNKNOWN NOTIFICATION"; break;
            }

            return desc;
        }
    }

    class CommandType
    {
        private CommandType() {}

        /**
         * NONE is -1, outside the non-negative range of the other codes, so it cannot clash with
         * them.
         */
        public static final int NONE                = -1;
        public static final int MEASURE             = 0x00;
        public static final int IDENTIFY            = 0x01;
        public static final int SET_DEFAULTS        = 0x02;
        public static final int FACTORY_RESET       = 0x03;
    }

    enum ConnectionState
    {
        UNKNOWN("Unknown"),
        UNAVAILABLE("Unavailable"),
        AVAILABLE("Available"),
        DISCONNECTED("Disconnected"),
        DISCONNECTING("Disconnecting"),
        CONNECTING("Connecting"),
        CONNECTED("Connected"),
        UNSUPPORTED("Unsupported"),
        UNREGISTERED("Unregistered");

        /**
         * toString returns this label rather than the constant name, e.g. CONNECTED prints as
         * "Connected".
         */
        ConnectionState(String description){ this.description = description; }
        private String description;

        public String toString()
        {
            return description;
        }
    }

    enum Unit
    {
        /**
         * getDesc gives the long name and getUnitString the symbol written after a value, e.g.
         * CELSIUS gives "Celsius" and "°C".
         */
        FAHRENHEIT("Fahrenheit", "\u00b0F"),
        CELSIUS("Celsius", "\u00b0C"),
        RELATIVEHUMIDITY("Relative Humidity", "%rh"),
        UNKNOWN("Unknown", "(Unknown unit)"),
        PH("Acidity", "pH");

        Unit(String desc, String unitString)
        {
            this.desc = desc;
            this.unitString = unitString;
        }

        private final String desc;
        private final String unitString;

        public String getDesc(){ return desc; }

        public String getUnitString(){ return unitString; }
    }

    /**
     * Return a human-readable description of the device (e.g. for debugging).
     */
    String description();

    @Deprecated
    String getDeviceAddress();

    /**
     * Return the unique identifier of the device.
     */
    String getIdentifier();

    /// Get transport type.
    int getTransportType();

    String getDeviceName();

    String getSerialNumber();

    DeviceType getDeviceType();

    String getManufacturerName();

    String getModelNumber();

    String getHardwareRevision();

    String getFirmwareRevision();

    String getSoftwareRevision();

    String getProtocolVersion();

    long getNextTransmissionTime();

    int getBatteryLevel();
    enum BatteryWarningLevel {CRITICAL, LOW, HALF, FULL}
    BatteryWarningLevel getBatteryWarningLevel();

    ConnectionState getConnectionState();

    boolean isReady();

    boolean isConnected();

    void requestConnection() throws IllegalStateException, ThermaLibException;

    void requestDisconnection() throws IllegalStateException;

    int getRssi();

    /**
     * Requests an update of the device's RSSI; a new value is reported through
     * ClientCallbacks.onRssiUpdated().
     */
    void updateRssi();


    ///////////////////////////////////////////////////
    ///                                             ///
    ///  DEVICE CAPABILITIES, FEATURES AND SETTINGS ///
    ///                                             ///
    ///////////////////////////////////////////////////

    int getMaxSensorCount();

    List<Sensor> getSensors();

    Sensor getSensor(int sensorId);

    int getFeatures();

    boolean hasFeature(int feature);

    boolean isSensorEnabled(int sensorId);

    int getAutoOffInterval();

    void setAutoOffInterval(int timeout);

    int getPollInterval();

    void setPollInterval(int interval) throws ThermaLibException;

    int getMeasurementInterval();

    void setMeasurementInterval(int interval);

    int getTransmissionInterval();

    void setTransmissionInterval(int interval);

    float getEmissivity();

    void setEmissivity(float emissivity) throws ThermaLibException;

    @Deprecated
    Unit getUnit();

    @Deprecated
    void setUnit(Unit unit);

    Unit getDisplayedUnitForGenericSensorType(Sensor.GenericType genericSensorType);

    void setDisplayedUnitForGenericSensorType(Sensor.GenericType genericSensorType, Unit unit);

    @Deprecated
    float inCurrentUnits(float value);

    @Deprecated
    float getLowAutoScaleValue();

    @Deprecated
    float getHighAutoScaleValue();

    RemoteSettings getRemoteSettings();

    /**
     * Send a command code to the device (e.g. assert IDENTIFY)
     */
    void sendCommand(int commandType, byte[] argument);

    void refresh();
}
