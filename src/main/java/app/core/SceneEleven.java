package app.core;

/**
 * A battle animation WrapperFactory picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneEleven extends UnbuiltScene {
    public SceneEleven(BattleUnit owner) {
        super(owner);
    }
}
