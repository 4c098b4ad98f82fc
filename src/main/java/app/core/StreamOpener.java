/*
 * Declares one operation that turns a Renderable into MutableFormatProps.
 */
package app.core;

public interface StreamOpener {
    MutableFormatProps open2(Renderable renderable);
}
