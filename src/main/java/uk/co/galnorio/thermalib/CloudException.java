package uk.co.galnorio.thermalib;

/**
 * A cloud service call failed. The status code is the HTTP status when one was received,
 * otherwise -1 (no connection) or 0 (an answer the client could not use).
 */
class CloudException extends Exception {
    private final int statusCode;

    CloudException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    CloudException(int statusCode, Throwable cause) {
        super(cause);
        this.statusCode = statusCode;
    }

    int getStatusCode() {
        return statusCode;
    }
}
