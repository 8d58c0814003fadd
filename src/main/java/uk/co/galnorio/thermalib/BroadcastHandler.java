package uk.co.galnorio.thermalib;

import android.util.Log;

import java.text.ParseException;

class BroadcastHandler {
    /**
     * Counts the decoded readings for each configured sensor and sends one cache update per
     * sensor. Checkpoint records send a notification instead and are not counted.
     */
    static void handleBroadcast(byte[] recBytes, CloudDevice device) {

        int noRecords = CloudClient.decodeRecordCount(recBytes, 5);

        // record the number of readings that we receive from each sensor
        int[] receivedCount = new int[device.getSensors().size()];

        // A record that fails to parse is logged and skipped, and the remaining records are still
        // processed.
        for (int i = 0; i < noRecords; i++) {
            try {
                BaseSensor.ReadingSample decReading = CloudClient.decodeReading(recBytes, i, 61);


                if (decReading != null) {

                    // check if this is actually a checkpoint and not a reading
                    if (decReading.getValue() == 8888 && decReading.getSequence() == 0) {
                        device.broadcastNotification(Device.NotificationType.CHECKPOINT, null, decReading.getTimeStamp());
                        Log.e("handleBroadcast()", "Checkpoint added for " + decReading.getTimeStamp());
                    } else {

                        // only accept samples from a configured sensor
                        CloudDevice.CloudSensor sensor = (CloudDevice.CloudSensor) device.getSensor(decReading.getSequence());
                        // Readings whose sequence matches no configured sensor are dropped without
                        // counting.
                        if (sensor != null) {
                            receivedCount[decReading.getSequence()]++;
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // broadcast the number of readings that were returned
        for (int i = 0; i < receivedCount.length; i++) {
            // Sensors that received no readings get no update.
            if (receivedCount[i] > 0) {
                device.broadcastCacheUpdate(device.getSensor(i), ReadingHistory.ReadingCacheUpdateType.NEW, receivedCount[i], System.currentTimeMillis());
            }
        }

    }

}
