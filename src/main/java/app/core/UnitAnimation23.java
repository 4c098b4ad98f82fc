package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class UnitAnimation23 extends UnbuiltScene {
    public UnitAnimation23(BattleUnit owner) {
        super(owner);
    }
}
