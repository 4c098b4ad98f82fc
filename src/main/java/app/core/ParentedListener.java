/*
 * Holds a TimeSpan key, an index and an enabled flag, and exposes a ByteBundle attached later
 * through setStyle as its style and name source.
 */
package app.core;

public final class ParentedListener implements NamedStyleSource {
    public final TimeSpan key;

    public final int index;

    public ByteBundle parent;

    public boolean enabled;

    public ParentedListener(TimeSpan key, int index, boolean enabled) {
        this.parent = null;
        this.key = key;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final void setStyle(ByteBundle style) {
        this.parent = style;
    }

    @Override
    public final TimeSpan getPalette() {
        return this.key;
    }

    @Override
    public final ByteBundle getStyle() {
        return this.parent;
    }

    @Override
    public final String getName() {
        // The constructor leaves parent null, so this throws NullPointerException until setStyle
        // has attached a bundle.
        return this.parent.label;
    }
}
