package app.core;

/**
 * A battle animation queued for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class UnitUpdateEvent extends UnbuiltScene {
    public UnitUpdateEvent(BattleUnit owner) {
        super(owner);
    }
}
