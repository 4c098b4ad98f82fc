package app.core;

/**
 * Forwards the stored arguments to the target's dispatch.
 */
public final class DispatchTask23 implements Runnable {
    public final int kind;
    public final AbstractWorldRenderer target;
    public final byte flags;
    public final Vector32 position;
    public final int value;
    public final boolean forceRedraw;
    public final boolean animate;
    public final boolean silent;

    public DispatchTask23(AbstractWorldRenderer target, byte flags, Vector32 position, int value, boolean forceRedraw, boolean animate, boolean silent, int kind) {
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
            // Kind 0 requires the target to be a TickHandler. Any other kind requires a
            // ServerHandler. A mismatched target throws ClassCastException.
            case 0:
                ((TickHandler) target).dispatch(flags, position, value, forceRedraw, animate, silent);
                break;
            default:
                ((ServerHandler) target).dispatch(flags, position, value, forceRedraw, animate, silent);
                break;
        }
    }
}
