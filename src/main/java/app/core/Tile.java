package app.core;

public final class Tile extends ColoredComponent {

    public final Vector32 color = new Vector32();
    public float density;

    public Tile() {
        super();
    }

    /**
     * Null is never equal. The same instance always is. Otherwise the base colour, color and
     * density must all match, and density is compared with ==.
     */
    public final boolean isSameAs(Tile other) {
        return other != null
                && (other == this
                || super.color.equals(((ColoredComponent) other).color)
                && this.color.equals(other.color) && this.density == other.density);
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof Tile && this.isSameAs((Tile) object);
    }

}
