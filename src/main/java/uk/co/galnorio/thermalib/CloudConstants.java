package uk.co.galnorio.thermalib;

import java.util.UUID;

/**
 * Values shared by every call to the cloud service.
 */
class CloudConstants {
    private CloudConstants() {}

    /**
     * Identifies this running app to the service; sent first in every request.
     */
    static final UUID connectionId = UUID.randomUUID();
}
