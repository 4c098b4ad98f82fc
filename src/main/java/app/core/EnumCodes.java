package app.core;

/**
 * Looks a kind up by the byte code a record stores for it, refusing a code no kind has.
 */
public final class EnumCodes {
    private EnumCodes() {
    }

    /** The entry of values whose byte value is code; an unknown code throws (EnumChecks). */
    public static Level3 lookupCode(Level3[] values, Class<?> type, byte code) {
        Level3 found = null;
        for (Level3 value : values) {
            if (value.byteValue == code) {
                found = value;
                break;
            }
        }
        EnumChecks.requireKnown(found, type, code);
        return found;
    }
}
