package app.core;

/**
 * Makes a fresh element for a pool when it has none free (MultiTypeFactory makes glyph runs).
 */
public interface ElementFactory {
    Object createBuffer();
}
