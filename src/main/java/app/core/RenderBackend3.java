/*
 * Lists three graphics backends plus NONE, in declaration order.
 */
package app.core;

public enum RenderBackend3 {
    OpenGL,
    GLES,
    WebGL,
    NONE
}
