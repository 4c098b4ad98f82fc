package app.core;

/**
 * A battle animation WrapperFactory picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneSeven extends UnbuiltScene {
    public SceneSeven(BattleUnit owner) {
        super(owner);
    }
}
