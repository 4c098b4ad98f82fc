/*
 * Holds a sprite's colour, position, scale, rotation, depth and opacity, with value comparison and
 * in-place copying.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class SpriteStyle extends ColoredComponent {
    public final Vector32 position = new Vector32();
    public final Vector32 scale = new Vector32();
    public float rotation;
    public float depth;
    public float opacity;

    /**
     * The float fields are compared through MathUtils.isEqualFloat rather than ==, and a null
     * other is never equal.
     */
    public final boolean isSameAs(SpriteStyle other) {
        if (other != null) {
            return other == this || this.color.equals(other.color) && this.position.equals(other.position) && this.scale.equals(other.scale) && MathUtils.isEqualFloat(this.rotation, other.rotation) && MathUtils.isEqualFloat(this.depth, other.depth) && MathUtils.isEqualFloat(this.opacity, other.opacity);
        } else {
            return false;
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof SpriteStyle && this.isSameAs((SpriteStyle) other);
    }

    /**
     * Writes into this style's own colour and vector objects rather than sharing the other's. A
     * null colour or vector on the source leaves the current one, while the three floats are
     * always copied.
     */
    public final void copyFrom(SpriteStyle other) {
        Color color = other.color;
        float rotation = other.rotation;
        float depth = other.depth;
        float opacity = other.opacity;
        if (color != null) {
            this.color.set(color);
        }

        Vector32 source = other.position;
        if (source != null) {
            this.position.set(source);
        }

        source = other.scale;
        if (source != null) {
            this.scale.set(source.x, source.y, source.z);
        }

        this.rotation = rotation;
        this.depth = depth;
        this.opacity = opacity;
    }
}
