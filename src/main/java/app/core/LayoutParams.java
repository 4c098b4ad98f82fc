/*
 * Mutable holder for an alignment byte plus border, style and layout references; the constructor
 * sets none of them.
 */
package app.core;

public final class LayoutParams {
    public byte alignment;
    public Bitmap2 border;
    public CrashDataCollector style;
    public FrameInfo layout;

    public LayoutParams() {
    }
}
