package app.core;

/**
 * The Linux compositor the graphics settings choose (DateFormats.preferredCompositor, read from its
 * name; X11 by default).
 */
public enum Compositor {
    X11,
    Wayland
}
