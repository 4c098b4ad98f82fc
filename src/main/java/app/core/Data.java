package app.core;

/**
 * A block of raw image bytes with its width and height, as a message brings it. Users that share
 * one lock around such blocks take LOCK.
 */
public final class Data {
    public static final Object LOCK = new Object();

    public final byte[] bytes;
    public final int width;
    public final int height;

    public Data(byte[] bytes, int width, int height) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
    }
}
