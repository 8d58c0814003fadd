/*
 * Provides the shared Sensor behaviour derived from a device and its reading: connection state,
 * fault detection, alarm checks and the text shown on a device display. Every result builds on
 * getDevice, getReading, isEnabled and the high and low alarm limits, with Sensor.NO_VALUE marking
 * a missing reading or an unset limit. Alarm signalling and displayed text round values against
 * fixed display limits, while the breach checks compare raw values. Type and name lookups here
 * only log the call as unsupported and return a default.
 */
package uk.co.galnorio.thermalib;

abstract class BaseSensor implements Sensor {

	/**
	 * Pairs a value with its timestamp; the sequence number is set separately through setSequence
	 * and starts at 0.
	 */
	static class ReadingSample implements ReadingHistory.TimestampedReading {
		/**
		 * Shared empty sample whose timestamp is fixed once, when the class is initialised, not
		 * when the sample is used.
		 */
		static ReadingSample EMPTY_READING = new ReadingSample(Sensor.NO_VALUE, System.currentTimeMillis());

		private float value;
		private long timeStamp;
		private int sequence;
		ReadingSample(float value, long timeStamp) {
			this.value = value;
			this.timeStamp = timeStamp;
		}
		ReadingSample(ReadingSample other) {
			value = other.value;
			timeStamp = other.timeStamp;
		}
		void setSequence(int sequence) {
			this.sequence = sequence;
		}
		int getSequence() {
			return sequence;
		}
		@Override public float getValue() {
			return value;
		}
		@Override public long getTimeStamp() {
			return timeStamp;
		}
		@Override public String toString() {
			return String.format("{v=%.1f,t=%d}", value, timeStamp);
		}
	}

	private int index; // index into sensors array
	private MutableReadingSeries readings;

	BaseSensor(int i) {
		index = i;
		readings = new ReadingSeriesImpl();
	}

	@Override public boolean equals(Object o) {
		boolean result = this == o;
		if (!result) {
			// Requires an exact class match, so instances of two different subclasses are never
			// equal, even with the same device and index.
			if (o != null && o.getClass() == getClass()) {
				Sensor other = (Sensor) o;
				result = getDevice().equals(other.getDevice()) && getIndex() == other.getIndex();
			}
		}
		return result;
	}

	@Override public int hashCode() {
		Device dev = getDevice();
		// A null device hashes as 0; for example, a device hash of 5 and index 2 give 5 * 31 + 2 =
		// 157.
		return (dev == null ? 0 : dev.hashCode()) * 31 + getIndex();
	}

	@Override public State getState() {
		State sensorState = State.DISCONNECTED;
		Device dev = getDevice();
		if (dev != null) {
			switch (dev.getConnectionState()) {
			case DISCONNECTED:
				sensorState = State.DISCONNECTED;
				break;
			case CONNECTING:
				sensorState = State.CONNECTING;
				break;
			// Checks run in priority order, so a not-ready device reports CONNECTING, and a
			// battery level below 20 reports LOW_BATTERY even when the sensor is also faulty.
			case CONNECTED:
				if (!dev.isReady())
					sensorState = State.CONNECTING;
				else if (!isEnabled())
					sensorState = State.DISABLED;
				else if (dev.getBatteryLevel() < 20)
					sensorState = State.LOW_BATTERY;
				else if (isFault())
					sensorState = State.FAULT;
				else
					sensorState = State.OK;
				break;
			}
		}
		return sensorState;
	}

	@Override
	public boolean isFault() {
		Device dev = getDevice();
		// A missing reading counts as a fault only on a ready device with the sensor enabled, so
		// disconnected or disabled sensors are never faulty.
		return (dev != null && dev.isReady() && isEnabled() && getReading() == Sensor.NO_VALUE);
	}

	@Override public Type getType() {
		reportUnsupported("getType");
		return Type.INPUT_TYPE_UNKNOWN;
	}

	@Override public String getName() {
		reportUnsupported("getName");
		return null;
	}

	@Override public boolean setName(String name) {
		reportUnsupported("setName");
		return false;
	}

	// Converts to the display unit and rounds to one decimal inside the limits, to whole numbers outside.
	static float autoRange(float temperature, Device.Unit displayUnit, float lowerLimit, float upperLimit) {
		double tmp;
		if (upperLimit < lowerLimit)
			throw new IllegalArgumentException(String.format("autoRange:high(%f) < low(%f)", upperLimit, lowerLimit));

		// NO_VALUE is returned as is, without conversion or rounding.
		if(temperature != Sensor.NO_VALUE) {
			temperature = ThermaLibUtils.toDisplayUnit(temperature, displayUnit);
			boolean inLimits = (temperature > lowerLimit && temperature < upperLimit);
			double precision = inLimits ? 10.0 : 1.0;
			tmp = temperature * precision;
			// Rounds half away from zero: 23.25 inside the limits becomes 232.5, then 233, then
			// 23.3; -3.25 becomes -32.5, then -33, then -3.3; 1000.4 is not below the upper limit
			// of 1000, so it rounds to the whole number 1000.
			tmp = (tmp > 0.0) ? Math.floor(tmp + 0.5) : (tmp < 0.0) ? Math.ceil(tmp - 0.5) : 0.0;
			tmp /= precision;
			temperature = (float) tmp;
		}
		return temperature;
	}

	@Override public boolean isHighAlarmSignalled() {
		return checkAlarmSignal(getHighAlarm(), true);
	}

	private boolean checkAlarmSignal(float alarmLimit, boolean high) {
		boolean isSignalled = false;
		if (!isFault() && isEnabled() && alarmLimit != Sensor.NO_VALUE) {
			Device dev = getDevice();
			if (dev != null && dev.hasFeature(Device.Feature.ALARM)) {
				float reading = getReading();
				Device.Unit displayUnit = getDisplayUnit();
				if (displayUnit != Device.Unit.UNKNOWN && reading != Sensor.NO_VALUE) {
					float lowerLimit = getLowerDisplayLimit();
					float upperLimit = getUpperDisplayLimit();

					// The reading and the limit are rounded the same way, so the comparison
					// matches the values the display would show.
					reading = autoRange(reading, displayUnit, lowerLimit, upperLimit);
					alarmLimit = autoRange(alarmLimit, displayUnit, lowerLimit, upperLimit);

					isSignalled = high ? reading >= alarmLimit : reading <= alarmLimit;
				}
			}
		}
		return isSignalled;
	}

	@Override public boolean isLowAlarmSignalled() {
		return checkAlarmSignal(getLowAlarm(), false);
	}

	@Override public boolean isHighAlarmBreached() {
		boolean isBreached = false;
		if (isEnabled() && !isFault()) {
			float limit = getHighAlarm();
			if (limit != Sensor.NO_VALUE) {
				float reading = getReading();
				if (reading != Sensor.NO_VALUE) {
					// A raw comparison without conversion or rounding, so near the limit it can
					// disagree with isHighAlarmSignalled.
					isBreached = reading >= limit;
				}
			}
		}
		return isBreached;
	}

	@Override public boolean isLowAlarmBreached() {
		boolean isBreached = false;
		if (isEnabled() && !isFault()) {
			float limit = getLowAlarm();
			if (limit != Sensor.NO_VALUE) {
				float reading = getReading();
				if (reading != Sensor.NO_VALUE) {
					isBreached = reading <= limit;
				}
			}
		}
		return isBreached;
	}

	@Override public Device.Unit getReadingUnit() {
		// NB return unit derived from the generic type
		return getGenericType().getUnit();
	}

	@Override public Range getRange() {
		return getType().getRange();
	}

	@Override public float inCurrentUnits(float value) {
		float result = value;
		if (value != Sensor.NO_VALUE) {
			// Only FAHRENHEIT changes the value, as 32 + 1.8 * value (for example, 25 gives 77);
			// any other displayed unit returns the value unchanged.
			switch (getDevice().getDisplayedUnitForGenericSensorType(getType().getGenericType())) {
			case FAHRENHEIT:
				result = 32.0f + 1.8f * value;
				break;
			}
		}
		return result;
	}

	@Override public GenericType getGenericType() {
		return getType().getGenericType();
	}

	@Override public Device.Unit getDisplayUnit() {
		Device.Unit result = Device.Unit.UNKNOWN;
		Device dev = getDevice();
		if(dev != null) {
			result = dev.getDisplayedUnitForGenericSensorType(getGenericType());
		}
		return result;
	}

	@Override public String getReadingAsDisplayed() {
		// Stays empty on a fault, with no device, without the DISPLAY feature bit, with an unknown
		// unit, or when the converted reading is NO_VALUE.
		String result = "";
		if (!isFault()) {
			float reading = getReading();
			Device.Unit readUnit = getReadingUnit();
			Device dev = getDevice();
			if(dev != null && (dev.getFeatures() & Device.Feature.DISPLAY) != 0) {
				Device.Unit dispUnit = getDisplayUnit();
				if(readUnit != Device.Unit.UNKNOWN && dispUnit != Device.Unit.UNKNOWN) {
					reading = ThermaLibUtils.convertTemperature(reading, readUnit, dispUnit);
					if(reading != Sensor.NO_VALUE) {
						float lowerLimit = getLowerDisplayLimit();
						float upperLimit = getUpperDisplayLimit();
						boolean inLimits = (reading > lowerLimit && reading < upperLimit);
						// The limits are exclusive and are checked after conversion; String.format
						// follows the default locale, so the decimal separator can vary, and
						// 1234.56 shows as 1235.
						result = String.format(inLimits ? "%.1f" : "%.0f", reading);
					}
				}
			}
		}
		return result;
	}

	@Override public boolean isHighAlarmEnabled() {
		// An unset limit (NO_VALUE) means the alarm is off; the disable methods below write that
		// value.
		return getHighAlarm() != Sensor.NO_VALUE;
	}

	@Override public boolean isLowAlarmEnabled() {
		return getLowAlarm() != Sensor.NO_VALUE;
	}

	@Override public void disableHighAlarm() {
		setHighAlarm(Sensor.NO_VALUE);
	}

	@Override public void disableLowAlarm() {
		setLowAlarm(Sensor.NO_VALUE);
	}

	/**
	 * Fixed display-range bounds, applied to values that are already in display units.
	 */
	private float getUpperDisplayLimit() {
		return 1000.0F;
	}

	private float getLowerDisplayLimit() {
		return -200.0F;
	}

	@Override public Sensor.LimitTrimUnit getLimitTrimUnit() {
		return Sensor.LimitTrimUnit.LIMIT_TRIM_UNIT_DEG_CELSIUS;
	}

	@Override public int getIndex() {
		return index;
	}

	void reportUnsupported(String method) {
		// The logged name gets a Sensor. prefix, for example Sensor.getName.
		ThermaLibUtils.logUnimplemented(getDevice(), "Sensor." + method);
	}
}
