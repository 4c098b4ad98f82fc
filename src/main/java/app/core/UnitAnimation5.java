package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class UnitAnimation5 extends UnbuiltScene {
    public UnitAnimation5(BattleUnit owner) {
        super(owner);
    }
}
