/*
 * Callbacks for scan outcome, missing device and each temperature reading string.
 */
package com.tortario.pod.android.tempReaderBLE;

public interface OnThermalReaderListener {
    void OnDeviceScannedSuccessfully();
    void OnNoDeviceFound();
    void OnReadTempSuccessfully(String temp);

}
