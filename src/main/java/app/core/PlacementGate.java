package app.core;

/**
 * Holds back the player's keys while a PlayerUnit carries out a placement: it answers busy only
 * while the level's primary map is the one the unit's world was made for.
 */
public final class PlacementGate implements Handler2 {
    public final PlayerUnit unit;

    public PlacementGate(PlayerUnit unit) {
        this.unit = unit;
    }

    @Override
    public boolean isReady() {
        return handleKey(0, false);
    }

    /** key and pressed are not read; the answer is whether the unit is still moving or placing. */
    @Override
    public boolean handleKey(int key, boolean pressed) {
        EntityRegistry level = AppState.levelInfo;
        if (level == null || level.findPrimaryResource() == null
                || level.findPrimaryResource().getPackedPosition() != this.unit.world.getStatusCode()) {
            return false;
        }
        return this.unit.pendingPlacement != null || this.unit.pendingTarget != null || this.unit.activeMove != null;
    }
}
