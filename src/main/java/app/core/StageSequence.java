package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class StageSequence extends UnbuiltScene {
    public StageSequence(BattleUnit owner) {
        super(owner);
    }
}
