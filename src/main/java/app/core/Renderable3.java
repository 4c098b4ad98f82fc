package app.core;

public interface Renderable3 {
    /**
     * Implementers supply their renderables through the given queue and pool.
     */
    void getRenderables(ArrayBase actionQueue, RenderablePool pool);
}
