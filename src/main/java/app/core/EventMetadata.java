/*
 * Immutable value holding a session id, a timestamp and a custom key map. Equality, hashing and
 * the text form are all built from these three fields.
 */
package app.core;

import java.util.Map;

/**
 *  Metadata associated with an event
 */
public final class EventMetadata {
    public final String sessionId;
    public final long timestamp;
    public final Map additionalCustomKeys;

    public EventMetadata(String sessionId, Map additionalCustomKeys, long timestamp) {
        // Only the map is null-checked at construction; sessionId is stored as given.
        GameDataKt.checkNotNullParam(additionalCustomKeys, "additionalCustomKeys");
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.additionalCustomKeys = additionalCustomKeys;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventMetadata)) return false;
        String otherSessionId = ((EventMetadata)other).sessionId;
        if (!GameDataKt.equalsNullable(this.sessionId, otherSessionId)) return false;

        long otherTimestamp = ((EventMetadata)other).timestamp;

        if (this.timestamp != otherTimestamp) return false;
        return GameDataKt.equalsNullable(this.additionalCustomKeys, ((EventMetadata)other).additionalCustomKeys);
    }

    @Override
    public final int hashCode() {
        // The fields are chained as (sessionHash*31 + timestampHash)*31 + mapHash, with int
        // overflow wrapping silently.
        int sessionHash = this.sessionId.hashCode() * 31;
        // XOR with the value shifted right by 32 folds the high half onto the low half, so
        // timestamps that differ only above bit 31 still hash differently.
        int hash = (sessionHash + (int)(this.timestamp ^ this.timestamp >>> 32)) * 31;
        return hash + this.additionalCustomKeys.hashCode();
    }

    @Override
    public final String toString() {
        return "EventMetadata(" + "sessionId=" + this.sessionId + ", timestamp=" + this.timestamp + ", " + "additionalCustomKeys=" + this.additionalCustomKeys + ")";
    }
}
