package uk.co.galnorio.thermalib;

/**
 * The payload a device sends with a notification on its Commands+Notifications characteristic.
 * The notifications of the current protocols carry none, so every payload starts as the shared
 * empty DEFAULT.
 */
class NotificationData {
    static final byte[] DEFAULT = new byte[0];

    byte[] data = DEFAULT;
}
