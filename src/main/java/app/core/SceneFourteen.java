package app.core;

/**
 * A battle animation WrapperFactory picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneFourteen extends UnbuiltScene {
    public SceneFourteen(BattleUnit owner) {
        super(owner);
    }
}
