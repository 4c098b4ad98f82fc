/*
 * Fixed set of eight size constants, each with a code, a separate byte code and a visible flag,
 * plus a byte-keyed LOOKUP that the static block fills.
 */
package app.core;



import java.util.Arrays;
public final class Size2 {

    public static final Size2 NONE = new Size2(0, 0, false);
    public static final Size2 SMALL = new Size2(1, 1, false);
    public static final Size2 MEDIUM = new Size2(2, 2, true);
    public static final Size2 LARGE = new Size2(3, 3, false);
    public static final Size2 XLARGE = new Size2(4, 5, false);
    public static final Size2 HUGE = new Size2(5, 6, false);
    public static final Size2 GIANT = new Size2(6, 10, true);
    public static final Size2 MAX = new Size2(7, 11, true);
    public static final Size2[] VALUES = new Size2[] {NONE, SMALL, MEDIUM, LARGE, XLARGE, HUGE, GIANT, MAX};
    public static final ByteObjectMap LOOKUP = new ByteObjectMap();
    public final int code;
    public final byte byteCode;
    public final boolean visible;

    public Size2(int code, int byteCode, boolean visible) {
        this.code = code;
        this.byteCode = (byte) byteCode;
        this.visible = visible;
    }

    static {
        final Size2[] copy = VALUES.clone();
        Size2[] visibleSizes = (Size2[]) ConversionUtils.toTypedArray(24, ViewUtils3.filterStream(15, Arrays.stream(copy)));
        // LOOKUP is keyed by byteCode, not code, so byte 5 yields XLARGE (code 4). It is filled
        // from a clone of VALUES, which is declared above the block and is therefore already set.
        for (final Size2 item : copy)
            LOOKUP.put(item.byteCode, item);
    }

}
