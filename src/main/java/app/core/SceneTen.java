package app.core;

/**
 * A battle animation WrapperFactory picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneTen extends UnbuiltScene {
    public SceneTen(BattleUnit owner) {
        super(owner);
    }
}
