/*
 * Holds one ByteBundle set through setStyle and reports its label as the name; the palette is
 * always TimeSpan.ZERO.
 */
package app.core;

public final class NamedHolder implements NamedStyleSource {
    public ByteBundle item = null;

    public NamedHolder() {
    }

    @Override
    public final void setStyle(ByteBundle style) {
        this.item = style;
    }

    @Override
    public final TimeSpan getPalette() {
        return TimeSpan.ZERO;
    }

    @Override
    public final ByteBundle getStyle() {
        return this.item;
    }

    @Override
    public final String getName() {
        // item stays null until setStyle runs, so calling this earlier throws
        // NullPointerException.
        return this.item.label;
    }
}
