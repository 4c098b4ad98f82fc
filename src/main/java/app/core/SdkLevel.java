/*
 * Seven fixed instances act as an enum, each with a code, a threshold and a bit mask. The static
 * block lists them in code order 0 to 6 in VALUES and registers each in LOOKUP by its code.
 * VALUES_COPY is a separate clone of the same order. formatLabel turns an instance into display
 * text from a string resource keyed by its code.
 */
package app.core;

public final class SdkLevel {

    public final byte code;
    public final float threshold;
    public final byte bitMask;

    public static final SdkLevel UNKNOWN;
    public static final SdkLevel LATER;
    public static final SdkLevel LATEST;

    public static final SdkLevel[] VALUES;
    public static final EnumRegistry LOOKUP;
    public static final SdkLevel[] VALUES_COPY;

    public SdkLevel(int intCode, float threshold, byte bitMask) {
        this.code = (byte) intCode;
        this.threshold = threshold;
        this.bitMask = bitMask;
    }

    /**
     * The string key is code plus 5780. LATEST fills its placeholder with "1", LATER fills it with
     * the given version, and every other level returns the plain string. For example LATER (code
     * 5) formats key 5785 with version, and UNKNOWN returns key 5780 as it is.
     */
    public final String formatLabel(int version) {
        int key;
        Object arg;
        if (this == LATEST) {
            key = this.code + 5780;
            arg = Integer.toString(1);
        } else {
            if (this != LATER) {
                return Strings2.get(this.code + 5780);
            }
            key = this.code + 5780;
            arg = Integer.toString(version);
        }
        return Strings2.format(key, (String) arg);
    }

    static {
        // Thresholds rise with the code: -1, 0, 450, 550, 650, and then Float.MAX_VALUE for the
        // last two.
        UNKNOWN = new SdkLevel(0, -1.0f, (byte) -1);
        SdkLevel android13 = new SdkLevel(1, 0.0f, (byte) 23);
        SdkLevel android14 = new SdkLevel(2, 450.0f, (byte) 32);
        SdkLevel android15 = new SdkLevel(3, 550.0f, (byte) 28);
        SdkLevel android16 = new SdkLevel(4, 650.0f, (byte) 33);
        LATER = new SdkLevel(5, Float.MAX_VALUE, (byte) 30);
        LATEST = new SdkLevel(6, Float.MAX_VALUE, (byte) 37);
        VALUES = new SdkLevel[]{UNKNOWN, android13, android14, android15, android16, LATER, LATEST};
        LOOKUP = new EnumRegistry();
        // Walks a clone, so LOOKUP is filled from the same seven instances in code order.
        for (SdkLevel sdkLevel : (SdkLevel[]) VALUES.clone()) {
            LOOKUP.put(sdkLevel.code, sdkLevel);
        }
        VALUES_COPY = (SdkLevel[]) VALUES.clone();
    }
}
