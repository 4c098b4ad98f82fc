package app.core;

/**
 * A battle animation WrapperFactory picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneEight extends UnbuiltScene {
    public SceneEight(BattleUnit owner) {
        super(owner);
    }
}
