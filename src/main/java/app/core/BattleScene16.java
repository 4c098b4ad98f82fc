package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class BattleScene16 extends UnbuiltScene {
    public BattleScene16(BattleUnit owner) {
        super(owner);
    }
}
