/*
 * Mutable holder for one ByteBundle reference, which is set and read directly through its public
 * field.
 */
package app.core;

public final class RenderTarget {
    public ByteBundle byteBundle;
}
