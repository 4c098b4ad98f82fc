package app.core;

/**
 * A mouse cursor a theme names; a theme's cursor table maps names to these.
 */
public interface CursorStyle {
}
