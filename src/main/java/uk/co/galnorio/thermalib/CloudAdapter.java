/*
 * Connects the library to a cloud service through a CloudClient and exposes it as a singleton
 * transport adapter. Blocking server calls run one at a time on a dedicated worker thread, and
 * their results are posted back to the main looper, where device states are changed and the
 * delegate is called. An access request either generates a new key or checks a supplied Base64
 * key. Scans, grants and revokes need the client to report itself initialized. A successful scan
 * maps server summaries onto shared device objects, and adjustScanResults marks known devices the
 * server did not return as UNREGISTERED.
 */
package uk.co.galnorio.thermalib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;
import android.util.Log;

import java.util.List;

class CloudAdapter extends TransportAdapter {
  
  /**
   * Created lazily in getInstance. Once it exists, the context and delegate passed to later calls
   * are ignored.
   */
  private static CloudAdapter instance = null;

  private ConnectivityManager connectivityManager;

  /**
   * Delivers every delegate callback and most state changes on the main looper.
   */
  private final Handler mainHandler;
  /**
   * Runs tasks on one background thread, so network calls posted here run in the order they were
   * posted.
   */
  private final Handler workerHandler;
  
  private CloudClient cloudService = new CloudSoapClient();

  /**
   * Volatile because the worker thread writes it while isScanning may read it from another thread.
   */
  private volatile boolean scanInProgress = false;
  
  private CloudAdapter(Context context, Delegate delegate) {
    super(context, ThermaLib.Transport.WS_THERMACLOUD, "CloudAdapter", delegate);

    HandlerThread workerThread = new HandlerThread("ThermaLib WiFi Device Handler ");
    // The thread must be started before getLooper is called, because HandlerThread returns a null
    // looper for a thread that is not alive.
    workerThread.start();
    
    mainHandler = new Handler(context.getMainLooper());
    workerHandler = new Handler(workerThread.getLooper());

    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /**
   * Synchronized on the class so that concurrent first calls still build only one adapter.
   */
  static synchronized CloudAdapter getInstance(Context context, Delegate delegate) {
    if(instance == null) {
      instance = new CloudAdapter(context, delegate);
    }
    return instance;
  }
  
  @Override
  void startScanning() {
    // When the client is not initialized, the failure is reported right away on the caller's
    // thread instead of being posted to the worker.
    if(cloudService.isInitialized()){
      scanInProgress = true;
      workerHandler.post(new Runnable() {
        @Override
        public void run() {
          try {
            List<CloudClient.DeviceSummary> deviceList = cloudService.fetchDevices();
            if (deviceList != null) {
              for (CloudClient.DeviceSummary deviceSummary : deviceList) {
                // Each summary is resolved to an existing or new device before it is recorded as
                // found.
                Device device = getRealDevice(deviceSummary);
                addFoundDevice(device);  
              }
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                  notifyScanComplete(ThermaLib.ScanResult.SUCCESS);
                }
              });
            }
          } catch (CloudException cloudException) {
            Log.e("CloudAdapter", "Cloud Exception during scan for devices: status " + cloudException.getStatusCode(), cloudException.getCause());
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                notifyScanComplete(ThermaLib.ScanResult.FAILURE_UNSPECIFIED);
              }
            });
          } finally {
            // Runs even when fetchDevices throws, so a failed scan still clears the flag. The flag
            // can read false before the posted completion callback runs.
            scanInProgress = false;
          }
        }
      });
    }else{
      Log.e("Scan Error", "AppKey Not Initialized");
      notifyScanComplete(ThermaLib.ScanResult.FAILURE_UNSPECIFIED);
    }
  }

  /**
   * Called after key generation. It marks every device of this transport UNAVAILABLE, and
   * getRealDevice turns them back to DISCONNECTED when a later scan finds them. This method runs
   * on the worker thread.
   */
  private void markAllUnavailable() {
    List<Device> devices = getDevicesForTransport();
    for (Device device : devices) {
      ((AbstractDevice) device).setConnectionState(Device.ConnectionState.UNAVAILABLE, System.currentTimeMillis());
      }
  }

  @Override
  void releaseAdapter() {
  }

  @Override
  boolean stopScanning() {
    // A fetch that has already been posted always runs to completion, so the caller is told that
    // nothing was stopped.
    return false;
  }

  @Override
  Device createDevice(Context context, String deviceId) {
    return new CloudDevice(context, deviceId, this);
  }

  @Override
  boolean isEnabled() {
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when there is no active network, which counts as disabled.
    return networkInfo != null && networkInfo.isConnectedOrConnecting();
  }

  @Override
  void notifyAccessRequestComplete(final String appKey) {
    Log.d("CloudAdapter", String.format("requestAccess(appKeyIn=%s)", "<hidden>"));
    // The network check happens first, so a missing connection fails without contacting the
    // server. A null key means a new key is generated, and any other value is validated.
    if (isEnabled()) {
      workerHandler.post(new Runnable() {
        @Override
        public void run() {
          if (appKey == null) {
            onScanTimeout();
          } else {
            checkKey2(appKey);
          }
        }
      });
    } else {
      notifyAccessComplete(false, "Network is not connected", null);
    }
  }

  void onScanTimeout() {
    Log.d("CloudAdapter", String.format("generateKey()"));
    // Runs on the worker thread. The new key is returned Base64-encoded so the caller can pass it
    // back to notifyAccessRequestComplete later. Devices are marked unavailable whether or not
    // generation succeeded.
    if (cloudService.generateKey()) {
      notifyAccessComplete(true, "Successfully generated new Key", encodeBase64(cloudService.getKeyString()));
    } else {
      notifyAccessComplete(false, "Unable to generate key", null);
    }
    markAllUnavailable();
  }

  void checkKey2(final String appKeyInBase64) {
    Log.d("CloudAdapter", String.format("checkKey(appKeyInBase64=%s)", "(hidden)"));
    // When validateKeyString returns false it has already posted the result: failure for a null or
    // empty key, or success with a null access key when isCurrentKey is false. Nothing more is
    // sent here.
    if (validateKeyString(appKeyInBase64)) {
      if (cloudService.isKeyAuthenticated()) {
        notifyAccessComplete(true, "Key is authenticated on the server", encodeBase64(cloudService.getKeyString()));
      } else {
        notifyAccessComplete(false, "Key is not authenticated on the server", null);
      }
    }
  }

  // Returns true only when the decoded key still has to be checked on the server
  private boolean validateKeyString(final String base64KeyString) {
    Log.d("CloudAdapter", String.format("decodeKeyString(appKeyInBase64=%s)", "(hidden)"));
    if (base64KeyString == null || base64KeyString.length() == 0) {
      notifyAccessComplete(false, "Error with Key", null);
      return false;
    } else {
      // Decodes with NO_WRAP to match encodeBase64. Malformed Base64 makes Base64.decode throw
      // IllegalArgumentException, which this method does not catch.
      String appKey = new String(Base64.decode(base64KeyString.getBytes(), Base64.NO_WRAP));
      if (cloudService.isCurrentKey(appKey)) {
        return true;
      }
    }
    notifyAccessComplete(true, "Key is the same", null);
    return false;
  }

  private String encodeBase64(String appKey) {
    if (appKey != null) {
      // NO_WRAP keeps the output on one line. For example, "abc" encodes to "YWJj". A null key
      // maps to a null access key in failure callbacks.
      return Base64.encodeToString(appKey.getBytes(), Base64.NO_WRAP);
    } else {
      return null;
    }
  }

  public Device getRealDevice(CloudClient.DeviceSummary deviceSummary) {
    String deviceId  = deviceSummary.getIdentifier();
    // Looks up the device in the library's registry so that a device seen before keeps the same
    // object. The cast assumes that entries registered for this transport are CloudDevice
    // instances.
    CloudDevice device = (CloudDevice) ThermaLib.instance(getContext()).getDeviceWithIdentifierAndTransport(deviceId, ThermaLib.Transport.WS_THERMACLOUD);
    if (device == null) {
      Log.d("CloudAdapter", "getRealDevice() creating device : " + deviceSummary.getIdentifier());
      device = new CloudDevice(getContext(), deviceSummary.getIdentifier(), this );
      // A new device starts DISCONNECTED and takes its name from the server summary.
      device.setConnectionState(Device.ConnectionState.DISCONNECTED, System.currentTimeMillis());
      device.setDeviceName(deviceSummary.getName());
    } else {
      Log.d("CloudAdapter", "getRealDevice() not creating device (already exists) : " + deviceSummary.getIdentifier());
      // Only UNAVAILABLE is revived. Other states, such as UNREGISTERED, are left for
      // adjustScanResults and the access calls to change.
      if (device.getConnectionState() == Device.ConnectionState.UNAVAILABLE) {
        device.setConnectionState(Device.ConnectionState.DISCONNECTED, System.currentTimeMillis());
      }
    }
    return device;
  }

  @Override
  void notifyDeviceAccessRequestComplete(final Device device, Object deviceAccessKey) {
    Log.d("CloudAdapter", String.format("requestDeviceAccess(serialNumber=%s, deviceAccessKey=%s)", device.getSerialNumber(), "(hidden)"));
    if (cloudService.isInitialized()) {
      final String key = (String) deviceAccessKey;
      workerHandler.post(new Runnable() {
        @Override
        public void run() {
          // On success an UNREGISTERED device becomes DISCONNECTED and any other state is kept. On
          // failure the device becomes UNAVAILABLE.
          if (cloudService.grantDeviceAccess(device.getIdentifier(), key)) {
            if (device.getConnectionState() == Device.ConnectionState.UNREGISTERED) {
              notifyDeviceAccessComplete(device, true, "Request Device Access Successful", Device.ConnectionState.DISCONNECTED);
            } else {
              notifyDeviceAccessComplete(device, true, "Request Device Access Successful", device.getConnectionState());
            }
          } else {
            notifyDeviceAccessComplete(device, false, "Could not Request Device Access", Device.ConnectionState.UNAVAILABLE);
          }
        }
      });
    } else {
      // Every outcome goes through notifyDeviceAccessComplete, so even this immediate failure
      // reaches the delegate on the main looper.
      notifyDeviceAccessComplete(device, false, "Could not Request Device Access - Please Initialize AppKey", device.getConnectionState());
    }
  }

  @Override
  void notifyDeviceRevokeRequestComplete(final Device device) {
    Log.d("CloudAdapter", String.format("revokeDeviceAccess(serialNumber=%s)", device.getSerialNumber()));
    if (cloudService.isInitialized()) {
      workerHandler.post(new Runnable() {
        @Override
        public void run() {
          // A successful revoke sets UNREGISTERED. On failure the state is read on the worker
          // thread at that moment and left unchanged.
          if (cloudService.revokeDeviceAccess(device.getIdentifier())) {
            notifyDeviceRevokeComplete(device, true, "Revoke Device Access Successful", Device.ConnectionState.UNREGISTERED);
          } else {
            notifyDeviceRevokeComplete(device, false, "Could not Revoke Device Access", device.getConnectionState() );
          }
        }
      });
    } else {
      notifyDeviceRevokeComplete(device, false, "Can not Revoke Device Access - Please Initialize AppKey", device.getConnectionState() );
    }
  }

  void updateRemoteSettings(Device device, DeviceSettings settings) {
    Log.d("CloudAdapter", String.format("requestRemoteSettingsUpdate(serialNumber=%s, (settings))", device.getSerialNumber()));
    // getSnapshot is called at post time, so the queued task sends what that call returned,
    // whatever the settings become afterwards.
    workerHandler.post(new SettingsUpdateTask(device, settings.getSnapshot()));
  }

  private class SettingsUpdateTask implements Runnable {

    private final Device device;
    private final DeviceSettings settings;

    SettingsUpdateTask(Device device, DeviceSettings settings) {
      this.device = device;
      this.settings = settings;
    }

    @Override
    public void run() {
      // Holds the adapter's monitor during the server update. A failure is only logged, and the
      // delegate is not told.
      synchronized (CloudAdapter.this) {
        if (!cloudService.updateSettings(device, settings)) {
          Log.e("CloudAdapter", "Error setting settings for device " + device.getIdentifier());
        }
      }
    }
  }

  private void notifyDeviceAccessComplete(final Device device, final boolean success, final String message, final Device.ConnectionState newState) {
    // The new state is applied on the main looper before the delegate is called, so the callback
    // already sees it.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        ((AbstractDevice) device).setConnectionState(newState, System.currentTimeMillis());
        getDelegate().onDeviceAccessRequestComplete(CloudAdapter.this, device, success, message);
      }
    });
  }

  private void notifyAccessComplete(final boolean success, final String message, final String accessKey) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // accessKey is either Base64 text or null. The message is logged before the delegate
        // receives it.
        if(success){
          Log.d("CloudAdapter", "Access request succeeded: "+message);
        } else {
          Log.e("CloudAdapter", "Access request failed: "+message);
        }
        getDelegate().onAccessRequestComplete(CloudAdapter.this, success, message, accessKey);
      }
    });
  }

  private void notifyDeviceRevokeComplete(final Device device, final boolean success, final String message, final Device.ConnectionState newState) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        ((AbstractDevice) device).setConnectionState(newState, System.currentTimeMillis());
        getDelegate().onDeviceRevokeRequestComplete(CloudAdapter.this, device, success, message);
      }
    });
  }

  @Override
  boolean isServiceConnected() {
    // Both conditions are needed: an initialized client and an active network.
    return cloudService.isInitialized() && isEnabled();
  }

  Handler getWorkerHandler() {
    // Tasks from other callers posted here queue behind the adapter's own server calls on the same
    // thread.
    return workerHandler;
  }

  CloudClient getCloudService() {
    return cloudService;
  }

  @Override
  protected boolean isScanning() {
    return scanInProgress;
  }

  @Override
  protected void adjustScanResults(ThermaLib.ScanResult result, List<Device> foundDevices) {
    // Runs only for a successful scan while the service is connected. contains uses equals, so a
    // known device missing from foundDevices becomes UNREGISTERED. For example, if A and B are
    // known and the scan returns only A, B is marked UNREGISTERED. A failed scan changes nothing.
    if (result == ThermaLib.ScanResult.SUCCESS && isServiceConnected()) {
      for (Device device : getDevicesForTransport()) {
        if (!foundDevices.contains(device)) {
          Log.e("CloudAdapter", String.format("%s: marking as unregistered because not found in device scan", device.getIdentifier()));
          ((AbstractDevice) device).setConnectionState(Device.ConnectionState.UNREGISTERED, System.currentTimeMillis());
        }
      }
    }
  }
}
