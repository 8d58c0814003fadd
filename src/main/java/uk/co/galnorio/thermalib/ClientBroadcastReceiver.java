/*
 * Turns the Intents sent by AbstractDevice and other library code into calls on a single
 * ThermaLib.ClientCallbacks object. onReceive handles deletion first; any other intent that
 * carries a device identifier is resolved through ThermaLib.instance by identifier and transport
 * type, then passed to dispatchDeviceBroadcast, which picks the callback by action and unpacks its
 * extras. Intents with no identifier are handled only when they report scan completion or service
 * request completion. Missing extras fall back to defaults, and a missing timestamp falls back to
 * the time of receipt.
 */
package uk.co.galnorio.thermalib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/*
 * Dispatches library broadcasts to the client callbacks
 */
class ClientBroadcastReceiver extends BroadcastReceiver {
	private ThermaLib.ClientCallbacks callbacks;
	private final String logTag;
	ClientBroadcastReceiver(ThermaLib.ClientCallbacks callbacks, String logTag) {
		this.callbacks = callbacks;
		this.logTag = logTag;
	}
	@Override public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		String deviceIdent = intent.getStringExtra("uk.co.galnorio.thermalib.daddr");
		// The lookup needs both values, so the same identifier on another transport is a different
		// device.
		int type = intent.getIntExtra("uk.co.galnorio.thermalib.dtrntyp", ThermaLib.Transport.UNKNOWN);
		// Must come before the identifier test: a deletion intent carries an identifier and would
		// otherwise be sent to the lookup.
		if (action.equals("uk.co.galnorio.thermalib.ddel")) {
			// Deletion is reported without looking up a device instance
			handleDeviceDeleted(intent);
		} else if (deviceIdent != null) {
			// Device-specific messages
			Device device = ThermaLib.instance(context).getDeviceWithIdentifierAndTransport(deviceIdent, type);
			if (device != null) {
				dispatchDeviceBroadcast(device, intent);
			} else {
				// Broadcasts for devices the library no longer knows are logged and dropped with
				// no callback.
				Log.e(logTag, String.format("Received broadcast for unknown device: %s , %d", deviceIdent, type));
			}
		} else if (action.equals("uk.co.galnorio.thermalib.dscncmplt")) {
			handleScanComplete(intent);
		} else if (action.equals("uk.co.galnorio.thermalib.svrqcmpl")) {
			// A missing flag counts as failure; the transport-type extra is passed on as the
			// service type.
			boolean ok = intent.getBooleanExtra("uk.co.galnorio.thermalib.rqok", false);
			String failMsg = intent.getStringExtra("uk.co.galnorio.thermalib.rqfailmsg");
			String apiKey = intent.getStringExtra("uk.co.galnorio.thermalib.apky"); 
			if (!ok)
				Log.e(logTag, String.format("Service request failed, service %d, error: %s", type, failMsg));
			callbacks.onRequestServiceComplete(type, ok, failMsg, apiKey);		
		}				
	}
	private void handleDeviceDeleted(Intent intent) {
		String id = intent.getStringExtra("uk.co.galnorio.thermalib.daddr");
		// The default here is -100, not the Transport.UNKNOWN that onReceive uses.
		int type = intent.getIntExtra("uk.co.galnorio.thermalib.dtrntyp", -100);
		callbacks.onDeviceDeleted(id, type);		
	}
	private void dispatchDeviceBroadcast(Device device, Intent intent) {
		if (device != null) {
			String action = intent.getAction();
			long timeMs = intent.getLongExtra("uk.co.galnorio.thermalib.tmstmp", System.currentTimeMillis());
			
			if (action.equals("uk.co.galnorio.thermalib.dnew")) {
				callbacks.onNewDevice(device, timeMs);
			} else if (action.equals("uk.co.galnorio.thermalib.dcnxchng")) {
				// The state is read at delivery time, so if it changed again before delivery the
				// callback sees the newer state.
				callbacks.onDeviceConnectionStateChanged(device, device.getConnectionState(), timeMs);
			} else if (action.equals("uk.co.galnorio.thermalib.dmsg")) {
				String msg = intent.getStringExtra("uk.co.galnorio.thermalib.dmsgcontent");
				callbacks.onMessage(device, msg, timeMs);
			} else if (action.equals("uk.co.galnorio.thermalib.dupd")) {
				callbacks.onDeviceUpdated(device, timeMs);
			} else if (action.equals("uk.co.galnorio.thermalib.drfrcmplt")) {
				boolean isManual = intent.getBooleanExtra("uk.co.galnorio.thermalib.usrref", false);
				callbacks.onRefreshComplete(device, isManual, timeMs);
			} else if (action.equals("uk.co.galnorio.thermalib.drdy")) {
				callbacks.onDeviceReady(device, timeMs);				
			} else if (action.equals("uk.co.galnorio.thermalib.dscncmplt")) {
				callbacks.onScanComplete(
					intent.getIntExtra("uk.co.galnorio.thermalib.dscnerrnum", 0),
					intent.getIntExtra("uk.co.galnorio.thermalib.dcount", 0));			
			} else if (action.equals("uk.co.galnorio.thermalib.dnot")) {
				callbacks.onDeviceNotificationReceived(device,
					intent.getIntExtra("uk.co.galnorio.thermalib.dnotid", 0),
					intent.getByteArrayExtra("uk.co.galnorio.thermalib.dnotpyld"),
					timeMs);
			} else if (action.equals("uk.co.galnorio.thermalib.drssi")) {
				// Unlike the other device callbacks, this one is given no timestamp.
				callbacks.onRssiUpdated(device, intent.getIntExtra("uk.co.galnorio.thermalib.drssival", Device.RSSI_UNAVAIL));
			} else if (action.equals("uk.co.galnorio.thermalib.dbat")) {
				callbacks.onBatteryLevelReceived(device, intent.getIntExtra("uk.co.galnorio.thermalib.dbatlev", 0), timeMs);
			} else if (action.equals("uk.co.galnorio.thermalib.unxdscn")) {
				// Both callback variants are notified
				String systemMessage = intent.getStringExtra("uk.co.galnorio.thermalib.sysmsg");
				// The reason is null when the sender omitted it.
				ThermaLib.ClientCallbacks.DeviceDisconnectionReason reason = (ThermaLib.ClientCallbacks.DeviceDisconnectionReason)intent.getSerializableExtra("uk.co.galnorio.thermalib.ddr");
				// The short variant is always called before the detailed one, so a client that
				// implements both hears about the disconnection twice.
				callbacks.onUnexpectedDeviceDisconnection(device, timeMs);
				callbacks.onUnexpectedDeviceDisconnection(device, systemMessage, reason, timeMs);
			} else if (action.equals("uk.co.galnorio.thermalib.dvrqaccmpl")) {
				boolean ok = intent.getBooleanExtra("uk.co.galnorio.thermalib.rqok", false);
				String failMsg = intent.getStringExtra("uk.co.galnorio.thermalib.rqfailmsg");
				callbacks.onDeviceAccessRequestComplete(device, ok, failMsg);
			} else if (action.equals("uk.co.galnorio.thermalib.dvrvaccmpl")) {
				boolean ok = intent.getBooleanExtra("uk.co.galnorio.thermalib.rqok", false);
				String failMsg = intent.getStringExtra("uk.co.galnorio.thermalib.rqfailmsg");
				callbacks.onDeviceRevokeRequestComplete(device, ok, failMsg);
			} else if (action.equals("uk.co.galnorio.thermalib.remotesc")) {
				callbacks.onRemoteSettingsReceived(device);
			} else if (action.equals("uk.co.galnorio.thermalib.cacheup")) {
				// A missing index means sensor 0, and an index outside the sensor list gives a
				// null sensor, which is passed on.
				Sensor sensor = device.getSensor(intent.getIntExtra("uk.co.galnorio.thermalib.sensindex", 0)); 
				byte updateType = intent.getByteExtra("uk.co.galnorio.thermalib.uptype", (byte)0);
				int updateCount = intent.getIntExtra("uk.co.galnorio.thermalib.upcount", 0);
				// Clients that do not implement ClientCallbacks_ReadingHistory never hear about
				// cache updates.
				if (callbacks instanceof ThermaLib.ClientCallbacks_ReadingHistory)
					((ThermaLib.ClientCallbacks_ReadingHistory)callbacks).onReadingCacheUpdated(sensor, updateType, updateCount);				
			} else if (action.equals("uk.co.galnorio.thermalib.cachefull")) {
				if (callbacks instanceof ThermaLib.ClientCallbacks_ReadingHistory)
					((ThermaLib.ClientCallbacks_ReadingHistory)callbacks).onFullHistoryUpdated(device, ((AbstractDevice)device).getReadingHistory());				
			} else {
				Log.d(logTag, "Unrecognised broadcast ignored: action=" + action);
			}
		}
	}
	private void handleScanComplete(Intent intent) {
		// The scan result is read from the error-number key. Any result other than SUCCESS,
		// including null, becomes FAILURE for the first callback, and the second callback gets the
		// raw result with transport type and message.
		ThermaLib.ScanResult result = (ThermaLib.ScanResult)intent.getSerializableExtra("uk.co.galnorio.thermalib.dscnerrnum");			
		callbacks.onScanComplete(result == ThermaLib.ScanResult.SUCCESS ? ThermaLib.SUCCESS : ThermaLib.FAILURE, 
			intent.getIntExtra("uk.co.galnorio.thermalib.dcount", 0));
		callbacks.onScanComplete(intent.getIntExtra("uk.co.galnorio.thermalib.dtrntyp", 0), result,
			intent.getIntExtra("uk.co.galnorio.thermalib.dcount", 0), intent.getStringExtra("uk.co.galnorio.thermalib.dmsg"));
	}
}
