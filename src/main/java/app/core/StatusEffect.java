package app.core;

/**
 * Plays a model once at a map cell, such as the splash a player leaves on leaving liquid; the
 * cell drops it once the animation has finished.
 */
public final class StatusEffect extends AbstractRenderer {
    public final MapEntity entity;
    public final AnimModel model;
    public float elapsed;
    public boolean finished;

    public StatusEffect(MapEntity entity, AnimModel model) {
        this.entity = entity;
        this.model = model.copy();
        this.model.play(0, false, () -> this.finished = true);
    }

    @Override
    public final boolean isEnabled() {
        return this.finished;
    }

    @Override
    public final void drawLayer(ModelBatch renderer, Placeholder2 placeholder, PoseNode pose, float x, float y, float z) {
        this.elapsed += ServiceRegistry2.networkClient.deltaTime;
        this.model.matrix.translate(x, y, z);
        this.model.advance(this.elapsed);
        renderer.prepareRenderable(this.model, placeholder);
    }
}
