/*
 * A move check that accepts a move only on its target side by the level's primary unit. It then
 * plays a facing animation, marks the session busy and schedules follow-up tasks.
 */
package app.core;

public final class TileSelectionRule extends BaseHandler {
    public final AnimatedScreen owner;
    public final byte slot;
    public final byte targetSide;

    public TileSelectionRule(AnimatedScreen screen, byte slot, byte targetSide) {
        this.owner = screen;
        this.slot = slot;
        this.targetSide = targetSide;
    }

    @Override
    public final boolean checkMove(MapEntity item, BaseEntity2 unit, byte side, byte faction) {
        if (side != this.targetSide || unit != AppState.levelInfo.primary) {
            return false;
        }
        // The clone carries the new facing and is passed to onFinished, while unit.stateData
        // itself is not changed here.
        GlyphAttributes clonedState = unit.stateData.clone();
        clonedState.facing = side;
        AnimatedScreen animScreen = this.owner;
        BaseModel baseModel = animScreen.layers[this.slot];
        baseModel.scale = 1.0f;
        // side ^ 1 pairs side 0 with 1 and side 2 with 3. For sides 2 and 3 the first task is
        // scheduled at 1.0 and for other sides at 0.5; the second follows 0.6 later.
        baseModel.playAnimation(side ^ 1, false, null);
        GameSession storedLicenseState = AppState.licenseState;
        storedLicenseState.busy = true;
        boolean delayed = side == 3 || side == 2;
        float baseDelay = delayed ? 1.0f : 0.5f;
        TaskScheduler3.schedule(new DispatchTask31(this, side, unit, 0), baseDelay);
        TaskScheduler3.schedule(new DispatchTask31(this, side, unit, 1), baseDelay + 0.6f);
        animScreen.onFinished = new DeferredAction2(this, clonedState, side, unit);
        return true;
    }
}
