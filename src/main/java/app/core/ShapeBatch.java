package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * The GUI's shape drawing (lines and filled triangles, as charts draw): setStyle starts a run of
 * shapes of one kind in the current colour, end closes it. The shapes of the frame are kept, as
 * x, y and packed colour per vertex, for the renderer that flushes them.
 */
public class ShapeBatch {
    /** The colour the next shapes take. */
    public final Color color = new Color(1, 1, 1, 1);

    /** The kind of the run being drawn; null outside a run. */
    public ShapeStyle style;

    /** The line vertices of the frame: x, y, packed colour. */
    public final FloatList lines = new FloatList();

    /** The triangle vertices of the frame: x, y, packed colour. */
    public final FloatList triangles = new FloatList();

    /** Starts a run of shapes of the kind given. */
    public void setStyle(ShapeStyle style) {
        this.style = style;
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        float packed = color.toFloatBits();
        lines.add(x1, y1, packed);
        lines.add(x2, y2, packed);
    }

    public void fillTriangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        float packed = color.toFloatBits();
        triangles.add(x1, y1, packed);
        triangles.add(x2, y2, packed);
        triangles.add(x3, y3, packed);
    }

    /** Ends the run. */
    public void end() {
        this.style = null;
    }

    /** Drops the frame's shapes once they are drawn. */
    public void clear() {
        lines.size = 0;
        triangles.size = 0;
    }

    /** A growing list of floats. */
    public static final class FloatList {
        public float[] items = new float[48];
        public int size;

        public void add(float x, float y, float packed) {
            if (size + 3 > items.length) {
                items = java.util.Arrays.copyOf(items, items.length * 2);
            }
            items[size++] = x;
            items[size++] = y;
            items[size++] = packed;
        }
    }
}
