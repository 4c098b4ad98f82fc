package app.core;

/**
 * The shared icon store IconFactory creates once in its static set-up.
 */
public final class IconPool {
}
