package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class UnitAnimation8 extends UnbuiltScene {
    public UnitAnimation8(BattleUnit owner) {
        super(owner);
    }
}
