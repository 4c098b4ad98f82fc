/*
 * Abstract Pointer whose length can be given as width times height, with both flags true by
 * default, or as a long.
 */
package app.core;

public abstract class SizedBuffer2 extends Pointer {
    public SizedBuffer2(int width, int height) {
        this(width, height, true, true);
    }

    public SizedBuffer2(int width, int height, boolean isSigned, boolean isNativeOrder) {
        super(width * height, isSigned, isNativeOrder);
    }

    public SizedBuffer2(long length, boolean isNativeOrder) {
        super(length, isNativeOrder);
    }
}
