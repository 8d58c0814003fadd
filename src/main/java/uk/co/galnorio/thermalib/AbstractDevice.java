/*
 * Holds the state every concrete device shares (identifier, transport type, connection state,
 * readiness, sensors, signal strength) and reports changes by sending Intents through
 * LocalBroadcastManager instead of calling listeners directly. Every broadcast passes through
 * sendBroadcast, which stamps the time, and each one carries the identifier and transport type so
 * that ClientBroadcastReceiver can find the device again. Subclasses supply createSensor and
 * getMaxSensorCount, then call syncSensors to fit the sensor list to that count. Readiness can
 * only be raised while connected. Many Device methods have fallback bodies here that log through
 * logCall, return a fixed value or throw.
 */
package uk.co.galnorio.thermalib;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Common base for devices; reports state changes as local broadcasts
 */
abstract class AbstractDevice implements Device {

	// Members
	private final Context context;
	private String identifier;
	/**
	 * Starts as UNKNOWN unless the four-argument constructor supplies a state; later changes
	 * should go through setConnectionState so that listeners are told.
	 */
	private ConnectionState connectionState = ConnectionState.UNKNOWN;
	private List<Sensor> sensors = new ArrayList<Sensor>();
	/**
	 * Stays at Device.RSSI_UNAVAIL until setRssi is called; setRssi only stores the value, and
	 * broadcastRssi is a separate call.
	 */
	private int rssi = Device.RSSI_UNAVAIL;
	/**
	 * Read only through isReady, which clears it whenever the state is not CONNECTED.
	 */
	private boolean ready = false;
	private int transportType = 0;
	
	// Constructors
	protected AbstractDevice(Context context, String identifier, int transportType) {
		this.context = context;
		this.transportType = transportType;
		this.identifier = identifier;
	}
	protected AbstractDevice(Context context, String identifier, int transportType, ConnectionState connectionState) {
		this(context, identifier, transportType);
		this.connectionState = connectionState;
	}
	
	// Device
	@Override public ConnectionState getConnectionState() { return connectionState; }
	@Override public boolean isConnected() { return connectionState == ConnectionState.CONNECTED; }
	/**
	 * Clearing the flag here means a device that has lost its connection reports not ready even if
	 * setReady(false) was never called.
	 */
	@Override public boolean isReady() {
		// Readiness requires a live connection
		if (connectionState != ConnectionState.CONNECTED)
			ready = false;
		return ready;
	}
	
	@Override public void requestConnection() throws IllegalStateException, ThermaLibException {
		logCall("requestConnection");
	}
	@Override public void requestDisconnection() throws IllegalStateException {
		logCall("requestDisconnection");
	}
	
	// Accessors
	void setReady(boolean ready) {
		// The ready broadcast is sent only when the stored flag goes from false to true while
		// CONNECTED: two setReady(true) calls while connected send one broadcast, and a call while
		// CONNECTING sends none and leaves the flag false.
		if (ready) {
			if (!this.ready && connectionState == ConnectionState.CONNECTED) {
				this.ready = true;
				broadcastReady();
			}
		} else {
			this.ready = false;
		}
	}
	
	// Internal helpers
	protected Context getContext() { return context; }
	/**
	 * The broadcast carries no state value and is sent only on a real change, so setting the same
	 * state twice sends one broadcast; the receiver reads the state back from the device when it
	 * delivers it.
	 */
	void setConnectionState(ConnectionState newState, long time) {
		ConnectionState oldState = connectionState;
		connectionState = newState;
		if (oldState != connectionState)
			broadcastAction("uk.co.galnorio.thermalib.dcnxchng", time);
	}
	void logCall(String methodName) {
		ThermaLibUtils.logUnimplemented(this, "Device."+methodName);
	}
	protected void reportUnsupported(String msg, long time) {
		// The state change goes out before the message, so clients see UNSUPPORTED first; the
		// message is delivered to onMessage.
		setConnectionState(ConnectionState.UNSUPPORTED, time);
		broadcastStringExtra("uk.co.galnorio.thermalib.dmsg", "uk.co.galnorio.thermalib.dmsgcontent", msg, time);
	}
	
	// Sensors
	protected final void addSensor(Sensor sensor) {
		sensors.add(sensor);
	}
	protected abstract Sensor createSensor(int index);
	/**
	 * getSensors returns the live list, so each addSensor grows currentSensors and the size check
	 * sees it. With 1 sensor and a maximum of 3, sensors 1 and 2 are created and sensor 0 is kept.
	 */
	protected final void syncSensors() {
		List<Sensor> currentSensors = getSensors();
		int required = getMaxSensorCount();
		for (int i=0; i<required; ++i) {
			if (i >= currentSensors.size())
				addSensor(createSensor(i));
		}
		// Trims from the end, so the lowest indices survive: with 4 sensors and a maximum of 2,
		// indices 3 then 2 are removed.
		for (int i=currentSensors.size(); i>required; --i)
			currentSensors.remove(i-1);
	}
	
	// Broadcasts
	protected void broadcastDeviceUpdated(long time) { broadcastAction("uk.co.galnorio.thermalib.dupd", time); }
	protected void broadcastCacheUpdate(Sensor sensor, byte updateType, int updateCount, long timeMs) {
		Intent intent = new Intent("uk.co.galnorio.thermalib.cacheup");
		intent.putExtra("uk.co.galnorio.thermalib.daddr", getIdentifier());
		intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", getTransportType());
		// Only the sensor index is sent; the receiver turns it back into a Sensor through
		// getSensor.
		intent.putExtra("uk.co.galnorio.thermalib.sensindex", sensor.getIndex());
		intent.putExtra("uk.co.galnorio.thermalib.uptype", updateType);
		intent.putExtra("uk.co.galnorio.thermalib.upcount", updateCount);
		sendBroadcast(intent, timeMs);
	}

	protected void broadcastUnexpectedDisconnection(
			String systemMessage, ThermaLib.ClientCallbacks.DeviceDisconnectionReason reason) {
		Intent intent = new Intent("uk.co.galnorio.thermalib.unxdscn");
		intent.putExtra("uk.co.galnorio.thermalib.daddr", getIdentifier());
		intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", getTransportType());
		intent.putExtra("uk.co.galnorio.thermalib.ddr", reason);
		// With a null system message the extra is omitted, and the receiver then passes null on.
		if (systemMessage != null)
			intent.putExtra("uk.co.galnorio.thermalib.sysmsg", systemMessage);
		sendBroadcast(intent, System.currentTimeMillis());
	}
		
	protected void broadcastRefreshComplete(boolean manual) {
		Intent intent = new Intent("uk.co.galnorio.thermalib.drfrcmplt");
		intent.putExtra("uk.co.galnorio.thermalib.daddr", getIdentifier());
		intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", getTransportType());
		intent.putExtra("uk.co.galnorio.thermalib.usrref", manual);
		sendBroadcast(intent, System.currentTimeMillis());
	}
	
	protected void broadcastRssi(int rssiVal, long time) {
		Intent intent = new Intent("uk.co.galnorio.thermalib.drssi");
		intent.putExtra("uk.co.galnorio.thermalib.daddr", getIdentifier());
		intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", getTransportType());
		intent.putExtra("uk.co.galnorio.thermalib.drssival", rssiVal);
		sendBroadcast(intent, time);
	}
	
	protected void broadcastBatteryLevel(int percentage, long time) {
		Intent intent = new Intent("uk.co.galnorio.thermalib.dbat");
		intent.putExtra("uk.co.galnorio.thermalib.daddr", getIdentifier());
		intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", getTransportType());
		intent.putExtra("uk.co.galnorio.thermalib.dbatlev", percentage);
		sendBroadcast(intent, time);
	}
	
	protected void broadcastNotification(int notificationType, byte[] data, long time) {
		Intent intent = new Intent("uk.co.galnorio.thermalib.dnot");
		intent.putExtra("uk.co.galnorio.thermalib.daddr", getIdentifier());
		intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", getTransportType());
		intent.putExtra("uk.co.galnorio.thermalib.dnotid", notificationType);
		intent.putExtra("uk.co.galnorio.thermalib.dnotpyld", data);
		sendBroadcast(intent, time);
	}
	
	protected void broadcastReady() { broadcastAction("uk.co.galnorio.thermalib.drdy", System.currentTimeMillis()); }
	
	private void broadcastAction(String action, long time) {
		Intent intent = new Intent(action);
		intent.putExtra("uk.co.galnorio.thermalib.daddr", getIdentifier());
		intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", getTransportType());
		sendBroadcast(intent, time);
	}
	
	/**
	 * Sends a message for the client's onMessage.
	 */
	protected void broadcastStringExtra(String message, long time) {
		broadcastStringExtra("uk.co.galnorio.thermalib.dmsg", "uk.co.galnorio.thermalib.dmsgcontent", message, time);
	}

	private void broadcastStringExtra(String action, String extra, String value, long time) {
		Intent intent = new Intent(action);
		intent.putExtra("uk.co.galnorio.thermalib.daddr", getIdentifier());
		intent.putExtra("uk.co.galnorio.thermalib.dtrntyp", getTransportType());
		intent.putExtra(extra, value);
		sendBroadcast(intent, time);
	}
	
	/**
	 * The timestamp is added last, so it also applies to intents built by the public helpers.
	 * LocalBroadcastManager delivers only to receivers registered with it inside this app.
	 */
	private void sendBroadcast(Intent intent, long time) {
		// Every broadcast carries its timestamp
		intent.putExtra("uk.co.galnorio.thermalib.tmstmp", time);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	
	// Base properties
	protected void appendDescription(StringBuilder sb) {
		// Subclasses can override this to add lines; description wraps whatever it appends in
		// "Device{" and "\n}".
		sb
			.append("\n\tNAME: ").append(getDeviceName())
			.append("\n\tADDRESS: ").append(getIdentifier())
			.append("\n\tCONNECTION STATE: ").append(getConnectionState().toString())
			.append("\n\tBATTERY LEVEL:").append(getBatteryLevel())
			.append("\n\tRSSI:").append(getRssi());
	}
	@Override public String description() {
		StringBuilder sb = new StringBuilder();
		sb.append("Device{");
		appendDescription(sb);
		sb.append("\n}");
		return sb.toString();
	}
	
	@Override public String getDeviceAddress() { return getIdentifier(); }
	@Override public abstract int getMaxSensorCount();
	@Override public String getIdentifier() { return identifier; }
	@Override public final Sensor getSensor(int index) {
		// Also returns null when the list is longer than the maximum but has not been trimmed yet:
		// with 3 sensors and a maximum of 2, index 2 gives null.
		if (index >= 0 && index < sensors.size() && index < getMaxSensorCount())
			return sensors.get(index);
		return null;
	}
	@Override public int getTransportType() { return transportType; }
	protected void setRssi(int rssi) { this.rssi = rssi; }
	@Override public int getRssi() { return rssi; }
	@Override public final List<Sensor> getSensors() { return sensors; }
	
	// Standard
	@Override public boolean equals(Object o) {
		if (this == o)
			return true;
		// Requires the exact same class, so two device subclasses with the same identifier are
		// never equal; equal devices share an identifier, which keeps hashCode consistent.
		if (o == null || o.getClass() != getClass())
			return false;
		Device d = (Device)o;
		return getTransportType() == d.getTransportType() && getIdentifier().equals(d.getIdentifier());
	}
	@Override public int hashCode() {
		return getIdentifier().hashCode();
	}
	
	// Devices
	@Override public float inCurrentUnits(float celsius) {
		// -9999 marks a missing reading and is passed through unchanged
		if (celsius != Sensor.NO_VALUE) {
			// Only FAHRENHEIT converts: 25 °C gives 1.8 × 25 + 32 = 77; any other unit returns the
			// Celsius value unchanged.
			switch (getUnit()) {
			case FAHRENHEIT:
				celsius = 1.8f*celsius+32.0f;
				break;
			default:
				break;
			}
		}
		return celsius;
	}
	
	/*
	 * defaults that should be overridden in derived classes
	 */
	@Override public RemoteSettings getRemoteSettings() { return null; }
	/**
	 * Transmission interval falls back to the measurement interval after logging.
	 */
	@Override public int getTransmissionInterval() { logCall("getTransmissionInterval"); return getMeasurementInterval(); }
	@Override public void setTransmissionInterval(int seconds) { logCall("setTransmissionInterval"); setMeasurementInterval(seconds); }
	@Override public long getNextTransmissionTime() { logCall("getTransmissionTime"); return 0; }
	@Override public BatteryWarningLevel getBatteryWarningLevel() { logCall("getBatteryWarningLevel"); return BatteryWarningLevel.FULL; }
	protected HashMap<Sensor, ReadingHistory.ReadingSeries> getReadingHistory() { return null; }
	@Override public Unit getUnit() { return getDisplayedUnitForGenericSensorType(Sensor.GenericType.TEMPERATURE); }
	@Override public void setUnit(Unit unit) { setDisplayedUnitForGenericSensorType(Sensor.GenericType.TEMPERATURE, unit); }
	@Override public float getHighAutoScaleValue() { return 1000.0f; }
	@Override public float getLowAutoScaleValue() { return -200.0f; }	
	@Override public float getEmissivity() { logCall("getEmissivity"); return 0; }
	/**
	 * Always throws here; subclasses that support emissivity override it.
	 */
	@Override public void setEmissivity(float ignored) throws ThermaLibException {
		throw new ThermaLibException(String.format("setEmissivity() attempted on unsupported device %s(type %s)", getSerialNumber(), getDeviceType().toString()));
	}
	@Override public void setPollInterval(int seconds) throws ThermaLibException { throw new ThermaLibException("Attempt to set poll rate on a non-polled device"); }
	@Override public int getPollInterval() { logCall("getPollInterval"); return 0; }
	@Override public int getFeatures() {
		return getDeviceType().getFeatures();
	}
	@Override public boolean hasFeature(int feature) {
		// True when any bit of the mask is present: features 0b0101 with mask 0b0110 leave 0b0100,
		// so true.
		return (getFeatures() & feature) != 0;
	}
	@Override public void sendCommand(int command, byte [] args) { logCall("sendCommand"); }
}
