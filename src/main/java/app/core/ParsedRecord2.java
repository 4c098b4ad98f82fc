/*
 * Holds one immutable record of five values, all set once in the constructor.
 */
package app.core;

// Record with id, level, content, version and enabled flag.
public final class ParsedRecord2 {
    public final int id;
    public final int level;
    public final String content;
    public final int version;
    public final boolean enabled;

    /**
     * Parameters come in the order id, level, version, enabled, content, which differs from the
     * order the fields are declared in.
     */
    public ParsedRecord2(int id, int level, int version, boolean enabled, String content) {
        this.id = id;
        this.level = level;
        this.content = content;
        this.version = version;
        this.enabled = enabled;
    }
}
