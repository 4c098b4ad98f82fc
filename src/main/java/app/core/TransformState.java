/*
 * Holds an offset, a rotation matrix stack and a tint. release resets all three to their starting
 * values: zero offset, identity rotation and a tint of 1, 1, 1.
 */
package app.core;

public final class TransformState implements Releasable {
    public final Vector32 offset;
    public final MatrixStack rotation;
    public final Vector32 tint;

    public TransformState() {
        this.offset = new Vector32();
        this.rotation = new MatrixStack();
        this.tint = new Vector32(1.0f, 1.0f, 1.0f);
    }

    @Override
    public final void release() {
        this.offset.set(0.0f, 0.0f, 0.0f);
        this.rotation.idt();
        this.tint.set(1.0f, 1.0f, 1.0f);
    }

    @Override
    public final String toString() {
        // Joins the three parts' own text with " - ".
        return this.offset.toString() + " - " + this.rotation.toString() + " - " + this.tint.toString();
    }
}
