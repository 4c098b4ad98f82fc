/*
 * Immutable value describing a session: its id, the first session's id, an index and a start time
 * in microseconds. Equality compares all four fields, and the hash mixes them in the same order.
 */
package app.core;

/**
 *  Information about a session
 */
public final class SessionDetails2 {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;

    public SessionDetails2(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        // Both ids must be non-null, which lets hashCode call their hashCode directly.
        GameDataKt.checkNotNullParam(sessionId, "sessionId");
        GameDataKt.checkNotNullParam(firstSessionId, "firstSessionId");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionDetails2)) return false;
        String otherSessionId = ((SessionDetails2)other).sessionId;
        if (!GameDataKt.equalsNullable(this.sessionId, otherSessionId)) return false;
        // The variable is reused to hold the other object's first session id.
        otherSessionId = ((SessionDetails2)other).firstSessionId;
        if (!GameDataKt.equalsNullable(this.firstSessionId, otherSessionId)) return false;
        if (this.sessionIndex != ((SessionDetails2)other).sessionIndex) return false;
        return this.sessionStartTimestampUs == ((SessionDetails2)other).sessionStartTimestampUs;
    }

    @Override
    public final int hashCode() {
        int hash = this.sessionId.hashCode() * 31;
        // With sessionId hash a, firstSessionId hash b and index i, this gives ((a*31 + b)*31 +
        // i)*31, and then the folded timestamp is added.
        hash = ((this.firstSessionId.hashCode() + hash) * 31 + this.sessionIndex) * 31;
        return hash + (int)(this.sessionStartTimestampUs ^ this.sessionStartTimestampUs >>> 32);
    }

    @Override
    public final String toString() {
        // The text form labels the class SessionDetails, without the trailing 2.
        return "SessionDetails("
                + "sessionId=" + this.sessionId
                + ", firstSessionId=" + this.firstSessionId
                + ", sessionIndex=" + this.sessionIndex
                + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs
                + ")";
    }
}
