package app.core;

/**
 * The tint the GUI draws with, as a stack: each entry is its parent's tint multiplied by a
 * colour, so nested widgets darken or fade what they draw together; popping returns the parent.
 */
public final class TintStack {
    public final TintStack parent;
    public final float r;
    public final float g;
    public final float b;
    public final float a;
    /** How many entries lie below this one; 0 for the root. */
    public final int depth;

    /** The root: plain white, no tint. */
    public TintStack() {
        this(null, 1.0f, 1.0f, 1.0f, 1.0f);
    }

    public TintStack(TintStack parent, float r, float g, float b, float a) {
        this.parent = parent;
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        this.depth = parent == null ? 0 : parent.depth + 1;
    }

    /** A new entry above this one, tinted by this tint times the given colour. */
    public TintStack push(float r, float g, float b, float a) {
        return new TintStack(this, this.r * r, this.g * g, this.b * b, this.a * a);
    }

    /** A colour as drawn under this tint: the colour times the tint. */
    public com.badlogic.gdx.graphics.Color applyTo(ColorValue value) {
        return new com.badlogic.gdx.graphics.Color(value.red() * this.r, value.green() * this.g, value.blue() * this.b, value.alpha() * this.a);
    }

    /** The entry below this one; the root stays the root. */
    public TintStack pop() {
        return this.parent == null ? this : this.parent;
    }
}
