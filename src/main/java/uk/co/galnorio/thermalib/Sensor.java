package uk.co.galnorio.thermalib;

/**
 * Represents a sensor connected to a {@link Device}.
 */
public interface Sensor {
    
    /**
     * A <code>float</code> value used to represent no value.
     */
    public static final float NO_VALUE = -9999;
    
    /**
     * Describes the allowed range of values that can be detected by a type
     * of sensor.
     */
    public static class Range {
        /**
         * Public fields, not checked against each other; a range with low above high is kept as
         * given.
         */
        public float low;
        public float high;
        
        /**
         * Create a new range instance.
         * 
         * @param low   the low end of the range
         * @param high  the high end of the range. Should be > <code>low</code>
         *              but no test is done to ensure this
         */
        Range(float low, float high) {
            this.low = low;
            this.high = high;
        }
        
        /**
         * Converts the limits to a different unit, rounding inwards.
         * 
         * @param unit  the output unit of the converted range
         * @return      a new <code>Range</code> instance with values in the
         *              converted units
         */
        public Range rangeInUnits(Device.Unit unit) {
            // Rounds low up and high down so the whole-number limits stay inside the converted
            // range. Converted limits of 12.3 and 98.7 become 13 and 98.
            return new Range(
                    (float)Math.ceil(ThermaLibUtils.toDisplayUnit(low, unit)),
                    (float)Math.floor(ThermaLibUtils.toDisplayUnit(high, unit))
                    );
        }
    }
    
    /**
     * Represents the generic type of a sensor. This is the higher-level
     * grouping of the {@link Sensor.Type} enum.
     */
    public enum GenericType {
        /**
         * Each group names the unit that its raw readings and ranges use.
         */
        UNKNOWN(Device.Unit.UNKNOWN),
        TEMPERATURE(Device.Unit.CELSIUS),
        HUMIDITY(Device.Unit.RELATIVEHUMIDITY),
        ACIDITY(Device.Unit.PH);

        /**
         * Package-visible and not final. Reassigning it changes the unit for every sensor in the
         * group.
         */
        Device.Unit unit;

        GenericType(Device.Unit rawUnit) {
            unit = rawUnit;
        }

        Device.Unit getUnit() {
            return unit;
        }
    };

    /**
     * Represents the type of a sensor.
     */
    public enum Type {

        /**
         * Each range is given in the unit of the constant's GenericType.
         */
        INPUT_TYPE_UNKNOWN
                ("(Unknown type)", -273f, 500f, GenericType.UNKNOWN),

        INPUT_TYPE_K_THERMOCOUPLE
                ("Detachable type-K Thermocouple", -200f, 1372f, GenericType.TEMPERATURE),

        INPUT_TYPE_K_THERMOCOUPLE_FIXED
                ("Fixed type-K Thermocouple", -50f, 300f, GenericType.TEMPERATURE),

        INPUT_TYPE_INFRARED_TYPE_1
                ("Infrared (Type 1)", -50f, 350f, GenericType.TEMPERATURE),

        INPUT_TYPE_SIMULATED
                ("Simulated", -200f, 1372f, GenericType.TEMPERATURE),

        INPUT_TYPE_INTERNAL_THERMISTOR
                ("Internal Thermistor", 0f, 50f, GenericType.TEMPERATURE),

        INPUT_TYPE_EXTERNAL_THERMISTOR
                ("External Thermistor", -40f, 125f, GenericType.TEMPERATURE),

        INPUT_TYPE_T_THERMOCOUPLE
                ("T Thermocouple", -100f, 400f, GenericType.TEMPERATURE),

        INPUT_TYPE_HUMIDITY_TEMPERATURE
                ("Humidity Temperature", -20f, 85f, GenericType.TEMPERATURE),

        INPUT_TYPE_HUMIDITY
                ("Humidity", 0f, 100f, GenericType.HUMIDITY),

        /**
         * Has the same description as INPUT_TYPE_EXTERNAL_THERMISTOR, so toString cannot tell the
         * two apart; compare the constants instead.
         */
        INPUT_TYPE_EXTERNAL_THERMISTOR_CONNECTOR
                ("External Thermistor", -40f, 125f, GenericType.TEMPERATURE)
        ;

        private String description;
        private Range range;
        private GenericType genericType;

        private Type(String desc, float rangeLow, float rangeHigh, GenericType genericType) {
            description = desc;
            // One Range is built per constant, and getRange returns that same instance every time.
            range = new Range(rangeLow, rangeHigh);
            this.genericType = genericType;
        }

        @Override
        public String toString() {
            // Returns display text, not the constant name; name() gives the identifier.
            return description;
        }

        /**
         * The returned Range has public fields, so changing it changes the limits for every sensor
         * of this type.
         */
        public Range getRange() {   // The allowed range of the sensor
            return range;
        }

        public GenericType getGenericType() {
            return genericType;
        }
    };

    /**
     * Represents the state of the sensor.
     */
    public enum State {
        /**
         * toString gives the lowercase description, not the constant name.
         */
        DISCONNECTED("disconnected"),
        CONNECTING("connecting"),
        OK("ok"),
        LOW_BATTERY("low battery"),
        FAULT("fault"),
        DISABLED("disabled");

        private String description;

        private State(String desc) {
            description = desc;
        }

        @Override
        public String toString() {
            return description;
        }
    };

    public enum LimitTrimUnit {
        LIMIT_TRIM_UNIT_UNKNOWN("(Unknown unit)"),
        LIMIT_TRIM_UNIT_DEG_CELSIUS("\u00B0C"),
        LIMIT_TRIM_UNIT_DEG_FARENHEIT("\u00B0F"),
        LIMIT_TRIM_UNIT_PERCENT_RELATIVE_HUMIDITY("% relative humidity"),
        LIMIT_TRIM_UNIT_PH("(pH)");

        private String description;

        private LimitTrimUnit(String desc) {
            description = desc;
        }

        @Override
        public String toString() {
            return description;
        }

    };

    /**
     * Gets the {@link Device} instance that this sensor is attached to.
     * 
     * @return  the tied <code>Device</code>
     */
    public Device getDevice();
    
    /**
     * Gets the sensor index on the attached {@link Device}.
     * 
     * @return  the sensor's index
     */
    public int getIndex();

    /**
     * Gets the {@link Type} type of the sensor.
     * 
     * @return  the sensor's type
     */
    public Type getType();

    /**
     * Gets the {@link GenericType} type of the sensor.
     *
     * @return  the sensor's generic type
     */
    public GenericType getGenericType();

    /**
     * Gets the name of the sensor.
     * 
     * @return  the sensor's name
     */
    public String getName();
    
    /**
     * Sets the name of the sensor.
     * 
     * @param name  the new name
     * @return      <code>true</code> if the name has been updated,
     *              <code>false</code> otherwise
     */
    public boolean setName(String name);
    
    /**
     * Checks if the sensor is enabled.
     * 
     * @return  <code>true</code> if the sensor is enabled,
     *          <code>false</code> if it is disabled
     */
    public boolean isEnabled();
    
    /**
     * Sets whether the sensor is enabled or disabled.
     * 
     * @param state <code>true</code> to enable it,
     *              <code>false</code> to disable it
     */
    public void setEnabled(boolean state);

    /**
     * Gets the {@link Range} instance that describes the range of the sensor.
     * 
     * @return  the sensor's {@link Range}
     */
    public Range getRange();

    /**
     * Gets the most recent reading from the sensor.
     * 
     * @return  the sensor's reading in the unit defined by {@link #getReadingUnit}
     */
    public float getReading();
    
    /**
     * The time that the sensor reading was taken.
     * 
     * @return  the sensor reading timestamp
     */
    public long getReadingTimestamp();
    
    /**
     * Gets the unit that the reading uses.
     * 
     * @return  The unit of the reading
     */
    public Device.Unit getReadingUnit();

    /**
     * Gets the current state of the sensor, e.g. {@link State#OK},
     * {@link State#LOW_BATTERY}, etc.
     * 
     * @return  the sensor's state
     */
    public State getState();

    /**
     * Checks if the sensor is in a fault condition.
     * 
     * @return  <code>true</code> if the sensor is faulty
     */
    public boolean isFault();

    /**
     * Sets the value for the low alarm.
     * 
     * @param reading   the low alarm value
     * @see #getLowAlarm
     * @see #disableLowAlarm
     */
    void setLowAlarm(float reading);
    
    /**
     * Gets the value for the low alarm.
     * 
     * @return  the low limit value
     */
    float getLowAlarm();
    
    /**
     * Unsets any low alarm.
     */
    void disableLowAlarm();
    
    /**
     * Sets the value for the high alarm.
     * 
     * @param reading   the high alarm value
     * @see #getHighAlarm
     * @see #disableHighAlarm
     */
    void setHighAlarm(float reading);
    
    /**
     * Gets the value for the high alarm.
     * 
     * @return  the high limit value
     */
    float getHighAlarm();
    
    /**
     * Unsets any high alarm.
     */
    void disableHighAlarm();
    
    /**
     * Checks if the low alarm has been breached.
     * 
     * @return  <code>true</code> if the low alarm has been breached
     */
    boolean isLowAlarmBreached();
    
    /**
     * Checks if the low alarm is enabled.
     * 
     * @return  <code>true</code> if the low alarm is enabled
     */
    boolean isLowAlarmEnabled();
    
    /**
     * Checks if the low alarm has been signalled.
     * 
     * @return  <code>true</code> if the low alarm has been signalled
     */
    boolean isLowAlarmSignalled();
    
    /**
     * Checks if the high alarm has been breached.
     * 
     * @return  <code>true</code> if the high alarm has been breached
     */
    boolean isHighAlarmBreached();
    
    /**
     * Checks if the high alarm is enabled.
     * 
     * @return  <code>true</code> if the high alarm is enabled
     */
    boolean isHighAlarmEnabled();
    
    /**
     * Checks if the high alarm has been signalled.
     * 
     * @return  <code>true</code> if the high alarm has been signalled
     */
    boolean isHighAlarmSignalled();
    
    /**
     * Sets the trim value to use for this sensor.
     * 
     * @param trim  the trim value to use in the unit defined by
     *              {@link #getLimitTrimUnit()}
     * @see     #getTrimValue
     */
    void setTrimValue(float trim);

    /**
     * Gets the trim value used for this sensor.
     * 
     * @return  the trim value
     * @see     #setTrimValue
     */
    float getTrimValue();

    /**
     * Gets the date for the last time the sensor was trimmed.
     *
     * @param dateStamp  the datestamp to fill in
     * @see     #setTrimSetDate
     */
    public void getTrimSetDate(Device.DateStamp dateStamp);

    /**
     * Sets the trim date for this sensor.
     *
     * @see #getTrimSetDate
     * @param stamp     the trim date
     */
    public void setTrimSetDate(Device.DateStamp stamp);

    /**
     * Converts a reading to the currently set unit.
     * 
     * @param reading   the reading to convert
     * @return          the converted reading
     */
    public float inCurrentUnits(float reading);

    /**
     * Gets the unit currently being used to display data from this sensor.
     * 
     * @return  the currently active unit
     */
    public Device.Unit getDisplayUnit();

    /**
     * Gets the reading as it is displayed.
     * 
     * @return  the reading as a string
     */
    public String getReadingAsDisplayed();

    /**
     * Gets the unit used for the limits and the trim of this sensor.
     * 
     * @return  the limit and trim unit
     */
    public LimitTrimUnit getLimitTrimUnit();

}
