package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class UnitAnimation14 extends UnbuiltScene {
    public UnitAnimation14(BattleUnit owner) {
        super(owner);
    }
}
