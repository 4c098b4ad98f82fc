/*
 * Three modes whose code and byte are equal; fromCode maps 0, 1 and 2 to the shared constants and
 * returns null for any other code, so callers must handle null.
 */
package app.core;

// Three mode codes, looked up by their int code.
public final class ModeCode
{
    public static final ModeCode ZERO = new ModeCode(0, 0);
    public static final ModeCode ONE = new ModeCode(1, 1);
    public static final ModeCode TWO = new ModeCode(2, 2);

    /**
     * Ordered by code, so VALUES[c] matches fromCode(c) for 0 to 2.
     */
    public static final ModeCode[] VALUES = new ModeCode[]{ModeCode.ZERO, ModeCode.ONE, ModeCode.TWO};

    public final int code;
    public final byte byteValue;

    public ModeCode(int code, int byteValue)
    {
        this.code = code;
        this.byteValue = (byte) byteValue;
    }

    public static ModeCode fromCode(int code)
    {
        if (code == 0)
        {
            return ZERO;
        }
        if (code == 1)
        {
            return ONE;
        }
        if (code == 2)
        {
            return TWO;
        }
        return null;
    }
}
