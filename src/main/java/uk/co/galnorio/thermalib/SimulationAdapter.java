/*
 * Presents the simulated devices as a transport that needs no access request and is always enabled
 * and connected. A scan reports each registered simulated device that is available during the call
 * itself, then stays active until stopScanning sends the completion notice.
 */
package uk.co.galnorio.thermalib;

import android.content.Context;
import android.util.Log;

// Implementation of Adapter for Simulation
class SimulationAdapter extends TransportAdapter {

    SimulationAdapter(Context context, String transportName, Delegate delegate) {
        super(context, ThermaLib.Transport.SIMULATED, transportName, delegate);
    }

    private boolean active = false;

    @Override
    void startScanning() {
    active = true;
    for (SimulatedDevice d : SimulatedDeviceImpl.getDevices()) {
        Log.d("SimulationAdapter", String.format("Device <%s> is %savailable", d.getSerialNumber(), d.isAvailable()?"":"not "));
        if (d.isAvailable()) {
            addFoundDevice(d);
        }
    }
}

    @Override
    void releaseAdapter() {
    }

    @Override
    protected boolean isScanning() {
    return active;
}

    @Override
    boolean stopScanning() {
    // Returns true and notifies only for the first stop after a start; further calls return false
    // without notifying.
    boolean ret = false;
    if (active) {
        active = false;
        ret = true;
        notifyScanComplete(ThermaLib.ScanResult.SUCCESS);
    }
    return ret;
}

    @Override
    Device createDevice(Context context, String identifier) {
    // Devices come from the shared registry, so a known identifier yields the same instance each
    // time.
    return SimulatedDeviceImpl.getOrCreateDevice(context, identifier);
}

    @Override
    boolean isEnabled() {
    return true;
}

    @Override
    void notifyAccessRequestComplete(String failureDescription) {
    // Always passes false and a fixed message, whatever failureDescription holds.
    getDelegate().onAccessRequestComplete(this, false, "access does not need to be requested for this service", null);
}

    @Override
    boolean isServiceConnected() {
    return true;
}
}
