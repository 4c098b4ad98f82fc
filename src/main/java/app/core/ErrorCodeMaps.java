package app.core;

/**
 * Maps an ErrorCode2 code to the case NotificationState.readFields takes for it: 1–2 an item code
 * follows, 3–5 an item code and a short, 6 a table, 0 nothing.
 */
public abstract class ErrorCodeMaps {
    public static final int[] codeMap = new int[ErrorCode2.VALUES.length];

    static {
        // Code 12 is the kind NotificationState.apply shows as a table (ModeIndexMaps case 3), so
        // it carries the table. The code does not show which codes carry the other bodies: they
        // stay 0 until it does.
        codeMap[12] = 6;
    }
}
