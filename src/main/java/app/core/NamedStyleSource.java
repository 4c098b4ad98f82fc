package app.core;

/**
 * Exposes a name, a palette, and a style that can be read and replaced.
 */
public interface NamedStyleSource {

    void setStyle(ByteBundle style);

    TimeSpan getPalette();

    ByteBundle getStyle();

    String getName();
}
