/*
 * Lists the two display server kinds, Wayland and X11.
 */
package app.core;

public enum DisplayServer {
    Wayland,
    X11;
}
