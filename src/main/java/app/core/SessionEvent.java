/*
 * Value object for a session-start event that carries SessionInfo and ApplicationInfo. The only
 * constructor always sets eventType to SESSION_START. equals compares the type by identity and
 * both payloads through GameDataKt.equalsNullable. hashCode folds the three field hashes with
 * factor 31, and toString prints all three fields.
 */
package app.core;

public final class SessionEvent {
    public final SessionEventType eventType;
    public final SessionInfo sessionData;
    public final ApplicationInfo applicationInfo;

    public SessionEvent(SessionInfo sessionData, ApplicationInfo applicationInfo) {
        super();
        this.eventType = SessionEventType.SESSION_START;
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionEvent)) return false;
        SessionEvent otherEvent = (SessionEvent) other;
        // Enum constants have one instance each, so != is enough here.
        if (this.eventType != otherEvent.eventType) return false;
        if (!GameDataKt.equalsNullable(this.sessionData, otherEvent.sessionData)) return false;
        if (!GameDataKt.equalsNullable(this.applicationInfo, otherEvent.applicationInfo)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.eventType.hashCode();
        hash = hash * 31 + this.sessionData.hashCode();
        hash = hash * 31 + this.applicationInfo.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + this.eventType + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ")";
    }
}
