package app.core;

/**
 * A battle animation WrapperFactory picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneTwelve extends UnbuiltScene {
    public SceneTwelve(BattleUnit owner) {
        super(owner);
    }
}
