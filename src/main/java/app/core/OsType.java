package app.core;

/**
 * The desktop operating system families the client tells apart (the graphics backends offered
 * depend on it).
 */
public enum OsType {
    Windows,
    Linux,
    MacOsX
}
