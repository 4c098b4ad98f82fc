package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class BattleScene21 extends UnbuiltScene {
    public BattleScene21(BattleUnit owner) {
        super(owner);
    }
}
