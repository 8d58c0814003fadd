/*
 * Represents a wireless thermometer reached through a cloud service, implementing the library's
 * device and sensor interfaces by polling. A Runnable posted on the service's worker handler
 * fetches a settings snapshot and then packet timestamps, and reschedules itself while the device
 * is connecting or connected. Each applied snapshot becomes remoteSettings and drives connection
 * state, sensor count and update broadcasts, while user edits go into localSettings and are pushed
 * through the adapter. A three-state machine decides when remote values may overwrite
 * localSettings after a client settings request. Fetch errors disconnect the device only once the
 * expected next transmission is overdue.
 */
package uk.co.galnorio.thermalib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CloudDevice extends AbstractDevice {
  private static String TAG = "CloudDevice";
  /**
   * Grace period added to the snapshot's next transmission time before a fetch error may
   * disconnect; static and package-visible, so one value serves every instance.
   */
  static long staleThresholdMillis = 1000;

  private BroadcastReceiver networkReceiver;
  /**
   * Longest time WAIT_FOR_NO_FURTHER_UPDATES may go without any new timestamp before remote
   * settings are accepted anyway.
   */
  private final int timeoutMillis = 15 * 1000;

  private String serial = "";

  /**
   * Delay before the next scheduled fetch; setFetchState sets it to 2000 ms while waiting for
   * further updates, and otherwise to the poll interval, or to 10000 ms when that interval is
   * under a second.
   */
  private int fetchDelayMillis = 10000;
  private int pollIntervalMillis = 10000;

  private String deviceName;
  /**
   * True once localSettings has been replaced from a remote snapshot; while false, the NORMAL
   * state accepts the next snapshot even without a new settings timestamp.
   */
  private boolean hasSnapshot = false;

  /**
   * Send time of the last client settings request, compared with the broadcast timestamp to tell
   * when the instrument has answered it.
   */
  private long lastRequestTime = 0;
  /**
   * Newest broadcast and settings timestamps seen; zero makes any positive incoming timestamp
   * count as new, which is why connecting and disconnecting reset them.
   */
  private long lastBroadcastUpdate;
  private long lastSettingsUpdate;
  private boolean autoReconnect;
  private int maxSensorCount = 0;
  private CloudClient settingsStore;
  private CloudAdapter service;

  private String modelNumber;
  private DeviceType deviceType;
  /**
   * remoteSettings holds the latest cloud snapshot and supplies readings, types, trim, firmware
   * and battery; localSettings holds client-edited values, and is overwritten only by
   * acceptRemoteSettings or a disconnect.
   */
  private DeviceSettings remoteSettings;
  private DeviceSettings localSettings;

  /**
   * NORMAL accepts remote settings when they change; WAIT_FOR_INSTRUMENT follows a client request
   * until the unit broadcasts after it; WAIT_FOR_NO_FURTHER_UPDATES polls faster until updates
   * settle.
   */
  private final int stateNormal = 0;
  private final int stateWaitInstrument = 1;
  private final int stateWaitNoUpdates = 2;

  private int fetchState = stateNormal;
  private long waitStartMillis = 0;
  /**
   * Set when refresh starts a fetch, so that the following pollState reports the refresh as
   * complete.
   */
  private boolean refreshPending = false;
  private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

  CloudDevice(Context context, String instrumentDeviceId, CloudAdapter aService) {
    super(context, instrumentDeviceId, ThermaLib.Transport.WS_THERMACLOUD, Device.ConnectionState.UNREGISTERED);
    this.lastBroadcastUpdate = 0;
    this.lastSettingsUpdate = 0;
    this.serial = DeviceIds.toSerialNumber(instrumentDeviceId);
    // The default display name is built from a short form of the serial; setDeviceName can replace
    // it later.
    this.deviceName = DeviceIds.toShortName(this.serial) + " Therma WiFi";
    this.service = aService;
    this.settingsStore = aService.getCloudService();
    this.localSettings = new DeviceSettings();
    this.remoteSettings = new DeviceSettings();
    this.autoReconnect = false;
    // The listener is registered as soon as the object is built, so a connectivity change can
    // trigger refresh before any connection request.
    registerNetworkListener(this.getContext());
  }

  private boolean isConnectingOrConnected() {
    Device.ConnectionState state = getConnectionState();
    return state == Device.ConnectionState.CONNECTED || state == Device.ConnectionState.CONNECTING;
  }


  private void registerNetworkListener(Context context) {
    networkReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        Log.d("NETWORK", String.format("NETWORK CHANGE -> %s, mAutoReconnect is %s",
                isNetworkAvailable() ? "AVAILABLE" : "NOT AVAILABLE,", autoReconnect ? "true" : "false"));
        // Only a device that is not connected reacts; refresh then reconnects only if
        // autoReconnect is set and a network is available, and otherwise just reports refresh
        // complete.
        if (!isConnected()) {
          refresh();
        }
      }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    context.registerReceiver(networkReceiver, filter);
  }

  @Override
  protected Sensor createSensor(int index) {
    return new CloudSensor(index);
  }

  @Override
  public String getManufacturerName() {
    String brand = this.remoteSettings.getManufacturerName();
    // Strips a fixed brand substring from the manufacturer name in the current remote snapshot.
    return brand.replace("ThermaQ", "");
  }

  @Override
  public String getSerialNumber() {
    return this.serial;
  }

  @Override
  public String getModelNumber() {
    // Derivation is retried on each call until it succeeds, because the manufacturer name stays
    // null until a snapshot supplies it.
    if (this.modelNumber == null) {
      deriveModelInfo();
    }
    if (this.modelNumber == null) {
      return "xxx-xxx";
    } else {
      return this.modelNumber;
    }
  }

  // Builds the model number and device type from the manufacturer name and the sensor types
  private void deriveModelInfo() {
    String brand = this.remoteSettings.getManufacturerName();
    // Returning early leaves modelNumber and deviceType null, so callers fall back to their
    // placeholder values.
    if (brand == null) return;
    brand = brand.toLowerCase();

    // Matching runs on the lowercased name, so letter case in the reported brand does not change
    // the result.
    boolean isThermaQ = brand.endsWith("thermaq");
    boolean isThermoWorks = brand.startsWith("thermoworks");

    Sensor.Type sensor1Type = this.localSettings.getSensorType(0);
    // The second type is read only when localSettings reports more than one sensor and is
    // otherwise null, so the two-sensor suffixes cannot match a single-sensor device.
    Sensor.Type sensor2Type = this.localSettings.getMaxSensorCount() > 1 ? this.localSettings.getSensorType(1) : null;

    String thermaqPrefix = isThermoWorks ? "THS-" : "";
    String thermaqWifiPrefix = isThermaQ ? "299-" : "298-";
    this.deviceType = isThermaQ ? DeviceType.WIFI_Q : DeviceType.WIFI_TD;

    // The suffix stays "xxx" for any sensor combination not listed. Example: an internal
    // thermistor first and an external thermistor connector second gives "051", so a brand passing
    // both tests yields "THS-299-051" and one passing neither yields "298-051".
    String suffix = "xxx";
    if (sensor1Type == Sensor.Type.INPUT_TYPE_INTERNAL_THERMISTOR) {
      // This branch checks the device's own sensor count, which is set from remote snapshots,
      // rather than the localSettings count used for the second type.
      if (this.getMaxSensorCount() == 1) {
        suffix = "001";
      } else {
        if (sensor2Type == Sensor.Type.INPUT_TYPE_EXTERNAL_THERMISTOR) {
          suffix = "011";
        } else if (sensor2Type == Sensor.Type.INPUT_TYPE_EXTERNAL_THERMISTOR_CONNECTOR) {
          suffix = "051";
        }
      }
    } else if (sensor1Type == Sensor.Type.INPUT_TYPE_EXTERNAL_THERMISTOR_CONNECTOR && sensor2Type == Sensor.Type.INPUT_TYPE_EXTERNAL_THERMISTOR_CONNECTOR) {
      suffix = "551";
    } else if (sensor1Type == Sensor.Type.INPUT_TYPE_EXTERNAL_THERMISTOR && sensor2Type == Sensor.Type.INPUT_TYPE_EXTERNAL_THERMISTOR) {
      suffix = "111";
    } else if (sensor1Type == Sensor.Type.INPUT_TYPE_K_THERMOCOUPLE && sensor2Type == Sensor.Type.INPUT_TYPE_K_THERMOCOUPLE) {
      suffix = "121";
    } else if (sensor1Type == Sensor.Type.INPUT_TYPE_T_THERMOCOUPLE && sensor2Type == Sensor.Type.INPUT_TYPE_T_THERMOCOUPLE) {
      suffix = "721";
    }

    this.modelNumber = thermaqPrefix + thermaqWifiPrefix + suffix;
  }

  @Override
  public String getProtocolVersion() {
    return "";
  }

  @Override
  public String getHardwareRevision() {
    return "";
  }

  @Override
  public String getSoftwareRevision() {
    return "";
  }

  @Override
  public String getFirmwareRevision() {
    return remoteSettings.getFirmwareVersion();
  }

  @Override
  public String getDeviceName() {
    return this.deviceName;
  }

  @Override
  public int getMaxSensorCount() {
    return this.maxSensorCount;
  }

  @Override
  public int getBatteryLevel() {
    int battLevel = this.remoteSettings.getRawBatteryLevel();
    // Maps raw values 140 to 200 linearly onto 0 to 100 percent and clamps. Example: raw 170 gives
    // (170-140)*100/60 = 50; raw 130 gives -16.7 and returns 0; raw 215 returns 100.
    double percent = (battLevel - 140.0f) * 100.0 / 60.0;
    if (percent > 100) return 100;
    if (percent < 0) return 0;
    return (int) percent;
  }

  @Override
  public BatteryWarningLevel getBatteryWarningLevel() {
    BatteryWarningLevel warningLevel = Device.BatteryWarningLevel.FULL;
    if (this.remoteSettings != null) {
      int batteryLevel = this.remoteSettings.getRawBatteryLevel();
      // Raw 169 and above is FULL, 163 to 168 HALF, 157 to 162 LOW, and anything lower CRITICAL;
      // raw 165 is HALF, which getBatteryLevel reports as 41 percent.
      if (batteryLevel >= 169) {
        warningLevel = Device.BatteryWarningLevel.FULL;
      } else if (batteryLevel >= 163) {
        warningLevel = Device.BatteryWarningLevel.HALF;
      } else if (batteryLevel >= 157) {
        warningLevel = Device.BatteryWarningLevel.LOW;
      } else {
        warningLevel = Device.BatteryWarningLevel.CRITICAL;
      }
    }
    return warningLevel;
  }

  @Override
  public void updateRssi() {
    logCall("updateRssi");
  }

  @Override
  public Unit getDisplayedUnitForGenericSensorType(Sensor.GenericType type) {
    if (type == Sensor.GenericType.TEMPERATURE) {
      return this.localSettings.getTemperatureDisplayUnit();
    } else {
      // Non-temperature types always report their own fixed unit.
      return type.unit;
    }
  }

  @Override
  public void setDisplayedUnitForGenericSensorType(Sensor.GenericType type, Unit unit) {
    // Units for non-temperature types cannot be changed, and such calls are ignored without an
    // error.
    if (type == Sensor.GenericType.TEMPERATURE) {
      if (unit == Unit.CELSIUS || unit == Unit.FAHRENHEIT) {
        // Pushing only on a real change avoids sending an unchanged settings update and the
        // device-updated broadcast that follows it.
        if (unit != this.getDisplayedUnitForGenericSensorType(type)) {
          this.localSettings.setTemperatureDisplayUnit(unit);
          this.pushSettings();
        }
      } else {
        throw new IllegalArgumentException("Can only use Celsius or Fahrenheit for temperature");
      }
    }
  }

  @Override
  public int getMeasurementInterval() {
    return this.localSettings.getMeasurementInterval();
  }

  @Override
  public void setMeasurementInterval(int interval) {
    if (interval != this.getMeasurementInterval()) {
      this.localSettings.setMeasurementInterval(interval);
      this.pushSettings();
    }
  }

  @Override
  public int getAutoOffInterval() {
    logCall("getAutoOffInterval");
    return 0;
  }

  @Override
  public void setAutoOffInterval(int seconds) {
    logCall("setAutoOffInterval");
  }

  @Override
  public boolean isSensorEnabled(int position) {
    return this.localSettings.isSensorEnabled(position);
  }

  @Override
  public DeviceType getDeviceType() {
    if (this.deviceType == null) {
      deriveModelInfo();
    }
    if (this.deviceType == null) {
      return DeviceType.UNKNOWN;
    } else {
      return this.deviceType;
    }
  }

  @Override
  public int getTransmissionInterval() {
    return this.localSettings.getTransmissionInterval();
  }

  @Override
  public void setTransmissionInterval(int interval) {
    if (interval != this.getTransmissionInterval()) {
      this.localSettings.setTransmissionInterval(interval);
      this.pushSettings();
    }
  }

  @Override
  public long getNextTransmissionTime() {
    // While not connected, 0 stands for no expected transmission.
    if (!this.isConnected()) return 0;
    return this.remoteSettings.getNextTransmission();
  }

  void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  @Override
  public RemoteSettings getRemoteSettings() {
    return this.remoteSettings;
  }

  private void pushSettings() {
    // The whole localSettings object is sent, and the update broadcast is stamped with the current
    // time, so listeners see the edit before any snapshot reflects it.
    this.service.updateRemoteSettings(this, this.localSettings);
    broadcastDeviceUpdated(System.currentTimeMillis());
  }

  @Override
  public void requestConnection() throws IllegalStateException, ThermaLibException {
    // Both checks throw before autoReconnect is set, so a refused request does not make later
    // network changes start reconnecting.
    if (!service.isServiceConnected()) {
      throw new ThermaLibException("Service is not connected");
    }
    if (this.getConnectionState() == ConnectionState.UNAVAILABLE) {
      throw new ThermaLibException("Device is not available");
    }
    // Marks that the client wants this connection; refresh and the network listener use the flag
    // to reconnect after a loss.
    this.autoReconnect = true;
    startConnection();
  }

  private void startConnection() {
    Log.d(TAG, serial + "initiateConnection");
    setConnectionState(ConnectionState.CONNECTING, new Date().getTime());
    // An empty snapshot and zeroed timestamps make the first fetched snapshot count as new, so it
    // is applied and moves the device to CONNECTED.
    this.remoteSettings = new DeviceSettings();
    this.lastBroadcastUpdate = 0;
    this.lastSettingsUpdate = 0;
    startFetch();
  }

  private void startFetch() {
    Log.d(TAG, serial + " initiateFetch");
    // The first fetch is posted at once instead of waiting fetchDelayMillis.
    fetchNow();
  }

  /**
   * clearCachedReading clears each sensor's cached reading, so stale values from a different
   * layout are not shown.
   */
  private void refreshSensors() {
    syncSensors();
    // The cast relies on sensors being built by createSensor, which returns CloudSensor here.
    for (Sensor sensor : getSensors()) {
      CloudSensor cloudSensor = (CloudSensor) sensor;
      cloudSensor.clearCachedReading();
    }
  }

  Runnable fetchTask = new Runnable() {
    @Override
    public void run() {
      Log.d(TAG, CloudDevice.this.serial + " mFetchTask run()");
      // The state is checked again after polling because pollState may disconnect on a fetch
      // error; then no further fetch is scheduled and the polling loop ends.
      if (CloudDevice.this.isConnectingOrConnected()) {
        pollState();
        fetchPackets();
      }
      if (CloudDevice.this.isConnectingOrConnected()) {
        scheduleFetch();
      }
    }
  };


  private void cancelPendingFetch() {
    Log.d(TAG, serial + " cancelPendingFetch");
    if (service.getWorkerHandler() != null) {
      service.getWorkerHandler().removeCallbacks(fetchTask);
    }
  }

  private void scheduleFetch() {

    // Removing any queued copy first keeps repeated scheduling from stacking extra delayed fetches
    // that would raise the polling rate.
    this.cancelPendingFetch();
    if (fetchDelayMillis > 0) {
      service.getWorkerHandler().postDelayed(fetchTask, fetchDelayMillis);
    }
  }

  private void fetchNow() {
    Log.d(TAG, serial + " runFetchNow()");
    // Unlike scheduleFetch this does not remove queued copies; refresh cancels before calling it.
    service.getWorkerHandler().post(fetchTask);
  }

  private void pollState() {
    Log.d(TAG, this.getSerialNumber() + ": POLLING, STATE=" + stateName(fetchState));
    DeviceSettings incomingSnapshot = null;
    try {
      incomingSnapshot = settingsStore.fetchSettings(this);
      if (incomingSnapshot != null) {
        long newBroadcastTimeStamp = incomingSnapshot.getBroadcastUpdate();
        long newSettingsTimeStamp = incomingSnapshot.getSettingsUpdate();
        // A timestamp is new only when strictly greater than the last one seen, and both are
        // stored at once so the next poll compares against this snapshot.
        boolean hasNovelBroadcast = lastBroadcastUpdate < newBroadcastTimeStamp;
        boolean hasNovelSettings = lastSettingsUpdate < newSettingsTimeStamp;
        lastBroadcastUpdate = newBroadcastTimeStamp;
        lastSettingsUpdate = newSettingsTimeStamp;

        boolean hasSettingsUpdate = hasNovelBroadcast || hasNovelSettings;
        if (hasSettingsUpdate) {
          // Applying replaces remoteSettings only; whether localSettings is overwritten depends on
          // the fetch state checked below.
          applySnapshot(incomingSnapshot);
          logSettingsUpdate(lastBroadcastUpdate, hasNovelBroadcast, lastSettingsUpdate, hasNovelSettings);
        }

        if (fetchState == stateWaitInstrument) {
          // The instrument has broadcast since the request was sent, so the state advances and the
          // settle timer starts; until then local edits stay untouched.
          if (lastRequestTime < lastBroadcastUpdate) {
            setFetchState(stateWaitNoUpdates, "Broadcast timestamp updated");
            waitStartMillis = System.currentTimeMillis();
          }

        } else if (fetchState == stateWaitNoUpdates) {
          if (hasNovelSettings) {
            // Settings are still changing, so the settle timer restarts instead of accepting
            // values mid-update.
            waitStartMillis = System.currentTimeMillis();
          } else if (hasNovelBroadcast) {
            acceptRemoteSettings();
            setFetchState(stateNormal, "Further broadcast from unit");
          } else if (System.currentTimeMillis() - waitStartMillis > timeoutMillis) {
            acceptRemoteSettings();
            setFetchState(stateNormal, String.format("%.2f seconds without an update", (System.currentTimeMillis() - waitStartMillis) / 1000f));
          }
        } else if (fetchState == stateNormal) {
          // Outside a request cycle, remote values replace local ones whenever the settings
          // timestamp advances, and also on the first snapshot after connecting.
          if (hasNovelSettings || !hasSnapshot) {
            acceptRemoteSettings();
          }
        }

        // Once the expected next transmission has passed, the snapshot is applied again even
        // without new timestamps, refreshing connection state, readiness and the update broadcast.
        if (incomingSnapshot.getNextTransmission() < System.currentTimeMillis()) {
          applySnapshot(incomingSnapshot);
        }
      }

    } catch (Exception e) {
      // Any exception from fetching or applying lands here; whether it disconnects depends on how
      // overdue the next transmission is.
      handleFetchError(e);
    }

    // A pending refresh is reported complete with true even when the fetch failed.
    if (refreshPending) {
      broadcastRefreshComplete(true);
      refreshPending = false;
    }
  }

  private void logSettingsUpdate(long newBroadcastTimeStamp, boolean hasNovelBroadcast, long newSettingsTimeStamp, boolean hasNovelSettings) {
    String bDate = timeFormat.format(new Date(newBroadcastTimeStamp));
    String sDate = timeFormat.format(new Date(newSettingsTimeStamp));
    String rDate = timeFormat.format(new Date(lastRequestTime));
    // Asterisks mark which of the broadcast and settings timestamps were new in this snapshot.
    Log.d(TAG, String.format("UPDATED SETTINGS: Request@%s Broadcast@%s%s Settings@%s%s", rDate, bDate, hasNovelBroadcast ? "*" : " ", sDate, hasNovelSettings ? "*" : " "));

  }

  private void acceptRemoteSettings() {
    // Local edits not yet present in the remote snapshot are lost here, which is why the wait
    // states hold this call back after a client request.
    this.localSettings = this.remoteSettings.getSnapshot();
    this.hasSnapshot = true;

    this.service.getDelegate().onRemoteSettingsChange(this.service, this);
  }

  private void fetchPackets() {
    Log.d(TAG, getSerialNumber() + ": fetchPackets()");
    try {
      List<Long> timeStamps = new ArrayList();
      // The list is filled in place, and each timestamp becomes a CHECKPOINT notification in list
      // order; failures are only logged, unlike in pollState.
      settingsStore.fetchPacketTimestamps(this, timeStamps);
      for (int i = 0; i < timeStamps.size(); i++) {
        broadcastNotification(Device.NotificationType.CHECKPOINT, null, timeStamps.get(i));
      }
    } catch (Exception e) {
      Log.e(TAG, "fetchPackets() threw an exception", e);
    }
  }

  private void applySnapshot(DeviceSettings settings) {
    // Any applied snapshot marks the device CONNECTED, which completes a connection begun by
    // startConnection.
    if (this.getConnectionState() != Device.ConnectionState.CONNECTED) {
      setConnectionState(Device.ConnectionState.CONNECTED, System.currentTimeMillis());
    }
    this.remoteSettings = settings;
    setSensorCount(this.remoteSettings.getMaxSensorCount());
    if (!this.isReady()) {
      setReady(true);
    }
    // The update carries the newer of the two snapshot timestamps rather than the current time.
    this.broadcastDeviceUpdated(Math.max(lastBroadcastUpdate, lastSettingsUpdate));
  }


  private void handleFetchError(Exception e) {

    Log.e(TAG, "FETCH ERROR", e);
    if (e instanceof CloudException) {
      CloudException ce = (CloudException) e;
      int error = ce.getStatusCode();
      // With no active network the reason is NO_INTERNET, and with one not yet connected the
      // error's own message is passed on. Once connected, the HTTP status is appended to the
      // text, with 408 and 504 treated as timeouts.
      ConnectivityManager cm = (ConnectivityManager) service.getContext()
              .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo netInfo = cm.getActiveNetworkInfo();
      if (netInfo == null) {
        disconnect(this.getContext().getString(R.string.no_internet),
                ThermaLib.ClientCallbacks.DeviceDisconnectionReason.NO_INTERNET);
      } else if (!netInfo.isConnectedOrConnecting()) {
        disconnect(ce.getMessage(),
                ThermaLib.ClientCallbacks.DeviceDisconnectionReason.UNEXPECTED);
      } else {
        switch (error) {
          case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
          case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
            disconnect(this.getContext().getString(R.string.communication_timout)
                            + error,
                    ThermaLib.ClientCallbacks.DeviceDisconnectionReason.UNEXPECTED);
            break;

          default:
            disconnect(this.getContext().getString(R.string.communication_error)
                            + error,
                    ThermaLib.ClientCallbacks.DeviceDisconnectionReason.UNEXPECTED);
        }
      }

    } else if (e instanceof ParseException) {
      disconnect("Unexpected Error|invalid data received from cloud", ThermaLib.ClientCallbacks.DeviceDisconnectionReason.UNEXPECTED);

    } else {
      disconnect("Unexpected Error|" + e.getLocalizedMessage(), ThermaLib.ClientCallbacks.DeviceDisconnectionReason.UNEXPECTED);
    }
  }


  private void disconnect(String reason, ThermaLib.ClientCallbacks.DeviceDisconnectionReason code) {
    if (remoteSettings != null) {
      // Example: with the 1000 ms threshold and a next transmission at 50000, the device
      // disconnects only after 51000; earlier errors leave the state unchanged, so fetchTask keeps
      // polling.
      long nextBroadcastExpected = this.remoteSettings.getNextTransmission() + CloudDevice.staleThresholdMillis;
      if (nextBroadcastExpected < System.currentTimeMillis()) {
        setConnectionState(Device.ConnectionState.DISCONNECTED, System.currentTimeMillis());
        this.broadcastUnexpectedDisconnection(reason, code);
        this.cancelPendingFetch();
      }
    } else {
      // With no snapshot there is no transmission time to wait for, so the device disconnects at
      // once.
      setConnectionState(Device.ConnectionState.DISCONNECTED, System.currentTimeMillis());
      this.broadcastUnexpectedDisconnection(reason, code);
      cancelPendingFetch();
    }
  }


  void setFetchState(int state, String reason) {

    Log.d(TAG, serial + " STATE TRANSITION -> " + stateName(state) + " : " + reason);

    // Changing state also changes polling cadence; setPollInterval passes the current state only
    // to recompute the delay.
    fetchState = state;
    switch (fetchState) {
      case stateWaitNoUpdates:
        fetchDelayMillis = 2000;
        break;
      default:
        if (this.pollIntervalMillis >= 1000) {
          fetchDelayMillis = this.pollIntervalMillis;
        } else {
          fetchDelayMillis = 10000;
        }
        break;
    }

  }

  private String stateName(int state) {
    // Used only in log messages; an unknown state shows as "???".
    String stateDesc = "???";
    switch (state) {
      case stateNormal:
        stateDesc = "NORMAL";
        break;
      case stateWaitInstrument:
        stateDesc = "WAIT_FOR_INSTRUMENT";
        break;
      case stateWaitNoUpdates:
        stateDesc = "WAIT_FOR_NO_FURTHER_UPDATES";
    }
    return stateDesc;
  }

  private boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager
            = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // A network that is only connecting counts as unavailable.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  @Override
  public void refresh() {
    Log.d(TAG, serial + " refresh()");
    // Any queued fetch is dropped so that a fetch started below replaces it.
    cancelPendingFetch();
    if (this.isConnected()) {
      if (!isNetworkAvailable()) {
        Log.d(TAG, serial + ": refresh(): no longer reachable => disconnect");
        // Passing the current autoReconnect keeps the flag, so a later connectivity change can
        // reconnect this device.
        disconnectInternal(this.autoReconnect);
        broadcastRefreshComplete(true);
      } else {
        Log.d(TAG, serial + ": refresh(): still connected : Initiate Fetch");
        startFetch();
        // Completion is reported by the next pollState rather than here.
        refreshPending = true;
      }
    } else if (this.autoReconnect) {
      if (isNetworkAvailable()) {
        Log.d(TAG, serial + ": refresh(): autoReconnect flag set : Initiate Connection");
        startConnection();
        refreshPending = true;
      } else {
        Log.d(TAG, serial + ": refresh(): autoReconnect flag not set : no internet so not initating connection");
        broadcastRefreshComplete(true);
      }
    } else {
      broadcastRefreshComplete(true);
    }
  }


  void requestSettings(long sentTimeStamp) {
    // Records when the request was sent; pollState waits for a broadcast newer than this before
    // leaving WAIT_FOR_INSTRUMENT.
    this.lastRequestTime = sentTimeStamp;
    if (pollIntervalMillis >= 1000) {
      fetchDelayMillis = pollIntervalMillis;
    } else {
      fetchDelayMillis = 10000;
    }
    // From here until the unit broadcasts after sentTimeStamp and updates settle, pollState does
    // not copy remote settings over localSettings.
    setFetchState(stateWaitInstrument, "Client settings request");
  }


  @Override
  public void requestDisconnection() throws IllegalStateException {
    this.disconnectInternal(false);
  }

  private void disconnectInternal(boolean willAutoReconnect) {
    // Only acts while isConnected is true; otherwise nothing changes and any queued fetch stays.
    if (this.isConnected()) {
      cancelPendingFetch();
      this.autoReconnect = willAutoReconnect;
      this.setReady(false);
      // Empty settings, zeroed timestamps and a cleared hasSnapshot make the first snapshot after
      // reconnecting both applied and accepted.
      this.remoteSettings = new DeviceSettings();
      this.localSettings = this.remoteSettings.getSnapshot();
      this.hasSnapshot = false;
      this.lastSettingsUpdate = 0;
      this.lastBroadcastUpdate = 0;
      setConnectionState(ConnectionState.DISCONNECTED, System.currentTimeMillis());
    }
  }

  @Override
  public void setPollInterval(int seconds) throws ThermaLibException {
    if (seconds < 0) {
      throw new IllegalArgumentException("attempt to set negative poll rate");
    } else {
      // Example: 5 seconds becomes 5000 ms, the delay becomes 5000 and the next fetch is
      // rescheduled; 0 drops the queued fetch without scheduling another.
      this.pollIntervalMillis = seconds * 1000;
      if (this.pollIntervalMillis > 0) {
        setFetchState(fetchState, "Poll interval changed");
        scheduleFetch();
      } else {
        cancelPendingFetch();
      }
    }
  }

  @Override
  public int getPollInterval() {
    // Values under a second, including 0, read back as 0.
    if (this.pollIntervalMillis < 1000) return 0;
    return this.pollIntervalMillis / 1000;
  }

  void setSensorCount(int sensorCount) {
    int oldCount = this.maxSensorCount;
    this.maxSensorCount = sensorCount;
    // Sensors are rebuilt and their caches cleared only when the count changes; an unchanged count
    // keeps cached readings.
    if (this.maxSensorCount != oldCount) {
      refreshSensors();
    }
  }


  class CloudSensor extends BaseSensor {
    /**
     * Last reading that passed the filter in getReading, so the sensor keeps showing a value while
     * the current snapshot has none.
     */
    private BaseSensor.ReadingSample cachedReading = null;

    private CloudSensor(int index) {
      super(index);
    }

    @Override
    public Device getDevice() {
      return CloudDevice.this;
    }

    @Override
    public void setTrimValue(float offset) {
      logCall("setTrimValue");
    }

    @Override
    public void setTrimSetDate(Device.DateStamp dateStamp) {
      logCall("setTrimSetDate");
    }

    private void clearCachedReading() {
      cachedReading = null;
    }

    @Override
    public float getReading() {
      BaseSensor.ReadingSample lastReading = remoteSettings.getLastSavedReading(this.getIndex());
      // A null reading, or one equal to 8888, leaves the previously cached sample in place.
      if (lastReading != null && lastReading.getValue() != 8888f) {
        cachedReading = lastReading;
      }
      // NO_VALUE until an acceptable reading has been seen since the cache was last cleared.
      return (cachedReading != null) ? cachedReading.getValue() : Sensor.NO_VALUE;
    }


    @Override
    public float getHighAlarm() {
      // Alarms come from localSettings, so an edit shows at once; NO_VALUE stands for a disabled
      // alarm.
      return CloudDevice.this.localSettings.isSensorHighAlarmEnabled(this.getIndex())
              ? CloudDevice.this.localSettings.getSensorHighLimit(this.getIndex()) : Sensor.NO_VALUE;
    }

    @Override
    public void setHighAlarm(float value) {
      if (value != this.getHighAlarm()) {
        // NO_VALUE disables the alarm and leaves the stored limit as it was.
        if (value == Sensor.NO_VALUE) {
          CloudDevice.this.localSettings.setSensorHighAlarmEnabled(this.getIndex(), false);
        } else {
          CloudDevice.this.localSettings.setSensorHighAlarmEnabled(this.getIndex(), true);
          CloudDevice.this.localSettings.setSensorHighLimit(this.getIndex(), value);
        }
        CloudDevice.this.pushSettings();
      }
    }

    @Override
    public float getLowAlarm() {
      return CloudDevice.this.localSettings.isSensorLowAlarmEnabled(this.getIndex())
              ? CloudDevice.this.localSettings.getSensorLowLimit(this.getIndex()) : Sensor.NO_VALUE;
    }

    @Override
    public void setLowAlarm(float value) {
      if (value != this.getLowAlarm()) {
        // As with the high alarm, NO_VALUE disables without clearing the stored limit.
        if (value == Sensor.NO_VALUE) {
          CloudDevice.this.localSettings.setSensorLowAlarmEnabled(this.getIndex(), false);
        } else {
          CloudDevice.this.localSettings.setSensorLowAlarmEnabled(this.getIndex(), true);
          CloudDevice.this.localSettings.setSensorLowLimit(this.getIndex(), value);
        }
        CloudDevice.this.pushSettings();
      }
    }

    @Override
    public float getTrimValue() {
      // Trim values and dates come from the remote snapshot; the trim setters here only log the
      // call.
      return remoteSettings.getSensorTrimValue(this.getIndex());
    }

    @Override
    public void getTrimSetDate(Device.DateStamp dstDateStamp) {
      dstDateStamp.setFromDate(remoteSettings.getSensorTrimDate(this.getIndex()));
    }

    @Override
    public boolean isEnabled() {
      return CloudDevice.this.localSettings.isSensorEnabled(this.getIndex());
    }


    @Override
    public void setEnabled(boolean enabled) {
      if (enabled != this.isEnabled()) {
        CloudDevice.this.localSettings.setSensorEnabled(this.getIndex(), enabled);
        CloudDevice.this.pushSettings();
      }
    }

    @Override
    public String getName() {
      return CloudDevice.this.localSettings.getSensorName(this.getIndex());
    }

    @Override
    public Sensor.Type getType() {
      // The type is read from remoteSettings, while name, enabled state and alarms come from
      // localSettings.
      return CloudDevice.this.remoteSettings.getSensorType(this.getIndex());
    }

    @Override
    public boolean setName(String name) {
      // Returns true whether or not the name changed, and only a change is pushed.
      if (!name.equals(this.getName())) {
        CloudDevice.this.localSettings.setSensorName(this.getIndex(), name);
        CloudDevice.this.pushSettings();
        return true;
      } else {
        return true;
      }
    }

    @Override
    public long getReadingTimestamp() {
      // 0 until a reading has been cached.
      if (cachedReading != null) {
        return cachedReading.getTimeStamp();
      } else {
        return 0;
      }
    }

  }
}
