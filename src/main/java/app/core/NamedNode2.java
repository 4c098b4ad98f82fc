/*
 * Wraps a Tier4 node with a style bundle that the NamedStyleSource methods set and read. It takes
 * its name from that bundle's label and reports the inherited key as its palette.
 */
package app.core;

public final class NamedNode2 extends Tier4 implements NamedStyleSource {
    public ByteBundle nodeData;

    public NamedNode2(TimeSpan span, EpisodeType type, byte byteValue, float floatValue, short shortValue, byte extraByte, int firstInt, int secondInt) {
        super(span, type, byteValue, floatValue, shortValue, extraByte, firstInt, secondInt);
    }

    @Override
    public final void setStyle(ByteBundle style) {
        this.nodeData = style;
    }

    @Override
    public final TimeSpan getPalette() {
        return this.key;
    }

    @Override
    public final ByteBundle getStyle() {
        return this.nodeData;
    }

    /**
     * nodeData is null until setStyle runs, so getName needs a style first.
     */
    @Override
    public final String getName() {
        return this.nodeData.label;
    }
}
