/*
 * Mutable holder for a page reference, a visibility flag, a Processor target and three integer
 * position values.
 */
package app.core;

public final class TableSlot
{
    public int pageRef;
    public boolean visible;
    public Processor target;
    public int startY;
    public int startX;
    public int offset;
}
