/*
 * Holds a painter's offsets, scales, rotation and alpha plus an optional name, copied from another
 * ColorState; its drawRect draws nothing.
 */
package app.core;

public class ColorState implements RectPainter {
    public float alpha;
    public float offsetX;
    public float offsetY;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public String name;

    /**
     * The painter must be a ColorState. The name is copied under a type check, but the numeric
     * fields are read through unchecked casts that throw for any other painter.
     */
    public ColorState(RectPainter painter) {
        if (painter instanceof ColorState) {
            this.name = ((ColorState) painter).name;
        }
        this.scaleX = ((ColorState) painter).scaleX;
        ColorState other = (ColorState) painter;
        this.offsetX = other.offsetX;
        this.offsetY = other.offsetY;
        this.scaleY = other.scaleY;
        this.alpha = other.alpha;
        this.rotation = other.rotation;
    }

    @Override
    public void drawRect(SpriteBatch layoutPass, float width, float height, float tileWidth, float tileHeight) {
    }

    @Override
    public final String toString() {
        // A null name falls back to the simple class name, so each subclass prints its own type.
        String name = this.name;
        if (name != null) {
            return name;
        }
        return this.getClass().getSimpleName();
    }

    public ColorState() {
    }
}
