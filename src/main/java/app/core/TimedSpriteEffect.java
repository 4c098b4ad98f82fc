/*
 * Renderer that stays silent until interval Clock2 units have passed since construction. On its
 * first draw after that it copies the cache's step model, places it near the draw point at 0.75
 * scale and starts animation 0. Later draws advance it by the accumulated network-client delta
 * time. Each draw that reaches that point queues the sprite for rendering.
 */
package app.core;

public final class TimedSpriteEffect
        extends AbstractRenderer {

    public final long startTime = Clock2.now;
    public final int interval;
    public AnimModel sprite;
    public float ticks;

    public TimedSpriteEffect(int interval) {
        this.interval = interval;
    }

    @Override
    public final boolean isEnabled() {
        // Becomes true once more than 600 units of Clock2.now have passed since
        // construction.
        return (Clock2.now - this.startTime) > 600L;
    }

    @Override
    public final void drawLayer(ModelBatch renderer, Placeholder2 layer, PoseNode pose, float x, float y, float z) {
        // Nothing is drawn until the start delay has passed.
        if ((Clock2.now - this.startTime) < (long) this.interval) return;
        // The first eligible draw only creates and starts the sprite. Later draws add this frame's
        // delta to ticks and advance to the running total, for example 16 then 32 after two deltas
        // of 16.
        AnimModel s = this.sprite;
        if (s != null) {
            this.ticks += ServiceRegistry2.networkClient.deltaTime;
            s.advance(this.ticks);
        } else {
            ModelCache2 cache = ModelCache2.getInstance();
            this.sprite = cache.stepModel.copy();
            // The copy is offset 0.05 up and 0.05 forward from the given point before scaling.
            this.sprite.transform.setTranslation(x, y + 0.05f, z + 0.05f);
            this.sprite.transform.scale(0.75f, 0.75f, 0.75f);
            this.sprite.play(0, false, null);
        }
        renderer.prepareRenderable(this.sprite, layer);
    }
}
