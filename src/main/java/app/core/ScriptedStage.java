package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class ScriptedStage extends UnbuiltScene {
    public ScriptedStage(BattleUnit owner) {
        super(owner);
    }
}
