/*
 * Defines a closed set of three levels, each pairing a numeric code with a maximum and a minimum
 * size. The instances are built once in the static block, and VALUES lists them so that a code can
 * be used as an array index.
 */
package app.core;

public final class CodecLevel {
    public static final CodecLevel[] VALUES;
    public static final CodecLevel LEVEL_LOW;
    public static final CodecLevel LEVEL_MID;
    public static final CodecLevel LEVEL_HIGH;

    static {
        LEVEL_LOW = new CodecLevel(0, 0x39, 0x38);
        LEVEL_MID = new CodecLevel(0x1, 0x50, 0x50);
        LEVEL_HIGH = new CodecLevel(0x2, 0x50, 0x50);
        CodecLevel[] CodecLevelArray = new CodecLevel[]{LEVEL_LOW, LEVEL_MID, LEVEL_HIGH};
        // VALUES keeps the declaration order, so each index equals that level's code: VALUES[0] is
        // LEVEL_LOW with code 0, and VALUES[2] is LEVEL_HIGH with code 2.
        VALUES = CodecLevelArray.clone();
    }

    public final int code;
    public final int maxSize;
    public final int minSize;

    public CodecLevel(int code, int maxSize, int minSize) {
        this.code = code;
        this.maxSize = maxSize;
        this.minSize = minSize;
    }
}
