/*
 * Holds reusable per-input state, a position, an up vector, a color and a pointer, which release
 * resets to defaults and which set and setPointer fill in.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class InputState implements Releasable {

    public final Vector32 position = new Vector32();
    public final Vector32 up = new Vector32(0, 1, 0);
    public final Color color = new Color(1, 1, 1, 1);
    public boolean hasPosition, hasUp, locked, touched;
    public final Vector2 pointer = new Vector2();


    @Override
    public void release() {
        position.set(0, 0, 0);
        up.set( 0, 1, 0);
        color.set(1, 1, 1, 1);
        pointer.x = 0;
        pointer.y = 0;
    }

    /**
     * A null argument leaves the default from release and clears its has flag.
     */
    public void set(final Vector32 position, final Vector32 up) {
        release();
        this.hasPosition = position != null;
        if (hasPosition) this.position.setFrom(position);
        this.hasUp = up != null;
        if (hasUp) this.up.setFrom(up);
        this.locked = false;
        this.touched = false;
    }

    public void setPointer(float x, float y) {
        pointer.x = x;
        pointer.y = y;
        touched = true;
    }
}
