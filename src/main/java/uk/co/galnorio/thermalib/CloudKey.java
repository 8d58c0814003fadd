/*
 * Holds a cloud key as an id and a secret UUID, read from or written as an "id:secret" string. A
 * key counts as complete, and has a string form, only while both halves are set.
 */
package uk.co.galnorio.thermalib;

import android.util.Log;

import java.util.UUID;

class CloudKey {
    UUID keyId = null;
    UUID keySecret = null;
    CloudKey()
    {
        Log.d("CloudKey","Cloud Key Created");
    }
    boolean isComplete()
    {
        return (keyId != null) & (keySecret != null);
    }
    boolean parseAndSet(String key)
    {
        boolean result = false;
        Log.d("CloudKey","SETTING FROM key string");
        if ((key != null) && (key.length() != 0)) {

            // Replaces the pair only when the parsed id differs from the current keyId, so a
            // string with the same id returns false and keeps the old secret. Each half must be a
            // valid UUID string.
            if (!UUID.fromString(key.split(":")[0]).equals(keyId)) {
                String[] both = key.split(":");
                this.set(UUID.fromString(both[0]), UUID.fromString(both[1]));
                result = true;
            }
        }
        return result;
    }
    void set(UUID id, UUID secret)
    {
        this.clear();
        keyId = id;
        keySecret = secret;
    }
    void clear()
    {
        keySecret = null;
        keyId = null;
    }
    String toKeyString()
    {
        return (keyId != null && keySecret != null) ? keyId.toString() + ":" + keySecret.toString() : null;
    }
}
