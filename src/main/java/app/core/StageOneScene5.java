package app.core;

/**
 * A battle animation played for a unit after a change of form; its timeline is not in this build
 * (UnbuiltScene).
 */
public final class StageOneScene5 extends UnbuiltScene {
    public StageOneScene5(BattleUnit owner) {
        super(owner);
    }
}
