/*
 * Packs one call to a world renderer's onAction into a Runnable, so that it can be posted and run
 * later with the arguments captured when the task was built. The switch in run reads kind, but
 * both branches pass the same six stored values to target, so kind never changes what gets called.
 */
package app.core;

/**
 * Forwards the stored arguments to the world renderer's onAction (each kind's renderer overrides it).
 */
public final class WorldActionTask implements Runnable {
    public final int kind;
    public final AbstractWorldRenderer target;
    public final byte flags;
    public final Vector32 position;
    public final int value;
    public final boolean forceRedraw;
    public final boolean animate;
    public final boolean silent;

    /**
     * Every argument is stored as given, and position is kept by reference, so a change made to
     * that vector before run executes is what the renderer sees.
     */
    public WorldActionTask(AbstractWorldRenderer target, byte flags, Vector32 position, int value, boolean forceRedraw, boolean animate, boolean silent, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
        this.position = position;
        this.value = value;
        this.forceRedraw = forceRedraw;
        this.animate = animate;
        this.silent = silent;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AbstractWorldRenderer target = this.target;
        switch (kind) {
            // Both kinds hand on to the renderer's own onAction.
            case 0:
                target.onAction(flags, position, value, forceRedraw, animate, silent);
                break;
            default:
                target.onAction(flags, position, value, forceRedraw, animate, silent);
                break;
        }
    }
}
