/*
 * Mutable builder that collects the fields of one event and turns them into an EventInternal. Five
 * fields are required at build time: transportName, encodedPayload, eventMillis, uptimeMillis and
 * autoMetadata. productId, sdkVersion, eventCode, extras and sourcePayload may stay null.
 * putMetadata needs autoMetadata to be set first.
 */
package app.core;

import java.util.Map;

public final class EventBuilder {
    public Long eventMillis;
    public Map autoMetadata;
    public String eventCode;
    public String transportName;
    public EncodedPayload encodedPayload;
    public byte[] extras;
    public byte[] sourcePayload;
    public Long uptimeMillis;

    public Integer productId;

    public Integer sdkVersion;

    public final void putMetadata(String str, String str2) {
        Map map = this.autoMetadata;
        if (map != null) {
            map.put(str, str2);
            return;
        }
        throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    }

    public final void setEncodedPayload(EncodedPayload payload) {
        if (payload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        this.encodedPayload = payload;
    }

    public final EventInternal build() {
        String st = "";
        // Each missing required field appends its name with a leading space; build succeeds only
        // when none was appended.
        String sr = transportName == null ? " transportName" : st;
        if (encodedPayload == null)  sr = sr.concat(" encodedPayload");
        if (eventMillis == null) sr = DuelUtils.concatStrings(sr , " eventMillis");
        if (uptimeMillis == null) sr = DuelUtils.concatStrings(sr , " uptimeMillis");
        if (autoMetadata == null) sr = DuelUtils.concatStrings(sr , " autoMetadata");
        if (sr.isEmpty()) {
            return new EventInternal(
                    transportName,
                    productId,
                    encodedPayload,
                    eventMillis,
                    uptimeMillis,
                    autoMetadata,
                    sdkVersion,
                    eventCode,
                    extras,
                    sourcePayload);
        }
        // With only transportName and encodedPayload missing, the message reads Missing required
        // properties: transportName encodedPayload.
        throw new IllegalStateException("Missing required properties:".concat(sr));
    }
}
