package app.core;

/**
 * Wraps a log string as a value object. Two instances are equal when their contents are equal, and
 * the hash is derived from the content's hash so it agrees with equals.
 */
public final class LogMessage {

    public final String content;

    public LogMessage(String content) {
        this.content = content;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof LogMessage) {
            String otherContent = ((LogMessage) other).content;
            return this.content.equals(otherContent);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The XOR with a constant keeps the hash in step with equals, because equal contents
        // always yield equal results.
        return this.content.hashCode() ^ 0xF4243;
    }

    @Override
    public final String toString() {
        return DuelUtils.appendPair(new StringBuilder("Log{content="), this.content, "}");
    }
}
