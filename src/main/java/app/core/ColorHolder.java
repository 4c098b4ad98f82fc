/*
 * Holds one mutable libGDX Color, opaque white by default, which constructors can overwrite from a
 * given Color or copy from another holder.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class ColorHolder {
    public Color color = new Color(1.0F, 1.0F, 1.0F, 1.0F);

    public ColorHolder() {
    }

    public ColorHolder(ColorSource source, Color color, RectPainter painter) {
        // Copies the components into the existing instance rather than keeping the caller's Color
        // object.
        this.color.set(color);
    }

    public ColorHolder(ColorHolder other) {
        // Throws NullPointerException when other is null; a null color in other leaves the white
        // default.
        other.getClass();
        if (other.color != null) {
            this.color = new Color(other.color);
        }
    }
}
