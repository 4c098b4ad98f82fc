package app.core;

/**
 * A battle animation WrapperFactory picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneNine extends UnbuiltScene {
    public SceneNine(BattleUnit owner) {
        super(owner);
    }
}
