/*
 * Turns Bluetooth GATT read and write requests into command objects and passes each one to the
 * inherited submit method of CommandQueue. Each command keeps the characteristic or descriptor it
 * targets. Its execute method makes the matching BluetoothGatt call and returns whether Gatt took
 * the request. Its reportStatus method sends the queue's status for that command to logStatus.
 * That log line carries this queue's id, the current queue size and a description from the shared
 * BleDevice formatter.
 */
package uk.co.galnorio.thermalib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import java.util.Arrays;

import uk.co.galnorio.thermalib.util.CommandQueue;

//By implementing BLEAsyncIO we can queue up any commands that need to wait until Gatt is ready to accept them again.
class GattCommandQueue
        extends CommandQueue
        implements BLEAsyncIO {

    private final BluetoothGatt gatt;
    // Used to describe characteristics and descriptors in log messages
    private final BleDevice formatter;

    private static int instanceCounter = 0;
    /**
     * Unique per instance, so log lines from several queues can be told apart.
     */
    private final int queueId;
    /**
     * Synchronized on the class, so queues built on different threads still get distinct ids: 0
     * for the first, then 1, 2 and so on.
     */
    private static synchronized int allocateId(){
        return instanceCounter++;
    }

    GattCommandQueue(BluetoothGatt gatt, BleDevice bleDeviceFormatter){
        super();
        this.gatt = gatt;
        this.formatter = bleDeviceFormatter;
        this.queueId = allocateId();
    }


    private void logCharacteristicStatus(String prefixMsg, BluetoothGattCharacteristic characteristic, Status status){
        logStatus(
                "characteristic " + prefixMsg,
                describeCharacteristic(characteristic),
                status);
    }

    private String describeCharacteristic(BluetoothGattCharacteristic characteristic){
        return formatter.describeCharacteristic(characteristic);
    }

    private void logDescriptorStatus(String prefixMsg, BluetoothGattDescriptor descriptor, Status status){
        logStatus(
                "descriptor " + prefixMsg,
                describeDescriptor(descriptor),
                status);
    }

    private String describeDescriptor(BluetoothGattDescriptor descriptor){
        return formatter.describeDescriptor(descriptor);
    }

    /**
     * Does nothing unless verbose BLE logging is on. QUEUE_REJECTED and FAILED are logged at error
     * level and every other status at debug level. For example, a queued characteristic write on
     * queue 0 holding two commands logs "qid=0, qsiz=2, characteristic write:QUEUED:" followed by
     * the description.
     */
    private void logStatus(String noun, String payload, Status status){
        if (ThermaLib.VERBOSE_BLE_LOGGING_ENABLED){
            boolean bad = false; //Do we think this is a bad entry in the log? Default to good.
            String message;
            switch(status){
                case QUEUE_ACCEPTED:
                    message = "QUEUED";
                    break;
                case QUEUE_REJECTED:
                    message = "Q REJECTED";
                    bad = true;
                    break;
                // A Gatt call that returned true is shown as ACCEPTED, while QUEUED means only
                // that the command was handed to the queue.
                case SUCCEEDED:
                    message = "ACCEPTED";
                    break;
                case FAILED:
                    message = "REJECTED";
                    bad = true;
                    break;
                default:
                    message = "NONE STATUS";
                    break;
            }
            String msg = String.format(
                    "qid=%d, qsiz=%d, %s:%s:%s",
                    queueId,
                    size(),
                    noun,
                    message,
                    payload);
            if(bad){
                Log.e("BLECommandQueue", msg);
            } else {
                Log.d("BLECommandQueue", msg);
            }
        }
    }

    @Override
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic){
        submit(new WriteCharacteristicCommand(characteristic));
    }

    @Override
    public void writeDescriptor(BluetoothGattDescriptor descriptor){
        submit(new WriteDescriptorCommand(descriptor));
    }

    @Override
    public void readCharacteristic(BluetoothGattCharacteristic characteristic){
        submit(new ReadCharacteristicCommand(characteristic));
    }

    @Override
    public void readDescriptor(BluetoothGattDescriptor descriptor){
        submit(new ReadDescriptorCommand(descriptor));
    }


    /**
     * Delegates to the inherited size(), the same count that logStatus prints as qsiz.
     */
    @Override
    public int queueSize() {
        return size();
    }

    private class WriteCharacteristicCommand extends AsyncCommand {
        private final BluetoothGattCharacteristic characteristic;
        private final byte[] savedValue;

        /**
         * The characteristic must already hold a value when this is called, because its length is
         * read here.
         */
        WriteCharacteristicCommand(BluetoothGattCharacteristic characteristic){
            this.characteristic = characteristic;
            //clone the value now so it is restored on the characteristic when the command executes
            byte[] valueClone = characteristic.getValue();
            savedValue = Arrays.copyOf(valueClone, valueClone.length);
        }

        @Override
        public boolean execute(){
            boolean accepted = false;
            // Several queued writes can share one characteristic object and so one value buffer.
            // Restoring the snapshot makes each write send the bytes it was queued with, not the
            // last value set.
            characteristic.setValue(savedValue);
            if (gatt.writeCharacteristic(characteristic)) {
                accepted = true;
            }
            if (!accepted){
                Log.e("BLECommandQueue", "Gatt.writeCharacteristic failed");
            }
            return accepted;
        }
        @Override
        public void reportStatus(Status status) {
            logCharacteristicStatus("write", characteristic, status);
        }
    }

    private class WriteDescriptorCommand extends AsyncCommand {
        private final BluetoothGattDescriptor descriptor;

        WriteDescriptorCommand(BluetoothGattDescriptor descriptor){
            this.descriptor = descriptor;
        }
        @Override
        public boolean execute(){
            // Unlike the characteristic write, no value is copied, so the descriptor's value at
            // execution time is what gets written.
            return gatt.writeDescriptor(descriptor);
        }
        @Override
        public void reportStatus(Status status) {
            logDescriptorStatus("write", descriptor, status);
        }
    }

    private class ReadCharacteristicCommand extends AsyncCommand {
        private final BluetoothGattCharacteristic characteristic;

        ReadCharacteristicCommand(BluetoothGattCharacteristic characteristic){
            this.characteristic = characteristic;
        }
        @Override
        public boolean execute() {
            // True only means the read was started; the value arrives later through the Gatt
            // callback, not through this return.
            return gatt.readCharacteristic(characteristic);
        }
        @Override
        public void reportStatus(Status status) {
            logCharacteristicStatus("read", characteristic, status);
        }
    }

    private class ReadDescriptorCommand extends AsyncCommand {

        private final BluetoothGattDescriptor descriptor;

        ReadDescriptorCommand(BluetoothGattDescriptor descriptor){
            this.descriptor = descriptor;
        }
        @Override
        public boolean execute(){
            return gatt.readDescriptor(descriptor);
        }
        @Override
        public void reportStatus(Status status) {
            logDescriptorStatus("read", descriptor, status);
        }
    }
}
