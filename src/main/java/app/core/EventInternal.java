/*
 * Holds one event record in final fields: a transport name, an optional code, an encoded payload,
 * wall-clock and uptime timestamps, a string metadata map, optional product and pseudonymous ids,
 * and two experiment-id byte arrays. Metadata is read through string and int accessors. equals and
 * hashCode cover every field and compare arrays by content. toBuilder copies the record into an
 * EventBuilder.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final public class EventInternal {

    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map autoMetadata;
    public final Integer productId;
    public final String pseudonymousId;
    public final byte[] experimentIdsClear;
    public final byte[] experimentIdsEncrypted;

    /**
     * Arguments are stored by reference without checks, but transportName, encodedPayload and
     * autoMetadata must be non-null because equals and hashCode call methods on them directly.
     */
    public EventInternal(
            String transportName,
            Integer code,
            EncodedPayload encodedPayload,
            long eventMillis,
            long uptimeMillis,
            Map autoMetadata,
            Integer productId,
            String pseudonymousId,
            byte[] experimentIdsClear,
            byte[] experimentIdsEncrypted) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
        this.productId = productId;
        this.pseudonymousId = pseudonymousId;
        this.experimentIdsClear = experimentIdsClear;
        this.experimentIdsEncrypted = experimentIdsEncrypted;
    }

    /**
     * Fetches a key/value pair from the auto-metadata map, returning default value if not present.
     */
    public String getMetadataString(String key) {
        // A missing key and a null value both give the empty string; a value that is not a String
        // makes the cast throw ClassCastException.
        String value = (String) this.autoMetadata.get(key);
        return value == null ? "" : value;
    }

    /** Fetches a key/value pair from the auto-metadata map, returning default value if not present. */
    public int getMetadataInt(String key) {
        String value = (String) this.autoMetadata.get(key);
        // Values are kept as strings and parsed here, so a missing key gives 0 and a value such as
        // "abc" throws NumberFormatException.
        return value == null ? 0 : Integer.valueOf(value).intValue();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventInternal) {
            EventInternal that = (EventInternal) o;
            // Nullable fields use a null-safe comparison, while arrays are compared by content, so
            // two events holding distinct but equal id arrays are equal.
            return
                    (this.transportName.equals(that.transportName))
                            && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
                            && (this.encodedPayload.equals(that.encodedPayload))
                            && (this.eventMillis == that.eventMillis)
                            && (this.uptimeMillis == that.uptimeMillis)
                            && (this.autoMetadata.equals(that.autoMetadata))
                            && ((this.productId == null) ? (that.productId == null) : this.productId.equals(that.productId))
                            && ((this.pseudonymousId == null) ? (that.pseudonymousId == null) : this.pseudonymousId.equals(that.pseudonymousId))
                            && Arrays.equals(this.experimentIdsClear, that.experimentIdsClear)
                            && Arrays.equals(this.experimentIdsEncrypted, that.experimentIdsEncrypted);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field in turn is mixed in by multiplying the running hash by 1000003 and XOR-ing in
        // the field hash, with the same fields and null handling as equals so equal records hash
        // alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.transportName.hashCode();
        h$ *= 1000003;
        h$ ^= (code == null) ? 0 : this.code.hashCode();
        h$ *= 1000003;
        h$ ^= this.encodedPayload.hashCode();
        h$ *= 1000003;
        // A long is folded to an int by XOR-ing its high 32 bits into its low 32 bits.
        h$ ^= (int) ((this.eventMillis >>> 32) ^ this.eventMillis);
        h$ *= 1000003;
        h$ ^= (int) ((this.uptimeMillis >>> 32) ^ this.uptimeMillis);
        h$ *= 1000003;
        h$ ^= this.autoMetadata.hashCode();
        h$ *= 1000003;
        h$ ^= (this.productId == null) ? 0 : this.productId.hashCode();
        h$ *= 1000003;
        h$ ^= (this.pseudonymousId == null) ? 0 : this.pseudonymousId.hashCode();
        h$ *= 1000003;
        h$ ^= Arrays.hashCode(this.experimentIdsClear);
        h$ *= 1000003;
        h$ ^= Arrays.hashCode(this.experimentIdsEncrypted);
        return h$;
    }

    public EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        // The check reports a null transportName with a named message before any field is copied.
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = transportName;
        // Builder fields are named differently: code goes to productId, productId to sdkVersion,
        // pseudonymousId to eventCode, experimentIdsClear to extras and experimentIdsEncrypted to
        // sourcePayload.
        builder.productId = this.code;
        builder.sdkVersion = this.productId;
        builder.eventCode =  this.pseudonymousId;
        builder.extras = this.experimentIdsClear;
        builder.sourcePayload = this.experimentIdsEncrypted;
        builder.setEncodedPayload(this.encodedPayload);
        builder.eventMillis = this.eventMillis;
        builder.uptimeMillis = this.uptimeMillis;
        // Only the metadata map is copied into a new HashMap, so map edits in the builder leave
        // this record alone, while the byte arrays stay shared.
        builder.autoMetadata = new HashMap<>(this.autoMetadata);
        return builder;
    }

    @Override
    public String toString() {
        // Arrays are printed by content through Arrays.toString, not by identity.
        return "EventInternal{transportName=" + transportName + ", code=" + code + ", encodedPayload=" + encodedPayload + ", eventMillis=" + eventMillis + ", uptimeMillis=" + uptimeMillis + ", autoMetadata=" + autoMetadata + ", productId=" + productId + ", pseudonymousId=" + pseudonymousId + ", experimentIdsClear=" + Arrays.toString(experimentIdsClear) + ", experimentIdsEncrypted=" + Arrays.toString(experimentIdsEncrypted) + "}";
    }

}
