/*
 * Static pools of nine Frame2 and nine Bitmap2 slots, shared by all instances, plus per-instance
 * arrays.
 */
package app.core;

public final class SlotTable4 {

    public static final Frame2[] slotPool = new Frame2[9];
    public static final Bitmap2[] brushPool = new Bitmap2[9];
    public Frame2[] slots;
    public FrameInfo[] brushes;
}
