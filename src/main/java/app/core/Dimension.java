/*
 * An immutable width and height pair compared by value, so equal sizes match as map keys.
 */
package app.core;

/**
 * A width and height a theme gives as two numbers.
 */
public final class Dimension {
    public final int x;
    public final int y;

    public Dimension(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dimension && ((Dimension) other).x == this.x && ((Dimension) other).y == this.y;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times x plus y: 2x3 gives 65 and the swapped 3x2 gives 95.
        return this.x * 31 + this.y;
    }

    @Override
    public String toString() {
        // Prints as "[800x600]" for x 800 and y 600.
        return "[" + this.x + "x" + this.y + "]";
    }
}
