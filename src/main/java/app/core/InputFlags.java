package app.core;

public class InputFlags {
    /** Whether the event kind is a key's (9 down, 10 up), as ConversionUtils.isFlagEnabled. */
    public static boolean isFlagEnabled(int arg0) {
        return ConversionUtils.isFlagEnabled(arg0);
    }

    /** Whether the event kind is a key's (9 down, 10 up), as ConversionUtils.isFlagEnabled. */
    public static boolean isEnabled(int arg0) {
        return ConversionUtils.isFlagEnabled(arg0);
    }
}
