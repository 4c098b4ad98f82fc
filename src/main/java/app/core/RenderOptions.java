/*
 * Holds no state; all three constructors, the copying ones included, do nothing.
 */
package app.core;

public final class RenderOptions {
    public RenderOptions() {
    }

    public RenderOptions(RenderOptions other) {
    }

    public RenderOptions(RectPainter config) {
    }
}
