package app.core;

/**
 * A queued step of an entity to a new state (EntityTask.queueState): when its turn in the command
 * queue comes, the entity starts an interpolated move onto the state's tile, facing its way. mode
 * is the server's move mode the state came with (0 for a follower's step).
 */
public final class StateMove extends ElementVisitor {
    public final GlyphAttributes state;
    public final byte mode;

    public StateMove(GlyphAttributes state, byte mode) {
        this.state = state;
        this.mode = mode;
    }

    @Override
    public final void visit(EntityTask controller) {
        controller.moving = true;
        controller.updateTimer();
        controller.moveStartTime = Clock2.now;
        controller.actor.stateData.copyFrom(this.state);
        controller.updateTileState();
    }
}
