/*
 * Contract for objects that supply renderables, given a queue and a pool.
 */
package app.core;

public interface RenderableProvider {
    void getRenderables(ArrayBase actionQueue, RenderablePool pool);
}
