package app.core;

/**
 * A battle animation WrapperFactory picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneThirteen extends UnbuiltScene {
    public SceneThirteen(BattleUnit owner) {
        super(owner);
    }
}
