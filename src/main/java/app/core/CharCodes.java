package app.core;

/** Describes a text character code the loader has no mapping for, as its hex number. */
public final class CharCodes {
    private CharCodes() {
    }

    /** The code as hex digits, upper-case when asked. */
    public static String describe(int code, boolean upperCase) {
        String hex = Integer.toHexString(code);
        return upperCase ? hex.toUpperCase() : hex;
    }
}
