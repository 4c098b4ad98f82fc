package app.core;

/**
 * A renderer that tints what it draws. tint is the current tint; multiplying it gives a new
 * tint that remembers the one before, and restore goes back to that one.
 */
public class TintedGraphics implements Marker {
    public Tint tint = new Tint(null, 1f, 1f, 1f, 1f);

    /** Returns to the tint that was current before the last multiply. */
    public void restore() {
        if (tint.previous != null) {
            tint = tint.previous;
        }
    }

    /** One tint colour, with the tint it was made from. */
    public static final class Tint {
        public final Tint previous;
        public final float r;
        public final float g;
        public final float b;
        public final float a;

        public Tint(Tint previous, float r, float g, float b, float a) {
            this.previous = previous;
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }

        /** This tint multiplied by the given factors. */
        public Tint multiply(float r, float g, float b, float a) {
            return new Tint(this, this.r * r, this.g * g, this.b * b, this.a * a);
        }
    }
}
