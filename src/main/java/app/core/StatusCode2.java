/*
 * Fixed set of six instances built in the static block; fromCode turns a byte back into one of
 * them by array lookup.
 */
package app.core;

// Enum-like set of six codes, each with a byte code, an ordinal and a numeric id.
// Unknown codes map to THROW.
public final class StatusCode2 {

    public static final StatusCode2 OK;
    public static final StatusCode2 THROW;
    public static final StatusCode2 WARN;
    public static final StatusCode2 ERROR;
    public static final StatusCode2 FATAL;
    public static final StatusCode2 UNKNOWN;
    public static final StatusCode2[] VALUES;
    public static final StatusCode2[] CACHED_VALUES;

    public final int ordinal;
    public final byte code;
    /**
     * Numeric ids are not in ordinal order; for example, OK has 2628 and THROW has 2625.
     */
    public final int errorCode;

    static {
        OK = new StatusCode2((byte) 0, 0, 2628);
        THROW = new StatusCode2((byte) 1, 1, 2625);
        WARN = new StatusCode2((byte) 2, 2, 2626);
        ERROR = new StatusCode2((byte) 3, 3, 2629);
        FATAL = new StatusCode2((byte) 4, 4, 2630);
        UNKNOWN = new StatusCode2((byte) 5, 5, 2627);

        VALUES = new StatusCode2[] {
                OK, THROW, WARN, ERROR, FATAL, UNKNOWN
        };

        CACHED_VALUES = ((StatusCode2[]) VALUES.clone());
    }

    public StatusCode2(byte code, int ordinal, int errorCode) {
        this.ordinal = ordinal;
        this.code = code;
        this.errorCode = errorCode;
        // Each code must equal its ordinal, which lets fromCode use the code directly as an array
        // index.
        if (this.code != ordinal) {
            throw new RuntimeException();
        }
    }

    public static StatusCode2 fromCode(byte code) {
        // Code 3 yields ERROR; -1 or 6, which fall outside 0 to 5, yield THROW.
        StatusCode2 result = code < 0 || code >= CACHED_VALUES.length ? THROW : CACHED_VALUES[code];
        return result;
    }
}
