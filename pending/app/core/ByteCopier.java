package app.core;

/**
 * Array range copies: each copies src[start, end) into dest at destOffset, and the ranges may
 * overlap when src and dest are the same array.
 */
public abstract class ByteCopier {
    public static void copyInts(int destOffset, int start, int end, int[] src, int[] dest) {
        System.arraycopy(src, start, dest, destOffset, end - start);
    }

    public static void copyObjects(int destOffset, int start, int end, Object[] src, Object[] dest) {
        System.arraycopy(src, start, dest, destOffset, end - start);
    }

    public static void copyRange(int destOffset, int start, int end, byte[] src, byte[] dest) {
        System.arraycopy(src, start, dest, destOffset, end - start);
    }

    public static void copyRange(int destOffset, int start, int end, Object[] src, Object[] dest) {
        System.arraycopy(src, start, dest, destOffset, end - start);
    }
}
