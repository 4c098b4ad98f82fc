/*
 * Wraps a crash report log's text as a value object: its equality, hash and string form depend
 * only on the content string.
 */
package app.core;

/**
 * A crash report event's log: its text.
 */
public final class TextLogSource extends EventLog {
    public final String content;

    public TextLogSource(String content) {
        // Rejecting null here lets equals and hashCode use content without null checks.
        if (content == null) {
            throw new NullPointerException("Null content");
        }
        this.content = content;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof TextLogSource && this.content.equals(((TextLogSource) other).content);
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Log{content=" + this.content + "}";
    }
}
