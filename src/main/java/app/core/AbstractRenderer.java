/*
 * Base for renderers that draw through drawLayer. applyTo is final and empty, so subclasses cannot
 * override it.
 */
package app.core;

public abstract class AbstractRenderer extends SelectionRule {
    public abstract void drawLayer(ModelBatch renderer, Placeholder2 placeholder, PoseNode queueItem, float x, float y, float z);

    @Override
    public final void applyTo(FlippedSpriteBatch sb, int alignment, int x, int y) {
    }
}
