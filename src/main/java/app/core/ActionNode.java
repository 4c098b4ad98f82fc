/*
 * A container node that runs its onRefresh hook lazily, just before hit testing and drawing,
 * whenever a dirty flag is set. markDirty, stop, propagate and resume set the flag. resume also
 * calls resume on a Gauge parent, so the flag spreads up the chain of Gauge ancestors. pause does
 * the refresh despite its name; a disabled node never refreshes.
 */
package app.core;

public class ActionNode extends ComponentBase implements Gauge {
    public boolean dirty;
    public final boolean enabled;

    public ActionNode() {
        this.dirty = true;
        this.enabled = true;
    }

    @Override
    public final void pause() {
        if (!this.enabled) {
            return;
        }
        final ComponentBase actor = this.parent;
        // A clean node returns here without calling onRefresh.
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        this.onRefresh();
        // If onRefresh set the flag again, a node whose parent is an ActionNode returns with the
        // flag still set. Any other node gets up to five more passes, stopping at the first one
        // that ends clean; after the fifth it stays dirty.
        if (this.dirty) {
            if (actor instanceof ActionNode) {
                return;
            }
            for (int i = 0; i < 5; ++i) {
                this.dirty = false;
                this.onRefresh();
                if (!this.dirty) {
                    return;
                }
            }
        }
    }

    /**
     * Empty hook for subclasses. Calling markDirty from inside it asks pause for another pass.
     */
    public void onRefresh() {
    }

    public void markDirty() {
        this.dirty = true;
    }

    @Override
    public float getRatio() {
        return 0.0f;
    }

    @Override
    public float getSpeed() {
        return 0.0f;
    }

    @Override
    public StageActor hitTest(final float x, final float y, final boolean touchable) {
        // Refreshes first so the hit test runs against the current children and state.
        this.pause();
        return super.hitTest(x, y, touchable);
    }

    public ActionNode(final StageActor... array) {
        this.dirty = true;
        this.enabled = true;
        for (final StageActor element : array) {
            this.addChild(element);
        }
    }

    @Override
    public float getProgress() {
        return this.getRatio();
    }

    @Override
    public void draw(SpriteBatch pass, float delta) {
        this.pause();
        super.draw(pass, delta);
    }

    @Override
    public float getHealth() {
        return this.getSpeed();
    }

    @Override
    public final void stop() {
        this.markDirty();
    }

    @Override
    public final void propagate() {
        // Same effect as resume, including the walk up the Gauge parents.
        this.resume();
    }

    @Override
    public final void resume() {
        this.markDirty();
        // Only a Gauge parent is told; any other parent breaks the upward chain here.
        if (this.parent instanceof Gauge) {
            ((Gauge) this.parent).resume();
        }
    }

    @Override
    public final void reset() {
    }

    public final void release() {
    }
}
