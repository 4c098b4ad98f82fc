package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class BattleScene4 extends UnbuiltScene {
    public BattleScene4(BattleUnit owner) {
        super(owner);
    }
}
