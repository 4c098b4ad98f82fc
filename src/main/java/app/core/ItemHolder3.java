/*
 * Mutable holder that exposes its owner TimeSpan as the palette and its ByteBundle descriptor as
 * the style; getName reads the descriptor's label, so a descriptor must be set first.
 */
package app.core;

public final class ItemHolder3 implements NamedStyleSource {
    public TimeSpan owner;
    public byte flags;
    public ByteBundle descriptor;

    @Override public final void setStyle(ByteBundle style) { descriptor = style; }
    @Override public final TimeSpan getPalette() { return owner; }
    @Override public final ByteBundle getStyle() { return descriptor; }
    @Override public final String getName() { return descriptor.label; }
}
