/*
 * Wraps a single session id, rejecting null at construction, and compares, hashes and prints
 * instances by that id alone.
 */
package app.core;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        GameDataKt.checkNotNullParam(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        if (GameDataKt.equalsNullable(this.sessionId, ((SessionDetails) obj).sessionId)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ")";
    }

}
