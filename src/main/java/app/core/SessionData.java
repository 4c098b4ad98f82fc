/*
 * Immutable record of one session report's twelve fields, with value semantics. createShape copies
 * every field into a new SessionBuilder whose stage is set to 7; equals, hashCode and toString all
 * walk the fields in the same order. appQualitySessionId, endedAt, user, os, device and events are
 * handled null-safely. generator, identifier and app are dereferenced directly, so those three
 * must be non-null for equals and hashCode to work.
 */
package app.core;

import java.util.List;

public final class SessionData extends ShapeFactory {
    public final BaseMarker3 app;
    public final String appQualitySessionId;
    public final List events;
    public final Long endedAt;
    public final String generator;
    public final int generatorType;
    public final String identifier;
    public final AbstractMarker os;
    public final BaseMarker user;
    public final boolean crashed;
    public final AbstractMarker7 device;
    public final long startedAt;

    /**
     * Arguments map in order to generator, identifier, appQualitySessionId, startedAt, endedAt,
     * crashed, app, user, os, device, events and generatorType; the list reference is stored as
     * given.
     */
    public SessionData(String str, String str2, String str3, long j, Long l, boolean z, BaseMarker3 app2, BaseMarker baseMarker, AbstractMarker abstractMarker, AbstractMarker7 device2, List list, int i) {
        this.generator = str;
        this.identifier = str2;
        this.appQualitySessionId = str3;
        this.startedAt = j;
        this.endedAt = l;
        this.crashed = z;
        this.app = app2;
        this.user = baseMarker;
        this.os = abstractMarker;
        this.device = device2;
        this.events = list;
        this.generatorType = i;
    }

    @Override
    public final SessionBuilder createShape() {
        SessionBuilder builder = new SessionBuilder();
        builder.generator = this.generator;
        builder.identifier = this.identifier;
        builder.appQualitySessionId = this.appQualitySessionId;
        builder.startedAt = this.startedAt;
        builder.endedAt = this.endedAt;
        builder.crashed = this.crashed;
        builder.app = this.app;
        builder.user = this.user;
        builder.os = this.os;
        builder.device = this.device;
        builder.events = this.events;
        builder.generatorType = this.generatorType;
        builder.stage = (byte) 7;
        return builder;
    }

    public final boolean equals(Object obj) {
        String str;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShapeFactory)) {
            return false;
        }
        SessionData other = (SessionData) ((ShapeFactory) obj);
        // Fields are compared in constructor order, stopping at the first difference; for the
        // nullable fields, two nulls count as equal.
        if (!this.generator.equals(other.generator) || !this.identifier.equals(other.identifier) || ((str = this.appQualitySessionId) != null ? !str.equals(other.appQualitySessionId) : other.appQualitySessionId != null) || this.startedAt != other.startedAt) {
            return false;
        }
        Long l = this.endedAt;
        if (l != null ? !l.equals(other.endedAt) : other.endedAt != null) {
            return false;
        }
        if (this.crashed != other.crashed || !this.app.equals(other.app)) {
            return false;
        }
        BaseMarker baseMarker = this.user;
        if (baseMarker != null ? !baseMarker.equals(other.user) : other.user != null) {
            return false;
        }
        AbstractMarker abstractMarker = this.os;
        if (abstractMarker != null ? !abstractMarker.equals(other.os) : other.os != null) {
            return false;
        }
        AbstractMarker7 device2 = this.device;
        if (device2 != null ? !device2.equals(other.device) : other.device != null) {
            return false;
        }
        List list = this.events;
        if (list != null ? list.equals(other.events) : other.events == null) {
            return this.generatorType == other.generatorType;
        }
        return false;
    }

    public final int hashCode() {
        long j = this.startedAt;
        int i = 0;
        // Multiply-by-1000003-and-XOR chain starting from generator. Null fields contribute 0 and
        // crashed contributes 1231 or 1237. The long startedAt is folded as its high half XOR its
        // low half, e.g. 2^32 + 5 folds to 1 ^ 5 = 4.
        int hashCode = ((((this.identifier.hashCode() ^ ((this.generator.hashCode() ^ 1000003) * 1000003)) * 1000003) ^ (this.appQualitySessionId == null ? 0 : this.appQualitySessionId.hashCode())) * 1000003) ^ ((int) (j ^ (j >>> 32)));
        Long l = this.endedAt;
        int hashCode2 = (((((hashCode * 1000003) ^ (l == null ? 0 : l.hashCode())) * 1000003) ^ (this.crashed ? 1231 : 1237)) * 1000003) ^ this.app.hashCode();
        BaseMarker baseMarker = this.user;
        int hashCode3 = ((hashCode2 * 1000003) ^ (baseMarker == null ? 0 : baseMarker.hashCode())) * 1000003;
        AbstractMarker abstractMarker = this.os;
        int hashCode4 = (hashCode3 ^ (abstractMarker == null ? 0 : abstractMarker.hashCode())) * 1000003;
        AbstractMarker7 device2 = this.device;
        int hashCode5 = (hashCode4 ^ (device2 == null ? 0 : device2.hashCode())) * 1000003;
        List list = this.events;
        if (list != null) {
            i = list.hashCode();
        }
        // generatorType is XORed in last, with no multiply after it.
        return ((hashCode5 ^ i) * 1000003) ^ this.generatorType;
    }

    public final String toString() {
        // Lists every field in the same order as equals, inside Session{...}.
        StringBuilder sb = new StringBuilder("Session{generator=");
        sb.append(this.generator);
        sb.append(", identifier=");
        sb.append(this.identifier);
        sb.append(", appQualitySessionId=");
        sb.append(this.appQualitySessionId);
        sb.append(", startedAt=");
        sb.append(this.startedAt);
        sb.append(", endedAt=");
        sb.append(this.endedAt);
        sb.append(", crashed=");
        sb.append(this.crashed);
        sb.append(", app=");
        sb.append(this.app);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", os=");
        sb.append(this.os);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", events=");
        sb.append(this.events);
        sb.append(", generatorType=");
        // The last number and the closing brace are passed to ConversionUtils, and its returned
        // string is the result.
        return ConversionUtils.appendIntAndTextInPlace(sb, this.generatorType, "}");
    }
}
