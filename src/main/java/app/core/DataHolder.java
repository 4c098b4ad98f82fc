package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Random;

/**
 * One value whose meaning depends on the constructor, and kind records which: a sound archive's
 * list of names (kind 0), a chain of widgets (kind 13), a grid of widgets, a 4x4 matrix
 * as 16 floats (column-major), a random source, or any value a caller sets. Each method casts
 * value to what its own constructor stored.
 */
public class DataHolder implements Tagged5 {
    public final int kind;
    public Object value;

    public DataHolder() {
        this.kind = -1;
    }

    /** Kind 0 is an empty name list, kind 13 an empty widget chain; other kinds start empty. */
    public DataHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.value = new String[0];
                break;
            case 13:
                this.value = new LinkedList<Widget>();
                break;
            default:
                break;
        }
    }

    /**
     * Reads a sound archive's name list at the buffer's position: a count, that many offsets
     * into the buffer, and at each offset a name ending in a zero byte. A zero offset has no
     * name (null).
     */
    public DataHolder(ByteBuffer buffer, int kind) {
        this.kind = kind;
        int count = buffer.getInt();
        // A count the rest of the buffer cannot hold is read as empty.
        if (count < 0 || count > buffer.remaining() / 4) {
            count = 0;
        }
        int[] offsets = new int[count];
        for (int i = 0; i < count; i++) {
            offsets[i] = buffer.getInt();
        }
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            if (offsets[i] <= 0 || offsets[i] >= buffer.limit()) {
                continue;
            }
            StringBuilder name = new StringBuilder();
            buffer.position(offsets[i]);
            byte b;
            while (buffer.hasRemaining() && (b = buffer.get()) != 0) {
                name.append((char) (b & 0xff));
            }
            names[i] = name.toString().trim();
        }
        this.value = names;
    }

    /** Lays the widgets out in rows: rows rows of slots.length / rows widgets, row by row. */
    public DataHolder(Widget[] slots, int rows) {
        this.kind = 2;
        int columns = rows > 0 ? slots.length / rows : 0;
        Widget[][] grid = new Widget[rows][columns];
        for (int row = 0; row < rows; row++) {
            System.arraycopy(slots, row * columns, grid[row], 0, columns);
        }
        this.value = grid;
    }

    /**
     * A chain of the given widgets, in order. A widget its owner lacks (null, as a dialog's missing
     * extra or cancel button) takes no place in it.
     */
    public DataHolder(Widget[] widgets) {
        this.kind = 13;
        LinkedList<Widget> chain = new LinkedList<>();
        for (Widget widget : widgets) {
            if (widget != null) {
                chain.add(widget);
            }
        }
        this.value = chain;
    }

    /** A 4x4 matrix given as 16 column-major floats; the floats are copied. */
    public DataHolder(float[] values) {
        this.kind = 4;
        this.value = values.clone();
    }

    public DataHolder(Random random) {
        this.kind = 5;
        this.value = random;
    }

    /** Appends a widget to the chain. */
    public final void append2(Widget widget) {
        ((LinkedList<Widget>) this.value).add(widget);
    }

    /** The widest row of the grid. */
    public final int columnCount() {
        int columns = 0;
        for (Widget[] row : (Widget[][]) this.value) {
            columns = Math.max(columns, row.length);
        }
        return columns;
    }

    public final float getValue(int row, int column) {
        return ((float[]) this.value)[column * 4 + row];
    }

    public final void setValue(int row, int column, float v) {
        ((float[]) this.value)[column * 4 + row] = v;
    }

    public final Matrix4 toMatrix() {
        return new Matrix4((float[]) this.value);
    }
}
