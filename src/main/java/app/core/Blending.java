/*
 * Names two blending modes, None and SourceOver; the enum holds no data or methods.
 */
package app.core;

public enum Blending {
    None,
    SourceOver,
}
