package app.core;

/**
 * The ART baseline-profile format versions, as the four bytes written in a profile's header:
 * three ASCII digits and a terminating zero. Each Android release reads one of them.
 */
public final class SdkVersionBytes {

    private SdkVersionBytes() {
    }

    /** Android 7 (API 24, 25). */
    public static final byte[] VERSION_N = {'0', '0', '1', 0};
    /** Android 8 (API 26). */
    public static final byte[] VERSION_O = {'0', '0', '5', 0};
    /** Android 8.1 (API 27). */
    public static final byte[] VERSION_O_MR1 = {'0', '0', '9', 0};
    /** Android 9 to 11 (API 28 to 30). */
    public static final byte[] VERSION_P = {'0', '1', '0', 0};
    /** Android 12 on (API 31 and later). */
    public static final byte[] VERSION_S = {'0', '1', '5', 0};
}
