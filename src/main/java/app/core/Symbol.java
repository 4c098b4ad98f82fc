package app.core;

/**
 * A marker value the channels keep in their cells and hand back from their steps; it shows as its
 * name.
 */
public final class Symbol {
    public final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return "<" + this.name + ">";
    }
}
