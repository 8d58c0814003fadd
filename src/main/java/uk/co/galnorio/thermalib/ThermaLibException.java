package uk.co.galnorio.thermalib;

/**
 * Thrown by ThermaLib and its devices when a request cannot be carried out, e.g. a setting the
 * device does not support or a connection to a device that is not available.
 */
public class ThermaLibException extends Exception {
    public ThermaLibException(String message) {
        super(message);
    }
}
